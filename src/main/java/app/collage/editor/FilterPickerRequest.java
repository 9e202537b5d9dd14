/*
 * Holds the FilterFragment that asked for its own photo, for the permission check to reach.
 */
package app.collage.editor;

/**
 * The filter editor's "own photo" request, handed to the permission check with FilterPickerCall.
 */
public final class FilterPickerRequest {
    public final FilterFragment owner;

    public FilterPickerRequest(FilterFragment owner) {
        this.owner = owner;
    }
}
