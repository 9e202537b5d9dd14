/*
 * Failure handler for the human detection task: shows a short toast saying no person was found and
 * takes FilterFragment out of loading; the exception itself is not read.
 */
package app.collage.editor;

import android.widget.Toast;

import com.pelbevex.photo.collage.R;

import com.huawei.hmf.tasks.OnFailureListener;

public final class HumanDetectFailureListener implements OnFailureListener {
	public final FilterFragment owner;

	public HumanDetectFailureListener(FilterFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onFailure(Exception exception) {
		Toast.makeText(owner.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
		owner.setLoading(false);
	}
}
