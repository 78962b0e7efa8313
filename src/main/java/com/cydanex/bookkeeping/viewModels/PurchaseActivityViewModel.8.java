package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAccountEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the purchase screen's working state across configuration changes. This includes the edited
 * purchase, tax lists, discount, attachments, and the payments and returns linked to the invoice.
 * Database reads run off the main thread and reach the UI through LiveData.
 */
public class PurchaseActivityViewModel extends AndroidViewModel {
    private AccountingAppDatabase database;
    private LiveData<List<ProductEntity>> allDeletedProductsEntity;
    private List<TaxEntity> appliedTaxEntity;
    private DiscountEntity discountEntity;
    private PurchaseEntity purchaseEntityToEdt;
    private boolean isEditMode;
    private MutableLiveData<PurchaseEntity> editModeEvent = new MutableLiveData<>();

    private ClientEntity mClientEntity;
    private Application application;
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();

    /**
     * Swaps matching entries between the two tax lists held by invoiceTaxEntity and
     * lineItemTaxEntity. Invoice-list taxes whose key appears in appliedTaxList move to the
     * line-item list. Line-item taxes whose key appears in appliedTaxEntity move to the invoice
     * list and take that entry's incl/excl value. The lists are edited in place, so the same
     * instances are posted back. If either list is null, nothing is reordered and both current
     * values are posted back unchanged.
     */
    private void restoreTaxSetting(List<TaxEntity> appliedTaxEntity, List<TaxEntity> appliedTaxList) {
        List<TaxEntity> tempListItem = lineItemTaxEntity.getValue();
        List<TaxEntity> tempListInvoice = invoiceTaxEntity.getValue();
        if (tempListItem != null && tempListInvoice != null) {
            List<TaxEntity> disableTaxList = new ArrayList<>();
            List<TaxEntity> tempAppliedTaxls = new ArrayList<>(); //applied tax list
            for (int i = 0; i < appliedTaxList.size(); i++) {
                for (int j = 0; j < tempListInvoice.size(); j++) {
                    if (appliedTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(
                            tempListInvoice.get(j).getUniqueKeyTaxAccountEntry())) {
                        tempListInvoice.get(j).setTaxDisable(false);
                        disableTaxList.add(tempListInvoice.get(j));
                        // Removing shifts the next element into index j, so j is stepped back to
                        // avoid skipping it. Every duplicate of a matching key is moved, not just
                        // the first.
                        tempListInvoice.remove(j);
                        j--;
                    }
                }
            }
            // Matching here uses appliedTaxEntity, not appliedTaxList, so the two parameters drive
            // different directions of the swap.
            for (int i = 0; i < appliedTaxEntity.size(); i++) {
                for (int j = 0; j < tempListItem.size(); j++) {
                    if (appliedTaxEntity.get(i).getUniqueKeyTaxAccountEntry().equals(
                            tempListItem.get(j).getUniqueKeyTaxAccountEntry())) {
                        tempListItem.get(j).setTaxDisable(false);
                        tempListItem.get(j).setTaxInclExcl(appliedTaxEntity.get(i).getTaxInclExcl());
                        tempAppliedTaxls.add(tempListItem.get(j));
                        tempListItem.remove(j);
                        j--;
                    }
                }
            }
            // Appended only after both matching passes, so entries moved in one pass cannot be
            // matched again by the other.
            tempListItem.addAll(disableTaxList);
            tempListInvoice.addAll(tempAppliedTaxls);

            // Entries just moved into the line-item list take the incl/excl value from
            // appliedTaxList.
            for (int i = 0; i < appliedTaxList.size(); i++) {
                for (int j = 0; j < tempListItem.size(); j++) {
                    if (appliedTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(
                            tempListItem.get(j).getUniqueKeyTaxAccountEntry())) {
                        tempListItem.get(j).setTaxInclExcl(appliedTaxList.get(i).getTaxInclExcl());
                    }
                }
            }
        }
        // Final flags: every line-item tax becomes enabled with applicable-on 1. Every invoice tax
        // becomes enabled and unselected with applicable-on 0.
        if (tempListItem != null && tempListInvoice != null) {
            for (int k = 0; k < tempListItem.size(); k++) {
                tempListItem.get(k).setTaxDisable(false);
                tempListItem.get(k).setTaxApplicableOn(1);
            }
            for (int k = 0; k < tempListInvoice.size(); k++) {
                tempListInvoice.get(k).setTaxDisable(false);
                tempListInvoice.get(k).setTaxSelected(false);
                tempListInvoice.get(k).setTaxApplicableOn(0);
            }
        }
        lineItemTaxEntity.postValue(tempListItem);
        invoiceTaxEntity.postValue(tempListInvoice);
    }

