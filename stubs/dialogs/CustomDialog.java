// A library dialog named by the branch of the app's DispatchClickListener that dismisses it.
// Nothing in the app creates one.
package dialogs;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }
}
