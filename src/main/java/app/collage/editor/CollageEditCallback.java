/*
 * Holds the art dialog for the colour-pair adapter; it adds no behaviour beyond keeping that
 * reference.
 */
package app.collage.editor;

import app.collage.ui.ColorPickerAdapter;

/**
 * The art dialog's listener for the colour-pair strip; the adapter reaches the dialog through it.
 */
public final class CollageEditCallback implements ColorPickerAdapter.ColorPickerListener {
    public final ArtDialogFragment fragment;

    public CollageEditCallback(ArtDialogFragment fragment) {
        this.fragment = fragment;
    }
}
