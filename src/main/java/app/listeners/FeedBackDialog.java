/*
 * Small feedback prompt whose OK button emails feedback through ActionClickListener action 0 and
 * whose cancel button just dismisses through BackClickListener action 0.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbevex.photo.collage.R;

public final class FeedBackDialog extends Dialog {
    /**
     * Read once in onCreate: 0 picks the light layout and any other value the dark one, so it must
     * be set before the dialog is first shown.
     */
    public int theme;
    public final Context context;
    public final String email;
    public final String subject;

    public FeedBackDialog(Context context, String subject) {
        super(context);
        this.theme = 0;
        this.context = context;
        this.email = "feedback@mail.example";
        this.subject = subject;
        this.theme = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Value 1 is FEATURE_NO_TITLE, which must be requested before setContentView.
        this.requestWindowFeature(1);
        if (this.theme == 0) {
            this.setContentView(R.layout.dialog_feedback);
        } else {
            this.setContentView(R.layout.dialog_feedback_dark);
        }
        TextView okButton = (TextView) this.findViewById(R.id.btn_ok);
        TextView cancelButton = (TextView) this.findViewById(R.id.btn_no);
        okButton.setOnClickListener(new ActionClickListener(this, 0));
        cancelButton.setOnClickListener(new BackClickListener(this, 0));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A transparent window background with full width and wrap-content height (-1, -2) lets
        // the layout's own shape show.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.getWindow().setLayout(-1, -2);
    }
}
