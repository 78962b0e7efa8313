/*
 * An empty public class that declares no fields, methods or constructors.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

public class InventoryDetailModel {

}
