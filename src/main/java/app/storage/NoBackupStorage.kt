/*
 * Returns the app's directory for files kept out of backups, via Context.noBackupFilesDir.
 */
package app.storage

import android.content.Context
import java.io.File

object NoBackupStorage {
    fun getNoBackupDirectory(context: Context): File {
        return context.noBackupFilesDir
    }
}
