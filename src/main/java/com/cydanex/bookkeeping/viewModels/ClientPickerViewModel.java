/*
 * Backs a client picker. It loads customer or supplier lists with amounts as LiveData, sorts them,
 * and records whether the picker serves a payment or a return and of which type.
 * getAllCustomerList or getAllSupplierList must be called before the matching getter, which
 * returns null until then. paymentType decides whether checkInvoiceAdjustmentAndReturns reads the
 * sales tables or the purchase tables.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ClientPickerViewModel extends AndroidViewModel {

    private AccountingAppDatabase database;

    private LiveData<List<ClientAmountEntity>> customerListLiveData;

    private LiveData<List<ClientAmountEntity>> supplierListLiveData;

    private boolean fromPayment;
    private boolean fromReturn;

    /**
     * 1 selects the sales and sale-return tables in checkInvoiceAdjustmentAndReturns. Any other
     * value selects the purchase tables.
     */
    private int paymentType = 1;

    /**
     * Defaults to 1002. It is only stored and returned here.
     */
    private int returnType = 1002;

    private Comparator<ClientAmountEntity> clientComparator = (o1, o2) ->
            o1.getOrgName().toLowerCase().compareTo(o2.getOrgName().toLowerCase());

    /**
     * Unlike the organisation-name comparator, this one is case-sensitive.
     */
    private Comparator<ClientAmountEntity> contactPersonNameComparator = (o1, o2) ->
            o1.getContactPersonName().compareTo(o2.getContactPersonName());

    // Highest amount first
    private Comparator<ClientAmountEntity> amountComparator = (o1, o2) ->
            Double.compare(o2.getTotalAmount() , o1.getTotalAmount());

    public ClientPickerViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
    }

    public LiveData<List<ClientAmountEntity>> getCustomerLiveData() {
        return customerListLiveData;
    }

    /**
     * Replaces the stored LiveData. Observers still attached to an earlier instance keep that
     * instance.
     */
    public void getAllCustomerList() {
        customerListLiveData = database.clientsDao().getCustomerList();
    }

    public void getAllSupplierList() {
        supplierListLiveData = database.clientsDao().getSupplierList();
    }

    public LiveData<List<ClientAmountEntity>> getSupplierLiveData() {
        return supplierListLiveData;
    }

    /**
     * Type 1 sorts by organisation name, type 2 by amount with the largest first, and any other
     * value by contact person. A null list is left untouched.
     */
    public void sortListByType(List<ClientAmountEntity> mList, int type) {

        if (null != mList) {
            switch (type) {
                case 1:
                    Collections.sort(mList, clientComparator);
                    break;
                case 2:
                    Collections.sort(mList, amountComparator);
                    break;
                default:
                    Collections.sort(mList, contactPersonNameComparator);
                    break;
            }
        }

    }

    public boolean isFromPayment() {
        return fromPayment;
    }

    public void setFromPayment(boolean fromPayment) {
        this.fromPayment = fromPayment;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    /**
     * Returns true only when the client has at least one unpaid invoice and at least one unpaid
     * return of the kind chosen by paymentType. Example: 2 unpaid invoices and 0 returns gives
     * false. Both queries run on the calling thread.
     */
    public boolean checkInvoiceAdjustmentAndReturns(ClientEntity clientEntity) {

        if (paymentType == 1) {

            int invoiceCount = database.salesDao().getUnpaidInvoiceCountByClient(clientEntity.getUniqueKeyClient());
            int saleReturnCount = database.salesReturnDao().getUnpaidSaleReturnCountByClient(clientEntity.getUniqueKeyClient());
            return invoiceCount > 0 && saleReturnCount > 0;

        } else {

            int invoiceCount = database.purchaseDao().getUnpaidInvoiceCountByClient(clientEntity.getUniqueKeyClient());
            int purchaseReturnCount = database.purchaseReturnDao().getUnpaidPurchaseReturnCountByClient(clientEntity.getUniqueKeyClient());
            return invoiceCount > 0 && purchaseReturnCount > 0;
        }

    }

    public void setFromReturn(boolean fromReturn) {
        this.fromReturn = fromReturn;
    }

    public boolean isFromReturn() {
        return fromReturn;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public int getReturnType() {
        return returnType;
    }
}
