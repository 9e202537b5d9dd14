/*
 * Dexter listener used by runWithPermissions. It runs the deferred action once every requested
 * permission is granted. On a permanent denial it clears the owner's pending actions and, if the
 * owner is not finishing or destroyed, shows an error dialog.
 */
package app.callbacks;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;
import java.util.concurrent.Callable;

import app.alerts.ErrorDialog;

public final class PermissionCallback implements MultiplePermissionsListener {
    private final BaseCollageActivity owner;
    private final Callable action;

    public PermissionCallback(BaseCollageActivity owner, Callable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Continues the request without showing a rationale of its own.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            try {
                action.call();
            } catch (Exception e) {
                owner.pendingActions.clear();
            }
        }
        // Checked separately from the granted case, so a report with permissions denied but none
        // permanently denied runs nothing and shows nothing.
        if (report.isAnyPermissionPermanentlyDenied()) {
            owner.pendingActions.clear();
            if (!owner.isFinishing() && !owner.isDestroyed()) {
                new ErrorDialog(owner).show();
            }
        }
    }
}
