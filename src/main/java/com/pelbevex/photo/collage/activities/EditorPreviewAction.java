/*
 * Callback run after the editor has saved its photo and the interstitial step is over; it opens
 * PreviewAndShareActivity with the saved path.
 */
package com.pelbevex.photo.collage.activities;

import android.content.Intent;

import actions.ActionCallback;
import app.collage.AppConstants;

/**
 * After the editor saved its photo and the interstitial step is over, opens PreviewAndShareActivity
 * with the saved path under uriMainKey.
 */
public final class EditorPreviewAction implements ActionCallback {
    public final PhotoEditorActivityApp activity;
    public final String path;

    public EditorPreviewAction(PhotoEditorActivityApp activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onProceed() {
        // The path travels as a plain string extra under AppConstants.uriMainKey, the same key
        // TemplateActivity.save uses.
        Intent intent = new Intent(activity, PreviewAndShareActivity.class);
        intent.putExtra(AppConstants.uriMainKey, path);
        activity.startActivity(intent);
    }
}
