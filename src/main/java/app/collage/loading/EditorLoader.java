/*
 * Holds only the Listener interface; the private constructor keeps the class from being
 * instantiated.
 */
package app.collage.loading;

/** Loading of the editor's photo (tasks.PhotoLoadTask); Listener hears its steps. */
public final class EditorLoader {

    private EditorLoader() {
    }

    public interface Listener {
        void onStart();

        void onLoaded(android.graphics.Bitmap bitmap);

        void onError();

        void onFinish();
    }
}
