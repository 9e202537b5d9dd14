/*
 * Keeps the title strip in step with the template pager by posting a TemplateScrollTask on each
 * page change. Posting through a Handler defers the scroll until the current page-change dispatch
 * has finished.
 */
package app.callbacks;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import com.pelbevex.photo.collage.activities.TemplateAllMagicActivity;

public final class TemplatePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
   public final TemplateAllMagicActivity activity;

   public TemplatePageChangeListener(TemplateAllMagicActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageSelected(int position) {
      Handler handler = new Handler();
      TemplateScrollTask scrollTask = new TemplateScrollTask(this, position);
      handler.post(scrollTask);
   }
}
