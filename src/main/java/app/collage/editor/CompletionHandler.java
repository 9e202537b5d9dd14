/*
 * Handles two unrelated completions through two untyped fields, and their meaning depends on which
 * callback runs. onSuccess treats context as a FilterFragment and state as a segmentation
 * analyzer. It keeps the segmented foreground only when enough pixels are non-zero, then clears
 * loading and stops the analyzer. onComplete treats context as a CallbackAdapter and state as a
 * ConfigSession. It reads the long version_frame_art_collage from the active config values, or
 * else from the defaults, and sets MainActivity.showExitDialog from it. An instance built with the
 * other role's arguments fails its casts.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import app.callbacks2.CallbackAdapter;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import app.segmentation.SegmentationResultListener;
import java.io.IOException;
import org.json.JSONException;
import config.ConfigSession;
import configstore.ConfigSource;
import configstore.ConfigValues;
import configstore.RemoteConfigStore;

public final class CompletionHandler implements SegmentationResultListener, OnCompleteListener {

    public final Object context;
    public final Object state;
    
    @Override
    public final void onSuccess(Object result) {
        FilterFragment fragment = (FilterFragment) context;
        MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) state;
        MLImageSegmentation segmentationResult = (MLImageSegmentation) result;
        
        if (segmentationResult != null) {
            fragment.filteredBitmap = segmentationResult.getForeground();
            
            if (fragment.filteredBitmap == null) {
                Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
            } else {
                Bitmap bitmap = fragment.filteredBitmap;
                int totalPixels = bitmap.getWidth() * bitmap.getHeight();
                int[] pixels = new int[totalPixels];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                
                // Only pixels with some non-zero ARGB bit count, so fully transparent black pixels
                // are treated as empty.
                int nonEmptyPixels = 0;
                for (int pixel : pixels) {
                    if (pixel != 0) {
                        nonEmptyPixels++;
                    }
                }
                
                // The threshold is a strict 10000, so a 100 by 101 area of non-empty pixels
                // (10100) passes and a 100 by 100 area does not. A failed result resets
                // filteredBitmap to null so nothing later sees a rejected foreground.
                if (nonEmptyPixels > 10000) {
                    fragment.detectBodyView.setBackgroundResource(R.drawable.background_selected);
                    fragment.previewView.setBitmapOriginPeople(fragment.filteredBitmap);
                    fragment.previewView.setTab("TAB_FILTER_BACKGROUND");
                } else {
                    fragment.filteredBitmap = null;
                    Toast.makeText(fragment.listener, 
                        fragment.listener.getResources().getString(R.string.txt_not_detect_human), 
                        Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        }
        
        // Loading is cleared on every path, including each not-detected toast.
        fragment.setLoading(false);
        
        // A null analyzer is skipped, and an IOException from stop is ignored.
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        CallbackAdapter adapter = (CallbackAdapter) context;
        ConfigSession session = (ConfigSession) state;
        
        if (task.isSuccessful()) {
            RemoteConfigStore store = session.store;
            ConfigSource activeSource = store.activeSource;
            ConfigValues primaryResult = RemoteConfigStore.readValues(activeSource);
            Long primaryValue = null;
            
            // A JSONException from getLong, for a missing or non-numeric key, is swallowed and
            // leaves primaryValue null, which sends control to the default values.
            if (primaryResult != null) {
                try {
                    primaryValue = primaryResult.primaryValues.getLong("version_frame_art_collage");
                } catch (JSONException ignored) {}
            }
            
            if (primaryValue != null) {
                // The active values are read a second time here and passed to clearValues with the
                // same key.
                store.clearValues(RemoteConfigStore.readValues(activeSource), "version_frame_art_collage");
            } else {
                // Fall back to the default values
                ConfigValues defaultResult = RemoteConfigStore.readValues(store.defaultSource);
                if (defaultResult != null) {
                    try {
                        primaryValue = defaultResult.primaryValues.getLong("version_frame_art_collage");
                    } catch (JSONException ignored) {}
                }
                
                // If neither source has the key, a warning is logged and 0 is used, which makes
                // showExitDialog false.
                if (primaryValue == null) {
                    Log.w("FirebaseRemoteConfig", 
                        String.format("No value of type '%s' exists for parameter key '%s'.", "Long", "version_frame_art_collage"));
                    primaryValue = 0L;
                }
            }
            
            MainActivity mainActivity = (MainActivity) adapter.target;
            // The comparison is strict, so 116 gives false and 117 gives true.
            mainActivity.showExitDialog = primaryValue > 116L;
        } else {
            ((MainActivity) adapter.target).showExitDialog = false;
        }
    }

    public CompletionHandler(Object context, Object state) {
        this.context = context;
        this.state = state;
    }
}
