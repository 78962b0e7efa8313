/*
 * Click callback carrying position, action type and payload; long-press is optional and does
 * nothing unless overridden.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface ContextMenuClickCallBack {
        void onItemClick(int position, int actionType, Object object);

        default void onLongPressListener(int position, int actionType, Object object) {

        }
    }
