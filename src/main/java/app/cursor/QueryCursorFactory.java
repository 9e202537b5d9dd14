/*
 * Cursor factory that tells a CursorListener about every query, wrapped in a ContextHolder, and
 * then returns an ordinary SQLiteCursor built from the same driver, table and query.
 */
package app.cursor;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import app.sqlite.CursorListener;
import kotlin.jvm.internal.Intrinsics;

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
    public final CursorListener callback;

    public QueryCursorFactory(CursorListener callback) {
        this.callback = callback;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String table, SQLiteQuery query) {
        CursorListener listener = this.callback;
        Intrinsics.checkNotNullParameter(listener, "$query");
        // The query must be non-null because it is both wrapped for the listener and handed to the
        // cursor.
        Intrinsics.checkNotNull(query);
        // The listener is notified before the cursor exists, so it sees the query but no rows.
        listener.onCursor(new ContextHolder(query));
        return new SQLiteCursor(driver, table, query);
    }
}
