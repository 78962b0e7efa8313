/*
 * Declares the operations on DiscountEntity rows: insert, delete by entity, by ledger key (one or
 * many) or by parent key, org id backfill and a lookup by ledger key.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.DiscountEntity;

import java.util.List;

public interface DiscountDao {

    long insertDiscount(DiscountEntity discountEntity);

    void deleteDiscount(DiscountEntity discountEntity);

    void deleteAllDiscountByUniqueKeyLedger(String uniqueKeyLedger);

    void deleteAllDiscountByUniqueKeyLedgerBulk(List<String> uniqueKeyLedgers);

    void deleteDiscountByParentKey(String uniqueKeyOtherTable);

    void updateOrganisationId(long orgId);

    DiscountEntity getDiscountByUniqueFKLedger(String uniqueKeyLedger);

}
