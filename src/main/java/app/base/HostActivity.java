package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that hosts a fragment, adapter or dialog of the app.
 */
public abstract class HostActivity extends AppCompatActivity {
}
