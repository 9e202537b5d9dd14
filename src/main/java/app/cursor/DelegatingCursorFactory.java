/*
 * Adapts a CursorProvider into SQLiteDatabase's CursorFactory, so each cursor the database asks
 * for is produced by that provider and cast to Cursor.
 */
package app.cursor;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import app.function.CursorProvider;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final CursorProvider function;

    public DelegatingCursorFactory(SqliteDatabaseWrapper.CursorFunction function) {
        this.function = function;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        CursorProvider provider = this.function;
        // Fails fast with Kotlin's null-check error when the factory was built with a null
        // provider, before the call could dereference it.
        Intrinsics.checkNotNullParameter(provider, "$tmp0");
        return (Cursor) provider.newCursor(database, driver, editTable, query);
    }
}
