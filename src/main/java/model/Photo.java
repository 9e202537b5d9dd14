/*
 * Adds no state of its own and passes the id and path to PhotoItem unchanged.
 */
package model;

import photos.PhotoItem;

/**
 * A photo of the picker grid or of its selection. The id is the MediaStore id for a grid photo
 * and the index in the selection for a selected one.
 */
public class Photo extends PhotoItem {

    public Photo(int id, String path) {
        super(id, path);
    }
}
