package app.collage.editor;

import android.graphics.Bitmap;
import android.view.View;

import java.io.IOException;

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
    * Mode 0 drives DripFragment's loading state; any other mode treats target as hc.b_2.
    */
   @Override
   public final void run() {
      int mode = this.mode;
      DripFragment frag;
      boolean loading;
      if (mode != 0) {
         hc.b_2 cb = (hc.b_2)this.target;
         loading = this.flag;
         jc.a_2 persistedInstallationEntry;
         // The entry is read under the hc.b_2.m monitor; crossProcessLock is released in finally,
         // and only when it is not null.
         synchronized(hc.b_2.m) {
            cb.e_2 app = cb.a;
            app.a();
            i8.f_2 crossProcessLock = i8.f_2.a(app.a);
            try {
               persistedInstallationEntry = cb.c.c();
            } finally {
               if (crossProcessLock != null) crossProcessLock.c();
            }
         }

         jc.a_2 updatedEntry;
         try {
            // Entries with status 3 or 5 go through cb.h. Other entries proceed only when flag is
            // true or cb.d.a accepts the entry; otherwise the method returns with nothing stored.
            if (persistedInstallationEntry.f() != 5 && persistedInstallationEntry.f() != 3) {
               if (!loading && !cb.d.a(persistedInstallationEntry)) {
                  return;
               }
               updatedEntry = cb.d(persistedInstallationEntry);
            } else {
               updatedEntry = cb.h(persistedInstallationEntry);
            }
         } catch (hc.d_2 e) {
            cb.i(e);
            return;
         }

         cb.e(updatedEntry);
         cb.l(persistedInstallationEntry, updatedEntry);
         if (updatedEntry.f() == 4) {
            cb.k(updatedEntry.b);
         }

         // After storing, status 5 and warning values 1 or 2 report an error through cb.i; every
         // other result goes to cb.j.
         if (updatedEntry.f() == 5) {
            cb.i(new hc.d_2());
         } else {
            int warningFlag = updatedEntry.c;
            if (warningFlag != 2 && warningFlag != 1) {
               cb.j(updatedEntry);
            } else {
               cb.i(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
            }
         }
      } else {
         frag = (DripFragment)this.target;
         // Skipped when x0 is null. 16 is WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, set and
         // cleared together with the loading view.
         if (frag.x0 != null) {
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
