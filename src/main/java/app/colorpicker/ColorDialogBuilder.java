/*
 * Builds an AlertDialog whose content is a ColorPickerView, full width and 260 dp tall.
 */
package app.colorpicker;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import dimens.DimensionUtils;

/**
 * An alert dialog builder whose content is a colour palette.
 */
public final class ColorDialogBuilder extends AlertDialog.Builder {
    public final ColorPickerView colorPickerView;

    public ColorDialogBuilder(Context context) {
        super(context);
        colorPickerView = new ColorPickerView(context);
        // The height is fixed in dp because the palette bitmap is built from the view's size and
        // needs a nonzero height.
        colorPickerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context, 260)));
        setView(colorPickerView);
    }
}
