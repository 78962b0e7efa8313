/*
 * Builds the in-app notification list for a bookkeeping app by running a set of checks against the
 * local database, device settings and preferences, and publishes the results through LiveData. The
 * constructor reads settings and then calls refreshNotifications. That method resets the shared
 * notificationList, runs the auto-backup and app-version checks on the caller's thread, and queues
 * the other checks on one static single-thread executor, so they run one at a time in the order
 * queued. A check that finds something appends one NotificationModel and calls
 * publishNotifications, which posts the list and its size. The payment-advance check also builds
 * per-client payment-to-balance pairings and posts them to two separate LiveData.
 */
package app.notifications;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.models.AccountDetailModel;
import com.cydanex.bookkeeping.models.NotificationModel;
import com.cydanex.bookkeeping.models.PaymentLinkingAvailableModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class NotificationChecker {
	/**
	 * Static, so every NotificationChecker instance queues its checks on this one worker thread,
	 * and a check from one instance waits behind checks queued earlier by any other.
	 */
	private final static ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * The group strings are set as notificationGroupType on the matching notifications; the public
	 * ones can be read by other code to recognise a group.
	 */
	public static String overduePurchasesGroup = "Overdue Purchases";
	private static String duplicatePaymentGroup = "Duplicate Payment Scenarios";
	/**
	 * Each publish posts the notificationList reference itself, so observers see the shared list's
	 * current contents rather than a snapshot.
	 */
	private final MutableLiveData<List<NotificationModel>> notificationsLiveData = new MutableLiveData<>();
	/**
	 * Receives the models from the second pass of collectPaymentLinks, which pairs CrDr type 1
	 * payments and advances with sales balances.
	 */
	private final MutableLiveData<List<PaymentLinkingAvailableModel>> invoicePaymentLinksLiveData =
			new MutableLiveData<>();
	/**
	 * Set by addPaymentAdvanceNotification, and only when invoice payment tracking is 1: true if
	 * collectPaymentLinks returned any model.
	 */
	private boolean hasPaymentLinks = false;
	/**
	 * Receives the models from the first pass of collectPaymentLinks, which pairs CrDr type 2
	 * payments and advances with purchase and expense balances.
	 */
	private final MutableLiveData<List<PaymentLinkingAvailableModel>> advancePaymentLinksLiveData =
			new MutableLiveData<>();
	/**
	 * Posted together with the list on every publishNotifications call, holding the list's size at
	 * that moment.
	 */
	private final MutableLiveData<Integer> notificationCountLiveData = new MutableLiveData<>();
	/**
	 * A CopyOnWriteArrayList because entries are appended both on the caller's thread (auto-backup
	 * and app-version checks) and on the executor thread. Queued checks read this field when they
	 * run, so they add to whatever list refreshNotifications last assigned.
	 */
	List<NotificationModel> notificationList = new CopyOnWriteArrayList<>();
	/**
	 * Built from deviceSetting in the constructor; key 102 gates both inventory checks, which run
	 * only when that entry exists and isShow() is true.
	 */
	HashMap<Integer, CustomDashboardModel> featureSettings;
	/**
	 * Read from preferences with a default of 3; checkAutoBackup returns at once unless this is
	 * exactly 1.
	 */
	int purchaseStatus;
	private final Context appContext;
	private final AccountingAppDatabase database;
	/**
	 * May be null when the application has no device setting; most checks test it before use.
	 */
	private final DeviceSettingEntity deviceSetting;
	/**
	 * Left null when deviceSetting is null.
	 */
	private Date bookKeepingStartDate;
	public static String overdueSalesGroup = "Overdue Sales";
	public static String autoBackupGroup = "Auto Backup";
	public static String stockAlertGroup = "Stock Alert";
	public static String paymentAdvanceGroup = "Payment Advance";
	/**
	 * Event codes 1 to 13 are distinct, one per kind of check, and are stored on each
	 * NotificationModel so receivers can tell which check produced it.
	 */
	public static int eventPaymentAdvance = 1;
	public static int eventAutoBackup = 2;
	public static int eventStockAlert = 3;
	public static int eventOverdueSales = 4;
	public static int eventOverduePurchases = 5;
	public static int eventDuplicateAccount = 6;
	public static int eventDuplicateProduct = 7;
	public static int eventAppVersion = 8;
	public static int eventPreBookEntries = 9;
	public static int eventInventoryAlert = 10;
	public static int eventDuplicateProductCategory = 11;
	public static int eventOnlineStoreOrders = 12;
	public static int eventDuplicatePayment = 13;
	/**
	 * Read from preferences with 0L as the default, and passed to the DAO queries that scope
	 * results to one organisation.
	 */
	long organisationId;

	/**
	 * Keeps the application context rather than the passed context, and fills every field before
	 * refreshNotifications runs, because the queued checks read these fields later on the executor
	 * thread.
	 */
	public NotificationChecker(Context application) {
		appContext = application.getApplicationContext();
		purchaseStatus = PreferenceUtils.readFromPreferencesInt(application,
				"purchase_status", 3);
		database = AccountingAppDatabase.getInstance(application);
		deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
		if(deviceSetting != null){
			bookKeepingStartDate = deviceSetting.getBookKeepingStartInDate();
		}
		organisationId = PreferenceUtils.readFromPreferences(application,
				"organisation_id",0L);
		// deviceSetting may still be null at this point; it is handed to Utils.getFeatureSetting
		// as it is.
		featureSettings = Utils.getFeatureSetting(deviceSetting);
		// Must stay last: checks start from here, and the inline ones run before the constructor
		// returns.
		refreshNotifications();
	}

	/**
	 * Each queue method only submits its check to the shared executor, so the queued checks run
	 * one by one in the order refreshNotifications calls these methods.
	 */
	private void queueInventoryCheck() {
		executor.execute(this::checkInventoryAlert);
	}

	private void queueInventoryStockCheck() {
		executor.execute(this::checkInventoryStockAlert);
	}

	private void queueOnlineStoreCheck() {
		executor.execute(this::checkOnlineStoreOrders);
	}

	public MutableLiveData<List<PaymentLinkingAvailableModel>> getInvoicePaymentLinks() {
		return invoicePaymentLinksLiveData;
	}

	public MutableLiveData<List<PaymentLinkingAvailableModel>> getAdvancePaymentLinks() {
		return advancePaymentLinksLiveData;
	}


	/**
	 * Queued like the others; the check reads deviceSetting without its own null test, inside a
	 * try that records any exception.
	 */
	private void queueOverduePurchasesCheck() {
		executor.execute(this::addOverduePurchasesNotification);
	}

	private void queueOverdueSalesCheck() {
		executor.execute(this::addOverdueSalesNotification);
	}

	/**
	 * Runs on the executor through addPaymentAdvanceNotification. For each client of the four
	 * account types, it totals the unlinked amount of payments and opening-balance advances and
	 * the open amount of invoices and opening balances, in two passes over the same clients. A
	 * client gives a model in a pass only when both totals are above zero, so one client can
	 * appear in both passes. It posts the two pass lists to their LiveData and returns both
	 * joined. If an exception is thrown before the joins, it records the exception and returns an
	 * empty list.
	 */
	private List<PaymentLinkingAvailableModel> collectPaymentLinks() {
		List<PaymentLinkingAvailableModel> paymentLinkingAvailableModelList =
				new ArrayList<>();
		try {
			List<PaymentAvailableEntity> paymentAvailableEntityList = new ArrayList<>();

			List<InvoiceBalanceEntity> invoiceBalanceEntityList = new ArrayList<>();

			List<PaymentEntity> paymentEntityList = new ArrayList<>();

			List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();

			List<Integer> clientAccountTypeList = new ArrayList<>();

			// These four account-type codes select both the clients and the available payments;
			// both queries below take the same list.
			clientAccountTypeList.add(11);
			clientAccountTypeList.add(1);
			clientAccountTypeList.add(12);
			clientAccountTypeList.add(2);

			List<ClientEntity> paymentClientEntityList =
					database.clientsDao().getClientListByType(clientAccountTypeList);

			List<String> uniqueKeyClientAccountEntityList = new ArrayList<>();

			// Unique keys of payments that still have an amount available for these client types;
			// they drive the batched queries below.
			uniqueKeyClientAccountEntityList
					.addAll(database.paymentDao().getAvailablePaymentList(clientAccountTypeList));

			// Splits the keys into partitions of up to 900, which keeps each IN list under
			// SQLite's default limit of 999 bound parameters; for example, 2000 keys give
			// partitions of 900, 900 and 200, and three rounds of both queries.
			List<List<String>> stringList = Utils.listPartition(uniqueKeyClientAccountEntityList,
					900);
			for (int i = 0; i < stringList.size(); i++) {
				// Both lists accumulate over all partitions. The per-client loops then scan the
				// whole of both lists for every client, so the work grows with clients times
				// payments.
				paymentEntityList
						.addAll(database.paymentDao().getAllOrderedPaymentList(stringList.get(i)));
				linkWithPaymentEntityList
						.addAll(database.linkWithPaymentDao().getAllLinkWithPaymentEntity(stringList.get(i)));
			}

			// The sales balances and the purchase/expense balances are each loaded once and
			// filtered by client key inside the loops, not queried per client.
			List<InvoiceBalanceEntity> invoiceBalanceEntityList1 =
					database.salesDao().getAllSalesBalanceAvailableList();

			List<InvoiceBalanceEntity> invoiceBalanceEntityList2 =
					database.purchaseDao().getAllPurchaseExpenseBalanceAvailableList();


			List<PaymentLinkingAvailableModel> paymentLinkingAvailableModelList1 =
					new ArrayList<>();

			List<PaymentLinkingAvailableModel> paymentLinkingAvailableModelList2 =
					new ArrayList<>();
			// Clients whose payments can be linked to purchase invoice balances
			for (int i = 0; i < paymentClientEntityList.size(); i++) {

				// The per-client accumulators are reset on every iteration. The fresh lists are
				// handed to that client's model, so no two models share a list.
				paymentAvailableEntityList = new ArrayList<>();

				invoiceBalanceEntityList = new ArrayList<>();

				double availablePaymentAmount = 0;

				double balanceAmount = 0;

				int paymentAvailableCount = 0;

				int balanceInvoiceCount = 0;

				List<LinkWithPaymentEntity> linkTemp = new ArrayList<>();

				List<PaymentEntity> paymentEntityList1 = new ArrayList<>();

				// The client's account key drives both the opening-balance lookup and the
				// opening-balance link queries for this client.
				String uniqueKeyClientAccountEntity = database.accountsDao()
						.getAccountUniqueKeyByClientId(paymentClientEntityList.get(i).getUniqueKeyClient());

				OpeningBalanceEntity openingBalanceModel =
						database.openingBalanceDao().getOpeningBalanceEntity(0,
								uniqueKeyClientAccountEntity);

				if (openingBalanceModel != null) {

					// In this purchase-side pass, an opening balance of any CrDr type other than 1
					// is treated as an amount still to be settled, and type 1 as an advance
					// available to link.
					if (openingBalanceModel.getCrDrType() != 1) {
						InvoiceBalanceEntity invoiceBalanceEntity =
								new InvoiceBalanceEntity();

						double invoiceAmount =
								openingBalanceModel.getAmount();

						double amountPaid = 0;

						linkTemp =
								database.linkWithPaymentDao()
										.getOpeningBalanceLinkBySupplierUniqueKey(uniqueKeyClientAccountEntity);

						for (int k = 0; k < linkTemp.size(); k++) {
							amountPaid += linkTemp.get(k).getAmount();
						}

						// Example: opening balance 500 with links of 200 and 100 leaves 200, which
						// is added to balanceAmount and listed as one row. balanceAmount takes the
						// difference even when it is zero or negative, but a row is listed only
						// when it is positive.
						invoiceAmount = invoiceAmount - amountPaid;

						balanceAmount += invoiceAmount;

						if (invoiceAmount > 0) {

							invoiceBalanceEntity.setBalanceAmount(invoiceAmount);
							invoiceBalanceEntity.setDeviceCreatedDate(openingBalanceModel.getDeviceCreatedDate());
							invoiceBalanceEntity.setInvoiceCreatedDate(
									openingBalanceModel.getCreateDate());
							// An empty invoice key with the opening-balance string as invoice
							// number marks this row as the opening balance rather than a real
							// invoice; here it gets link type 1, and the advance row below gets
							// link type 2.
							invoiceBalanceEntity.setUniqueKeyInvoice("");
							invoiceBalanceEntity.setLinkType(1);
							invoiceBalanceEntity.setInvoiceNo(appContext.getString(R.string.opening_balance));
							invoiceBalanceEntity.setInvoiceAmount(openingBalanceModel.getAmount());
							invoiceBalanceEntity.setUniqueKeyClient(paymentClientEntityList.get(i).getUniqueKeyClient());
							invoiceBalanceEntity.setInvoiceAccountType(0);
							invoiceBalanceEntityList.add(invoiceBalanceEntity);
							balanceInvoiceCount++;

						}
					} else {
						// The advance path links by the client's unique key, while the balance
						// path above links by the client's account key.
						double advanceAmount = openingBalanceModel.getAmount();

						double amountUsed = 0;
						List<LinkWithPaymentEntity> linkTemporary = new ArrayList<>();

						linkTemporary.addAll(
								database.linkWithPaymentDao().getOpeningBalanceLinkAdvancePurchaseSupplierId(paymentClientEntityList.get(i).getUniqueKeyClient()));

						if (Utils.isObjNotNull(linkTemporary)) {
							for (int k = 0; k < linkTemporary.size(); k++) {
								amountUsed += linkTemporary.get(k).getAmount();
							}
						}

						// Example: an advance of 1000 with 400 already used leaves 600.
						// availablePaymentAmount takes the difference even when it is not
						// positive, and a row is listed only when it is above zero.
						advanceAmount = advanceAmount - amountUsed;


						availablePaymentAmount += advanceAmount;


						if (advanceAmount > 0) {
							PaymentAvailableEntity paymentAvailableEntity =
									new PaymentAvailableEntity();

							// The row records the full opening amount in amount and the remainder
							// in advanceAvailable, with CrDr type fixed to 1 and empty payment,
							// account and ledger keys.
							paymentAvailableEntity.setUniqueKeyPayment("");
							paymentAvailableEntity.setAmount(openingBalanceModel.getAmount());
							paymentAvailableEntity.setAdvanceAvailable(advanceAmount);
							paymentAvailableEntity.setAlreadyPaidToOthers(amountUsed);
							paymentAvailableEntity.setCrDrType(1);
							paymentAvailableEntity.setPaymentNo(appContext.getString(R.string.opening_balance));
							paymentAvailableEntity.setDateOfPayment(openingBalanceModel.getCreateDate());
							paymentAvailableEntity.setDeviceCreateDate(openingBalanceModel.getDeviceCreatedDate());
							// The organisation id is read again from the same preference key
							// instead of the organisationId field.
							paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(appContext,
									"organisation_id", 0L));
							paymentAvailableEntity.setServerModifiedDate(openingBalanceModel.getServerModifiedDate());
							paymentAvailableEntity.setUniqueKeyFKAccount("");
							paymentAvailableEntity.setUniqueKeyClient(paymentClientEntityList.get(i).getUniqueKeyClient());
							paymentAvailableEntity.setUniqueKeyFKLedger("");
							paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<>());
							paymentAvailableEntity.setLinkType(2);
							paymentAvailableEntityList.add(paymentAvailableEntity);

							paymentAvailableCount++;

						}
					}
				}
				// Reset again for each payment inside the loop below, so one payment's links never
				// carry over to the next.
				double amountLinked = 0;

				// Only this client's CrDr type 2 payments count in this pass. Each match adds a
				// row and raises paymentAvailableCount, whatever amount is left on it.
				for (int j = 0; j < paymentEntityList.size(); j++) {
					if (paymentClientEntityList.get(i).getUniqueKeyClient()
							.equals(paymentEntityList.get(j).getUniqueKeyClient())
							&& paymentEntityList.get(j).getCrDrType() == 2) {

						paymentAvailableCount++;
						// paymentEntityList1 holds only the current payment, so the for-each below
						// runs exactly once per match.
						paymentEntityList1.clear();
						paymentEntityList1.add(paymentEntityList.get(j));
						for (PaymentEntity paymentEntity : paymentEntityList1) {
							amountLinked = 0;

							double amt = paymentEntity.getAmount();

							// Sums every link row whose payment key equals this payment's key,
							// across all partitions. Example: a payment of 1000 with links of 300
							// and 200 gives amountLinked 500 and advanceAvailable 500.
							for (int k = 0; k < linkWithPaymentEntityList.size(); k++) {
								if (paymentEntity.getUniqueKeyPayment()
										.equals(linkWithPaymentEntityList.get(k).
												getUniqueKeyFKPaymentEntity())) {
									amountLinked +=
											linkWithPaymentEntityList.get(k)
													.getAmount();
								}
							}
							amt = amt - amountLinked;
							availablePaymentAmount += amt;
							PaymentAvailableEntity paymentAvailableEntity =
									new PaymentAvailableEntity();
							paymentAvailableEntity
									.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
							paymentAvailableEntity.setAmount(paymentEntity.getAmount());
							paymentAvailableEntity.setAdvanceAvailable(amt);
							paymentAvailableEntity.setAlreadyPaidToOthers(amountLinked);
							paymentAvailableEntity.setCrDrType(paymentEntity.getCrDrType());
							paymentAvailableEntity.setDateOfPayment(paymentEntity.getDateOfPayment());
							paymentAvailableEntity.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
							paymentAvailableEntity.setOrgId(paymentEntity.getOrgId());
							paymentAvailableEntity.setServerModifiedDate(paymentEntity.getServerModifiedDate());
							paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
							paymentAvailableEntity.setTransactionType(paymentEntity.getTransactionType());
							paymentAvailableEntity.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
							paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
							paymentAvailableEntity.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
							paymentAvailableEntity.setPaymentNo(paymentEntity.getPaymentNo());
							paymentAvailableEntityList.add(paymentAvailableEntity);
						}
					}
				}


				// Each purchase/expense balance of this client is added whole, its balance added
				// to balanceAmount and the invoice count raised.
				for (int j = 0; j < invoiceBalanceEntityList2.size(); j++) {
					if (paymentClientEntityList.get(i).getUniqueKeyClient()
							.equals(invoiceBalanceEntityList2.get(j).getUniqueKeyClient())) {

						invoiceBalanceEntityList.add(invoiceBalanceEntityList2.get(j));
						balanceAmount +=
								invoiceBalanceEntityList2.get(j).getBalanceAmount();
						balanceInvoiceCount++;
					}
				}

				// Both totals must be above zero, so a client with money to link but nothing open
				// (or the reverse) is left out. setSelected(true) marks each model selected when
				// it is built.
				if (availablePaymentAmount > 0 && balanceAmount > 0) {
					PaymentLinkingAvailableModel paymentLinkingAvailableModel =
							new PaymentLinkingAvailableModel();
					paymentLinkingAvailableModel.setPaymentAvailableEntityList(paymentAvailableEntityList);
					paymentLinkingAvailableModel.setAvailablePaymentAmount(availablePaymentAmount);
					paymentLinkingAvailableModel.setPaymentAvailableCount(paymentAvailableCount);
					paymentLinkingAvailableModel.setUniqueKeyClientEntity(paymentClientEntityList.get(i).getUniqueKeyClient());
					paymentLinkingAvailableModel.setInvoiceBalanceEntityList(invoiceBalanceEntityList);
					paymentLinkingAvailableModel.setBalanceAmount(balanceAmount);
					paymentLinkingAvailableModel.setClientName(paymentClientEntityList.get(i).getOrgName());
					paymentLinkingAvailableModel.setBalanceInvoiceCount(balanceInvoiceCount);
					paymentLinkingAvailableModel.setClientType(paymentClientEntityList.get(i).getClientType());
					paymentLinkingAvailableModel.setUniqueKeyClientAccountEntity(uniqueKeyClientAccountEntity);
					paymentLinkingAvailableModel.setSelected(true);

					paymentLinkingAvailableModelList2.add(paymentLinkingAvailableModel);
				}
			}

			// Clients whose payments can be linked to sales invoice balances
			for (int i = 0; i < paymentClientEntityList.size(); i++) {
				// The sales-side pass mirrors the first with the roles swapped: an opening balance
				// of CrDr type 2 is an advance, any other type is an open receivable, and CrDr
				// type 1 payments are the ones counted.
				paymentAvailableEntityList = new ArrayList<>();

				invoiceBalanceEntityList = new ArrayList<>();

				double availablePaymentAmount = 0;

				double balanceAmount = 0;

				int paymentAvailableCount = 0;

				int balanceInvoiceCount = 0;

				List<LinkWithPaymentEntity> linkTemp = new ArrayList<>();

				List<PaymentEntity> paymentEntityList1 = new ArrayList<>();

				String uniqueKeyClientAccountEntity =
						database.accountsDao().getAccountUniqueKeyByClientId(paymentClientEntityList.get(i).getUniqueKeyClient());

				OpeningBalanceEntity openingBalanceModel =
						database.openingBalanceDao().getOpeningBalanceEntity(0, uniqueKeyClientAccountEntity);

				if (openingBalanceModel != null) {

					// Unlike the first pass, the advance case here is type 2 exactly; the
					// receivable case takes every other type.
					if (openingBalanceModel.getCrDrType() == 2) {

						double advanceAmount = openingBalanceModel.getAmount();

						double amountUsed = 0;
						List<LinkWithPaymentEntity> linkTemporary = new ArrayList<>();

						linkTemporary.addAll(
								database.linkWithPaymentDao().getOpeningBalanceLinkAdvanceCustomer(paymentClientEntityList.get(i).getUniqueKeyClient()));

						for (int k = 0; k < linkTemporary.size(); k++) {
							amountUsed += linkTemporary.get(k).getAmount();
						}

						// Same arithmetic as the purchase pass: remaining advance = opening amount
						// minus the sum of its links, added to the total even when not positive.
						advanceAmount = advanceAmount - amountUsed;
						availablePaymentAmount += advanceAmount;


						if (advanceAmount > 0) {
							PaymentAvailableEntity paymentAvailableEntity =
									new PaymentAvailableEntity();

							paymentAvailableEntity.setUniqueKeyPayment("");
							paymentAvailableEntity.setAmount(openingBalanceModel.getAmount());
							paymentAvailableEntity.setPaymentNo(appContext.getString(R.string.opening_balance));
							paymentAvailableEntity.setAdvanceAvailable(advanceAmount);
							paymentAvailableEntity.setAlreadyPaidToOthers(amountUsed);
							paymentAvailableEntity.setCrDrType(1);
							paymentAvailableEntity.setDateOfPayment(openingBalanceModel.getCreateDate());
							paymentAvailableEntity.setDeviceCreateDate(openingBalanceModel.getDeviceCreatedDate());
							paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(appContext,
									"organisation_id", 0L));
							paymentAvailableEntity.setServerModifiedDate(openingBalanceModel.getServerModifiedDate());
							paymentAvailableEntity.setUniqueKeyFKAccount("");
							paymentAvailableEntity.setUniqueKeyClient(paymentClientEntityList.get(i).getUniqueKeyClient());
							paymentAvailableEntity.setUniqueKeyFKLedger("");
							paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<>());
							// In this pass the advance row gets link type 1 and the receivable row
							// below gets link type 2, the reverse of the purchase pass.
							paymentAvailableEntity.setLinkType(1);
							paymentAvailableEntityList.add(paymentAvailableEntity);

							paymentAvailableCount++;

						}
					} else {
						InvoiceBalanceEntity invoiceBalanceEntity =
								new InvoiceBalanceEntity();

						double invoiceAmount =
								openingBalanceModel.getAmount();

						double amountPaid = 0;

						// The receivable's links are looked up by the client's account key, as in
						// the purchase pass.
						linkTemp =
								database.linkWithPaymentDao()
										.getOpeningBalanceLinkByCustomerUniqueKey(uniqueKeyClientAccountEntity);

						for (int k = 0; k < linkTemp.size(); k++) {
							amountPaid += linkTemp.get(k).getAmount();
						}

						invoiceAmount = invoiceAmount - amountPaid;

						balanceAmount += invoiceAmount;

						if (invoiceAmount > 0) {

							invoiceBalanceEntity.setBalanceAmount(invoiceAmount);
							invoiceBalanceEntity.setDeviceCreatedDate(openingBalanceModel.getDeviceCreatedDate());
							invoiceBalanceEntity.setInvoiceCreatedDate(
									openingBalanceModel.getCreateDate());
							invoiceBalanceEntity.setUniqueKeyInvoice("");
							invoiceBalanceEntity.setLinkType(2);
							invoiceBalanceEntity.setInvoiceNo(appContext.getString(R.string.opening_balance));
							invoiceBalanceEntity.setInvoiceAmount(openingBalanceModel.getAmount());
							invoiceBalanceEntity.setUniqueKeyClient(paymentClientEntityList.get(i).getUniqueKeyClient());
							invoiceBalanceEntity.setInvoiceAccountType(0);
							invoiceBalanceEntityList.add(invoiceBalanceEntity);
							balanceInvoiceCount++;
						}
					}

				}
				double amountLinked = 0;

				// Only CrDr type 1 payments of this client count here; the remaining amount is
				// found by the same link-summing loop as in the first pass.
				for (int j = 0; j < paymentEntityList.size(); j++) {
					if (paymentClientEntityList.get(i).getUniqueKeyClient()
							.equals(paymentEntityList.get(j).getUniqueKeyClient())
							&& paymentEntityList.get(j).getCrDrType() == 1) {

						paymentAvailableCount++;
						paymentEntityList1.clear();
						paymentEntityList1.add(paymentEntityList.get(j));
						for (PaymentEntity paymentEntity : paymentEntityList1) {
							amountLinked = 0;

							double amt = paymentEntity.getAmount();

							for (int k = 0; k < linkWithPaymentEntityList.size(); k++) {
								if (paymentEntity.getUniqueKeyPayment()
										.equals(linkWithPaymentEntityList.get(k).
												getUniqueKeyFKPaymentEntity())) {
									amountLinked +=
											linkWithPaymentEntityList.get(k)
													.getAmount();
								}
							}
							amt = amt - amountLinked;
							availablePaymentAmount += amt;
							PaymentAvailableEntity paymentAvailableEntity =
									new PaymentAvailableEntity();
							paymentAvailableEntity
									.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
							paymentAvailableEntity.setAmount(paymentEntity.getAmount());
							paymentAvailableEntity.setAdvanceAvailable(amt);
							paymentAvailableEntity.setAlreadyPaidToOthers(amountLinked);
							paymentAvailableEntity.setCrDrType(paymentEntity.getCrDrType());
							paymentAvailableEntity.setDateOfPayment(paymentEntity.getDateOfPayment());
							paymentAvailableEntity.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
							paymentAvailableEntity.setOrgId(paymentEntity.getOrgId());
							paymentAvailableEntity.setServerModifiedDate(paymentEntity.getServerModifiedDate());
							paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
							paymentAvailableEntity.setTransactionType(paymentEntity.getTransactionType());
							paymentAvailableEntity.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
							paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
							paymentAvailableEntity.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
							paymentAvailableEntity.setPaymentNo(paymentEntity.getPaymentNo());
							paymentAvailableEntityList.add(paymentAvailableEntity);
						}
					}
				}


				// Each sales balance of this client is added to the list and to balanceAmount,
				// raising the invoice count.
				for (int j = 0; j < invoiceBalanceEntityList1.size(); j++) {
					if (paymentClientEntityList.get(i).getUniqueKeyClient()
							.equals(invoiceBalanceEntityList1.get(j).getUniqueKeyClient())) {

						invoiceBalanceEntityList.add(invoiceBalanceEntityList1.get(j));
						balanceAmount +=
								invoiceBalanceEntityList1.get(j).getBalanceAmount();
						balanceInvoiceCount++;
					}
				}

				// The same rule as the first pass: both totals above zero. The model goes to the
				// sales-side list.
				if (availablePaymentAmount > 0 && balanceAmount > 0) {
					PaymentLinkingAvailableModel paymentLinkingAvailableModel =
							new PaymentLinkingAvailableModel();
					paymentLinkingAvailableModel.setPaymentAvailableEntityList(paymentAvailableEntityList);
					paymentLinkingAvailableModel.setAvailablePaymentAmount(availablePaymentAmount);
					paymentLinkingAvailableModel.setPaymentAvailableCount(paymentAvailableCount);
					paymentLinkingAvailableModel.setUniqueKeyClientEntity(paymentClientEntityList.get(i).getUniqueKeyClient());
					paymentLinkingAvailableModel.setInvoiceBalanceEntityList(invoiceBalanceEntityList);
					paymentLinkingAvailableModel.setBalanceAmount(balanceAmount);
					paymentLinkingAvailableModel.setClientName(paymentClientEntityList.get(i).getOrgName());
					paymentLinkingAvailableModel.setBalanceInvoiceCount(balanceInvoiceCount);
					paymentLinkingAvailableModel.setClientType(paymentClientEntityList.get(i).getClientType());
					paymentLinkingAvailableModel.setUniqueKeyClientAccountEntity(uniqueKeyClientAccountEntity);
					paymentLinkingAvailableModel.setSelected(true);

					paymentLinkingAvailableModelList1.add(paymentLinkingAvailableModel);
				}
			}

			// postValue is used because this runs on the executor thread, where LiveData.setValue
			// would throw. The sales-side list goes to the invoice LiveData and the purchase-side
			// list to the advance LiveData.
			this.invoicePaymentLinksLiveData.postValue(paymentLinkingAvailableModelList1);
			advancePaymentLinksLiveData.postValue(paymentLinkingAvailableModelList2);

			// The returned list puts all sales-side models first, then all purchase-side models.
			paymentLinkingAvailableModelList.addAll(paymentLinkingAvailableModelList1);
			paymentLinkingAvailableModelList.addAll(paymentLinkingAvailableModelList2);
		} catch (Exception e) {
			// If the exception comes before the posts, both LiveData keep their previous values.
			Utils.recordExceptionOnFirebase(e);
		}

		return paymentLinkingAvailableModelList;
	}


	private void queueDuplicateAccountCheck() {
		executor.execute(this::checkDuplicateAccounts);
	}

	/**
	 * Returns the size of the DAO's overdue-purchase list for today's date formatted as
	 * yyyy-MM-dd, or 0 when the list is null or the query throws.
	 */
	private int countOverduePurchases(Context context) {
		try {
			Date currentDate = new Date();

			Date bookKeepingStartDate = null;
			if (deviceSetting != null) {
				bookKeepingStartDate = deviceSetting.getBookKeepingStartInDate();
			}

			List<PurchaseClientEntity> purchaseModelClientEntityList =
					database.purchaseDao().getPurchaseOverdueList(0,
							DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", currentDate));

			if (purchaseModelClientEntityList != null) {
				return purchaseModelClientEntityList.size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * The sales counterpart: the size of the overdue-sales list for today's yyyy-MM-dd date, or 0
	 * on a null list or any exception.
	 */
	private int countOverdueSales(Context context) {
		try {
			Date currentDate = new Date();
			String date =
					DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", currentDate);

			List<SalesClientEntity> salesClientEntityList =
					database.salesDao().getSalesOverdueList(0, date);

			if (salesClientEntityList != null) {
				return salesClientEntityList.size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Runs on the caller's thread. It compares the installed version number with a suggested
	 * version stored in preferences, where 0 means none is stored. Example: installed 41 and
	 * suggested 45 give the text "45 (1.45)" in the message.
	 */
	private void checkAppVersion() {
		int recommendedAppVersion = Utils.getAppVersionNumber(appContext);

		int serverRecomLastVersion = PreferenceUtils.getSuggestedAppVersion(appContext);

		if (serverRecomLastVersion != 0 && recommendedAppVersion < serverRecomLastVersion) {
			NotificationModel notification = new NotificationModel();
			notification.setNotificationEvent(eventAppVersion);
			notification.setNotificationGroupType("Recommended App Version");
			notification.setNotificationTitle(appContext.getString(R.string.warning));
			String description = appContext.getString(R.string.message_recommended_version,
					serverRecomLastVersion + " (1." + serverRecomLastVersion + ")");
			notification.setNotificationDescription(description);
			notificationList.add(notification);
			publishNotifications();
		}
	}

	/**
	 * Adds one notification whose message carries the number of conflicted account entries as
	 * returned, with no halving, unlike the product checks.
	 */
	private void checkDuplicateAccounts() {
		try {
			List<AccountDetailModel> accountDetailModelList =
					database.accountMergeDao().getConflictedAccountsList(organisationId);
			if (accountDetailModelList != null && !accountDetailModelList.isEmpty()) {
				int count = accountDetailModelList.size();

				NotificationModel notification = new NotificationModel();
				notification.setNotificationEvent(eventDuplicateAccount);
				notification.setNotificationGroupType("Duplicate Account");
				notification.setNotificationTitle(appContext.getString(R.string.duplicate_account_title));

				notification.setNotificationDescription(
						appContext.getString(R.string.duplicate_account_message, count));
				notificationList.add(notification);
				publishNotifications();
			}
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	private void queueDuplicatePaymentCheck() {
		executor.execute(this::checkDuplicatePayments);
	}

	/**
	 * Flags duplicates only while neither of the two named sync workers is running. The distinct
	 * rejected-key count is read either way, so keys flagged on earlier runs still count.
	 */
	private void checkDuplicatePayments() {
		try {
			if (!Utils.isMyWorkerRunning(appContext, "SyncWorkManager")
					&&
					!Utils.isMyWorkerRunning(appContext,
							"ThoroughSyncingWorkManager")) {
				rejectDuplicateSyncs();
			}

			int duplicatePaymentSize = database.syncRejectedDao().countDistinctRejectedKeys(organisationId);


			// A nested try: a failure while building the notification is recorded without reaching
			// the outer handler.
			if (duplicatePaymentSize > 0) {
				try {
					NotificationModel notification =
							new NotificationModel();
					notification.setNotificationEvent(eventDuplicatePayment);
					notification.setNotificationGroupType(duplicatePaymentGroup);
					notification.setNotificationTitle(appContext.getString(R.string.duplicate_payment_detected));

					notification.setNotificationDescription(
							appContext.getString(R.string.duplicate_payment_message, duplicatePaymentSize));

					notificationList.add(notification);
					publishNotifications();
				} catch (Exception e) {
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			}
		} catch (Exception e) {
			Utils.recordExceptionOnFirebase(e);
		}
	}

	private void queueDuplicateProductCheck() {
		executor.execute(this::checkDuplicateProducts);
	}

	/**
	 * The count is half the number of conflicted rows, by integer division: 6 rows give 3, and 5
	 * rows give 2. This method has no try around the query itself.
	 */
	private void checkDuplicateProducts() {
		List<ProductEntity> prods =
				database.accountMergeDao().getConflictedProductsList(organisationId);
		if (prods != null && !prods.isEmpty()) {
			try {
				int count = prods.size() / 2;

				NotificationModel notification = new NotificationModel();
				notification.setNotificationEvent(eventDuplicateProduct);
				notification.setNotificationGroupType("Duplicate Product");
				notification.setNotificationTitle(appContext.getString(R.string.duplicate_product_title));

				notification.setNotificationDescription(
						appContext.getString(R.string.duplicate_product_message, count));
				notificationList.add(notification);
				publishNotifications();
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}
	}

	private void queueDuplicateCategoryCheck() {
		executor.execute(this::checkDuplicateProductCategories);
	}

	/**
	 * The same halving as for products: 4 duplicate category rows are reported as 2.
	 */
	private void checkDuplicateProductCategories() {
		try {
			List<ProductCategoryEntity> list =
					database.productCategoryDao().getDuplicateCategories(organisationId);
			if (list != null && !list.isEmpty()) {
				int count = list.size() / 2;

				NotificationModel notification = new NotificationModel();
				notification.setNotificationEvent(eventDuplicateProductCategory);
				notification.setNotificationGroupType("Duplicate Product Category");
				notification.setNotificationTitle(appContext.getString(R.string.duplicate_product_category_title));

				notification.setNotificationDescription(
						appContext.getString(R.string.duplicate_product_category_message, count));
				notificationList.add(notification);
				publishNotifications();
			}
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	/**
	 * Suggests enabling inventory: it adds a notification only when feature 102 is shown, at least
	 * one product exists and inventory tracking is switched off.
	 */
	private void checkInventoryAlert() {
		int totalProducts = 0;
		if (deviceSetting != null && deviceSetting != null) {
			if (featureSettings.get(102) != null &&
					featureSettings.get(102).isShow()) {
				totalProducts =
						database.productDao().getAllProductEntity(0).size();
				if (totalProducts != 0) {
					if (!deviceSetting.isInventoryEnable()) {
						NotificationModel notification = new NotificationModel();
						notification.setNotificationEvent(eventInventoryAlert);
						notification.setNotificationGroupType("Inventory Alert");
						notification.setNotificationTitle(appContext.getString(R.string.inventory));
						String description = appContext.getString(R.string.message_inventory_not_enable);
						notification.setNotificationDescription(description);
						notificationList.add(notification);
						publishNotifications();
					}
				}
			}
		}
	}

	/** Active products with no stock left (or, with negativeOnly, below zero). */
	private int countStock(boolean negativeOnly) {
		int count = 0;
		for (RemainingStockEntity stock : database.inventoryDao().getRemainingStockList(null, false, 0)) {
			// Example: remaining quantities 3, 0 and -2 count 2 when negativeOnly is false (0 and
			// -2) and 1 when it is true (-2 only).
			if (negativeOnly ? stock.getRemainingQuantity() < 0 : stock.getRemainingQuantity() <= 0) {
				count++;
			}
		}
		return count;
	}

	/**
	 * When the out-of-stock alert is on it wins, and the negative-stock alert is used only when it
	 * is off. publishNotifications runs whenever inventory is enabled, even if nothing was added,
	 * which reposts the current list.
	 */
	private void checkInventoryStockAlert() {
		String title = "";
		int inventoryStockCount = 0;
		String description = "";
		try {
			if (deviceSetting != null) {
				if (featureSettings.get(102) != null &&
						featureSettings.get(102).isShow()) {
					if (deviceSetting.isInventoryEnable()) {
						NotificationModel notification;
						if (deviceSetting.isInventoryStockAlert()) {
							inventoryStockCount =
									countStock(false);
							description =
									appContext.getString(R.string.product_is_out_of_stock,
											inventoryStockCount);
							title = appContext.getString(R.string.out_of_stock);
						} else if (deviceSetting.isNegativeInvStockAlert()) {
							inventoryStockCount =
									countStock(true);
							description =
									appContext.getString(R.string.negative_inventory_message,
											inventoryStockCount);
							title = appContext.getString(R.string.negative_inventory);
						}
						// With a count of 0, or with neither alert setting on, no entry is added
						// and the empty title and description go unused.
						if (inventoryStockCount > 0) {
							notification = new NotificationModel();
							notification.setNotificationEvent(eventStockAlert);
							notification.setNotificationGroupType(stockAlertGroup);
							notification.setNotificationTitle(title);
							notification.setNotificationDescription(description);
							notificationList.add(notification);
						}
						publishNotifications();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Utils.recordExceptionOnFirebase(e);
		}
	}

	/**
	 * The only public entry point to a check. It catches anything execute throws, Errors included,
	 * and records it instead of letting it reach the caller.
	 */
	public void queuePaymentAdvanceCheck() {
		try {
			executor.execute(this::addPaymentAdvanceNotification);
		} catch (Exception | Error e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	/**
	 * Reads a fresh device setting from the database rather than the cached field. Links are
	 * collected only when invoice payment tracking is 1; otherwise the list stays empty and
	 * nothing is added. A client in both pass lists is counted twice.
	 */
	private void addPaymentAdvanceNotification() {
		try {
			DeviceSettingEntity deviceSettingModel =
					Utils.getDeviceSetting(
							database.appSettingDao().getDeviceSettingEntity(organisationId));

			List<PaymentLinkingAvailableModel> paymentAdvanceList = new ArrayList<>();

			if (deviceSettingModel != null) {
				if (deviceSettingModel.getInvoicePaymentTracking() == 1) {
					paymentAdvanceList = collectPaymentLinks();

					if (!paymentAdvanceList.isEmpty()) {
						hasPaymentLinks = true;
					} else {
						hasPaymentLinks = false;
					}
				}

				String description = appContext.getString(R.string.message_your) + " ";

				if (!paymentAdvanceList.isEmpty()) {
					int customer = 0;
					int vendor = 0;

					// Client type 2 counts as a vendor and every other type as a customer.
					// Example: models of types 2, 1 and 1 give 2 customers and 1 vendor, so the
					// combined message is used.
					for (int i = 0; i < paymentAdvanceList.size(); i++) {
						if (paymentAdvanceList.get(i).getClientType()
								== 2) {
							vendor++;
						} else {
							customer++;
						}
					}

					if (customer > 0 && vendor > 0) {
						description = description + customer + " "
								+ appContext.getString(R.string.customers_and) + " " + vendor + " " +
								appContext.getString(R.string.vendors_with_advance);

					} else if (customer > 0) {
						description = description + customer + " " +
								appContext.getString(R.string.customers);
					} else if (vendor > 0) {
						description = description + vendor + " "
								+ appContext.getString(R.string.vendors);
					}

					NotificationModel notification = new NotificationModel();
					notification.setNotificationEvent(eventPaymentAdvance);
					notification.setNotificationGroupType(paymentAdvanceGroup);
					notification.setNotificationTitle(appContext.getString(R.string.payment_advance));
					notification.setNotificationDescription(description);
					notificationList.add(notification);
					publishNotifications();

				}
			}
		} catch (Exception | Error e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	/**
	 * Runs the pending-order count twice, once to decide and once for the number shown, which is
	 * passed as a string to the message.
	 */
	private void checkOnlineStoreOrders() {
		if (database.onlineStoreSaleOrderDao().countPendingByOrgId(organisationId) != 0) {
			NotificationModel notification = new NotificationModel();
			notification.setNotificationEvent(eventOnlineStoreOrders);
			notification.setNotificationGroupType("Online Store Pending OS Sale order");
			int onLineStorePendingOrders = database.onlineStoreSaleOrderDao().countPendingByOrgId(organisationId);
			notification.setNotificationTitle(appContext.getString(R.string.online_store_pending_order));
			notification.setNotificationDescription(appContext.getString(R.string.online_store_pending_orders_message,
					String.valueOf(onLineStorePendingOrders)));
			notificationList.add(notification);
			publishNotifications();
		}
	}

	/**
	 * Requires invoice payment tracking 1 on the cached device setting; any exception from the
	 * count or the check is recorded.
	 */
	private void addOverduePurchasesNotification() {
		try {
			int overduePurchasesCount =
					countOverduePurchases(appContext);

			if (deviceSetting.getInvoicePaymentTracking() == 1) {
				if (overduePurchasesCount > 0) {
					String description;
					description =
							appContext.getResources().getString(R.string.message_your) + " " +
									overduePurchasesCount + " " +
									appContext.getResources().getString(R.string.message_purchases_are_overdue);

					NotificationModel notification = new NotificationModel();
					notification.setNotificationEvent(eventOverduePurchases);
					notification.setNotificationGroupType(overduePurchasesGroup);
					notification.setNotificationTitle(appContext.getString(R.string.overdue_purchases));
					notification.setNotificationDescription(description);
					notificationList.add(notification);
					publishNotifications();
				}
			}
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	/**
	 * Counts before checking the setting. The setting must be present with invoice payment
	 * tracking 1, and there must be more than zero overdue sales.
	 */
	private void addOverdueSalesNotification() {
		int overdueSalesCount =
				countOverdueSales(appContext);
		String description;
		if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
			if (overdueSalesCount > 0) {
				description =
						appContext.getResources().getString(R.string.message_your) + " " +
								overdueSalesCount + " " +
								appContext.getResources().getString(R.string.message_sales_are_overdue);
				NotificationModel notification = new NotificationModel();
				notification.setNotificationEvent(eventOverdueSales);
				notification.setNotificationGroupType(overdueSalesGroup);
				notification.setNotificationTitle(appContext.getString(R.string.overdue_sales));
				notification.setNotificationDescription(description);
				notificationList.add(notification);
				publishNotifications();
			}
		}
	}

	private void queuePreBookCheck() {
		executor.execute(this::addPreBookEntriesNotification);
	}

	/**
	 * Counts ledger entries for the book-keeping start date and organisation. The message shows
	 * the count and the start date formatted with the user's date-format flag.
	 */
	private void addPreBookEntriesNotification() {
		if (deviceSetting != null) {
			int preBookEntries =
					database.ledgerDao().getPreBookEntryCount(deviceSetting.getBookKeepingStartInDate(),
							organisationId);

			if (preBookEntries > 0) {
				NotificationModel notification = new NotificationModel();
				notification.setNotificationEvent(eventPreBookEntries);
				notification.setNotificationGroupType("PreBookOpeningEntries");
				notification.setNotificationTitle(appContext.getString(R.string.pre_book_opening_entries));

				notification.setNotificationDescription(appContext.getString(R.string.pre_book_opening_entries_message, preBookEntries,
						DateUtil.getDateStringByDateFormat(deviceSetting.getBookKeepingStartInDate(),
								DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()))));
				notificationList.add(notification);
				publishNotifications();
			}
		}
	}

	/**
	 * Payments are flagged before links. Any exception is only printed, so checkDuplicatePayments
	 * still goes on to read the rejected-key count.
	 */
	private void rejectDuplicateSyncs() {
		try {
			rejectDuplicatePayments();
			rejectDuplicateLinks();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Can be called from any thread because both values are posted. LiveData keeps only the latest
	 * posted value until the main thread dispatches it, so rapid calls may reach observers as one
	 * update.
	 */
	private void publishNotifications() {
		notificationsLiveData.postValue(notificationList);
		notificationCountLiveData.postValue(notificationList.size());
	}

	/**
	 * Runs on the caller's thread and only when purchaseStatus is 1. It adds the same auto-backup
	 * notice when the auto-backup flag is off, or when it is on but neither of the two
	 * linked-storage preferences is set.
	 */
	private void checkAutoBackup() {
		String description = "";
		String title = "";

		if (1 != purchaseStatus) {
			return;
		} else {
			if (!PreferenceUtils.isAutoBackupFlag(appContext)) {
				NotificationModel notification = new NotificationModel();
				notification.setNotificationEvent(eventAutoBackup);
				notification.setNotificationGroupType(autoBackupGroup);
				title = appContext.getString(R.string.auto_backup);
				description = appContext.getString(R.string.accounting_backup_no_action);

				notification.setNotificationTitle(title);
				notification.setNotificationDescription(description);
				notificationList.add(notification);
				publishNotifications();
			} else {
				if (!PreferenceUtils.isLinkToDrive(appContext) &&
						!PreferenceUtils.isLinkToDropBox(appContext)) {
					NotificationModel notification = new NotificationModel();
					notification.setNotificationEvent(eventAutoBackup);
					notification.setNotificationGroupType("Auto Backup");
					title = appContext.getString(R.string.auto_backup);
					description = appContext.getString(R.string.accounting_backup_no_action);

					notification.setNotificationTitle(title);
					notification.setNotificationDescription(description);
					notificationList.add(notification);
					publishNotifications();
				}
			}
		}
	}

	/**
	 * The list is replaced first, so every check started here adds to the new list. The inline
	 * checks add their entries right away, before any queued check. The final publish posts what
	 * is there now; each queued check publishes again when it adds something.
	 */
	private void refreshNotifications() {
		try {
			notificationList = new CopyOnWriteArrayList<>();
			queuePaymentAdvanceCheck();
			queueInventoryStockCheck();
			checkAutoBackup();
			queueOverdueSalesCheck();
			queueOverduePurchasesCheck();
			queueDuplicateAccountCheck();
			queueDuplicateProductCheck();
			queueDuplicateCategoryCheck();
			checkAppVersion();
			queuePreBookCheck();
			queueInventoryCheck();
			queueOnlineStoreCheck();
			queueDuplicatePaymentCheck();
			publishNotifications();
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	/**
	 * For each duplicate link, it looks up an existing rejected row by the link's payment key and
	 * inserts a new one only when none is found. The new row has entity type 26, push flag 3,
	 * reported flag 0 and the current organisation.
	 */
	private void rejectDuplicateLinks() {
		List<LinkWithPaymentEntity> linkWithPaymentType =
				database.linkWithPaymentDao().getDuplicateLinks(organisationId);
		if (Utils.isListNotNull(linkWithPaymentType)) {
			String uniqueKey;
			for (LinkWithPaymentEntity link : linkWithPaymentType) {
				uniqueKey = database.syncRejectedDao()
						.findRejectedKey(link.getUniqueKeyFKPaymentEntity());
				if (!Utils.isStringNotNull(uniqueKey)) {
					uniqueKey = database.syncRejectedDao()
							.findRejectedKey(link.getUniqueKeyFKPaymentEntity());
				}
				if (!Utils.isStringNotNull(uniqueKey)) {

					SyncRejectedEntity syncRejectedEntity = new SyncRejectedEntity();
					syncRejectedEntity.setUniqueKeySyncReject(
							Utils.getUniquekeyForTableRowId(appContext, "SyncRejectedEntity"));
					syncRejectedEntity.setEntityType(26);
					syncRejectedEntity.setPushFlag(3);
					syncRejectedEntity.setOtherUniqueKeyFK(link.getUniqueKeyFKPaymentEntity());
					syncRejectedEntity.setRejectedReason("Duplicate payment links");
					syncRejectedEntity.setReportedFlag(0);
					syncRejectedEntity.setOrgId(organisationId);
					database.syncRejectedDao()
							.insertRejected(syncRejectedEntity);
				}
			}
		}
	}

	/**
	 * Same scheme as for links, keyed by the payment's own unique key with entity type 25. The
	 * rejected key is looked up before each insert, so running this again skips payments already
	 * flagged.
	 */
	private void rejectDuplicatePayments() {
		List<PaymentEntity> payments =
				database.paymentDao().getPaymentsWithDuplicateKeys(organisationId);
		if (Utils.isListNotNull(payments)) {
			String uniqueKey;
			for (PaymentEntity payment : payments) {
				uniqueKey = database.syncRejectedDao().findRejectedKey(payment.getUniqueKeyPayment());
				if (!Utils.isStringNotNull(uniqueKey)) {

					SyncRejectedEntity syncRejectedEntity = new SyncRejectedEntity();
					syncRejectedEntity.setUniqueKeySyncReject(
							Utils.getUniquekeyForTableRowId(appContext, "SyncRejectedEntity"));
					syncRejectedEntity.setEntityType(25);
					syncRejectedEntity.setPushFlag(3);
					syncRejectedEntity.setOtherUniqueKeyFK(payment.getUniqueKeyPayment());
					syncRejectedEntity.setRejectedReason("Duplicate payments");
					syncRejectedEntity.setReportedFlag(0);
					syncRejectedEntity.setOrgId(organisationId);
					database.syncRejectedDao().insertRejected(syncRejectedEntity);
				}
			}
		}
	}

	/**
	 * Holds the list size posted with every publish.
	 */
	public MutableLiveData<Integer> getNotificationCount() {
		return notificationCountLiveData;
	}

	/**
	 * Holds the shared notificationList reference posted with every publish.
	 */
	public MutableLiveData<List<NotificationModel>> getNotifications() {
		return notificationsLiveData;
	}
}
