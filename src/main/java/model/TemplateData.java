/*
 * Holds fixed references to a title and a list; the list is shared, not copied, so changes to it
 * show here.
 */
package model;

import java.util.ArrayList;

import templates.TemplateFrame;

/**
 * One group of collage templates from the template list: its title and its templates.
 */
public final class TemplateData {
    public final String name;
    public final ArrayList<TemplateFrame> items;

    public TemplateData(String name, ArrayList<TemplateFrame> items) {
        this.name = name;
        this.items = items;
    }
}
