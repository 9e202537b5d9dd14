/*
 * Maps seek bar progress to the editor photo view's filter intensity. Only progress changes act;
 * the touch callbacks are empty.
 */
package app.callbacks;

import android.widget.SeekBar;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

public final class EditorIntensitySeekListener implements SeekBar.OnSeekBarChangeListener {
   public final PhotoEditorActivityApp editor;

   public EditorIntensitySeekListener(PhotoEditorActivityApp editor) {
      this.editor = editor;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Float division: progress 40 gives 0.4F, and 0 gives 0.0F, which is passed straight to
      // setFilterIntensity.
      float intensity = (float)progress / 100.0F;
      this.editor.photoEditorView.setFilterIntensity(intensity);
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}
