/*
 * Adapts one stored target object to six unrelated callback interfaces, and each method casts
 * target to the single type it works on. The handlers cover a preview item tap gated by network
 * state, a pattern colour choice, reading a held value, a failed detection in a hair editor, a
 * finished folder scan for the photo picker, and passing a finished task into a completion source.
 * Only the method that matches the target's runtime type may be called, because any other method
 * throws ClassCastException.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.CollageActivity;
import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;
import com.pelbevex.photo.collage.activities.PreviewAndShareActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.Objects;

import ads.nativead.InterstitialAdManager;
import app.collage.ShareUtils;
import com.huawei.hmf.tasks.OnFailureListener;
import app.collage.editor.HairFragment;
import app.collage.listener.ValueReceiver;
import network.NetworkUtil;
import app.collage.source.ValueSource;
import templates.ProfileFragment;
import app.compat.ValueHolder;
import media.PhotoDirLoaderCallbacks;
import model.PhotoDirectory;

public final class ActivityBridge implements
        ValueReceiver,
        ProfileFragment.ItemClickListener,
        OnFailureListener,
        ValueSource.CallbackSource,
        Continuation,
        PhotoDirLoaderCallbacks.PhotosResultCallback {

    /**
     * Untyped so one class can serve every role; its runtime type decides which method is valid.
     */
    public final Object target;

    public ActivityBridge(Object target) {
        this.target = target;
    }

    @Override
    public void onItemClick(int i, View view) {
        PreviewAndShareActivity activity = (PreviewAndShareActivity) target;
        // The click animation plays on every tap, whether or not the device is online.
        view.startAnimation(activity.clickAnimation);
        if (NetworkUtil.isOnline(activity)) {
            // When online, launching the tapped item is wrapped with its index i and handed to the
            // interstitial manager with 30000 as the delay argument.
            InterstitialAdManager.showAfterDelay(new PreviewMagicLauncher(activity, i), 30000);
        } else {
            ShareUtils.showToast(activity, activity.getString(R.string.can_not_connect_internet));
        }
    }

    @Override
    public void onColorSelected(int i) {
        ((CollageActivity) target).patternView.setPatternPaintColor(i);
    }

    @Override
    public Object getValue() {
        return ((ValueHolder) target).value;
    }

    @Override
    public void onFailure(Exception e) {
        HairFragment fragment = (HairFragment) target;
        Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        // The loading indicator is hidden after the toast, so the screen is not left in a busy
        // state after the failure.
        fragment.showLoading(false);
    }

    @Override
    public void onResultCallback(List<PhotoDirectory> directories) {
        // The picker's folders are replaced by the loaded ones; both adapters share that list.
        PhotoPickerAppActivity activity = (PhotoPickerAppActivity) target;
        // Clearing and adding in place keeps the same list instance rather than assigning a new
        // one; an empty result leaves the picker with no folders.
        activity.folders.clear();
        activity.folders.addAll(directories);
        // Both adapters are notified only after the list holds its new contents, and the popup
        // height is then recomputed for that folder count.
        activity.photoAdapter.notifyDataSetChanged();
        activity.folderAdapter.notifyDataSetChanged();
        activity.updatePopupHeight();
    }

    @Override
    public Object then(Task task) {
        // Forwards the outcome of the finished task to the completion source
        TaskCompletionSource source = (TaskCompletionSource) target;
        if (task.isSuccessful()) {
            // trySetResult and trySetException do nothing if the source is already complete, so a
            // second outcome is ignored instead of throwing.
            source.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task is expected to carry an exception; if it is null, this throws
            // NullPointerException rather than completing the source with null.
            Objects.requireNonNull(exception);
            source.trySetException(exception);
        }
        // The continuation itself always yields null; the real outcome reaches waiters through the
        // completion source.
        return null;
    }
}
