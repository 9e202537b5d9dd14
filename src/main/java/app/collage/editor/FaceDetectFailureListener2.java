/*
 * Failure handler for a detection task in BlurEffectFragment: it shows a short (duration 0)
 * no-human-detected toast on the fragment's host, then clears the loading state.
 */
package app.collage.editor;

import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.pelbevex.photo.collage.R;

public final class FaceDetectFailureListener2 implements OnFailureListener {
    public final BlurEffectFragment owner;

    public FaceDetectFailureListener2(BlurEffectFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        BlurEffectFragment fragment = this.owner;
        Toast.makeText(fragment.listener, R.string.txt_not_detect_human, 0).show();
        fragment.setLoading(false);
    }
}
