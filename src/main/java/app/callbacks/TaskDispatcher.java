/*
 * Bundles many single-method callbacks into one class. Each method casts the stored owner to the
 * type it serves and acts on it, so an instance works only for the callback that matches its
 * owner. The menu handler switches the visible tool panel, and the color callbacks repaint a
 * collage pattern or a crop frame. apply walks Cursor rows and records each one as dropped, and
 * then wraps the owner in a finished Task. Only apply reads the type code.
 */
package app.callbacks;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.CollageActivity;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.collage.editor.RatioCropFragment;
import app.collage.listener.ValueReceiver;
import collage.picker.SelectionListener;
import io.ak1.OnBubbleClickListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.android.datatransport.Encoding;

import metrics.DropInfo;
import store.CursorProcessor;

public final class TaskDispatcher
        implements ValueReceiver,
        SelectionListener,
        com.applovin.exoplayer2.l.p.a_2,
        com.applovin.exoplayer2.c.i_2.a_2,
        CursorProcessor.CursorCallback,
        SuccessContinuation,
        OnBubbleClickListener {

    /**
     * Read only by the switch in apply, where every value falls to the default branch.
     */
    public final int type;
    public final Object owner;

    public TaskDispatcher(Object owner, int code) {
        this.type = code;
        this.owner = owner;
    }

    // Shows the tool panel that belongs to the selected editor menu item
    @Override
    public void onBubbleClick(int itemId) {
        PhotoEditorActivityApp editorActivity = (PhotoEditorActivityApp) owner;
        // Each known menu id leaves exactly one of the four panels visible and hides the other
        // three; an unknown id changes no visibility.
        switch (itemId) {
            case R.id.editor_menu_add:
                editorActivity.retouchRecycler.setVisibility(View.GONE);
                editorActivity.creativeRecycler.setVisibility(View.GONE);
                editorActivity.editRecycler.setVisibility(View.GONE);
                editorActivity.addRecycler.setVisibility(View.VISIBLE);
                break;
            case R.id.editor_menu_beauty:
                editorActivity.retouchRecycler.setVisibility(View.VISIBLE);
                editorActivity.creativeRecycler.setVisibility(View.GONE);
                editorActivity.editRecycler.setVisibility(View.GONE);
                editorActivity.addRecycler.setVisibility(View.GONE);
                break;
            case R.id.editor_menu_creative:
                editorActivity.retouchRecycler.setVisibility(View.GONE);
                editorActivity.creativeRecycler.setVisibility(View.VISIBLE);
                editorActivity.editRecycler.setVisibility(View.GONE);
                editorActivity.addRecycler.setVisibility(View.GONE);
                break;
            case R.id.editor_menu_edit:
                editorActivity.retouchRecycler.setVisibility(View.GONE);
                editorActivity.creativeRecycler.setVisibility(View.GONE);
                editorActivity.editRecycler.setVisibility(View.VISIBLE);
                editorActivity.addRecycler.setVisibility(View.GONE);
                break;
            default: {
                int currentMode = PhotoEditorActivityApp.defaultMode;
                break;
            }
        }
    }

    @Override
    public void onSelect(int color) {
        CollageActivity collageActivity = (CollageActivity) owner;
        // The chosen color goes straight to the collage view's pattern paint.
        collageActivity.collageView.setPatternPaintColor(color);
    }

    public Object getWritableDatabase2() {
        android.database.sqlite.SQLiteOpenHelper dbHelper = (android.database.sqlite.SQLiteOpenHelper) owner;
        // getWritableDatabase opens the database and creates or upgrades it on first use, so it
        // may do disk work and throws SQLiteException if the database cannot be opened.
        return dbHelper.getWritableDatabase();
    }

    @Override
    public void setBackgroundColor(int color) {
        RatioCropFragment fragment = (RatioCropFragment) owner;
        fragment.cropFrame.setBackgroundColor(color);
        // The blur image view is hidden right after the color is set on the crop frame.
        fragment.blurImageView.setVisibility(View.GONE);
    }

    @Override
    public void invoke(Object obj) {
        com.applovin.exoplayer2.a.a_2.J((com.applovin.exoplayer2.a.b_2.a_2) owner, (com.applovin.exoplayer2.a.b_2) obj);
    }

    @Override
    public void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 output) {
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) owner, (com.applovin.exoplayer2.i.k_2) output);
    }

    @Override
    public Task then(Object appResult) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 component =
                (com.google.firebase.remoteconfig.internal.a_2.a_3) owner;
        qc.c_2 values = (qc.c_2) appResult;
        int[] statusCodes = com.google.firebase.remoteconfig.internal.a_2.j;
        // The returned Task is already complete and holds owner itself; the result depends only on
        // owner, but appResult is still cast and throws ClassCastException if it has another type.
        return Tasks.forResult(component);
    }

    @Override
    public Object apply(Object cursorObj) {
        try {
            switch (type) {
                // Code 6 sent one HTTP request (its branch is cut). Every other code walks the rows of a Cursor.
                default: {
                    CursorProcessor processor = (CursorProcessor) owner;
                    Cursor cursor = (Cursor) cursorObj;
                    Encoding encoding = CursorProcessor.defaultEncoding;

                    // moveToNext starts before the first row and returns false after the last, so
                    // an empty cursor records nothing; column 0 is read as an int and column 1 as
                    // a string.
                    while (cursor.moveToNext()) {
                        int index = cursor.getInt(0);
                        String value = cursor.getString(1);

                        DropInfo.Reason status = DropInfo.Reason.MESSAGE_TOO_OLD;
                        // Each row gives one call with the fixed reason MESSAGE_TOO_OLD, so rows
                        // (4, "a") and (9, "b") give two recordDropped calls.
                        processor.recordDropped(index, status, value);
                    }

                    // null is returned whatever the rows held, so callers get only the side
                    // effects.
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves apply as the same object with no wrapping; the
            // throw keyword is only there so the compiler sees the branch end.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown as it is and the
        // declared RuntimeException is never returned.
        throw (T) thrown;
    }
}
