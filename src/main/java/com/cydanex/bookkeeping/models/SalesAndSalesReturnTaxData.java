/*
 * Groups a sale record, an account record, the sale's product lines and its tax records into one
 * holder that clone can duplicate. Fields are only read and replaced through accessors, and
 * nothing here checks that the lists belong to the given sale.
 */
package com.cydanex.bookkeeping.models;

import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.List;

public class SalesAndSalesReturnTaxData implements Cloneable {
    private AccountsEntity salesAccountEntity;
    private List<SaleProductEntity> saleProductEntities;
    private List<TaxEntity> taxEntities;
    private SalesEntity salesEntity;

    /**
     * Object.clone makes a shallow copy, so the clone points at the same entity objects and the
     * same list instances. Adding to or editing a list through one copy is therefore visible in
     * the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    public List<SaleProductEntity> getSaleProductEntities() {
        return saleProductEntities;
    }

    public AccountsEntity getSalesAccountEntity() {
        return salesAccountEntity;
    }

    public SalesEntity getSalesEntity() {
        return salesEntity;
    }

    public List<TaxEntity> getTaxEntities() {
        return taxEntities;
    }

    public void setSaleProductEntities(List<SaleProductEntity> saleProductEntities) {
        this.saleProductEntities = saleProductEntities;
    }

    public void setSalesAccountEntity(AccountsEntity salesAccountEntity) {
        this.salesAccountEntity = salesAccountEntity;
    }

    public void setSalesEntity(SalesEntity salesEntity) {
        this.salesEntity = salesEntity;
    }

    public void setTaxEntities(List<TaxEntity> taxEntities) {
        this.taxEntities = taxEntities;
    }


}
