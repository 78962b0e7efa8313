/*
 * Declares insert, delete and read of a sale's discount row keyed by the sale's unique key, plus
 * filling in the organisation id.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.SaleDiscountEntity;

public interface SalesDiscountDao {

    long insert(SaleDiscountEntity saleDiscountEntity);

    void updateOrganisationId(long organisationId);

    void deleteSaleDiscount(String saleUniqueKey);

    SaleDiscountEntity getListSaleDiscountEntity(long orgId, String salesUniqueKey);

}
