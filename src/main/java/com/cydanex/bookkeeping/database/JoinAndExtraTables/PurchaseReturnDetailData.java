/*
 * Bundles the parts of a purchase return: the return record, client, round-off, taxes, other
 * charges, discount, account and two product lists. Every field is private with a plain getter and
 * setter, and nothing is computed here. clone is shallow, so a cloned object shares all entity and
 * list references with the one it came from.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.ReturnProductsModel;

import java.util.List;

public class PurchaseReturnDetailData implements Cloneable {


    private PurchaseReturnEntity purchaseReturnEntity;
    private ClientEntity clientEntity;
    private RoundOffEntity roundOffEntity;
    private List<TaxEntity> taxEntities;
    private List<OtherChargeEntity> otherChargeEntities;
    private DiscountEntity discountEntity;

    /**
     * The accessors for this field use the name Accounts, whereas PurchaseReturnAllData uses
     * Account for the same kind of value, so callers moving data between the two classes must pair
     * them by hand.
     */
    private AccountsEntity purchaseAccountsEntity;
    /**
     * Despite the field name, this list holds ReturnProductsModel objects, while
     * PurchaseReturnProductEntity rows are kept separately in purchaseReturnProductEntities; this
     * class never syncs the two lists.
     */
    private List<ReturnProductsModel> purchaseProductEntities;
    private List<PurchaseReturnProductEntity> purchaseReturnProductEntities;

    /**
     * Returns Object, so callers must cast the result. CloneNotSupportedException is declared but
     * will not be thrown here, because the class implements Cloneable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public RoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
    }

    public void setRoundOffEntity(RoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }

    public ClientEntity getClientEntity() {
        return clientEntity;
    }

    public void setClientEntity(ClientEntity clientEntity) {
        this.clientEntity = clientEntity;
    }

    public List<TaxEntity> getTaxEntities() {
        return taxEntities;
    }

    public void setTaxEntities(List<TaxEntity> taxEntities) {
        this.taxEntities = taxEntities;
    }

    public List<OtherChargeEntity> getOtherChargeEntities() {
        return otherChargeEntities;
    }

    public void setOtherChargeEntities(List<OtherChargeEntity> otherChargeEntities) {
        this.otherChargeEntities = otherChargeEntities;
    }

    public DiscountEntity getDiscountEntity() {
        return discountEntity;
    }

    public void setDiscountEntity(DiscountEntity discountEntity) {
        this.discountEntity = discountEntity;
    }

    public PurchaseReturnEntity getPurchaseReturnEntity() {
        return purchaseReturnEntity;
    }

    public void setPurchaseReturnEntity(PurchaseReturnEntity purchaseReturnEntity) {
        this.purchaseReturnEntity = purchaseReturnEntity;
    }

    /**
     * Returns the stored list reference, so adding to it changes this object's list directly.
     */
    public List<ReturnProductsModel> getPurchaseProductEntities() {
        return purchaseProductEntities;
    }

    public void setPurchaseProductEntities(List<ReturnProductsModel> purchaseProductEntities) {
        this.purchaseProductEntities = purchaseProductEntities;
    }

    public AccountsEntity getPurchaseAccountsEntity() {
        return purchaseAccountsEntity;
    }

    public void setPurchaseAccountsEntity(AccountsEntity purchaseAccountsEntity) {
        this.purchaseAccountsEntity = purchaseAccountsEntity;
    }

    public List<PurchaseReturnProductEntity> getPurchaseReturnProductEntities() {
        return purchaseReturnProductEntities;
    }

    public void setPurchaseReturnProductEntities(List<PurchaseReturnProductEntity> purchaseReturnProductEntities) {
        this.purchaseReturnProductEntities = purchaseReturnProductEntities;
    }
}
