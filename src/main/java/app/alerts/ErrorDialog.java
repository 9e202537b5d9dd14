/*
 * Shows a dialog that explains a denied permission and offers the app's system details page.
 */
package app.alerts;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.pelbevex.photo.collage.R;

import app.callbacks.BaseCollageActivity;

/**
 * Told when a permission was denied for good: explains why it is needed and offers the app's
 * system settings page, the only place it can still be granted.
 */
public final class ErrorDialog {
    private final BaseCollageActivity activity;

    public ErrorDialog(BaseCollageActivity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_permission_storage)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The package URI built from the app's own package name makes the settings
                    // screen open on this app's page.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    // Launched from the hosting activity. Cancel passes no listener, so it only
                    // dismisses the dialog.
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
