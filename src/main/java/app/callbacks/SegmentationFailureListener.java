/*
 * Failure listener for the art dialog's segmentation task: onFailure ignores the exception, shows
 * the no-person toast with fragment.listener as the Context, then clears loading and closes the
 * dialog, in that order.
 */
package app.callbacks;

import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.pelbevex.photo.collage.R;

import app.collage.editor.ArtDialogFragment;

/**
 * The art dialog's segmentation failed: no person is reported, the loading view goes and the
 * dialog closes, as when no person is found.
 */
public final class SegmentationFailureListener implements OnFailureListener {
    public final ArtDialogFragment fragment;

    public SegmentationFailureListener(ArtDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        fragment.setLoading(false);
        fragment.dismissSafely();
    }
}
