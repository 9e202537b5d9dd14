/*
 * One handler class shared by several unrelated callbacks, each casting the single owner to the
 * type it needs. It clears dropped log events and stamps the metrics upload time in a database. It
 * starts a permission-gated template action and opens a template after a debounced click. It
 * recolors the drip background and reports a detection failure on the template screen. It also
 * chains two config loads so the next step runs only when both have finished. An owner of the
 * wrong type for the method called throws ClassCastException.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.TemplateActivity;
import com.pelbevex.photo.collage.activities.TemplateCollageActivity;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import adapters.ItemAdapter;
import ads.nativead.InterstitialAdManager;
import app.collage.listener.ValueReceiver;
import config.ConfigSession;
import configstore.ConfigValues;
import app.collage.editor.DripFragment;
import templates.ProfileFragment;
import model.TemplateData;
import network.NetworkUtil;
import storage.CursorProcessor;
import storage.FetchContinuation;
import tasks.ErrorListener;
import tasks.FailureListener;
import template.TemplateAdapter;
import template.TemplateItem;
import app.collage.ShareUtils;

public final class UiEventHandler implements ProfileFragment.ItemClickListener, FailureListener, ValueReceiver,
        ErrorListener, ItemAdapter.OnItemClickListener, CursorProcessor.CursorCallback, com.google.android.gms.tasks.SuccessContinuation {
    public final Object owner;

    public UiEventHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object input) {
        CursorProcessor callback = (CursorProcessor) owner;
        SQLiteDatabase db = (SQLiteDatabase) input;

        // Deletes every dropped-event row, then writes the clock's current time as the last upload
        // time, both on the database passed in.
        db.compileStatement("DELETE FROM log_event_dropped").execute();

        String tablePrefix = "UPDATE global_log_event_state SET last_metrics_upload_ms=";
        db.compileStatement(tablePrefix + callback.clock.getTime()).execute();
        // Nothing is returned; the two statements' effects are the whole result.
        return null;
    }

    @Override
    public void onPermissionTap(int positionFromEnd,
                                android.view.View tappedView) {
        MainActivity activity = (MainActivity) this.owner;
        // The animation starts at once; the action itself waits until permissions are granted.
        tappedView.startAnimation(activity.clickAnimation);
        MagicTemplateCallable afterPermissionCallback = new MagicTemplateCallable(activity, positionFromEnd);
        activity.getString(R.string.dialog_permission_storage);
        activity.runWithPermissions(afterPermissionCallback, BaseCollageActivity.getRequiredPermissions());
    }

    @Override
    public void onItemClick(int position) {
        TemplateAdapter adapter = (TemplateAdapter) owner;

        long now = System.currentTimeMillis();

        // ignore repeated clicks within 400 ms
        boolean tooSoon = now - adapter.lastClickTime < 400L;
        // lastClickTime only moves on an accepted click, so a burst is measured from its first
        // tap: taps at 0, 300 and 450 ms let through 0 and 450.
        if (!tooSoon) {
            adapter.lastClickTime = now;
        }

        // Only a TemplateCollageActivity host can open templates; other hosts ignore the click
        // even though the timestamp was updated.
        if (tooSoon || adapter.getHostActivity() == null || !(adapter.getHostActivity() instanceof TemplateCollageActivity)) {
            return;
        }
        TemplateItem item = adapter.items.get(position);
        // Only items of type 2 open a template.
        if (item.type != 2) {
            return;
        }

        ActivityCallback listener = adapter.listener;
        if (listener == null) {
            return;
        }

        TemplateData template = adapter.template;

        // The activity is taken from the listener's target, not from the adapter's host activity.
        TemplateCollageActivity activity = (TemplateCollageActivity) listener.target;

        if (template == null) {
            return;
        }
        if (NetworkUtil.isConnected(activity)) {
            // When online, an action holding the activity, the template and the item's value is
            // passed with 30000 to the ad helper; when offline only a toast is shown.
            InterstitialAdManager.showAdWithRetry(
                    new com.pelbevex.photo.collage.activities.OpenTemplateAction(activity, template, item.value),
                    30000
            );
        } else {
            ShareUtils.showToast(activity.getApplicationContext(),
                    activity.getString(R.string.can_not_connect_internet));
        }
    }

    @Override
    public void onColorChanged(int color) {
        DripFragment fragment = (DripFragment) owner;
        // The same color is used for the frame background and as a filter on the drip image, so
        // the two match.
        fragment.dripFrameLayout.setBackgroundColor(color);
        fragment.styleDripView.setColorFilter(color);
    }

    @Override
    public void onFailure(Exception e) {
        TemplateActivity activity = (TemplateActivity) owner;

        // The toast comes before the dismiss, so the loading dialog does not stay up after a
        // failure.
        Toast.makeText(activity, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();

        activity.dismissLoadingDialog();
    }

    @Override
    public Task then(Object result) {
        ConfigSession session = (ConfigSession) owner;
        // Both loads are started before they are combined, and each task is kept for the
        // continuation.
        Task<ConfigValues> fetchRemote = session.remoteStore.load();
        Task<ConfigValues> fetchDefaults = session.defaultStore.load();

        // continue once both loads have completed
        Task allDone = Tasks.whenAllComplete(fetchRemote, fetchDefaults);

        // whenAllComplete finishes once both tasks finish, whether they succeed or fail, so
        // FetchContinuation gets the two original tasks to read; it runs on the session's
        // executor.
        return allDone.continueWithTask(
                session.executor,
                new FetchContinuation(session, fetchRemote, fetchDefaults)
        );
    }
}
