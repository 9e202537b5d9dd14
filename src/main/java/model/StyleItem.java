/*
 * Two address strings fixed at construction and stored as given.
 */
package model;

/**
 * One style of a downloaded list: url is its thumbnail, imageUrl the full image.
 */
public class StyleItem {
    public final String url;
    public final String imageUrl;

    public StyleItem(String url, String imageUrl) {
        this.url = url;
        this.imageUrl = imageUrl;
    }
}
