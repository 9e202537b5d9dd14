/*
 * Creates database open helpers for configurations that must use the no-backup directory. It
 * checks that a name is set before it builds a FrameworkOpenHelper.
 */
package app.storage;

import android.content.Context;

import framework.FrameworkOpenHelper;
import sqlite.OpenHelper;

public final class NoBackupDatabaseFactory implements OpenHelper.Factory {
    public final Context context;

    public NoBackupDatabaseFactory(Context context) {
        this.context = context;
    }

    @Override
    public final OpenHelper createConfiguration(OpenHelper.Configuration configuration) {
        OpenHelper.Callback callback = configuration.callback;
        String name = configuration.name;
        // A null or empty name is rejected with IllegalArgumentException before any helper is
        // created.
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString());
        }
        Context context = this.context;

        return new FrameworkOpenHelper(context, name, callback, true, true);
    }
}
