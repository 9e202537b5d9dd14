/*
 * Huawei task failure handler for an OverlayEditFragment. It shows a short "human not detected"
 * toast, using the fragment's listener as the context, and then hides loading.
 */
package app.collage.editor;

import android.widget.Toast;

import com.pelbevex.photo.collage.R;

public final class FaceDetectFailureListener implements com.huawei.hmf.tasks.OnFailureListener {
    public final OverlayEditFragment owner;

    public FaceDetectFailureListener(OverlayEditFragment overlayEditFragment) {
        this.owner = overlayEditFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        Toast.makeText(this.owner.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        this.owner.showLoading(false);
    }
}
