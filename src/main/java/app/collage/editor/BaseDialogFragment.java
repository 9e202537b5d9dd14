/*
 * Base for the full-screen editor dialogs. On attach it takes the host BaseCollageActivity as
 * listener, and on start it stretches the dialog window to match the parent with the app
 * background colour. When its view is destroyed it drops a shared native ad tag. Subclasses call
 * isDoubleClick to drop repeated taps, and showSafely and dismissSafely to show and close without
 * failing after state is saved.
 */
package app.collage.editor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.nativead.NativeAdManager;
import app.callbacks.BaseCollageActivity;
import com.pelbevex.photo.collage.R;
import compat.ColorResourceUtils;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Set once in onAttach by casting the context, so it stays null before attach, and a host that
     * is not a BaseCollageActivity throws ClassCastException.
     */
    public BaseCollageActivity listener;
    /**
     * Starts at construction time, so a click within 400 ms of creating the dialog already counts
     * as a double click.
     */
    public long lastClickTime = System.currentTimeMillis();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (listener == null) {
            listener = (BaseCollageActivity) context;
        }
    }

    @Override
    public final void onDestroyView() {
        // Each of these dialogs removes the "TAG_FUNCTION_ADS" entry from the shared ad tag map
        // when its view goes away.
        if (NativeAdManager.adTags.size() > 0 && NativeAdManager.adTags.containsKey("TAG_FUNCTION_ADS")) {
            NativeAdManager.adTags.remove("TAG_FUNCTION_ADS");
        }
        Dialog dialog = getDialog();
        // Runs before super.onDestroyView(), so the dialog holds no dismiss message by then.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ColorResourceUtils.getColor(requireContext(), R.color.background_color)));
        }
    }

    // True when called again within 400 ms of the last accepted click.
    public boolean isDoubleClick() {
        long t = System.currentTimeMillis();
        if (t - lastClickTime < 400) return true;
        // Only accepted clicks move the timestamp: with taps at 0, 300 and 500 ms, the one at 300
        // is rejected and the one at 500 is accepted, since 500 - 0 >= 400.
        lastClickTime = t;
        return false;
    }

    public final void dismissSafely() {
        this.dismissAllowingStateLoss();
    }

    public final void showSafely(FragmentManager fragmentManager, String str) {
        // Showing is skipped entirely after state is saved or the manager is destroyed; otherwise
        // the fragment is added under the tag and committed even if state could be lost.
        if (fragmentManager.isStateSaved() || fragmentManager.isDestroyed()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, str);
        transaction.commitAllowingStateLoss();
    }
}
