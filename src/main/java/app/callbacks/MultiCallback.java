/*
 * Adapts one stored target to many callback interfaces, and each method casts target to the type
 * it needs: a creations screen, a view, a cursor processor, a database opener, an editor activity,
 * an intent, a billing listener and others. An instance is therefore usable only through the
 * interface whose method matches its target, and calling any other method throws
 * ClassCastException. The methods cover list refresh, hiding a view, recording dropped tasks,
 * segmentation results, purchase state, consent failure and crash report cleanup.
 */
package app.callbacks;

import android.animation.Animator;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.CollageActivity;
import com.pelbevex.photo.collage.activities.CreationActivity;
import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.activities.PurchaseActivity;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.io.File;
import java.util.List;

import ads.consent.ActionHandler;
import ads.consent.ConsentGatherer;
import app.billing.BillingHelper;
import callbacks.BitmapResultCallback;
import tasks.ErrorListener;
import com.huawei.hmf.tasks.OnFailureListener;
import logging.Logger;
import messaging.IntentCompleter;
import metrics.DropInfo;
import reports.QueuedReport;
import store.CursorProcessor;
import store.DatabaseOpener;
import sync.LockGuard;
import com.google.android.datatransport.Encoding;

public final class MultiCallback
        implements
        OnFailureListener,
        SwipeRefreshLayout.OnRefreshListener,
        BitmapResultCallback,
        YoYo.AnimatorCallback,
        LockGuard.CallbackSource,
        CursorProcessor.CursorCallback,
        Continuation,
        ConsentInformation.OnConsentInfoUpdateFailureListener,
        ErrorListener,
        PurchasesResponseListener,
        AcknowledgePurchaseResponseListener,
        BillingHelper.BillingCallback,
        com.applovin.impl.privacy.a.c_2.b_2,
        OnCompleteListener,
        com.huawei.hmf.tasks.OnCompleteListener {

    public final Object target;

    public MultiCallback(
            final Object target
    ) {

        this.target = target;
    }

    /**
     * Pulling the creations list down reads the folder again and ends the spinner.
     */
    @Override
    public void onRefresh() {

        final CreationActivity activity = (CreationActivity) target;
        activity.loadCreations();
        activity.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Once the animation ends, the target view is set to GONE, so it is removed from layout and
     * not just hidden.
     */
    @Override
    public void call(Animator animator) {

        ((View) target).setVisibility(View.GONE);
    }

    @Override
    public Object apply(Object value) {

        final CursorProcessor processor = (CursorProcessor) this.target;
        final Cursor cursor = (Cursor) value;
        final Encoding encoding = CursorProcessor.defaultEncoding;

        // Each row gives a position in column 0 and serialized task text in column 1. Every row is
        // recorded as dropped for reaching the retry limit, and nothing is returned.
        while (cursor.moveToNext()) {

            final int position = cursor.getInt(0);
            final String serializedTask = cursor.getString(1);
            processor.recordDropped(
                    position,
                    DropInfo.Reason.MAX_RETRIES_REACHED,
                    serializedTask
            );
        }

        return null;
    }

    @Override
    public Object execute() {

        return ((DatabaseOpener) this.target).open();
    }

    @Override
    public void onFailure(Exception e) {

        // target must be a CollageActivity. The toast appears before the loading dialog is
        // dismissed.
        final BaseCollageActivity activity = (CollageActivity) target;
        final int state = CollageActivity.currentState;
        Toast.makeText(activity, R.string.txt_not_detect_human, Toast.LENGTH_SHORT)
                .show();
        activity.dismissLoadingDialog();
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {

        final PhotoEditorActivityApp photoEditorActivityApp = (PhotoEditorActivityApp) target;

        photoEditorActivityApp
                .photoEditorView
                .setImageBody(bitmap);
        // Visibility 0 is View.VISIBLE, so the new body image is shown and its button marked as
        // selected.
        photoEditorActivityApp
                .photoEditorView
                .setBodyVisibility(0);
        photoEditorActivityApp
                .bodyStickerButton
                .setBackgroundResource(R.drawable.background_selected);
    }

    @Override
    public void onComplete(Task task) {
        // The intent is completed whether the task succeeded or failed, because task is never
        // inspected.
        Intent original = (Intent) target;
        IntentCompleter.complete(original);
    }

    /** The erase screen's segmentation ended, whatever its outcome. */
    @Override
    public void onComplete(com.huawei.hmf.tasks.Task task) {
        ((com.pelbevex.photo.collage.activities.EraseActivity) target).finishDetection();
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {

        final var activityNavigator = (BillingSetupListener) target;

        // Any PURCHASED entry switches the app to pro. A non-empty list with no purchased entry
        // leaves the pro status as it was, and only an empty list switches pro off. A null list
        // throws a NullPointerException here.
        final var size = list.size();
        final MainActivity mainActivity = activityNavigator.activity;

        if (size > 0) {

            for (Purchase purchase : (List<Purchase>) list) {

                boolean skipDelay = MainActivity.skipDelay;

                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // This may run once for each purchased entry; repeat calls just set the same
                    // value again.
                    mainActivity.setProVersion(true);
                }
            }

        } else {

            boolean skipDelay = MainActivity.skipDelay;
            mainActivity.setProVersion(false);
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(final BillingResult billingResult) {

        final PurchaseActivity mainPurchaseActivity = (PurchaseActivity) target;
        mainPurchaseActivity.subscriptionList.setVisibility(View.GONE);
        mainPurchaseActivity.premiumHelper.update(true);
    }

    @Override
    public final void onFlowCompleted(final com.applovin.impl.privacy.a.c_2.a_2 outcome) {

        // The outcome is passed to a static method of target's own class, with target as the first
        // argument.
        com.applovin.impl.privacy.a.c_2.d((com.applovin.impl.privacy.a.c_2) target, outcome);
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {

        // target is read as a CompleteListener but must also be an ActionHandler, which receives
        // the form error.
        final var onConsentGatheringCompleteListener = (ConsentGatherer.CompleteListener) this
                .target;

        ((ActionHandler) onConsentGatheringCompleteListener).onConsentFormResult(formError);
    }

    @Override
    public Object then(Task task) {

        boolean enqueued;
        // Returns Boolean true when the report was enqueued, even if deleting its file fails,
        // which only logs a warning. Returns false after logging the task's exception.
        if (task.isSuccessful()) {
            final QueuedReport result = (QueuedReport) task.getResult();
            final Logger logger = Logger.instance;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.getId());
            final File file = result.getFile();
            if (file.delete()) {
                logger.debug("Deleted report file: " + file.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.getException());
            enqueued = false;
        }
        return enqueued;
    }
}
