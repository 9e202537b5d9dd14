package app.collage.editor;

import android.graphics.Bitmap;
import android.view.View;


public final class DispatchRunnable implements Runnable {
   public final int mode;
   public final Object target;
   public final boolean flag;

   public DispatchRunnable(int mode, Object target, boolean flag) {
      this.mode = mode;
      this.target = target;
      this.flag = flag;
   }

   /**
    * Mode 0 drives DripFragment's loading state; any other mode served a Firebase installations internal (cut).
    */
   @Override
   public final void run() {
      int mode = this.mode;
      DripFragment frag;
      boolean loading;
      // Any other mode served the Firebase installations store; that branch is cut.
      if (mode == 0) {
         frag = (DripFragment)this.target;
         // Skipped when the dialog is null. 16 is WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, set and
         // cleared together with the loading view.
         if (frag.getDialog() != null) {
            Bitmap b = DripFragment.erasedBitmap;
            loading = this.flag;
            if (loading) {
               frag.listener.getWindow().setFlags(16, 16);
               frag.loadingView.setVisibility(View.VISIBLE);
            } else {
               frag.listener.getWindow().clearFlags(16);
               frag.loadingView.setVisibility(View.GONE);
            }
         }
      }

   }
}
