/*
 * Offers 46 mask and frame pairs for the blur background screen, each built in the constructor
 * from two asset paths passed to f0_2.j. Every row shows its entry's mask bitmap. The row at
 * selectedPosition gets the main color as its background, and the others get a transparent one. A
 * tap clamps the holder position into the list range and sends that entry's pair to the splashView
 * of the BlurBackgroundFragment given as the callback. The pair is applied at once or after the
 * view is laid out, and every row is rebound to move the highlight.
 */
package app.collage.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.view.LayoutInflater;
import androidx.lifecycle.f0_2;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.views.SquareView;

import java.util.ArrayList;

import app.collage.editor.BlurBackgroundFragment;
import app.mask.MaskFrameBitmaps;
import app.outline.SquareViewUpdater;
import compat.ColorResourceUtils;
import dimens.DimensionUtils;

public final class SplashAdapter extends RecyclerView.Adapter {
    /**
     * Defaults to 0, so the first pair is highlighted before any tap; onClick keeps it between 0
     * and items.size() - 1.
     */
    public int selectedPosition;
    /**
     * Holds only SplashItem objects; bind and click both cast each element back to that type.
     */
    public final ArrayList items;
    /**
     * Used in bind to resolve the highlight and transparent colors.
     */
    public final Context context;
    /**
     * Cast to BlurBackgroundFragment on every tap, so any other implementation makes clicks throw
     * ClassCastException.
     */
    public final SplashCallback callback;

