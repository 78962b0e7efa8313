/*
 * Holds one private SalesEntity field and declares no constructor, getter or setter.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.SalesEntity;

public class SalesOrderClientProduct {
    private SalesEntity salesEntity;
}
