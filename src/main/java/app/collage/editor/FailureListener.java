/*
 * When the task fails, shows a short txt_not_detect_human toast using the owner's listener as the
 * context, then hides the splash fragment's loading view.
 */
package app.collage.editor;

import android.widget.Toast;

import com.pelbevex.photo.collage.R;

public final class FailureListener implements com.huawei.hmf.tasks.OnFailureListener {
   public final SplashEffectFragment owner;

   public FailureListener(SplashEffectFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onFailure(Exception error) {
      SplashEffectFragment frag = this.owner;
      Toast.makeText(frag.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
      frag.setLoadingVisible(false);
   }
}
