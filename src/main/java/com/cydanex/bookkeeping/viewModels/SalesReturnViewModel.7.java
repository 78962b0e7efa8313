package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAccountEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.ArrayList;
import java.util.List;

/**
 * View-model state for creating or editing a sales return. It holds products, taxes, other
 * charges, payment links and terms as LiveData. Worker threads update these through postValue, so
 * observers get the values later on the main thread.
 */
public class SalesReturnViewModel extends AndroidViewModel {

    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice = new MutableLiveData<>();
    private MutableLiveData<List<String>> liveDatatermAndConditionList = new MutableLiveData<>();
    Application application;
    /**
     * The payment links as loaded in edit mode. It starts as an empty list and is replaced only by
     * setPaymentInEditMode.
     */
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();
    private IActivityCallbacks iSalesReturnCallbacks;
    private ClientEntity clientEntity;
    private List<TaxEntity> appliedTaxEntity = new ArrayList<>();
    private List<OtherChargeEntity> appliedOtherChargeEntity = new ArrayList<>();
    private SalesReturnEntity salesReturnEntityToEdt;
    private MutableLiveData<SalesReturnEntity> editModeEvent = new MutableLiveData<>();
    private MutableLiveData<DiscountEntity> salesReturnTaxAndDiscountDetails = new MutableLiveData<>();
    private boolean isEditMode;
    private DiscountEntity discountEntity;
    private RoundOffEntity roundOffEntity;
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    /**
     * Both totals start at 0.0, so with nothing assigned the previous outstanding in the
     * non-tracking branch is 0.
     */
    private double totalInvoiceAmount = 0.0;
    private double totalPaymentAmount = 0.0;
    private DeviceSettingEntity deviceSettingEntity;
    private FormatNoEntity formatNoEntity;

    AccountingAppDatabase database;


    /**
     * Swaps taxes between the two tax LiveData lists. Entries saved as invoice-level taxes move
     * from the invoice list into the line-item list, and entries saved as line-item taxes move the
     * other way. Both current lists are changed in place, so anyone holding either list sees the
     * changes before the posts arrive. Both argument lists and every key read here must be
     * non-null, because the keys are compared with equals().
     */
    private void restoreTaxSetting(final List<TaxEntity> getSelectedTaxEntityFromSales, final List<TaxEntity> selectedTaxListFromCreate) {

        List<TaxEntity> selectedTaxEntitySales = lineItemTaxEntity.getValue();
        List<TaxEntity> selectedTaxEntityCreate = invoiceTaxEntity.getValue();

        if (selectedTaxEntitySales != null && selectedTaxEntityCreate != null) {
            List<TaxEntity> selectedTaxEntitySalesNew = new ArrayList<>();
            List<TaxEntity> selectedTaxEntityCreateNew = new ArrayList<>();
            // First pass: pull matching entries out of the invoice list. After remove(j) the next
            // element shifts into index j, so j-- keeps it from being skipped. A key that appears
            // several times is moved every time.
            for (int i = 0; i < selectedTaxListFromCreate.size(); i++) {
                for (int j = 0; j < selectedTaxEntityCreate.size(); j++) {
                    if (selectedTaxListFromCreate.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxEntityCreate.get(j).getUniqueKeyTaxAccountEntry())) {
                        //set TaxEntity to be changed
                        ((TaxEntity) selectedTaxEntityCreate.get(j)).setTaxDisable(false);
                        selectedTaxEntitySalesNew.add(selectedTaxEntityCreate.get(j));
                        //remove from the create list
                        selectedTaxEntityCreate.remove(j);
                        //check for more entries in that List
                        j--;
                    }
                }
            }

            // Second pass runs before either addAll. It therefore searches only the entries the
            // line-item list held on entry. Appending the moved entries first would let this pass
            // match them again and send them back.
            for (int i = 0; i < getSelectedTaxEntityFromSales.size(); i++) {
                for (int j = 0; j < selectedTaxEntitySales.size(); j++) {
                    if (getSelectedTaxEntityFromSales.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxEntitySales.get(j).getUniqueKeyTaxAccountEntry())) {
                        //set TaxEntity to be changed
                        ((TaxEntity) selectedTaxEntitySales.get(j)).setTaxDisable(false);
                        //set TaxInclusive or exclusive
                        ((TaxEntity) selectedTaxEntitySales.get(j)).setTaxInclExcl(getSelectedTaxEntityFromSales.get(i).getTaxInclExcl());
                        selectedTaxEntityCreateNew.add(selectedTaxEntitySales.get(j));
                        //remove from the sales list
                        selectedTaxEntitySales.remove(j);
                        //check for more entries in that List
                        j--;
                    }
                }
            }

