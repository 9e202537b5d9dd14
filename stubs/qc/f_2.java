// Firebase Remote Config internal (its config file store), as named by the branch of the app's
// FileLoadTask that served it: only the fields that branch reads. Nothing creates one here.
package qc;

import android.content.Context;

public class f_2 {
    public Context a;
    public String b;
}
