/*
 * An ActionCallback whose onFinish closes the RateActivity given to its constructor. It keeps no
 * other state, so each instance serves one screen.
 */
package com.pelbevex.photo.collage.activities;

import actions.ActionCallback;

public final class FinishCallback implements ActionCallback {
    public final RateActivity activity;

    public FinishCallback(RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        RateActivity rateActivity;
        rateActivity = this.activity;
        rateActivity.finish();

    }
}
