/*
 * Shares an image file through the system chooser, optionally limited to one target app, and shows
 * short toasts. It builds a SEND intent with a content or file URI and a MIME type taken from the
 * file extension. showToast keeps the last toast in a static field so each new one replaces the
 * previous one.
 */
package app.collage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareUtils {
    public static Toast lastToast;

    public static void shareImage(Context context, String uriImage, String titleShare,
                                  String contentShare, String packageAppShare) {
        try {
            File file = new File(uriImage);
            // Takes the text after the last dot, e.g. "a.png" gives "png" and so "image/png"; with
            // no dot, lastIndexOf is -1 and the whole name is used. An unknown extension yields a
            // null type.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    file.getName().substring(file.getName().lastIndexOf(".") + 1));

            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            Uri uriForFile;
            // From API 24 a content URI from the FileProvider with this authority is used; a file
            // outside the provider's configured paths throws here and ends in the catch.
            if (Build.VERSION.SDK_INT >= 24) {
                uriForFile = FileProvider.getUriForFile(context,
                        "com.pelbevex.photo.collage.provider", file);
            } else {
                uriForFile = Uri.fromFile(file);
            }

            if (Build.VERSION.SDK_INT >= 24) {
                // Lets the receiving app read the content URI without its own storage access.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(uriForFile, type);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            } else {
                shareIntent.setType(type);
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            shareIntent.putExtra(Intent.EXTRA_TITLE, titleShare);
            shareIntent.putExtra(Intent.EXTRA_TEXT, contentShare);
            // Limits the chooser to that one app; a null package leaves it unrestricted.
            shareIntent.setPackage(packageAppShare);
            context.startActivity(Intent.createChooser(shareIntent,
                    "Share image on"));
        } catch (Exception e) {
            Toast.makeText(context, "Error while sharing Image", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public static void showToast(Context context, String str) {
        Toast toast = lastToast;
        // Cancelling first stops rapid calls from queueing toasts one after another.
        if (toast != null) {
            toast.cancel();
        }
        Toast makeText = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        lastToast = makeText;
        makeText.show();
    }
}
