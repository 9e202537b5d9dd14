/*
 * Extracts single zip entries into a folder, creating parent directories as needed and skipping
 * any entry whose canonical path falls outside that folder. File entries are copied through
 * buffered streams. Any failure, including one from ensureDirectory, is rethrown as a
 * RuntimeException that names the entry.
 */
package app.collage2;

import android.os.Build;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {

    /**
     * Any exception is rethrown as a RuntimeException; a partly written file may be left
     * behind.
     */
    public static void extractEntry(ZipFile zipFile, ZipEntry entry, String extractDirectory) {
        try {
            // Skip entries that would be written outside the extract directory
            String rootPath = new File(extractDirectory).getCanonicalPath() + File.separator;
            if (!new File(extractDirectory, entry.getName()).getCanonicalPath().startsWith(rootPath)) {
                return;
            }
            if (entry.isDirectory()) {
                ensureDirectory(new File(extractDirectory, entry.getName()));
            } else {
                File file = new File(extractDirectory, entry.getName());
                if (!file.getParentFile().exists()) {
                    ensureDirectory(file.getParentFile());
                }
                BufferedInputStream bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(entry));

                BufferedOutputStream bufferedOutputStream;
                // Files.newOutputStream is available from API 26; older devices fall back to
                // FileOutputStream.
                if (Build.VERSION.SDK_INT >= 26) {
                    bufferedOutputStream = new BufferedOutputStream(Files.newOutputStream(file.toPath()));
                } else {
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                }
                try {
                    while (true) {
                        // Reads one byte per call; the buffers keep the streams from touching the
                        // file for every single byte.
                        int b = bufferedInputStream.read();
                        if (b != -1) {
                            bufferedOutputStream.write(b);
                        } else {
                            bufferedOutputStream.close();
                            bufferedInputStream.close();
                            return;
                        }
                    }
                } finally {
                    bufferedOutputStream.close();
                    bufferedInputStream.close();
                }
            }
        } catch (Exception ex) {
            throw new RuntimeException("Can not extract " + entry.getName(), ex);
        }
    }

    public static void ensureDirectory(File file) {
        // A path that already exists passes unchanged, even if it is a plain file; only a failed
        // mkdirs throws.
        if (!file.exists() && !file.mkdirs()) {
            throw new RuntimeException("Can not create dir " + file);
        }
    }
}
