/*
 * Holds one account together with its client, opening balance and tax account records in a single
 * mutable object, so one value can carry all four related entities. Each field starts as null and
 * is set and read only through its own setter and getter. Nothing here links the four records or
 * checks them against each other.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;

public class AccountAllData {

    private AccountsEntity accountsEntity;

    private ClientEntity clientEntity;


    private OpeningBalanceEntity openingBalanceEntity;

    private TaxAccountEntity taxAccountEntity;

    /**
     * Returns the stored reference itself, so changes made through the returned entity also show
     * in this holder.
     */
    public AccountsEntity getAccountsEntity() {
        return accountsEntity;
    }

    public ClientEntity getClientEntity() {
        return clientEntity;
    }

    public OpeningBalanceEntity getOpeningBalanceEntity() {
        return openingBalanceEntity;
    }

    public TaxAccountEntity getTaxAccountEntity() {
        return taxAccountEntity;
    }

    public void setAccountsEntity(AccountsEntity accountsEntity) {
        this.accountsEntity = accountsEntity;
    }

    public void setClientEntity(ClientEntity clientEntity) {
        this.clientEntity = clientEntity;
    }

    public void setOpeningBalanceEntity(OpeningBalanceEntity openingBalanceEntity) {
        this.openingBalanceEntity = openingBalanceEntity;
    }

    public void setTaxAccountEntity(TaxAccountEntity taxAccountEntity) {
        this.taxAccountEntity = taxAccountEntity;
    }
}
