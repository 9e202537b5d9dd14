/*
 * When the action finishes, clears the loading state of the SegmentFragment held by the task and
 * then closes that fragment.
 */
package app.collage.editor;

import fragments.SegmentFragment;

import actions.ActionCallback;

public final class ApplyCallback implements ActionCallback {
   public final SegmentFragment.SkyCaptureTask task;

   public ApplyCallback(SegmentFragment.SkyCaptureTask task) {
      this.task = task;
   }

   @Override
   public final void onComplete() {
      this.task.fragment.setLoading(false);
      this.task.fragment.dismissSafely();
   }
}
