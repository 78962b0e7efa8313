/*
 * Long-press callback for expandable lists, identifying the item by group and child position.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface ContextMenuClickCallBackExapandable {
    void onLongPressListenerExpandable(int groupPosition, int childPosition, int actionType, Object object);


}
