/*
 * Adds conversions of a Matrix between a view's local and global coordinates. Each call is guarded
 * by its own static flag that turns false on the first NoSuchMethodError. After that the call is
 * skipped and the matrix is left unchanged.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;

public class ViewUtilsApi18 extends ViewUtilsBase {
    /**
     * The flag is static, so one failure turns the call off for every instance and subclass, and
     * nothing here sets it back to true.
     */
    public static boolean supportsTransformToGlobal = true;
    public static boolean supportsTransformToLocal = true;

    @SuppressLint("NewApi")
    public void transformMatrixToGlobal(@NonNull View view, @NonNull Matrix matrix) {
        if (ViewUtilsApi18.supportsTransformToGlobal) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                // Not available on this device; stop trying
                ViewUtilsApi18.supportsTransformToGlobal = false;
            }
        }
    }

    @SuppressLint("NewApi")
    public void transformMatrixToLocal(@NonNull View view, @NonNull Matrix matrix) {
        if (ViewUtilsApi18.supportsTransformToLocal) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                // Not available on this device; stop trying
                ViewUtilsApi18.supportsTransformToLocal = false;
            }
        }
    }

}
