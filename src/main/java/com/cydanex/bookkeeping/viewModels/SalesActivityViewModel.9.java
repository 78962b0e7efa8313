package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAccountEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

public class SalesActivityViewModel extends AndroidViewModel {

    private ClientEntity clientEntity;

    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();

    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();

    private MutableLiveData<List<String>> liveDataTermAndConditionList = new MutableLiveData<>();

    private IActivityCallbacks iSalesActivityCallbacks;

    private Application mApplication;

    /**
     * Payment links as loaded in edit mode, set by setPaymentInEditMode.
     */
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();

    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();

    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();



    private FormatNoEntity formatNoEntity;
    private double carryForwardAmount;
    /**
     * Starts at 0 and false until the screen sets them.
     */
    private double advanceAmountToBeAdjusted=0;
    private boolean isAdvanceManaged=false;

    private List<TaxEntity> appliedTaxEntity = new ArrayList<>();

    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();

    private List<OtherChargeEntity> appliedOtherChargeEntity = new ArrayList<>();

    private AccountingAppDatabase database;

    private MutableLiveData<SalesEntity> editModeEvent = new MutableLiveData<>();

    private MutableLiveData<DiscountEntity> estimateDiscountEvent = new MutableLiveData<>();

    private SalesEntity salesEntityToEdt;

    private DiscountEntity discountEntity;
    private RoundOffEntity roundOffEntity;

    private MutableLiveData<Boolean> isInvoiceRequiredEvent = new MutableLiveData<>();


    private SalesAllData allOldSalesData;

