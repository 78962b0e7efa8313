/*
 * Groups the data of one sales return into a mutable holder: the SalesReturnEntity, its client,
 * two product lists, taxes, other charges, a discount and a round-off. Every member except clone
 * is a plain getter or setter. No field is initialised, so each getter returns null until its
 * setter has run.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.ReturnProductsModel;

import java.util.List;

public class SalesReturnDetailData implements Cloneable {
    private SalesReturnEntity salesReturnEntity;

    private ClientEntity clientEntity;

    /**
     * Holds ReturnProductsModel rows, while saleProductReturnEntities holds
     * SaleReturnProductEntity rows; nothing here ties the two lists together or keeps them the
     * same length or order.
     */
    private List<ReturnProductsModel> saleProductEntities;

    private List<SaleReturnProductEntity> saleProductReturnEntities;

    private List<TaxEntity> taxEntities;

    private RoundOffEntity roundOffEntity;

    private List<OtherChargeEntity> otherChargeEntities;

    private DiscountEntity discountEntity;


    /**
     * Shallow copy from Object.clone, allowed because of Cloneable: the clone shares every list
     * and entity with the original. To edit one copy independently, pass a new list to its setter
     * instead of changing the shared list.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public ClientEntity getClientEntity() {
        return clientEntity;
    }

    public DiscountEntity getDiscountEntity() {
        return discountEntity;
    }

    public List<OtherChargeEntity> getOtherChargeEntities() {
        return otherChargeEntities;
    }

    public RoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
    }

    public List<ReturnProductsModel> getSaleProductEntities() {
        return saleProductEntities;
    }

    public List<SaleReturnProductEntity> getSaleProductReturnEntities() {
        return saleProductReturnEntities;
    }

    public SalesReturnEntity getSalesReturnEntity() {
        return salesReturnEntity;
    }

    public List<TaxEntity> getTaxEntities() {
        return taxEntities;
    }

    public void setClientEntity(ClientEntity clientEntity) {
        this.clientEntity = clientEntity;
    }

    public void setDiscountEntity(DiscountEntity discountEntity) {
        this.discountEntity = discountEntity;
    }

    public void setOtherChargeEntities(List<OtherChargeEntity> otherChargeEntities) {
        this.otherChargeEntities = otherChargeEntities;
    }

    public void setRoundOffEntity(RoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }

    /**
     * Stores the caller's list reference, so items the caller adds to that list later also show
     * through getSaleProductEntities.
     */
    public void setSaleProductEntities(List<ReturnProductsModel> saleProductEntities) {
        this.saleProductEntities = saleProductEntities;
    }

    public void setSaleProductReturnEntities(List<SaleReturnProductEntity> saleProductReturnEntities) {
        this.saleProductReturnEntities = saleProductReturnEntities;
    }

    public void setSalesReturnEntity(SalesReturnEntity salesReturnEntity) {
        this.salesReturnEntity = salesReturnEntity;
    }

    public void setTaxEntities(List<TaxEntity> taxEntities) {
        this.taxEntities = taxEntities;
    }
}
