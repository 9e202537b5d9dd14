/*
 * Prepares a camera capture into a file the app owns and keeps that file's absolute path in
 * currentPhotoPath.
 */
package media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the camera intent that writes the photo into a new file of the app's Pictures folder,
 * and remembers that file's path for the scan that follows.
 */
public class ImageCaptureManager {
    public final Context context;
    public String currentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    public Intent createCaptureIntent() throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when shared storage is unavailable; that, or a folder
        // that can't be made, stops the capture with an IOException.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            throw new IOException("No folder for the captured photo");
        }
        // An English-locale timestamp, to the second, keeps the file name ASCII on any device
        // locale.
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        // The path is stored before the camera runs; the file itself is written by the camera app,
        // not here.
        currentPhotoPath = file.getAbsolutePath();
        // The authority must match the app's declared provider, and the file must lie under its
        // shared paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, "com.pelbevex.photo.collage.provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