    /**
     * Rebuilds the line-item and invoice tax lists for an edited invoice, matching taxes only by
     * getUniqueKeyTaxAccountEntry. Both saved lists must be non-null whenever the current lists
     * are.
     */
    private void restoreTaxSetting(List<TaxEntity> updatedInvoiceLvTax, List<TaxEntity> oldSavedInvoiceLvTax) {
        List<TaxEntity> lineItemlvTax = lineItemTaxEntity.getValue();
        List<TaxEntity> invoiceLvTax = invoiceTaxEntity.getValue();

        if (lineItemlvTax != null && invoiceLvTax != null) {
            List<TaxEntity> movingToLineItem = new ArrayList<>();
            List<TaxEntity> movingToInvoice = new ArrayList<>();
            // First pass: every current invoice-level tax whose key appears in the saved
            // invoice-level list is taken out of the invoice list and queued for the line-item
            // list.
            for (int i = 0; i < oldSavedInvoiceLvTax.size(); i++) {
                for (int j = 0; j < invoiceLvTax.size(); j++) {
                    if (oldSavedInvoiceLvTax.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceLvTax.get(j).getUniqueKeyTaxAccountEntry())) {
                        invoiceLvTax.get(j).setTaxDisable(false);
                        movingToLineItem.add(invoiceLvTax.get(j));
                        invoiceLvTax.remove(j);
                        // Stepping j back after remove() makes the element that shifted into slot
                        // j get checked next. Without it, two matching entries in a row would
                        // leave the second one unmoved.
                        j = j - 1;
                    }
                }
            }
            // Second pass: every line-item tax whose key appears in updatedInvoiceLvTax is queued
            // for the invoice list. It takes the inclusive/exclusive flag from the matching
            // updated entry.
            for (int i = 0; i < updatedInvoiceLvTax.size(); i++) {
                for (int j = 0; j < lineItemlvTax.size(); j++) {
                    if (updatedInvoiceLvTax.get(i).getUniqueKeyTaxAccountEntry().equals(lineItemlvTax.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemlvTax.get(j).setTaxDisable(false);
                        lineItemlvTax.get(j).setTaxInclExcl(updatedInvoiceLvTax.get(i).getTaxInclExcl());
                        movingToInvoice.add(lineItemlvTax.get(j));
                        lineItemlvTax.remove(j);
                        // Same index step-back as above: removing at j shifts the rest left by
                        // one.
                        j = j - 1;
                    }
                }
            }

            // Moved taxes are gathered and appended only after both passes. Appending during the
            // first pass would put them in lineItemlvTax, where the second pass could match them
            // and move them back.
            lineItemlvTax.addAll(movingToLineItem);
            invoiceLvTax.addAll(movingToInvoice);

            // further update in tax type based on saved tax entity
            for (int i = 0; i < oldSavedInvoiceLvTax.size(); i++){
                for(int j=0; j< lineItemlvTax.size(); j++){
                    if (oldSavedInvoiceLvTax.get(i).getUniqueKeyTaxAccountEntry().equals(lineItemlvTax.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemlvTax.get(j).setTaxInclExcl(oldSavedInvoiceLvTax.get(i).getTaxInclExcl());
                    }
                }
            }
        }

        // Final normalisation: line-item taxes get applicable-on 1 and invoice taxes get 0,
        // unselected and enabled. If either list is null, no step runs and both values are posted
        // back as they were.
        if (lineItemlvTax != null && invoiceLvTax != null) {
            for (int i = 0; i < lineItemlvTax.size(); i++) {
                lineItemlvTax.get(i).setTaxDisable(false);
                lineItemlvTax.get(i).setTaxApplicableOn(1);
            }
            for (int i = 0; i < invoiceLvTax.size(); i++) {
                invoiceLvTax.get(i).setTaxDisable(false);
                invoiceLvTax.get(i).setTaxSelected(false);
                invoiceLvTax.get(i).setTaxApplicableOn(0);
            }
        }

        // These are the same list objects the LiveData already holds, edited in place. postValue
        // delivers them on the main thread later, so getValue() right after may still return the
        // earlier value.
        lineItemTaxEntity.postValue(lineItemlvTax);
        invoiceTaxEntity.postValue(invoiceLvTax);
    }

    /**
     * Replaces each current other-charge entry with the saved entry that has the same key. The
     * saved entry keeps the current display name and gets a zero-amount flag. If either list is
     * null, the current value is posted back unchanged.
     */
    private void restoreOtherCharge(List<OtherChargeEntity> oldSavedInVoiceLvOtherCharge) {
        List<OtherChargeEntity> otherChargeEntities = otherChargeEntity.getValue();
        if (Utils.isObjNotNull(oldSavedInVoiceLvOtherCharge) && Utils.isObjNotNull(otherChargeEntities)) {
            for (int i = 0; i < otherChargeEntities.size(); i++) {
                for (int j = 0; j < oldSavedInVoiceLvOtherCharge.size(); j++) {
                    if (otherChargeEntities.get(i).getUniqueKeyOtherChargeAccountEntry().equals(oldSavedInVoiceLvOtherCharge.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                        // The saved object itself is modified and placed into the current list, so
                        // later edits to either list affect the same object.
                        OtherChargeEntity otherChargeEntity = oldSavedInVoiceLvOtherCharge.get(j);
                        otherChargeEntity.setOtherChargeName(otherChargeEntities.get(i).getOtherChargeName());
                        // The zero flag follows the saved amount exactly: only 0 sets it, and any
                        // other amount, including negatives, clears it.
                        if (oldSavedInVoiceLvOtherCharge.get(j).getChargeAmount() == 0) {
                            otherChargeEntity.setOtherChargeIsZero(true);
                        } else {
                            otherChargeEntity.setOtherChargeIsZero(false);
                        }
                        otherChargeEntities.set(i, otherChargeEntity);
                    }
                }
            }
        }

        otherChargeEntity.postValue(otherChargeEntities);
    }

    /**
     * Estimate/order variant of restoreTaxSetting. Taxes move to the invoice list when their key
     * equals an EstOrdTaxEntity's getUniqueFKTaxAccountEntry, and no inclusive/exclusive flag is
     * copied in that pass.
     */
    private void restoreEstOrdTaxSetting(List<EstOrdTaxEntity> oldSavedEstOrdTax, List<TaxEntity> oldSavedInvoiceLvTax) {
        List<TaxEntity> lineItemlvTax = lineItemTaxEntity.getValue();
        List<TaxEntity> invoiceLvTax = invoiceTaxEntity.getValue();

        if (lineItemlvTax != null && invoiceLvTax != null) {
            List<TaxEntity> movingToLineItem = new ArrayList<>();
            List<TaxEntity> movingToInvoice = new ArrayList<>();

            for (int s = 0; s < oldSavedInvoiceLvTax.size(); s++) {
                for (int j = 0; j < invoiceLvTax.size(); j++) {
                    if (oldSavedInvoiceLvTax.get(s).getUniqueKeyTaxAccountEntry().equals(invoiceLvTax.get(j).getUniqueKeyTaxAccountEntry())) {
                        invoiceLvTax.get(j).setTaxDisable(false);
                        movingToLineItem.add(invoiceLvTax.get(j));
                        invoiceLvTax.remove(j);
                        // Index step-back after remove(), as in restoreTaxSetting.
                        j = j - 1;
                    }
                }
            }

            for (int i = 0; i < oldSavedEstOrdTax.size(); i++) {
                for (int j = 0; j < lineItemlvTax.size(); j++) {
                    if (oldSavedEstOrdTax.get(i).getUniqueFKTaxAccountEntry().equals(lineItemlvTax.get(j).getUniqueKeyTaxAccountEntry())) {

                        lineItemlvTax.get(j).setTaxDisable(false);
                        movingToInvoice.add(lineItemlvTax.get(j));
                        lineItemlvTax.remove(j);
                        // Index step-back after remove(), as in restoreTaxSetting.
                        j = j - 1;
                    }
                }
            }

            // Appending after both passes keeps the second pass from matching taxes moved by the
            // first.
            lineItemlvTax.addAll(movingToLineItem);
            invoiceLvTax.addAll(movingToInvoice);

            for (int i = 0; i < oldSavedInvoiceLvTax.size(); i++){
                for(int j=0; j< lineItemlvTax.size(); j++){
                    if (oldSavedInvoiceLvTax.get(i).getUniqueKeyTaxAccountEntry().equals(lineItemlvTax.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemlvTax.get(j).setTaxInclExcl(oldSavedInvoiceLvTax.get(i).getTaxInclExcl());
                    }
                }
            }
        }

        // Unlike restoreTaxSetting, line-item taxes here are unselected rather than re-enabled,
        // and invoice taxes keep their disable flag.
        if (lineItemlvTax != null && invoiceLvTax != null) {
            for (int i = 0; i < lineItemlvTax.size(); i++) {
                lineItemlvTax.get(i).setTaxSelected(false);
                lineItemlvTax.get(i).setTaxApplicableOn(1);
            }
            for (int i = 0; i < invoiceLvTax.size(); i++) {
                invoiceLvTax.get(i).setTaxSelected(false);
                invoiceLvTax.get(i).setTaxApplicableOn(0);
            }
        }

        lineItemTaxEntity.postValue(lineItemlvTax);
        invoiceTaxEntity.postValue(invoiceLvTax);
    }

    /**
     * Loads the payment and sales-return links of salesEntityToEdt on a new thread and posts them
     * as PaymentLinkModel entries. salesEntityToEdt must be set, and clientEntity too when an
     * opening-balance link exists.
     */
    public void setPaymentInEditMode() {

        // The catch covers only creating and starting the thread; an exception thrown inside run()
        // does not reach it.
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao()
                            .getLinkWithPaymentListByInvoiceId(salesEntityToEdt.getUniqueKeySales());

                    List<LinkWithPaymentEntity> linkWithReturnEntities= database.linkWithPaymentDao().
                            getLinkWithReturnListByInvoiceId(salesEntityToEdt.getUniqueKeySales());

                    // Falls back to organisation id 0 when the preference is missing.
                    long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);
                    List<PaymentLinkModel> newPaymentLinkList = new ArrayList<>();
                    for (int i = 0; i < linkWithPaymentEntities.size(); i++) {

                        PaymentLinkModel paymentLinkModel = new PaymentLinkModel();

                        LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentEntities.get(i);

                        // link type 1: linked with the client's opening balance
                        if (linkWithPaymentEntity.getLinkType() == 1) {
                            String accountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                            OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao()
                                    .getOpeningBalanceEntity(0, accountUniqueKey);

                            // A link whose opening balance cannot be found is dropped from the
                            // list rather than shown with blank data.
                            if (openingBalanceEntity != null) {
                                // There is no payment record here, so the payment, account and
                                // foreign keys are left empty. The bank name and payment number
                                // come from string resources.
                                paymentLinkModel.setAccountType(-1);
                                paymentLinkModel.setAmount(Utils.roundOffByType(
                                        linkWithPaymentEntity.getAmount(), 11));
                                paymentLinkModel.setBankName(mApplication.getString(R.string.not_available));
                                paymentLinkModel.setCrDrType(openingBalanceEntity.getCrDrType());
                                paymentLinkModel.setDateOfPayment(openingBalanceEntity.getCreateDate());
                                paymentLinkModel.setNote("");
                                paymentLinkModel.setOrgId(orgId);
                                paymentLinkModel.setOtherUniqueKeyFK("");
                                paymentLinkModel.setPaymentNo(mApplication.getString(R.string.opening_balance));
                                paymentLinkModel.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                                paymentLinkModel.setUniqueKeyFKAccount("");
                                paymentLinkModel.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());
                                paymentLinkModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                                paymentLinkModel.setUniqueKeyPayment("");
                                paymentLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                paymentLinkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                                paymentLinkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                                // The full amount is the whole opening balance, while amount and
                                // invoice amount are the part linked to this invoice.
                                paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(
                                        openingBalanceEntity.getAmount(), 11));
                                paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(
                                        linkWithPaymentEntity.getAmount(), 11));
                                paymentLinkModel.setLinkType(linkWithPaymentEntity.getLinkType());
                                newPaymentLinkList.add(paymentLinkModel);
                            }
                        } else {

                            // Every link type other than 1 is treated as a payment link and
                            // resolved through the payment table.
                            PaymentAccountEntity paymentAccountEntity = database.paymentDao()
                                    .getPaymentAccountUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());

                            double fullPaymentAmount = 0;
                            // A link whose payment record is missing is dropped. fullPaymentAmount
                            // stays 0 only on that path, where it is unused.
                            if (Utils.isObjNotNull(paymentAccountEntity)) {
                                fullPaymentAmount = paymentAccountEntity.getAmount();
                                paymentLinkModel.setAccountType(paymentAccountEntity.getAccountType());
                                paymentLinkModel.setAmount(Utils.roundOffByType(paymentAccountEntity.getAmount(), 11));
                                paymentLinkModel.setBankName(paymentAccountEntity.getNameOfAccount());
                                paymentLinkModel.setCrDrType(paymentAccountEntity.getCrDrType());
                                paymentLinkModel.setDateOfPayment(paymentAccountEntity.getDateOfPayment());
                                paymentLinkModel.setNote(paymentAccountEntity.getNote());
                                paymentLinkModel.setOrgId(paymentAccountEntity.getOrgId());
                                paymentLinkModel.setOtherUniqueKeyFK(paymentAccountEntity.getOtherUniqueKeyFK());
                                paymentLinkModel.setPaymentId(paymentAccountEntity.getPaymentId());
                                paymentLinkModel.setPaymentNo(paymentAccountEntity.getPaymentNo());
                                paymentLinkModel.setTransactionType(paymentAccountEntity.getTransactionType());
                                paymentLinkModel.setUniqueKeyClient(paymentAccountEntity.getUniqueKeyClient());
                                paymentLinkModel.setUniqueKeyFKAccount(paymentAccountEntity.getUniqueKeyFKAccount());
                                paymentLinkModel.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                                paymentLinkModel.setUniqueKeyInvoice(paymentAccountEntity.getOtherUniqueKeyFK());
                                paymentLinkModel.setUniqueKeyPayment(paymentAccountEntity.getUniqueKeyPayment());
                                paymentLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                paymentLinkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                                paymentLinkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                                paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(fullPaymentAmount, 11));
                                paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                newPaymentLinkList.add(paymentLinkModel);
                            }

                        }


                    }

                    // Of the return links, only link type 5 is turned into a model; any other type
                    // in this list is skipped.
                    for(int i=0;i<linkWithReturnEntities.size();i++){
                        PaymentLinkModel linkModel=new PaymentLinkModel();
                        LinkWithPaymentEntity linkWithPaymentEntity = linkWithReturnEntities.get(i);
                        // link type 5: linked with a sales return
                        if(linkWithPaymentEntity.getLinkType()==5){
                            SalesReturnAccountEntity salesReturnAccountEntity=database.salesReturnDao()
                                    .getSalesReturnAccountByUniqueKey(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());

                            double fullPaymentAmount = 0;
                            // A link whose sales-return record is missing is dropped.
                            if (salesReturnAccountEntity != null) {
                                fullPaymentAmount = salesReturnAccountEntity.getAmount();

                                linkModel.setAccountType(salesReturnAccountEntity.getAccountType());
                                linkModel.setAmount(Utils.roundOffByType(salesReturnAccountEntity.getAmount(), 11));
                                linkModel.setBankName(salesReturnAccountEntity.getNameOfAccount());
                                linkModel.setDateOfPayment(salesReturnAccountEntity.getCreateDate());
                                linkModel.setNote(salesReturnAccountEntity.getNotes());
                                linkModel.setOrgId(salesReturnAccountEntity.getOrgId());
                                linkModel.setOtherUniqueKeyFK(salesReturnAccountEntity.getUniqueFKSaleEntity());
                                linkModel.setPaymentNo(salesReturnAccountEntity.getSalesReturnFormatNumber());
                                linkModel.setUniqueKeyClient(salesReturnAccountEntity.getUniqueKeyFKClient());
                                linkModel.setUniqueKeyFKAccount(salesReturnAccountEntity.getUniqueKeyFKAccount());
                                linkModel.setUniqueKeyFKLedger(salesReturnAccountEntity.getUniqueKeyFKLedger());
                                linkModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                                linkModel.setUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                                linkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                linkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                                linkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                                linkModel.setFullPaymentAmount(Utils.roundOffByType(fullPaymentAmount, 11));
                                linkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                linkModel.setLinkType(linkWithPaymentEntity.getLinkType());

                                newPaymentLinkList.add(linkModel);
                            }
                        }


                    }

                    // The baseline is stored through cloneList instead of sharing
                    // newPaymentLinkList, which is the list handed to observers.
                    oldPaymentLinked = cloneList(newPaymentLinkList);
                    // postValue is required here because this runs on a worker thread.
                    liveDataInvoiceLinkedPaymentEntity.postValue(newPaymentLinkList);


                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


    }

    public List<TaxEntity> getAppliedTaxList() {
        return appliedTaxEntity;
    }

    public List<OtherChargeEntity> getAppliedOtherChargeList() {
        return appliedOtherChargeEntity;
    }

    public MutableLiveData<SalesEntity> getEditModeEvent() {
        return editModeEvent;
    }

    public MutableLiveData<DiscountEntity> getEstimateDiscountEvent() {
        return estimateDiscountEvent;
    }

    public DiscountEntity getDiscountForEdit() {
        return discountEntity;
    }

    public RoundOffEntity getRoundOffEntityForEdit() {
        return roundOffEntity;
    }

    /**
     * Returns null when no sale is being edited.
     */
    public SalesEntity getEditSale() {
        if (salesEntityToEdt != null) {
            return salesEntityToEdt;
        } else {
            return null;
        }
    }

    /**
     * Checks that a client is chosen and then that at least one product is present. Only the first
     * failing check's message is shown, and iSalesActivityCallbacks must be set before this is
     * called.
     */
    public boolean validatePdf() {
        if (!Utils.isObjNotNull(clientEntity)) {
            iSalesActivityCallbacks.showMessage(R.string.msg_add_customer);
            return false;
        } else {
            List<ProductEntity> productEntities = liveDataProductEntity.getValue();
            if (Utils.isObjNotNull(productEntities) && !productEntities.isEmpty()) {
                return true;
            } else {

                iSalesActivityCallbacks.showMessage(R.string.msg_add_products);
                return false;
            }

        }
    }

    public void setInvoiceReqEvent(boolean isReqForInvoice) {
        isInvoiceRequiredEvent.postValue(isReqForInvoice);
    }

    public MutableLiveData<Boolean> getInvoiceRequiredEvent() {
        return isInvoiceRequiredEvent;
    }

    /**
     * The organisation id is read on the calling thread; the query runs on a new thread. Nothing
     * is posted when the DAO returns null, and an empty result posts an empty list.
     */
    public void getAllDefaultTandCList() {
        long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isApplicableOnSale = true;
                List<TermsAndConditionEntity> termsAndConditionEntities = database.termsAndConditionDao()
                        .getDefaultTermsAndCondition(orgId,isApplicableOnSale);
                if (Utils.isObjNotNull(termsAndConditionEntities)) {
                    List<String> termAndConditionStringList = new ArrayList<>();

                    for (TermsAndConditionEntity termsAndConditionEntity : termsAndConditionEntities) {
                        termAndConditionStringList.add(termsAndConditionEntity.getTermsAndCondition());
                    }
                    liveDataTermAndConditionList.postValue(termAndConditionStringList);
                }
            }
        }).start();
    }

    public void setTermsAndConditionList(List<String> termAndConditionStringList) {
        liveDataTermAndConditionList.postValue(termAndConditionStringList);
    }



    public FormatNoEntity getFormatNameSettings() {
        return formatNoEntity;
    }

    public void setFormatNameSettings(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }


    /**
     * allOldSalesData is written from a background thread, so reads made before the query finishes
     * see the previous value, possibly null.
     */
    public void getSaleAllDataToModel(SalesEntity salesEntity){
        new Thread(new Runnable() {
            @Override
            public void run() {
                allOldSalesData=database.salesDao().getAllSaleData(salesEntity.getUniqueKeySales());
                Utils.printLogVerboseLargeString("sales_al_data",new Gson().toJson(allOldSalesData));
            }
        }).start();
    }

    public void setCarryFrowardAmount(double carryFrowardAmount) {
        this.carryForwardAmount = carryFrowardAmount;
    }

    public double getCarryForwardAmount(){
        return carryForwardAmount;
    }

    public void setAdvanceAmountToBeAdjusted(double amount) {
        this.advanceAmountToBeAdjusted=amount;
    }

    public double getAdvanceAmountAdjusted() {
        return advanceAmountToBeAdjusted;
    }

    public boolean getIsAdvanceManaged() {
        return isAdvanceManaged;
    }

    public void setIsAdvanceManaged(boolean isSelected) {
        this.isAdvanceManaged=isSelected;
    }
}
