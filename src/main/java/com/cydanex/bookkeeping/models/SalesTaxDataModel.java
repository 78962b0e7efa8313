/*
 * Bundles a sale record with its product lines and tax records so they can travel together and be
 * copied with clone. It has the same shape as SalesAndSalesReturnTaxData without the account
 * field.
 */
package com.cydanex.bookkeeping.models;

import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.List;

public class SalesTaxDataModel implements Cloneable {
    private SalesEntity salesEntity;
    private List<SaleProductEntity> saleProductEntities;
    private List<TaxEntity> taxEntities;

    /**
     * Both copies from this shallow Object.clone share the sale entity and both lists. If the
     * original must stay intact, give the copy a new list before changing it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    public List<SaleProductEntity> getSaleProductEntities() {
        return saleProductEntities;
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

    public void setSalesEntity(SalesEntity salesEntity) {
        this.salesEntity = salesEntity;
    }

    public void setTaxEntities(List<TaxEntity> taxEntities) {
        this.taxEntities = taxEntities;
    }


}
