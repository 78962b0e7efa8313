package com.cydanex.bookkeeping.models;

/**
 * One row of an options list (backup, restore, export): its title, icon and the action code it stands for.
 */
public class BackupAndRestoreModel {
    private String title;
    private int icon;
    private int actionType;

    public BackupAndRestoreModel(String title, int icon, int actionType) {
        this.title = title;
        this.icon = icon;
        this.actionType = actionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
