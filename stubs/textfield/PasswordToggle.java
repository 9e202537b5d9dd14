// The material text field's password-toggle end icon (a private part of the material library),
// as named by the branch of the app's DispatchClickListener that served it: the field and the
// call that branch uses. Nothing in the app creates one.
package textfield;

import android.widget.EditText;

public class PasswordToggle {
    public EditText editText;

    public void updateToggleState() {
    }
}
