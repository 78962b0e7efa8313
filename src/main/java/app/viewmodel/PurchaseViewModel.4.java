package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.a_2;
import androidx.lifecycle.z_2;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.ArrayList;
import java.util.List;

public class PurchaseViewModel extends a_2 {

    private final AccountingAppDatabase database;

    private Context context;

    // Product list
    private final z_2<List<ProductEntity>> inventory = new z_2<>();

    // Available taxes
    private final z_2<List<TaxEntity>> taxesLive = new z_2<>();

    // Applied taxes
    private final z_2<List<TaxEntity>> appliedTaxes = new z_2<>();

    // Other charges live data
    private z_2<List<OtherChargeEntity>> otherCharges = new z_2<>();

    // Payments available to link with the purchase
    private final z_2<List<PaymentAvailableEntity>> availablePayments = new z_2<>();

    /**
     * These are the reference link amounts for allocatePaymentLinks. Its entries are only read and
     * cloned there, never changed.
     */
    private List<PaymentLinkModel> paymentLinkList = new ArrayList<>();

    private List<ListItemCustomFieldModel> customFieldList;

    // State flags
    private long organisationId;
    private boolean fromOrderList;
    private boolean calculatingInventory;
    private boolean invoiceGenerated = true;

    // Entities
    private PurchaseEntity purchase;
    private DiscountEntity discount;

    // Financial values
    private double totalAmount;
    private double invoiceBalance = 0.0;
    private double amountDue = 0.0;

    private String footerInvoice = "";

    private final Application application;
    private final DbGenericEntry dbGenericEntry;

