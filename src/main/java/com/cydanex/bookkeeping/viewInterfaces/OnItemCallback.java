/*
 * Generic item click callback passing an action code and an untyped payload.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface OnItemCallback {
    void onItemClick(int action, Object object);
}
