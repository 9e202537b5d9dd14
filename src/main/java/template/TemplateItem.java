/*
 * An immutable cell description. TemplateAdapter creates only type 2 cells, whose value indexes
 * TemplateData.items.
 */
package template;

/**
 * A cell of a template page: type 2 is a template, value its position in the group.
 */
public final class TemplateItem {
    public final int type;
    public final int value;

    public TemplateItem(int type, int value) {
        this.type = type;
        this.value = value;
    }
}
