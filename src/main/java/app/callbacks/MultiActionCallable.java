/*
 * Picks one of four actions by kind and casts the shared target to match. Kind 0 applies the
 * pattern on the collage activity reached through a storage permission listener. Kinds 1 and 2
 * open the photo picker for one image, from a magic frame fragment tagged
 * GO_FRAME_MAGIC_CHANGE_IMAGE or a sky segment fragment tagged GO_CHANGE_SKY_RESULT. Any other
 * kind wraps the RequestSource target in a SourceWrapper and returns it. Only that last path
 * returns a non-null value.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelbevex.photo.collage.activities.CollageActivity;
import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;
import com.pelbevex.photo.collage.activities.StoragePermissionClickListener;

import java.util.concurrent.Callable;

import app.animation.RequestSource;
import app.animation.SourceWrapper;
import app.collage.editor.FrameViewListener;
import app.collage.editor.MagicFragment;
import fragments.SegmentFragment;
import permissions.PermissionChecker;

public final class MultiActionCallable implements Callable {

    public final int kind;
    /**
     * Its runtime type must fit kind: StoragePermissionClickListener for 0, FrameViewListener for
     * 1, SkyListener for 2, and RequestSource for any other value.
     */
    public final Object target;

    public MultiActionCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        if (kind == 0) {
            CollageActivity collageActivity = ((StoragePermissionClickListener) target).activity;
            // If there is no pattern view, nothing is applied; otherwise a PatternApplier bound to
            // the activity is applied with null.
            if (collageActivity.patternView != null) {
                collageActivity.new PatternApplier().apply(null);
            }
            return null;
        }
        if (kind == 1) {
            FrameViewListener frameViewListener = (FrameViewListener) target;
            Bundle bundle = new Bundle();
            Intent intent = androidx.activity.o_2.e(bundle, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
            bundle.putBoolean("SHOW_CAMERA", false);
            bundle.putString("MAIN_ACTIVITY", "GO_FRAME_MAGIC_CHANGE_IMAGE");
            // The listener leads only to its owning fragment, which supplies the context and
            // receives the result.
            MagicFragment fragment = frameViewListener.owner;
            Context context = fragment.listener;
            if (PermissionChecker.hasPermissions(fragment.getActivity())) {
                intent.setClass(context, PhotoPickerAppActivity.class);
                intent.putExtras(bundle);
                // Request code 2335 returns the picked image to this fragment's result handling.
                fragment.startActivityForResult(intent, 2335);
            }
            return null;
        }
        if (kind == 2) {
            SegmentFragment.SkyListener skyListener = (SegmentFragment.SkyListener) target;
            Bundle bundle = new Bundle();
            Intent intent = androidx.activity.o_2.e(bundle, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
            bundle.putBoolean("SHOW_CAMERA", false);
            bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_SKY_RESULT");
            SegmentFragment skyFragment = skyListener.owner;
            Context context = skyFragment.listener;
            // This branch checks requireContext, which throws IllegalStateException if the
            // fragment is not attached, while kind 1 uses getActivity.
            if (PermissionChecker.hasPermissions(skyFragment.requireContext())) {
                intent.setClass(context, PhotoPickerAppActivity.class);
                intent.putExtras(bundle);
                skyFragment.startActivityForResult(intent, 2335);
            }
            return null;
        }
        RequestSource requestSource = (RequestSource) target;
        // Every kind other than 0, 1 and 2 reaches this line, so a wrong kind paired with a
        // listener target fails with ClassCastException.
        return new SourceWrapper<>(requestSource);
    }
}
