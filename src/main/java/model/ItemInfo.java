/*
 * Three strings fixed at construction; nothing here checks or parses the addresses.
 */
package model;

/**
 * A resource item's name, thumbnail address and full-size data address.
 */
public final class ItemInfo {
    public final String name;
    public final String thumb;
    public final String data;

    public ItemInfo(String name, String thumb, String data) {
        this.name = name;
        this.thumb = thumb;
        this.data = data;
    }
}
