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

/**
 * Like CallbackAdapter, owner's real type depends on which interface method is called. apply()
 * also switches on type. A mismatched owner fails at the cast.
 */
public final class TaskDispatcher
        implements ValueReceiver,
        SelectionListener,
        com.applovin.exoplayer2.l.p.a_2,
        com.applovin.exoplayer2.c.i_2.a_2,
        s7.q_2.a_2,
        ob.b_2,
        Continuation,
        SuccessContinuation,
        OnBubbleClickListener {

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
        // Exactly one of the four panels is left visible for a known menu id. Any other id leaves
        // every panel unchanged.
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
        collageActivity.collageView.setPatternPaintColor(color);
    }

    @Override
    public void c(ob.a_2 listener) {
        lb.a_2 analytics = (lb.a_2) owner;
        // Locking on analytics makes the instanceof test and both registrations one step, so the
        // listener list and analytics.b stay in step.
        synchronized (analytics) {
            if (analytics.b instanceof ob.c_2) {
                analytics.c.add(listener);
            }
            // The listener always goes to analytics.b. It is also kept in analytics.c only while b
            // is an ob.c_2.
            analytics.b.c(listener);
        }
    }

    public Object getWritableDatabase2() {
        s7.x_2 dbHelper = (s7.x_2) owner;
        return dbHelper.getWritableDatabase();
    }

    @Override
    public void setBackgroundColor(int color) {
        RatioCropFragment fragment = (RatioCropFragment) owner;
        fragment.cropFrame.setBackgroundColor(color);
        // A solid colour replaces the blurred background, so the blur view is hidden.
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
        // The owner component is always returned, whatever values appResult holds.
        return Tasks.forResult(component);
    }

    @Override
    public Object then(Task task) {
        pc.a_2 session = (pc.a_2) owner;
        boolean isSuccessful = task.isSuccessful();
        // A successful task always yields true. ABT parse or update failures and a null result are
        // only logged and never turn it into false.
        if (isSuccessful) {
            qc.b_2 configSource = session.c;
            synchronized (configSource) {
                // The stored task is replaced with an already-completed one under the source's
                // lock before configSource.b.a() runs.
                configSource.c = Tasks.forResult(null);
            }
            configSource.b.a();
            if (task.getResult() != null) {
                JSONArray experiments = ((qc.c_2) task.getResult()).d;
                db.c_2 abtIntegration = session.a;
                if (abtIntegration != null) {
                    try {
                        abtIntegration.b(pc.a_2.c(experiments));
                    } catch (JSONException e) {
                        String errorMessage = "Could not parse ABT experiments from the JSON response.";
                        Log.e("FirebaseRemoteConfig", errorMessage, e);
                    } catch (db.a_2 e) {
                        String errorMessage = "Could not update ABT experiments.";
                        Log.w("FirebaseRemoteConfig", errorMessage, e);
                    }
                }
            } else {
                String errorMessage = "Activated configs written to disk are null.";
                Log.e("FirebaseRemoteConfig", errorMessage);
            }
            return true;
        }
        return isSuccessful;
    }

    @Override
    public Object apply(Object cursorObj) {
        try {
            switch (type) {
                // Code 6 sends one HTTP request. Every other code walks the rows of a Cursor.
                case 6: {
                    j7.b_2 backend = (j7.b_2) owner;
                    j7.b_2.a_2 request = (j7.b_2.a_2) cursorObj;
                    URL url = request.a;
                    String logTag = p7.a_2.c("CctTransportBackend");

                    if (Log.isLoggable(logTag, 4)) {
                        String message = String.format("Making request to: %s", url);
                        Log.i(logTag, message);
                    }

                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // Connect timeout is 30000 ms (30 s). Read timeout comes from backend.g, also
                    // in milliseconds.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed here. A 301, 302 or 307 is returned with its
                    // Location URL so the caller decides whether to resend.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    // The body is written through GZIPOutputStream, so this header must stay in
                    // step with that stream.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");

                    String apiKey = request.c;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }

                    // Closing the gzip stream finishes the compressed data before the response
                    // code is read below.
                    try (OutputStream outputStream = connection.getOutputStream();
                         GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                    } catch (ConnectException | UnknownHostException error) {
                        p7.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", error);
                        // A failure while opening the connection is reported as a synthetic 500
                        // with no wait time.
                        return new j7.b_2.b_3(500, (URL) null, 0L);
                    } catch (zb.b_2 | IOException error) {
                        p7.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", error);
                        // A failure while encoding or writing the body is reported as a synthetic
                        // 400.
                        return new j7.b_2.b_3(400, (URL) null, 0L);
                    }

                    int responseCode = connection.getResponseCode();

                    Integer statusCode = responseCode;
                    String logTag2 = p7.a_2.c("CctTransportBackend");
                    if (Log.isLoggable(logTag2, 4)) {
                        String message = String.format("Status Code: %d", statusCode);
                        Log.i(logTag2, message);
                    }

                    String responseContentType = connection.getHeaderField("Content-Type");
                    p7.a_2.a(responseContentType, "CctTransportBackend", "Content-Type: %s");
                    String responseContentEncoding = connection.getHeaderField("Content-Encoding");
                    p7.a_2.a(responseContentEncoding, "CctTransportBackend", "Content-Encoding: %s");

                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            // Any status other than 200 or the three redirects is passed back
                            // as-is, with no URL and a wait of 0.
                            return new j7.b_2.b_3(responseCode, (URL) null, 0L);
                        }
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            // The wait before the next request is parsed from the 200 response
                            // body.
                            long nextRequestWait = k7.n_2.a(new BufferedReader(new InputStreamReader(responseStream))).a;
                            return new j7.b_2.b_3(responseCode, (URL) null, nextRequestWait);
                        }
                    }
                    String redirectLocation = connection.getHeaderField("Location");
                    return new j7.b_2.b_3(responseCode, new URL(redirectLocation), 0L);
                }

                default: {
                    s7.q_2 processor = (s7.q_2) owner;
                    Cursor cursor = (Cursor) cursorObj;
                    i7.b_2 encoding = s7.q_2.f;

                    // Each row gives an int in column 0 and a string in column 1, and each is
                    // reported as MESSAGE_TOO_OLD. An empty cursor reports nothing. The result is
                    // always null.
                    while (cursor.moveToNext()) {
                        int index = cursor.getInt(0);
                        String value = cursor.getString(1);

                        o7.c_2.a_2 status = o7.c_2.a_2.MESSAGE_TOO_OLD;
                        processor.d(index, status, value);
                    }

                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException leave unchanged, even though apply() cannot
            // declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
