/*
 * Lists crop aspect ratios as previews in a RecyclerView and reports the one the user taps. Each
 * constructor builds the same twenty fixed ratios and places the caller's RatioItem arguments at
 * the ends, first, last or both; those without a leading argument start with a free ratio built as
 * 10:10. Binding shapes each preview from the item's width and height through the ConstraintLayout
 * dimension ratio and highlights the row at selectedPosition. A tap in the view holder notifies
 * the listener, rebinds the old and new rows and then moves selectedPosition.
 */
package app.collage.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import java.util.Arrays;
import java.util.List;

import app.callbacks.BaseCollageActivity;
import app.collage.model.RatioItem;

public final class CropRatioAdapter extends RecyclerView.Adapter {
    /**
     * Fixed to true, so onBindViewHolder always takes its second branch: the last row gets the
     * device string and every row, including the first, uses the rounded stroke backgrounds.
     */
    public final boolean useDeviceLabel = true;
    public final Activity activity;
    /**
     * Starts at 0, so the first row is highlighted until the user taps another.
     */
    public int selectedPosition;

    /**
     * Built with Arrays.asList, so the list has a fixed size: entries can be replaced, but adding
     * or removing throws UnsupportedOperationException.
     */
    public final List<RatioItem> ratios;

    /**
     * May stay null; the click handler checks it before calling.
     */
    public OnRatioSelectedListener listener;

    /**
     * Twenty-two rows: previous first, then the twenty fixed ratios, then current last. Labels
     * that are not plain ratios come from the activity's string resources, so the activity must be
     * able to resolve them when this runs.
     */
    public CropRatioAdapter(BaseCollageActivity activity, RatioItem previous, RatioItem current) {
        this.activity = activity;
        ratios = Arrays.asList(
                previous,
                new RatioItem("1:1", 1, 1),
                new RatioItem("4:5", 4, 5),
                new RatioItem("5:4", 5, 4),
                new RatioItem("1:2", 1, 2),
                new RatioItem("2:1", 2, 1),
                new RatioItem("3:4", 3, 4),
                new RatioItem("4:3", 4, 3),
                new RatioItem(activity.getString(R.string.ratio_story), 9, 16),
                new RatioItem(activity.getString(R.string.ratio_movie), 16, 7),
                new RatioItem("2:3", 2, 3),
                new RatioItem("3:2", 3, 2),
                new RatioItem(activity.getString(R.string.ratio_post), 4, 3),
                new RatioItem(activity.getString(R.string.ratio_cover), 16, 6),
                new RatioItem("16:9", 16, 9),
                new RatioItem("9:16", 9, 16),
                new RatioItem("Post", 2, 3),
                new RatioItem(activity.getString(R.string.ratio_cover), 16, 9),
                new RatioItem(activity.getString(R.string.ratio_post), 16, 8),
                new RatioItem(activity.getString(R.string.ratio_header), 16, 5),
                new RatioItem("A5", 10, 16),
                current
        );
        RatioItem firstSafeItem = ratios.get(0);
    }

    /**
     * Starts with a free row at 10:10, which the preview draws as a square, followed by the fixed
     * ratios and finally last, twenty-two rows in all.
     */
    public CropRatioAdapter(FragmentActivity activity, RatioItem last) {
        this.activity = activity;
        ratios = Arrays.asList(
                new RatioItem(activity.getString(R.string.ratio_free), 10, 10),
                new RatioItem("1:1", 1, 1),
                // 2
                new RatioItem("4:5", 4, 5),
                //3
                new RatioItem("5:4", 5, 4),
                //4
                new RatioItem("1:2", 1, 2),
                //5
                new RatioItem("2:1", 2, 1),
                //6
                new RatioItem("3:4", 3, 4),
                //7
                new RatioItem("4:3", 4, 3),
                //8
                new RatioItem(activity.getString(R.string.ratio_story), 9, 16),
                //9
                new RatioItem(activity.getString(R.string.ratio_movie), 16, 7),
                //10
                new RatioItem("2:3", 2, 3),
                //11
                new RatioItem("3:2", 3, 2),
                //12
                new RatioItem(activity.getString(R.string.ratio_post), 4, 3),
                //13
                new RatioItem(activity.getString(R.string.ratio_cover), 16, 6),
                //14
                new RatioItem("16:9", 16, 9),
                //15
                new RatioItem("9:16", 9, 16),
                //16
                new RatioItem("Post", 2, 3),
                //17
                new RatioItem(activity.getString(R.string.ratio_cover), 16, 9),
                //18
                new RatioItem(activity.getString(R.string.ratio_post), 16, 8),
                //19
                new RatioItem(activity.getString(R.string.ratio_header), 16, 5),
                //20
                new RatioItem("A5", 10, 16),
                last
        );
        RatioItem firstSafeItem = ratios.get(0);
    }

