package permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.callbacks.BaseCollageActivity;

/**
 * Whether the photo permissions of this API level (BaseCollageActivity.getRequiredPermissions)
 * are all granted.
 */
public final class PermissionChecker {
    public static boolean hasPermissions(Context context) {
        for (String permission : BaseCollageActivity.getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context) {
        return hasPermissions(context);
    }

    public static boolean check(Context context) {
        return hasPermissions(context);
    }

    public static boolean isGranted(Context context) {
        return hasPermissions(context);
    }
}
