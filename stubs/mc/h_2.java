package mc;

import android.content.Intent;

/**
 * Smallest declaration of a messaging-library internal that a library branch of the app's
 * ForwardingCallback names: told an intent's work is done. Belongs to no job of the app.
 */
public interface h_2 {
    void a(Intent intent);
}