    /**
     * Same layout as the FragmentActivity constructor, twenty-two rows with the free row first and
     * current last, except that the 10:16 entry is labelled A4 instead of A5.
     */
    public CropRatioAdapter(BaseCollageActivity activity, RatioItem current) {
        this.activity = activity;
        ratios = Arrays.asList(
                new RatioItem(activity.getString(R.string.ratio_free), 10, 10),
                new RatioItem("1:1", 1, 1),
                // 2
                new RatioItem("4:5", 4, 5),
                //3
                new RatioItem("5:4", 5, 4),
                //4
                new RatioItem("1:2", 1, 2),
                //5
                new RatioItem("2:1", 2, 1),
                //6
                new RatioItem("3:4", 3, 4),
                //7
                new RatioItem("4:3", 4, 3),
                //8
                new RatioItem(activity.getString(R.string.ratio_story), 9, 16),
                //9
                new RatioItem(activity.getString(R.string.ratio_movie), 16, 7),
                //10
                new RatioItem("2:3", 2, 3),
                //11
                new RatioItem("3:2", 3, 2),
                //12
                new RatioItem(activity.getString(R.string.ratio_post), 4, 3),
                //13
                new RatioItem(activity.getString(R.string.ratio_cover), 16, 6),
                //14
                new RatioItem("16:9", 16, 9),
                //15
                new RatioItem("9:16", 9, 16),
                //16
                new RatioItem("Post", 2, 3),
                //17
                new RatioItem(activity.getString(R.string.ratio_cover), 16, 9),
                //18
                new RatioItem(activity.getString(R.string.ratio_post), 16, 8),
                //19
                new RatioItem(activity.getString(R.string.ratio_header), 16, 5),
                //20
                new RatioItem("A4", 10, 16),
                current
        );
        RatioItem firstSafeItem = ratios.get(0);
    }

