/*
 * Reports a menu click by the clicked item's id.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface MenuEventClick {
    void onItemClick(int itemId);

}
