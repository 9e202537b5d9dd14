/*
 * Runs one deferred action chosen by flag, with param1 and param2 cast to whatever that flag
 * needs. Flag 0 opens the art dialog on the photo editor, and flag 1 delivers a background result
 * and then stops its executor. Flags 2 to 5 forward to library callbacks, and any other value runs
 * a command whose failures are routed to a listener.
 */
package app.callbacks;

import android.graphics.Bitmap;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import java.util.concurrent.ExecutorService;

import app.collage.editor.ArtDialogFragment;
import async.BackgroundTask;
import tasks.TaskRunner;

public final class TaskRunnable implements Runnable {
    public final int flag;
    public final Object param1;
    public final Object param2;

    public TaskRunnable(Object param1, int flag, Object param2) {

        this.flag = flag;
        this.param1 = param1;
        this.param2 = param2;
    }

    @Override
    public final void run() {
        switch (this.flag) {

            default:

                final var command = (Runnable) param1;
                final var completionListener = (TaskRunner.CompletionListener) param2;

                // Only Exception is caught, so an Error from the command still propagates. The
                // listener must be a FailureForwarder, or the cast inside catch throws
                // ClassCastException.
                try {
                    command.run();

                } catch (Exception e) {

                    ((TaskRunner.FailureForwarder) completionListener)
                            .outer
                            .onFailure(e);
                }

                return;

            case 1:
            {
                final var task = (BackgroundTask) this.param1;
                final var result = this.param2;

                // The result is delivered first and the executor shut down afterwards; if executor
                // is null, the task only delivers.
                task.deliver(result);
                final ExecutorService executor = task.executor;
                if (executor != null) {

                    // shutdownNow interrupts running work and drops queued tasks, so the executor
                    // accepts no further jobs.
                    executor.shutdownNow();
                }

                return;
            }


            case 2:

                com.applovin.exoplayer2.m.n_2.a_2.b(
                        (com.applovin.exoplayer2.m.n_2.a_2) this.param1,
                        (String) this.param2
                );
                return;

            case 3:

                AppLovinAdServiceImpl.a(
                        (AppLovinAdServiceImpl) this.param1,
                        (com.applovin.impl.adview.activity.b.a_2) this.param2
                );

                return;

            case 4:

                com.applovin.impl.sdk.utils.l_2.N((AppLovinAdDisplayListener) this.param1, (AppLovinAd) this.param2);
                return;

            case 5:

                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.param1, (AppLovinAd) this.param2);
                return;

            case 0:
                final var editorLoadCallback = (EditorLoadCallback) this.param1;
                final var frame = (Bitmap) this.param2;

                final PhotoEditorActivityApp photoEditorActivityApp = editorLoadCallback.app;

                photoEditorActivityApp.tabBar.setSelected(1);

                ArtDialogFragment dialog = new ArtDialogFragment();
                // artBitmap is static, so it is shared by every ArtDialogFragment and is set here
                // just before show.
                ArtDialogFragment.artBitmap = frame;
                // Dialog results go to the same detectFailureListener that flag 0 of
                // ActionRunnable hands to WingsFragment.
                dialog.resultListener = photoEditorActivityApp.detectFailureListener;
                dialog.show(photoEditorActivityApp.getSupportFragmentManager(), ArtDialogFragment.class.getName());
        }
    }
}
