/*
 * Runnable whose constructor ignores its mode argument and whose run does nothing.
 */
package app.callbacks;

import android.annotation.SuppressLint;

public final class NoOpRunnable implements Runnable {

   public NoOpRunnable(int mode) {
   }

   @Override
   @SuppressLint({"WrongConstant"})
   public final void run() {
   }
}
