/*
 * Creates, saves and deletes collage image files. saveBitmap writes a bitmap as PNG and returns a
 * path string. Before Android 10 it writes to a File from createImageFile. From Android 10 it
 * writes through a pending MediaStore entry. createImageFile picks either the public folder from
 * getCollageDirectory or an app-private folder.
 */
package app.collage

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import app.callbacks.BaseCollageActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageFiles {

    // ==========================
    // FILE DELETE
    // ==========================
    @JvmStatic
    fun deleteRecursively(fileOrDirectory: File?) {
        // Null, unwritable or missing paths are skipped silently; a missing file also fails
        // canWrite, so nothing is touched.
        if (fileOrDirectory == null || !fileOrDirectory.canWrite() || !fileOrDirectory.exists()) {
            return
        }
        if (fileOrDirectory.isDirectory) {
            // Children go first because File.delete removes only empty directories; listFiles
            // gives null on an I/O error, so then nothing is recursed.
            fileOrDirectory.listFiles()?.forEach { child ->
                deleteRecursively(child)
            }
        }
        fileOrDirectory.delete()
    }

    // ==========================
    // CREATE FILE
    // ==========================
    @JvmStatic
    fun createImageFile(context: Context, useExternal: Boolean): File? {

        // The timestamp has second resolution, so two saves in the same second get the same name
        // and the second overwrites the first.
        val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.ENGLISH
        ).format(Date())

        val name = "FrameArtCollage_$timeStamp.jpg"

        val path = if (useExternal) {
            getCollageDirectory() + File.separator + name
        } else {

            // The private branch uses a MyCreative folder inside the app's internal files
            // directory; mkdir is enough because filesDir itself exists.
            val privateDir = context.filesDir.toString() + "/MyCreative"
            val folder = File(privateDir)

            if (!folder.exists()) {
                folder.mkdir()
            }

            "$privateDir/$name"
        }

        return if (TextUtils.isEmpty(path)) null else File(path)
    }

    // ==========================
    // GET COLLAGE DIRECTORY
    // ==========================
    @JvmStatic
    fun getCollageDirectory(): String {

        val collageDir = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ).absolutePath,
            "FrameArtCollage"
        )

        // Returns an empty string when the directory neither exists nor can be created.
        return if (collageDir.exists() || collageDir.mkdirs()) {
            collageDir.absolutePath
        } else {
            ""
        }
    }

    // ==========================
    // SAVE BITMAP
    // ==========================
    @JvmStatic
    fun saveBitmap(context: BaseCollageActivity, bitmap: Bitmap?): String? {

        // A null or recycled bitmap returns null before any file or MediaStore entry is created.
        if (bitmap == null || bitmap.isRecycled) return null

        // Below Android 10 the bitmap goes straight to a File; from Android 10 it goes through the
        // MediaStore content resolver.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

            val outputDir = AppConstants.outputDirectory

            // Mounted external storage selects the public Pictures folder; otherwise the image
            // goes to the app-private folder.
            val isSdPresent =
                Environment.getExternalStorageState() ==
                        Environment.MEDIA_MOUNTED

            val target = createImageFile(context, isSdPresent)!!

            try {
                val out: FileOutputStream = FileOutputStream(target)
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    out
                )
                out.flush()
                out.close()
            } catch (ex: Exception) {
                // Write errors are logged, and no path is returned.
                ex.printStackTrace()
                return null
            }

            target.absolutePath
        }

        else {

            val outputDir = AppConstants.outputDirectory

            val filename =
                "IMG_${System.currentTimeMillis()}.png"

            val resolver = context.contentResolver

            val collection =
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            val values = ContentValues().apply {

                put(
                    MediaStore.Images.Media.DISPLAY_NAME,
                    filename
                )

                put(
                    MediaStore.Images.Media.MIME_TYPE,
                    "image/png"
                )

                // IS_PENDING set to 1 keeps the new entry hidden from other apps until it is reset
                // to 0 after writing.
                put(
                    MediaStore.Images.Media.IS_PENDING,
                    1
                )

                // RELATIVE_PATH places the image under Pictures/FrameArtCollage in shared storage.
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES +
                            "/FrameArtCollage"
                )
            }

            var uri = resolver.insert(collection, values)

            try {
                val stream = resolver.openOutputStream(uri!!)

                bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    stream!!
                )
                stream.close()

            } catch (ex: FileNotFoundException) {
                ex.printStackTrace()
            }

            // The values are cleared so the update changes only IS_PENDING and not the name, type
            // or path.
            values.clear()
            values.put(
                MediaStore.Images.Media.IS_PENDING,
                0
            )

            resolver.update(
                uri!!,
                values,
                null,
                null
            )

            // The returned path is built from the public collage directory and the filename, not
            // read back from the content URI.
            getCollageDirectory() + "/" + filename
        }
    }
}