    public interface SplashCallback {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated row is handed to SplashViewHolder, which looks up the image and layout
        // views by id, so the layout must contain both.
        return new SplashViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_splash, parent, false));
    }


    /**
     * Static, because it needs nothing from the adapter; it only carries one mask and frame pair.
     */
    public static final class SplashItem {
        public final MaskFrameBitmaps maskPair;

        public SplashItem(MaskFrameBitmaps maskFrameBitmaps) {
            maskPair = maskFrameBitmaps;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SplashViewHolder holder = (SplashViewHolder) viewHolder;
        SplashItem splashItem = (SplashItem) items.get(position);
        // Only the mask half of the pair is shown as the thumbnail; the whole pair is passed on
        // when the row is tapped.
        holder.imageView.setImageBitmap(splashItem.maskPair.mask);
        if (selectedPosition == position) {
            // Both branches set a color on every bind, so a recycled holder never keeps the
            // highlight from its previous position.
            holder.layout.setBackgroundColor(ColorResourceUtils.getColor(context, R.color.mainColor));
        } else {
            holder.layout.setBackgroundColor(ColorResourceUtils.getColor(context, R.color.transparent));
        }
    }

    @Override
    public int getItemCount() {
        // Always 46 after construction, since the constructor adds all entries and nothing removes
        // them.
        return items.size();
    }

    /**
     * Declared as an inner class so onClick can write selectedPosition and read the adapter's
     * items and callback.
     */
    public final class SplashViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final RelativeLayout layout;

        public SplashViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.round_image_view_splash_item);
            this.layout = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutImage);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns -1 (NO_POSITION) while the holder is detached or waiting
            // for a pending update, which the next two checks guard against.
            selectedPosition = getAdapterPosition();

            // Example: a tap reported as -1 becomes 0, so the first pair is applied instead of an
            // index error.
            if (selectedPosition < 0)
                selectedPosition = 0;

            // Example: with 46 items, a reported 50 becomes 45, the last pair.
            if (selectedPosition >= items.size()) {
                selectedPosition = items.size() - 1;
            }
            MaskFrameBitmaps maskFrameBitmaps =
                    ((SplashItem) items.get(selectedPosition)).maskPair;
            SquareView splashView = ((BlurBackgroundFragment) callback).splashView;
            // Apply directly once the view is ready, otherwise defer to its message queue
            if (ViewCompat.isLaidOut(splashView)) {
                // Both branches apply the same selected pair; only the timing differs.
                splashView.applyFrame(maskFrameBitmaps, 1);
            } else {
                // SquareViewUpdater is passed to post as a Runnable carrying the view and the
                // chosen pair.
                splashView.post(new SquareViewUpdater(splashView, maskFrameBitmaps));
            }
            // Rebinds every row so the old and new highlighted rows both refresh, because the
            // previous index is overwritten above and not kept.
            notifyDataSetChanged();
        }
    }

    /**
     * Makes 92 calls to f0_2.j, two for each entry, on the thread that creates the adapter, before
     * the list can be shown.
     */
    public SplashAdapter(Context context, SplashCallback callback) {
        super();

        // Filled below in a fixed order, so list index k holds mask and frame number k + 1.
        this.items = new ArrayList();

        this.context = context;
        this.callback = callback;

        DimensionUtils.dpToPx(context, 5);
        // Each entry pairs the mask and the frame with the same number, and the mask is the first
        // MaskFrameBitmaps argument.
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_1.png"), f0_2.j(context, "blur/frame/beauty_frame_1.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_2.png"), f0_2.j(context, "blur/frame/beauty_frame_2.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_3.png"), f0_2.j(context, "blur/frame/beauty_frame_3.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_4.png"), f0_2.j(context, "blur/frame/beauty_frame_4.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_5.png"), f0_2.j(context, "blur/frame/beauty_frame_5.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_6.png"), f0_2.j(context, "blur/frame/beauty_frame_6.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_7.png"), f0_2.j(context, "blur/frame/beauty_frame_7.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_8.png"), f0_2.j(context, "blur/frame/beauty_frame_8.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_9.png"), f0_2.j(context, "blur/frame/beauty_frame_9.png"))));
        // Entry number 10 lands at index 9, following the k + 1 rule.
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_10.png"), f0_2.j(context, "blur/frame/beauty_frame_10.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_11.png"), f0_2.j(context, "blur/frame/beauty_frame_11.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_12.png"), f0_2.j(context, "blur/frame/beauty_frame_12.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_13.png"), f0_2.j(context, "blur/frame/beauty_frame_13.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_14.png"), f0_2.j(context, "blur/frame/beauty_frame_14.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_15.png"), f0_2.j(context, "blur/frame/beauty_frame_15.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_16.png"), f0_2.j(context, "blur/frame/beauty_frame_16.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_17.png"), f0_2.j(context, "blur/frame/beauty_frame_17.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_18.png"), f0_2.j(context, "blur/frame/beauty_frame_18.png"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_19.png"), f0_2.j(context, "blur/frame/beauty_frame_19.png"))));
        // Entry 20 is the last one whose assets use the png extension.
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_20.png"), f0_2.j(context, "blur/frame/beauty_frame_20.png"))));
        // From entry 21 onward both assets are webp files instead of png, so any renamed asset
        // must keep the extension written here.
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_21.webp"), f0_2.j(context, "blur/frame/beauty_frame_21.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_22.webp"), f0_2.j(context, "blur/frame/beauty_frame_22.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_23.webp"), f0_2.j(context, "blur/frame/beauty_frame_23.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_24.webp"), f0_2.j(context, "blur/frame/beauty_frame_24.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_25.webp"), f0_2.j(context, "blur/frame/beauty_frame_25.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_26.webp"), f0_2.j(context, "blur/frame/beauty_frame_26.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_27.webp"), f0_2.j(context, "blur/frame/beauty_frame_27.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_28.webp"), f0_2.j(context, "blur/frame/beauty_frame_28.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_29.webp"), f0_2.j(context, "blur/frame/beauty_frame_29.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_30.webp"), f0_2.j(context, "blur/frame/beauty_frame_30.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_31.webp"), f0_2.j(context, "blur/frame/beauty_frame_31.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_32.webp"), f0_2.j(context, "blur/frame/beauty_frame_32.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_33.webp"), f0_2.j(context, "blur/frame/beauty_frame_33.webp"))));
        // Entry 34 sits at index 33, in the same mask-then-frame order.
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_34.webp"), f0_2.j(context, "blur/frame/beauty_frame_34.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_35.webp"), f0_2.j(context, "blur/frame/beauty_frame_35.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_36.webp"), f0_2.j(context, "blur/frame/beauty_frame_36.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_37.webp"), f0_2.j(context, "blur/frame/beauty_frame_37.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_38.webp"), f0_2.j(context, "blur/frame/beauty_frame_38.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_39.webp"), f0_2.j(context, "blur/frame/beauty_frame_39.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_40.webp"), f0_2.j(context, "blur/frame/beauty_frame_40.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_41.webp"), f0_2.j(context, "blur/frame/beauty_frame_41.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_42.webp"), f0_2.j(context, "blur/frame/beauty_frame_42.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_43.webp"), f0_2.j(context, "blur/frame/beauty_frame_43.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_44.webp"), f0_2.j(context, "blur/frame/beauty_frame_44.webp"))));
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_45.webp"), f0_2.j(context, "blur/frame/beauty_frame_45.webp"))));
        // The 46th and last entry, at index 45, is the upper bound that onClick clamps to.
        items.add(new SplashItem(new MaskFrameBitmaps(f0_2.j(context, "blur/mask/beauty_mask_46.webp"), f0_2.j(context, "blur/frame/beauty_frame_46.webp"))));
    }

}
