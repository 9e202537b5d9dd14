package app.collage2;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.callbacks.BaseCollageActivity;
import app.collage.ImageFiles;

public final class ZipJobConfig {
    public final Context context;
    public final Listener listener;

    /**
     * ExtractCallback is the implementation passed in by FrameCacheLoader: it names the folder
     * and hears the outcome on the main thread.
     */
    public interface Listener {
        String getTargetDir();

        void onExtracted(String dir);

        void onFailed();
    }

    public ZipJobConfig(BaseCollageActivity context, ExtractCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Extracts every entry of zip into the listener's folder. A zip that cannot be opened or read
     * to the end leaves no folder and reports a failure.
     */
    public void extract(File zip) {
        String dir = listener.getTargetDir();
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipUtils.extractEntry(zipFile, entries.nextElement(), dir);
            }
        } catch (IOException | RuntimeException e) {
            // A partly extracted folder would count as a cache hit later.
            ImageFiles.deleteRecursively(new File(dir));
            fail();
            return;
        }
        new Handler(context.getMainLooper()).post(() -> listener.onExtracted(dir));
    }

    public void fail() {
        new Handler(context.getMainLooper()).post(listener::onFailed);
    }
}
