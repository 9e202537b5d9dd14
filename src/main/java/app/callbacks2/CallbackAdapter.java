/*
 * Adapts one wrapped target object to several callback interfaces: IME content commits, template
 * picker clicks, loaded bitmaps, background colour picks, a guarded execute call and a listener
 * invoke. Each callback method casts the shared target to the type it needs, so an instance only
 * works for the interface it was created for; any other call fails with a ClassCastException. The
 * content path copies the IME extras, builds a ContentInfoCompat and hands it to the view's
 * receive-content handling. The click path debounces, filters by host activity and item type, then
 * serializes the selected frame with Gson and passes it to an interstitial ad call that carries a
 * template callback.
 */
package app.callbacks2;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import ads.consent.AdUnitConfig;
import ads.nativead.InterstitialAdManager;
import app.callbacks.PurchaseAndBitmapListener;
import app.callbacks.TemplateMagicPickerCallback;
import app.collage.ShareUtils;
import app.collage.editor.BackgroundEditorFragment;
import app.collage.listener.BitmapCallback;
import app.collage.listener.ValueReceiver;
import templates.MagicFrameItem;
import app.magic.MagicListItem;
import app.magic.MagicPickerFragment;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.CollageActivity;
import com.pelbevex.photo.collage.activities.TemplateAllMagicActivity;
import com.applovin.exoplayer2.l.p;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import com.google.gson.Gson;
import network.NetworkUtil;
import sync.LockGuard;

import java.util.ArrayList;

public final class CallbackAdapter implements InputConnectionCompat.OnCommitContentListener, BitmapCallback, ValueReceiver, p.a_2, LockGuard.CallbackSource {
    /**
     * The only state; its runtime type decides which of the interface methods can be called
     * safely.
     */
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat request, int flags, Bundle bundle) {
        // The target must be the View that receives the committed content.
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean committed = false;
        // Flag bit 1 asks for read permission on the content before it is handed on.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                // If the permission request throws, the method returns false and the content is
                // not passed to the view.
                request.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return committed;
            }
            // On API 25 and later the platform InputContentInfo is stored in the extras so
            // receivers can reach it.
            InputContentInfo inputContentInfo = (InputContentInfo) request.unwrap();
            // The caller's bundle is copied rather than changed; a null bundle becomes a new empty
            // one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        InputContentInfoCompat impl = request;
        // The clip holds exactly one item, the content URI, labelled with the request's
        // description.
        ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part of the payload that was not consumed, so null
        // means the view took everything and the commit counts as done; any leftover returns
        // false.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            committed = true;
        }
        return committed;
    }

    @Override // app.collage.listener.ValueReceiver
    public final void onTemplateItemClick(int position) {
        MagicPickerFragment fragment = (MagicPickerFragment) this.target;
        int tag = MagicPickerFragment.TAG;
        fragment.getClass();
        // Clicks within 400 ms of the last accepted click are dropped, and lastClickTime moves
        // only on accepted clicks: clicks at 0, 300 and 500 ms give 0 accepted, 300 dropped (300 <
        // 400) and 500 accepted (500 - 0 = 500).
        long currentTimeMillis = System.currentTimeMillis();
        boolean doubleClick;
        if (currentTimeMillis - fragment.lastClickTime < 400) {
            doubleClick = true;
        } else {
            fragment.lastClickTime = currentTimeMillis;
            doubleClick = false;
        }
        if (doubleClick) {
            return;
        }
        if (fragment.getActivity() != null) {
            // Clicks do nothing unless the host activity is a TemplateAllMagicActivity.
            if (fragment.getActivity() instanceof TemplateAllMagicActivity) {
                // position must be a valid index into fragment.items, or get throws.
                MagicListItem item = fragment.items.get(position);
                // Only items of type 2 go on; every other type is ignored.
                if (item.type == 2) {
                    PurchaseAndBitmapListener listener = fragment.callback;
                    if (listener != null) {
                        MagicFrameItem magicItem = fragment.magicItem;
                        // The listener's owner must be the TemplateAllMagicActivity that shows the
                        // ad.
                        TemplateAllMagicActivity activity = (TemplateAllMagicActivity) listener.owner;
                        int defaultPosition = TemplateAllMagicActivity.DEFAULT_POSITION;
                        activity.getClass();
                        if (magicItem != null) {
                            // Nothing happens when no frame item is selected; without a network
                            // only a toast is shown.
                            if (NetworkUtil.isNetworkAvailable(activity)) {
                                Gson parser = new Gson();
                                // The frame item travels to the callback as a JSON string together
                                // with the clicked item's position.
                                String json = parser.toJson(magicItem, MagicFrameItem.class);
                                ArrayList<AdUnitConfig> adUnits = InterstitialAdManager.adList;
                                // The template callback is passed to showAdWithRetry with the
                                // argument 30000, and the method returns so the toast below is
                                // skipped.
                                InterstitialAdManager.showAdWithRetry(new TemplateMagicPickerCallback(activity, json, item.position), 30000);
                                return;
                            }
                            ShareUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.can_not_connect_internet));
                        }
                    }
                }
            }
        }
    }

    @Override // app.collage.listener.BitmapCallback
    public final void onBitmap(Bitmap bitmap) {
        // The target must be a CollageActivity.BitmapLoadCallback.
        CollageActivity.BitmapLoadCallback holder = (CollageActivity.BitmapLoadCallback) this.target;
        holder.getClass();
        // Null or recycled bitmaps are ignored. Exceptions from setSelectedBitmap are printed and
        // swallowed, so they never leave this callback.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                // The bitmap goes to the collage view of the enclosing CollageActivity instance,
                // with false as the second argument.
                holder.this$0.collageView.setSelectedBitmap(bitmap, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // app.collage.listener.ValueReceiver
    public final void onColorChanged(int color) {
        BackgroundEditorFragment fragment = (BackgroundEditorFragment) this.target;
        Bitmap bitmap = BackgroundEditorFragment.cachedBitmap;
        // Keep-background is switched off and the handled sticker cleared before the colour is
        // applied.
        fragment.setKeepBackground(false);
        fragment.photoEditorView.setHandlingSticker(null);
        // The image background is set to transparent before the colour is set, so the new colour
        // is what shows.
        fragment.photoEditorView.setImageBackgroundResource(R.color.transparent);
        fragment.photoEditorView.setBgBackgroundColor(color);
    }

    @Override // sync.LockGuard.CallbackSource
    public final Object execute() {
        ((r7.i_2) this.target).i.a();
        return null;
    }

    @Override // com.applovin.exoplayer2.l.p.a_2
    public final void invoke(Object obj) {
        // Passes the target and the incoming object, cast to their expected types, to a static
        // helper.
        com.applovin.exoplayer2.a.a_2.c0((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.a.b_2) obj);
    }
}
