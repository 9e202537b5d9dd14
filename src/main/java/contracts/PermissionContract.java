/*
 * Takes the answer to a permission request and does nothing with it; granted, true or false, is
 * never read.
 */
package contracts;

import androidx.activity.result.ActivityResultCallback;

/**
 * Answer to the notification-permission prompt of the home screen. Either answer is final: the
 * app asks again only on a later launch, and works the same without the permission.
 */
public final class PermissionContract implements ActivityResultCallback<Boolean> {
    @Override
    public void onActivityResult(Boolean granted) {
    }
}
