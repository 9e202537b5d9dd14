/*
 * Keeps CollageEditorFragment's options flag in step with a switch. Unchecking disables the
 * options and collapses their container; checking enables them and refreshes the collage.
 */
package app.collage.editor;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CollageEditorFragment owner;

    public ToggleCheckedListener(CollageEditorFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        CollageEditorFragment fragment = this.owner;
        if (!isChecked) {
            fragment.collageOptions.enabled = false;
            fragment.optionContainer.setBackgroundResource(0);
            // -2 is WRAP_CONTENT for both width and height.
            fragment.optionContainer.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        } else {
            // A check that did not come from a press while options are off is undone: the switch
            // is unchecked and the collage is refreshed with options disabled.
            if (!fragment.optionSwitch.isPressed() && !fragment.collageOptions.enabled) {
                fragment.optionSwitch.setChecked(false);
                fragment.collageOptions.enabled = false;
                fragment.refreshCollage();
                return;
            }
            fragment.collageOptions.enabled = true;
            fragment.refreshCollage();
        }
    }
}
