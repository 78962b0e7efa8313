package app.viewmodel;

import app.accounting.account.FormatNoStore;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.a_2;
import androidx.lifecycle.z_2;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.models.AmountTypeModel;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Reads and writes in this class run through the database's background runner. Results go back
 * through the handler or through the observable fields below.
 */
public class CapitalTransactionViewModel extends a_2 {
   /**
    * Type stamped on ledger, capital transaction, payment and link by the create path and by
    * updateTransactionInternal. loadTransaction reads it back in the group shared with 12, 13, 17,
    * 21, 23, 29 and 32.
    */
   private static final int TRANS_TYPE_RECEIVE_24 = 24;
   /**
    * Type stamped on all four row kinds by updateTransactionType36, which turns an existing
    * transaction into this type.
    */
   private static final int TRANS_TYPE_VOUCHER_36 = 36;

   private final Application application;
   private final AccountingAppDatabase database;
   private final FormatNoStore formatNoStore;
   private final Handler handler;
   private AccountsEntity accountOne, accountTwo;
   private double accrued;
   private Date createdDate = new Date();
   private boolean skipFormatIncrement = false;
   private long organisationId;

   private final z_2<Boolean> enabledLive = new z_2<>();
   private z_2<Double> amountData = new z_2<>();
   private z_2<AmountTypeModel> amountTypeLiveData = new z_2<>();
   private z_2<Boolean> checkedLiveData = new z_2<>();
   private z_2<Boolean> checkedLive = new z_2<>();
   private boolean isNewEntry = true;

   private CapitalTransactionEntity transaction;
   private final Comparator<CapitalTransactionListModel> transactionComparator =
           (o1, o2) -> compareByDateDesc(o1, o2);

   /**
    * All inserts and the format-number bump run off the caller's thread. Completion is reported by
    * posting CreateFinishedTask to the handler.
    */
   private void createTransactionAsync() {
      database.runInBackground(this::createTransactionInternal);
   }

