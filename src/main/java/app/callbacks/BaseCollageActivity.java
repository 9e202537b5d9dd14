/*
 * Shared base for collage screens. onCreate creates the app's working folders, sets the frame
 * cache paths, inflates the layout that the subclass gives through getLayoutId and wires the back
 * button. Subclasses also get helpers: running an action behind a runtime permission check, a 400
 * ms click debounce, a bottom-anchored exit dialog and one non-cancelable loading dialog. The exit
 * and loading dialogs are held in fields, so each show first dismisses the one already on screen.
 * pendingActions is cleared whenever a guarded action throws or a permission is permanently
 * denied.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pelbevex.photo.collage.R;
import com.android.billingclient.api.ProductDetails;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.base.HostActivity;
import app.billing.PremiumPrefs;
import app.billing.SubscriptionUtils;
import app.collage2.FrameCacheLoader;

public abstract class BaseCollageActivity extends HostActivity {
    /**
     * Permission sets for the two Android storage models. From API 33 images are read with
     * READ_MEDIA_IMAGES; below that the legacy external-storage permissions apply. The camera
     * variants add CAMERA.
     */
    public static final String[] storageCameraPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    public static final String[] mediaCameraPermissions = {"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"};
    public static final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public static final String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES"};
    public TextView titleView;
    public Dialog exitDialog;
    public PremiumPrefs dialogHelper;
    /**
     * Cleared by runWithPermissions and PermissionCallback when an action throws or a permission
     * is permanently refused.
     */
    public final ArrayList pendingActions = new ArrayList();
    public Dialog loadingDialog;
    /**
     * Starts at construction time, so a click within 400 ms of the activity being created also
     * counts as rapid.
     */
    public long lastClickTime = System.currentTimeMillis();
    public Animation clickAnimation;

    public abstract int getLayoutId();

    /**
     * Picks the permission set for the running SDK; for example, API 34 gives mediaPermissions and
     * API 30 gives storagePermissions.
     */
    public static String[] getRequiredPermissions() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 33) return mediaPermissions;
        return storagePermissions;
    }

    /**
     * Only a click that is not rapid moves lastClickTime forward. For taps at 0, 300 and 600 ms,
     * the second is rejected and the third accepted, because it is measured from 0 and not from
     * 300.
     */
    public final boolean isRapidClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 400L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Runs the action at once when every permission is already granted, which is always the case
     * below API 23, where no check is made. Otherwise Dexter asks the user, and PermissionCallback
     * runs the action later on the same thread.
     */
    public final void runWithPermissions(Callable action, String... permissions) {
        boolean denied = false;
        if (Build.VERSION.SDK_INT >= 23) {
            for (String perm : permissions) {
                // A non-zero result means the permission is not granted; one missing permission is
                // enough to send the whole set through Dexter.
                if (ContextCompat.checkSelfPermission(this, perm) != 0) {
                    denied = true;
                    break;
                }
            }
        }
        if (denied) {
            Dexter.withContext(this)
                    .withPermissions(permissions)
                    .withListener(new PermissionCallback(this, action))
                    .withErrorListener(new ServiceRegistrarCallback(0))
                    .onSameThread()
                    .check();
            return;
        }
        // Any exception from the action is swallowed and the queued pendingActions are discarded.
        try {
            action.call();
        } catch (Exception e) {
            pendingActions.clear();
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed, or when no loading dialog is
     * showing, so it can be called without knowing whether a dialog is up.
     */
    public final void dismissLoadingDialog() {
        if (isFinishing() || isDestroyed()) return;
        Dialog dlg = loadingDialog;
        if (dlg == null || !dlg.isShowing()) return;
        loadingDialog.dismiss();
    }

    /**
     * Builds a fresh exit dialog on every call, replacing any visible one. With showDiscardText
     * true, the discard button and the title get the discard wording; otherwise the layout's own
     * texts stay. The discard listener receives the same flag.
     */
    public final void showExitDialog(boolean showDiscardText) {
        if (exitDialog != null && exitDialog.isShowing()) exitDialog.dismiss();
        exitDialog = new Dialog(this, R.style.Theme_Dialog);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so neither a back press nor an outside touch closes it; only its buttons
        // can.
        exitDialog.setCancelable(false);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = exitDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        getWindow().setLayout(-1, -1);
        // Anchors the dialog at the bottom of the screen.
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        exitDialog.setContentView(R.layout.dialog_exit);
        TextView titleText = exitDialog.findViewById(R.id.textViewTittleExit);
        TextView cancelText = exitDialog.findViewById(R.id.textViewCancel);
        TextView discardText = exitDialog.findViewById(R.id.textViewDiscard);
        cancelText.setOnClickListener(new ActionClickListener(this, 0));
        if (showDiscardText) {
            discardText.setText(getString(R.string.extit_dialog_per_discard));
            titleText.setText(getString(R.string.dialog_exit_title));
        }
        discardText.setOnClickListener(new ExitDialogClickListener(this, showDiscardText));
        exitDialog.show();
    }

    /**
     * Replaces any showing loading dialog with a new non-cancelable one, so only one is tracked at
     * a time; nothing is shown once the activity is finishing or destroyed.
     */
    public final void showLoadingDialog() {
        if (isFinishing() || isDestroyed()) return;
        Dialog dlg = loadingDialog;
        if (dlg != null && dlg.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        loadingDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ProductDetails> productDetails = SubscriptionUtils.cachedProducts;
        dialogHelper = new PremiumPrefs(this);
        // Creates each working folder under the app's internal files directory if it is not there
        // yet.
        String[] dirs = {"/Magic", "/Background", "/Frame", "/Sky", "/MyCreative"};
        for (int i = 0; i < 5; i++) {
            String name = dirs[i];
            String path = getFilesDir() + name;
            File f2 = new File(path);
            if (!f2.exists()) {
                f2.mkdirs();
            }
        }
        Context appCtx = getApplicationContext();
        String rootDir = FrameCacheLoader.rootDir;
        StringBuilder sb = new StringBuilder();
        // When getExternalCacheDir returns null, append writes the text null, which gives
        // null/FrameCollage/.
        File cacheDir = appCtx.getExternalCacheDir();
        FrameCacheLoader.rootDir = sb.append(
                cacheDir != null ? cacheDir.getPath() : null).append("/FrameCollage/").toString();
        // Built from rootDir, so it must come after the line above; for example,
        // /cache/FrameCollage/ gives /cache/FrameCollage//extracts//FrameCollage/.
        FrameCacheLoader.cacheDir = new StringBuilder().append(FrameCacheLoader.rootDir).append("/extracts//FrameCollage/").toString();
        // The layout comes from the subclass, and the view lookups below need it inflated first.
        setContentView(getLayoutId());
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.gps_button_animation);
        ImageView buttonBack = findViewById(R.id.im_back);
        titleView = findViewById(R.id.tv_title);
        // Layouts without an im_back view get no back handler.
        if (buttonBack != null) {
            buttonBack.setOnClickListener(new DispatchClickListener(this, 0));
        }
    }
}
