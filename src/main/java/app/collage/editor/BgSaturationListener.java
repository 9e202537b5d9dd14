/*
 * Turns the seek bar position into a saturation color matrix and applies it as the background
 * filter of the owner's PhotoBackgroundView.
 */
package app.collage.editor;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.SeekBar;

import com.pelbevex.photo.collage.module.editor.PhotoBackgroundView;

public final class BgSaturationListener implements SeekBar.OnSeekBarChangeListener {
    public final BackgroundEditorFragment owner;

    public BgSaturationListener(BackgroundEditorFragment owner) {
        this.owner = owner;
    }

    @Override public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final PhotoBackgroundView baseImage = owner.photoEditorView;
        final int value = seekBar.getProgress();


        ColorMatrix cm = new ColorMatrix();

        float v = value;
        // Clamped to -100..100; positive values are tripled, so the effect is stronger above zero
        // than below it.
        v = Math.min(100, Math.max(-100, v));
        // At 0 the matrix stays identity, so the background is unfiltered.
        if (v != 0) {
            float x;

            if (v > 0) {
                x = v * 3f;
            } else {
                x = v;
            }

            // x is the saturation factor: progress 50 gives 50*3/100+1 = 2.5, and progress -100
            // gives 0.
            x = x / 100 + 1;
            // Luminance weights; with x = 0 every row becomes 0.3086R + 0.6094G + 0.0820B, a grey
            // image, and with x = 1 the matrix is identity.
            float rwgt = 0.3086f;
            float gwgt = 0.6094f;
            float bwgt = 0.0820f;
            float a = (1 - x) * rwgt + x;
            float b = (1 - x) * rwgt;
            float c = (1 - x) * rwgt;
            float d = (1 - x) * gwgt;
            float e = (1 - x) * gwgt + x;
            float f = (1 - x) * gwgt;
            float g = (1 - x) * bwgt;
            float h = (1 - x) * bwgt;
            float i = (1 - x) * bwgt + x;
            float matrix[] =
                    {a, d, g, 0, 0,
                            b, e, h, 0, 0,
                            c, f, i, 0, 0,
                            0, 0, 0, 1f, 0,
                            0, 0, 0, 0, 1f
                    };

            cm.postConcat(new ColorMatrix(matrix));
        }

        baseImage.setBgBackgroundFilter(new ColorMatrixColorFilter(cm));
    }

    @Override public final void onStartTrackingTouch(SeekBar seekBar) {
        /* Empty */
    }

    @Override public final void onStopTrackingTouch(SeekBar seekBar) {
        /* Empty */
    }
}
