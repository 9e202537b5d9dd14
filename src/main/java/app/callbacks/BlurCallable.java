/*
 * Does one of two jobs chosen by kind. Kind 0 opens the photo picker from the main screen for a
 * single image tagged GO_EDIT and returns null. Any other kind passes a mutable copy of the frame
 * view's saved source bitmap, with 10, to a helper. It stores the helper's result as the view's
 * erase mask and returns it wrapped in a ResultHolder.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.activity.ComponentActivity;

import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;
import com.pelbevex.photo.collage.module.art.FrameView;

import java.util.concurrent.Callable;

import permissions.PermissionChecker;
import app.reactive.ResultHolder;

public final class BlurCallable implements Callable {

    public final int kind;
    /**
     * Typed as KeyEvent.Callback, which both activities and views implement, so one field can hold
     * either target.
     */
    public final KeyEvent.Callback target;

    public BlurCallable(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        if (kind == 0) {
            ComponentActivity activity = (MainActivity) target;
            Bundle bundle = new Bundle();
            Intent intent = androidx.activity.o_2.e(bundle, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
            bundle.putBoolean("SHOW_CAMERA", false);
            bundle.putString("MAIN_ACTIVITY", "GO_EDIT");
            if (PermissionChecker.hasPermissions(activity)) {
                intent.setClass(activity, PhotoPickerAppActivity.class);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 2335);
            }
            return null;
        }
        FrameView frameView = (FrameView) target;
        Bitmap sourceBitmap = frameView.saveSource;
        // The copy keeps the source's config and is mutable; saveSource itself is never handed to
        // the helper.
        Bitmap bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        Bitmap blurredImage = androidx.lifecycle.f0_2.h(bitmap, 10);
        // The mask is assigned before the null check, so a null result still overwrites eraseMask
        // and then throws.
        frameView.eraseMask = blurredImage;
        if (blurredImage == null) {
            throw new NullPointerException("item is null");
        }
        ResultHolder resultHolder = new ResultHolder<>(blurredImage);
        return resultHolder;
    }
}
