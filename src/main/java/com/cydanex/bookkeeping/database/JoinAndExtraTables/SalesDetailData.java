/*
 * Holds a sale with its client, tax, other-charge, round-off, discount and product records, as a
 * mutable holder with plain getters and setters and no logic of its own. Its seven fields are a
 * subset of those in SalesAllData, without ledger, payment, attachment or signature data. clone
 * returns a shallow copy.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.List;

/**
 * Cloneable lets the Object.clone call in clone copy the fields instead of throwing
 * CloneNotSupportedException.
 */
public class SalesDetailData implements Cloneable{
    private SalesEntity salesEntity;
    private ClientEntity clientEntity;
    private List<TaxEntity> taxEntities;
    private List<OtherChargeEntity> otherChargeEntities;
    private RoundOffEntity roundOffEntity;
    private DiscountEntity discountEntity;
    private List<SaleProductEntity> saleProductEntities;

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

    public List<SaleProductEntity> getSaleProductEntities() {
        return saleProductEntities;
    }

    public SalesEntity getSalesEntity() {
        return salesEntity;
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

    public void setSaleProductEntities(List<SaleProductEntity> saleProductEntities) {
        this.saleProductEntities = saleProductEntities;
    }

    public void setSalesEntity(SalesEntity salesEntity) {
        this.salesEntity = salesEntity;
    }

    public void setTaxEntities(List<TaxEntity> taxEntities) {
        this.taxEntities = taxEntities;
    }

    /**
     * The copy shares every entity and list with the original, so changing a list's contents
     * through one object shows through the other. To keep the copies apart, give one of them a new
     * list through its setter.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
