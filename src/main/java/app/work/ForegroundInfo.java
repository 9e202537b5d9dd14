/*
 * Value object pairing a notification id, a foreground service type and a Notification. equals,
 * hashCode and toString all use the same three fields, so equal objects hash alike.
 */
package app.work;

import android.app.Notification;

public final class ForegroundInfo {
    public final int mNotificationId;
    public final Notification mNotification;
    public final int mForegroundServiceType;

    /**
     * Argument order is id, type, notification, unlike the field order; swapping the two ints
     * would not be caught.
     */
    public ForegroundInfo(int notificationId, int foregroundServiceType, Notification notification) {
        this.mNotificationId = notificationId;
        this.mNotification = notification;
        this.mForegroundServiceType = foregroundServiceType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null) {
            // Exact class match, so an object of any other class is never equal.
            if (ForegroundInfo.class != obj.getClass()) {
                return false;
            }

            if (mNotificationId != ((ForegroundInfo) obj).mNotificationId) {
                return false;
            }

            if (mForegroundServiceType != ((ForegroundInfo) obj).mForegroundServiceType) {
                return false;
            }

            // A null notification throws here instead of comparing as unequal.
            if (!mNotification.equals(((ForegroundInfo) obj).mNotification)) {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // E.g. id 1 and type 2 give (31 + 2) * 31 = 1023, to which the notification's hash is
        // added; overflow simply wraps.
        int result = ((mNotificationId * 31) + mForegroundServiceType) * 31;
        int notificationHash = mNotification.hashCode();
        return result + notificationHash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ForegroundInfo{mNotificationId=");
        stringBuilder.append(mNotificationId);
        stringBuilder.append(", mForegroundServiceType=");
        stringBuilder.append(mForegroundServiceType);
        stringBuilder.append(", mNotification=");
        stringBuilder.append(mNotification);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
