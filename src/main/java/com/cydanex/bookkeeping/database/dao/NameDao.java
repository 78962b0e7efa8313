package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Names that the application keeps at hand (AccountingApplication.getNameList): the unique keys of
 * the products whose stock has gone below zero, which the inventory screens mark.
 */
public interface NameDao {

    /**
     * From the inventory view: opening stock, purchases and sale returns add, sales and purchase
     * returns take away; active rows only.
     */
    LiveData<List<String>> getNameList();
}
