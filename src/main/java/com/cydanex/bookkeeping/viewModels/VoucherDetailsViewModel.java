/*
 * Loads one voucher, meaning a ledger row with its debit and credit rows, for a details screen,
 * and deletes the whole transaction behind that ledger. The caller sets the ledger key, and
 * optionally a payment key, then the callback, then calls getListOfLedgerEntries. That call reads
 * the ledger on a worker thread into ledgerEntity, fills transactionNo and narration, and posts
 * the rows to LiveData. deleteTransaction later switches on ledgerEntity's ledger type to a
 * per-type delete method. Each of these starts a new thread and does its reads and deletes inside
 * database.runInTransaction, removing child rows, ledgers, payment links and attachments. It also
 * records the deletion through EntityDeleteRepository.deleterRecordEntry with a numeric record
 * code, and on success posts a message and closeModule to the main thread through handler.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.DrCrEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;
import com.cydanex.bookkeeping.database.entities.WriteOffEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.Collections;
import java.util.List;

public class VoucherDetailsViewModel extends AndroidViewModel {
	private static final String TAG = VoucherDetailsViewModel.class.getSimpleName() ;
    /**
     * Must be set through setActivityCallback before loading or deleting, because worker threads
     * call it. Results are posted to it through handler, except the missing-ledger case in
     * getListOfLedgerEntries, which calls closeModule directly on the worker thread.
     */
    DefaultCallbacks activityCallback;
    private Application mApplication;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that builds the view model. Worker threads use it to run UI callbacks back on that thread.
     */
    private Handler handler;
    /**
     * Filled only from worker threads, so it uses postValue rather than setValue; observers get
     * the debit and credit rows of the loaded ledger.
     */
    private MutableLiveData<List<DrCrEntity>> mLstDrCrEntity = new MutableLiveData<>() ;
    private AccountingAppDatabase database;
    /**
     * transactionNo starts as an empty string so getTransactionNo returns a value before any load.
     * narration stays null until a ledger is loaded, and getNarration maps that to an empty
     * string. uniqueKeyPayment only changes the expense branch of the load.
     */
    private String narration , transactionNo = "", uniqueKeyLedger, uniqueKeyPayment;
    /**
     * Shared state between the loader and the delete methods. It is written on the loader's worker
     * thread and read by deleteTransaction and every per-type delete, so deletion does nothing
     * until a load has found the ledger.
     */
    private LedgerEntity ledgerEntity ;

    public VoucherDetailsViewModel(@NonNull Application application) {
        super(application);
        this.mApplication = application ;
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(mApplication);
    }

    /**
     * Does nothing when Utils.isStringNotNull rejects uniqueKeyLedger, so setUniqueKeyLedger has
     * to be called first. Otherwise the method returns at once, and the query and its results
     * arrive later on a new thread.
     */
    public void getListOfLedgerEntries() {
    	if (Utils.isStringNotNull(uniqueKeyLedger))
		    new Thread(() -> {
			    // The result is kept in the field rather than a local because deleteTransaction
			    // later decides what to delete from it.
			    ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyLedger);
			    if (Utils.isObjNotNull(ledgerEntity)) {
				    // Only ledger types 1, 2 and 3 look up a transaction number, from sales,
				    // purchases and expenses in that order. Any other type leaves transactionNo at
				    // its earlier value, which is the initial empty string in a fresh view model.
				    switch (ledgerEntity.getLedgerType()) {
					    case 1 :
						    transactionNo = database.salesDao().getTransactionNoByLedgerId(ledgerEntity.getUniqueKeyLedger());
						    break;
					    case 2 :
						    transactionNo = database.purchaseDao().getTransactionNoByLedgerId(ledgerEntity.getUniqueKeyLedger());
						    break;
					    case 3 :
					    	// When a payment key was set, the expense number is not looked up, so
					    	// a payment opened from an expense keeps the earlier transactionNo.
					    	if (uniqueKeyPayment == null)
							    transactionNo = database.expensesDao().getTransactionNoByLedgerId(ledgerEntity.getUniqueKeyLedger());
				    }
				    // narration is assigned on the worker thread before postValue, so an observer
				    // reacting to the posted list can read it through getNarration.
				    narration = ledgerEntity.getNarration();
				    // The rows are fetched by the ledger's own key, not by the key passed in,
				    // although both normally match since the ledger was found by that key.
				    List<DrCrEntity> ledgerEntryEntityListByUniqueKeyLedger = database.ledgerEntryDao().getLedgerEntryEntityListByUniqueKeyLedger(0, ledgerEntity.getUniqueKeyLedger());
				    mLstDrCrEntity.postValue(ledgerEntryEntityListByUniqueKeyLedger);
			    } else {
			    	// Reached when no ledger matches the key, for example because it was already
			    	// deleted. The screen is asked to close without posting any rows.
			    	activityCallback.closeModule();
			    }
		    }).start();
    }

    /**
     * Returns the same LiveData instance every time, so observers stay attached across repeated
     * loads.
     */
    public MutableLiveData<List<DrCrEntity>> getVoucherDetails() {
        return mLstDrCrEntity;
    }

	public void setUniqueKeyLedger(String uniqueKeyLedger) {
		this.uniqueKeyLedger = uniqueKeyLedger;
	}

	/**
	 * Null-safe for binding. It returns an empty string before a load finishes or when the ledger
	 * has no narration.
	 */
	public String getNarration() {
		return narration == null ? "" : narration;
	}

	/**
	 * May be null before getListOfLedgerEntries has finished, or when the key matched no ledger.
	 */
	public LedgerEntity getLedgerEntity() {
		return ledgerEntity;
	}

	public void setActivityCallback(DefaultCallbacks activityCallback) {
		this.activityCallback = activityCallback;
	}

	/**
	 * Returns at once without side effects when ledgerEntity is null or the ledger type is not
	 * listed, since the default branch is empty. Each listed type starts its own background
	 * thread. For example, a ledger of type 26 goes to deleteSaleReturn and is recorded with code
	 * 23, while types 5 and 6 both go to deletePayment, which then switches again on the payment's
	 * own transaction type.
	 */
	public void deleteTransaction() {
    	if (Utils.isObjNotNull(ledgerEntity)) {
		    switch (ledgerEntity.getLedgerType()) {
			    case 1: {
				    deleteSale();
				    break;
			    }
			    case 2: {
				    deletePurchase();
				    break;
			    }
			    case 3: {
				    deleteExpense();
				    break;
			    }
			    case 4: {
				    deleteCashBankTransfer();
				    break;
			    }
			    case 5:
			    case 6:
				    deletePayment();
				    break;
			    case 10: {
				    deleteJournal();
				    break;
			    }
			    // These ledger types all share deleteCapitalTransactions, which then switches on
			    // the capital transaction's own type number rather than on the ledger type.
			    case 7:
			    case 8:
			    case 9:
			    case 15:
			    case 16:
			    case 17:
			    case 18:
			    case 19:
			    case 20:
			    case 21:
			    case 23:
			    case 24:
			    case 25:
			    case 29:
			    case 30:
				    deleteCapitalTransactions();
				    break;
			    case 26:
				    deleteSaleReturn();
				    break;
			    case 27:
				    deletePurchaseReturn();
				    break;
			    case 22:
				    deleteOtherIncome();
				    break;
			    case 28:
				    deleteWriteOff();
				    break;
			    case 11:
				    deleteInputCreditTaxOnPurchase();
				    break;
			    case 12:
			    case 14:
				    deletePaymentOfSaleTaxOrRefundOfInputCredit();
				    break;
			    default:
		    }
	    }
	}

	/**
	 * Deletes a write-off with its ledger, entries and payment links, and records it with code 25.
	 * The links are read before any delete so the repository receives the full rows first. The DAO
	 * then removes them, and the order is reused by the sale and expense paths.
	 */
	private void deleteWriteOff() {
		if (Utils.isObjNotNull(ledgerEntity))
			new Thread(() -> database.runInTransaction(() -> {
				WriteOffEntity writeOffEntityByLedgerId = database.writeOffDao().getWriteOffEntityByLedgerId(ledgerEntity.getUniqueKeyLedger());
				List<LinkWithPaymentEntity> linkWithPaymentListByPaymentId = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(writeOffEntityByLedgerId.getUniqueKeyWriteOff());
				new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(linkWithPaymentListByPaymentId);
				database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentListByPaymentId);
				// The write-off's own foreign ledger key is used here, not ledgerEntity's key,
				// although both point at the same ledger when the lookup by ledger key succeeded.
				database.ledgerDao().deleteLedgerByLedgerId(writeOffEntityByLedgerId.getUniqueKeyFKLedger());
				database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(writeOffEntityByLedgerId.getUniqueKeyFKLedger());
				database.writeOffDao().deleteWriteOffByUniqueKeyWriteOff(writeOffEntityByLedgerId.getUniqueKeyWriteOff());
				new EntityDeleteRepository(mApplication).deleterRecordEntry(writeOffEntityByLedgerId.getUniqueKeyWriteOff(), 25);
				// Runs the UI callbacks on the handler's thread, after the transaction body has
				// run on the worker.
				handler.post(() -> {
					activityCallback.showMessage(R.string.msg_delete_write_off);
					activityCallback.closeModule();
				});
			})).start();
	}

	/**
	 * Deletes a purchase return and everything keyed by it or by its ledger, and records it with
	 * code 24. When no purchase return matches the ledger, the transaction body does nothing, so
	 * no message is shown and the screen stays open.
	 */
	private void deletePurchaseReturn() {
    	new Thread(() -> database.runInTransaction(() -> {
			String uniqueKeyLedger = ledgerEntity.getUniqueKeyLedger();
    		PurchaseReturnEntity purchaseReturnEntity = database.purchaseReturnDao().getPurchaseReturnByUniqueKeyLedger(uniqueKeyLedger);
    		if (purchaseReturnEntity != null) {
    			String uniqueKeyPurchaseReturn = purchaseReturnEntity.getUniqueKeyPurchaseReturn();
				String uniqueKeyFKLedger = purchaseReturnEntity.getUniqueKeyFKLedger();
    			new EntityDeleteRepository(mApplication).deletePaymentLinkByAccount(uniqueKeyPurchaseReturn);
				new EntityDeleteRepository(mApplication).deletePaymentLinkByPayment(uniqueKeyPurchaseReturn);
				new EntityDeleteRepository(mApplication).deleterRecordEntry(uniqueKeyPurchaseReturn, 24);
				database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(uniqueKeyPurchaseReturn);
				database.linkWithPaymentDao().deletePaymentLink(uniqueKeyPurchaseReturn);
				// Discounts and round-offs are keyed by the return's ledger, while tax rows and
				// products are keyed by the return itself, so both keys are needed.
				database.discountDao().deleteAllDiscountByUniqueKeyLedger(uniqueKeyFKLedger);
				database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(uniqueKeyFKLedger);
				database.purchaseReturnDao().deleteProduct(uniqueKeyPurchaseReturn);
				database.taxDao().deleteAllTaxFromParent(uniqueKeyPurchaseReturn);
				database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyFKLedger);
				database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyFKLedger);
				database.purchaseReturnDao().deletePurchaseReturn(uniqueKeyPurchaseReturn);
				database.purchaseReturnDao().deleteProductMapping(uniqueKeyPurchaseReturn);
				// Attachments are fetched after the return row is deleted. This works because they
				// are looked up by the return's key, not through the deleted row.
				List<AttachmentEntity> attachmentListByUniqueFKeyHolder = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
				new AttachmentDbHelper(mApplication).deleteAttachment(attachmentListByUniqueFKeyHolder);
    			handler.post(() -> {
    				activityCallback.showMessage(R.string.msg_transaction_deleted);
    				activityCallback.closeModule();
				});
			}
		})).start();
	}

	/**
	 * Deletes a sales return the same way as a purchase return, but also removes other charges,
	 * and records it with code 23. It exits the transaction without deleting or messaging when no
	 * sales return matches the ledger.
	 */
	private void deleteSaleReturn() {
    	new Thread(() -> database.runInTransaction(() -> {
			String uniqueKeyLedger = ledgerEntity.getUniqueKeyLedger();
			SalesReturnEntity salesReturnEntity = database.salesReturnDao().getSaleReturnByLedgerKey(uniqueKeyLedger);
			if (salesReturnEntity == null)return;

			String uniqueKeySalesReturn = salesReturnEntity.getUniqueKeySalesReturn();
			String uniqueKeyFKLedger = salesReturnEntity.getUniqueKeyFKLedger();
			AccountingApplication.getInstance().logEvent("Invoice", "delete");
			// Links are read by invoice id with the return's key and handed to the repository
			// before the DAO deletes them.
			List<LinkWithPaymentEntity> linkWithPaymentList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeySalesReturn);
			new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(linkWithPaymentList);
			database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentList);
			database.taxDao().deleteAllTaxFromParent(uniqueKeySalesReturn);
			database.otherChargeDao().deleteAllOtherChargeFromParent(uniqueKeySalesReturn);
			database.discountDao().deleteAllDiscountByUniqueKeyLedger(uniqueKeyFKLedger);
			database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(uniqueKeyFKLedger);
			database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyFKLedger);
			database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyFKLedger);
			database.salesReturnDao().deleteSalesReturnMapping(uniqueKeySalesReturn);
			database.salesReturnDao().deleteSaleReturnProduct(uniqueKeySalesReturn);
			// The returned count gates only attachment removal. The success message below is
			// posted whatever the count is.
			int deleteCount = database.salesReturnDao().deleteSaleReturn(uniqueKeySalesReturn);
			new EntityDeleteRepository(mApplication).deleterRecordEntry(uniqueKeySalesReturn, 23);
			List<AttachmentEntity> attachmentListByUniqueFKeyHolder = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(uniqueKeySalesReturn);
			if (deleteCount != -1) {
				new AttachmentDbHelper(mApplication).deleteAttachment(attachmentListByUniqueFKeyHolder);
			}
			handler.post(() -> {
				activityCallback.showMessage(R.string.msg_transaction_deleted);
				activityCallback.closeModule();
			});
		})).start();
	}

	/**
	 * Deletes an other-income transaction, its ledger, entries and payment links, and records it
	 * with code 11. The entity is read by ledger key and used without a null check, so it has to
	 * exist.
	 */
	private void deleteOtherIncome() {
    	new Thread(() -> database.runInTransaction(() -> {
			OtherIncomeEntity otherIncomeEntity = database.capitalTransactionDao().getOtherIncomeByLedgerUniqueKey(ledgerEntity.getUniqueKeyLedger());
			new EntityDeleteRepository(mApplication).deletePaymentLinkByAccount(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());
			new EntityDeleteRepository(mApplication).deleterRecordEntry(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), 11);
			database.capitalTransactionDao().deleteOtherIncomeByUniqueKey(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());
			database.ledgerDao().deleteLedgerByLedgerId(otherIncomeEntity.getUniqueKeyLedgerEntry());
			database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(otherIncomeEntity.getUniqueKeyLedgerEntry());
			database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());
			// Only cash other-income has payments tied to it. Those are deleted by the transaction
			// key together with its ledger key, first through the repository and then through the
			// DAO.
			if (otherIncomeEntity.isInCash()) {
				new EntityDeleteRepository(mApplication).deletePaymentByOtherKeyAndLedger(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), otherIncomeEntity.getUniqueKeyLedgerEntry());
				database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), otherIncomeEntity.getUniqueKeyLedgerEntry());
			}
			handler.post(() -> {
				activityCallback.showMessage(R.string.msg_transaction_deleted);
				activityCallback.closeModule();
			});
		})).start();
	}

	/**
	 * Returns true, which means the delete is blocked, when at least one sales return mapping
	 * references the sale. The alert is posted to the UI thread because the caller runs on a
	 * worker.
	 */
	private boolean validateSaleDeleteForReturn(String uniqueKeySale) {
    	if (database.salesReturnDao().getSaleReturnMappingAvailableBySale(uniqueKeySale).size() > 0) {
			handler.post(() -> activityCallback.showMessage(R.string.alert_unable_to_delete_sale));
			return true;
		}
		return false;
	}

	/**
	 * Deletes one sale through the bulk DAO methods by wrapping its key in a single-element list.
	 * It stops before any delete when a sales return refers to the sale, so the transaction
	 * commits with nothing changed. The sale is recorded with code 5 and any write-offs against it
	 * with code 25.
	 */
	private void deleteSale() {
    	if (Utils.isObjNotNull(ledgerEntity))
		    new Thread(() -> database.runInTransaction(() -> {
			    SalesEntity salesEntity = database.salesDao().getSalesByLedgerId(ledgerEntity.getUniqueKeyLedger());
			    if (validateSaleDeleteForReturn(salesEntity.getUniqueKeySales())) return;
			    List<String> saleList = Collections.singletonList(salesEntity.getUniqueKeySales());
			    AccountingApplication.getInstance().logEvent("Invoice", "delete");
			    List<LinkWithPaymentEntity> linkWithPaymentList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(saleList);
			    // Collects every ledger key belonging to the sale, so the discount, entry and
			    // ledger deletes below cover all of them, not only the ledger being viewed.
			    List<String> allSaleLedgerList = database.salesDao().getAllLedgerListBySaleId(saleList);
			    new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(linkWithPaymentList);
			    database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentList);
			    database.taxDao().deleteAllTaxFromParent(saleList);
			    database.discountDao().deleteAllDiscountByUniqueKeyLedgerBulk(allSaleLedgerList);
			    database.saleProductDao().deleteProductBulk(saleList);
			    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(allSaleLedgerList);
			    database.ledgerDao().deleteLedgerByLedgerId(allSaleLedgerList);
			    // Write-offs that point at this sale through their other foreign key are found
			    // both as ledger keys and as write-off keys. Their rows, ledgers and entries are
			    // then removed with the sale.
			    List<String> allListLedgerIdOnUniqueKeyOtherFk = database.writeOffDao().getWriteOffLedgerUKListByUniqueKeyOtherFK(0, saleList);
			    List<String> writeOffUKListByUniqueKeyOtherFK = database.writeOffDao().getWriteOffUKListByUniqueKeyOtherFK(0, saleList);
			    if (allListLedgerIdOnUniqueKeyOtherFk!=null && allListLedgerIdOnUniqueKeyOtherFk.size()>0){
			        database.writeOffDao().deleteWriteOffByUniqueKeyOtherFK(saleList);
			        database.ledgerDao().deleteLedgerByLedgerId(allListLedgerIdOnUniqueKeyOtherFk);
				    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(allListLedgerIdOnUniqueKeyOtherFk);
					new EntityDeleteRepository(mApplication).deleterRecordEntry(writeOffUKListByUniqueKeyOtherFK, 25);
                }
			    // The success message and attachment removal both depend on count not being -1.
			    // Otherwise the transaction still commits the earlier deletes, but the screen
			    // stays open without a message.
			    int count = database.salesDao().deleteSale(saleList);
				new EntityDeleteRepository(mApplication).deleterRecordEntry(saleList, 5);
			    List<AttachmentEntity> attachmentList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(saleList);
			    if (count != -1) {
				    new AttachmentDbHelper(mApplication).deleteAttachment(attachmentList);
				    handler.post(() -> {
				    	activityCallback.showMessage(R.string.msg_delete_sale);
				    	activityCallback.closeModule();
				    });
			    }
		    })).start();
	}

	/**
	 * Mirrors deleteSale for a purchase. It is blocked when a purchase return maps to it, recorded
	 * with code 6, and has no write-off step.
	 */
	private void deletePurchase() {
    	if (Utils.isObjNotNull(ledgerEntity))
		    new Thread(() -> database.runInTransaction(() -> {
			    PurchaseEntity purchaseEntity = database.purchaseDao().getPurchaseByLedgerId(ledgerEntity.getUniqueKeyLedger());
			    if (validatePurchaseDeleteForReturn(purchaseEntity.getUniqueKeyPurchase())) return;

			    List<String> purchaseList = Collections.singletonList(purchaseEntity.getUniqueKeyPurchase());

			    AccountingApplication.getInstance().logEvent("Invoice", "delete");
			    List<LinkWithPaymentEntity> linkWithPaymentList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(purchaseList);
			    List<String> allPurchaseLedgerList = database.purchaseDao().getAllLedgerListByPurchaseId(purchaseList);
			    new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(linkWithPaymentList);
			    database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentList);
			    database.taxDao().deleteAllTaxFromParent(purchaseList);
			    database.discountDao().deleteAllDiscountByUniqueKeyLedgerBulk(allPurchaseLedgerList);
			    database.purchaseProductDao().deleteProductBulk(purchaseList);
			    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(allPurchaseLedgerList);
			    database.ledgerDao().deleteLedgerByLedgerId(allPurchaseLedgerList);
			    int count = database.purchaseDao().deletePurchaseBulk(purchaseList);
			    new EntityDeleteRepository(mApplication).deleterRecordEntry(purchaseList, 6);
			    List<AttachmentEntity> attachmentList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(purchaseList);
			    if (count != -1) {
				    new AttachmentDbHelper(mApplication).deleteAttachment(attachmentList);
				    handler.post(() -> {
				    	activityCallback.showMessage(R.string.msg_delete_purchase);
				    	activityCallback.closeModule();
				    });
			    }
		    })).start();
	}

	/**
	 * Returns true, blocking the delete, when any purchase return mapping references the purchase,
	 * and posts the alert on the UI thread.
	 */
	private boolean validatePurchaseDeleteForReturn(String uniqueKeyPurchase) {
    	if (database.purchaseReturnDao().getPurchaseReturnMappingAvailableByPurchase(uniqueKeyPurchase).size() > 0) {
			handler.post(() -> activityCallback.showMessage(R.string.alert_unable_to_delete_purchase));
			return true;
		}
		return false;
	}

	/**
	 * Deletes one expense with its detail entries, ledgers, tax rows and payment links, and
	 * records it with code 7. Payments tied to the expense are removed only for expenses not
	 * booked against an existing client.
	 */
	private void deleteExpense() {
		if (Utils.isObjNotNull(ledgerEntity)) {
			new Thread(() -> database.runInTransaction(() -> {
				ExpensesEntity expensesEntity = database.expensesDao().getExpenseByLedgerId(ledgerEntity.getUniqueKeyLedger());
				List<String> uniqueKeyExpensesEntityList = Collections.singletonList(expensesEntity.getUniqueKeyExpensesEntity());
				// Collects every ledger key of the expense before the detail and ledger deletes,
				// so they can all be removed in bulk.
				List<String> allExpenseLedgerList = database.expensesDao().getAllLedgerListByExpenseId(uniqueKeyExpensesEntityList);
				database.expenseDetailEntryDao().deleteByExpenseIdBulk(uniqueKeyExpensesEntityList);
				database.ledgerDao().deleteLedgerByLedgerId(allExpenseLedgerList);
				database.taxDao().deleteAllTaxFromParent(uniqueKeyExpensesEntityList);
				database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(allExpenseLedgerList);
				AccountingApplication.getInstance().logEvent("create_expense", "delete");
				List<LinkWithPaymentEntity> linkWithPaymentList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyExpensesEntityList);
				new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(linkWithPaymentList);
				database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentList);
				AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");
				// Re-reads the expense list by key so the client check below runs per expense.
				// With the single key used here, the loop runs at most once.
				List<ExpensesEntity> expenseList = database.expensesDao().getExpenseByExpenseId(uniqueKeyExpensesEntityList);
				for (ExpensesEntity entity: expenseList) {
					// Payments of expenses booked against an existing client are kept
					if (Utils.isStringNotNull(entity.getUniqueKeyClientEntity()) && database.clientsDao().getClientEntityByUniqueKeyClient(entity.getUniqueKeyClientEntity()) != null)
						continue;
					new EntityDeleteRepository(mApplication).deletePaymentByOtherKeyAndLedger(expensesEntity.getUniqueKeyExpensesEntity(), expensesEntity.getUniqueKeyFkLedgerEntity());
					database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(entity.getUniqueKeyExpensesEntity(), expensesEntity.getUniqueKeyFkLedgerEntity());
				}
				// count gates both attachment removal and the success message. When it is -1, the
				// deletes above still commit but the screen stays open.
				int count = database.expensesDao().deleteExpenseByUniqueKeyExpense(uniqueKeyExpensesEntityList);
				new EntityDeleteRepository(mApplication).deleterRecordEntry(uniqueKeyExpensesEntityList, 7);
				List<AttachmentEntity> attachmentList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(uniqueKeyExpensesEntityList);
				if (count != -1) {
					new AttachmentDbHelper(mApplication).deleteAttachment(attachmentList);
					handler.post(() -> {
						activityCallback.showMessage(R.string.msg_expense_deleted);
						activityCallback.closeModule();
					});
				}
			})).start();
		}
	}

	/**
	 * Deletes a bank or cash transfer by the viewed ledger's key and records it with code 9. The
	 * transfer row is read first, because its own key is needed for the record entry and the
	 * attachments after the row is gone.
	 */
	private void deleteCashBankTransfer() {
		if (Utils.isObjNotNull(ledgerEntity))
			new Thread(() -> database.runInTransaction(() -> {
				BankCashTransferEntity bankCashTransferEntity = database.bankCashTransferDao().getTransferEntityByLedgerId(ledgerEntity.getUniqueKeyLedger());
				AccountingApplication.getInstance().logEvent("create_transfer", "delete");
				database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
				database.ledgerDao().deleteLedgerByLedgerId(ledgerEntity.getUniqueKeyLedger());
				int count = database.bankCashTransferDao().deleteBankCashTransferByLedgerUniqueId(ledgerEntity.getUniqueKeyLedger());
				new EntityDeleteRepository(mApplication).deleterRecordEntry(bankCashTransferEntity.getUniqueKeyBankCashTransferEntity(), 9);
				if (count != -1) {
					List<AttachmentEntity> attachmentList = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(bankCashTransferEntity.getUniqueKeyBankCashTransferEntity());
					new AttachmentDbHelper(mApplication).deleteAttachment(attachmentList);
					handler.post(() -> {
						activityCallback.showMessage(R.string.msg_transfer_deleted);
						activityCallback.closeModule();
					});
				}
			})).start();
	}

	/**
	 * Handles ledger types 5 and 6. The payment is found by ledger key, and all of the work
	 * happens in deletePaymentByType inside the same transaction.
	 */
	public void deletePayment() {
    	if (Utils.isObjNotNull(ledgerEntity))
		    new Thread(() -> database.runInTransaction(() -> {
			    PaymentEntity paymentEntity = database.paymentDao().getPaymentByLedgerId(ledgerEntity.getUniqueKeyLedger());
			    deletePaymentByType(paymentEntity);
		    })).start();
	}

	/**
	 * Does nothing, and posts no message, when no payment matches the ledger. Otherwise the
	 * payment's transaction type decides whether the linked expense, the capital transaction, the
	 * tax transaction or only the payment itself is deleted.
	 */
	private void deletePaymentByType(PaymentEntity paymentEntity) {
    	if (Utils.isObjNotNull(paymentEntity)) {
		    EntityDeleteRepository entityDeleteRepository = new EntityDeleteRepository(mApplication);
		    switch (paymentEntity.getTransactionType()) {
			    // A payment of type 7 belongs to an expense, so the whole expense is deleted
			    // through the payment's other foreign key, and recorded with code 7.
			    case 7: {
				    ExpensesEntity expensesEntity = database.expensesDao().getExpenseById(paymentEntity.getOtherUniqueKeyFK());
				    String uniqueKeyExpensesEntity = expensesEntity.getUniqueKeyExpensesEntity();
				    String uniqueKeyFkLedgerEntity = expensesEntity.getUniqueKeyFkLedgerEntity();
				    database.expenseDetailEntryDao().deleteByExpenseId(uniqueKeyExpensesEntity);
				    database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyFkLedgerEntity);
				    database.taxDao().deleteAllTaxFromParent(uniqueKeyExpensesEntity);
				    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyFkLedgerEntity);
				    AccountingApplication.getInstance().logEvent("create_expense", "delete");
				    List<LinkWithPaymentEntity> linkWithPaymentList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyExpensesEntity);
				    new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(linkWithPaymentList);
				    database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentList);
				    AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");
				    // Payments are deleted only when the expense has an empty client key, which
				    // keeps payments of expenses booked against a client. The value must not be
				    // null here, since equals is called on it.
				    if (expensesEntity.getUniqueKeyClientEntity().equals("")) {
					    entityDeleteRepository.deletePaymentByOtherKey(expensesEntity.getUniqueKeyExpensesEntity());
					    database.paymentDao().deletePaymentByOtherUniqueKey(expensesEntity.getUniqueKeyExpensesEntity());
				    }
				    int count = database.expensesDao().deleteExpenseByUniqueKeyExpense(uniqueKeyExpensesEntity);
				    entityDeleteRepository.deleterRecordEntry(uniqueKeyExpensesEntity, 7);
				    List<AttachmentEntity> attachmentList = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(uniqueKeyExpensesEntity);
				    if (count != -1) {
					    new AttachmentDbHelper(mApplication).deleteAttachment(attachmentList);
					    handler.post(() -> {
						    activityCallback.showMessage(R.string.payment_delete_successfully);
						    activityCallback.closeModule();
					    });
				    }
				    break;
			    }
			    // Payments of these types belong to a capital transaction. It is removed with its
			    // ledger, entries, payments and links, and recorded with code 10. Capital deletes
			    // reached through this path always post the success message.
			    case 12:
			    case 13:
			    case 17:
			    case 18:
			    case 19:
			    case 21: {
				    CapitalTransactionEntity capitalTransactionEntity = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(paymentEntity.getOtherUniqueKeyFK());
				    entityDeleteRepository.deleterRecordEntry(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), 10);
				    entityDeleteRepository.deletePaymentByOtherKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
				    entityDeleteRepository.deletePaymentLinkByAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
				    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
				    database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
				    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
				    database.paymentDao().deletePaymentByOtherUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
				    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
				    handler.post(() -> {
					    activityCallback.showMessage(R.string.payment_delete_successfully);
					    activityCallback.closeModule();
				    });
				    break;
			    }
			    // Payments of types 8 and 9 belong to a tax transaction, which is found through
			    // the payment's ledger key. The payment is recorded with code 8 and the tax
			    // transaction with code 13. Every payment of that tax transaction is then removed
			    // along with its links.
			    case 8:
			    case 9: {
				    TaxTransactionEntity taxTransactionEntity = database.taxTransactionDao().getTaxTransactionByLedgerId(paymentEntity.getUniqueKeyFKLedger());
				    List<String> taxTransactionUniqueKey = Collections.singletonList(taxTransactionEntity.getUniqueKeyTaxTransaction());
				    List<String> paymentList = database.paymentDao().getListPaymentUniqueList(taxTransactionEntity.getUniqueKeyTaxTransaction());

				    entityDeleteRepository.deleterRecordEntry(paymentEntity.getUniqueKeyPayment(), 8);
				    entityDeleteRepository.deleterRecordEntry(taxTransactionUniqueKey, 13);
				    entityDeleteRepository.deletePaymentLinkByPayment(paymentList);

				    database.ledgerDao().deleteLedgerByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
				    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
				    database.linkWithPaymentDao().deletePaymentLink(paymentList);
				    database.paymentDao().deletePaymentByUniqueKey(paymentList);
				    // The success message is posted only when the tax delete does not return -1.
				    if (database.taxTransactionDao().deleteTaxTransaction(taxTransactionUniqueKey) != -1) {
					    handler.post(() -> {
						    activityCallback.showMessage(R.string.msg_input_credit_against_tax_deleted);
						    activityCallback.closeModule();
					    });
				    }
				    break;
			    }
			    default:{
				    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(paymentEntity.getUniqueKeyFKLedger());
				    database.ledgerDao().deleteLedgerByLedgerId(paymentEntity.getUniqueKeyFKLedger());
				    database.paymentDao().deletePaymentByUniqueKey(paymentEntity.getUniqueKeyPayment());
				    entityDeleteRepository.deleterRecordEntry(paymentEntity.getUniqueKeyPayment(), 8);
				    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(paymentEntity.getUniqueKeyPayment());
				    if (Utils.isObjNotNull(linkWithPaymentEntityList) && !linkWithPaymentEntityList.isEmpty()) {
					    new EntityDeleteRepository(mApplication).deletePaymentLinkByPayment(paymentEntity.getUniqueKeyPayment());
					    database.linkWithPaymentDao().deletePaymentLink(paymentEntity.getUniqueKeyPayment());
					    updateBalanceOfInvoices(linkWithPaymentEntityList);
				    }
				    AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_receive");
				    handler.post(() -> {
					    activityCallback.showMessage(R.string.payment_delete_successfully);
					    activityCallback.closeModule();
				    });
			    }
		    }
	    }
	}

	private void updateBalanceOfInvoices(List<LinkWithPaymentEntity> linkWithPaymentEntityList) {
	}

	/**
	 * Deletes the journal found by the viewed ledger, together with all of its ledgers and
	 * entries, and records it with code 12. Attachments and the message depend on count not being
	 * -1.
	 */
	private void deleteJournal() {
		if (Utils.isObjNotNull(ledgerEntity))
			new Thread(() -> database.runInTransaction(() -> {
				AccountingApplication.getInstance().logEvent("create_journal", "delete");
				List<String> uniqueKeyJournalEntityList = Collections.singletonList(database.journalDao().getJournalByLedgerId(ledgerEntity.getUniqueKeyLedger()).getUniqueKeyJournalEntity());
				List<String> allJournalLedgerList = database.journalDao().getAllLedgerListByJournalId(uniqueKeyJournalEntityList);
				database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(allJournalLedgerList);
				database.ledgerDao().deleteLedgerByLedgerId(allJournalLedgerList);
				int count = database.journalDao().deleteJournalEntiry(uniqueKeyJournalEntityList);
				new EntityDeleteRepository(mApplication).deleterRecordEntry(uniqueKeyJournalEntityList, 12);
				if (count != -1) {
					List<AttachmentEntity> attachmentList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(uniqueKeyJournalEntityList);
					new AttachmentDbHelper(mApplication).deleteAttachment(attachmentList);
					handler.post(() -> {
						activityCallback.showMessage(R.string.msg_journal_entry_deleted);
						activityCallback.closeModule();
					});
				}
			})).start();
	}

	/**
	 * The repository is created on the calling thread before the worker starts, and is shared by
	 * the branches below. When no capital transaction matches the ledger, only the ledger and its
	 * entries are deleted. Capital types not listed in the switch delete nothing. The success
	 * message is posted in all of these paths.
	 */
	private void deleteCapitalTransactions() {
    	EntityDeleteRepository entityDeleteRepository = new EntityDeleteRepository(mApplication);
		if (Utils.isObjNotNull(ledgerEntity))
			new Thread(() -> database.runInTransaction(() -> {
				CapitalTransactionEntity capitalTransactionEntity = database.capitalTransactionDao().getCapitalTransactionByLedgerKey(ledgerEntity.getUniqueKeyLedger());
				if (Utils.isObjNotNull(capitalTransactionEntity)) {
					switch (capitalTransactionEntity.getCapitalTransactionType()) {
						case 12:
						case 13:
						case 17:
						case 18:
						case 19:
						case 21:
						case 23:
						case 24: {
							// These capital types have linked payments. Links, the record entry
							// (code 10) and payments are cleared through the repository first, and
							// then the DAO removes the rows, ledger, entries, links and payments.
							entityDeleteRepository.deletePaymentLinkByAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
							entityDeleteRepository.deleterRecordEntry(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), 10);
							entityDeleteRepository.deletePaymentByOtherKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
							database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
							database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
							database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
							database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
							database.paymentDao().deletePaymentByOtherUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
							break;
						}
						// These capital types have no payments or links to clear, so only the row,
						// ledger and entries are deleted and the record entry is written with code
						// 10.
						case 16:
						case 20:
						case 25: {
							database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
							database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
							database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
							entityDeleteRepository.deleterRecordEntry(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), 10);
							break;
						}
						// These capital types may have payments. Those are removed by transaction
						// key and ledger key under the condition below, while links and the row
						// itself are always removed.
						case 14:
						case 15:
						case 27:
						case 28: {
							entityDeleteRepository.deleterRecordEntry(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), 10);
							entityDeleteRepository.deletePaymentLinkByAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
							// Payments are removed only when the second account is not linked to another table
							if (database.accountsDao().getAccountByAccountUniqueKey(capitalTransactionEntity.getUniqueKeyAccountTwo()).getUniqueKeyFKOtherTable().equals("")) {
								new EntityDeleteRepository(mApplication).deletePaymentByOtherKeyAndLedger(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), capitalTransactionEntity.getUniqueKeyLedgerEntry());
								database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), capitalTransactionEntity.getUniqueKeyLedgerEntry());
							}
							database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
							database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
							database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
							database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
							break;
						}
					}
				} else {
					database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
					database.ledgerDao().deleteLedgerByLedgerId(ledgerEntity.getUniqueKeyLedger());
				}
				handler.post(() -> {
					activityCallback.showMessage(R.string.msg_transaction_deleted);
					activityCallback.closeModule();
				});
			})).start();
	}

	/**
	 * Handles ledger types 12 and 14, where a tax transaction has payments. Every payment key of
	 * the tax transaction is recorded with code 8 and the tax transaction with code 13, and then
	 * ledgers, links, payments and the tax row are deleted.
	 */
	private void deletePaymentOfSaleTaxOrRefundOfInputCredit() {
		if (Utils.isObjNotNull(ledgerEntity))
			new Thread(() -> database.runInTransaction(() -> {
				TaxTransactionEntity taxTransactionEntity = database.taxTransactionDao().getTaxTransactionByLedgerId(ledgerEntity.getUniqueKeyLedger());
				List<String> taxTransactionUniqueKey = Collections.singletonList(taxTransactionEntity.getUniqueKeyTaxTransaction());
				List<String> paymentList = database.paymentDao().getListPaymentUniqueList(taxTransactionEntity.getUniqueKeyTaxTransaction());

				new EntityDeleteRepository(mApplication).deleterRecordEntry(paymentList, 8);
				new EntityDeleteRepository(mApplication).deleterRecordEntry(taxTransactionUniqueKey, 13);
				new EntityDeleteRepository(mApplication).deletePaymentLinkByPayment(paymentList);

				database.ledgerDao().deleteLedgerByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
				database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
				database.linkWithPaymentDao().deletePaymentLink(paymentList);
				database.paymentDao().deletePaymentByUniqueKey(paymentList);
				if (database.taxTransactionDao().deleteTaxTransaction(taxTransactionUniqueKey) != -1) {
					handler.post(() -> {
						activityCallback.showMessage(R.string.msg_transaction_deleted);
						activityCallback.closeModule();
					});
				}
			})).start();
	}

	/**
	 * Handles ledger type 11, a tax transaction without payments. Only its ledger, entries and row
	 * are deleted, and it is recorded with code 13. The message depends on the delete not
	 * returning -1.
	 */
	private void deleteInputCreditTaxOnPurchase() {
		if (Utils.isObjNotNull(ledgerEntity))
			new Thread(() -> database.runInTransaction(() -> {
				TaxTransactionEntity taxTransactionEntity = database.taxTransactionDao().getTaxTransactionByLedgerId(ledgerEntity.getUniqueKeyLedger());
				List<String> taxTransactionUniqueKey = Collections.singletonList(taxTransactionEntity.getUniqueKeyTaxTransaction());

				database.ledgerDao().deleteLedgerByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
				database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
				int count = database.taxTransactionDao().deleteTaxTransaction(taxTransactionUniqueKey);
				new EntityDeleteRepository(mApplication).deleterRecordEntry(taxTransactionUniqueKey, 13);

				if (count != -1) {
					handler.post(() -> {
						activityCallback.showMessage(R.string.msg_transaction_deleted);
						activityCallback.closeModule();
					});
				}
			})).start();
	}

   /**
    * Holds whatever number getListOfLedgerEntries looked up for ledger types 1 to 3. For other
    * types, or for type 3 with a payment key set, it keeps its earlier value.
    */
   public String getTransactionNo() {
       return transactionNo;
    }

	/**
	 * Must be called before getListOfLedgerEntries to have any effect. A non-null key stops the
	 * expense transaction number lookup for type 3 ledgers.
	 */
	public void setUniqueKeyPayment(String uniqueKeyPayment) {
		this.uniqueKeyPayment = uniqueKeyPayment;
	}
}
