package com.cydanex.bookkeeping.viewModels;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import java.util.ArrayList;
import java.util.List;

public class PurchaseReturnViewModel extends AndroidViewModel {
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private String purchaseReturnTransactionNo = "";
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice = new MutableLiveData<>();
    private boolean isInvoiceProductAvailable = true;
    private double productPrice = 0.0;
    private boolean isEditMode;

    /**
     * Sums only the percentages of selected inclusive taxes, not amounts, so 5 and 12 give 17. A
     * null list gives 0.
     */
    private double getLineItemTotalInclusiveTax() {
        List<TaxEntity> taxEntityList = lineItemTaxEntity.getValue();
        double taxTotal = 0.0;
        if (taxEntityList != null) {
            for (TaxEntity t : taxEntityList) {
                // 1 marks an inclusive tax
                if (t.isTaxSelected() && t.getTaxInclExcl() == 1) {
                    taxTotal += t.getPercentage();
                }
            }
        }
        return Utils.roundOffByType(taxTotal, 11);
    }

    public double calculateBalance() {
        double subTotal = this.calculateProductTotal();
        double paidAmount = this.calculateTotalPaid();
        double discountAmount = this.calculateDiscount();
        double tax = this.calculateTaxExclusive(invoiceTaxEntity.getValue());
        double roundOff = this.calculateRoundOffAmount();
        // Discount is subtracted before exclusive tax and round-off are added, and all payments
        // come off last, e.g. 100 - 10 + 0.2 + 5 - 50 = 45.2.
        double balance = subTotal - discountAmount + roundOff + tax - paidAmount;
        return Utils.roundOffByType(balance, 11);
    }

    /**
     * Adds up payments already linked to this return, new payments, and amounts paid now against
     * unpaid invoices. A null list counts as 0.
     */
    public double calculateTotalPaid() {
        double totalAmount = 0.0;
        if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
            for (PaymentLinkModel entity : liveDataInvoiceLinkedPaymentEntity.getValue()) {
                totalAmount += entity.getInvoiceAmount();
            }
        }
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel entity : liveDataNewPaymentEntity.getValue()) {
                totalAmount += entity.getInvoiceAmount();
            }
        }

        if (Utils.isObjNotNull(linkWithUnpaidInvoice.getValue())) {
            for (InvoiceLinkModel entity : linkWithUnpaidInvoice.getValue()) {
                totalAmount += entity.getPaidNow();
            }
        }
        return Utils.roundOffByType(totalAmount, 11);
    }

    /**
     * Counts only new payments, so linked payments and unpaid-invoice amounts are left out.
     */
    public double calculateInvoicePayment() {
        double totalPaid = 0.0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel entity : liveDataNewPaymentEntity.getValue()) {
                totalPaid += entity.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(totalPaid, 11);
    }

    public double calculateTotalPaidNow() {
        double totalPaid = 0.0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel entity : liveDataNewPaymentEntity.getValue()) {
                totalPaid += entity.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(totalPaid, 11);
    }

    public double calculateProductTotal() {
        double total = 0.0;
        // When there are no invoice products, the single entered price is the subtotal, and it is
        // returned without rounding.
        if (isInvoiceProductAvailable) {
            if (Utils.isObjNotNull(liveDataProductEntity.getValue())) {
                for (ProductEntity entity : liveDataProductEntity.getValue()) {
                    total += entity.getTotal();
                }
            }
            return Utils.roundOffByType(total, 11);
        }
        return productPrice;
    }

    public String getPurchaseReturnTransactionNoFormat() {
        return purchaseReturnTransactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        purchaseReturnTransactionNo = transactionNo;
    }

    /**
     * Nothing is saved unless validation passes. Edit mode updates the existing return instead of
     * creating a new one, and it is false unless set.
     */
    public void onSaveButtonClick() {
        if (isValid()) {
            if (!isEditMode) {
                onSavePurchaseReturn();
            } else {
                onUpdatePurchaseReturn();
            }
        }
    }
}