    // Utility method to calculate inclusive tax on a total
    private void calculateInclusiveTax(List<TaxEntity> taxList, double total) {
        try {
            if (taxList != null) {
                for (TaxEntity tax : taxList) {
                    // Only taxes with type 1 get a calculated share. Other taxes keep their
                    // existing value.
                    if (tax.getTaxInclExcl() == 1) {
                        double base = Utils.roundOffByType(total, 11);
                        // The sum covers every inclusive tax in the list, not just this one, so
                        // all shares are cut from the same base.
                        double ciSum = Utils.getTotalInclusiveTaxPercentage(taxList);
                        // The share of each inclusive tax is taken out of a total that already
                        // contains all inclusive taxes. For example, with a total of 118 and one
                        // inclusive tax at 18%, the share is 118 × 18 / (100 + 18) = 18. With two
                        // inclusive taxes of 9% each on 118, each share is 118 × 9 / 118 = 9.
                        double taxValue = Utils.roundOffByType(Utils.roundOffByType(base * tax.getPercentage(), 11) / (100 + ciSum), 11);
                        tax.setCalculateTax(taxValue);
                    }
                }
            }
        } catch (Exception e) {
            // A failure stops the loop, and taxes already processed keep their new values.
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
    }

    /**
     * Loads purchase-related payments available for a client.
     */
    private void loadAvailablePayments(ClientEntity client) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PaymentAvailableEntity> availablePaymentsTemp = new ArrayList<>();
                List<String> keys = database.paymentDao().getUniqueKeysByClient(
                        client.getUniqueKeyClient(), 2, organisationId);
                List<PaymentEntity> payments = database.paymentDao().getPaymentsByKeys(keys, organisationId);
                List<LinkWithPaymentEntity> links =
                        database.linkWithPaymentDao()
                                .getLinksByPaymentKeys(keys, organisationId);

                String uniqueKeyOfClient = client.getUniqueKeyClient();
                String uniqueKeyOfAccount = database.accountDao()
                        .getAccountKey(uniqueKeyOfClient, organisationId);

                OpeningBalanceEntity openingBalance = database.openingBalanceDao().getOpeningBalance(0, uniqueKeyOfAccount, organisationId);
                if (openingBalance != null && openingBalance.getCrDrType() == 1) {
                    double openingBalValue = openingBalance.getAmount();
                    List<LinkWithPaymentEntity> linkWithPaymentList = new ArrayList<>(database.linkWithPaymentDao().getLinksByAccount(uniqueKeyOfAccount, organisationId));
                    double alreadyPaidToOthersOpeningBal = 0.0;
                    for (int j = 0; j < linkWithPaymentList.size(); j++) {
                        alreadyPaidToOthersOpeningBal = alreadyPaidToOthersOpeningBal + linkWithPaymentList.get(j).getAmount();
                    }
                    // For example, an opening balance of 1000 with 300 already linked leaves 700.
                    // The entry is added only when something is left.
                    double advanceAvailableOpeningBal = openingBalValue - alreadyPaidToOthersOpeningBal;

                    if (advanceAvailableOpeningBal > 0) {
                        PaymentAvailableEntity paymentAvailableObj = new PaymentAvailableEntity();
                        //Opening balance so, unique key of payment will be set as blank.
                        paymentAvailableObj.setUniqueKeyPayment("");
                        // The amount is the full opening balance, while the advance is only what
                        // remains after existing links.
                        paymentAvailableObj.setAmount(openingBalValue);
                        paymentAvailableObj.setAdvanceAvailable(advanceAvailableOpeningBal);
                        paymentAvailableObj.setAlreadyPaidToOthers(alreadyPaidToOthersOpeningBal);
                        paymentAvailableObj.setCrDrType(2);
                        paymentAvailableObj.setDateOfPayment(openingBalance.getCreateDate());
                        paymentAvailableObj.setDeviceCreateDate(openingBalance.getDeviceCreatedDate());
                        // The organisation id comes from preferences, defaulting to 0 when none is
                        // stored, not from organisationId.
                        paymentAvailableObj.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                        paymentAvailableObj.setServerModifiedDate(openingBalance.getServerModifiedDate());
                        paymentAvailableObj.setUniqueKeyFKAccount("");
                        paymentAvailableObj.setUniqueKeyClient(client.getUniqueKeyClient());
                        paymentAvailableObj.setUniqueKeyFKLedger("");
                        paymentAvailableObj.setAvailablePaymentLink(new ArrayList<LinkWithPaymentEntity>());
                        paymentAvailableObj.setLinkType(2);
                        availablePaymentsTemp.add(paymentAvailableObj);
                    }
                }
                // Unlike the opening-balance entry, every payment is listed even when its advance
                // is zero or below.
                for (int i = 0; i < payments.size(); i++) {
                    PaymentEntity payment = payments.get(i);
                    double amount = payment.getAmount();
                    // This local shadows the field of the same name. It holds only the links of
                    // this payment.
                    List<LinkWithPaymentEntity> paymentLinkList = new ArrayList<>();
                    double alreadyPaidToOthers = 0.0;
                    for (int j = 0; j < links.size(); j++) {
                        if (payment.getUniqueKeyPayment().equals(links.get(j).getUniqueKeyFKPaymentEntity())) {
                            // Links of transaction type 4 are still attached to the payment but do
                            // not reduce its advance. For example, a payment of 500 with links of
                            // 200 (type 1) and 100 (type 4) leaves 300 available.
                            if (links.get(j).getTransactionLinkType() != 4) {
                                alreadyPaidToOthers = alreadyPaidToOthers + links.get(j).getAmount();
                            }
                            paymentLinkList.add(links.get(j));
                        }
                    }
                    PaymentAvailableEntity paymentAvailableObj = new PaymentAvailableEntity();
                    paymentAvailableObj.setUniqueKeyPayment(payment.getUniqueKeyPayment());
                    paymentAvailableObj.setAmount(payment.getAmount());
                    paymentAvailableObj.setAdvanceAvailable(amount - alreadyPaidToOthers);
                    paymentAvailableObj.setAlreadyPaidToOthers(alreadyPaidToOthers);
                    paymentAvailableObj.setCrDrType(payment.getCrDrType());
                    paymentAvailableObj.setDateOfPayment(payment.getDateOfPayment());
                    paymentAvailableObj.setDeviceCreateDate(payment.getDeviceCreateDate());
                    paymentAvailableObj.setOrgId(payment.getOrgId());
                    paymentAvailableObj.setServerModifiedDate(payment.getServerModifiedDate());
                    paymentAvailableObj.setUniqueKeyFKAccount(payment.getUniqueKeyFKAccount());
                    paymentAvailableObj.setTransactionType(payment.getTransactionType());
                    paymentAvailableObj.setUniqueKeyClient(payment.getUniqueKeyClient());
                    paymentAvailableObj.setUniqueKeyFKLedger(payment.getUniqueKeyFKLedger());
                    paymentAvailableObj.setAvailablePaymentLink(paymentLinkList);
                    availablePaymentsTemp.add(paymentAvailableObj);
                }
                // The list is published once, after all entries are built, never partially.
                availablePayments.n(availablePaymentsTemp);
            }
        }).start();
    }


    // Build list of OtherChargeEntity from account entries
    private List<OtherChargeEntity> buildOtherCharges(List<AccountsEntity> accountEntryList) {
        List<OtherChargeEntity> otherChargeList = new ArrayList<>();
        // One charge is built per account entry, in the same order.
        for (AccountsEntity entry : accountEntryList) {
            OtherChargeEntity item = new OtherChargeEntity();
            item.setOtherChargeName(entry.getNameOfAccount());
            item.setChargeAmount(0.0);
            item.setTransactionType(entry.getAccountType());
            item.setUniqueKeyOtherChargeAccountEntry(entry.getUniqueKeyOfAccount());

            // Maintain existing charge amount if any
            List<OtherChargeEntity> currentCharges = otherCharges.f();
            if (currentCharges != null && !currentCharges.isEmpty()) {
                for (OtherChargeEntity existing : currentCharges) {
                    // When several existing charges share this key, the last match sets the
                    // amount. Without a match, the amount stays 0.
                    if (existing.getUniqueKeyOtherChargeAccountEntry()
                            .equals(item.getUniqueKeyOtherChargeAccountEntry())) {
                        item.setChargeAmount(existing.getChargeAmount());
                    }
                }
            }
            otherChargeList.add(item);
        }
        return otherChargeList;
    }

    // Merge updated charges into the current other charges list
    private void mergeOtherCharges(List<OtherChargeEntity> newCharges) {
        List<OtherChargeEntity> currentSelected = this.otherCharges.f();

        // If either list is null, the current list is set back unchanged.
        if (Utils.isObjNotNull(newCharges) && Utils.isObjNotNull(currentSelected)) {
            for (int i = 0; i < currentSelected.size(); i++) {
                for (int j = 0; j < newCharges.size(); j++) {
                    if (currentSelected.get(i).getUniqueKeyOtherChargeAccountEntry()
                            .equals(newCharges.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                        // The object from newCharges replaces the current entry but keeps the
                        // current entry's name. If keys repeat in newCharges, the last match wins.
                        OtherChargeEntity updated = newCharges.get(j);
                        updated.setOtherChargeName(currentSelected.get(i).getOtherChargeName());

                        // The zero flag is recomputed on every merge, so a charge set back from
                        // zero is cleared again.
                        if (newCharges.get(j).getChargeAmount() == 0) {
                            updated.setOtherChargeIsZero(true);
                        } else {
                            updated.setOtherChargeIsZero(false);
                        }
                        currentSelected.set(i, updated);
                    }
                }
            }
        }

        this.otherCharges.n(currentSelected);
    }

    /**
     * Loads client balances (invoice + pending payment).
     */
    private void loadClientBalances(ClientEntity client) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                String uniqueKeyOfClient = client.getUniqueKeyClient();
                String uniqueKeyOfAccount = database.accountDao()
                        .getAccountKey(uniqueKeyOfClient, organisationId);

                AccountListModel accountItem =
                        database.accountDao()
                                .getAccountListModel(uniqueKeyOfAccount, organisationId);

                double previousInvoiceBalance = accountItem.getCreditAmount();
                double previousPaymentBalance = accountItem.getDebitAmount();

                // Opening type 1 adds to the payment side, any other type to the invoice side. For
                // example, credit 500, debit 200 and opening 100 of type 1 give an invoice balance
                // of 500 and an amount due of 300.
                if (accountItem.getOpeningCrDrType() == 1) {
                    previousPaymentBalance = previousPaymentBalance + accountItem.getOpeningBalance();
                } else {
                    previousInvoiceBalance = previousInvoiceBalance + accountItem.getOpeningBalance();
                }

                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "## "
                        + previousInvoiceBalance);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "## "
                        + previousPaymentBalance);

                // Both fields are set on the worker thread before calculateTotals runs on that
                // same thread.
                invoiceBalance = previousInvoiceBalance;
                amountDue = previousPaymentBalance;

                // When editing from the order list for the same client, this purchase's amount is
                // taken out of the invoice balance, for example 500 - 120 = 380. A different
                // client gets no adjustment.
                if (fromOrderList && purchase != null) {
                    if (client.getUniqueKeyClient().equals(purchase.getUnqiueKeyFKClient())) {
                        invoiceBalance = previousInvoiceBalance - purchase.getAmount();
                    }
                }
                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT", "## " + invoiceBalance);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT", "## " + amountDue);

                // Recalculate values that depend on balances
                calculateTotals();
            }
        }).start();
    }

    /**
     * Applies the selected and unselected taxes to the tax lists.
     */
    private void updateTaxSelection(List<TaxEntity> sortedSelectedTax,
                                    List<TaxEntity> unSelectedTax) {

        // Both lists are edited in place and then set back. If either is null, no edits happen and
        // the null is set back as is.
        List<TaxEntity> selected = appliedTaxes.f();
        List<TaxEntity> available = taxesLive.f();
        if (selected != null && available != null) {

            List<TaxEntity> newUnselected = new ArrayList<>();

            List<TaxEntity> list = new ArrayList<>();

            // Mark unselected taxes
            for (int id = 0; id < unSelectedTax.size(); id++) {
                for (int av = 0; av < available.size(); av++) {
                    if (unSelectedTax.get(id).getUniqueKeyTaxAccountEntry()
                            .equals(available.get(av).getUniqueKeyTaxAccountEntry())) {
                        available.get(av).setTaxDisable(false);
                        newUnselected.add(available.get(av));
                        // Decrementing after a removal keeps the index on the element that shifted
                        // into this slot. Entries flagged as disabled are dropped from the
                        // available list even when they match nothing.
                        available.remove(av);
                        av--;
                    } else if (available.get(av).isTaxDisable()) {
                        available.remove(av);
                        av--;
                    }
                }
            }

            // Mark selected taxes
            for (int sel = 0; sel < sortedSelectedTax.size(); sel++) {
                for (int cur = 0; cur < selected.size(); cur++) {
                    if (sortedSelectedTax.get(sel).getUniqueKeyTaxAccountEntry()
                            .equals(selected.get(cur).getUniqueKeyTaxAccountEntry())) {
                        selected.get(cur).setTaxDisable(false);
                        selected.get(cur).setTaxInclExcl(sortedSelectedTax.get(sel).getTaxInclExcl());
                        list.add(selected.get(cur));
                        selected.remove(cur);
                        cur--;
                    } else if (selected.get(cur).isTaxDisable()) {
                        selected.remove(cur);
                        cur--;
                    }
                }
            }

            // Matches from unSelectedTax are appended to the applied list, and matches from
            // sortedSelectedTax to the available list.
            selected.addAll(newUnselected);
            available.addAll(list);

            // Preserve inclusive/exclusive types
            for (int uns = 0; uns < unSelectedTax.size(); uns++) {
                for (int sel = 0; sel < selected.size(); sel++) {
                    if (unSelectedTax.get(uns).getUniqueKeyTaxAccountEntry()
                            .equals(selected.get(sel).getUniqueKeyTaxAccountEntry())) {
                        selected.get(sel).setTaxInclExcl(unSelectedTax.get(uns).getTaxInclExcl());
                    }
                }
            }
        }

        // Whenever both lists exist, every applied tax ends enabled with applicable-on 1, and
        // every available tax ends enabled, unselected and with applicable-on 0.
        if (selected != null && available != null) {
            for (int i = 0; i < selected.size(); i++) {
                selected.get(i).setTaxDisable(false);
                selected.get(i).setTaxApplicableOn(1);
            }

            for (int i = 0; i < available.size(); i++) {
                available.get(i).setTaxDisable(false);
                available.get(i).setTaxSelected(false);
                available.get(i).setTaxApplicableOn(0);
            }
        }

        appliedTaxes.n(selected);
        taxesLive.n(available);
    }

    /**
     * Starts purchase creation on a background thread.
     */
    private void startPurchaseCreation() {
        try {
            // The flag is set before the thread starts. Only failures in logging or in starting
            // the thread are caught here.
            calculatingInventory = true;
            AccountingApplication.getInstance().logEvent("create_purchase", "create");
            new Thread(this::runInBackground).start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void allocatePaymentLinks() {
        double difference = computeGrandTotal();
        List<PaymentLinkModel> finalList = getLinkedPayments().f();

        // Check if difference is negative, remove records from the list
        if (difference < 0.0) {
            if (finalList != null && difference < 0.0) {
                // Walks from the last link back, so the most recently added links are reduced
                // first. Links with a zero amount are kept and skipped.
                for (int i = finalList.size() - 1; i >= 0; i--) {
                    double invoiceAmount = finalList.get(i).getInvoiceAmount();
                    if (invoiceAmount != 0.0) {
                        difference = difference + invoiceAmount;
                        // A link whose amount is fully absorbed (difference ≤ 0) is zeroed and
                        // dropped. The first link that more than covers the shortfall keeps only
                        // the excess. For example, with a difference of -150 and links of [100,
                        // 80]: 80 gives -70 and is removed, then 100 gives 30 and is kept at 30,
                        // which removes 150 in total.
                        if (difference < 0.0 || difference == 0.0) {
                            finalList.get(i).setInvoiceAmount(0.0);
                            finalList.remove(i);
                        } else {
                            finalList.get(i).setInvoiceAmount(difference);
                            difference = 0.0;
                        }
                    }
                    if (difference == 0.0) {
                        break;
                    }
                }
            }
        } else if (difference > 0.0 && !paymentLinkList.isEmpty()) {
            //If the list is already present.
            for (int i = 0; i < paymentLinkList.size(); i++) {
                for (int j = 0; j < finalList.size(); j++) {
                    if (paymentLinkList.get(i).getUniqueKeyLink().equals(finalList.get(j).getUniqueKeyLink())) {
                        // This local shadows the field. The gap is the link's amount in
                        // paymentLinkList minus its current linked amount, so a top-up never goes
                        // past the original amount. For example, original 60, current 20 and
                        // difference 100 gives a top-up of 40 and leaves 60.
                        double amountDue = paymentLinkList.get(i).getInvoiceAmount() - finalList.get(j).getInvoiceAmount();
                        if (amountDue > 0) {
                            if (difference > amountDue) {
                                finalList.get(j).setInvoiceAmount(finalList.get(j).getInvoiceAmount() + amountDue);
                                difference = difference - amountDue;
                            } else {
                                finalList.get(j).setInvoiceAmount(finalList.get(j).getInvoiceAmount() + difference);
                                difference = 0.0;
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < paymentLinkList.size(); i++) {
                try {
                    // The entry is cloned so paymentLinkList keeps its original amounts as the
                    // upper bound for later calls.
                    PaymentLinkModel mpLink = (PaymentLinkModel) paymentLinkList.get(i).clone();
                    if (difference > 0.0) {
                        boolean check = false;
                        for (int j = 0; j < finalList.size(); j++) {
                            if (mpLink.getUniqueKeyLink().equals(finalList.get(j).getUniqueKeyLink())) {
                                check = true;
                            }
                        }
                        // Only links not yet in finalList are added, each taking at most its own
                        // amount. For example, 50 against a remaining 60 is added whole and leaves
                        // 10.
                        if (!check) {
                            double advanceAmount = mpLink.getInvoiceAmount();
                            if (advanceAmount >= difference) {
                                mpLink.setInvoiceAmount(difference);
                                difference = 0.0;
                            } else {
                                difference = difference - advanceAmount;
                                mpLink.setInvoiceAmount(advanceAmount);
                            }
                            finalList.add(mpLink);
                        }
                    } else {
                        // Once the difference is used up, no further links are added.
                        return;
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes product taxes that do not match the selected taxes.
     */
    private List<TaxEntity> removeMismatchedProductTaxes(ArrayList<ProductEntity> products, List<TaxEntity> selectedTax) {
        List<TaxEntity> mismatchedTaxes = new ArrayList<>();

        // Identify mismatched product taxes and remove them
        for (int i = 0; i < products.size(); i++) {
            List<TaxEntity> productTaxes = products.get(i).getAppliedProductTaxList();
            if (!productTaxes.isEmpty()) {
                for (int j = 0; j < productTaxes.size(); j++) {
                    boolean isMismatched = false;
                    for (int k = 0; k < selectedTax.size(); k++) {
                        // A product tax is mismatched only when a selected tax has the same key
                        // but a different inclusive or exclusive type. Product taxes with no
                        // selected counterpart are kept.
                        if (productTaxes.get(j).getUniqueKeyTaxAccountEntry().equals(selectedTax.get(k).getUniqueKeyTaxAccountEntry())) {
                            if (productTaxes.get(j).getTaxInclExcl() != selectedTax.get(k).getTaxInclExcl()) {
                                isMismatched = true;
                            }
                        }
                    }
                    if (isMismatched) {
                        mismatchedTaxes.add(productTaxes.get(j));
                        // Decrementing after a removal keeps the index on the next element.
                        productTaxes.remove(j);
                        j--;
                    }
                }
            }
            products.get(i).setAppliedProductTaxList(productTaxes);
        }

        // Remove mismatched taxes from selectedTax
        for (int i = 0; i < mismatchedTaxes.size(); i++) {
            for (int j = 0; j < selectedTax.size(); j++) {
                if (mismatchedTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTax.get(j).getUniqueKeyTaxAccountEntry())) {
                    selectedTax.remove(j);
                    j--;
                }
            }
        }

        return selectedTax;
    }
}
