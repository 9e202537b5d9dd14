// The material text field's clear-text end icon (a private part of the material library), as
// named by the branch of the app's ActionClickListener that served it: the field and the call
// that branch uses. Nothing in the app creates one.
package search;

import android.widget.EditText;

public class SearchPanel {
    public EditText searchInput;

    /**
     * Empty, where material's clear-text icon empties its field.
     */
    public void clearSearch() {
    }
}
