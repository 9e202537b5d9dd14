package app.collage.editor;

import fragments.SegmentFragment;

import actions.ActionCallback;

public final class ApplyCallback implements ActionCallback {
   public final SegmentFragment.ProcessTask task;

   public ApplyCallback(SegmentFragment.ProcessTask task) {
      this.task = task;
   }

   /**
    * Loading is cleared before the fragment is dismissed.
    */
   @Override
   public final void onComplete() {
      this.task.fragment.setLoading(false);
      this.task.fragment.dismissSafely();
   }
}
