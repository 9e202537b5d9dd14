/*
 * Maps a seek bar's integer progress to a fractional filter intensity on the editor's photo view.
 * Only onProgressChanged does anything; the touch start and stop callbacks are empty.
 */
package app.callbacks;

import android.widget.SeekBar;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

public final class EditorFilterSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final PhotoEditorActivityApp editor;

   public EditorFilterSeekListener(PhotoEditorActivityApp editor) {
      this.editor = editor;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // The division makes the progress a fraction: progress 75 becomes 0.75F, and progress 100
      // becomes 1.0F.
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
