package photos;

/**
 * One picked photo as it travels between screens in JSON (SELECTED_PHOTOS, KEY_DATA_RESULT,
 * ORIGINAL_PHOTOS): its id and its file path.
 */
public class PhotoItem {
    public int id;
    public String path;

    public PhotoItem(int id, String path) {
        this.id = id;
        this.path = path;
    }
}
