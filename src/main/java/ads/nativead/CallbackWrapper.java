/*
 * Adapts one stored object to several unrelated callback interfaces, and each method casts
 * callback to the one type that method needs. An instance therefore works only for the methods
 * that match the object it was built with; any other call throws ClassCastException. Depending on
 * that object, the methods reschedule delivery contexts, store a bitmap in an array slot, forward
 * a Task outcome to a TaskCompletionSource, or pass a value on to a function.
 */
package ads.nativead;

import android.graphics.Bitmap;

import com.applovin.exoplayer2.h.s_2;
import com.applovin.exoplayer2.h.u_2;
import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import concurrency.TaskUtils;
import consumers.ValueConsumer;
import functions.SingleArgFunction;
import app.collage.listener.BitmapCallback;
import rendering.RenderTask;
import scheduling.ContextRescheduler;
import sync.LockGuard;
import transport.DeliveryContext;

public final class CallbackWrapper implements
        ValueConsumer,
        BitmapCallback,
        RenderTask.Callback,
        p.a_2,
        s_2.a_2,
        LockGuard.CallbackSource,
        Continuation {

  public final Object callback;

  public CallbackWrapper(Object callback) {
    this.callback = callback;
  }

  @Override
  public s_2 createProgressiveMediaExtractor() {
    return u_2.a_2.b((com.applovin.exoplayer2.e.l_2) callback);
  }

  @Override
  public Object execute() {
      // Every context currently returned by activeContexts is handed back to the same object's
      // scheduler; the second argument is always 1.
      ContextRescheduler lock = (ContextRescheduler) this.callback;
        for (DeliveryContext handler : lock.store.activeContexts()) {
            lock.scheduler.schedule(handler, 1);
        }
        return null;
    }

  /**
   * The callback must be an array with at least one slot; the bitmap is written into slot 0, where
   * the code that created the array reads it.
   */
  @Override
  public void onBitmap(Bitmap success) {
    ((Bitmap[]) callback)[0] = success;
  }

  @Override
  public Object then(Task task) {
    // trySetResult and trySetException do not throw if the source is already complete; they return
    // false and leave the first outcome in place.
    TaskCompletionSource source = (TaskCompletionSource) this.callback;
    // the shared executor is read but not used here
    ExecutorService executor = TaskUtils.EXECUTOR;
    if (task.isSuccessful()) {
      source.trySetResult(task.getResult());
    } else {
      Exception exception = task.getException();
      // A task that failed without an exception, as a canceled Task does, ends here with
      // NullPointerException and leaves source incomplete.
      Objects.requireNonNull(exception);
      source.trySetException(exception);
    }
    return null;
  }

  @Override
  public void invoke(Object result) {
    com.applovin.exoplayer2.a.a_2.Q((com.applovin.exoplayer2.a.b_2.a_2) callback, (com.applovin.exoplayer2.a.b_2) result);
  }

  @Override
  public void accept(Object manager) {
    SingleArgFunction function = (SingleArgFunction) this.callback;
    // The manager passes straight through to the wrapped function, and its return value is
    // dropped.
    function.invoke(manager);
  }
}
