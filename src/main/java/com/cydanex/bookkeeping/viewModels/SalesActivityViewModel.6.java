package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.Date;
import java.util.List;

/**
 * ViewModel is Use for Sales Act
 */

public class SalesActivityViewModel extends AndroidViewModel {


    private SalesEntity salesEntityToEdt;
    private Date mDueDate;
    private Date poDate;
    private String poNumber;

    private String invoiceNotes = "";
    private boolean isInvoiceRequired = true;
    private String invoiceRefNo = "";
    private String invoiceHeader = "";
    private String invoiceFooter = "";
    private DeviceSettingEntity deviceSettingEntity;
    private Application mApplication;



    private int mDueDateFlag;
    private int discountOnBillItemFlag;


    private double roundOffAmount = 0;
    private int roundOffCrDrType = 0;
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();

    /**
     * Builds or updates the round-off ledger entry and its RoundOffEntity. Needs salesEntityToEdt
     * to be set. The caller must keep the returned entity, because a newly created one is not
     * visible through its own argument.
     */
    private  RoundOffEntity updateRoundOff(long orgId, RoundOffEntity roundOffEntity, String uniqueAccKey, LedgerEntity ledger, LedgerEntryEntity leJ, List<LedgerEntryEntity> lejlist, double amount) {
        // A zero amount adds no ledger entry and returns roundOffEntity as passed, which may be
        // null.
        if (amount != 0) {
            // A new entry gets push flag 1, a fresh unique key and a creation date. An existing
            // entry keeps its key and creation date and gets push flag 2.
            if (!Utils.isObjNotNull(leJ)) {
                leJ = new LedgerEntryEntity();
                leJ.setPushFlag(1);
                leJ.setAmount(Utils.roundOffByType(amount, 11));
                leJ.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                leJ.setDrCrType(roundOffCrDrType);
                leJ.setUniqueKeyAccount(uniqueAccKey);
                leJ.setUniqueKeyFKLedger(ledger.getUniqueKeyLedger());
                leJ.setOrgId(orgId);
                leJ.setEnable(0);
                leJ.setModifiedDate(new Date());
                leJ.setDeviceCreatedDate(new Date());
            } else {
                leJ.setAmount(Utils.roundOffByType(amount, 11));
                leJ.setDrCrType(roundOffCrDrType);
                leJ.setUniqueKeyAccount(uniqueAccKey);
                leJ.setUniqueKeyFKLedger(ledger.getUniqueKeyLedger());
                leJ.setOrgId(orgId);
                leJ.setPushFlag(2);
                leJ.setEnable(0);
                leJ.setModifiedDate(new Date());
            }
            // The entry is added to lejlist on every non-zero call, so calling twice with the same
            // list adds it twice.
            lejlist.add(leJ);

            if (!Utils.isObjNotNull(roundOffEntity)) {
                roundOffEntity = new RoundOffEntity();
                roundOffEntity.setDeviceCreatedDate(new Date());
                roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(mApplication, "RoundOffEntity"));
            }
            roundOffEntity.setUniqueKeyOtherTable(salesEntityToEdt.getUniqueKeySales());
            roundOffEntity.setUniqueKeyAccountEntity(uniqueAccKey);
            roundOffEntity.setUniqueKeyLedger(ledger.getUniqueKeyLedger());
            roundOffEntity.setUniqueLedgerEntry(uniqueAccKey);
            // This amount comes from the roundOffAmount field, not the amount argument, so the two
            // can differ.
            roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
            roundOffEntity.setCrDrType(roundOffCrDrType);
            roundOffEntity.setTransactionType(1);
            roundOffEntity.setOrgId(orgId);

        }
        return roundOffEntity;
    }

    /**
     * Updates clientEntry in place and adds it to lejlist. clientEntry must be non-null because no
     * new entry is created here.
     */
    private  void updateClientEntry(long orgId, String uniqueCliKey, LedgerEntity ledger, LedgerEntryEntity clientEntry, double amount, List<LedgerEntryEntity> lejlist) {
        clientEntry.setAmount(amount);
        clientEntry.setDrCrType(1);
        clientEntry.setUniqueKeyAccount(uniqueCliKey);
        clientEntry.setUniqueKeyFKLedger(ledger.getUniqueKeyLedger());
        clientEntry.setOrgId(orgId);
        clientEntry.setPushFlag(2);
        clientEntry.setEnable(0);
        clientEntry.setModifiedDate(new Date());
        lejlist.add(clientEntry);
    }


    /**
     * Fills the sales-account ledger entry and the sale itself. Terms are read from LiveData, so
     * they are null until a value has been posted.
     */
    private  SalesEntity updateSaleEntry(long orgId, SalesEntity salesEntity, String uniqueCliKey,
                                                LedgerEntity ledger, double totalammount, double creditamount, LedgerEntryEntity secondLe,
                                                List<LedgerEntryEntity> lejlist){
        Gson gson = new Gson();
        List<String> termsList = getLiveDataTermAndConditionEntity().getValue();
        String termAndCondString = "";
        // An empty or null terms list is stored as "" rather than as "[]".
        if(termsList != null && !termsList.isEmpty()){
            termAndCondString = gson.toJson(termsList);
        }

        secondLe.setAmount(totalammount);
        secondLe.setDrCrType(2);
        secondLe.setUniqueKeyAccount(getSelectedAccountEntity().getUniqueKeyOfAccount());
        // A new unique key is generated on every call, replacing any key secondLe already had.
        secondLe.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
        secondLe.setUniqueKeyFKLedger(ledger.getUniqueKeyLedger());
        secondLe.setOrgId(orgId);
        secondLe.setPushFlag(2);
        secondLe.setEnable(0);
        secondLe.setDeviceCreatedDate(new Date());
        secondLe.setModifiedDate(new Date());
        lejlist.add(secondLe);

        double balance = calculateBalance();
        double advanceAdjusted = getAdvanceAmountAdjusted();
        // With a balance of 1000 and 200 of advance adjusted, the stored balance is 800.
        double finalBalance = balance - advanceAdjusted;
        // Without payment tracking the whole invoice total stays as balance
        if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
            finalBalance = calculateTotalAmount();
        }

        salesEntity.setClientId(getClientEntity().getClientId());
        salesEntity.setUniqueKeyFKClient(getClientEntity().getUniqueKeyClient());
        salesEntity.setUniqueKeyFKSaleAccountKey(getSelectedAccountEntity().getUniqueKeyOfAccount());
        salesEntity.setAccountId(getSelectedAccountEntity().getAccountId());
        salesEntity.setUniqueKeyFKAccount(uniqueCliKey);
        salesEntity.setSalesFormatNumber(getPurchaseSaleFormat() );
        salesEntity.setCreateDate(getCreateDate());
        salesEntity.setAmount(creditamount);
        // The amount is the credit amount passed in, while the balance is computed here, so the
        // two are stored independently.
        salesEntity.setBalance(Utils.roundOffByType(finalBalance, 11));
        salesEntity.setProductAmount(calculateProductTotal());
        salesEntity.setUniqueKeyFKLedger(ledger.getUniqueKeyLedger());
        salesEntity.setPushFlag(2);
        salesEntity.setEnable(0);
        salesEntity.setOrganizationId(orgId);
        salesEntity.setInvoiceGenerated(isInvoiceRequired);
        salesEntity.setTaxOnFlag(0);
        salesEntity.setDiscountOnFlag(discountOnBillItemFlag);
        salesEntity.setTaxType(0);
        salesEntity.setNotes(invoiceNotes);
        salesEntity.setHeaderInvoice(invoiceHeader);
        salesEntity.setFooterInvoice(invoiceFooter);
        salesEntity.setInvoiceRefNo(invoiceRefNo);
        salesEntity.setPoNumber(poNumber);
        salesEntity.setPoDate(poDate);
        salesEntity.setDueDate(mDueDate);
        salesEntity.setDueDateFlag(mDueDateFlag);
        // With terms hidden, any terms text on the sale is cleared, not kept.
        if (fieldVisibilityEntity.getShowTermsCondition()) {
            salesEntity.setTermAndCondition(termAndCondString);
        }else {
            salesEntity.setTermAndCondition("");
        }
        return salesEntity;
    }

}
