// Stand-in for com.afollestad.materialdialogs.MaterialDialog (material-dialogs 0.9.x). The served
// AAR is built on the pre-androidx support library, which this build can't load, so this is a
// plain Dialog with the called members: a title, a custom view and two buttons whose callbacks run
// on click.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private final View customView;

    protected MaterialDialog(final Builder builder) {
        super(builder.context, builder.theme == Theme.DARK
                ? android.R.style.Theme_DeviceDefault_Dialog
                : android.R.style.Theme_DeviceDefault_Light_Dialog);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.title != null) {
            TextView title = new TextView(builder.context);
            title.setText(builder.title);
            if (builder.titleColor != 0) {
                title.setTextColor(builder.titleColor);
            }
            root.addView(title);
        }
        customView = builder.customViewRes != 0
                ? View.inflate(builder.context, builder.customViewRes, null) : null;
        if (customView != null) {
            root.addView(customView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        LinearLayout buttons = new LinearLayout(builder.context);
        addButton(buttons, builder.negativeText, builder.onNegative, DialogAction.NEGATIVE);
        addButton(buttons, builder.positiveText, builder.onPositive, DialogAction.POSITIVE);
        root.addView(buttons);
        setContentView(root);
    }

    private void addButton(LinearLayout row, CharSequence text, final SingleButtonCallback callback,
                           final DialogAction action) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        // Clicking only runs the callback; material-dialogs also dismisses the dialog after a
        // button click by default (autoDismiss), which this stub never does.
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
        });
        row.addView(button);
    }

    public View getCustomView() {
        return customView;
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected int titleColor;
        protected int customViewRes;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected Theme theme = Theme.LIGHT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public Builder titleColor(int color) {
            titleColor = color;
            return this;
        }

        /**
         * wrapInScrollView is ignored here, whereas material-dialogs wraps the custom view in a
         * ScrollView when it is true.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            customViewRes = layoutRes;
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
