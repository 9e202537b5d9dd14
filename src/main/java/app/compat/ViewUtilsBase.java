package app.compat;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

public class ViewUtilsBase extends androidx.activity.p {
    /**
     * Static, so after one NoSuchMethodError every later call on any view in the process uses
     * plain alpha.
     */
    public static boolean supportsTransitionAlpha = true;

    @SuppressLint("NewApi")
    public float getTransitionAlpha(@NonNull View view) {
        if (ViewUtilsBase.supportsTransitionAlpha) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                // Not available on this device; fall back to the plain alpha from now on
                ViewUtilsBase.supportsTransitionAlpha = false;
            }
        }
        // This is also the path for every call after the flag has been cleared.
        return view.getAlpha();
    }

    @SuppressLint("NewApi")
    public void setTransitionAlpha(@NonNull View view, float alpha) {
        if (ViewUtilsBase.supportsTransitionAlpha) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                // Not available on this device; fall back to the plain alpha from now on
                ViewUtilsBase.supportsTransitionAlpha = false;
            }
        }
        view.setAlpha(alpha);
    }
}
