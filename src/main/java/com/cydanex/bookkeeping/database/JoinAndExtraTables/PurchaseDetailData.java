/*
 * Holds a purchase together with its product lines, tax, discount, round-off and other-charge
 * rows, client and account. It is a smaller set than PurchaseAllData, with no ledger, payment-link
 * or attachment fields. Apart from clone, every member is a plain getter or setter that stores and
 * returns the same reference. Nothing fills or checks the fields, so each one stays null until it
 * is set.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.List;

public class PurchaseDetailData implements Cloneable {

    private PurchaseEntity purchaseEntity;
    private RoundOffEntity roundOffEntity;
    private DiscountEntity discountEntity;
    /**
     * Lists are kept by reference; the setters neither copy nor null-check them, so later changes
     * to a passed-in list show up here.
     */
    private List<TaxEntity> taxEntities;
    private List<OtherChargeEntity> otherChargeEntities;
    private ClientEntity clientEntity;
    private AccountsEntity purchaseAccountsEntity;
    private List<PurchaseProductEntity> purchaseProductEntities;

    /**
     * super.clone makes a shallow copy: both holders then share the same lists and entities, so a
     * change made through one is seen through the other. Cloneable on the class is what lets this
     * call succeed instead of throwing CloneNotSupportedException.
     */
    @Override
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

    public AccountsEntity getPurchaseAccountsEntity() {
        return purchaseAccountsEntity;
    }

    public PurchaseEntity getPurchaseEntity() {
        return purchaseEntity;
    }

    public List<PurchaseProductEntity> getPurchaseProductEntities() {
        return purchaseProductEntities;
    }

    public RoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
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

    public void setPurchaseAccountsEntity(AccountsEntity purchaseAccountsEntity) {
        this.purchaseAccountsEntity = purchaseAccountsEntity;
    }

    public void setPurchaseEntity(PurchaseEntity purchaseEntity) {
        this.purchaseEntity = purchaseEntity;
    }

    public void setPurchaseProductEntities(List<PurchaseProductEntity> purchaseProductEntities) {
        this.purchaseProductEntities = purchaseProductEntities;
    }

    public void setRoundOffEntity(RoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }

    public void setTaxEntities(List<TaxEntity> taxEntities) {
        this.taxEntities = taxEntities;
    }
}
