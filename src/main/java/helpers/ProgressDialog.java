/*
 * Sets up its window once, in the constructor.
 */
package helpers;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.pelbevex.photo.collage.R;

/**
 * A non-cancelable dialog showing the loading layout.
 */
public final class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
        super(context);
        // The no-title feature must be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // The back key and outside taps can't close it, so the caller must dismiss it.
        setCancelable(false);
    }
}
