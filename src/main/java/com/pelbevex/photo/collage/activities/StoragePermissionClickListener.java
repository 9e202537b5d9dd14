/*
 * On click, passes a MultiActionCallable built with mode 0, together with the required permission
 * list from BaseCollageActivity, to the collage activity's runWithPermissions.
 */
package com.pelbevex.photo.collage.activities;

import android.view.View;

import app.callbacks.BaseCollageActivity;
import app.callbacks.MultiActionCallable;

import com.pelbevex.photo.collage.R;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final CollageActivity activity;

    public StoragePermissionClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CollageActivity collageActivity = activity;
        MultiActionCallable callable = new MultiActionCallable(this, 0);
        String text = collageActivity.getString(R.string.dialog_permission_storage);
        collageActivity.runWithPermissions(callable, BaseCollageActivity.getRequiredPermissions());
    }
}
