package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SalesReturnViewModel extends AndroidViewModel {

    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity =new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity=new MutableLiveData<>();
    private SalesReturnAllData allOldSalesReturnData;
    AccountingAppDatabase database;
    Application application;
    private Handler mHandler;
    private IActivityCallbacks iSalesReturnCallbacks;
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity=new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity=new MutableLiveData<>();
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice=new MutableLiveData<>();
    private SalesReturnEntity salesReturnEntityToEdt=null;
    private List<AttachmentEntity>attachmentEntitiesList=null;
    private double roundOffAmount=0, productPrice=0;
    private int roundOffCrDrType=0;
    private List<AttachmentEntity>attachmentListToDelete=null;
    private FieldVisibilityEntity fieldVisibilityEntity=new FieldVisibilityEntity();
    private double remainingAmountToReturn=0;
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;
    private String selectedSalesEntity,selectedClientUniqueKey;
    private boolean oneTimeTransactionNoChange =false;

    private MutableLiveData<Boolean> initializeAllOperation=new MutableLiveData<>();

    public void setFieldVisibilityEntity(FieldVisibilityEntity fieldVisibilityEntity1) {
        fieldVisibilityEntity=fieldVisibilityEntity1;
    }

    public MutableLiveData<Boolean> getInitCallback(){
        return initializeAllOperation;
    }


    public void enableDisableFeature(DeviceSettingEntity deviceSettingEntity){
        enableDisableHashMap = Utils.getFeatureSetting(deviceSettingEntity);
    }

    public HashMap<Integer, CustomDashboardModel> getEnableDisableHashMap() {

        // Before enableDisableFeature runs, a new empty map is returned on each call. Changes made
        // to that map are not kept.
        if(enableDisableHashMap==null)
            return new HashMap<>();
        else
            return enableDisableHashMap;
    }
    /**
     * Flags are cleared on the existing TaxEntity objects in place. setValue is not called, so
     * observers are not notified.
     */
    public void clearAllInitiallyCheckTax(){
        if(invoiceTaxEntity.getValue()!=null) {
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                invoiceTaxEntity.getValue().get(i).setTaxSelected(false);
            }
        }

        if(lineItemTaxEntity.getValue()!=null) {
            for (int i = 0; i < lineItemTaxEntity.getValue().size(); i++) {
                lineItemTaxEntity.getValue().get(i).setTaxSelected(false);
            }
        }

    }


    /**
     * The raw amount is stored, and rounding is applied only when it is read.
     */
    public double getRoundOffAmount() {return Utils.roundOffByType(roundOffAmount, 11);}
    public void setRoundOffAmount(double roundOffAmount) {this.roundOffAmount = roundOffAmount;}

    public int getRoundOffCrDrType() {return roundOffCrDrType;}
    public void setRoundOffCrDrType(int roundOffCrDrType) {this.roundOffCrDrType = roundOffCrDrType;}

    public void setOneTimeTransactionNoChange(boolean value) {this.oneTimeTransactionNoChange = value;}

    public void setSelectedClientEntity(String clientEntity) {
        this.selectedClientUniqueKey = clientEntity;
    }

    public void setSaleEntityToReturn(String salesEntity) {
        this.selectedSalesEntity = salesEntity;

    }

    public void setLinkWithUnpaidInvoices(ArrayList<InvoiceLinkModel> linkWithUnpaidInvoice1) {
        // postValue can be called from any thread, but the value is applied later on the main
        // thread. A getValue right after this call may still return the old list.
        linkWithUnpaidInvoice.postValue(linkWithUnpaidInvoice1);
    }

    public MutableLiveData<ArrayList<InvoiceLinkModel>> getLinkWithUnpaidInvoices() {
        return linkWithUnpaidInvoice;
    }

    /**
     * Both the remaining amount and productPrice start from the same invoice total.
     */
    public void setInvoiceTotalAmountToReturn(double invoiceTotalAmount) {
        remainingAmountToReturn=invoiceTotalAmount;
        productPrice=invoiceTotalAmount;

    }

    public double getProductAmountToReturn() {
        return remainingAmountToReturn;
    }

    public void deleteSalesReturn() {

        // Runs off the main thread inside one database transaction, so the row deletions below
        // either all commit or none do. The caller must have set salesReturnEntityToEdt and
        // allOldSalesReturnData first, or this throws on the worker thread.
        new Thread(() -> database.runInTransaction(() -> {

            String uniqueKeySales=salesReturnEntityToEdt.getUniqueKeySalesReturn();
            String ledgerId=salesReturnEntityToEdt.getUniqueKeyFKLedger();
            AccountingApplication.getInstance().logAnalyticsEvent("Invoice", "delete");
            new EntityDeleteRepository(application).deleterPaymentLinkByObject(allOldSalesReturnData.getLinkWithPaymentEntities());
            database.linkWithPaymentDao().deletePaymentLinks(allOldSalesReturnData.getLinkWithPaymentEntities());
            database.taxDao().deleteAllTaxFromParent(uniqueKeySales);
            database.discountDao().deleteAllDiscountByUniqueKeyLedger(ledgerId);
            database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(ledgerId);
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerId);
            database.ledgerDao().deleteLedgerByLedgerId(ledgerId);
            database.salesReturnDao().deleteSalesReturnMapping(uniqueKeySales);
            database.salesReturnDao().deleteSaleReturnProduct(uniqueKeySales);
            int status = database.salesReturnDao().deleteSaleReturn(uniqueKeySales);
            new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeySales, 23);
            // Attachment files, the signature and the callbacks are handled only when the return
            // row delete did not report -1.
            if (status != -1) {


                // Files on disk are not covered by the transaction, so they are removed only after
                // the row deletes have run.
                new AttachmentDbHelper(application).deleteAttachment(attachmentEntitiesList, attachmentListToDelete);

                if(Utils.isObjNotNull(getSignatureDetails())&&Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                    File signatureFile =new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                    if(signatureFile.exists()){
                        signatureFile.delete();
                    }
                    database.attachmentDao().delete(getSignatureDetails());
                }


                // The callbacks touch the UI, so they are posted through mHandler rather than
                // called from the worker thread.
                mHandler.post(() -> {
                    iSalesReturnCallbacks.showMessage(R.string.msg_delete_sale);
                    iSalesReturnCallbacks.closeModule();
                });
            }
        })).start();
    }
    /**
     * Builds the payment summary in a fixed order: invoice-linked payments, then new payments,
     * then unpaid invoices settled now. Lists that are null are skipped, so the result may be
     * empty but is never null.
     */
    public List<PaymentDetailModel> getPaymentDetails(){
        List<PaymentDetailModel> paymentDetails=new ArrayList<>();

        // getValue only sees values already delivered, so a postValue still pending is not
        // reflected here.
        List<PaymentLinkModel> liveDataNewPay=liveDataNewPaymentEntity.getValue();
        List<PaymentLinkModel> liveDataInv=liveDataInvoiceLinkedPaymentEntity.getValue();
        List<InvoiceLinkModel> liveDataUnpaidInv=linkWithUnpaidInvoice.getValue();

        // Invoice-linked payments are copied whatever their amount, unlike the two filtered lists
        // below.
        if (liveDataInv != null) {
            for (int i = 0; i < liveDataInv.size(); i++) {
                PaymentDetailModel paymentDetailModel=new PaymentDetailModel();
                paymentDetailModel.setPaymentDate(liveDataInv.get(i).getDateOfPayment());
                paymentDetailModel.setInvNo(liveDataInv.get(i).getPaymentNo());
                paymentDetailModel.setAmount(liveDataInv.get(i).getInvoiceAmount());
                paymentDetailModel.setAdjusted(false);
                paymentDetails.add(paymentDetailModel);
            }
        }

        if (liveDataNewPay != null) {
            for (int i = 0; i < liveDataNewPay.size(); i++) {

                // New payments with a zero or negative amount are left out.
                if(liveDataNewPay.get(i).getInvoiceAmount()>0){
                    PaymentDetailModel paymentDetailModel=new PaymentDetailModel();
                    paymentDetailModel.setPaymentDate(liveDataNewPay.get(i).getDateOfPayment());
                    paymentDetailModel.setInvNo(liveDataNewPay.get(i).getPaymentNo());
                    paymentDetailModel.setAmount(liveDataNewPay.get(i).getInvoiceAmount());
                    paymentDetailModel.setAdjusted(false);
                    paymentDetails.add(paymentDetailModel);
                }

            }
        }

        if (liveDataUnpaidInv != null) {
            for (int i = 0; i < liveDataUnpaidInv.size(); i++) {


                // Only invoices with a positive paid-now amount appear, and only these are flagged
                // as adjusted.
                if(liveDataUnpaidInv.get(i).getPaidNow() > 0) {
                    PaymentDetailModel paymentDetailModel=new PaymentDetailModel();
                    paymentDetailModel.setPaymentDate(liveDataUnpaidInv.get(i).getDateOfInvoice());
                    paymentDetailModel.setInvNo(liveDataUnpaidInv.get(i).getInvoiceNo());
                    paymentDetailModel.setAmount(liveDataUnpaidInv.get(i).getPaidNow());
                    paymentDetailModel.setAdjusted(true);
                    paymentDetails.add(paymentDetailModel);
                }

            }
        }


        return paymentDetails;
    }
}
