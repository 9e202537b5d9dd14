/*
 * Captures three objects and an opcode so a call can run later, then dispatches on the opcode.
 * Opcodes 1 to 3 and any unknown value pass the captured objects to external static methods.
 * Opcode 0 opens the magic-frame editor on the photo editor screen, restoring its state from a
 * bundle. arg0 is always the receiver and arg1 and arg2 the arguments, each cast to the type its
 * branch expects.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import app.collage.editor.MagicFragment;
import templates.MagicFrameItem;

public final class DeferredRunnable implements Runnable {
    public final int opcode;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public DeferredRunnable(Object object, Object object2, Object object3, int n) {
        this.opcode = n;
        this.arg0 = object;
        this.arg1 = object2;
        this.arg2 = object3;
    }

    @Override
    public final void run() {
        // The local names suit branch 0 only; in the other branches these hold different types.
        Object bitmap = this.arg2;
        Object args = this.arg1;
        Object holder = this.arg0;
        switch (this.opcode) {
            default: {
                com.applovin.impl.mediation.g_2.a((com.applovin.impl.mediation.g_2) holder, (MaxAdapterResponseParameters) args, (Activity) bitmap);
                return;
            }
            case 3: {
                com.applovin.impl.mediation.g_2.q((com.applovin.impl.mediation.g_2) holder, (String) args, (Runnable) bitmap);
                return;
            }
            case 2: {
                MaxAdViewImpl.j((MaxAdViewImpl) holder, (com.applovin.impl.mediation.ads.a_2.a_3) args, (com.applovin.impl.mediation.d_2.a_2) bitmap);
                return;
            }
            case 1: {
                com.applovin.exoplayer2.d.g_2.a_2.a((com.applovin.exoplayer2.d.g_2.a_2) holder, (com.applovin.exoplayer2.d.g_2) args, (Exception) bitmap);
                return;
            }
            case 0:
                EditorLoadCallback owner = (EditorLoadCallback) holder;
                Bundle meta = (Bundle) args;
                Bitmap bitmap2 = (Bitmap) bitmap;

                PhotoEditorActivityApp activity = owner.app;
                // Tab 1 is selected before the fragment is shown, whether or not the restore below
                // happens.
                activity.tabBar.setSelected(1);
                String styleJson = meta.getString("DATA_FRAME_MAGIC");
                int position = meta.getInt("DATA_FRAME_MAGIC_POS", -1);
                // Both keys are needed: a missing style string or the default position of -1 skips
                // the restore.
                if (styleJson != null && position != -1) {
                    MagicFrameItem item = (MagicFrameItem) androidx.fragment.app.v0_2.e(
                            MagicFrameItem.class, styleJson);

                    MagicFragment fragment = new MagicFragment();
                    fragment.inputBitmap = bitmap2;
                    // All fields are set before showSafely, so the fragment has its input bitmap,
                    // saved style, position and failure listener when it is created.
                    fragment.isProcessing = true;
                    fragment.bitmapConsumer = activity.detectFailureListener;
                    fragment.restoredState = item;
                    fragment.selectedStyleIndex = position;
                    fragment.showSafely(activity.getSupportFragmentManager(), MagicFragment.class.getName());
                }
        }
    }
}
