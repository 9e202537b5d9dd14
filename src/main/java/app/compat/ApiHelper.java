/*
 * Wraps two platform calls: setting system window insets on a WindowInsets builder, and clearing a
 * NotificationManager's delegate by passing null.
 */
package app.compat;

import android.app.NotificationManager;
import android.graphics.Insets;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

public final class ApiHelper {

    public static void setSystemInsets(
            @NonNull WindowInsets.Builder builder, @NonNull Insets systemInsets) {
        builder.setSystemWindowInsets(systemInsets);
    }

  public static void clearNotificationDelegate(@NonNull NotificationManager notificationManager) {
    notificationManager.setNotificationDelegate(null);
  }
}
