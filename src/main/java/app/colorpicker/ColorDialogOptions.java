/*
 * Handles a dialog button click by reading the colour from the builder's palette and passing it to
 * a ValueListener.
 */
package app.colorpicker;

import android.content.DialogInterface;

import app.collage.events.ValueListener;

/**
 * The confirm button of a colour dialog: hands the colour picked on its palette to the listener.
 */
public final class ColorDialogOptions implements DialogInterface.OnClickListener {
    public final ColorDialogBuilder builder;
    public final ValueListener listener;

    public ColorDialogOptions(ColorDialogBuilder builder, ValueListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The colour is read at click time, so it is the last one touched; if the palette was
        // never touched it is still white.
        listener.onValue(builder.colorPickerView.color);
    }
}
