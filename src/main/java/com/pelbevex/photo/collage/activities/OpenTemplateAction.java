/*
 * Serialises the chosen template, opens TemplateActivity with it and its list position, and
 * finishes the template list screen.
 */
package com.pelbevex.photo.collage.activities;

import android.content.Intent;

import actions.ActionCallback;
import json.GsonParser;
import model.TemplateData;

public final class OpenTemplateAction implements ActionCallback {
    public final TemplateCollageActivity activity;
    public final TemplateData template;
    public final int position;

    public OpenTemplateAction(TemplateCollageActivity activity, TemplateData template, int position) {
        this.activity = activity;
        this.template = template;
        this.position = position;
    }

    @Override
    public final void onProceed() {
        // The template travels as a JSON string. The receiving activity must turn "DATA_COLLAGE"
        // back into TemplateData and read the index from "POS_DATA_COLLAGE", an int extra.
        String json = new GsonParser().toJson(template, TemplateData.class);
        Intent intent = new Intent(activity, TemplateActivity.class);
        intent.putExtra("DATA_COLLAGE", json);
        intent.putExtra("POS_DATA_COLLAGE", position);
        activity.startActivity(intent);
        activity.finish();
    }
}
