/*
 * Pairs a name identifier with an icon identifier, both plain ints set through the constructor.
 * There is no no-argument constructor, so instances come only from that constructor.
 */
package com.cydanex.bookkeeping.models;

public class DeviceCategoryModel {

    private int nameStringId;
    private int iconResourceId;

    public DeviceCategoryModel(int nameStringId, int iconResourceId) {
        this.nameStringId = nameStringId;
        this.iconResourceId = iconResourceId;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public int getNameStringId() {
        return nameStringId;
    }

    public void setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public void setNameStringId(int nameStringId) {
        this.nameStringId = nameStringId;
    }
}
