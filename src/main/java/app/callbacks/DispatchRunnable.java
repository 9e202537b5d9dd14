/*
 * Runs one of several deferred actions chosen by key, casting value and valueOff to the two
 * argument types that action needs. Kind 0 shows a loaded bitmap in the photo editor, kinds 1 to 5
 * forward to AppLovin SDK helpers, and any other key hands an event to the key of a map entry.
 * When key and argument types don't match, the run fails with ClassCastException.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Map;

public final class DispatchRunnable implements Runnable {
    public final int key;
    public final Object value;
    public final Object valueOff;

    /**
     * Arguments are stored crosswise to their names: location goes to value, the third argument to
     * valueOff, and type becomes key.
     */
    public DispatchRunnable(Object location, int type, Object value) {
        this.key = type;
        this.value = location;
        this.valueOff = value;
    }


    @Override
    public final void run() {
        switch (key) {
            case 0:
                EditorLoadCallback loadCallback = (EditorLoadCallback) value;
                Bitmap resBitmap = (Bitmap) valueOff;
                PhotoEditorActivityApp activity = loadCallback.app;
                // Switches the tab bar to index 2, then sets the image, then refreshes the editor
                // through invalidateEditor.
                activity.tabBar.setSelected(2);
                activity.photoEditorView.setImageSource(resBitmap);
                activity.invalidateEditor();
                break;
            case 1:
                com.applovin.impl.adview.activity.b.a_2.j((com.applovin.impl.adview.p) value,(Runnable)valueOff);
                break;
            case 2:
                com.applovin.impl.adview.s_2.f((com.applovin.impl.adview.s_2) value,(AppLovinAd) valueOff);
                break;
            case 3:
                com.applovin.impl.sdk.n_2.h((com.applovin.impl.sdk.n_2) value,(String)valueOff);
                break;
            case 4:
                ImageViewUtils.b((Uri) value,(ImageView)valueOff);
                break;
            case 5:
                com.applovin.impl.sdk.utils.l_2.J((AppLovinAdVideoPlaybackListener) value,(AppLovinAd) valueOff);
                break;
            default:
                Map.Entry entry = (Map.Entry) value;
                dc.a_2 event = (dc.a_2) valueOff;
                ((dc.b_2) entry.getKey()).a(event);
        }
    }
}
