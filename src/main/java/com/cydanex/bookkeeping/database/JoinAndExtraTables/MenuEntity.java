/*
 * Describes one menu item: its name, a custom name, a unique id, group and sequence numbers, an
 * icon id and show/new flags. The full constructor sets everything except the custom name, and
 * some fields have setters while groupNo, iconId and menuName do not. Those three can only be set
 * through the constructor.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

public class MenuEntity {

    private String menuName = "";
    /**
     * Both names default to the empty string rather than null, so callers can read them without a
     * null check when they were not given.
     */
    private String customMenuName = "";

    private int menuUniqueId;

    private boolean isShow;
    private int groupNo;
    private int sequenceNo;
    private int iconId;
    private boolean isNew;


    /**
     * Sets every field except customMenuName, which keeps its empty-string default until
     * setCustomMenuName is called.
     */
    public MenuEntity(int menuUniqueId, int groupNo, boolean isNew, boolean isShow, int sequenceNo, int iconId, String menuName) {
        super();
        this.menuUniqueId = menuUniqueId;
        this.groupNo = groupNo;
        this.isNew = isNew;
        this.isShow = isShow;
        this.sequenceNo = sequenceNo;
        this.iconId = iconId;
        this.menuName = menuName;
    }


    /**
     * Leaves ids, group, sequence and icon at 0, both flags false and both names empty. groupNo,
     * iconId and menuName then stay at those values, because no setter exists for them.
     */
    public MenuEntity() {
    }

    public String getCustomMenuName() {
        return customMenuName;
    }

    public int getGroupNo() {
        return groupNo;
    }

    public int getIconId() {
        return iconId;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuUniqueId() {
        return menuUniqueId;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCustomMenuName(String customMenuName) {
        this.customMenuName = customMenuName;
    }

    public void setMenuUniqueId(int menuUniqueId) {
        this.menuUniqueId = menuUniqueId;
    }

    /**
     * The parameter is named aNew, so the assignment to isNew needs no this qualifier.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
