/*
 * Resolves the local folder for one frame of a collage. If cacheDir/collageName/frameIndex already
 * exists, the callback gets it immediately. Otherwise the zip at zipSource is downloaded into the
 * external cache. ZipCacheKey then passes the zip to ZipJobConfig, which extracts it into that
 * same folder and reports to the caller through ExtractCallback. The download task gets an id
 * derived from its url and target, is registered in the shared DownloadQueue, and is submitted to
 * DownloadCore's download executor.
 */
package app.collage2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.callbacks.BaseCollageActivity;
import downloadcore.DownloadCore;
import downloadqueue.DownloadQueue;
import downloadqueue.DownloadRunnable;
import downloadtask.DownloadSpec;
import downloadtask.DownloadTask;

public final class FrameCacheLoader {

    public static String rootDir = "";
    /**
     * cacheDir is computed from rootDir when the class initializes, so assigning rootDir later
     * does not change cacheDir.
     */
    public static String cacheDir = rootDir+"/extracts//FrameCollage/";

    public interface LoadCallback {
        void onComplete(String localPath);
        void onProgress();
        void onError();
    }

    public static void loadFrame(
            @NonNull BaseCollageActivity context,
            @Nullable String zipSource,
            @NonNull String collageName,
            int frameIndex,
            @NonNull LoadCallback callback
    ) {
        // This must match ExtractCallback.getTargetDir, which builds the same path from the same
        // parts; otherwise extracted frames would never be found here.
        String localDir = cacheDir + File.separator + collageName + File.separator + frameIndex;

        // Any existing folder counts as a cache hit, and its contents are not checked.
        if (new File(localDir).exists()) {
            callback.onComplete(localDir);
            return;
        }

        ExtractCallback extractCallback = new ExtractCallback(callback, collageName, frameIndex);
        ZipJobConfig zipConfig = new ZipJobConfig(context, extractCallback);

        String directory, fileName;
        if (zipSource != null) {
            directory = context.getExternalCacheDir().getPath()
                    + File.separator + "FileZip" + File.separator;
            File file = new File(directory);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Every download uses this one name, and ZipCacheKey hard-codes the same name when it
            // opens the zip after the download.
            fileName = "fileZip" + ".zip";
            DownloadSpec request = new DownloadSpec(zipSource, directory, fileName);
            DownloadTask task = new DownloadTask(request);
            task.callback = new ZipCacheKey(zipConfig);
            // The task id is derived from the MD5 of url, directory and file name
            String taskKey = new StringBuilder().append(task.url).append(File.separator).append(task.dirPath).append(File.separator).append(task.fileName).toString();
            byte[] digest;
            try {
                digest = MessageDigest.getInstance("MD5").digest(taskKey.getBytes("UTF-8"));
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("NoSuchAlgorithmException", e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException", e);
            }
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte value : digest) {
                // Masking turns each byte into 0..255, and the padding keeps two hex digits per
                // byte; byte 0x0A becomes 0a rather than a, so 16 bytes always give 32 characters.
                int unsigned = value & 0xff;
                if (unsigned < 16) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(unsigned));
            }
            // String.hashCode reduces the hex text to an int, so two different keys can share an
            // id. The same url, directory and name always give the same id.
            task.id = hex.toString().hashCode();
            // The queue is created lazily, with a second null check under the class lock so that
            // two threads cannot both create it.
            if (DownloadQueue.instance == null) {
                synchronized (DownloadQueue.class) {
                    if (DownloadQueue.instance == null) {
                        DownloadQueue.instance = new DownloadQueue();
                    }
                }
            }
            DownloadQueue queue = DownloadQueue.instance;
            queue.tasks.put(task.id, task);
            task.status = 1;
            // The sequence comes from the queue's atomic counter, so each later task gets a larger
            // number.
            task.sequence = queue.sequence.incrementAndGet();
            task.future = DownloadCore.getInstance().executors.downloadExecutor.submit(new DownloadRunnable(task));
        }
    }
}