    /**
     * Only twenty-one rows: previous first and the fixed ratios after it, with no trailing item,
     * so the 10:16 entry is the last row and gets the device label when bound.
     */
    public CropRatioAdapter(Activity activity, RatioItem previous) {
        this.activity = activity;
        ratios = Arrays.asList(
                previous,
                new RatioItem("1:1", 1, 1),
                // 2
                new RatioItem("4:5", 4, 5),
                //3
                new RatioItem("5:4", 5, 4),
                //4
                new RatioItem("1:2", 1, 2),
                //5
                new RatioItem("2:1", 2, 1),
                //6
                new RatioItem("3:4", 3, 4),
                //7
                new RatioItem("4:3", 4, 3),
                //8
                new RatioItem(activity.getString(R.string.ratio_story), 9, 16),
                //9
                new RatioItem(activity.getString(R.string.ratio_movie), 16, 7),
                //10
                new RatioItem("2:3", 2, 3),
                //11
                new RatioItem("3:2", 3, 2),
                //12
                new RatioItem(activity.getString(R.string.ratio_post), 4, 3),
                //13
                new RatioItem(activity.getString(R.string.ratio_cover), 16, 6),
                //14
                new RatioItem("16:9", 16, 9),
                //15
                new RatioItem("9:16", 9, 16),
                //16
                new RatioItem("Post", 2, 3),
                //17
                new RatioItem(activity.getString(R.string.ratio_cover), 16, 9),
                //18
                new RatioItem(activity.getString(R.string.ratio_post), 16, 8),
                //19
                new RatioItem(activity.getString(R.string.ratio_header), 16, 5),
                //20
                new RatioItem("A5", 10, 16)
        );
        RatioItem firstSafeItem = ratios.get(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CropRatioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crop, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CropRatioViewHolder adapterHolder = (CropRatioViewHolder) holder;
        RatioItem bean = ratios.get(position);
        // The stored width and height become a "W:H" string for the preview; for the 16:7 movie
        // entry the preview is laid out 16 wide for every 7 high within its constraints.
        int width = bean.width, height = bean.height;
        String content = width + ":" + height;
        ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) adapterHolder.preview.getLayoutParams();
        constraintParams.dimensionRatio = content;
        // Setting the params again makes the view request a layout, so the changed ratio takes
        // effect.
        adapterHolder.preview.setLayoutParams(constraintParams);

        // With device labels off, row 0 would get the free-crop drawables instead of the rounded
        // stroke.
        if (!useDeviceLabel) {
            if (position == 0) {
                adapterHolder.label.setText(bean.label);

                if (position == selectedPosition) {
                    adapterHolder.preview.setBackgroundResource(R.drawable.ic_crop_free_select);
                } else {
                    adapterHolder.preview.setBackgroundResource(R.drawable.ic_crop_free);
                }
            } else {
                if (position == ratios.size() - 1) {
                    adapterHolder.label.setText(activity.getResources().getString(R.string.edit_crop_ratio_device));
                } else {
                    adapterHolder.label.setText(bean.label);
                }

                if (position == selectedPosition) {
                    adapterHolder.preview.setBackgroundResource(R.drawable.round_color_stroke_crop_select);
                } else {
                    adapterHolder.preview.setBackgroundResource(R.drawable.round_color_stroke_crop);
                }
            }
        } else {
            // The last row always shows the device-ratio string, whatever its own label is.
            if (position == ratios.size() - 1) {
                adapterHolder.label.setText(activity.getResources().getString(R.string.edit_crop_ratio_device));
            } else {
                adapterHolder.label.setText(bean.label);
            }

            // Selected rows use the highlighted stroke; both cases are set because view holders
            // are reused.
            if (position == selectedPosition) {
                adapterHolder.preview.setBackgroundResource(R.drawable.round_color_stroke_crop_select);
            } else {
                adapterHolder.preview.setBackgroundResource(R.drawable.round_color_stroke_crop);
            }
        }

        ((TextView) adapterHolder.label).setTextColor(ContextCompat.getColor(activity, position == selectedPosition ? R.color.colorAccent : R.color.textColorPrimary));
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    public interface OnRatioSelectedListener {
        void onRatioSelected(RatioItem ratio);
    }

    public final class CropRatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final AppCompatImageView preview;
        public final TextView label;

        public CropRatioViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.aspect_ratio_preview);
            label = itemView.findViewById(R.id.tv_ratio_preview);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tapping the row that is already selected does nothing, so the listener is not called
            // twice for the same ratio.
            if (selectedPosition == this.getAbsoluteAdapterPosition()) {
                return;
            }
            // The listener hears of the new ratio before any row is refreshed.
            RatioItem ratio = ratios.get(this.getAbsoluteAdapterPosition());
            if (listener != null) {
                listener.onRatioSelected(ratio);
            }
            // notifyItemChanged only schedules a rebind, so both rows are bound after
            // selectedPosition is updated below and draw the new state; moving from 0 to 5 rebinds
            // row 5 highlighted and row 0 plain.
            notifyItemChanged(this.getAbsoluteAdapterPosition());
            notifyItemChanged(selectedPosition);
            selectedPosition = this.getAbsoluteAdapterPosition();
        }
    }
}
