/*
 * Builds the dialog layout in code: the photo preview sits above a scrolling row of thumbnails,
 * and thumbnail i stands for effect index i. Taps only change the preview; OK delivers the result,
 * and Cancel closes the dialog without calling the listener.
 */
package filter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import effect.EffectUtils;

/**
 * Shows the photo and a row of effect previews; a tapped preview applies that effect to the photo
 * and OK hands the result to the listener.
 */
public final class FilterDialog {
    public interface OnFilterListener {
        void onFiltered(Bitmap bitmap);
    }

    private FilterDialog() {
    }

    public static void show(Context context, final OnFilterListener listener, final Bitmap bitmap,
                            List<Bitmap> thumbnails) {
        // A one-element array lets the click lambdas replace the chosen bitmap; it starts as the
        // untouched photo, so OK without any tap hands back the original.
        final Bitmap[] result = {bitmap};
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final ImageView preview = new ImageView(context);
        preview.setAdjustViewBounds(true);
        preview.setImageBitmap(bitmap);
        // Height 0 with weight 1 gives the preview whatever height the thumbnail row leaves.
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < thumbnails.size(); i++) {
            final int effect = i;
            ImageView thumb = new ImageView(context);
            thumb.setImageBitmap(thumbnails.get(i));
            thumb.setOnClickListener(v -> {
                // Each effect is applied to the original photo, never to the last result, so taps
                // don't stack: tapping effect 2 and then effect 5 leaves only effect 5.
                result[0] = EffectUtils.apply(bitmap, effect);
                preview.setImageBitmap(result[0]);
            });
            row.addView(thumb);
        }
        scroll.addView(row);
        root.addView(scroll);
        new AlertDialog.Builder(context)
                .setView(root)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onFiltered(result[0]))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
