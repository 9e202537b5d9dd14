/*
 * Mutable folder data; photos starts empty and is filled by the caller in order.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder of the picker: its MediaStore bucket id and name, the path of its cover (newest)
 * photo and its photos, newest first.
 */
public class PhotoDirectory {
    public String id;
    public String name;
    public String coverPath;
    public List<Photo> photos = new ArrayList<>();

    public PhotoDirectory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * A new list of the photos' paths, so clearing it leaves the directory as it is.
     */
    public List<String> getPhotoPaths() {
        List<String> paths = new ArrayList<>(photos.size());
        for (Photo photo : photos) {
            // Kept in the same order as photos; an empty directory gives an empty list, not null.
            paths.add(photo.path);
        }
        return paths;
    }
}
