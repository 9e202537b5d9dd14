/*
 * When the save flow proceeds, dismisses the loading dialog and opens PreviewAndShareActivity with
 * the saved path under the main URI key. It then finishes the collage activity, so Back does not
 * return to the editor.
 */
package com.pelbevex.photo.collage.activities;

import android.content.Intent;

import actions.ActionCallback;
import app.collage.AppConstants;

public final class OpenPreviewAction implements ActionCallback {
    public final CollageActivity.CollageSaveHolder owner;
    public final String path;

    public OpenPreviewAction(CollageActivity.CollageSaveHolder owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void onProceed() {
        var activity = owner.activity;
        activity.dismissLoadingDialog();
        Intent intent = new Intent(owner.activity, PreviewAndShareActivity.class);
        intent.putExtra(AppConstants.uriMainKey, path);
        activity.startActivity(intent);
        activity.finish();
    }
}
