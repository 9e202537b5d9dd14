/*
 * Exercises ResourceService against the local Server rule. Results arrive through listener
 * callbacks into the shared result field, which awaitResult polls until it is set. One test stores
 * the fetched frame-art response as JSON in a PrefsStore and reads it back after the server stops.
 * The other points the resource base URL at a missing path, and then calls a stopped server, to
 * check the two error strings.
 */
package app.resource;

import static app.collage.editor.EditorTestSupport.awaitNow;
import static org.junit.Assert.assertEquals;


import com.google.gson.Gson;
import com.pelbevex.libs.resource.api.models.DataResponse;
import com.pelbevex.libs.resource.api.models.GetDataListener;
import com.pelbevex.libs.resource.api.models.ResourceStyle;
import com.pelbevex.libs.resource.api.models.frameart.FrameArtResponse;
import com.pelbevex.libs.resource.api.models.frameart.GetFrameArtListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.collage.editor.EditorTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceServiceTest {
    @Rule
    public final EditorTestSupport.Server server = new EditorTestSupport.Server();
    /**
     * Set by whichever callback fires. It must go back to null before a second call, or
     * awaitResult returns the old value at once.
     */
    private Object result;

    private Object awaitResult() throws InterruptedException {
        awaitNow(() -> result != null);
        return result;
    }

    @Test
    public void fetchesFrameArtAndLaterReadsItFromTheCache() throws Exception {
        PrefsStore store = new PrefsStore(RuntimeEnvironment.getApplication());
        new ResourceService().fetchFrameArt(new GetFrameArtListener() {
            @Override public void onSuccess(FrameArtResponse response) {
                // The JSON is stored before result is set, so the cache entry exists by the time
                // awaitResult returns.
                store.put("key_Frame_Art", new Gson().toJson(response));
                result = response;
            }
            @Override public void onError(String message) { result = message; }
        });
        FrameArtResponse fetched = (FrameArtResponse) awaitResult();
        assertEquals(server.getBaseUrl(), fetched.getLinkStart());
        assertEquals("Love", fetched.getListData().get(0).getName());
        assertEquals(3, fetched.getListData().size());

        // Stopping the server before the read shows the data comes from the store. A new
        // PrefsStore instance reads what the first one wrote.
        server.stop();
        FrameArtResponse cached = new Gson().fromJson(
                new PrefsStore(RuntimeEnvironment.getApplication()).getString("key_Frame_Art"),
                FrameArtResponse.class);
        assertEquals(fetched, cached);
    }

    @Test
    public void aFailedResponseGivesTheServerMessageAndAFailedCallAnEmptyOne() throws Exception {
        GetDataListener listener = new GetDataListener() {
            @Override public void onSuccess(DataResponse response) { result = response; }
            @Override public void onError(String message) { result = message; }
        };
        // The system property redirects the service's base URL to a path the server doesn't serve.
        // The call gets a failed response, and onError receives the server's message.
        System.setProperty("resource.base.url", server.getBaseUrl() + "missing/");
        new ResourceService().fetchResource(listener, ResourceStyle.SKY);
        assertEquals("Not found", awaitResult());

        // With the server stopped, the call gets no response at all, and onError receives an empty
        // string instead of a message.
        server.stop();
        result = null;
        new ResourceService().fetchResource(listener, ResourceStyle.SKY);
        assertEquals("", awaitResult());
    }
}
