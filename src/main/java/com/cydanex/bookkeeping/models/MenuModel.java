/*
 * Describes one menu entry by four ints, a menu id, a string id, an icon id and a tint colour, all
 * set once in the constructor.
 */
package com.cydanex.bookkeeping.models;

@SuppressWarnings("unused")
public class MenuModel
{
    private int uniqueMenuId;
    private int nameStringId;
    private int iconResourceId;
    private int tintColor;

    /**
     * No setters exist, so the values passed here are the only ones the entry ever holds; none of
     * the ids is checked.
     */
    public MenuModel(int uniqueMenuId, int nameStringId, int iconResourceId, int tintColor)
    {
        this.uniqueMenuId = uniqueMenuId;
        this.nameStringId = nameStringId;
        this.iconResourceId = iconResourceId;
        this.tintColor = tintColor;
    }

    public int getUniqueMenuId()
    {
        return uniqueMenuId;
    }

    public int getNameStringId()
    {
        return nameStringId;
    }

    public int getIconResourceId()
    {
        return iconResourceId;
    }

    public int getTintColor()
    {
        return tintColor;
    }
}
