/*
 * A plain image view with only the code constructor, so it is created in code rather than inflated
 * from XML.
 */
package drawing;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/** An image layer of the photo editor view (the photo, the cut-out body). */
public class EditorImageView extends AppCompatImageView {

    public EditorImageView(Context context) {
        super(context);
    }
}
