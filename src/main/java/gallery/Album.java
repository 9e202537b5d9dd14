/*
 * Plain data filled in by the caller; name starts empty rather than null, and each add to photoIds
 * needs a matching add to orientations.
 */
package gallery;

import java.util.ArrayList;
import java.util.List;

/** One MediaStore bucket: its photos' ids and orientations in parallel, and its grid items. */
public class Album {
    public int bucketId;
    public String name = "";
    public int coverPhotoId;
    public List<Integer> photoIds = new ArrayList<>();
    public List<Integer> orientations = new ArrayList<>();
    public List<GalleryItem> items = new ArrayList<>();
}
