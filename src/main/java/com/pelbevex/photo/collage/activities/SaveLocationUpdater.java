/*
 * A Runnable that, when run, sets the given text view to the app's output directory from
 * AppConstants.
 */
package com.pelbevex.photo.collage.activities;

import android.widget.TextView;

import app.collage.AppConstants;

public final class SaveLocationUpdater implements Runnable {
    public final TextView view;

    public SaveLocationUpdater(TextView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setText(AppConstants.outputDirectory);
    }
}