            //Swapping Entries
            selectedTaxEntitySales.addAll(selectedTaxEntitySalesNew);
            selectedTaxEntityCreate.addAll(selectedTaxEntityCreateNew);

            // The moved invoice-level entries got no incl/excl value in the first pass. They take
            // it here from the saved invoice-level list, after the swap has placed them in the
            // line-item list.
            for (int i = 0; i < selectedTaxListFromCreate.size(); i++) {
                for (int j = 0; j < selectedTaxEntitySales.size(); j++) {
                    if (selectedTaxListFromCreate.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxEntitySales.get(j).getUniqueKeyTaxAccountEntry())) {
                        selectedTaxEntitySales.get(j).setTaxInclExcl(selectedTaxListFromCreate.get(i).getTaxInclExcl());
                    }
                }
            }
        }

        // Flags are set by the list an entry ends in: applicable-on 1 for the line-item list, 0
        // for the invoice list. Only invoice-list entries are deselected.
        if (selectedTaxEntitySales != null && selectedTaxEntityCreate != null) {
            for (int i = 0; i < selectedTaxEntitySales.size(); i++) {
                selectedTaxEntitySales.get(i).setTaxDisable(false);
                selectedTaxEntitySales.get(i).setTaxApplicableOn(1);
            }
            for (int i = 0; i < selectedTaxEntityCreate.size(); i++) {
                selectedTaxEntityCreate.get(i).setTaxDisable(false);
                selectedTaxEntityCreate.get(i).setTaxSelected(false);
                selectedTaxEntityCreate.get(i).setTaxApplicableOn(0);
            }
        }
        // Posts whatever getValue returned. If either list was null, nothing above ran and the
        // unchanged values are posted.
        lineItemTaxEntity.postValue(selectedTaxEntitySales);
        invoiceTaxEntity.postValue(selectedTaxEntityCreate);
    }

    /**
     * Overlays saved other charges onto the displayed list by key. The saved entry replaces the
     * displayed one but keeps the displayed name. If several saved entries share a key, the last
     * one wins.
     */
    private void restoreOtherCharge(final List<OtherChargeEntity> selectedOtherCharges) {
        List<OtherChargeEntity> liveDataView = otherChargeEntity.getValue();
        if (Utils.isObjNotNull(selectedOtherCharges) && Utils.isObjNotNull(liveDataView)) {
            for (int i = 0; i < liveDataView.size(); i++) {
                for (int j = 0; j < selectedOtherCharges.size(); j++) {
                    if (liveDataView.get(i).getUniqueKeyOtherChargeAccountEntry().equals(selectedOtherCharges.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity otherChargeEntity = selectedOtherCharges.get(j);
                        otherChargeEntity.setOtherChargeName(liveDataView.get(i).getOtherChargeName());
                        // Only an amount of exactly zero sets the zero flag; any other amount
                        // clears it.
                        if (selectedOtherCharges.get(j).getChargeAmount() == 0)
                            otherChargeEntity.setOtherChargeIsZero(true);
                        else
                            otherChargeEntity.setOtherChargeIsZero(false);
                        liveDataView.set(i, otherChargeEntity);
                    }
                }
            }
        }
        // Posted even when nothing matched or the displayed list is null.
        otherChargeEntity.postValue(liveDataView);
    }

    /**
     * Same swap as restoreTaxSetting, with estimate/order tax rows as the line-item source. Those
     * rows match by their foreign tax key. They carry no incl/excl value, so only the
     * invoice-level entries get one, in the loop after the swap.
     */
    private void restoreEstOrdTaxSetting(List<EstOrdTaxEntity> getSelectedTaxEntityEstOrd, List<TaxEntity> selectedTaxListFromCreate) {

        List<TaxEntity> selectedTaxEntityEstOrd = lineItemTaxEntity.getValue();
        List<TaxEntity> selectedTaxEntityCreate = invoiceTaxEntity.getValue();

        if (selectedTaxEntityEstOrd != null && selectedTaxEntityCreate != null) {
            List<TaxEntity> selectedTaxEntitySalesNew = new ArrayList<>();
            List<TaxEntity> selectedTaxEntityCreateNew = new ArrayList<>();
            for (int i = 0; i < selectedTaxListFromCreate.size(); i++) {
                for (int j = 0; j < selectedTaxEntityCreate.size(); j++) {
                    if (selectedTaxListFromCreate.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxEntityCreate.get(j).getUniqueKeyTaxAccountEntry())) {
                        //set TaxEntity to be changed
                        ((TaxEntity) selectedTaxEntityCreate.get(j)).setTaxDisable(false);
                        selectedTaxEntitySalesNew.add(selectedTaxEntityCreate.get(j));
                        //remove from the create list
                        selectedTaxEntityCreate.remove(j);
                        //check for more entries in that List
                        j--;
                    }
                }
            }

            for (int i = 0; i < getSelectedTaxEntityEstOrd.size(); i++) {
                for (int j = 0; j < selectedTaxEntityEstOrd.size(); j++) {
                    if (getSelectedTaxEntityEstOrd.get(i).getUniqueFKTaxAccountEntry().equals(selectedTaxEntityEstOrd.get(j).getUniqueKeyTaxAccountEntry())) {
                        //set TaxEntity to be changed
                        ((TaxEntity) selectedTaxEntityEstOrd.get(j)).setTaxDisable(false);
                        selectedTaxEntityCreateNew.add(selectedTaxEntityEstOrd.get(j));
                        //remove from the sales list
                        selectedTaxEntityEstOrd.remove(j);
                        //check for more entries in that List
                        j--;
                    }
                }
            }

            //Swapping Entries
            selectedTaxEntityEstOrd.addAll(selectedTaxEntitySalesNew);
            selectedTaxEntityCreate.addAll(selectedTaxEntityCreateNew);

            for (int i = 0; i < selectedTaxListFromCreate.size(); i++) {
                for (int j = 0; j < selectedTaxEntityEstOrd.size(); j++) {
                    if (selectedTaxListFromCreate.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxEntityEstOrd.get(j).getUniqueKeyTaxAccountEntry())) {
                        selectedTaxEntityEstOrd.get(j).setTaxInclExcl(selectedTaxListFromCreate.get(i).getTaxInclExcl());
                    }
                }
            }
        }

        // Unlike restoreTaxSetting, line-item entries are deselected here and their disable flag
        // is left as the passes set it.
        if (selectedTaxEntityEstOrd != null && selectedTaxEntityCreate != null) {
            for (int i = 0; i < selectedTaxEntityEstOrd.size(); i++) {
                selectedTaxEntityEstOrd.get(i).setTaxSelected(false);
                selectedTaxEntityEstOrd.get(i).setTaxApplicableOn(1);
            }
            for (int i = 0; i < selectedTaxEntityCreate.size(); i++) {
                selectedTaxEntityCreate.get(i).setTaxSelected(false);
                selectedTaxEntityCreate.get(i).setTaxApplicableOn(0);
            }
        }
        lineItemTaxEntity.postValue(selectedTaxEntityEstOrd);
        invoiceTaxEntity.postValue(selectedTaxEntityCreate);
    }

    /**
     * Loads the links stored for the sales return being edited, on a new thread. It posts payment
     * links and invoice links separately. Requires salesReturnEntityToEdt to be set, and
     * clientEntity as well when a type 1 link exists.
     */
    public void setPaymentInEditMode() {
        // The catch covers only creating and starting the thread. Anything thrown inside run()
        // happens on the worker thread and is not recorded here.
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(salesReturnEntityToEdt.getUniqueKeySalesReturn());
                    // Falls back to 0 when no organisation id is stored.
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    List<PaymentLinkModel> paymentLinkModels = new ArrayList<>();
                    List<InvoiceLinkModel> invoiceLinkModelList = new ArrayList<>();
                    LinkWithPaymentEntity linkWithPaymentEntity = null;
                    for (int i = 0; i < linkWithPaymentEntities.size(); i++) {
                        linkWithPaymentEntity = linkWithPaymentEntities.get(i);
                        // Type 1 links point at the client's opening balance rather than a payment
                        // record. The row is shown with account type -1 and placeholder bank,
                        // number and key values.
                        if (linkWithPaymentEntity.getLinkType() == 1) {
                            String mainAccount = database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                            OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, mainAccount);
                            // A link whose opening balance is missing is dropped from the list.
                            if (openingBalanceEntity != null) {
                                PaymentLinkModel paymentLinkModel = new PaymentLinkModel();
                                paymentLinkModel.setAccountType(-1);
                                paymentLinkModel.setAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                paymentLinkModel.setBankName(application.getString(R.string.not_available));
                                paymentLinkModel.setCrDrType(openingBalanceEntity.getCrDrType());
                                paymentLinkModel.setDateOfPayment(openingBalanceEntity.getCreateDate());
                                paymentLinkModel.setNote("");
                                paymentLinkModel.setOrgId(orgId);
                                paymentLinkModel.setOtherUniqueKeyFK("");
                                paymentLinkModel.setPaymentNo(application.getString(R.string.opening_balance));
                                paymentLinkModel.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                                paymentLinkModel.setUniqueKeyFKAccount("");
                                paymentLinkModel.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());
                                paymentLinkModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                                paymentLinkModel.setUniqueKeyPayment("");
                                paymentLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                paymentLinkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                                paymentLinkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                                // Full amount is the whole opening balance, while amount and
                                // invoice amount are the part linked to this return. For example,
                                // a 1000 balance with 250 linked gives full 1000 and invoice 250.
                                paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(openingBalanceEntity.getAmount(), 11));
                                paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                paymentLinkModel.setLinkType(linkWithPaymentEntity.getLinkType());
                                paymentLinkModels.add(paymentLinkModel);
                            }
                        } else if (linkWithPaymentEntity.getLinkType() == 5) {
                            // Type 5 links point at a sales invoice. They go to the unpaid-invoice
                            // list, not the payment list, and are dropped if the sale is missing.
                            SalesAccountEntity salesAccountEntity = database.salesDao().getSalesAccountByUniqueKey(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                            if (salesAccountEntity != null) {
                                InvoiceLinkModel invoiceLinkModel = new InvoiceLinkModel();
                                invoiceLinkModel.setAmount(salesAccountEntity.getAmount());
                                // Amount is the sale total and paid-now is the linked part.
                                // Neither is rounded, unlike the payment rows.
                                invoiceLinkModel.setPaidNow(linkWithPaymentEntity.getAmount());
                                invoiceLinkModel.setUniqueKeyFKAccount(salesAccountEntity.getUniqueKeyFKSaleAccountKey());
                                invoiceLinkModel.setDeviceCreatedDate(salesAccountEntity.getDeviceCreatedDate());
                                invoiceLinkModel.setDateOfInvoice(salesAccountEntity.getCreateDate());
                                invoiceLinkModel.setInvoiceNo(salesAccountEntity.getSalesFormatNumber());
                                invoiceLinkModel.setLinkType(linkWithPaymentEntity.getLinkType());
                                invoiceLinkModel.setNameOfAccount(salesAccountEntity.getNameOfAccount());
                                invoiceLinkModel.setOrgId(linkWithPaymentEntity.getOrgId());
                                invoiceLinkModel.setUniqueKeyFKClient(salesAccountEntity.getUniqueKeyFKClient());
                                invoiceLinkModel.setUniqueKeyInvoice(salesAccountEntity.getUniqueKeySales());
                                invoiceLinkModel.setUniqueKeyFKLedger(salesAccountEntity.getUniqueKeyFKLedger());
                                invoiceLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                invoiceLinkModel.setLinkId(linkWithPaymentEntity.getLinkWithPaymentId());
                                invoiceLinkModelList.add(invoiceLinkModel);
                            }
                        } else {
                            // Any other link type is looked up as a payment record and dropped if
                            // none is found.
                            PaymentAccountEntity paymentAccountEntity = database.paymentDao().getPaymentAccountUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                            if (Utils.isObjNotNull(paymentAccountEntity)) {
                                double fullPymntAmntWhenLnkCrtd = paymentAccountEntity.getAmount();
                                PaymentLinkModel paymentLinkModel = new PaymentLinkModel();
                                paymentLinkModel.setAccountType(paymentAccountEntity.getAccountType());
                                // Amount and full amount are both the whole payment. Only the
                                // invoice amount holds the portion linked to this return.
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
                                paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(fullPymntAmntWhenLnkCrtd, 11));
                                paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                paymentLinkModels.add(paymentLinkModel);
                            }
                        }
                    }

                    // The baseline is built from the same list that is posted below.
                    oldPaymentLinked = cloneList(paymentLinkModels);
                    liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModels);
                    // The cast holds because the list was created as an ArrayList above.
                    linkWithUnpaidInvoice.postValue((ArrayList<InvoiceLinkModel>) invoiceLinkModelList);
                }
            });
            thread.start();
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

    public MutableLiveData<SalesReturnEntity> getEditModeEvent() {
        return editModeEvent;
    }

    public MutableLiveData<DiscountEntity> getTaxAndDiscountDetails() {
        return salesReturnTaxAndDiscountDetails;
    }

    public DiscountEntity getDiscountForEdit() {
        return discountEntity;
    }

    public RoundOffEntity getRoundOffEntityForEdit() {
        return roundOffEntity;
    }

    public void setRoundOffEntityForEdit(RoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }

    public SalesReturnEntity getEditSaleReturn() {
        return salesReturnEntityToEdt;
    }

    //Get PDF Not Allowing Empty Lists
    public boolean validatePdf() {
        // Customer is checked before products, so only the first missing item is reported. An
        // empty product list fails the same way as a null one.
        if (!Utils.isObjNotNull(clientEntity)) {
            iSalesReturnCallbacks.showMessage(R.string.msg_add_customer);
            return false;
        }

        List<ProductEntity> list = liveDataProductEntity.getValue();
        if (!Utils.isObjNotNull(list) || list.isEmpty()) {
            iSalesReturnCallbacks.showMessage(R.string.msg_add_products);
            return false;
        }
        return true;
    }

    public void getAllDefaultTandCList() {
        // Read on the calling thread before the worker starts.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<TermsAndConditionEntity> list = database.termsAndConditionDao().getDefaultTermsAndCondition(orgId, true);
                // A null result posts nothing and leaves the previous terms. An empty result posts
                // an empty list.
                if (Utils.isObjNotNull(list)) {
                    List<String> list1 = new ArrayList<>();
                    for (TermsAndConditionEntity termsAndConditionEntity : list)
                        list1.add(termsAndConditionEntity.getTermsAndCondition());
                    liveDatatermAndConditionList.postValue(list1);
                }
            }
        });
        thread.start();
    }

    public void setTermsAndConditionList(List<String> termsAndConditionList) {
        // postValue lets this be called from any thread. The new list reaches observers later, and
        // a getValue straight after may still return the old one.
        liveDatatermAndConditionList.postValue(termsAndConditionList);
    }

    public FormatNoEntity getFormatNameSettings() {
        return formatNoEntity;
    }

    public void setFormatNameSettings(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }

    /**
     * Builds the totals shown for the return and posts them. deviceSettingEntity must be non-null.
     */
    public void setCalculatedValuesToShow() {
        //Set updated values for payment and invoice settings.
        CalculatedValueModel calculatedValueModel = new CalculatedValueModel();
        // With payment tracking set to 1, link-level amounts are used. Any other value uses
        // outstanding balances instead.
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            // The change check runs even outside edit mode, because it is evaluated first. Both
            // updates run before the values below are computed.
            if (checkAlreadyPaidAmountChange() && isEditMode)
                updateAlreadyPaidListAmountChanges();
            if (getInvoiceAmountChange())
                updatePaymentListWhenInvoiceAmountChanges();
            double calculateInvoicePayment = calculateInvoicePayment();
            double calculateInvoiceAdjusted = calculateInvoiceAdjusted();
            double calculateTotalPaid = calculateTotalPaid();
            double totalAmount = calculateTotalAmount();
            double calculateBalance = calculateBalance();
            calculatedValueModel.setTotalInvoiceAmount(totalAmount);
            calculatedValueModel.setBalanceAmount(calculateBalance);
            // Carry-forward is always zero in the tracking branch.
            calculatedValueModel.setCarryForwardAmount(0.0);
            calculatedValueModel.setPaidNowAmount(calculateInvoicePayment);
            calculatedValueModel.setAdjustAgainstInvoiceAmount(calculateInvoiceAdjusted);
            calculatedValueModel.setTotalPaidAmount(calculateTotalPaid);
            if (isEditMode) {
                // For example, total paid 500, adjusted 100 and paid now 150 gives 250 paid
                // earlier. It is set only in edit mode.
                double totalPaidEarlierProvided = calculateTotalPaid - calculateInvoiceAdjusted - calculateInvoicePayment;
                calculatedValueModel.setTotalPaidEarlier(totalPaidEarlierProvided);
            }

        } else {
            double calculateTotalPaidNow = calculateTotalPaidNow();
            double calculateTotalAmount = calculateTotalAmount();

            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + totalInvoiceAmount);
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + totalPaymentAmount);

            // For example, invoices 1200 and payments 200 give 1000 outstanding before this
            // return.
            double prevInvoiceOutstanding = totalInvoiceAmount - totalPaymentAmount;
            calculatedValueModel.setTotalInvoiceAmount(calculateTotalAmount());
            calculatedValueModel.setPaidNowAmount(calculateTotalPaidNow);
            calculatedValueModel.setPreviousInvoiceOutstanding(prevInvoiceOutstanding);
            // Continuing that example, a return total of 300 and 50 paid now gives 1000 - 300 + 50
            // = 750.
            calculatedValueModel.setCurrentInvoiceOutstanding((prevInvoiceOutstanding - calculateTotalAmount) + calculateTotalPaidNow);
        }
        // Posted from whichever thread called this, so observers see it asynchronously.
        calculatedValuesLiveData.postValue(calculatedValueModel);
    }
}
