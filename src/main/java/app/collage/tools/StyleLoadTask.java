/*
 * Runnable that fills the font cache of one FontStyles: run calls getTypeface, which stores the
 * loaded typeface in styles for later draws.
 */
package app.collage.tools;

import android.content.Context;

import app.collage.model.FontStyles;

/** Loads a chosen text style's font off the main thread, so drawing the text finds it ready. */
public final class StyleLoadTask implements Runnable {
    public final Context context;
    public final FontStyles styles;

    public StyleLoadTask(Context context, FontStyles styles) {
        this.context = context;
        this.styles = styles;
    }

    @Override
    public void run() {
        styles.getTypeface(context);
    }
}
