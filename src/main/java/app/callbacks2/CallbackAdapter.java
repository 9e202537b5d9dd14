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
import o0.a0_2;
import app.callbacks2.g_2;
import app.callbacks2.l_2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The single target field is cast to a different type in each callback, so whoever builds this
 * adapter must pass the type that the method it will trigger expects, or that method throws
 * ClassCastException.
 */
public final class CallbackAdapter implements g_2, BitmapCallback, ValueReceiver, m3.a_2.d_2, p.a_2, t7.b_2.a_2, gc.a_2.a_3 {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * Returns true only when the view took the whole payload. A failed permission request returns
     * false before the view is touched.
     */
    public final boolean a(l_2 request, int flags, Bundle bundle) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean committed = false;
        // Flag bit 1 asks for read permission on the content before it is handed on.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                request.a.b();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return committed;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) request.a.e();
            // The caller's bundle is copied rather than changed, so the added extra never shows up
            // in a bundle the caller still holds. A null bundle gets a new empty one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        l_2.c_2 impl = request.a;
        ClipData clipData = new ClipData(impl.d(), new ClipData.Item(impl.a()));
        o0.c_2.b_2 builder;
        // API 31 and above uses one builder and older levels the other. Both get the same clip and
        // the same second argument, so the payload is the same either way.
        if (sdkInt >= 31) {
            builder = new o0.c_2.a_2(clipData, 2);
        } else {
            builder = new o0.c_2.c_3(clipData, 2);
        }
        builder.a(impl.c());
        builder.setExtras(bundle);
        // A null result means nothing was left over. Any returned remainder counts as not
        // committed.
        if (a0_2.m(view, builder.build()) == null) {
            committed = true;
        }
        return committed;
    }

    @Override // app.collage.listener.ValueReceiver
    public final void onTemplateItemClick(int position) {
        MagicPickerFragment fragment = (MagicPickerFragment) this.target;
        int tag = MagicPickerFragment.TAG;
        fragment.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        boolean doubleClick;
        // Taps within 400 ms of the last accepted tap are dropped, and only accepted taps move
        // lastClickTime. With taps at 0, 300 and 600 ms, the first and third are handled and the
        // second is dropped.
        if (currentTimeMillis - fragment.lastClickTime < 400) {
            doubleClick = true;
        } else {
            fragment.lastClickTime = currentTimeMillis;
            doubleClick = false;
        }
        if (doubleClick) {
            return;
        }
        if (fragment.B() != null) {
            if (fragment.B() instanceof TemplateAllMagicActivity) {
                MagicListItem item = fragment.items.get(position);
                // Only type 2 items, and only inside TemplateAllMagicActivity, get past here.
                // Every other case returns without doing anything.
                if (item.type == 2) {
                    PurchaseAndBitmapListener listener = fragment.callback;
                    if (listener != null) {
                        MagicFrameItem magicItem = fragment.magicItem;
                        TemplateAllMagicActivity activity = (TemplateAllMagicActivity) listener.owner;
                        int defaultPosition = TemplateAllMagicActivity.DEFAULT_POSITION;
                        activity.getClass();
                        if (magicItem != null) {
                            // The frame item is turned into JSON and passed with the item's
                            // position to the callback given to showAdWithRetry. When the check
                            // fails, only the toast is shown.
                            if (e8.p.j(activity)) {
                                sc.h_2 parser = new sc.h_2();
                                String json = parser.h(magicItem, MagicFrameItem.class);
                                ArrayList<AdUnitConfig> adUnits = InterstitialAdManager.adList;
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
        CollageActivity.BitmapLoadCallback holder = (CollageActivity.BitmapLoadCallback) this.target;
        holder.getClass();
        // Null or recycled bitmaps are ignored. Exceptions from setSelectedBitmap are printed and
        // swallowed, so they never leave this callback.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                holder.this$0.collageView.setSelectedBitmap(bitmap, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // gc.a_2.a_3
    public final void e(gc.b_2 provider) {
        lb.a_2 core = (lb.a_2) this.target;
        core.getClass();
        e8.p logger = e8.p.a;
        logger.f("AnalyticsConnector now available.");
        gb.a_2 connector = (gb.a_2) provider.get();
        k5.b_2 wrapper = new k5.b_2(connector);
        lb.b_2 listener = new lb.b_2();
        // Registration is tried under "clx" first and under "crash" only if that returns null. If
        // both return null, no handlers are attached and only the warning is logged.
        gb.b_2 registration = connector.f("clx", listener);
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            registration = connector.f("crash", listener);
            if (registration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (registration != null) {
            logger.f("Registered Firebase Analytics listener.");
            nb.d_2 manager = new nb.d_2();
            nb.c_2 timer = new nb.c_2(wrapper, TimeUnit.MILLISECONDS);
            // Handlers are copied into the manager, and the same manager and timer are given to
            // both listener and core, all under the lock on core. Code that also locks core sees
            // either none or all of these fields set.
            synchronized (core) {
                for (ob.a_2 handler : (ArrayList<ob.a_2>) core.c) {
                    manager.c(handler);
                }
                listener.b = manager;
                listener.a = timer;
                core.b = manager;
                core.a = timer;
            }
        } else {
            logger.m("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override // m3.a_2.d_2
    public final void f(int color) {
        BackgroundEditorFragment fragment = (BackgroundEditorFragment) this.target;
        Bitmap bitmap = BackgroundEditorFragment.cachedBitmap;
        // The keep flag, the handled sticker and the image resource are all cleared first, so only
        // the chosen color remains as the background.
        fragment.setKeepBackground(false);
        fragment.photoEditorView.setHandlingSticker(null);
        fragment.photoEditorView.setImageBackgroundResource(R.color.transparent);
        fragment.photoEditorView.setBgBackgroundColor(color);
    }

    @Override // t7.b_2.a_2
    public final Object g() {
        ((r7.i_2) this.target).i.a();
        return null;
    }

    @Override // com.applovin.exoplayer2.l.p.a_2
    public final void invoke(Object obj) {
        com.applovin.exoplayer2.a.a_2.c0((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.a.b_2) obj);
    }
}
