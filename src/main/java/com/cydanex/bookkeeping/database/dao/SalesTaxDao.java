/*
 * Declares the Room operations on sale tax rows: insert, delete and list by sale key, and
 * organisation id backfill.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.SaleTaxEntity;

import java.util.List;

public interface SalesTaxDao {

    public long insert(SaleTaxEntity payment);

    void deleteSalesTaxEntity(String uniqueKeyFKSales);

    void updateOrganisationId(long organizationId);

    List<SaleTaxEntity> getListSaleTaxEntity(String uniqueKeyFKSales);

}
