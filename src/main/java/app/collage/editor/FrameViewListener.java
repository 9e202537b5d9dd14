/*
 * Holds the MagicFragment it belongs to and adds no methods of its own to DrawFrameListener.
 */
package app.collage.editor;

import com.pelbevex.photo.collage.module.art.FrameView;

public final class FrameViewListener implements FrameView.DrawFrameListener {
   public final MagicFragment owner;

   public FrameViewListener(MagicFragment owner) {
      this.owner = owner;
   }
}
