/*
 * Callable with two modes picked by type. Type 0 starts job 17 on a MainActivity and returns null.
 * Any other type reads a cached JSON file under a lock on the source object and returns qc.c_2.a
 * applied to it, or null when the file is missing or not valid JSON.
 */
package app.callbacks;

import com.pelbevex.photo.collage.activities.MainActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileLoadTask implements Callable {
  public final int type;
  public final Object source;

  public FileLoadTask(Object location, int type) {
    this.type = type;
    this.source = location;
  }

  @Override
  public final Object call() throws IOException {
    switch (type) {
      case 0: {
        ((MainActivity) source).startJob(17);
        return null;
      }
      default: {
        qc.f_2 remoteConfigController = (qc.f_2) source;
        // Reading under the source's monitor keeps this read from overlapping other code that
        // synchronizes on the same object.
        synchronized (remoteConfigController) {
          FileInputStream inputStream = null;
          try {
            inputStream = remoteConfigController.a.openFileInput(remoteConfigController.b);
            // The buffer is sized by available() and filled by one read call, then the bytes are
            // decoded as UTF-8.
            int streamAvailable = inputStream.available();
            byte[] buffer = new byte[streamAvailable];
            inputStream.read(buffer, 0, streamAvailable);
            String configString = new String(buffer, "UTF-8");
            JSONObject cachedConfig = new JSONObject(configString);
            return qc.c_2.a(cachedConfig);
          } catch (JSONException | FileNotFoundException e) {
            // A missing or malformed cache file means there is no stored config
            return null;
          } finally {
            // The stream is closed on every path, including the null returns, and an IOException
            // from reading or closing reaches the caller.
            if (inputStream != null) {
              inputStream.close();
            }
          }
        }
      }
    }
  }
}