   private void createTransactionInternal() {
      final String debitKey = accountOne.getUniqueKeyOfAccount();
      final String creditKey = accountTwo.getUniqueKeyOfAccount();
      // Writes take the organisation from preferences, defaulting to 0 when unset. The
      // organisationId field, which loadTransaction uses, is not consulted here.
      final long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

      // All four row keys are made before any insert so that each row can carry the others' keys
      // as foreign references.
      final String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
      final String capitalKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
      final String paymentKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
      final String linkPaymentKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

      final LedgerEntity ledger = new LedgerEntity();
      ledger.setUniqueKeyLedger(ledgerKey);
      ledger.setCreateDate(getDate());
      ledger.setNarration(getTitle());
      ledger.setModifiedDate(new Date());
      ledger.setDeviceCreateDate(new Date());
      ledger.setOrgId(orgId);
      ledger.setLedgerType(TRANS_TYPE_RECEIVE_24);
      ledger.setEnable(0);
      ledger.setPushFlag(1);
      ledger.setTransactionNo(getRemarks());
      // The ledger row goes in first because both entries, the capital transaction, the payment
      // and the link all point at ledgerKey.
      database.ledgerDao().insert(ledger);

      double transAmount = getAccrued();
      // The DrCrType 1 entry is booked against accountTwo and the DrCrType 2 entry against
      // accountOne. Both carry the same amount, so the pair balances. updateTransactionType36
      // books the opposite way round.
      LedgerEntryEntity debit = new LedgerEntryEntity();
      debit.setAmount(transAmount);
      debit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
      debit.setUniqueKeyAccount(creditKey);
      debit.setDrCrType(1);
      debit.setUniqueKeyFKLedger(ledgerKey);
      debit.setPushFlag(1);
      debit.setEnable(0);
      debit.setOrgId(orgId);
      debit.setModifiedDate(new Date());
      debit.setDeviceCreatedDate(new Date());
      database.ledgerEntryDao().insert(debit);

      LedgerEntryEntity credit = new LedgerEntryEntity();
      credit.setAmount(transAmount);
      credit.setUniqueKeyAccount(debitKey);
      credit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
      credit.setDrCrType(2);
      credit.setUniqueKeyFKLedger(ledgerKey);
      credit.setPushFlag(1);
      credit.setEnable(0);
      credit.setOrgId(orgId);
      credit.setModifiedDate(new Date());
      credit.setDeviceCreatedDate(new Date());
      database.ledgerEntryDao().insert(credit);

      final CapitalTransactionEntity transactionEntity = new CapitalTransactionEntity();
      transactionEntity.setUniqueKeyCapitalTransaction(capitalKey);
      transactionEntity.setUniqueKeyLedgerEntry(ledgerKey);
      transactionEntity.setCapitalTransactionType(TRANS_TYPE_RECEIVE_24);
      transactionEntity.setNarration(getTitle());
      transactionEntity.setFormatNo(getRemarks());
      transactionEntity.setCreatedDate(createdDate);
      transactionEntity.setTransactionAmount(getAccrued());
      transactionEntity.setUniqueKeyAccountOne(debitKey);
      transactionEntity.setUniqueKeyAccountTwo(creditKey);
      transactionEntity.setDeviceCreatedDate(new Date());
      transactionEntity.setOrgId(orgId);
      transactionEntity.setDefaultCreatedAccountUniqueKey("");
      transactionEntity.setOtherDetails("");
      transactionEntity.setEnable(0);
      transactionEntity.setPushFlag(1);
      database.capitalTransactionDao().insert(transactionEntity);

      final PaymentEntity paymentEntity = new PaymentEntity();
      paymentEntity.setDateOfPayment(getDate());
      paymentEntity.setPaymentNo(getRemarks());
      paymentEntity.setAmount(getAccrued());
      paymentEntity.setDeviceCreateDate(new Date());
      paymentEntity.setAccountType(18);
      paymentEntity.setOrgId(orgId);
      paymentEntity.setCrDrType(1);
      paymentEntity.setUniqueKeyFKAccount(creditKey);
      paymentEntity.setNote(getTitle());
      paymentEntity.setTransactionType(TRANS_TYPE_RECEIVE_24);
      paymentEntity.setPaymentAdjustmentFlag(1);
      paymentEntity.setUniqueKeyFKLedger(ledgerKey);
      // The capital key is stored as OtherUniqueKeyFK. Both update paths find this payment again
      // through it, so the two must stay equal.
      paymentEntity.setOtherUniqueKeyFK(capitalKey);
      paymentEntity.setUniqueKeyPayment(paymentKey);
      paymentEntity.setUniqueKeyClient("");
      database.paymentDao().insert(paymentEntity);

      LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
      linkWithPaymentEntity.setEnable(0);
      linkWithPaymentEntity.setDeviceCreateDate(new Date());
      linkWithPaymentEntity.setOrgId(orgId);
      linkWithPaymentEntity.setTransactionLinkType(TRANS_TYPE_RECEIVE_24);
      linkWithPaymentEntity.setPushFlag(1);
      linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerKey);
      linkWithPaymentEntity.setUniqueKeyLink(linkPaymentKey);
      linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
      // Ties the link to the payment just built. It reuses the payment's amount so the two cannot
      // drift apart.
      linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
      linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalKey);
      linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
      database.linkWithPaymentDao().insert(linkWithPaymentEntity);


      // Runs only after every row has been inserted, so the next deposit number is taken once per
      // saved transaction. Example: stored number 41 becomes 42. The name is written back
      // unchanged.
      if (!skipFormatIncrement) {
         final FormatNoEntity entity = formatNoStore.getFormatNoEntity();
         final String name = entity.getDepositFormatName();
         final long number = entity.getDepositFormatNo() + 1L;

         entity.setDepositFormatName(name);
         entity.setDepositFormatNo(number);

         formatNoStore.saveFormatNo(new Gson().toJson(entity), false);
      }
      handler.post(new CreateFinishedTask(this));
   }

   /**
    * Reuses the existing ledger and capital keys so that the payment, link and entries keep
    * pointing at the same rows. Existing rows are re-saved with push flag 2, while the rebuilt
    * ledger entries get 1.
    */
   private void updateTransactionInternal() {
      final String debitKey = accountOne.getUniqueKeyOfAccount();
      final String creditKey = accountTwo.getUniqueKeyOfAccount();
      final long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

      final String ledgerKey = transaction.getUniqueKeyLedgerEntry();
      final String capitalKey = transaction.getUniqueKeyCapitalTransaction();
      // The payment is found by the capital key saved as OtherUniqueKeyFK at creation. The link is
      // then found through that payment's key.
      final PaymentEntity paymentModel = database.paymentDao().getByOtherUniqueKey(transaction.getUniqueKeyCapitalTransaction(), orgId);
      final LinkWithPaymentEntity linkWithPayment = database.linkWithPaymentDao().getByPaymentKey(paymentModel.getUniqueKeyPayment(), orgId);
      final LedgerEntity ledger = database.ledgerDao().getLedger(0, transaction.getUniqueKeyLedgerEntry(), orgId);
      ledger.setUniqueKeyLedger(ledgerKey);
      ledger.setCreateDate(getDate());
      ledger.setNarration(getTitle());
      ledger.setModifiedDate(new Date());
      ledger.setOrgId(orgId);
      ledger.setLedgerType(TRANS_TYPE_RECEIVE_24);
      ledger.setEnable(0);
      ledger.setPushFlag(2);
      ledger.setTransactionNo(getRemarks());
      database.ledgerDao().insert(ledger);

      double transAmount = getAccrued();

      LedgerEntryEntity debit = new LedgerEntryEntity();
      debit.setAmount(transAmount);
      debit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
      debit.setUniqueKeyAccount(creditKey);
      debit.setDrCrType(1);
      debit.setUniqueKeyFKLedger(ledgerKey);
      debit.setPushFlag(1);
      debit.setEnable(0);
      debit.setOrgId(orgId);
      debit.setModifiedDate(new Date());
      debit.setDeviceCreatedDate(new Date());

      LedgerEntryEntity credit = new LedgerEntryEntity();
      credit.setAmount(transAmount);
      credit.setUniqueKeyAccount(debitKey);
      credit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
      credit.setDrCrType(2);
      credit.setUniqueKeyFKLedger(ledgerKey);
      credit.setPushFlag(1);
      credit.setEnable(0);
      credit.setOrgId(orgId);
      credit.setModifiedDate(new Date());
      credit.setDeviceCreatedDate(new Date());

      // The old entries must be deleted before the new pair goes in. Both share ledgerKey, so
      // deleting afterwards would remove the new entries too.
      database.ledgerEntryDao().deleteLedgerEntries(ledger.getUniqueKeyLedger());
      database.ledgerEntryDao().insert(debit);
      database.ledgerEntryDao().insert(credit);

      transaction.setNarration(getTitle());
      transaction.setFormatNo(getRemarks());
      transaction.setCreatedDate(createdDate);
      transaction.setTransactionAmount(getAccrued());
      transaction.setUniqueKeyAccountOne(debitKey);
      transaction.setUniqueKeyAccountTwo(creditKey);
      transaction.setPushFlag(2);
      database.capitalTransactionDao().insert(transaction);

      paymentModel.setDateOfPayment(getDate());
      paymentModel.setPaymentNo(getRemarks());
      paymentModel.setAmount(getAccrued());
      paymentModel.setAccountType(18);
      paymentModel.setOrgId(orgId);
      paymentModel.setCrDrType(1);
      paymentModel.setUniqueKeyFKAccount(creditKey);
      paymentModel.setNote(getTitle());
      paymentModel.setTransactionType(TRANS_TYPE_RECEIVE_24);
      paymentModel.setPaymentAdjustmentFlag(1);
      paymentModel.setUniqueKeyFKLedger(ledgerKey);
      paymentModel.setOtherUniqueKeyFK(capitalKey);
      paymentModel.setPushFlag(2);
      paymentModel.setUniqueKeyClient("");
      database.paymentDao().insert(paymentModel);

      linkWithPayment.setEnable(0);
      linkWithPayment.setOrgId(orgId);
      linkWithPayment.setTransactionLinkType(TRANS_TYPE_RECEIVE_24);
      linkWithPayment.setPushFlag(2);
      linkWithPayment.setUniqueKeyFKLedger(ledgerKey);
      linkWithPayment.setAmount(paymentModel.getAmount());
      linkWithPayment.setUniqueKeyLinkWithAccountEntity(capitalKey);
      linkWithPayment.setUniqueKeyClientAccountEntity("");
      database.linkWithPaymentDao().insert(linkWithPayment);

      handler.post(new UpdateFinishedTask(this));
   }

   private void updateTransactionType36Async() {
      database.runInBackground(this::updateTransactionType36);
   }

   /**
    * Rewrites an existing transaction as type 36 across the ledger, capital transaction, payment
    * and link. All four must change type together.
    */
   private void updateTransactionType36() {
      final String debitKey = accountOne.getUniqueKeyOfAccount();
      final String creditKey = accountTwo.getUniqueKeyOfAccount();
      final long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
      final String ledgerKey = transaction.getUniqueKeyLedgerEntry();
      final String capitalKey = transaction.getUniqueKeyCapitalTransaction();
      final PaymentEntity paymentModel = database.paymentDao().getByOtherUniqueKey(transaction.getUniqueKeyCapitalTransaction(), orgId);
      final LinkWithPaymentEntity linkWithPayment = database.linkWithPaymentDao().getByPaymentKey(paymentModel.getUniqueKeyPayment(), orgId);

      final LedgerEntity ledger = database.ledgerDao().getLedger(0, ledgerKey, orgId);
      // With no ledger row, nothing is written and no completion is posted.
      if (ledger == null) {
         return;
      }
      ledger.setUniqueKeyLedger(ledgerKey);
      ledger.setCreateDate(getDate());
      ledger.setNarration(getTitle());
      ledger.setModifiedDate(new Date());
      ledger.setOrgId(orgId);
      ledger.setLedgerType(TRANS_TYPE_VOUCHER_36);
      ledger.setEnable(0);
      ledger.setPushFlag(2);
      ledger.setTransactionNo(getRemarks());
      database.ledgerDao().insert(ledger);

      final double transAmount = getAccrued();

      // Old entries for this ledger are cleared before the two new ones are inserted. The later
      // delete by ledger key also runs before the inserts.
      database.ledgerEntryDao().removeLedgerEntries(ledgerKey, orgId);
      final LedgerEntryEntity debit = new LedgerEntryEntity();
      debit.setAmount(transAmount);
      debit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
      // In this path accountOne takes DrCrType 2 and accountTwo takes DrCrType 1. Both amounts are
      // equal.
      debit.setUniqueKeyAccount(debitKey);
      debit.setDrCrType(2);
      debit.setUniqueKeyFKLedger(ledgerKey);
      debit.setPushFlag(2);
      debit.setEnable(0);
      debit.setOrgId(orgId);
      debit.setModifiedDate(new Date());
      // Entries take the ledger's device creation date, so rebuilt entries keep the original
      // creation time rather than the edit time.
      debit.setDeviceCreatedDate(ledger.getDeviceCreateDate());

      LedgerEntryEntity credit = new LedgerEntryEntity();
      credit.setAmount(transAmount);
      credit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
      credit.setUniqueKeyAccount(creditKey);
      credit.setDrCrType(1);
      credit.setUniqueKeyFKLedger(ledgerKey);
      credit.setPushFlag(1);
      credit.setEnable(0);
      credit.setOrgId(orgId);
      credit.setModifiedDate(new Date());
      credit.setDeviceCreatedDate(new Date());
      // Overrides the date set on the previous line.
      credit.setDeviceCreatedDate(ledger.getDeviceCreateDate());

      database.ledgerEntryDao().deleteLedgerEntries(ledger.getUniqueKeyLedger());

      database.ledgerEntryDao().insert(credit);
      database.ledgerEntryDao().insert(debit);

      transaction.setFormatNo(getRemarks());
      transaction.setCapitalTransactionType(TRANS_TYPE_VOUCHER_36);
      transaction.setNarration(getTitle());
      transaction.setCreatedDate(createdDate);
      transaction.setTransactionAmount(getAccrued());
      transaction.setUniqueKeyAccountOne(debitKey);
      transaction.setUniqueKeyAccountTwo(creditKey);
      transaction.setDefaultCreatedAccountUniqueKey("");
      transaction.setOrgId(orgId);
      transaction.setOtherDetails("");
      transaction.setEnable(0);
      transaction.setPushFlag(2);
      database.capitalTransactionDao().insert(transaction);

      paymentModel.setDateOfPayment(getDate());
      paymentModel.setAmount(getAccrued());
      paymentModel.setPaymentNo(getRemarks());
      paymentModel.setDeviceCreateDate(new Date());
      paymentModel.setAccountType(21);
      paymentModel.setOrgId(orgId);
      paymentModel.setCrDrType(1);
      paymentModel.setUniqueKeyFKAccount(creditKey);
      paymentModel.setNote(getTitle());
      paymentModel.setTransactionType(TRANS_TYPE_VOUCHER_36);
      paymentModel.setPaymentAdjustmentFlag(1);
      paymentModel.setUniqueKeyFKLedger(ledgerKey);
      paymentModel.setOtherUniqueKeyFK(capitalKey);
      paymentModel.setUniqueKeyClient("");
      paymentModel.setPushFlag(2);

      database.paymentDao().insert(paymentModel);


      linkWithPayment.setEnable(0);
      linkWithPayment.setDeviceCreateDate(new Date());
      linkWithPayment.setOrgId(orgId);
      linkWithPayment.setTransactionLinkType(TRANS_TYPE_VOUCHER_36);
      linkWithPayment.setPushFlag(2);
      linkWithPayment.setUniqueKeyFKLedger(ledgerKey);
      linkWithPayment.setAmount(paymentModel.getAmount());
      linkWithPayment.setUniqueKeyFKPaymentEntity(paymentModel.getUniqueKeyPayment());
      linkWithPayment.setUniqueKeyLinkWithAccountEntity(capitalKey);
      linkWithPayment.setUniqueKeyClientAccountEntity("");
      database.linkWithPaymentDao().insert(linkWithPayment);


      handler.post(() -> showPaymentSaved());
   }




   /**
    * Sums the entries by side: type 2 counts as credit, anything else as debit. baseModel is then
    * added, and the result is published as amount plus side (2 credit, 1 debit, 0 balanced).
    */
   public void calculateDifference(List<LedgerDetailsModel> addedLedgerDetails, AmountTypeModel baseModel) {
      final AmountTypeModel model = new AmountTypeModel();
      double creditAmount = 0.0;
      double debitAmount = 0.0;
      // An empty list leaves both sums at 0, so only baseModel decides the result.
      for (int i = 0; i < addedLedgerDetails.size(); i++) {
         if (addedLedgerDetails.get(i).getCrDrType() == 2) {
            creditAmount += addedLedgerDetails.get(i).getTransactionAmount();
         } else {
            debitAmount += addedLedgerDetails.get(i).getTransactionAmount();
         }
      }
      if (Utils.isObjNotNull(baseModel)) {
         if (baseModel.getType() == 2) {
            // A type 2 base amount is subtracted from the credit sum, not added. Example: credits
            // 100, base 30 of type 2, debits 60 gives credit 70, so amount 10 and type 2.
            creditAmount += (-1.0 * baseModel.getAmount());
         } else
            debitAmount += baseModel.getAmount();
      }

      if (creditAmount > debitAmount) {
         model.setAmount(creditAmount - debitAmount);
         model.setType(2);
      } else if (creditAmount < debitAmount) {
         // With a type 2 base, the credit sum can go negative, and its absolute value is used.
         // Example: credits 0, base 20 of type 2, debits 60 gives credit -20, so diff 60 - 20 = 40
         // rather than 80.
         double diff = (Utils.isObjNotNull(baseModel) && baseModel.getType() == 2) ? debitAmount - Math.abs(creditAmount) : debitAmount - creditAmount;
         model.setAmount(diff);
         model.setType(1);
      } else {
         // When the two sums are equal, only the type is set and the amount is not.
         model.setType(0);
      }

      amountTypeLiveData.n(model);
   }

   /**
    * A missing transaction returns early: no fields are filled and enabledLive is not set.
    */
   private void loadTransaction(String capitalTransactionKey) {
      transaction = database.capitalTransactionDao().getCapitalTransaction(capitalTransactionKey, organisationId);

      if (!Utils.isObjNotNull(transaction)) {
         return;
      }

      // The type decides which account slots are filled. Cases 19 and 34 put accountOne into the
      // secondary slot.
      final int type = transaction.getCapitalTransactionType();
      switch (type) {
         case 20:
         case 35:
         case 16: {
            setAccrued(transaction.getTransactionAmount());
            setAccount(database.accountsDao().getAccountByUniqueKey(transaction.getUniqueKeyAccountOne(), organisationId));
          break;
         }
         case 25: {
            setAccrued(transaction.getTransactionAmount());
            setAccount(database.accountsDao().getAccountByUniqueKey(transaction.getUniqueKeyAccountOne(), organisationId));
            break; }

         case 19:
         case 34:{
             setAccrued(transaction.getTransactionAmount());
            setSecondaryAccount(database.accountsDao().getAccountByUniqueKey(transaction.getUniqueKeyAccountOne(), organisationId));
            break; }

         case 30:
            setAccrued(transaction.getTransactionAmount());
            setAccount(database.accountsDao().getAccountByUniqueKey(transaction.getUniqueKeyAccountOne(), organisationId));
            checkedLiveData.n(transaction.isGain());
            break;

         // Types 18 and 33 also load otherAmount as the amount. Type 31 loads it as the adjustment
         // instead.
         case 18:
         case 33:
            setAccount(database.accountsDao().getAccountByUniqueKey(transaction.getUniqueKeyAccountOne(), organisationId));
            setSecondaryAccount(database.accountsDao().getAccountByUniqueKey(transaction.getUniqueKeyAccountTwo(), organisationId));
          setAccrued(transaction.getTransactionAmount());
            setAccrued(transaction.getTransactionAmount());
            setAmount(transaction.getOtherAmount());
            break;


         case 31: {
            setAccount(database.accountsDao().getAccountByUniqueKey(transaction.getUniqueKeyAccountOne(), organisationId));
            setSecondaryAccount(database.accountsDao().getAccountByUniqueKey(transaction.getUniqueKeyAccountTwo(), organisationId));
            setAccrued(transaction.getTransactionAmount());
            setAdjustment(transaction.getOtherAmount());
            setDate(transaction.getCreatedDate());
            checkedLive.n(transaction.isChecked());
            checkedLiveData.n(transaction.isGain());
            break;
         }

         case 24:
         case 23:
         case 29:
         case 12:
         case 13:
         case 17:
         case 21:
         case 32: {
            setAccount(database.accountsDao().getAccountByUniqueKey(transaction.getUniqueKeyAccountOne(), organisationId));
            setSecondaryAccount(database.accountsDao().getAccountByUniqueKey(transaction.getUniqueKeyAccountTwo(), organisationId));
            setAccrued(transaction.getTransactionAmount());
            setDate(transaction.getCreatedDate());
            break;
         }
         case 36:{
            setAccount(database.accountsDao().getAccountByUniqueKey(transaction.getUniqueKeyAccountOne(), organisationId));
            setSecondaryAccount(database.accountsDao().getAccountByUniqueKey(transaction.getUniqueKeyAccountTwo(), organisationId));
            setAccrued(transaction.getTransactionAmount());
            setDate(transaction.getCreatedDate());
            break;
         }
         default:
            break;
      }

      // Title, remarks and date are applied for every type, including unlisted ones that fall to
      // default.
      setTitle(transaction.getNarration());
      setRemarks(transaction.getFormatNo());
      setDate(transaction.getCreatedDate());
      // Set last, only after all fields above are filled from the loaded transaction.
      enabledLive.n(Boolean.TRUE);
   }

   /**
    * deleteModel runs on the database background runner, not the caller's thread.
    */
   private void runModelAsync(CapitalTransactionListModel model) {
      database.runInBackground(() -> deleteModel(model));
   }
}