    private FormatNoEntity formatNameSettings;

    public MutableLiveData<PurchaseEntity> getEditModeEvent() {
        return editModeEvent;
    }

    /**
     * Runs on a new thread because it queries the database directly; the result reaches the UI
     * only through postValue. purchaseEntityToEdt must be set before calling, and mClientEntity
     * must be set whenever a link of type 2 exists.
     */
    public void setPaymentInEditMode() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                //fetch payment list added for this invoice
                List<LinkWithPaymentEntity> linkWithPaymentList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(purchaseEntityToEdt.getUniqueKeyPurchase());

                //fetch return list linked to this invoice
                List<LinkWithPaymentEntity> linkWithReturnList = database.linkWithPaymentDao().getLinkWithReturnListByInvoiceId(purchaseEntityToEdt.getUniqueKeyPurchase());
                List<PaymentLinkModel> paymentLinkModels = new ArrayList<>();
                // A type 2 link is added from opening balance data. It still goes through the
                // payment-account lookup below like any other link.
                for (int i = 0; i < linkWithPaymentList.size(); i++) {
                    PaymentLinkModel paymentLinkModel = new PaymentLinkModel();
                    LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentList.get(i);
                    // Falls back to 0 when no organisation id has been stored.
                    long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    // link type 2 is an opening balance link
                    if (linkWithPaymentEntity.getLinkType() == 2) {
                        //fetch client account key
                        String clientAccountKey = database.accountsDao().getAccountUniqueKeyByClientId(mClientEntity.getUniqueKeyClient());

                        //fetch opening balance data
                        OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, clientAccountKey);

                        //create payment
                        paymentLinkModel.setAccountType(-1);

                        //round off amount for display
                        paymentLinkModel.setAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));

                        //set bank name to NA
                        paymentLinkModel.setBankName(application.getString(R.string.not_available));

                        //setting credit.debit type
                        paymentLinkModel.setCrDrType(openingBalanceEntity.getCrDrType());

                        //setting date of payment
                        paymentLinkModel.setDateOfPayment(openingBalanceEntity.getCreateDate());

                        //set note to empty
                        paymentLinkModel.setNote("");

                        //set  organisation id
                        paymentLinkModel.setOrgId(organisationId);

                        //set other payment entity key
                        paymentLinkModel.setOtherUniqueKeyFK("");

                        //set opening balance, because it is not payment but opening balance
                        paymentLinkModel.setPaymentNo(application.getString(R.string.opening_balance));

                        //setting client
                        paymentLinkModel.setUniqueKeyClient(mClientEntity.getUniqueKeyClient());

                        //set unique key fk account is empty
                        paymentLinkModel.setUniqueKeyFKAccount("");

                        //setting fk ledger
                        paymentLinkModel.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());

                        //setting current invoice key
                        paymentLinkModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());

                        //setting payment key to empty left blank
                        paymentLinkModel.setUniqueKeyPayment("");


                        //setting key and related details
                        paymentLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        // Link identity comes from the link row, not the opening balance, so edits
                        // map back to the same link record.
                        paymentLinkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        paymentLinkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());

                        //this is fetched amount from opening balance
                        paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(openingBalanceEntity.getAmount(), 11));

                        //set the link with payment to show the invoice amount
                        paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                        paymentLinkModel.setLinkType(linkWithPaymentEntity.getLinkType());
                        paymentLinkModels.add(paymentLinkModel);
                    }

                    //setting account data for payment like check number, bank detail, cash etc
                    PaymentAccountEntity paymentAccountEntity = database.paymentDao().getPaymentAccountUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());

                    //setting the data only if payment account is present
                    if (Utils.isObjNotNull(paymentAccountEntity)) {

                        //full payment amount
                        double paymentAmount = paymentAccountEntity.getAmount();

                        //get other invoice added other then current invoice, because it wont be included
                        double otherInvoiceAmount = database.linkWithPaymentDao().getOtherInvoicesLinkedAmount(
                                linkWithPaymentEntity.getUniqueKeyFKPaymentEntity(),
                                linkWithPaymentEntity.getUniqueKeyLink());

                        //this is the advance payment amount which is not used by any invoice
                        double advancePaymentAmount = paymentAmount - otherInvoiceAmount - linkWithPaymentEntity.getAmount();

                        //setting data to payment add to edit
                        paymentLinkModel.setAccountType(paymentAccountEntity.getAccountType());

                        //update display for same
                        paymentLinkModel.setAmount(Utils.roundOffByType(paymentAccountEntity.getAmount(), 11));
                        // Everything shown for the payment comes from the payment account row. The
                        // link row only supplies the key, link type and the amount applied to this
                        // invoice.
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

                        //setting key and related details
                        paymentLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        // The link keys are copied so edits update the existing link rather than
                        // creating a new one.
                        paymentLinkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        paymentLinkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());

                        //this is fetched amount from payment
                        paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(paymentAmount, 11));

                        //this is the amount of invoice which were also included in the payment, this will be deducted from full payment amount
                        paymentLinkModel.setOtherPaymentAmount(Utils.roundOffByType(otherInvoiceAmount, 11));

                        //setting advance payment amount, which is still carry forward
                        paymentLinkModel.setAdvancePaymentAmount(Utils.roundOffByType(advancePaymentAmount, 11));

                        //set the link with payment to show the invoice amount
                        paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));

                        //add to list
                        paymentLinkModels.add(paymentLinkModel);
                    }
                }
                // Only links of type 6 in the return list are shown; other types are ignored.
                for (int i = 0; i < linkWithReturnList.size(); i++) {
                    PaymentLinkModel paymentLinkModel = new PaymentLinkModel();
                    LinkWithPaymentEntity linkWithPaymentEntity = linkWithReturnList.get(i);
                    // link type 6 is a purchase return link
                    if (linkWithPaymentEntity.getLinkType() == 6) {
                        // The return is looked up by the link's account-entity key. A link whose
                        // return row no longer exists is dropped from the list.
                        PurchaseReturnAccountEntity purchaseReturnAccountEntity = database.purchaseReturnDao().getPurchaseReturnAccountByUniqueKey(
                                linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                        if (purchaseReturnAccountEntity != null) {
                            double paymentAmount = purchaseReturnAccountEntity.getAmount();
                            paymentLinkModel.setAccountType(purchaseReturnAccountEntity.getAccountType());
                            paymentLinkModel.setAmount(Utils.roundOffByType(purchaseReturnAccountEntity.getAmount(), 11));
                            paymentLinkModel.setBankName(purchaseReturnAccountEntity.getNameOfAccount());
                            paymentLinkModel.setDateOfPayment(purchaseReturnAccountEntity.getCreateDate());
                            paymentLinkModel.setNote(purchaseReturnAccountEntity.getNotes());
                            paymentLinkModel.setOrgId(purchaseReturnAccountEntity.getOrgId());
                            paymentLinkModel.setOtherUniqueKeyFK(purchaseReturnAccountEntity.getUniqueKeyPurchaseReturn());
                            paymentLinkModel.setPaymentNo(purchaseReturnAccountEntity.getPurchaseReturnFormatNumber());
                            paymentLinkModel.setUniqueKeyClient(purchaseReturnAccountEntity.getUniqueKeyFKClient());
                            paymentLinkModel.setUniqueKeyFKAccount(purchaseReturnAccountEntity.getUniqueKeyFKAccount());
                            paymentLinkModel.setUniqueKeyFKLedger(purchaseReturnAccountEntity.getUniqueKeyFKLedger());
                            paymentLinkModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                            paymentLinkModel.setUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                            paymentLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                            paymentLinkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                            paymentLinkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                            paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(paymentAmount, 11));
                            paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                            paymentLinkModel.setLinkType(linkWithPaymentEntity.getLinkType());
                            paymentLinkModels.add(paymentLinkModel);
                        }
                    }
                }
                // Kept as the baseline that checkAlreadyPaidAmountChange compares later linked
                // totals against. It is assigned before posting, so the baseline exists by the
                // time observers receive the list.
                oldPaymentLinked = cloneList(paymentLinkModels);
                liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModels);
            }
        }).start();

    }

    public PurchaseEntity getEditPurchase() {
        return purchaseEntityToEdt;
    }

    public DiscountEntity getDiscountForEdit() {
        return discountEntity;
    }

    public List<TaxEntity> getAppliedTaxList() {
        return appliedTaxEntity;
    }

    public LiveData<List<ProductEntity>> getDeletedProductEntityLiveData() {
        return allDeletedProductsEntity;
    }

    public FormatNoEntity getFormatNameSettings() {
        return formatNameSettings;
    }

    private List<AttachmentEntity> attachmentEntitiesList;

    public void setFormatNameSettings(FormatNoEntity formatNameSettings) {
        this.formatNameSettings = formatNameSettings;
    }

    private List<AttachmentEntity> attachmentListToDelete;

    /**
     * Stores the given list itself, so later changes by the caller show up here.
     */
    public void setAttachmentDeleteList(ArrayList<AttachmentEntity> arrayList) {
        attachmentListToDelete = arrayList;
    }

    /**
     * Returns a fresh empty list when none is set. Items added to that returned list are not kept
     * unless passed to setAttachmentEntitiesList.
     */
    public List<AttachmentEntity> getAttachmentEntitiesList() {
        if (Utils.isObjNotNull(attachmentEntitiesList))
            return attachmentEntitiesList;
        else return new ArrayList<>();
    }

    public void setAttachmentEntitiesList(List<AttachmentEntity> attachmentEntitiesList) {
        this.attachmentEntitiesList = attachmentEntitiesList;
    }

    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();

    public MutableLiveData<CalculatedValueModel> getCalculatedValuesLiveData() {
        return calculatedValuesLiveData;
    }

    private boolean isAdvanceManaged = false;

    public boolean getIsAdvanceManaged() {
        return isAdvanceManaged;
    }

    public void setIsAdvanceManaged(boolean showAdvanceManaged) {
        this.isAdvanceManaged = showAdvanceManaged;
    }

    /**
     * Starts empty so the comparison loops work before edit-mode payments have loaded.
     */
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();

    /**
     * True when new payments exist and the balance net of adjusted advance is negative. Also true
     * when the new payments still have unused amounts while the invoice needs more. Example: full
     * 500 with 300 linked plus full 200 with 200 linked leaves 200 unused, which gives true if the
     * net balance is above 0.
     */
    private boolean getInvoiceAmountChange() {
        double invoiceAmount = calculateBalance() - getAdvanceAmountAdjusted();
        double fullPaymentAmount = 0;
        // A negative net balance with any new payment attached already counts as a change, so no
        // summing is done.
        if (getLiveDataNewPaymentEntity().getValue() != null && getLiveDataNewPaymentEntity().getValue().size() > 0 && invoiceAmount < 0) {
            return true;
        }
        // Unused amounts are only summed when the raw balance is positive; otherwise the method
        // returns false from here.
        if (getLiveDataNewPaymentEntity().getValue() != null && calculateBalance() > 0) {
            for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {
                PaymentLinkModel paymentLinkModel = getLiveDataNewPaymentEntity().getValue().get(i);
                double fullPayment = paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount();
                fullPaymentAmount += fullPayment;
            }
        }
        return fullPaymentAmount > 0 && invoiceAmount > 0;
    }

    /**
     * Sum of the amounts linked to this invoice across the linked payments, rounded with the same
     * type used for display. It is 0 when nothing has been posted yet.
     */
    private double getAlreadyPaidAmount() {
        double paidAmount = 0;
        List<PaymentLinkModel> paymentLinkModels = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        if (paymentLinkModels != null) {
            for (int pos = 0; pos < paymentLinkModels.size(); pos++) {
                paidAmount += paymentLinkModels.get(pos).getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(paidAmount, 11);
    }

    /**
     * Fits the linked amounts of the new payments to the current balance minus the adjusted
     * advance. The models are changed in place and nothing is posted, so observers only see the
     * change on the next emission.
     */
    private void updatePaymentListWhenInvoiceAmountChanges() {
        double invoiceAmount = calculateBalance() - getAdvanceAmountAdjusted();
        List<PaymentLinkModel> paymentLinkModels = getLiveDataNewPaymentEntity().getValue();
        // Positive remainder: fill each payment's unused part in list order. Example: remainder
        // 250, payment A has full 500 and linked 300, payment B has full 100 and linked 0. A goes
        // to 500 and B goes to 50.
        if (invoiceAmount > 0) {
            if (paymentLinkModels != null) {
                for (int pos = 0; pos < paymentLinkModels.size(); pos++) {
                    PaymentLinkModel paymentLinkModel = paymentLinkModels.get(pos);
                    double availableBalance = paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount();
                    if (availableBalance > 0) {
                        if (availableBalance < invoiceAmount) {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + availableBalance);
                            invoiceAmount = invoiceAmount - availableBalance;
                        } else {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + invoiceAmount);
                            invoiceAmount = 0;
                        }

                    }
                    // The exact zero test only triggers after the else branch assigns 0. After a
                    // subtraction, a tiny leftover just lets the loop run on.
                    if (invoiceAmount == 0) break;
                }
            }
        } else {
            // Zero or negative remainder: take the excess back starting from the last payment.
            // Example: remainder -150, last linked 100, previous linked 300. The last drops to 0,
            // the previous to 250, and the walk stops. A remainder of exactly 0 rewrites the last
            // entry with its own value and stops.
            if (paymentLinkModels != null) {
                for (int pos = paymentLinkModels.size() - 1; pos >= 0; pos--) {
                    PaymentLinkModel paymentLinkModel = paymentLinkModels.get(pos);
                    invoiceAmount = paymentLinkModel.getInvoiceAmount() + invoiceAmount;
                    if (invoiceAmount < 0) {
                        paymentLinkModel.setInvoiceAmount(0);
                    } else {
                        paymentLinkModel.setInvoiceAmount(invoiceAmount);
                        invoiceAmount = 0;
                    }
                    if (invoiceAmount == 0) break;
                }
            }
        }
    }

    private double carryForwardAmount = 0;

    public void setCarryFrowardAmount(double carryFrowardAmount) {
        this.carryForwardAmount = carryFrowardAmount;
    }

    private double advanceAmountToBeAdjusted = 0;

    public void setAdvanceAmountToBeAdjusted(double advanceAmountToBeAdjusted) {
        this.advanceAmountToBeAdjusted = advanceAmountToBeAdjusted;
    }

    /**
     * Only meaningful in edit mode with a baseline. It is true when linked payments exist but the
     * balance is negative. It is also true when the linked total fell below the baseline while the
     * balance is still positive. Example: baseline 500, now 300, balance 200 gives true.
     */
    private boolean checkAlreadyPaidAmountChange() {
        double invoiceAmount = calculateBalance();
        if (getLiveDataInvoiceLinkedPaymentEntity().getValue() != null && oldPaymentLinked != null && isEditMode) {
            if (getLiveDataInvoiceLinkedPaymentEntity().getValue().size() > 0 && invoiceAmount < 0) {
                return true;
            }
            double oldAmount = 0;
            for (int i = 0; i < oldPaymentLinked.size(); i++) {
                oldAmount += oldPaymentLinked.get(i).getInvoiceAmount();
            }
            double newAmount = 0;
            for (int i = 0; i < getLiveDataInvoiceLinkedPaymentEntity().getValue().size(); i++) {
                newAmount += getLiveDataInvoiceLinkedPaymentEntity().getValue().get(i).getInvoiceAmount();
            }
            if (oldAmount > newAmount && invoiceAmount > 0) {
                return true;
            }
        }
        return false;
    }

}
