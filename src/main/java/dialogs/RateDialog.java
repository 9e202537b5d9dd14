/*
 * Shows the rate layout in a borderless dialog and handles its two buttons. Submit first stores
 * is_rated_2 in the APP_EDITOR preferences, then builds a browsable VIEW intent for this package's
 * store page and opens it through the launcher when one was given, or as a plain activity start
 * otherwise. Any exception from the start is swallowed, and every click on either button ends by
 * dismissing the dialog.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;

import com.pelbevex.photo.collage.R;

import ads.nativead.AppOpenAdManager;

/**
 * The rate prompt as a dialog (the same job as RateActivity): submit remembers that the user
 * rated and opens the store page; later only closes it.
 */
public final class RateDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;
    /** Opens the store page and hears when the user comes back; without one it is just started. */
    public final ActivityResultLauncher<Intent> launcher;

    public RateDialog(Activity activity, ActivityResultLauncher<Intent> launcher) {
        super(activity);
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, since a window feature can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_rate);
        // Colour 0 is fully transparent, so only the layout's own shapes show around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The layout has a banner slot; GONE hides it here so it also takes no space.
        findViewById(R.id.bannerAdView).setVisibility(View.GONE);
        findViewById(R.id.textViewSubmit).setOnClickListener(this);
        findViewById(R.id.textViewLater).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.textViewSubmit) {
            // Written before the store is opened, so the flag is set even when no app can open the
            // link; mode 0 is MODE_PRIVATE.
            activity.getSharedPreferences("APP_EDITOR", 0).edit().putBoolean("is_rated_2", true).apply();
            // The link is built from the package name read at run time.
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            intent.addCategory("android.intent.category.BROWSABLE");
            try {
                if (launcher != null) {
                    // Cleared only on the launcher path, just before leaving for the store page.
                    AppOpenAdManager.enabled = false;
                    launcher.launch(intent);
                } else {
                    activity.startActivity(intent);
                }
            } catch (Exception ignored) {
                // No app can open the store page.
            }
        }
        // Reached for both buttons and after a failed start, so the dialog never stays open after
        // a click.
        dismiss();
    }
}
