/*
 * One touch listener shared by three kinds of target, chosen by mode: 0 for AdjustFragment's
 * compare icon, 1 for FilterFragment's compare icon, any other value for AdUnitView tap tracking.
 * The target is cast on each event, so mode must match the object passed in. Actions 0 and 1 are
 * the platform's press and release codes.
 */
package app.collage.editor;

import android.view.MotionEvent;
import android.view.View;

import adview.AdUnitView;

public final class CompareTouchListener implements View.OnTouchListener {
   public final int mode;
   public final Object target;

   public CompareTouchListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      boolean handled = true;
      switch (this.mode) {
         case 0: {
           AdjustFragment fragment = (AdjustFragment) target;
           switch(event.getAction()) {
               // With no filters applied there is nothing to compare, so the view is left as it
               // is.
               case 0:
                  if (fragment.currentFilter.getFilters().size() != 0) {
                     fragment.gpuImageView.setFilter(fragment.filterState);
                  }
                  break;
               case 1:
                  if (fragment.currentFilter.getFilters().size() != 0) {
                     fragment.gpuImageView.setFilter(fragment.currentFilter);
                  }
                  handled = false;
                  break;
           }
           // True on press keeps the rest of the gesture coming to this listener; release returns
           // false.
           return handled;
         }
         case 1: {
           FilterFragment fragment = (FilterFragment) target;
           switch(event.getAction()) {
               case 0:
                  fragment.previewView.setOpacityFilterBitmap(0);
                  break;
               case 1:
                  fragment.previewView.setOpacityFilterBitmap(1000);
                  handled = false;
                  break;
           }
           return handled;
         }
         default: {
           AdUnitView adUnitView = (AdUnitView) target;
           if (event.getAction() == 1) {
               // Taps more than 300 ms apart do not count as a double tap
               long millis = System.currentTimeMillis() - adUnitView.lastTapTime;
               // Example: taps at 1000 and 1200 ms leave doubleTap true for the second handleTap;
               // a third at 1700 ms is 500 ms later and resets it, as does a negative gap from a
               // clock set backwards.
               if (millis < 0L || millis > 300L) {
                  adUnitView.doubleTap = false;
               }

               adUnitView.handleTap();
               adUnitView.doubleTap = true;
               adUnitView.lastTapTime = System.currentTimeMillis();
           }

           // Always false, so the view's own touch handling still runs.
           return false;
         }
      }
   }
}
