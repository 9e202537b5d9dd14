/*
 * Opens PreviewAndShareActivity for the creation at the stored position, passing its path and a
 * flag that marks it as one of the user's creations. Unlike the save flow, it does not finish the
 * current activity.
 */
package com.pelbevex.photo.collage.activities;

import android.content.Intent;

import actions.ActionCallback;
import app.collage.AppConstants;
import com.pelbevex.photo.collage.activities.CreationActivity.CreationItemHolder;
import creation.CreationItem;

public final class OpenPreviewAtIndexAction implements ActionCallback {
    public final CreationItemHolder owner;
    public final int position;

    public OpenPreviewAtIndexAction(CreationItemHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onProceed() {
        var activity = owner.activity;
        // The position must still be in range of the holder's items list when this runs, or get
        // throws.
        CreationItem item = (CreationItem) owner.items.get(position);

        Intent intent = new Intent(activity, PreviewAndShareActivity.class);
        intent.putExtra(AppConstants.uriMainKey, item.path);
        intent.putExtra(AppConstants.isMyCreationKey, true);
        activity.startActivity(intent);
    }
}
