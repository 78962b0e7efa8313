/*
 * Bundles one sales entity with its product-line entities and tax entities, so the three can be
 * passed around and copied as a unit.
 */
package com.cydanex.bookkeeping.models;

import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.List;

public class DemoModel implements Cloneable {

    private SalesEntity salesEntity;
    private List<SaleProductEntity> saleProductEntities;
    private List<TaxEntity> taxEntities;

    /**
     * Implementing Cloneable lets super.clone() succeed. It makes a shallow copy: the clone points
     * to the same SalesEntity and the same two lists, so adding to a list or editing the entity
     * through either object shows in both. Replace fields through setters on the clone to separate
     * them.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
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
