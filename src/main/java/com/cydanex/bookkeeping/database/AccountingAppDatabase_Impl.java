package com.cydanex.bookkeeping.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.database.dao.EcommSettingsDao;
import app.database.dao.EcommSettingsDaoImpl;
import app.database.dao.InventoryDaoImpl;
import app.database.dao.InventoryViewDao;
import app.database.dao.OnlineStoreProductDao;
import app.database.dao.OnlineStoreProductDaoImpl;
import app.database.dao.OnlineStoreSaleOrderDao;
import app.database.dao.OnlineStoreSaleOrderDaoImpl;
import app.database.dao.ProductAverageDao;
import app.database.dao.ProductAverageDaoImpl;
import app.database.dao.ProductCategoryDao;
import app.database.dao.ProductCategoryDao_Impl;
import app.database.dao.ReceiptDao;
import app.database.dao.ReceiptDaoImpl;
import app.database.dao.SharedPrefDataDao;
import app.database.dao.SharedPrefDataDaoImpl;
import app.database.dao.SyncRejectedDao;
import app.database.dao.SyncRejectedDaoImpl;
import com.cydanex.bookkeeping.database.dao.AccountMergeDao;
import com.cydanex.bookkeeping.database.dao.AccountMergeDao_Impl;
import com.cydanex.bookkeeping.database.dao.AccountsDao;
import com.cydanex.bookkeeping.database.dao.AccountsDao_Impl;
import com.cydanex.bookkeeping.database.dao.AppSettingDao;
import com.cydanex.bookkeeping.database.dao.AppSettingDao_Impl;
import com.cydanex.bookkeeping.database.dao.AttachmentDao;
import com.cydanex.bookkeeping.database.dao.AttachmentDao_Impl;
import com.cydanex.bookkeeping.database.dao.BalanceSheetCategoryDao;
import com.cydanex.bookkeeping.database.dao.BalanceSheetCategoryDao_Impl;
import com.cydanex.bookkeeping.database.dao.BankCashTransferEntityDao;
import com.cydanex.bookkeeping.database.dao.BankCashTransferEntityDao_Impl;
import com.cydanex.bookkeeping.database.dao.CapitalTransactionDao;
import com.cydanex.bookkeeping.database.dao.CapitalTransactionDao_Impl;
import com.cydanex.bookkeeping.database.dao.ClientsDao;
import com.cydanex.bookkeeping.database.dao.ClientsDao_Impl;
import com.cydanex.bookkeeping.database.dao.DashboardDao;
import com.cydanex.bookkeeping.database.dao.DashboardDao_Impl;
import com.cydanex.bookkeeping.database.dao.DeleteRecordDao;
import com.cydanex.bookkeeping.database.dao.DeleteRecordDao_Impl;
import com.cydanex.bookkeeping.database.dao.DiscountDao;
import com.cydanex.bookkeeping.database.dao.DiscountDao_Impl;
import com.cydanex.bookkeeping.database.dao.EmailTemplateDao;
import com.cydanex.bookkeeping.database.dao.EmailTemplateDao_Impl;
import com.cydanex.bookkeeping.database.dao.EstimateDao;
import com.cydanex.bookkeeping.database.dao.EstimateDao_Impl;
import com.cydanex.bookkeeping.database.dao.ExpenseDetailEntryDao;
import com.cydanex.bookkeeping.database.dao.ExpenseDetailEntryDao_Impl;
import com.cydanex.bookkeeping.database.dao.ExpenseReportDao;
import com.cydanex.bookkeeping.database.dao.ExpenseReportDao_Impl;
import com.cydanex.bookkeeping.database.dao.ExpensesDao;
import com.cydanex.bookkeeping.database.dao.ExpensesDao_Impl;
import com.cydanex.bookkeeping.database.dao.FinancialYearDao;
import com.cydanex.bookkeeping.database.dao.FinancialYearDao_Impl;
import com.cydanex.bookkeeping.database.dao.InventoryDao;
import com.cydanex.bookkeeping.database.dao.InventoryDao_Impl;
import com.cydanex.bookkeeping.database.dao.InventoryDetailsDao;
import com.cydanex.bookkeeping.database.dao.InventoryDetailsDao_Impl;
import com.cydanex.bookkeeping.database.dao.JournalDao;
import com.cydanex.bookkeeping.database.dao.JournalDao_Impl;
import com.cydanex.bookkeeping.database.dao.LedgerDao;
import com.cydanex.bookkeeping.database.dao.LedgerDao_Impl;
import com.cydanex.bookkeeping.database.dao.LedgerEntryDao;
import com.cydanex.bookkeeping.database.dao.LedgerEntryDao_Impl;
import com.cydanex.bookkeeping.database.dao.LinkWithPaymentDao;
import com.cydanex.bookkeeping.database.dao.LinkWithPaymentDao_Impl;
import com.cydanex.bookkeeping.database.dao.MenuDao;
import com.cydanex.bookkeeping.database.dao.MenuDao_Impl;
import com.cydanex.bookkeeping.database.dao.NameDao;
import com.cydanex.bookkeeping.database.dao.NameDao_Impl;
import com.cydanex.bookkeeping.database.dao.OpeningBalanceDao;
import com.cydanex.bookkeeping.database.dao.OpeningBalanceDao_Impl;
import com.cydanex.bookkeeping.database.dao.OrganizationDao;
import com.cydanex.bookkeeping.database.dao.OrganizationDao_Impl;
import com.cydanex.bookkeeping.database.dao.OtherChargeDao;
import com.cydanex.bookkeeping.database.dao.OtherChargeDao_Impl;
import com.cydanex.bookkeeping.database.dao.PaymentDao;
import com.cydanex.bookkeeping.database.dao.PaymentDao_Impl;
import com.cydanex.bookkeeping.database.dao.ProductDao;
import com.cydanex.bookkeeping.database.dao.ProductDao_Impl;
import com.cydanex.bookkeeping.database.dao.ProfitLossDao;
import com.cydanex.bookkeeping.database.dao.ProfitLossDao_Impl;
import com.cydanex.bookkeeping.database.dao.PurchaseDao;
import com.cydanex.bookkeeping.database.dao.PurchaseDao_Impl;
import com.cydanex.bookkeeping.database.dao.PurchaseOrderDao;
import com.cydanex.bookkeeping.database.dao.PurchaseOrderDao_Impl;
import com.cydanex.bookkeeping.database.dao.PurchaseProductDao;
import com.cydanex.bookkeeping.database.dao.PurchaseProductDao_Impl;
import com.cydanex.bookkeeping.database.dao.PurchaseReturnDao;
import com.cydanex.bookkeeping.database.dao.PurchaseReturnDao_Impl;
import com.cydanex.bookkeeping.database.dao.RawQueryDao;
import com.cydanex.bookkeeping.database.dao.RawQueryDao_Impl;
import com.cydanex.bookkeeping.database.dao.ReconciliationDao;
import com.cydanex.bookkeeping.database.dao.ReconciliationDao_Impl;
import com.cydanex.bookkeeping.database.dao.RoundOffDao;
import com.cydanex.bookkeeping.database.dao.RoundOffDao_Impl;
import com.cydanex.bookkeeping.database.dao.SaleOrderDao;
import com.cydanex.bookkeeping.database.dao.SaleOrderDao_Impl;
import com.cydanex.bookkeeping.database.dao.SaleProductDao;
import com.cydanex.bookkeeping.database.dao.SaleProductDao_Impl;
import com.cydanex.bookkeeping.database.dao.SalesDao;
import com.cydanex.bookkeeping.database.dao.SalesDao_Impl;
import com.cydanex.bookkeeping.database.dao.SalesDiscountDao;
import com.cydanex.bookkeeping.database.dao.SalesDiscountDao_Impl;
import com.cydanex.bookkeeping.database.dao.SalesReturnDao;
import com.cydanex.bookkeeping.database.dao.SalesReturnDao_Impl;
import com.cydanex.bookkeeping.database.dao.SalesTaxDao;
import com.cydanex.bookkeeping.database.dao.SalesTaxDao_Impl;
import com.cydanex.bookkeeping.database.dao.SyncAppSettingDao;
import com.cydanex.bookkeeping.database.dao.SyncAppSettingDao_Impl;
import com.cydanex.bookkeeping.database.dao.SyncCountDao;
import com.cydanex.bookkeeping.database.dao.SyncCountDao_Impl;
import com.cydanex.bookkeeping.database.dao.TaxAccountDao;
import com.cydanex.bookkeeping.database.dao.TaxAccountDao_Impl;
import com.cydanex.bookkeeping.database.dao.TaxDao;
import com.cydanex.bookkeeping.database.dao.TaxDao_Impl;
import com.cydanex.bookkeeping.database.dao.TaxTransactionDao;
import com.cydanex.bookkeeping.database.dao.TaxTransactionDao_Impl;
import com.cydanex.bookkeeping.database.dao.TermsAndConditionDao;
import com.cydanex.bookkeeping.database.dao.TermsAndConditionDao_Impl;
import com.cydanex.bookkeeping.database.dao.WriteOffDao;
import com.cydanex.bookkeeping.database.dao.WriteOffDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database that Room builds for AccountingAppDatabase, written in the shape Room 2.6.1 generates:
 * the schema at version 75 (every table the DAOs write, with the columns their insert adapters bind and
 * the migrations add, and the views and indices of the last migrations), its validation, the invalidation
 * tracker and one committed *_Impl per DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountingAppDatabase_Impl extends AccountingAppDatabase {
  private volatile AccountMergeDao _accountMergeDao;

  private volatile AccountsDao _accountsDao;

  private volatile AppSettingDao _appSettingDao;

  private volatile AttachmentDao _attachmentDao;

  private volatile BankCashTransferEntityDao _bankCashTransferDao;

  private volatile CapitalTransactionDao _capitalTransactionDao;

  private volatile ClientsDao _clientsDao;

  private volatile DeleteRecordDao _deletedRecordDao;

  private volatile DiscountDao _discountDao;

  private volatile EmailTemplateDao _emailTemplateDao;

  private volatile EstimateDao _estimateDao;

  private volatile ExpenseDetailEntryDao _expenseDetailEntryDao;

  private volatile ExpensesDao _expensesDao;

  private volatile FinancialYearDao _financialYearDao;

  private volatile InventoryDao _inventoryDao;

  private volatile JournalDao _journalDao;

  private volatile LedgerDao _ledgerDao;

  private volatile LedgerEntryDao _ledgerEntryDao;

  private volatile LinkWithPaymentDao _linkWithPaymentDao;

  private volatile MenuDao _reportFavDao;

  private volatile OpeningBalanceDao _openingBalanceDao;

  private volatile OrganizationDao _organizationDao;

  private volatile NameDao _nameDao;

  private volatile DashboardDao _dashboardDao;

  private volatile OtherChargeDao _otherChargeDao;

  private volatile PaymentDao _paymentDao;

  private volatile ProductDao _productDao;

  private volatile PurchaseDao _purchaseDao;

  private volatile PurchaseOrderDao _purchaseOrderDao;

  private volatile PurchaseProductDao _purchaseProductDao;

  private volatile PurchaseReturnDao _purchaseReturnDao;

  private volatile ReconciliationDao _reconciliationDao;

  private volatile RoundOffDao _roundOffDao;

  private volatile SaleOrderDao _getSaleOrderDao;

  private volatile SaleProductDao _saleProductDao;

  private volatile SalesDao _salesDao;

  private volatile SalesDiscountDao _saleDiscountDao;

  private volatile SalesReturnDao _salesReturnDao;

  private volatile SalesTaxDao _saleTaxDao;

  private volatile SyncAppSettingDao _syncAppSettingsDao;

  private volatile SyncCountDao _syncCountDao;

  private volatile TaxAccountDao _taxAccountDao;

  private volatile TaxDao _taxDao;

  private volatile TaxTransactionDao _taxTransactionDao;

  private volatile TermsAndConditionDao _termsAndConditionDao;

  private volatile WriteOffDao _writeOffDao;

  private volatile EcommSettingsDao _ecommSettingsDao;

  private volatile OnlineStoreProductDao _onlineStoreProductDao;

  private volatile OnlineStoreSaleOrderDao _onlineStoreSaleOrderDao;

  private volatile ProductAverageDao _productAverageDao;

  private volatile ProductCategoryDao _productCategoryDao;

  private volatile ReceiptDao _receiptDao;

  private volatile SharedPrefDataDao _sharedPrefDataDao;

  private volatile SyncRejectedDao _syncRejectedDao;

  private volatile InventoryDetailsDao _inventoryDetailsDao;

  private volatile InventoryViewDao _inventoryViewDao;

  private volatile BalanceSheetCategoryDao _balanceSheetCategoryDao;

  private volatile ExpenseReportDao _expenseReportDao;

  private volatile ProfitLossDao _profitLossDao;

  private volatile RawQueryDao _rawQueryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(75) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `AccountsEntity` (`accountId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nameOfAccount` TEXT, `accountType` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `uniqueKeyFKOtherTable` TEXT, `uniqueKeyOfAccount` TEXT, `defaultAccount` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreateDate` TEXT, `serverModifiedDate` TEXT, `isDefaultAccountFlag` INTEGER NOT NULL DEFAULT 0, `systemAccountKey` TEXT DEFAULT '', `narration` TEXT, `isDefault` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppSettingEntity` (`appSettingId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orgId` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceSettings` TEXT, `serverModifiedDate` TEXT, `deviceModifiedDate` TEXT, `webSettings` TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AttachmentEntity` (`attachmentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sequenceNo` INTEGER NOT NULL, `fileName` TEXT, `attachmentDesc` TEXT, `sizeInKb` REAL NOT NULL, `extension` TEXT, `attachmentType` INTEGER NOT NULL, `fileType` INTEGER NOT NULL, `attachmentPushFlag` INTEGER NOT NULL, `fetchFlag` INTEGER NOT NULL, `uniqueFKeyHolder` TEXT, `attachmentUniqueKey` TEXT, `orgId` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `modifiedDate` TEXT, `driveSyncedFileId` TEXT, `dropBoxSyncedFileId` TEXT, `serverModifiedDate` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BalanceSheetCategoryEntity` (`categoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orgId` INTEGER NOT NULL, `uniqueKeyCategory` TEXT, `nameOfCategory` TEXT, `parentType` INTEGER NOT NULL, `categoryType` INTEGER NOT NULL, `categorySequence` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `deviceCreateDate` TEXT, `serverUpdatedTime` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BalanceSheetSubCategoryChildEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeySubCategoryChild` TEXT, `uniqueKeyFKSubCategory` TEXT, `defaultUniqueKeyFKSubCategory` TEXT, `nameOfSubCategoryChild` TEXT, `subCategoryType` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `childType` INTEGER NOT NULL, `parentType` INTEGER NOT NULL, `deviceCreateDate` TEXT, `serverUpdatedTime` TEXT, `enable` INTEGER NOT NULL, `mainCategoryType` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BankCashTransferEntity` (`bankCashTransferEntityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyBankCashTransferEntity` TEXT, `formatNo` TEXT DEFAULT '', `uniqueKeyLedgerEntity` TEXT, `orgId` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `serverCreatedDate` TEXT, `createdDate` TEXT, `deviceCreatedDate` TEXT, `narration` TEXT, `amount` REAL NOT NULL, `uniqueKeyFKAccountKeyDR` TEXT, `uniqueKeyFKAccountKeyCR` TEXT, `accountTypeDR` INTEGER NOT NULL, `accountTypeCR` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CapitalTransactionEntity` (`capitalTransactionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formatNo` TEXT, `uniqueKeyCapitalTransaction` TEXT, `uniqueKeyLedgerEntry` TEXT, `uniqueKeyAccountOne` TEXT, `uniqueKeyAccountTwo` TEXT, `defaultCreatedAccountUniqueKey` TEXT, `narration` TEXT, `createdDate` TEXT, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT DEFAULT '', `capitalTransactionType` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `transactionAmount` REAL NOT NULL, `otherAmount` REAL NOT NULL, `otherDetails` TEXT, `isGain` INTEGER NOT NULL DEFAULT 0, `isChecked` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ClientEntity` (`clientId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orgName` TEXT, `address` TEXT, `number` TEXT, `email` TEXT, `contactPersonName` TEXT, `businessId` TEXT, `businessDetail` TEXT, `shippingAddress` TEXT, `uniqueKeyClient` TEXT, `orgId` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `modifiedDate` TEXT, `deviceCreatedDate` TEXT, `clientType` INTEGER NOT NULL, `openingBalanceDate` TEXT, `openingBalanceAmount` REAL NOT NULL, `narration` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeletedRecordEntity` (`entityType` INTEGER NOT NULL, `uniqueKeyEntity` TEXT NOT NULL, `pushFlag` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `createdDate` TEXT, `serverUpdatedTime` TEXT, PRIMARY KEY(`uniqueKeyEntity`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DiscountEntity` (`local_discount_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyDiscount` TEXT, `uniqueKeyOtherTable` TEXT, `uniqueKeyLedger` TEXT, `uniqueLedgerEntry` TEXT, `uniqueKeyAccountEntity` TEXT, `percentage` REAL NOT NULL, `discountAmount` REAL NOT NULL, `calculatedDiscount` REAL NOT NULL, `discountFlag` INTEGER NOT NULL, `transactionType` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `serverCreatedDate` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `EcommSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceModifiedDate` TEXT, `deviceModifiedOn` TEXT, `ecomSaleOrderPrefix` TEXT, `pushFlag` INTEGER NOT NULL, `serverUpdatedTime` TEXT, `transactionNumber` INTEGER NOT NULL, `uniqueKey` TEXT, `productSettings` TEXT, `createTime` TEXT, `siteSettings` TEXT, `orgId` INTEGER NOT NULL, `enableOnlineStore` INTEGER NOT NULL, `storeName` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `EmailTemplateEntity` (`templateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyEmailTemplate` TEXT, `templateName` TEXT, `templateSubject` TEXT, `templateContent` TEXT, `templateUsedFor` TEXT, `defaultTemplate` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `createDate` TEXT, `deviceCreatedDate` TEXT, `serverUpdatedTime` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `EstDiscEntity` (`estDiscId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyDiscId` TEXT, `discPercentage` REAL NOT NULL, `discAmount` REAL NOT NULL, `calculatedDiscount` REAL NOT NULL, `uniqueFKEstimate` TEXT, `discFlag` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT, `pushFlag` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `EstOrdRoundOffEntity` (`local_RoundOff_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyRoundOff` TEXT, `uniqueKeyOtherTable` TEXT, `amount` REAL NOT NULL, `crDrType` INTEGER NOT NULL, `estOrdType` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `orgId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `EstOrdTaxEntity` (`estOrdTaxId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyEstOrdTax` TEXT, `percentage` REAL NOT NULL, `calculatedTaxAmt` REAL NOT NULL, `uniqueFKEstimate` TEXT, `uniqueFKTaxAccountEntry` TEXT, `accountType` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `taxInclExcl` INTEGER NOT NULL DEFAULT 0, `serverCreatedDate` TEXT, `pushFlag` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `EstOtherChargeEntity` (`estOtherChargeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `otherChargeName` TEXT, `uniqueKeyOtherCharge` TEXT, `chargeAmount` REAL NOT NULL, `uniqueFKEstimate` TEXT, `uniqueFKOtherChargeAccountEntry` TEXT, `accountType` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `serverCreatedDate` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `EstProdEntity` (`estProdEntityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyEstProdEntity` TEXT, `uniqueFKProduct` TEXT, `uniqueFKEstimate` TEXT, `productName` TEXT, `qty` REAL NOT NULL, `rate` REAL NOT NULL, `unit` TEXT, `description` TEXT, `productCode` TEXT, `taxRate` REAL NOT NULL, `discount` REAL NOT NULL, `total` REAL NOT NULL, `orgId` INTEGER NOT NULL, `appliedTax` TEXT DEFAULT '', `discountAmount` REAL NOT NULL DEFAULT 0, `discountFlag` INTEGER NOT NULL DEFAULT 0, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT, `pushFlag` INTEGER NOT NULL, `listItemCustomField` TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `EstimateEntity` (`estimateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `estimateNumber` TEXT, `uniqueEstimateId` TEXT, `uniqueFKClient` TEXT, `uniqueFKSales` TEXT, `productAmount` REAL NOT NULL, `amount` REAL NOT NULL, `termAndCondition` TEXT, `taxOnFlag` INTEGER NOT NULL, `discountOnFlag` INTEGER NOT NULL, `taxType` INTEGER NOT NULL, `createDate` TEXT, `estimateStatus` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT, `headerEstimate` TEXT DEFAULT '', `footerEstimate` TEXT DEFAULT '', `notes` TEXT DEFAULT '', `estimateRefNo` TEXT DEFAULT '', `userCustomFields` TEXT DEFAULT '', `poNumber` TEXT DEFAULT '', `poDate` TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ExpenseEntryDetailsEntity` (`expensesDetailEntityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDate` TEXT, `uniqueKeyExpensesDetailEntity` TEXT, `uniqueKeyExpensesAccountEntity` TEXT, `uniqueKeyExpensesEntity` TEXT, `narration` TEXT, `amount` REAL NOT NULL, `calculatedAmount` REAL NOT NULL DEFAULT 0, `orgId` INTEGER NOT NULL, `appliedTax` TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ExpensesEntity` (`expensesEntityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDate` TEXT, `uniqueKeyExpensesEntity` TEXT, `uniqueKeyClientEntity` TEXT, `uniqueKeyFkLedgerEntity` TEXT, `amount` REAL NOT NULL, `grossAmount` REAL NOT NULL DEFAULT 0, `expenseFormatNo` TEXT, `balance` REAL NOT NULL, `narration` TEXT, `deviceCreateDate` TEXT, `serverModifiedDate` TEXT, `orgId` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `paymentType` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `FinancialYearEntity` (`financialYearLabel` TEXT NOT NULL, `orgId` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, PRIMARY KEY(`financialYearLabel`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FinancialYearEntity_startDate_endDate` ON `FinancialYearEntity` (`startDate`, `endDate`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `InventoryDetailsEntity` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inventoryType` INTEGER NOT NULL, `openingStock` REAL NOT NULL, `openingStockValue` REAL NOT NULL, `closingStock` REAL NOT NULL, `closingStockValue` REAL NOT NULL, `openingStockAvgRate` REAL NOT NULL, `closingStockAvgRate` REAL NOT NULL, `totalPurchaseQty` REAL NOT NULL, `totalPurchaseAmount` REAL NOT NULL, `uniqueKeyLineItemId` TEXT, `uniqueKeyProduct` TEXT, `uniqueKeyTransaction` TEXT, `returnedQty` REAL NOT NULL, `createdDate` TEXT, `purchasePriceList` TEXT, `availableStockPriceList` TEXT, `averageClosingStockValue` REAL NOT NULL DEFAULT 0, `financialYearLabel` TEXT DEFAULT '', `productFinancialYearUniqueKey` TEXT DEFAULT '', `orgId` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_InventoryDetailsEntity_uniqueKeyLineItemId` ON `InventoryDetailsEntity` (`uniqueKeyLineItemId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `JournalEntity` (`JournalEntityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `journalNo` TEXT DEFAULT '', `journalRefNo` TEXT, `createdDate` TEXT, `uniqueKeyJournalEntity` TEXT, `uniqueKeyLedgerEntity` TEXT, `orgId` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `serverCreatedDate` TEXT, `deviceCreatedDate` TEXT, `narration` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LedgerEntity` (`ledgerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `narration` TEXT, `createDate` TEXT, `orgId` INTEGER NOT NULL, `uniqueKeyLedger` TEXT, `modifiedDate` TEXT, `deviceCreateDate` TEXT, `serverModifiedDate` TEXT DEFAULT '', `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `ledgerType` INTEGER NOT NULL, `transactionNo` TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LedgerEntryEntity` (`ledgerEntryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` REAL NOT NULL, `drCrType` INTEGER NOT NULL, `uniqueKeyAccount` TEXT, `uniqueKeyLedgerEntry` TEXT, `uniqueKeyFKLedger` TEXT, `orgId` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `modifiedDate` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LinkWithPaymentEntity` (`linkWithPaymentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyLink` TEXT, `uniqueKeyLinkWithAccountEntity` TEXT, `uniqueKeyFKPaymentEntity` TEXT, `uniqueKeyClientAccountEntity` TEXT DEFAULT '', `serverModifiedDate` TEXT, `deviceCreateDate` TEXT, `transactionLinkType` INTEGER NOT NULL, `amount` REAL NOT NULL, `linkType` INTEGER NOT NULL DEFAULT 0, `orgId` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `uniqueKeyFKLedger` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OnlineStoreProductEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orgId` INTEGER NOT NULL, `deviceCreateDate` TEXT, `accessToken` TEXT, `productCode` TEXT, `productName` TEXT, `enable` INTEGER NOT NULL, `rate` REAL NOT NULL, `uniqueKeyEcomProduct` TEXT, `uniqueKeyFKProduct` TEXT, `uniqueKey` TEXT, `unit` TEXT, `ecommEnable` INTEGER NOT NULL, `showPriceFlag` INTEGER NOT NULL, `imageAttachments` TEXT, `createdDate` TEXT, `description` TEXT, `deviceModifiedDate` TEXT, `serverUpdatedTime` TEXT, `modifiedDate` TEXT, `pushFlag` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OnlineStoreSaleOrderEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orgId` INTEGER NOT NULL, `amount` REAL NOT NULL, `createdDate` TEXT, `deviceCreatedDate` TEXT, `deviceModifiedDate` TEXT, `enable` INTEGER NOT NULL, `orderProductList` TEXT, `orderStatus` INTEGER NOT NULL, `saleOrderNumber` TEXT, `serverUpdatedTime` TEXT, `pushFlag` INTEGER NOT NULL, `uniqueKeyEcomSaleOrder` TEXT, `defaultFormFields` TEXT, `customFormFields` TEXT, `orgName` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OpeningBalanceEntity` (`openingBalanceEntityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDate` TEXT, `openingBalance` REAL NOT NULL, `narration` TEXT, `uniqueKeyAccountEntity` TEXT, `uniqueKeyOpeningBalance` TEXT, `crDrType` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT, `orgId` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OrganizationEntity` (`defaultOrganisationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orgId` INTEGER NOT NULL, `organizationName` TEXT, `personName` TEXT, `address` TEXT, `email` TEXT, `contactNo` TEXT, `imagePath` TEXT, `registeredEMail` TEXT, `userId` INTEGER NOT NULL, `createdDate` TEXT, `deviceModifiedDate` TEXT, `serverModifiedDate` TEXT DEFAULT '', `businessId` TEXT, `websiteLink` TEXT, `logoPath` TEXT, `signPath` TEXT, `pin` TEXT DEFAULT '', `hint` TEXT DEFAULT '', `pushFlag` INTEGER NOT NULL DEFAULT 1, `storeName` TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OtherChargeEntity` (`otherChargeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `otherChargeName` TEXT, `uniqueKeyOtherCharge` TEXT, `uniqueKeyOtherTable` TEXT, `uniqueKeyLedger` TEXT, `uniqueKeyLedgerEntry` TEXT, `uniqueKeyOtherChargeAccountEntry` TEXT, `chargeAmount` REAL NOT NULL, `transactionType` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `serverCreatedDate` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OtherIncomeEntity` (`incomeTransactionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formatNo` TEXT, `uniqueKeyOtherIncomeTransaction` TEXT, `uniqueKeyLedgerEntry` TEXT, `uniqueKeyIncomeAccount` TEXT, `uniqueKeyAccountTwo` TEXT, `narration` TEXT, `isInCash` INTEGER NOT NULL, `createdDate` TEXT, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT DEFAULT '', `otherIncomeTransactionType` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `transactionAmount` REAL NOT NULL, `isGain` INTEGER NOT NULL DEFAULT 0, `isChecked` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentEntity` (`paymentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paymentNo` TEXT, `accountType` INTEGER NOT NULL, `otherUniqueKeyFK` TEXT, `uniqueKeyClient` TEXT, `orgId` INTEGER NOT NULL, `uniqueKeyPayment` TEXT, `uniqueKeyFKLedger` TEXT, `uniqueKeyFKAccount` TEXT, `amount` REAL NOT NULL, `dateOfPayment` TEXT, `note` TEXT, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `paymentAdjustmentFlag` INTEGER NOT NULL, `deviceCreateDate` TEXT, `serverModifiedDate` TEXT, `transactionType` INTEGER NOT NULL, `crDrType` INTEGER NOT NULL, `receiptNote` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProductAverageEntity` (`productFinancialYearUniqueKey` TEXT NOT NULL, `productName` TEXT, `financialYear` TEXT, `productAverageRate` REAL NOT NULL, `openingStockQty` REAL NOT NULL, `openingStockAmount` REAL NOT NULL, `totalPurchaseQty` REAL NOT NULL, `totalPurchaseAmount` REAL NOT NULL, `totalSaleQty` REAL NOT NULL, `totalSaleAmount` REAL NOT NULL, `totalCOGSAmount` REAL NOT NULL, `closingStockQty` REAL NOT NULL, `closingStockAmount` REAL NOT NULL, `uniqueKeyProduct` TEXT, `productUnit` TEXT, `orgId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`productFinancialYearUniqueKey`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProductCategoryEntity` (`productCategoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productCategoryName` TEXT, `unit` TEXT, `unitForgedFlag` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `uniqueKeyProductCategory` TEXT, `pushFlag` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProductEntity` (`productId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productName` TEXT, `productCode` TEXT, `unit` TEXT, `minStockQty` REAL NOT NULL, `OpeningStockQty` REAL NOT NULL, `OpeningStockRate` REAL NOT NULL, `enableInvoice` INTEGER NOT NULL, `rate` REAL NOT NULL, `purchaseRate` REAL NOT NULL DEFAULT 0, `taxRate` REAL NOT NULL, `description` TEXT, `uniqueKeyProduct` TEXT, `orgId` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `modifiedDate` TEXT, `createdDate` TEXT, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT DEFAULT '', `remainingQty` REAL NOT NULL, `barcode` TEXT DEFAULT '', `imagePath` TEXT DEFAULT '', `uniqueFKCategory` TEXT, `categoryName` TEXT DEFAULT '', `isFractionEnabled` INTEGER NOT NULL DEFAULT 0, `isUnitEditable` INTEGER NOT NULL DEFAULT 1)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ProductEntity_uniqueKeyProduct` ON `ProductEntity` (`uniqueKeyProduct`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseEntity` (`purchaseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `purchaseNo` TEXT, `uniqueKeyPurchase` TEXT, `uniqueKeyFKAccount` TEXT, `uniqueKeyFKLedger` TEXT, `unqiueKeyFKClient` TEXT, `uniqueKeyTransactionFKAccountKey` TEXT, `createDate` TEXT, `amount` REAL NOT NULL, `balance` REAL NOT NULL, `productAmount` REAL NOT NULL, `orgId` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreateDate` TEXT, `serverModifiedDate` TEXT, `invoiceGenerated` INTEGER NOT NULL, `taxOnFlag` INTEGER NOT NULL DEFAULT 0, `discountOnFlag` INTEGER NOT NULL DEFAULT 0, `taxType` INTEGER NOT NULL DEFAULT 0, `notes` TEXT DEFAULT '', `refNo` TEXT DEFAULT '', `headerInvoice` TEXT DEFAULT '', `footerInvoice` TEXT DEFAULT '', `termAndCondition` TEXT DEFAULT '', `userCustomFields` TEXT DEFAULT '', `dueDate` TEXT DEFAULT '', `dueDateFlag` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseOrderEntity` (`purchaseOrderId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `purchaseOrderNumber` TEXT, `uniquePurchaseOrderId` TEXT, `uniqueFKClient` TEXT, `productAmount` REAL NOT NULL, `amount` REAL NOT NULL, `termAndCondition` TEXT, `taxOnFlag` INTEGER NOT NULL, `discountOnFlag` INTEGER NOT NULL, `taxType` INTEGER NOT NULL, `createDate` TEXT, `orderStatus` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT, `header` TEXT, `footer` TEXT, `notes` TEXT, `refNo` TEXT, `userCustomFields` TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseOrderProdEntity` (`purchaseOrderProdId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyPOProdEntity` TEXT, `uniqueFKProduct` TEXT, `uniqueFKPurchaseOrder` TEXT, `productName` TEXT, `qty` REAL NOT NULL, `rate` REAL NOT NULL, `unit` TEXT, `description` TEXT, `taxRate` REAL NOT NULL, `discount` REAL NOT NULL, `discountAmount` REAL NOT NULL DEFAULT 0, `discountFlag` INTEGER NOT NULL DEFAULT 0, `appliedTax` TEXT DEFAULT '', `total` REAL NOT NULL, `orgId` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `isRateAdded` INTEGER NOT NULL, `serverModifiedDate` TEXT, `pushFlag` INTEGER NOT NULL, `listItemCustomField` TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseOrderPurchaseMapping` (`uniquePOMappingId` TEXT NOT NULL, `purchaseQuantity` REAL NOT NULL, `comment` TEXT, `statusCode` INTEGER NOT NULL, `uniquePurchaseOrderId` TEXT, `uniqueKeyPurchase` TEXT, `uniqueOrderLineItemId` TEXT, `uniquePurchaseLineItemId` TEXT, `pushFlag` INTEGER NOT NULL DEFAULT 1, `orgId` INTEGER NOT NULL DEFAULT 0, `serverModifiedDate` TEXT DEFAULT '', PRIMARY KEY(`uniquePOMappingId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseProductEntity` (`purchaseProductEntityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyPurchaseProduct` TEXT, `uniqueKeyProduct` TEXT, `uniqueKeyPurchase` TEXT, `productName` TEXT, `qty` REAL NOT NULL, `rate` REAL NOT NULL, `unit` TEXT, `description` TEXT, `productCode` TEXT, `taxRate` REAL NOT NULL, `discount` REAL NOT NULL, `discountAmount` REAL NOT NULL DEFAULT 0, `discountFlag` INTEGER NOT NULL DEFAULT 0, `appliedTax` TEXT DEFAULT '', `total` REAL NOT NULL, `baseRate` REAL NOT NULL DEFAULT 0, `orgId` INTEGER NOT NULL, `listItemCustomField` TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseReturnEntity` (`purchaseReturnId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `purchaseFormatNumber` TEXT, `purchaseReturnFormatNumber` TEXT, `uniqueKeyPurchaseReturn` TEXT, `uniqueKeyFKAccount` TEXT, `uniqueKeyFKClient` TEXT, `uniqueKeyFKLedger` TEXT, `uniqueKeyFKPurchaseReturnAccountKey` TEXT, `createDate` TEXT, `amount` REAL NOT NULL, `productAmount` REAL NOT NULL, `balance` REAL NOT NULL, `orgId` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT, `uniqueFKPurchaseEntity` TEXT, `userCustomFields` TEXT, `headerInvoice` TEXT, `footerInvoice` TEXT, `notes` TEXT, `discountOnFlag` INTEGER NOT NULL, `termAndCondition` TEXT, `invoiceProductAvailable` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseReturnMapping` (`uniquePRMappingId` TEXT NOT NULL, `returnedQuantity` REAL NOT NULL, `comment` TEXT, `uniquePurchaseReturnId` TEXT, `uniqueKeyPurchase` TEXT, `uniquePurchaseReturnLineItemId` TEXT, `uniquePurchaseLineItemId` TEXT, `orgId` INTEGER NOT NULL, PRIMARY KEY(`uniquePRMappingId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseReturnProductEntity` (`purchaseReturnProductId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyFKProduct` TEXT, `uniqueKeyFKPurchaseReturn` TEXT, `uniqueKeyPurchaseReturnProduct` TEXT, `productName` TEXT, `qty` REAL NOT NULL, `rate` REAL NOT NULL, `unit` TEXT, `description` TEXT, `productCode` TEXT, `discountPercentage` REAL NOT NULL, `discountAmount` REAL NOT NULL, `discountFlag` INTEGER NOT NULL, `appliedTax` TEXT, `total` REAL NOT NULL, `baseRate` REAL NOT NULL, `orgId` INTEGER NOT NULL, `listItemCustomField` TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReceiptEntity` (`localReceiptId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `receiptNo` TEXT, `uniqueKeyReceipt` TEXT, `uniqueKeyFKClient` TEXT, `uniqueKeyFKAccount` TEXT, `uniqueKeyFKPayment` TEXT, `createDate` TEXT, `description` TEXT, `total` REAL NOT NULL, `orgId` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `clientName` TEXT, `deviceCreatedDate` TEXT, `modifiedDate` TEXT, `serverUpdatedTime` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReconciliationEntity` (`reconciliationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyReconcileEntity` TEXT, `uniqueKeyProductEntity` TEXT, `physicalStock` REAL NOT NULL, `rate` REAL NOT NULL, `createdDate` TEXT, `comment` TEXT, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `serverModifiedDate` TEXT DEFAULT '', `lossComment` TEXT, `type` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReportFavEntity` (`reportUniqueId` INTEGER NOT NULL, `customReportName` TEXT, `sequenceNo` INTEGER NOT NULL, PRIMARY KEY(`reportUniqueId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoundOffEntity` (`local_RoundOff_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyRoundOff` TEXT, `uniqueKeyOtherTable` TEXT, `uniqueKeyLedger` TEXT, `uniqueLedgerEntry` TEXT, `uniqueKeyAccountEntity` TEXT, `amount` REAL NOT NULL, `crDrType` INTEGER NOT NULL, `transactionType` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `orgId` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SaleDiscountEntity` (`saleDiscountId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `salesId` INTEGER NOT NULL, `discountPercentage` REAL NOT NULL, `discountAmount` REAL NOT NULL, `discountFlag` INTEGER NOT NULL, `calculatedDiscount` REAL NOT NULL, `uniqueKeyDiscountEntity` TEXT, `uniqueKeyFKSales` TEXT, `orgId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SaleOrderEntity` (`saleOrderId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `saleOrderNumber` TEXT, `uniqueSaleOrderId` TEXT, `uniqueFKClient` TEXT, `productAmount` REAL NOT NULL, `amount` REAL NOT NULL, `termAndCondition` TEXT, `taxOnFlag` INTEGER NOT NULL, `discountOnFlag` INTEGER NOT NULL, `taxType` INTEGER NOT NULL, `createDate` TEXT, `orderStatus` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT, `header` TEXT, `footer` TEXT, `notes` TEXT, `refNo` TEXT, `userCustomFields` TEXT DEFAULT '', `poNumber` TEXT DEFAULT '', `poDate` TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SaleOrderProdEntity` (`saleOrderProdId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeySOProdEntity` TEXT, `uniqueFKProduct` TEXT, `uniqueFKSaleOrder` TEXT, `productName` TEXT, `qty` REAL NOT NULL, `rate` REAL NOT NULL, `unit` TEXT, `description` TEXT, `taxRate` REAL NOT NULL, `discount` REAL NOT NULL, `discountAmount` REAL NOT NULL DEFAULT 0, `discountFlag` INTEGER NOT NULL DEFAULT 0, `appliedTax` TEXT DEFAULT '', `total` REAL NOT NULL, `orgId` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `isRateAdded` INTEGER NOT NULL, `serverModifiedDate` TEXT, `pushFlag` INTEGER NOT NULL, `listItemCustomField` TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SaleOrderSaleMapping` (`uniqueSOMappingId` TEXT NOT NULL, `soldQuantity` REAL NOT NULL, `comment` TEXT, `statusCode` INTEGER NOT NULL, `uniqueSaleOrderId` TEXT, `uniqueKeySales` TEXT, `uniqueOrderLineItemId` TEXT, `uniqueSaleLineItemId` TEXT, `pushFlag` INTEGER NOT NULL DEFAULT 1, `orgId` INTEGER NOT NULL DEFAULT 0, `serverModifiedDate` TEXT DEFAULT '', PRIMARY KEY(`uniqueSOMappingId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SaleProductEntity` (`saleProductEntityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `saleId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `uniqueKeyFKProduct` TEXT, `uniqueKeyFKSale` TEXT, `uniqueKeySaleProduct` TEXT, `productName` TEXT, `qty` REAL NOT NULL, `rate` REAL NOT NULL, `unit` TEXT, `description` TEXT, `productCode` TEXT, `taxRate` REAL NOT NULL, `discount` REAL NOT NULL, `discountAmount` REAL NOT NULL DEFAULT 0, `discountFlag` INTEGER NOT NULL DEFAULT 0, `appliedTax` TEXT DEFAULT '', `total` REAL NOT NULL, `baseRate` REAL NOT NULL DEFAULT 0, `orgId` INTEGER NOT NULL, `listItemCustomField` TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SaleReturnProductEntity` (`salesReturnProductId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyFKProduct` TEXT, `uniqueKeyFKSaleReturn` TEXT, `uniqueKeySaleReturnProduct` TEXT, `productName` TEXT, `qty` REAL NOT NULL, `rate` REAL NOT NULL, `unit` TEXT, `description` TEXT, `productCode` TEXT, `discountPercentage` REAL NOT NULL, `discountAmount` REAL NOT NULL, `discountFlag` INTEGER NOT NULL, `appliedTax` TEXT, `total` REAL NOT NULL, `baseRate` REAL NOT NULL, `orgId` INTEGER NOT NULL, `cogsValue` REAL NOT NULL, `listItemCustomField` TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SaleTaxEntity` (`saleTaxId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `salesId` INTEGER NOT NULL, `percentage` REAL NOT NULL, `calculatedValue` REAL NOT NULL, `uniqueKeyTaxEntity` TEXT, `uniqueKeyFKSales` TEXT, `orgId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SalesEntity` (`salesId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `salesFormatNumber` TEXT, `uniqueKeySales` TEXT, `uniqueKeyFKAccount` TEXT, `uniqueKeyFKClient` TEXT, `uniqueKeyFKLedger` TEXT, `uniqueKeyTransactionFKAccountKey` TEXT, `createDate` TEXT, `amount` REAL NOT NULL, `productAmount` REAL NOT NULL, `balance` REAL NOT NULL, `invoiceGenerated` INTEGER NOT NULL, `organizationId` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT, `discountOnFlag` INTEGER NOT NULL DEFAULT 0, `uniqueFKEstimate` TEXT DEFAULT '', `headerInvoice` TEXT DEFAULT '', `footerInvoice` TEXT DEFAULT '', `notes` TEXT DEFAULT '', `invoiceRefNo` TEXT DEFAULT '', `poNumber` TEXT DEFAULT '', `poDate` TEXT DEFAULT '', `termAndCondition` TEXT DEFAULT '', `userCustomFields` TEXT DEFAULT '', `dueDate` TEXT DEFAULT '', `dueDateFlag` INTEGER NOT NULL DEFAULT 0, `taxType` INTEGER NOT NULL DEFAULT 0, `taxOnFlag` INTEGER NOT NULL DEFAULT 0, `clientId` INTEGER NOT NULL, `accountId` INTEGER NOT NULL, `sriLankaInvoiceDetails` TEXT DEFAULT '', `isFromPOSMode` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SalesReturnEntity` (`salesReturnId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `salesFormatNumber` TEXT, `salesReturnFormatNumber` TEXT, `uniqueKeySalesReturn` TEXT, `uniqueKeyFKAccount` TEXT, `uniqueKeyFKClient` TEXT, `uniqueKeyFKLedger` TEXT, `uniqueKeyFKSaleReturnAccountKey` TEXT, `createDate` TEXT, `amount` REAL NOT NULL, `productAmount` REAL NOT NULL, `balance` REAL NOT NULL, `orgId` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT, `uniqueFKSaleEntity` TEXT, `headerInvoice` TEXT, `footerInvoice` TEXT, `notes` TEXT, `userCustomFields` TEXT, `discountOnFlag` INTEGER NOT NULL, `termAndCondition` TEXT, `invoiceProductAvailable` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SalesReturnMapping` (`uniqueSRMappingId` TEXT NOT NULL, `returnedQuantity` REAL NOT NULL, `comment` TEXT, `uniqueSaleReturnId` TEXT, `uniqueKeySales` TEXT, `uniqueSalesReturnLineItemId` TEXT, `uniqueSaleLineItemId` TEXT, `orgId` INTEGER NOT NULL, PRIMARY KEY(`uniqueSRMappingId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SharedPrefDataEntity` (`sharedId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceSettingPref` TEXT, `filterSettingPref` TEXT, `inAppSettingPref` TEXT, `syncPref` TEXT, `defaultPref` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SyncAppSettings` (`localTempAppSettingId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverTempAppSettingId` INTEGER NOT NULL, `inAppSetting` TEXT, `enabled` INTEGER NOT NULL, `deviceCreateDate` TEXT, `modifiedDate` TEXT, `userId` INTEGER NOT NULL, `serverOrgId` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SyncRejectedEntity` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeySyncReject` TEXT, `otherUniqueKeyFK` TEXT, `entityType` INTEGER NOT NULL, `rejectedReason` TEXT, `clientType` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `reportedFlag` INTEGER NOT NULL DEFAULT 0, `orgId` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TaxAccountEntity` (`taxAccountId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyAccountEntity` TEXT, `uniqueKeyTaxAccountEntity` TEXT, `uniqueKeyJoinAccountEntity` TEXT, `taxType` INTEGER NOT NULL, `isTaxCredit` INTEGER NOT NULL, `isUnclaimedTax` INTEGER NOT NULL, `defaultTaxes` TEXT, `isInitiallyChecked` INTEGER NOT NULL DEFAULT 0, `taxApplicableOn` INTEGER NOT NULL DEFAULT 0, `taxInclExcl` INTEGER NOT NULL DEFAULT 0, `orgId` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TaxEntity` (`localTaxId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyTax` TEXT, `uniqueKeyOtherTable` TEXT, `uniqueKeyLedger` TEXT, `uniqueKeyLedgerEntry` TEXT, `uniqueKeyTaxAccountEntry` TEXT, `percentage` REAL NOT NULL, `calculateTax` REAL NOT NULL, `transactionType` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `taxInclExcl` INTEGER NOT NULL DEFAULT 0, `deviceCreatedDate` TEXT, `serverCreatedDate` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TaxTransactionEntity` (`createdDate` TEXT, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT DEFAULT '', `formatNo` TEXT DEFAULT '', `enable` INTEGER NOT NULL, `taxTransactionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyTaxTransaction` TEXT, `uniqueKeyLedgerEntry` TEXT, `taxTransactionType` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `narration` TEXT, `orgId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TermsAndConditionEntity` (`serverCreatedDate` TEXT, `deviceCreatedDate` TEXT, `isDefault` INTEGER NOT NULL, `termsAndConditionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `termsAndCondition` TEXT, `createdDate` TEXT, `uniqueKeyTermsAndCondition` TEXT, `orgId` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionSettingEntity` (`transactionSettingId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orgId` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `formatNameSettings` TEXT, `serverModifiedDate` TEXT, `deviceModifiedDate` TEXT, `recordVersion` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WriteOffEntity` (`writeOffId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyWriteOff` TEXT, `uniqueKeyFKLedger` TEXT, `uniqueKeyClientAccountEntity` TEXT, `uniqueKeyOtherFK` TEXT, `amount` REAL NOT NULL, `orgId` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `serverModifiedDate` TEXT, `deviceCreateDate` TEXT)");
        db.execSQL("CREATE VIEW `InventoryEntity` AS SELECT 'Opening Stock' AS invoiceNo, PE.productName AS productName, CASE WHEN PE.enable = 1 AND PE.enableInvoice = 1 THEN 1 ELSE 0 END AS isInventoryEnableDeletedProduct, PE.unit AS productUnit, PE.description AS productDesc,  PE.OpeningStockQty AS quantity,  PE.OpeningStockRate AS rate,PE.OpeningStockRate AS productRate,  0 AS type,1 AS isOpeningStock, PE.createdDate AS createdDate, PE.deviceCreatedDate AS deviceCreateDate, PE.enable AS enable , PE.orgId AS orgId, PE.uniqueKeyProduct AS uniqueKeyLineItemProduct, PE.uniqueKeyProduct AS uniqueKeyProduct, PE.uniqueKeyProduct AS uniqueKeyTransaction, 1 AS isPostCreatedDate FROM ProductEntity AS PE WHERE PE.enableInvoice = 1 UNION ALL SELECT SE.salesFormatNumber As invoiceNo, coalesce(PE.productName,'') AS productName, SE.enable AS isInventoryEnableDeletedProduct, coalesce(PE.unit,'') AS productUnit, PE.description AS productDesc,  SPE.qty AS quantity,SPE.baseRate AS rate,SPE.rate AS productRate,  2 AS type,4 AS isOpeningStock, SE.createDate AS createdDate, SE.deviceCreatedDate AS deviceCreateDate, SE.enable AS enable, SE.organizationId AS orgId, SPE.uniqueKeySaleProduct AS uniqueKeyLineItemProduct,SPE.uniqueKeyFKProduct AS uniqueKeyProduct, SPE.uniqueKeyFKSale AS uniqueKeyTransaction, SE.createDate>= PE.createdDate AS isPostCreatedDate  FROM SaleProductEntity AS SPE LEFT JOIN ProductEntity AS PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesEntity AS SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE PE.enableInvoice = 1 UNION ALL SELECT SRE.salesReturnFormatNumber As invoiceNo,coalesce(PE.productName,'') AS productName, SRE.enable = 1 AS isInventoryEnableDeletedProduct, coalesce(PE.unit,'') AS productUnit, PE.description AS productDesc, SRPE.qty AS quantity ,  SRPE.baseRate AS rate, SRPE.rate AS productRate,  3 AS type,5 AS isOpeningStock, SRE.createDate AS createdDate, SRE.deviceCreatedDate AS deviceCreateDate, SRE.enable AS enable, SRE.orgId AS orgId, SRPE.uniqueKeySaleReturnProduct AS uniqueKeyLineItemProduct, SRPE.uniqueKeyFKProduct AS uniqueKeyProduct,  SRPE.uniqueKeyFKSaleReturn AS uniqueKeyTransaction, SRE.createDate>= PE.createdDate AS isPostCreatedDate FROM SaleReturnProductEntity  AS SRPE LEFT JOIN ProductEntity AS PE ON SRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesReturnEntity AS SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE PE.enableInvoice = 1 UNION ALL SELECT PE.purchaseNo As invoiceNo,coalesce(PE2.productName,'') AS productName, PE.enable AS isInventoryEnableDeletedProduct, coalesce(PE2.unit,'') AS productUnit, PE2.description AS productDesc,  PPE.qty AS quantity , PPE.baseRate AS rate,PPE.rate AS productRate,  1 AS type,2 AS isOpeningStock, PE.createDate AS createdDate, PE.deviceCreateDate AS deviceCreateDate, PE.enable AS enable, PE.orgId AS orgId,PPE.uniqueKeyPurchaseProduct AS uniqueKeyLineItemProduct,PPE.uniqueKeyProduct AS uniqueKeyProduct,  PPE.uniqueKeyPurchase AS uniqueKeyTransaction, PE.createDate>= PE2.createdDate AS isPostCreatedDate  FROM PurchaseProductEntity AS PPE LEFT JOIN ProductEntity AS PE2 ON PPE.uniqueKeyProduct = PE2.uniqueKeyProduct LEFT JOIN PurchaseEntity AS PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PE2.enableInvoice = 1 UNION ALL SELECT PRE.purchaseReturnFormatNumber As invoiceNo, coalesce(PE.productName,'') AS productName, PRE.enable AS isInventoryEnableDeletedProduct, coalesce(PE.unit,'') AS productUnit, PE.description AS productDesc, PRPE.qty AS quantity,  PRPE.baseRate AS rate, PRPE.rate AS productRate,  4 AS type,3 AS isOpeningStock, PRE.createDate AS createdDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.enable AS enable, PRE.orgId AS orgId, PRPE.uniqueKeyPurchaseReturnProduct AS uniqueKeyLineItemProduct, PRPE.uniqueKeyFKProduct AS uniqueKeyProduct, PRPE.uniqueKeyFKPurchaseReturn AS uniqueKeyTransaction, PRE.createDate>= PE.createdDate AS isPostCreatedDate FROM PurchaseReturnProductEntity  AS PRPE LEFT JOIN ProductEntity AS PE ON PRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseReturnEntity AS PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn WHERE PE.enableInvoice = 1 UNION ALL SELECT 'RECONCILE' AS invoiceNo,PE.productName AS productName, RE.enable AS isInventoryEnableDeletedProduct, coalesce(PE.unit,'') AS productUnit, RE.comment AS productDesc, RE.physicalStock AS quantity, RE.rate AS rate, RE.rate AS productRate, 99 AS type,6 AS isOpeningStock, RE.createdDate AS createdDate, RE.createdDate AS deviceCreateDate, RE.enable AS enable, RE.orgId AS orgId, RE.uniqueKeyReconcileEntity AS uniqueKeyLineItemProduct, RE.uniqueKeyProductEntity AS uniqueKeyProduct, RE.uniqueKeyReconcileEntity  AS uniqueKeyTransaction, RE.createdDate>= PE.createdDate AS isPostCreatedDate FROM ReconciliationEntity AS RE LEFT JOIN ProductEntity PE ON RE.uniqueKeyProductEntity = PE.uniqueKeyProduct WHERE PE.enableInvoice = 1 AND RE.type != 88 UNION ALL SELECT RE.lossComment AS invoiceNo,PE.productName AS productName, RE.enable AS isInventoryEnableDeletedProduct, coalesce(PE.unit,'') AS productUnit, RE.comment AS productDesc, RE.physicalStock AS quantity, RE.rate AS rate, RE.rate AS productRate, 88 AS type,6 AS isOpeningStock, RE.createdDate AS createdDate, RE.createdDate AS deviceCreateDate, RE.enable AS enable, RE.orgId AS orgId, RE.uniqueKeyReconcileEntity AS uniqueKeyLineItemProduct, RE.uniqueKeyProductEntity AS uniqueKeyProduct, RE.uniqueKeyReconcileEntity  AS uniqueKeyTransaction, RE.createdDate>= PE.createdDate AS isPostCreatedDate FROM ReconciliationEntity AS RE LEFT JOIN ProductEntity PE ON RE.uniqueKeyProductEntity = PE.uniqueKeyProduct WHERE PE.enableInvoice = 1 AND RE.type = 88");
        db.execSQL("CREATE VIEW `InvoiceBalanceView` AS SELECT 1 AS type, SE.uniqueKeySales AS uniqueInvoiceKey, SE.salesFormatNumber AS invNo, SE.amount,  coalesce(ROUND(LPE.amount,2),0) AS paidAmount FROM SalesEntity AS SE LEFT JOIN (SELECT SUM(amount) AS amount, uniqueKey FROM (SELECT uniqueKeyLinkWithAccountEntity AS uniqueKey , amount  FROM  LinkWithPaymentEntity WHERE linkType NOT IN (5,6) UNION ALL SELECT uniqueKeyFKPaymentEntity AS uniqueKey, amount FROM  LinkWithPaymentEntity where linkType IN (5)) GROUP BY uniqueKey) AS LPE ON SE.uniqueKeySales = LPE.uniqueKey  UNION ALL  SELECT 2 AS type, SRE.uniqueKeySalesReturn AS uniqueInvoiceKey, SRE.salesReturnFormatNumber AS invNo , SRE.amount, ROUND(SUM(CASE WHEN LPE.amount NOT NULL THEN LPE.amount ELSE 0 END),2) AS paidAmount FROM SalesReturnEntity AS SRE LEFT JOIN LinkWithPaymentEntity AS LPE ON SRE.uniqueKeySalesReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE SRE.uniqueKeySalesReturn IS NOT NULL GROUP BY SRE.uniqueKeySalesReturn UNION ALL  SELECT 3 AS type, PE.uniqueKeyPurchase AS uniqueInvoiceKey, PE.purchaseNo AS invNo , PE.amount, coalesce(ROUND(LPE.amount,2),0) AS paidAmount FROM PurchaseEntity AS PE LEFT JOIN (SELECT SUM(amount) AS amount, uniqueKey FROM (SELECT uniqueKeyLinkWithAccountEntity AS uniqueKey , amount  FROM  LinkWithPaymentEntity WHERE linkType NOT IN (5,6)  UNION ALL  SELECT uniqueKeyFKPaymentEntity AS uniqueKey, amount FROM  LinkWithPaymentEntity where linkType IN (6)) GROUP BY uniqueKey) AS LPE ON PE.uniqueKeyPurchase = LPE.uniqueKey  UNION ALL SELECT 4 AS type, PRE.uniqueKeyPurchaseReturn AS uniqueInvoiceKey, PRE.purchaseReturnFormatNumber AS  invNo, PRE.amount, ROUND(SUM(CASE WHEN LPE.amount NOT NULL THEN LPE.amount ELSE 0 END),2) AS paidAmount FROM PurchaseReturnEntity AS PRE LEFT JOIN LinkWithPaymentEntity AS LPE ON PRE.uniqueKeyPurchaseReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE PRE.uniqueKeyPurchaseReturn IS NOT NULL GROUP BY PRE.uniqueKeyPurchaseReturn UNION ALL SELECT 7 AS type, EE.uniqueKeyExpensesEntity AS uniqueInvoiceKey, EE.expenseFormatNo AS invNo , EE.amount, ROUND(SUM(CASE WHEN LPE.amount NOT NULL THEN LPE.amount ELSE 0 END),2) AS paidAmount FROM ExpensesEntity AS EE LEFT JOIN LinkWithPaymentEntity AS LPE ON EE.uniqueKeyExpensesEntity = LPE.uniqueKeyLinkWithAccountEntity WHERE EE.uniqueKeyExpensesEntity IS NOT NULL GROUP BY EE.uniqueKeyExpensesEntity");
        db.execSQL("CREATE VIEW `PurchaseOrderMappingView` AS SELECT POP.uniqueKeyPOProdEntity,POP.productName,POP.unit, POP.uniqueFKPurchaseOrder, POP.uniqueFKProduct, coalesce(OSD.comment,'') AS comment, POP.qty, coalesce(OSD.fulfil, 0) AS fulfil, POP.qty-coalesce(OSD.fulfil, 0) AS pending, coalesce(OSD.statusCode,0) AS statusCode,OSD.uniquePOMappingId,OSD.uniqueKeyPurchase,OSD.uniquePurchaseLineItemId FROM PurchaseOrderProdEntity POP \nLEFT JOIN (SELECT SUM(POM.purchaseQuantity) as fulfil,POM.comment,POM.uniquePOMappingId,POM.statusCode,POM.uniqueKeyPurchase,POM.uniqueOrderLineItemId,POM.uniquePurchaseLineItemId FROM purchaseorderpurchasemapping POM \nGROUP BY POM.uniquePurchaseOrderId,POM.uniqueOrderLineItemId) AS OSD ON POP.uniqueKeyPOProdEntity = OSD.uniqueOrderLineItemId");
        db.execSQL("CREATE VIEW `PurchaseReturnMappingView` AS SELECT PE.uniqueKeyPurchaseProduct AS uniquePurchaseLineItemId, PE.productName, PE.unit, PE.uniqueKeyPurchase, PE.uniqueKeyProduct AS uniqueKeyFKProduct, coalesce(SR.comment,'') AS comment, PE.qty AS totalPurchaseProductQty, SR.returnProductQty, ROUND(PE.qty-coalesce(SR.returnProductQty, 0),3) AS remainingQty, SR.uniquePRMappingId, SR.uniquePurchaseReturnLineItemId, SR.uniquePurchaseReturnId AS uniqueKeyPurchaseReturn  FROM PurchaseProductEntity AS PE LEFT JOIN (SELECT SUM(CASE WHEN SRM.returnedQuantity IS NULL THEN 0 ELSE SRM.returnedQuantity END) AS returnProductQty, SRM.comment, SRM.uniquePRMappingId,SRM.uniqueKeyPurchase, SRM.uniquePurchaseReturnId, SRM.uniquePurchaseReturnLineItemId, SRM.uniquePurchaseLineItemId FROM PurchaseReturnMapping AS SRM GROUP BY SRM.uniquePurchaseLineItemId) AS SR ON PE.uniqueKeyPurchaseProduct = SR.uniquePurchaseLineItemId");
        db.execSQL("CREATE VIEW `SaleOrderMappingView` AS SELECT SOP.uniqueKeySOProdEntity,SOP.productName,SOP.unit, SOP.uniqueFKSaleOrder, SOP.uniqueFKProduct, coalesce(OSD.comment,'') AS comment, SOP.qty, coalesce(OSD.fulfil, 0) AS fulfil, SOP.qty-coalesce(OSD.fulfil, 0) AS pending, coalesce(OSD.statusCode,0) AS statusCode,OSD.uniqueSOMappingId,OSD.uniqueKeySales,OSD.uniqueSaleLineItemId FROM SaleOrderProdEntity SOP \nLEFT JOIN (SELECT SUM(SOM.soldQuantity) as fulfil,SOM.comment,SOM.uniqueSOMappingId,SOM.statusCode,SOM.uniqueKeySales,SOM.uniqueOrderLineItemId,SOM.uniqueSaleLineItemId FROM SaleOrderSaleMapping SOM \nGROUP BY SOM.uniqueSaleOrderId,SOM.uniqueOrderLineItemId) AS OSD ON SOP.uniqueKeySOProdEntity = OSD.uniqueOrderLineItemId");
        db.execSQL("CREATE VIEW `SalesReturnMappingView` AS SELECT SE.uniqueKeySaleProduct AS uniqueSaleLineItemId, SE.productName, SE.unit, SE.uniqueKeyFKSale AS uniqueKeySales, SE.uniqueKeyFKProduct, coalesce(SR.comment,'') AS comment, SE.qty AS totalSaleProductQty, SR.returnProductQty, ROUND(SE.qty-coalesce(SR.returnProductQty, 0),3) AS remainingQty, SR.uniqueSRMappingId, SR.uniqueSalesReturnLineItemId, SR.uniqueSaleReturnId AS uniqueKeySalesReturn FROM SaleProductEntity AS SE LEFT JOIN (SELECT SUM(CASE WHEN SRM.returnedQuantity IS NULL THEN 0 ELSE SRM.returnedQuantity END) AS returnProductQty, SRM.comment, SRM.uniqueSRMappingId,SRM.uniqueKeySales, SRM.uniqueSaleReturnId, SRM.uniqueSalesReturnLineItemId, SRM.uniqueSaleLineItemId FROM SalesReturnMapping AS SRM GROUP BY SRM.uniqueSaleLineItemId) AS SR ON SE.uniqueKeySaleProduct = SR.uniqueSaleLineItemId");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0070528fb58028eb62334b40be77f3e0')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AccountsEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AppSettingEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AttachmentEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BalanceSheetCategoryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BalanceSheetSubCategoryChildEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BankCashTransferEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CapitalTransactionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ClientEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DeletedRecordEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DiscountEntity`");
        db.execSQL("DROP TABLE IF EXISTS `EcommSettings`");
        db.execSQL("DROP TABLE IF EXISTS `EmailTemplateEntity`");
        db.execSQL("DROP TABLE IF EXISTS `EstDiscEntity`");
        db.execSQL("DROP TABLE IF EXISTS `EstOrdRoundOffEntity`");
        db.execSQL("DROP TABLE IF EXISTS `EstOrdTaxEntity`");
        db.execSQL("DROP TABLE IF EXISTS `EstOtherChargeEntity`");
        db.execSQL("DROP TABLE IF EXISTS `EstProdEntity`");
        db.execSQL("DROP TABLE IF EXISTS `EstimateEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ExpenseEntryDetailsEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ExpensesEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FinancialYearEntity`");
        db.execSQL("DROP TABLE IF EXISTS `InventoryDetailsEntity`");
        db.execSQL("DROP TABLE IF EXISTS `JournalEntity`");
        db.execSQL("DROP TABLE IF EXISTS `LedgerEntity`");
        db.execSQL("DROP TABLE IF EXISTS `LedgerEntryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `LinkWithPaymentEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OnlineStoreProductEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OnlineStoreSaleOrderEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OpeningBalanceEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OrganizationEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OtherChargeEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OtherIncomeEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PaymentEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ProductAverageEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ProductCategoryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ProductEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PurchaseEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PurchaseOrderEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PurchaseOrderProdEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PurchaseOrderPurchaseMapping`");
        db.execSQL("DROP TABLE IF EXISTS `PurchaseProductEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PurchaseReturnEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PurchaseReturnMapping`");
        db.execSQL("DROP TABLE IF EXISTS `PurchaseReturnProductEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ReceiptEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ReconciliationEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ReportFavEntity`");
        db.execSQL("DROP TABLE IF EXISTS `RoundOffEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SaleDiscountEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SaleOrderEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SaleOrderProdEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SaleOrderSaleMapping`");
        db.execSQL("DROP TABLE IF EXISTS `SaleProductEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SaleReturnProductEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SaleTaxEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SalesEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SalesReturnEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SalesReturnMapping`");
        db.execSQL("DROP TABLE IF EXISTS `SharedPrefDataEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SyncAppSettings`");
        db.execSQL("DROP TABLE IF EXISTS `SyncRejectedEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TaxAccountEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TaxEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TaxTransactionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TermsAndConditionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TransactionSettingEntity`");
        db.execSQL("DROP TABLE IF EXISTS `WriteOffEntity`");
        db.execSQL("DROP VIEW IF EXISTS `InventoryEntity`");
        db.execSQL("DROP VIEW IF EXISTS `InvoiceBalanceView`");
        db.execSQL("DROP VIEW IF EXISTS `PurchaseOrderMappingView`");
        db.execSQL("DROP VIEW IF EXISTS `PurchaseReturnMappingView`");
        db.execSQL("DROP VIEW IF EXISTS `SaleOrderMappingView`");
        db.execSQL("DROP VIEW IF EXISTS `SalesReturnMappingView`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsAccountsEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsAccountsEntity.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountsEntity.put("nameOfAccount", new TableInfo.Column("nameOfAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountsEntity.put("accountType", new TableInfo.Column("accountType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountsEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountsEntity.put("uniqueKeyFKOtherTable", new TableInfo.Column("uniqueKeyFKOtherTable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountsEntity.put("uniqueKeyOfAccount", new TableInfo.Column("uniqueKeyOfAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountsEntity.put("defaultAccount", new TableInfo.Column("defaultAccount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountsEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountsEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountsEntity.put("deviceCreateDate", new TableInfo.Column("deviceCreateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountsEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountsEntity.put("isDefaultAccountFlag", new TableInfo.Column("isDefaultAccountFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountsEntity.put("systemAccountKey", new TableInfo.Column("systemAccountKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountsEntity.put("narration", new TableInfo.Column("narration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountsEntity.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountsEntity = new TableInfo("AccountsEntity", _columnsAccountsEntity, _foreignKeysAccountsEntity, _indicesAccountsEntity);
        final TableInfo _existingAccountsEntity = TableInfo.read(db, "AccountsEntity");
        if (!_infoAccountsEntity.equals(_existingAccountsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountsEntity(com.cydanex.bookkeeping.database.entities.AccountsEntity).\n"
                  + " Expected:\n" + _infoAccountsEntity + "\n"
                  + " Found:\n" + _existingAccountsEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAppSettingEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsAppSettingEntity.put("appSettingId", new TableInfo.Column("appSettingId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettingEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettingEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettingEntity.put("deviceSettings", new TableInfo.Column("deviceSettings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettingEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettingEntity.put("deviceModifiedDate", new TableInfo.Column("deviceModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettingEntity.put("webSettings", new TableInfo.Column("webSettings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppSettingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppSettingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppSettingEntity = new TableInfo("AppSettingEntity", _columnsAppSettingEntity, _foreignKeysAppSettingEntity, _indicesAppSettingEntity);
        final TableInfo _existingAppSettingEntity = TableInfo.read(db, "AppSettingEntity");
        if (!_infoAppSettingEntity.equals(_existingAppSettingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AppSettingEntity(com.cydanex.bookkeeping.database.entities.AppSettingEntity).\n"
                  + " Expected:\n" + _infoAppSettingEntity + "\n"
                  + " Found:\n" + _existingAppSettingEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAttachmentEntity = new HashMap<String, TableInfo.Column>(19);
        _columnsAttachmentEntity.put("attachmentId", new TableInfo.Column("attachmentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("sequenceNo", new TableInfo.Column("sequenceNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("attachmentDesc", new TableInfo.Column("attachmentDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("sizeInKb", new TableInfo.Column("sizeInKb", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("attachmentType", new TableInfo.Column("attachmentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("attachmentPushFlag", new TableInfo.Column("attachmentPushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("fetchFlag", new TableInfo.Column("fetchFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("uniqueFKeyHolder", new TableInfo.Column("uniqueFKeyHolder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("attachmentUniqueKey", new TableInfo.Column("attachmentUniqueKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("driveSyncedFileId", new TableInfo.Column("driveSyncedFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("dropBoxSyncedFileId", new TableInfo.Column("dropBoxSyncedFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachmentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttachmentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachmentEntity = new TableInfo("AttachmentEntity", _columnsAttachmentEntity, _foreignKeysAttachmentEntity, _indicesAttachmentEntity);
        final TableInfo _existingAttachmentEntity = TableInfo.read(db, "AttachmentEntity");
        if (!_infoAttachmentEntity.equals(_existingAttachmentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AttachmentEntity(com.cydanex.bookkeeping.database.entities.AttachmentEntity).\n"
                  + " Expected:\n" + _infoAttachmentEntity + "\n"
                  + " Found:\n" + _existingAttachmentEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsBalanceSheetCategoryEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsBalanceSheetCategoryEntity.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetCategoryEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetCategoryEntity.put("uniqueKeyCategory", new TableInfo.Column("uniqueKeyCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetCategoryEntity.put("nameOfCategory", new TableInfo.Column("nameOfCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetCategoryEntity.put("parentType", new TableInfo.Column("parentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetCategoryEntity.put("categoryType", new TableInfo.Column("categoryType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetCategoryEntity.put("categorySequence", new TableInfo.Column("categorySequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetCategoryEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetCategoryEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetCategoryEntity.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetCategoryEntity.put("deviceCreateDate", new TableInfo.Column("deviceCreateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetCategoryEntity.put("serverUpdatedTime", new TableInfo.Column("serverUpdatedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBalanceSheetCategoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBalanceSheetCategoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBalanceSheetCategoryEntity = new TableInfo("BalanceSheetCategoryEntity", _columnsBalanceSheetCategoryEntity, _foreignKeysBalanceSheetCategoryEntity, _indicesBalanceSheetCategoryEntity);
        final TableInfo _existingBalanceSheetCategoryEntity = TableInfo.read(db, "BalanceSheetCategoryEntity");
        if (!_infoBalanceSheetCategoryEntity.equals(_existingBalanceSheetCategoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BalanceSheetCategoryEntity(com.cydanex.bookkeeping.database.entities.BalanceSheetCategoryEntity).\n"
                  + " Expected:\n" + _infoBalanceSheetCategoryEntity + "\n"
                  + " Found:\n" + _existingBalanceSheetCategoryEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsBalanceSheetSubCategoryChildEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsBalanceSheetSubCategoryChildEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetSubCategoryChildEntity.put("uniqueKeySubCategoryChild", new TableInfo.Column("uniqueKeySubCategoryChild", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetSubCategoryChildEntity.put("uniqueKeyFKSubCategory", new TableInfo.Column("uniqueKeyFKSubCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetSubCategoryChildEntity.put("defaultUniqueKeyFKSubCategory", new TableInfo.Column("defaultUniqueKeyFKSubCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetSubCategoryChildEntity.put("nameOfSubCategoryChild", new TableInfo.Column("nameOfSubCategoryChild", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetSubCategoryChildEntity.put("subCategoryType", new TableInfo.Column("subCategoryType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetSubCategoryChildEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetSubCategoryChildEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetSubCategoryChildEntity.put("childType", new TableInfo.Column("childType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetSubCategoryChildEntity.put("parentType", new TableInfo.Column("parentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetSubCategoryChildEntity.put("deviceCreateDate", new TableInfo.Column("deviceCreateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetSubCategoryChildEntity.put("serverUpdatedTime", new TableInfo.Column("serverUpdatedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetSubCategoryChildEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceSheetSubCategoryChildEntity.put("mainCategoryType", new TableInfo.Column("mainCategoryType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBalanceSheetSubCategoryChildEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBalanceSheetSubCategoryChildEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBalanceSheetSubCategoryChildEntity = new TableInfo("BalanceSheetSubCategoryChildEntity", _columnsBalanceSheetSubCategoryChildEntity, _foreignKeysBalanceSheetSubCategoryChildEntity, _indicesBalanceSheetSubCategoryChildEntity);
        final TableInfo _existingBalanceSheetSubCategoryChildEntity = TableInfo.read(db, "BalanceSheetSubCategoryChildEntity");
        if (!_infoBalanceSheetSubCategoryChildEntity.equals(_existingBalanceSheetSubCategoryChildEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BalanceSheetSubCategoryChildEntity(com.cydanex.bookkeeping.database.entities.BalanceSheetSubCategoryChildEntity).\n"
                  + " Expected:\n" + _infoBalanceSheetSubCategoryChildEntity + "\n"
                  + " Found:\n" + _existingBalanceSheetSubCategoryChildEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsBankCashTransferEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsBankCashTransferEntity.put("bankCashTransferEntityId", new TableInfo.Column("bankCashTransferEntityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCashTransferEntity.put("uniqueKeyBankCashTransferEntity", new TableInfo.Column("uniqueKeyBankCashTransferEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCashTransferEntity.put("formatNo", new TableInfo.Column("formatNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCashTransferEntity.put("uniqueKeyLedgerEntity", new TableInfo.Column("uniqueKeyLedgerEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCashTransferEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCashTransferEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCashTransferEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCashTransferEntity.put("serverCreatedDate", new TableInfo.Column("serverCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCashTransferEntity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCashTransferEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCashTransferEntity.put("narration", new TableInfo.Column("narration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCashTransferEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCashTransferEntity.put("uniqueKeyFKAccountKeyDR", new TableInfo.Column("uniqueKeyFKAccountKeyDR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCashTransferEntity.put("uniqueKeyFKAccountKeyCR", new TableInfo.Column("uniqueKeyFKAccountKeyCR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCashTransferEntity.put("accountTypeDR", new TableInfo.Column("accountTypeDR", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCashTransferEntity.put("accountTypeCR", new TableInfo.Column("accountTypeCR", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBankCashTransferEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBankCashTransferEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBankCashTransferEntity = new TableInfo("BankCashTransferEntity", _columnsBankCashTransferEntity, _foreignKeysBankCashTransferEntity, _indicesBankCashTransferEntity);
        final TableInfo _existingBankCashTransferEntity = TableInfo.read(db, "BankCashTransferEntity");
        if (!_infoBankCashTransferEntity.equals(_existingBankCashTransferEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BankCashTransferEntity(com.cydanex.bookkeeping.database.entities.BankCashTransferEntity).\n"
                  + " Expected:\n" + _infoBankCashTransferEntity + "\n"
                  + " Found:\n" + _existingBankCashTransferEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsCapitalTransactionEntity = new HashMap<String, TableInfo.Column>(20);
        _columnsCapitalTransactionEntity.put("capitalTransactionId", new TableInfo.Column("capitalTransactionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("formatNo", new TableInfo.Column("formatNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("uniqueKeyCapitalTransaction", new TableInfo.Column("uniqueKeyCapitalTransaction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("uniqueKeyLedgerEntry", new TableInfo.Column("uniqueKeyLedgerEntry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("uniqueKeyAccountOne", new TableInfo.Column("uniqueKeyAccountOne", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("uniqueKeyAccountTwo", new TableInfo.Column("uniqueKeyAccountTwo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("defaultCreatedAccountUniqueKey", new TableInfo.Column("defaultCreatedAccountUniqueKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("narration", new TableInfo.Column("narration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("capitalTransactionType", new TableInfo.Column("capitalTransactionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("transactionAmount", new TableInfo.Column("transactionAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("otherAmount", new TableInfo.Column("otherAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("otherDetails", new TableInfo.Column("otherDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("isGain", new TableInfo.Column("isGain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapitalTransactionEntity.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCapitalTransactionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCapitalTransactionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCapitalTransactionEntity = new TableInfo("CapitalTransactionEntity", _columnsCapitalTransactionEntity, _foreignKeysCapitalTransactionEntity, _indicesCapitalTransactionEntity);
        final TableInfo _existingCapitalTransactionEntity = TableInfo.read(db, "CapitalTransactionEntity");
        if (!_infoCapitalTransactionEntity.equals(_existingCapitalTransactionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CapitalTransactionEntity(com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity).\n"
                  + " Expected:\n" + _infoCapitalTransactionEntity + "\n"
                  + " Found:\n" + _existingCapitalTransactionEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsClientEntity = new HashMap<String, TableInfo.Column>(19);
        _columnsClientEntity.put("clientId", new TableInfo.Column("clientId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("orgName", new TableInfo.Column("orgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("contactPersonName", new TableInfo.Column("contactPersonName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("businessId", new TableInfo.Column("businessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("businessDetail", new TableInfo.Column("businessDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("shippingAddress", new TableInfo.Column("shippingAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("uniqueKeyClient", new TableInfo.Column("uniqueKeyClient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("clientType", new TableInfo.Column("clientType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("openingBalanceDate", new TableInfo.Column("openingBalanceDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("openingBalanceAmount", new TableInfo.Column("openingBalanceAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientEntity.put("narration", new TableInfo.Column("narration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClientEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClientEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClientEntity = new TableInfo("ClientEntity", _columnsClientEntity, _foreignKeysClientEntity, _indicesClientEntity);
        final TableInfo _existingClientEntity = TableInfo.read(db, "ClientEntity");
        if (!_infoClientEntity.equals(_existingClientEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ClientEntity(com.cydanex.bookkeeping.database.entities.ClientEntity).\n"
                  + " Expected:\n" + _infoClientEntity + "\n"
                  + " Found:\n" + _existingClientEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsDeletedRecordEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsDeletedRecordEntity.put("entityType", new TableInfo.Column("entityType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedRecordEntity.put("uniqueKeyEntity", new TableInfo.Column("uniqueKeyEntity", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedRecordEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedRecordEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedRecordEntity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedRecordEntity.put("serverUpdatedTime", new TableInfo.Column("serverUpdatedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeletedRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeletedRecordEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeletedRecordEntity = new TableInfo("DeletedRecordEntity", _columnsDeletedRecordEntity, _foreignKeysDeletedRecordEntity, _indicesDeletedRecordEntity);
        final TableInfo _existingDeletedRecordEntity = TableInfo.read(db, "DeletedRecordEntity");
        if (!_infoDeletedRecordEntity.equals(_existingDeletedRecordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DeletedRecordEntity(com.cydanex.bookkeeping.database.entities.DeletedRecordEntity).\n"
                  + " Expected:\n" + _infoDeletedRecordEntity + "\n"
                  + " Found:\n" + _existingDeletedRecordEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsDiscountEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsDiscountEntity.put("local_discount_Id", new TableInfo.Column("local_discount_Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountEntity.put("uniqueKeyDiscount", new TableInfo.Column("uniqueKeyDiscount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountEntity.put("uniqueKeyOtherTable", new TableInfo.Column("uniqueKeyOtherTable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountEntity.put("uniqueKeyLedger", new TableInfo.Column("uniqueKeyLedger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountEntity.put("uniqueLedgerEntry", new TableInfo.Column("uniqueLedgerEntry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountEntity.put("uniqueKeyAccountEntity", new TableInfo.Column("uniqueKeyAccountEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountEntity.put("percentage", new TableInfo.Column("percentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountEntity.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountEntity.put("calculatedDiscount", new TableInfo.Column("calculatedDiscount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountEntity.put("discountFlag", new TableInfo.Column("discountFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountEntity.put("transactionType", new TableInfo.Column("transactionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountEntity.put("serverCreatedDate", new TableInfo.Column("serverCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiscountEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiscountEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscountEntity = new TableInfo("DiscountEntity", _columnsDiscountEntity, _foreignKeysDiscountEntity, _indicesDiscountEntity);
        final TableInfo _existingDiscountEntity = TableInfo.read(db, "DiscountEntity");
        if (!_infoDiscountEntity.equals(_existingDiscountEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DiscountEntity(com.cydanex.bookkeeping.database.entities.DiscountEntity).\n"
                  + " Expected:\n" + _infoDiscountEntity + "\n"
                  + " Found:\n" + _existingDiscountEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsEcommSettings = new HashMap<String, TableInfo.Column>(14);
        _columnsEcommSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcommSettings.put("deviceModifiedDate", new TableInfo.Column("deviceModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcommSettings.put("deviceModifiedOn", new TableInfo.Column("deviceModifiedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcommSettings.put("ecomSaleOrderPrefix", new TableInfo.Column("ecomSaleOrderPrefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcommSettings.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcommSettings.put("serverUpdatedTime", new TableInfo.Column("serverUpdatedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcommSettings.put("transactionNumber", new TableInfo.Column("transactionNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcommSettings.put("uniqueKey", new TableInfo.Column("uniqueKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcommSettings.put("productSettings", new TableInfo.Column("productSettings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcommSettings.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcommSettings.put("siteSettings", new TableInfo.Column("siteSettings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcommSettings.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcommSettings.put("enableOnlineStore", new TableInfo.Column("enableOnlineStore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcommSettings.put("storeName", new TableInfo.Column("storeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEcommSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEcommSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEcommSettings = new TableInfo("EcommSettings", _columnsEcommSettings, _foreignKeysEcommSettings, _indicesEcommSettings);
        final TableInfo _existingEcommSettings = TableInfo.read(db, "EcommSettings");
        if (!_infoEcommSettings.equals(_existingEcommSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "EcommSettings(com.cydanex.bookkeeping.database.entities.EcommSettings).\n"
                  + " Expected:\n" + _infoEcommSettings + "\n"
                  + " Found:\n" + _existingEcommSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsEmailTemplateEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsEmailTemplateEntity.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailTemplateEntity.put("uniqueKeyEmailTemplate", new TableInfo.Column("uniqueKeyEmailTemplate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailTemplateEntity.put("templateName", new TableInfo.Column("templateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailTemplateEntity.put("templateSubject", new TableInfo.Column("templateSubject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailTemplateEntity.put("templateContent", new TableInfo.Column("templateContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailTemplateEntity.put("templateUsedFor", new TableInfo.Column("templateUsedFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailTemplateEntity.put("defaultTemplate", new TableInfo.Column("defaultTemplate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailTemplateEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailTemplateEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailTemplateEntity.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailTemplateEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailTemplateEntity.put("serverUpdatedTime", new TableInfo.Column("serverUpdatedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmailTemplateEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmailTemplateEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmailTemplateEntity = new TableInfo("EmailTemplateEntity", _columnsEmailTemplateEntity, _foreignKeysEmailTemplateEntity, _indicesEmailTemplateEntity);
        final TableInfo _existingEmailTemplateEntity = TableInfo.read(db, "EmailTemplateEntity");
        if (!_infoEmailTemplateEntity.equals(_existingEmailTemplateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EmailTemplateEntity(com.cydanex.bookkeeping.database.entities.EmailTemplateEntity).\n"
                  + " Expected:\n" + _infoEmailTemplateEntity + "\n"
                  + " Found:\n" + _existingEmailTemplateEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsEstDiscEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsEstDiscEntity.put("estDiscId", new TableInfo.Column("estDiscId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstDiscEntity.put("uniqueKeyDiscId", new TableInfo.Column("uniqueKeyDiscId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstDiscEntity.put("discPercentage", new TableInfo.Column("discPercentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstDiscEntity.put("discAmount", new TableInfo.Column("discAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstDiscEntity.put("calculatedDiscount", new TableInfo.Column("calculatedDiscount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstDiscEntity.put("uniqueFKEstimate", new TableInfo.Column("uniqueFKEstimate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstDiscEntity.put("discFlag", new TableInfo.Column("discFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstDiscEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstDiscEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstDiscEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstDiscEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEstDiscEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEstDiscEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEstDiscEntity = new TableInfo("EstDiscEntity", _columnsEstDiscEntity, _foreignKeysEstDiscEntity, _indicesEstDiscEntity);
        final TableInfo _existingEstDiscEntity = TableInfo.read(db, "EstDiscEntity");
        if (!_infoEstDiscEntity.equals(_existingEstDiscEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EstDiscEntity(com.cydanex.bookkeeping.database.entities.EstDiscEntity).\n"
                  + " Expected:\n" + _infoEstDiscEntity + "\n"
                  + " Found:\n" + _existingEstDiscEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsEstOrdRoundOffEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsEstOrdRoundOffEntity.put("local_RoundOff_Id", new TableInfo.Column("local_RoundOff_Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdRoundOffEntity.put("uniqueKeyRoundOff", new TableInfo.Column("uniqueKeyRoundOff", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdRoundOffEntity.put("uniqueKeyOtherTable", new TableInfo.Column("uniqueKeyOtherTable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdRoundOffEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdRoundOffEntity.put("crDrType", new TableInfo.Column("crDrType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdRoundOffEntity.put("estOrdType", new TableInfo.Column("estOrdType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdRoundOffEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdRoundOffEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdRoundOffEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdRoundOffEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEstOrdRoundOffEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEstOrdRoundOffEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEstOrdRoundOffEntity = new TableInfo("EstOrdRoundOffEntity", _columnsEstOrdRoundOffEntity, _foreignKeysEstOrdRoundOffEntity, _indicesEstOrdRoundOffEntity);
        final TableInfo _existingEstOrdRoundOffEntity = TableInfo.read(db, "EstOrdRoundOffEntity");
        if (!_infoEstOrdRoundOffEntity.equals(_existingEstOrdRoundOffEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EstOrdRoundOffEntity(com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity).\n"
                  + " Expected:\n" + _infoEstOrdRoundOffEntity + "\n"
                  + " Found:\n" + _existingEstOrdRoundOffEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsEstOrdTaxEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsEstOrdTaxEntity.put("estOrdTaxId", new TableInfo.Column("estOrdTaxId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdTaxEntity.put("uniqueKeyEstOrdTax", new TableInfo.Column("uniqueKeyEstOrdTax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdTaxEntity.put("percentage", new TableInfo.Column("percentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdTaxEntity.put("calculatedTaxAmt", new TableInfo.Column("calculatedTaxAmt", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdTaxEntity.put("uniqueFKEstimate", new TableInfo.Column("uniqueFKEstimate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdTaxEntity.put("uniqueFKTaxAccountEntry", new TableInfo.Column("uniqueFKTaxAccountEntry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdTaxEntity.put("accountType", new TableInfo.Column("accountType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdTaxEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdTaxEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdTaxEntity.put("taxInclExcl", new TableInfo.Column("taxInclExcl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdTaxEntity.put("serverCreatedDate", new TableInfo.Column("serverCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOrdTaxEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEstOrdTaxEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEstOrdTaxEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEstOrdTaxEntity = new TableInfo("EstOrdTaxEntity", _columnsEstOrdTaxEntity, _foreignKeysEstOrdTaxEntity, _indicesEstOrdTaxEntity);
        final TableInfo _existingEstOrdTaxEntity = TableInfo.read(db, "EstOrdTaxEntity");
        if (!_infoEstOrdTaxEntity.equals(_existingEstOrdTaxEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EstOrdTaxEntity(com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity).\n"
                  + " Expected:\n" + _infoEstOrdTaxEntity + "\n"
                  + " Found:\n" + _existingEstOrdTaxEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsEstOtherChargeEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsEstOtherChargeEntity.put("estOtherChargeId", new TableInfo.Column("estOtherChargeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOtherChargeEntity.put("otherChargeName", new TableInfo.Column("otherChargeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOtherChargeEntity.put("uniqueKeyOtherCharge", new TableInfo.Column("uniqueKeyOtherCharge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOtherChargeEntity.put("chargeAmount", new TableInfo.Column("chargeAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOtherChargeEntity.put("uniqueFKEstimate", new TableInfo.Column("uniqueFKEstimate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOtherChargeEntity.put("uniqueFKOtherChargeAccountEntry", new TableInfo.Column("uniqueFKOtherChargeAccountEntry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOtherChargeEntity.put("accountType", new TableInfo.Column("accountType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOtherChargeEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOtherChargeEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOtherChargeEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstOtherChargeEntity.put("serverCreatedDate", new TableInfo.Column("serverCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEstOtherChargeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEstOtherChargeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEstOtherChargeEntity = new TableInfo("EstOtherChargeEntity", _columnsEstOtherChargeEntity, _foreignKeysEstOtherChargeEntity, _indicesEstOtherChargeEntity);
        final TableInfo _existingEstOtherChargeEntity = TableInfo.read(db, "EstOtherChargeEntity");
        if (!_infoEstOtherChargeEntity.equals(_existingEstOtherChargeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EstOtherChargeEntity(com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity).\n"
                  + " Expected:\n" + _infoEstOtherChargeEntity + "\n"
                  + " Found:\n" + _existingEstOtherChargeEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsEstProdEntity = new HashMap<String, TableInfo.Column>(21);
        _columnsEstProdEntity.put("estProdEntityId", new TableInfo.Column("estProdEntityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("uniqueKeyEstProdEntity", new TableInfo.Column("uniqueKeyEstProdEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("uniqueFKProduct", new TableInfo.Column("uniqueFKProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("uniqueFKEstimate", new TableInfo.Column("uniqueFKEstimate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("qty", new TableInfo.Column("qty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("rate", new TableInfo.Column("rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("taxRate", new TableInfo.Column("taxRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("discount", new TableInfo.Column("discount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("appliedTax", new TableInfo.Column("appliedTax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("discountFlag", new TableInfo.Column("discountFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstProdEntity.put("listItemCustomField", new TableInfo.Column("listItemCustomField", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEstProdEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEstProdEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEstProdEntity = new TableInfo("EstProdEntity", _columnsEstProdEntity, _foreignKeysEstProdEntity, _indicesEstProdEntity);
        final TableInfo _existingEstProdEntity = TableInfo.read(db, "EstProdEntity");
        if (!_infoEstProdEntity.equals(_existingEstProdEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EstProdEntity(com.cydanex.bookkeeping.database.entities.EstProdEntity).\n"
                  + " Expected:\n" + _infoEstProdEntity + "\n"
                  + " Found:\n" + _existingEstProdEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsEstimateEntity = new HashMap<String, TableInfo.Column>(25);
        _columnsEstimateEntity.put("estimateId", new TableInfo.Column("estimateId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("estimateNumber", new TableInfo.Column("estimateNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("uniqueEstimateId", new TableInfo.Column("uniqueEstimateId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("uniqueFKClient", new TableInfo.Column("uniqueFKClient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("uniqueFKSales", new TableInfo.Column("uniqueFKSales", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("productAmount", new TableInfo.Column("productAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("termAndCondition", new TableInfo.Column("termAndCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("taxOnFlag", new TableInfo.Column("taxOnFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("discountOnFlag", new TableInfo.Column("discountOnFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("taxType", new TableInfo.Column("taxType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("estimateStatus", new TableInfo.Column("estimateStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("headerEstimate", new TableInfo.Column("headerEstimate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("footerEstimate", new TableInfo.Column("footerEstimate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("estimateRefNo", new TableInfo.Column("estimateRefNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("userCustomFields", new TableInfo.Column("userCustomFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("poNumber", new TableInfo.Column("poNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimateEntity.put("poDate", new TableInfo.Column("poDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEstimateEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEstimateEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEstimateEntity = new TableInfo("EstimateEntity", _columnsEstimateEntity, _foreignKeysEstimateEntity, _indicesEstimateEntity);
        final TableInfo _existingEstimateEntity = TableInfo.read(db, "EstimateEntity");
        if (!_infoEstimateEntity.equals(_existingEstimateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EstimateEntity(com.cydanex.bookkeeping.database.entities.EstimateEntity).\n"
                  + " Expected:\n" + _infoEstimateEntity + "\n"
                  + " Found:\n" + _existingEstimateEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsExpenseEntryDetailsEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsExpenseEntryDetailsEntity.put("expensesDetailEntityId", new TableInfo.Column("expensesDetailEntityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseEntryDetailsEntity.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseEntryDetailsEntity.put("uniqueKeyExpensesDetailEntity", new TableInfo.Column("uniqueKeyExpensesDetailEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseEntryDetailsEntity.put("uniqueKeyExpensesAccountEntity", new TableInfo.Column("uniqueKeyExpensesAccountEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseEntryDetailsEntity.put("uniqueKeyExpensesEntity", new TableInfo.Column("uniqueKeyExpensesEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseEntryDetailsEntity.put("narration", new TableInfo.Column("narration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseEntryDetailsEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseEntryDetailsEntity.put("calculatedAmount", new TableInfo.Column("calculatedAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseEntryDetailsEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseEntryDetailsEntity.put("appliedTax", new TableInfo.Column("appliedTax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpenseEntryDetailsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpenseEntryDetailsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpenseEntryDetailsEntity = new TableInfo("ExpenseEntryDetailsEntity", _columnsExpenseEntryDetailsEntity, _foreignKeysExpenseEntryDetailsEntity, _indicesExpenseEntryDetailsEntity);
        final TableInfo _existingExpenseEntryDetailsEntity = TableInfo.read(db, "ExpenseEntryDetailsEntity");
        if (!_infoExpenseEntryDetailsEntity.equals(_existingExpenseEntryDetailsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ExpenseEntryDetailsEntity(com.cydanex.bookkeeping.database.entities.ExpenseEntryDetailsEntity).\n"
                  + " Expected:\n" + _infoExpenseEntryDetailsEntity + "\n"
                  + " Found:\n" + _existingExpenseEntryDetailsEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsExpensesEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsExpensesEntity.put("expensesEntityId", new TableInfo.Column("expensesEntityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesEntity.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesEntity.put("uniqueKeyExpensesEntity", new TableInfo.Column("uniqueKeyExpensesEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesEntity.put("uniqueKeyClientEntity", new TableInfo.Column("uniqueKeyClientEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesEntity.put("uniqueKeyFkLedgerEntity", new TableInfo.Column("uniqueKeyFkLedgerEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesEntity.put("grossAmount", new TableInfo.Column("grossAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesEntity.put("expenseFormatNo", new TableInfo.Column("expenseFormatNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesEntity.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesEntity.put("narration", new TableInfo.Column("narration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesEntity.put("deviceCreateDate", new TableInfo.Column("deviceCreateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesEntity.put("paymentType", new TableInfo.Column("paymentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpensesEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpensesEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpensesEntity = new TableInfo("ExpensesEntity", _columnsExpensesEntity, _foreignKeysExpensesEntity, _indicesExpensesEntity);
        final TableInfo _existingExpensesEntity = TableInfo.read(db, "ExpensesEntity");
        if (!_infoExpensesEntity.equals(_existingExpensesEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ExpensesEntity(com.cydanex.bookkeeping.database.entities.ExpensesEntity).\n"
                  + " Expected:\n" + _infoExpensesEntity + "\n"
                  + " Found:\n" + _existingExpensesEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsFinancialYearEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsFinancialYearEntity.put("financialYearLabel", new TableInfo.Column("financialYearLabel", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinancialYearEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinancialYearEntity.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinancialYearEntity.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinancialYearEntity.put("isCurrent", new TableInfo.Column("isCurrent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFinancialYearEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFinancialYearEntity = new HashSet<TableInfo.Index>(1);
        _indicesFinancialYearEntity.add(new TableInfo.Index("index_FinancialYearEntity_startDate_endDate", true, Arrays.asList("startDate", "endDate"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoFinancialYearEntity = new TableInfo("FinancialYearEntity", _columnsFinancialYearEntity, _foreignKeysFinancialYearEntity, _indicesFinancialYearEntity);
        final TableInfo _existingFinancialYearEntity = TableInfo.read(db, "FinancialYearEntity");
        if (!_infoFinancialYearEntity.equals(_existingFinancialYearEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FinancialYearEntity(com.cydanex.bookkeeping.database.entities.FinancialYearEntity).\n"
                  + " Expected:\n" + _infoFinancialYearEntity + "\n"
                  + " Found:\n" + _existingFinancialYearEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsInventoryDetailsEntity = new HashMap<String, TableInfo.Column>(21);
        _columnsInventoryDetailsEntity.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("inventoryType", new TableInfo.Column("inventoryType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("openingStock", new TableInfo.Column("openingStock", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("openingStockValue", new TableInfo.Column("openingStockValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("closingStock", new TableInfo.Column("closingStock", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("closingStockValue", new TableInfo.Column("closingStockValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("openingStockAvgRate", new TableInfo.Column("openingStockAvgRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("closingStockAvgRate", new TableInfo.Column("closingStockAvgRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("totalPurchaseQty", new TableInfo.Column("totalPurchaseQty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("totalPurchaseAmount", new TableInfo.Column("totalPurchaseAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("uniqueKeyLineItemId", new TableInfo.Column("uniqueKeyLineItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("uniqueKeyProduct", new TableInfo.Column("uniqueKeyProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("uniqueKeyTransaction", new TableInfo.Column("uniqueKeyTransaction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("returnedQty", new TableInfo.Column("returnedQty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("purchasePriceList", new TableInfo.Column("purchasePriceList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("availableStockPriceList", new TableInfo.Column("availableStockPriceList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("averageClosingStockValue", new TableInfo.Column("averageClosingStockValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("financialYearLabel", new TableInfo.Column("financialYearLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("productFinancialYearUniqueKey", new TableInfo.Column("productFinancialYearUniqueKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryDetailsEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryDetailsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventoryDetailsEntity = new HashSet<TableInfo.Index>(1);
        _indicesInventoryDetailsEntity.add(new TableInfo.Index("index_InventoryDetailsEntity_uniqueKeyLineItemId", true, Arrays.asList("uniqueKeyLineItemId"), Arrays.asList("ASC")));
        final TableInfo _infoInventoryDetailsEntity = new TableInfo("InventoryDetailsEntity", _columnsInventoryDetailsEntity, _foreignKeysInventoryDetailsEntity, _indicesInventoryDetailsEntity);
        final TableInfo _existingInventoryDetailsEntity = TableInfo.read(db, "InventoryDetailsEntity");
        if (!_infoInventoryDetailsEntity.equals(_existingInventoryDetailsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "InventoryDetailsEntity(com.cydanex.bookkeeping.database.entities.InventoryDetailsEntity).\n"
                  + " Expected:\n" + _infoInventoryDetailsEntity + "\n"
                  + " Found:\n" + _existingInventoryDetailsEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsJournalEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsJournalEntity.put("JournalEntityId", new TableInfo.Column("JournalEntityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalEntity.put("journalNo", new TableInfo.Column("journalNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalEntity.put("journalRefNo", new TableInfo.Column("journalRefNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalEntity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalEntity.put("uniqueKeyJournalEntity", new TableInfo.Column("uniqueKeyJournalEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalEntity.put("uniqueKeyLedgerEntity", new TableInfo.Column("uniqueKeyLedgerEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalEntity.put("serverCreatedDate", new TableInfo.Column("serverCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalEntity.put("narration", new TableInfo.Column("narration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJournalEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJournalEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJournalEntity = new TableInfo("JournalEntity", _columnsJournalEntity, _foreignKeysJournalEntity, _indicesJournalEntity);
        final TableInfo _existingJournalEntity = TableInfo.read(db, "JournalEntity");
        if (!_infoJournalEntity.equals(_existingJournalEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "JournalEntity(com.cydanex.bookkeeping.database.entities.JournalEntity).\n"
                  + " Expected:\n" + _infoJournalEntity + "\n"
                  + " Found:\n" + _existingJournalEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsLedgerEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsLedgerEntity.put("ledgerId", new TableInfo.Column("ledgerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntity.put("narration", new TableInfo.Column("narration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntity.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntity.put("uniqueKeyLedger", new TableInfo.Column("uniqueKeyLedger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntity.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntity.put("deviceCreateDate", new TableInfo.Column("deviceCreateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntity.put("ledgerType", new TableInfo.Column("ledgerType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntity.put("transactionNo", new TableInfo.Column("transactionNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLedgerEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLedgerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLedgerEntity = new TableInfo("LedgerEntity", _columnsLedgerEntity, _foreignKeysLedgerEntity, _indicesLedgerEntity);
        final TableInfo _existingLedgerEntity = TableInfo.read(db, "LedgerEntity");
        if (!_infoLedgerEntity.equals(_existingLedgerEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LedgerEntity(com.cydanex.bookkeeping.database.entities.LedgerEntity).\n"
                  + " Expected:\n" + _infoLedgerEntity + "\n"
                  + " Found:\n" + _existingLedgerEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsLedgerEntryEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsLedgerEntryEntity.put("ledgerEntryId", new TableInfo.Column("ledgerEntryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntryEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntryEntity.put("drCrType", new TableInfo.Column("drCrType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntryEntity.put("uniqueKeyAccount", new TableInfo.Column("uniqueKeyAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntryEntity.put("uniqueKeyLedgerEntry", new TableInfo.Column("uniqueKeyLedgerEntry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntryEntity.put("uniqueKeyFKLedger", new TableInfo.Column("uniqueKeyFKLedger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntryEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntryEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntryEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntryEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerEntryEntity.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLedgerEntryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLedgerEntryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLedgerEntryEntity = new TableInfo("LedgerEntryEntity", _columnsLedgerEntryEntity, _foreignKeysLedgerEntryEntity, _indicesLedgerEntryEntity);
        final TableInfo _existingLedgerEntryEntity = TableInfo.read(db, "LedgerEntryEntity");
        if (!_infoLedgerEntryEntity.equals(_existingLedgerEntryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LedgerEntryEntity(com.cydanex.bookkeeping.database.entities.LedgerEntryEntity).\n"
                  + " Expected:\n" + _infoLedgerEntryEntity + "\n"
                  + " Found:\n" + _existingLedgerEntryEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsLinkWithPaymentEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsLinkWithPaymentEntity.put("linkWithPaymentId", new TableInfo.Column("linkWithPaymentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkWithPaymentEntity.put("uniqueKeyLink", new TableInfo.Column("uniqueKeyLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkWithPaymentEntity.put("uniqueKeyLinkWithAccountEntity", new TableInfo.Column("uniqueKeyLinkWithAccountEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkWithPaymentEntity.put("uniqueKeyFKPaymentEntity", new TableInfo.Column("uniqueKeyFKPaymentEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkWithPaymentEntity.put("uniqueKeyClientAccountEntity", new TableInfo.Column("uniqueKeyClientAccountEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkWithPaymentEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkWithPaymentEntity.put("deviceCreateDate", new TableInfo.Column("deviceCreateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkWithPaymentEntity.put("transactionLinkType", new TableInfo.Column("transactionLinkType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkWithPaymentEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkWithPaymentEntity.put("linkType", new TableInfo.Column("linkType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkWithPaymentEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkWithPaymentEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkWithPaymentEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkWithPaymentEntity.put("uniqueKeyFKLedger", new TableInfo.Column("uniqueKeyFKLedger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinkWithPaymentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinkWithPaymentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLinkWithPaymentEntity = new TableInfo("LinkWithPaymentEntity", _columnsLinkWithPaymentEntity, _foreignKeysLinkWithPaymentEntity, _indicesLinkWithPaymentEntity);
        final TableInfo _existingLinkWithPaymentEntity = TableInfo.read(db, "LinkWithPaymentEntity");
        if (!_infoLinkWithPaymentEntity.equals(_existingLinkWithPaymentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LinkWithPaymentEntity(com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity).\n"
                  + " Expected:\n" + _infoLinkWithPaymentEntity + "\n"
                  + " Found:\n" + _existingLinkWithPaymentEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsOnlineStoreProductEntity = new HashMap<String, TableInfo.Column>(21);
        _columnsOnlineStoreProductEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("deviceCreateDate", new TableInfo.Column("deviceCreateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("rate", new TableInfo.Column("rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("uniqueKeyEcomProduct", new TableInfo.Column("uniqueKeyEcomProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("uniqueKeyFKProduct", new TableInfo.Column("uniqueKeyFKProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("uniqueKey", new TableInfo.Column("uniqueKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("ecommEnable", new TableInfo.Column("ecommEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("showPriceFlag", new TableInfo.Column("showPriceFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("imageAttachments", new TableInfo.Column("imageAttachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("deviceModifiedDate", new TableInfo.Column("deviceModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("serverUpdatedTime", new TableInfo.Column("serverUpdatedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreProductEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnlineStoreProductEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnlineStoreProductEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnlineStoreProductEntity = new TableInfo("OnlineStoreProductEntity", _columnsOnlineStoreProductEntity, _foreignKeysOnlineStoreProductEntity, _indicesOnlineStoreProductEntity);
        final TableInfo _existingOnlineStoreProductEntity = TableInfo.read(db, "OnlineStoreProductEntity");
        if (!_infoOnlineStoreProductEntity.equals(_existingOnlineStoreProductEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OnlineStoreProductEntity(com.cydanex.bookkeeping.database.entities.OnlineStoreProductEntity).\n"
                  + " Expected:\n" + _infoOnlineStoreProductEntity + "\n"
                  + " Found:\n" + _existingOnlineStoreProductEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsOnlineStoreSaleOrderEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsOnlineStoreSaleOrderEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreSaleOrderEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreSaleOrderEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreSaleOrderEntity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreSaleOrderEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreSaleOrderEntity.put("deviceModifiedDate", new TableInfo.Column("deviceModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreSaleOrderEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreSaleOrderEntity.put("orderProductList", new TableInfo.Column("orderProductList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreSaleOrderEntity.put("orderStatus", new TableInfo.Column("orderStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreSaleOrderEntity.put("saleOrderNumber", new TableInfo.Column("saleOrderNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreSaleOrderEntity.put("serverUpdatedTime", new TableInfo.Column("serverUpdatedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreSaleOrderEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreSaleOrderEntity.put("uniqueKeyEcomSaleOrder", new TableInfo.Column("uniqueKeyEcomSaleOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreSaleOrderEntity.put("defaultFormFields", new TableInfo.Column("defaultFormFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreSaleOrderEntity.put("customFormFields", new TableInfo.Column("customFormFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStoreSaleOrderEntity.put("orgName", new TableInfo.Column("orgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnlineStoreSaleOrderEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnlineStoreSaleOrderEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnlineStoreSaleOrderEntity = new TableInfo("OnlineStoreSaleOrderEntity", _columnsOnlineStoreSaleOrderEntity, _foreignKeysOnlineStoreSaleOrderEntity, _indicesOnlineStoreSaleOrderEntity);
        final TableInfo _existingOnlineStoreSaleOrderEntity = TableInfo.read(db, "OnlineStoreSaleOrderEntity");
        if (!_infoOnlineStoreSaleOrderEntity.equals(_existingOnlineStoreSaleOrderEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OnlineStoreSaleOrderEntity(com.cydanex.bookkeeping.database.entities.OnlineStoreSaleOrderEntity).\n"
                  + " Expected:\n" + _infoOnlineStoreSaleOrderEntity + "\n"
                  + " Found:\n" + _existingOnlineStoreSaleOrderEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsOpeningBalanceEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsOpeningBalanceEntity.put("openingBalanceEntityId", new TableInfo.Column("openingBalanceEntityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpeningBalanceEntity.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpeningBalanceEntity.put("openingBalance", new TableInfo.Column("openingBalance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpeningBalanceEntity.put("narration", new TableInfo.Column("narration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpeningBalanceEntity.put("uniqueKeyAccountEntity", new TableInfo.Column("uniqueKeyAccountEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpeningBalanceEntity.put("uniqueKeyOpeningBalance", new TableInfo.Column("uniqueKeyOpeningBalance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpeningBalanceEntity.put("crDrType", new TableInfo.Column("crDrType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpeningBalanceEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpeningBalanceEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpeningBalanceEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpeningBalanceEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpeningBalanceEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpeningBalanceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpeningBalanceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpeningBalanceEntity = new TableInfo("OpeningBalanceEntity", _columnsOpeningBalanceEntity, _foreignKeysOpeningBalanceEntity, _indicesOpeningBalanceEntity);
        final TableInfo _existingOpeningBalanceEntity = TableInfo.read(db, "OpeningBalanceEntity");
        if (!_infoOpeningBalanceEntity.equals(_existingOpeningBalanceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OpeningBalanceEntity(com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity).\n"
                  + " Expected:\n" + _infoOpeningBalanceEntity + "\n"
                  + " Found:\n" + _existingOpeningBalanceEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsOrganizationEntity = new HashMap<String, TableInfo.Column>(21);
        _columnsOrganizationEntity.put("defaultOrganisationId", new TableInfo.Column("defaultOrganisationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("personName", new TableInfo.Column("personName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("contactNo", new TableInfo.Column("contactNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("registeredEMail", new TableInfo.Column("registeredEMail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("deviceModifiedDate", new TableInfo.Column("deviceModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("businessId", new TableInfo.Column("businessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("websiteLink", new TableInfo.Column("websiteLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("logoPath", new TableInfo.Column("logoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("signPath", new TableInfo.Column("signPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("hint", new TableInfo.Column("hint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("storeName", new TableInfo.Column("storeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganizationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganizationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganizationEntity = new TableInfo("OrganizationEntity", _columnsOrganizationEntity, _foreignKeysOrganizationEntity, _indicesOrganizationEntity);
        final TableInfo _existingOrganizationEntity = TableInfo.read(db, "OrganizationEntity");
        if (!_infoOrganizationEntity.equals(_existingOrganizationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OrganizationEntity(com.cydanex.bookkeeping.database.entities.OrganizationEntity).\n"
                  + " Expected:\n" + _infoOrganizationEntity + "\n"
                  + " Found:\n" + _existingOrganizationEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsOtherChargeEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsOtherChargeEntity.put("otherChargeId", new TableInfo.Column("otherChargeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherChargeEntity.put("otherChargeName", new TableInfo.Column("otherChargeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherChargeEntity.put("uniqueKeyOtherCharge", new TableInfo.Column("uniqueKeyOtherCharge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherChargeEntity.put("uniqueKeyOtherTable", new TableInfo.Column("uniqueKeyOtherTable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherChargeEntity.put("uniqueKeyLedger", new TableInfo.Column("uniqueKeyLedger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherChargeEntity.put("uniqueKeyLedgerEntry", new TableInfo.Column("uniqueKeyLedgerEntry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherChargeEntity.put("uniqueKeyOtherChargeAccountEntry", new TableInfo.Column("uniqueKeyOtherChargeAccountEntry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherChargeEntity.put("chargeAmount", new TableInfo.Column("chargeAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherChargeEntity.put("transactionType", new TableInfo.Column("transactionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherChargeEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherChargeEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherChargeEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherChargeEntity.put("serverCreatedDate", new TableInfo.Column("serverCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOtherChargeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOtherChargeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOtherChargeEntity = new TableInfo("OtherChargeEntity", _columnsOtherChargeEntity, _foreignKeysOtherChargeEntity, _indicesOtherChargeEntity);
        final TableInfo _existingOtherChargeEntity = TableInfo.read(db, "OtherChargeEntity");
        if (!_infoOtherChargeEntity.equals(_existingOtherChargeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OtherChargeEntity(com.cydanex.bookkeeping.database.entities.OtherChargeEntity).\n"
                  + " Expected:\n" + _infoOtherChargeEntity + "\n"
                  + " Found:\n" + _existingOtherChargeEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsOtherIncomeEntity = new HashMap<String, TableInfo.Column>(17);
        _columnsOtherIncomeEntity.put("incomeTransactionId", new TableInfo.Column("incomeTransactionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("formatNo", new TableInfo.Column("formatNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("uniqueKeyOtherIncomeTransaction", new TableInfo.Column("uniqueKeyOtherIncomeTransaction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("uniqueKeyLedgerEntry", new TableInfo.Column("uniqueKeyLedgerEntry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("uniqueKeyIncomeAccount", new TableInfo.Column("uniqueKeyIncomeAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("uniqueKeyAccountTwo", new TableInfo.Column("uniqueKeyAccountTwo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("narration", new TableInfo.Column("narration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("isInCash", new TableInfo.Column("isInCash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("otherIncomeTransactionType", new TableInfo.Column("otherIncomeTransactionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("transactionAmount", new TableInfo.Column("transactionAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("isGain", new TableInfo.Column("isGain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherIncomeEntity.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOtherIncomeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOtherIncomeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOtherIncomeEntity = new TableInfo("OtherIncomeEntity", _columnsOtherIncomeEntity, _foreignKeysOtherIncomeEntity, _indicesOtherIncomeEntity);
        final TableInfo _existingOtherIncomeEntity = TableInfo.read(db, "OtherIncomeEntity");
        if (!_infoOtherIncomeEntity.equals(_existingOtherIncomeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OtherIncomeEntity(com.cydanex.bookkeeping.database.entities.OtherIncomeEntity).\n"
                  + " Expected:\n" + _infoOtherIncomeEntity + "\n"
                  + " Found:\n" + _existingOtherIncomeEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPaymentEntity = new HashMap<String, TableInfo.Column>(20);
        _columnsPaymentEntity.put("paymentId", new TableInfo.Column("paymentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("paymentNo", new TableInfo.Column("paymentNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("accountType", new TableInfo.Column("accountType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("otherUniqueKeyFK", new TableInfo.Column("otherUniqueKeyFK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("uniqueKeyClient", new TableInfo.Column("uniqueKeyClient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("uniqueKeyPayment", new TableInfo.Column("uniqueKeyPayment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("uniqueKeyFKLedger", new TableInfo.Column("uniqueKeyFKLedger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("uniqueKeyFKAccount", new TableInfo.Column("uniqueKeyFKAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("dateOfPayment", new TableInfo.Column("dateOfPayment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("paymentAdjustmentFlag", new TableInfo.Column("paymentAdjustmentFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("deviceCreateDate", new TableInfo.Column("deviceCreateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("transactionType", new TableInfo.Column("transactionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("crDrType", new TableInfo.Column("crDrType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEntity.put("receiptNote", new TableInfo.Column("receiptNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentEntity = new TableInfo("PaymentEntity", _columnsPaymentEntity, _foreignKeysPaymentEntity, _indicesPaymentEntity);
        final TableInfo _existingPaymentEntity = TableInfo.read(db, "PaymentEntity");
        if (!_infoPaymentEntity.equals(_existingPaymentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PaymentEntity(com.cydanex.bookkeeping.database.entities.PaymentEntity).\n"
                  + " Expected:\n" + _infoPaymentEntity + "\n"
                  + " Found:\n" + _existingPaymentEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsProductAverageEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsProductAverageEntity.put("productFinancialYearUniqueKey", new TableInfo.Column("productFinancialYearUniqueKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAverageEntity.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAverageEntity.put("financialYear", new TableInfo.Column("financialYear", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAverageEntity.put("productAverageRate", new TableInfo.Column("productAverageRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAverageEntity.put("openingStockQty", new TableInfo.Column("openingStockQty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAverageEntity.put("openingStockAmount", new TableInfo.Column("openingStockAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAverageEntity.put("totalPurchaseQty", new TableInfo.Column("totalPurchaseQty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAverageEntity.put("totalPurchaseAmount", new TableInfo.Column("totalPurchaseAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAverageEntity.put("totalSaleQty", new TableInfo.Column("totalSaleQty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAverageEntity.put("totalSaleAmount", new TableInfo.Column("totalSaleAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAverageEntity.put("totalCOGSAmount", new TableInfo.Column("totalCOGSAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAverageEntity.put("closingStockQty", new TableInfo.Column("closingStockQty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAverageEntity.put("closingStockAmount", new TableInfo.Column("closingStockAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAverageEntity.put("uniqueKeyProduct", new TableInfo.Column("uniqueKeyProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAverageEntity.put("productUnit", new TableInfo.Column("productUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAverageEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductAverageEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductAverageEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductAverageEntity = new TableInfo("ProductAverageEntity", _columnsProductAverageEntity, _foreignKeysProductAverageEntity, _indicesProductAverageEntity);
        final TableInfo _existingProductAverageEntity = TableInfo.read(db, "ProductAverageEntity");
        if (!_infoProductAverageEntity.equals(_existingProductAverageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductAverageEntity(com.cydanex.bookkeeping.database.entities.ProductAverageEntity).\n"
                  + " Expected:\n" + _infoProductAverageEntity + "\n"
                  + " Found:\n" + _existingProductAverageEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsProductCategoryEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsProductCategoryEntity.put("productCategoryId", new TableInfo.Column("productCategoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductCategoryEntity.put("productCategoryName", new TableInfo.Column("productCategoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductCategoryEntity.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductCategoryEntity.put("unitForgedFlag", new TableInfo.Column("unitForgedFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductCategoryEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductCategoryEntity.put("uniqueKeyProductCategory", new TableInfo.Column("uniqueKeyProductCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductCategoryEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductCategoryEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductCategoryEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductCategoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductCategoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductCategoryEntity = new TableInfo("ProductCategoryEntity", _columnsProductCategoryEntity, _foreignKeysProductCategoryEntity, _indicesProductCategoryEntity);
        final TableInfo _existingProductCategoryEntity = TableInfo.read(db, "ProductCategoryEntity");
        if (!_infoProductCategoryEntity.equals(_existingProductCategoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductCategoryEntity(com.cydanex.bookkeeping.database.entities.ProductCategoryEntity).\n"
                  + " Expected:\n" + _infoProductCategoryEntity + "\n"
                  + " Found:\n" + _existingProductCategoryEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsProductEntity = new HashMap<String, TableInfo.Column>(27);
        _columnsProductEntity.put("productId", new TableInfo.Column("productId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("minStockQty", new TableInfo.Column("minStockQty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("OpeningStockQty", new TableInfo.Column("OpeningStockQty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("OpeningStockRate", new TableInfo.Column("OpeningStockRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("enableInvoice", new TableInfo.Column("enableInvoice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("rate", new TableInfo.Column("rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("purchaseRate", new TableInfo.Column("purchaseRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("taxRate", new TableInfo.Column("taxRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("uniqueKeyProduct", new TableInfo.Column("uniqueKeyProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("remainingQty", new TableInfo.Column("remainingQty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("uniqueFKCategory", new TableInfo.Column("uniqueFKCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("isFractionEnabled", new TableInfo.Column("isFractionEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductEntity.put("isUnitEditable", new TableInfo.Column("isUnitEditable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductEntity = new HashSet<TableInfo.Index>(1);
        _indicesProductEntity.add(new TableInfo.Index("index_ProductEntity_uniqueKeyProduct", true, Arrays.asList("uniqueKeyProduct"), Arrays.asList("ASC")));
        final TableInfo _infoProductEntity = new TableInfo("ProductEntity", _columnsProductEntity, _foreignKeysProductEntity, _indicesProductEntity);
        final TableInfo _existingProductEntity = TableInfo.read(db, "ProductEntity");
        if (!_infoProductEntity.equals(_existingProductEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductEntity(com.cydanex.bookkeeping.database.entities.ProductEntity).\n"
                  + " Expected:\n" + _infoProductEntity + "\n"
                  + " Found:\n" + _existingProductEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseEntity = new HashMap<String, TableInfo.Column>(28);
        _columnsPurchaseEntity.put("purchaseId", new TableInfo.Column("purchaseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("purchaseNo", new TableInfo.Column("purchaseNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("uniqueKeyPurchase", new TableInfo.Column("uniqueKeyPurchase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("uniqueKeyFKAccount", new TableInfo.Column("uniqueKeyFKAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("uniqueKeyFKLedger", new TableInfo.Column("uniqueKeyFKLedger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("unqiueKeyFKClient", new TableInfo.Column("unqiueKeyFKClient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("uniqueKeyTransactionFKAccountKey", new TableInfo.Column("uniqueKeyTransactionFKAccountKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("productAmount", new TableInfo.Column("productAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("deviceCreateDate", new TableInfo.Column("deviceCreateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("invoiceGenerated", new TableInfo.Column("invoiceGenerated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("taxOnFlag", new TableInfo.Column("taxOnFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("discountOnFlag", new TableInfo.Column("discountOnFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("taxType", new TableInfo.Column("taxType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("refNo", new TableInfo.Column("refNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("headerInvoice", new TableInfo.Column("headerInvoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("footerInvoice", new TableInfo.Column("footerInvoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("termAndCondition", new TableInfo.Column("termAndCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("userCustomFields", new TableInfo.Column("userCustomFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("dueDate", new TableInfo.Column("dueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseEntity.put("dueDateFlag", new TableInfo.Column("dueDateFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseEntity = new TableInfo("PurchaseEntity", _columnsPurchaseEntity, _foreignKeysPurchaseEntity, _indicesPurchaseEntity);
        final TableInfo _existingPurchaseEntity = TableInfo.read(db, "PurchaseEntity");
        if (!_infoPurchaseEntity.equals(_existingPurchaseEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PurchaseEntity(com.cydanex.bookkeeping.database.entities.PurchaseEntity).\n"
                  + " Expected:\n" + _infoPurchaseEntity + "\n"
                  + " Found:\n" + _existingPurchaseEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseOrderEntity = new HashMap<String, TableInfo.Column>(22);
        _columnsPurchaseOrderEntity.put("purchaseOrderId", new TableInfo.Column("purchaseOrderId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("purchaseOrderNumber", new TableInfo.Column("purchaseOrderNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("uniquePurchaseOrderId", new TableInfo.Column("uniquePurchaseOrderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("uniqueFKClient", new TableInfo.Column("uniqueFKClient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("productAmount", new TableInfo.Column("productAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("termAndCondition", new TableInfo.Column("termAndCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("taxOnFlag", new TableInfo.Column("taxOnFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("discountOnFlag", new TableInfo.Column("discountOnFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("taxType", new TableInfo.Column("taxType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("orderStatus", new TableInfo.Column("orderStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("footer", new TableInfo.Column("footer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("refNo", new TableInfo.Column("refNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderEntity.put("userCustomFields", new TableInfo.Column("userCustomFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseOrderEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseOrderEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseOrderEntity = new TableInfo("PurchaseOrderEntity", _columnsPurchaseOrderEntity, _foreignKeysPurchaseOrderEntity, _indicesPurchaseOrderEntity);
        final TableInfo _existingPurchaseOrderEntity = TableInfo.read(db, "PurchaseOrderEntity");
        if (!_infoPurchaseOrderEntity.equals(_existingPurchaseOrderEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PurchaseOrderEntity(com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity).\n"
                  + " Expected:\n" + _infoPurchaseOrderEntity + "\n"
                  + " Found:\n" + _existingPurchaseOrderEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseOrderProdEntity = new HashMap<String, TableInfo.Column>(21);
        _columnsPurchaseOrderProdEntity.put("purchaseOrderProdId", new TableInfo.Column("purchaseOrderProdId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("uniqueKeyPOProdEntity", new TableInfo.Column("uniqueKeyPOProdEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("uniqueFKProduct", new TableInfo.Column("uniqueFKProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("uniqueFKPurchaseOrder", new TableInfo.Column("uniqueFKPurchaseOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("qty", new TableInfo.Column("qty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("rate", new TableInfo.Column("rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("taxRate", new TableInfo.Column("taxRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("discount", new TableInfo.Column("discount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("discountFlag", new TableInfo.Column("discountFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("appliedTax", new TableInfo.Column("appliedTax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("isRateAdded", new TableInfo.Column("isRateAdded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderProdEntity.put("listItemCustomField", new TableInfo.Column("listItemCustomField", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseOrderProdEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseOrderProdEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseOrderProdEntity = new TableInfo("PurchaseOrderProdEntity", _columnsPurchaseOrderProdEntity, _foreignKeysPurchaseOrderProdEntity, _indicesPurchaseOrderProdEntity);
        final TableInfo _existingPurchaseOrderProdEntity = TableInfo.read(db, "PurchaseOrderProdEntity");
        if (!_infoPurchaseOrderProdEntity.equals(_existingPurchaseOrderProdEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PurchaseOrderProdEntity(com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity).\n"
                  + " Expected:\n" + _infoPurchaseOrderProdEntity + "\n"
                  + " Found:\n" + _existingPurchaseOrderProdEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseOrderPurchaseMapping = new HashMap<String, TableInfo.Column>(11);
        _columnsPurchaseOrderPurchaseMapping.put("uniquePOMappingId", new TableInfo.Column("uniquePOMappingId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderPurchaseMapping.put("purchaseQuantity", new TableInfo.Column("purchaseQuantity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderPurchaseMapping.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderPurchaseMapping.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderPurchaseMapping.put("uniquePurchaseOrderId", new TableInfo.Column("uniquePurchaseOrderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderPurchaseMapping.put("uniqueKeyPurchase", new TableInfo.Column("uniqueKeyPurchase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderPurchaseMapping.put("uniqueOrderLineItemId", new TableInfo.Column("uniqueOrderLineItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderPurchaseMapping.put("uniquePurchaseLineItemId", new TableInfo.Column("uniquePurchaseLineItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderPurchaseMapping.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderPurchaseMapping.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrderPurchaseMapping.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseOrderPurchaseMapping = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseOrderPurchaseMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseOrderPurchaseMapping = new TableInfo("PurchaseOrderPurchaseMapping", _columnsPurchaseOrderPurchaseMapping, _foreignKeysPurchaseOrderPurchaseMapping, _indicesPurchaseOrderPurchaseMapping);
        final TableInfo _existingPurchaseOrderPurchaseMapping = TableInfo.read(db, "PurchaseOrderPurchaseMapping");
        if (!_infoPurchaseOrderPurchaseMapping.equals(_existingPurchaseOrderPurchaseMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "PurchaseOrderPurchaseMapping(com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping).\n"
                  + " Expected:\n" + _infoPurchaseOrderPurchaseMapping + "\n"
                  + " Found:\n" + _existingPurchaseOrderPurchaseMapping);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseProductEntity = new HashMap<String, TableInfo.Column>(19);
        _columnsPurchaseProductEntity.put("purchaseProductEntityId", new TableInfo.Column("purchaseProductEntityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("uniqueKeyPurchaseProduct", new TableInfo.Column("uniqueKeyPurchaseProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("uniqueKeyProduct", new TableInfo.Column("uniqueKeyProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("uniqueKeyPurchase", new TableInfo.Column("uniqueKeyPurchase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("qty", new TableInfo.Column("qty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("rate", new TableInfo.Column("rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("taxRate", new TableInfo.Column("taxRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("discount", new TableInfo.Column("discount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("discountFlag", new TableInfo.Column("discountFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("appliedTax", new TableInfo.Column("appliedTax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("baseRate", new TableInfo.Column("baseRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseProductEntity.put("listItemCustomField", new TableInfo.Column("listItemCustomField", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseProductEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseProductEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseProductEntity = new TableInfo("PurchaseProductEntity", _columnsPurchaseProductEntity, _foreignKeysPurchaseProductEntity, _indicesPurchaseProductEntity);
        final TableInfo _existingPurchaseProductEntity = TableInfo.read(db, "PurchaseProductEntity");
        if (!_infoPurchaseProductEntity.equals(_existingPurchaseProductEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PurchaseProductEntity(com.cydanex.bookkeeping.database.entities.PurchaseProductEntity).\n"
                  + " Expected:\n" + _infoPurchaseProductEntity + "\n"
                  + " Found:\n" + _existingPurchaseProductEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseReturnEntity = new HashMap<String, TableInfo.Column>(25);
        _columnsPurchaseReturnEntity.put("purchaseReturnId", new TableInfo.Column("purchaseReturnId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("purchaseFormatNumber", new TableInfo.Column("purchaseFormatNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("purchaseReturnFormatNumber", new TableInfo.Column("purchaseReturnFormatNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("uniqueKeyPurchaseReturn", new TableInfo.Column("uniqueKeyPurchaseReturn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("uniqueKeyFKAccount", new TableInfo.Column("uniqueKeyFKAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("uniqueKeyFKClient", new TableInfo.Column("uniqueKeyFKClient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("uniqueKeyFKLedger", new TableInfo.Column("uniqueKeyFKLedger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("uniqueKeyFKPurchaseReturnAccountKey", new TableInfo.Column("uniqueKeyFKPurchaseReturnAccountKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("productAmount", new TableInfo.Column("productAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("uniqueFKPurchaseEntity", new TableInfo.Column("uniqueFKPurchaseEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("userCustomFields", new TableInfo.Column("userCustomFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("headerInvoice", new TableInfo.Column("headerInvoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("footerInvoice", new TableInfo.Column("footerInvoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("discountOnFlag", new TableInfo.Column("discountOnFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("termAndCondition", new TableInfo.Column("termAndCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnEntity.put("invoiceProductAvailable", new TableInfo.Column("invoiceProductAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseReturnEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseReturnEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseReturnEntity = new TableInfo("PurchaseReturnEntity", _columnsPurchaseReturnEntity, _foreignKeysPurchaseReturnEntity, _indicesPurchaseReturnEntity);
        final TableInfo _existingPurchaseReturnEntity = TableInfo.read(db, "PurchaseReturnEntity");
        if (!_infoPurchaseReturnEntity.equals(_existingPurchaseReturnEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PurchaseReturnEntity(com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity).\n"
                  + " Expected:\n" + _infoPurchaseReturnEntity + "\n"
                  + " Found:\n" + _existingPurchaseReturnEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseReturnMapping = new HashMap<String, TableInfo.Column>(8);
        _columnsPurchaseReturnMapping.put("uniquePRMappingId", new TableInfo.Column("uniquePRMappingId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnMapping.put("returnedQuantity", new TableInfo.Column("returnedQuantity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnMapping.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnMapping.put("uniquePurchaseReturnId", new TableInfo.Column("uniquePurchaseReturnId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnMapping.put("uniqueKeyPurchase", new TableInfo.Column("uniqueKeyPurchase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnMapping.put("uniquePurchaseReturnLineItemId", new TableInfo.Column("uniquePurchaseReturnLineItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnMapping.put("uniquePurchaseLineItemId", new TableInfo.Column("uniquePurchaseLineItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnMapping.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseReturnMapping = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseReturnMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseReturnMapping = new TableInfo("PurchaseReturnMapping", _columnsPurchaseReturnMapping, _foreignKeysPurchaseReturnMapping, _indicesPurchaseReturnMapping);
        final TableInfo _existingPurchaseReturnMapping = TableInfo.read(db, "PurchaseReturnMapping");
        if (!_infoPurchaseReturnMapping.equals(_existingPurchaseReturnMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "PurchaseReturnMapping(com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping).\n"
                  + " Expected:\n" + _infoPurchaseReturnMapping + "\n"
                  + " Found:\n" + _existingPurchaseReturnMapping);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseReturnProductEntity = new HashMap<String, TableInfo.Column>(18);
        _columnsPurchaseReturnProductEntity.put("purchaseReturnProductId", new TableInfo.Column("purchaseReturnProductId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("uniqueKeyFKProduct", new TableInfo.Column("uniqueKeyFKProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("uniqueKeyFKPurchaseReturn", new TableInfo.Column("uniqueKeyFKPurchaseReturn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("uniqueKeyPurchaseReturnProduct", new TableInfo.Column("uniqueKeyPurchaseReturnProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("qty", new TableInfo.Column("qty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("rate", new TableInfo.Column("rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("discountFlag", new TableInfo.Column("discountFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("appliedTax", new TableInfo.Column("appliedTax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("baseRate", new TableInfo.Column("baseRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseReturnProductEntity.put("listItemCustomField", new TableInfo.Column("listItemCustomField", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseReturnProductEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseReturnProductEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseReturnProductEntity = new TableInfo("PurchaseReturnProductEntity", _columnsPurchaseReturnProductEntity, _foreignKeysPurchaseReturnProductEntity, _indicesPurchaseReturnProductEntity);
        final TableInfo _existingPurchaseReturnProductEntity = TableInfo.read(db, "PurchaseReturnProductEntity");
        if (!_infoPurchaseReturnProductEntity.equals(_existingPurchaseReturnProductEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PurchaseReturnProductEntity(com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity).\n"
                  + " Expected:\n" + _infoPurchaseReturnProductEntity + "\n"
                  + " Found:\n" + _existingPurchaseReturnProductEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsReceiptEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsReceiptEntity.put("localReceiptId", new TableInfo.Column("localReceiptId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptEntity.put("receiptNo", new TableInfo.Column("receiptNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptEntity.put("uniqueKeyReceipt", new TableInfo.Column("uniqueKeyReceipt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptEntity.put("uniqueKeyFKClient", new TableInfo.Column("uniqueKeyFKClient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptEntity.put("uniqueKeyFKAccount", new TableInfo.Column("uniqueKeyFKAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptEntity.put("uniqueKeyFKPayment", new TableInfo.Column("uniqueKeyFKPayment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptEntity.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptEntity.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptEntity.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptEntity.put("clientName", new TableInfo.Column("clientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptEntity.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptEntity.put("serverUpdatedTime", new TableInfo.Column("serverUpdatedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceiptEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceiptEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceiptEntity = new TableInfo("ReceiptEntity", _columnsReceiptEntity, _foreignKeysReceiptEntity, _indicesReceiptEntity);
        final TableInfo _existingReceiptEntity = TableInfo.read(db, "ReceiptEntity");
        if (!_infoReceiptEntity.equals(_existingReceiptEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ReceiptEntity(com.cydanex.bookkeeping.database.entities.ReceiptEntity).\n"
                  + " Expected:\n" + _infoReceiptEntity + "\n"
                  + " Found:\n" + _existingReceiptEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsReconciliationEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsReconciliationEntity.put("reconciliationId", new TableInfo.Column("reconciliationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReconciliationEntity.put("uniqueKeyReconcileEntity", new TableInfo.Column("uniqueKeyReconcileEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReconciliationEntity.put("uniqueKeyProductEntity", new TableInfo.Column("uniqueKeyProductEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReconciliationEntity.put("physicalStock", new TableInfo.Column("physicalStock", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReconciliationEntity.put("rate", new TableInfo.Column("rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReconciliationEntity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReconciliationEntity.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReconciliationEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReconciliationEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReconciliationEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReconciliationEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReconciliationEntity.put("lossComment", new TableInfo.Column("lossComment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReconciliationEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReconciliationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReconciliationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReconciliationEntity = new TableInfo("ReconciliationEntity", _columnsReconciliationEntity, _foreignKeysReconciliationEntity, _indicesReconciliationEntity);
        final TableInfo _existingReconciliationEntity = TableInfo.read(db, "ReconciliationEntity");
        if (!_infoReconciliationEntity.equals(_existingReconciliationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ReconciliationEntity(com.cydanex.bookkeeping.database.entities.ReconciliationEntity).\n"
                  + " Expected:\n" + _infoReconciliationEntity + "\n"
                  + " Found:\n" + _existingReconciliationEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsReportFavEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsReportFavEntity.put("reportUniqueId", new TableInfo.Column("reportUniqueId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportFavEntity.put("customReportName", new TableInfo.Column("customReportName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportFavEntity.put("sequenceNo", new TableInfo.Column("sequenceNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportFavEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportFavEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportFavEntity = new TableInfo("ReportFavEntity", _columnsReportFavEntity, _foreignKeysReportFavEntity, _indicesReportFavEntity);
        final TableInfo _existingReportFavEntity = TableInfo.read(db, "ReportFavEntity");
        if (!_infoReportFavEntity.equals(_existingReportFavEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ReportFavEntity(com.cydanex.bookkeeping.database.entities.ReportFavEntity).\n"
                  + " Expected:\n" + _infoReportFavEntity + "\n"
                  + " Found:\n" + _existingReportFavEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsRoundOffEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsRoundOffEntity.put("local_RoundOff_Id", new TableInfo.Column("local_RoundOff_Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundOffEntity.put("uniqueKeyRoundOff", new TableInfo.Column("uniqueKeyRoundOff", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundOffEntity.put("uniqueKeyOtherTable", new TableInfo.Column("uniqueKeyOtherTable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundOffEntity.put("uniqueKeyLedger", new TableInfo.Column("uniqueKeyLedger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundOffEntity.put("uniqueLedgerEntry", new TableInfo.Column("uniqueLedgerEntry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundOffEntity.put("uniqueKeyAccountEntity", new TableInfo.Column("uniqueKeyAccountEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundOffEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundOffEntity.put("crDrType", new TableInfo.Column("crDrType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundOffEntity.put("transactionType", new TableInfo.Column("transactionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundOffEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundOffEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundOffEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoundOffEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoundOffEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoundOffEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoundOffEntity = new TableInfo("RoundOffEntity", _columnsRoundOffEntity, _foreignKeysRoundOffEntity, _indicesRoundOffEntity);
        final TableInfo _existingRoundOffEntity = TableInfo.read(db, "RoundOffEntity");
        if (!_infoRoundOffEntity.equals(_existingRoundOffEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RoundOffEntity(com.cydanex.bookkeeping.database.entities.RoundOffEntity).\n"
                  + " Expected:\n" + _infoRoundOffEntity + "\n"
                  + " Found:\n" + _existingRoundOffEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSaleDiscountEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsSaleDiscountEntity.put("saleDiscountId", new TableInfo.Column("saleDiscountId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleDiscountEntity.put("salesId", new TableInfo.Column("salesId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleDiscountEntity.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleDiscountEntity.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleDiscountEntity.put("discountFlag", new TableInfo.Column("discountFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleDiscountEntity.put("calculatedDiscount", new TableInfo.Column("calculatedDiscount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleDiscountEntity.put("uniqueKeyDiscountEntity", new TableInfo.Column("uniqueKeyDiscountEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleDiscountEntity.put("uniqueKeyFKSales", new TableInfo.Column("uniqueKeyFKSales", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleDiscountEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaleDiscountEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaleDiscountEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaleDiscountEntity = new TableInfo("SaleDiscountEntity", _columnsSaleDiscountEntity, _foreignKeysSaleDiscountEntity, _indicesSaleDiscountEntity);
        final TableInfo _existingSaleDiscountEntity = TableInfo.read(db, "SaleDiscountEntity");
        if (!_infoSaleDiscountEntity.equals(_existingSaleDiscountEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SaleDiscountEntity(com.cydanex.bookkeeping.database.entities.SaleDiscountEntity).\n"
                  + " Expected:\n" + _infoSaleDiscountEntity + "\n"
                  + " Found:\n" + _existingSaleDiscountEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSaleOrderEntity = new HashMap<String, TableInfo.Column>(24);
        _columnsSaleOrderEntity.put("saleOrderId", new TableInfo.Column("saleOrderId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("saleOrderNumber", new TableInfo.Column("saleOrderNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("uniqueSaleOrderId", new TableInfo.Column("uniqueSaleOrderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("uniqueFKClient", new TableInfo.Column("uniqueFKClient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("productAmount", new TableInfo.Column("productAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("termAndCondition", new TableInfo.Column("termAndCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("taxOnFlag", new TableInfo.Column("taxOnFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("discountOnFlag", new TableInfo.Column("discountOnFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("taxType", new TableInfo.Column("taxType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("orderStatus", new TableInfo.Column("orderStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("footer", new TableInfo.Column("footer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("refNo", new TableInfo.Column("refNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("userCustomFields", new TableInfo.Column("userCustomFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("poNumber", new TableInfo.Column("poNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderEntity.put("poDate", new TableInfo.Column("poDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaleOrderEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaleOrderEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaleOrderEntity = new TableInfo("SaleOrderEntity", _columnsSaleOrderEntity, _foreignKeysSaleOrderEntity, _indicesSaleOrderEntity);
        final TableInfo _existingSaleOrderEntity = TableInfo.read(db, "SaleOrderEntity");
        if (!_infoSaleOrderEntity.equals(_existingSaleOrderEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SaleOrderEntity(com.cydanex.bookkeeping.database.entities.SaleOrderEntity).\n"
                  + " Expected:\n" + _infoSaleOrderEntity + "\n"
                  + " Found:\n" + _existingSaleOrderEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSaleOrderProdEntity = new HashMap<String, TableInfo.Column>(21);
        _columnsSaleOrderProdEntity.put("saleOrderProdId", new TableInfo.Column("saleOrderProdId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("uniqueKeySOProdEntity", new TableInfo.Column("uniqueKeySOProdEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("uniqueFKProduct", new TableInfo.Column("uniqueFKProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("uniqueFKSaleOrder", new TableInfo.Column("uniqueFKSaleOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("qty", new TableInfo.Column("qty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("rate", new TableInfo.Column("rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("taxRate", new TableInfo.Column("taxRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("discount", new TableInfo.Column("discount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("discountFlag", new TableInfo.Column("discountFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("appliedTax", new TableInfo.Column("appliedTax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("isRateAdded", new TableInfo.Column("isRateAdded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderProdEntity.put("listItemCustomField", new TableInfo.Column("listItemCustomField", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaleOrderProdEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaleOrderProdEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaleOrderProdEntity = new TableInfo("SaleOrderProdEntity", _columnsSaleOrderProdEntity, _foreignKeysSaleOrderProdEntity, _indicesSaleOrderProdEntity);
        final TableInfo _existingSaleOrderProdEntity = TableInfo.read(db, "SaleOrderProdEntity");
        if (!_infoSaleOrderProdEntity.equals(_existingSaleOrderProdEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SaleOrderProdEntity(com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity).\n"
                  + " Expected:\n" + _infoSaleOrderProdEntity + "\n"
                  + " Found:\n" + _existingSaleOrderProdEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSaleOrderSaleMapping = new HashMap<String, TableInfo.Column>(11);
        _columnsSaleOrderSaleMapping.put("uniqueSOMappingId", new TableInfo.Column("uniqueSOMappingId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSaleMapping.put("soldQuantity", new TableInfo.Column("soldQuantity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSaleMapping.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSaleMapping.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSaleMapping.put("uniqueSaleOrderId", new TableInfo.Column("uniqueSaleOrderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSaleMapping.put("uniqueKeySales", new TableInfo.Column("uniqueKeySales", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSaleMapping.put("uniqueOrderLineItemId", new TableInfo.Column("uniqueOrderLineItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSaleMapping.put("uniqueSaleLineItemId", new TableInfo.Column("uniqueSaleLineItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSaleMapping.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSaleMapping.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSaleMapping.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaleOrderSaleMapping = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaleOrderSaleMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaleOrderSaleMapping = new TableInfo("SaleOrderSaleMapping", _columnsSaleOrderSaleMapping, _foreignKeysSaleOrderSaleMapping, _indicesSaleOrderSaleMapping);
        final TableInfo _existingSaleOrderSaleMapping = TableInfo.read(db, "SaleOrderSaleMapping");
        if (!_infoSaleOrderSaleMapping.equals(_existingSaleOrderSaleMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "SaleOrderSaleMapping(com.cydanex.bookkeeping.database.entities.SaleOrderSaleMapping).\n"
                  + " Expected:\n" + _infoSaleOrderSaleMapping + "\n"
                  + " Found:\n" + _existingSaleOrderSaleMapping);
        }
        final HashMap<String, TableInfo.Column> _columnsSaleProductEntity = new HashMap<String, TableInfo.Column>(21);
        _columnsSaleProductEntity.put("saleProductEntityId", new TableInfo.Column("saleProductEntityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("saleId", new TableInfo.Column("saleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("uniqueKeyFKProduct", new TableInfo.Column("uniqueKeyFKProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("uniqueKeyFKSale", new TableInfo.Column("uniqueKeyFKSale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("uniqueKeySaleProduct", new TableInfo.Column("uniqueKeySaleProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("qty", new TableInfo.Column("qty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("rate", new TableInfo.Column("rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("taxRate", new TableInfo.Column("taxRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("discount", new TableInfo.Column("discount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("discountFlag", new TableInfo.Column("discountFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("appliedTax", new TableInfo.Column("appliedTax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("baseRate", new TableInfo.Column("baseRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleProductEntity.put("listItemCustomField", new TableInfo.Column("listItemCustomField", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaleProductEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaleProductEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaleProductEntity = new TableInfo("SaleProductEntity", _columnsSaleProductEntity, _foreignKeysSaleProductEntity, _indicesSaleProductEntity);
        final TableInfo _existingSaleProductEntity = TableInfo.read(db, "SaleProductEntity");
        if (!_infoSaleProductEntity.equals(_existingSaleProductEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SaleProductEntity(com.cydanex.bookkeeping.database.entities.SaleProductEntity).\n"
                  + " Expected:\n" + _infoSaleProductEntity + "\n"
                  + " Found:\n" + _existingSaleProductEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSaleReturnProductEntity = new HashMap<String, TableInfo.Column>(19);
        _columnsSaleReturnProductEntity.put("salesReturnProductId", new TableInfo.Column("salesReturnProductId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("uniqueKeyFKProduct", new TableInfo.Column("uniqueKeyFKProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("uniqueKeyFKSaleReturn", new TableInfo.Column("uniqueKeyFKSaleReturn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("uniqueKeySaleReturnProduct", new TableInfo.Column("uniqueKeySaleReturnProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("qty", new TableInfo.Column("qty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("rate", new TableInfo.Column("rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("discountFlag", new TableInfo.Column("discountFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("appliedTax", new TableInfo.Column("appliedTax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("baseRate", new TableInfo.Column("baseRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("cogsValue", new TableInfo.Column("cogsValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleReturnProductEntity.put("listItemCustomField", new TableInfo.Column("listItemCustomField", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaleReturnProductEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaleReturnProductEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaleReturnProductEntity = new TableInfo("SaleReturnProductEntity", _columnsSaleReturnProductEntity, _foreignKeysSaleReturnProductEntity, _indicesSaleReturnProductEntity);
        final TableInfo _existingSaleReturnProductEntity = TableInfo.read(db, "SaleReturnProductEntity");
        if (!_infoSaleReturnProductEntity.equals(_existingSaleReturnProductEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SaleReturnProductEntity(com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity).\n"
                  + " Expected:\n" + _infoSaleReturnProductEntity + "\n"
                  + " Found:\n" + _existingSaleReturnProductEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSaleTaxEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsSaleTaxEntity.put("saleTaxId", new TableInfo.Column("saleTaxId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleTaxEntity.put("salesId", new TableInfo.Column("salesId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleTaxEntity.put("percentage", new TableInfo.Column("percentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleTaxEntity.put("calculatedValue", new TableInfo.Column("calculatedValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleTaxEntity.put("uniqueKeyTaxEntity", new TableInfo.Column("uniqueKeyTaxEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleTaxEntity.put("uniqueKeyFKSales", new TableInfo.Column("uniqueKeyFKSales", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleTaxEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaleTaxEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaleTaxEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaleTaxEntity = new TableInfo("SaleTaxEntity", _columnsSaleTaxEntity, _foreignKeysSaleTaxEntity, _indicesSaleTaxEntity);
        final TableInfo _existingSaleTaxEntity = TableInfo.read(db, "SaleTaxEntity");
        if (!_infoSaleTaxEntity.equals(_existingSaleTaxEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SaleTaxEntity(com.cydanex.bookkeeping.database.entities.SaleTaxEntity).\n"
                  + " Expected:\n" + _infoSaleTaxEntity + "\n"
                  + " Found:\n" + _existingSaleTaxEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSalesEntity = new HashMap<String, TableInfo.Column>(35);
        _columnsSalesEntity.put("salesId", new TableInfo.Column("salesId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("salesFormatNumber", new TableInfo.Column("salesFormatNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("uniqueKeySales", new TableInfo.Column("uniqueKeySales", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("uniqueKeyFKAccount", new TableInfo.Column("uniqueKeyFKAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("uniqueKeyFKClient", new TableInfo.Column("uniqueKeyFKClient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("uniqueKeyFKLedger", new TableInfo.Column("uniqueKeyFKLedger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("uniqueKeyTransactionFKAccountKey", new TableInfo.Column("uniqueKeyTransactionFKAccountKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("productAmount", new TableInfo.Column("productAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("invoiceGenerated", new TableInfo.Column("invoiceGenerated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("discountOnFlag", new TableInfo.Column("discountOnFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("uniqueFKEstimate", new TableInfo.Column("uniqueFKEstimate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("headerInvoice", new TableInfo.Column("headerInvoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("footerInvoice", new TableInfo.Column("footerInvoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("invoiceRefNo", new TableInfo.Column("invoiceRefNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("poNumber", new TableInfo.Column("poNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("poDate", new TableInfo.Column("poDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("termAndCondition", new TableInfo.Column("termAndCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("userCustomFields", new TableInfo.Column("userCustomFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("dueDate", new TableInfo.Column("dueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("dueDateFlag", new TableInfo.Column("dueDateFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("taxType", new TableInfo.Column("taxType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("taxOnFlag", new TableInfo.Column("taxOnFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("clientId", new TableInfo.Column("clientId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("sriLankaInvoiceDetails", new TableInfo.Column("sriLankaInvoiceDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesEntity.put("isFromPOSMode", new TableInfo.Column("isFromPOSMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSalesEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSalesEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSalesEntity = new TableInfo("SalesEntity", _columnsSalesEntity, _foreignKeysSalesEntity, _indicesSalesEntity);
        final TableInfo _existingSalesEntity = TableInfo.read(db, "SalesEntity");
        if (!_infoSalesEntity.equals(_existingSalesEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SalesEntity(com.cydanex.bookkeeping.database.entities.SalesEntity).\n"
                  + " Expected:\n" + _infoSalesEntity + "\n"
                  + " Found:\n" + _existingSalesEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSalesReturnEntity = new HashMap<String, TableInfo.Column>(25);
        _columnsSalesReturnEntity.put("salesReturnId", new TableInfo.Column("salesReturnId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("salesFormatNumber", new TableInfo.Column("salesFormatNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("salesReturnFormatNumber", new TableInfo.Column("salesReturnFormatNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("uniqueKeySalesReturn", new TableInfo.Column("uniqueKeySalesReturn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("uniqueKeyFKAccount", new TableInfo.Column("uniqueKeyFKAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("uniqueKeyFKClient", new TableInfo.Column("uniqueKeyFKClient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("uniqueKeyFKLedger", new TableInfo.Column("uniqueKeyFKLedger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("uniqueKeyFKSaleReturnAccountKey", new TableInfo.Column("uniqueKeyFKSaleReturnAccountKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("productAmount", new TableInfo.Column("productAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("uniqueFKSaleEntity", new TableInfo.Column("uniqueFKSaleEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("headerInvoice", new TableInfo.Column("headerInvoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("footerInvoice", new TableInfo.Column("footerInvoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("userCustomFields", new TableInfo.Column("userCustomFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("discountOnFlag", new TableInfo.Column("discountOnFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("termAndCondition", new TableInfo.Column("termAndCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnEntity.put("invoiceProductAvailable", new TableInfo.Column("invoiceProductAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSalesReturnEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSalesReturnEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSalesReturnEntity = new TableInfo("SalesReturnEntity", _columnsSalesReturnEntity, _foreignKeysSalesReturnEntity, _indicesSalesReturnEntity);
        final TableInfo _existingSalesReturnEntity = TableInfo.read(db, "SalesReturnEntity");
        if (!_infoSalesReturnEntity.equals(_existingSalesReturnEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SalesReturnEntity(com.cydanex.bookkeeping.database.entities.SalesReturnEntity).\n"
                  + " Expected:\n" + _infoSalesReturnEntity + "\n"
                  + " Found:\n" + _existingSalesReturnEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSalesReturnMapping = new HashMap<String, TableInfo.Column>(8);
        _columnsSalesReturnMapping.put("uniqueSRMappingId", new TableInfo.Column("uniqueSRMappingId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnMapping.put("returnedQuantity", new TableInfo.Column("returnedQuantity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnMapping.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnMapping.put("uniqueSaleReturnId", new TableInfo.Column("uniqueSaleReturnId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnMapping.put("uniqueKeySales", new TableInfo.Column("uniqueKeySales", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnMapping.put("uniqueSalesReturnLineItemId", new TableInfo.Column("uniqueSalesReturnLineItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnMapping.put("uniqueSaleLineItemId", new TableInfo.Column("uniqueSaleLineItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesReturnMapping.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSalesReturnMapping = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSalesReturnMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSalesReturnMapping = new TableInfo("SalesReturnMapping", _columnsSalesReturnMapping, _foreignKeysSalesReturnMapping, _indicesSalesReturnMapping);
        final TableInfo _existingSalesReturnMapping = TableInfo.read(db, "SalesReturnMapping");
        if (!_infoSalesReturnMapping.equals(_existingSalesReturnMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "SalesReturnMapping(com.cydanex.bookkeeping.database.entities.SalesReturnMapping).\n"
                  + " Expected:\n" + _infoSalesReturnMapping + "\n"
                  + " Found:\n" + _existingSalesReturnMapping);
        }
        final HashMap<String, TableInfo.Column> _columnsSharedPrefDataEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsSharedPrefDataEntity.put("sharedId", new TableInfo.Column("sharedId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedPrefDataEntity.put("deviceSettingPref", new TableInfo.Column("deviceSettingPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedPrefDataEntity.put("filterSettingPref", new TableInfo.Column("filterSettingPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedPrefDataEntity.put("inAppSettingPref", new TableInfo.Column("inAppSettingPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedPrefDataEntity.put("syncPref", new TableInfo.Column("syncPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedPrefDataEntity.put("defaultPref", new TableInfo.Column("defaultPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSharedPrefDataEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSharedPrefDataEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSharedPrefDataEntity = new TableInfo("SharedPrefDataEntity", _columnsSharedPrefDataEntity, _foreignKeysSharedPrefDataEntity, _indicesSharedPrefDataEntity);
        final TableInfo _existingSharedPrefDataEntity = TableInfo.read(db, "SharedPrefDataEntity");
        if (!_infoSharedPrefDataEntity.equals(_existingSharedPrefDataEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SharedPrefDataEntity(com.cydanex.bookkeeping.database.entities.SharedPrefDataEntity).\n"
                  + " Expected:\n" + _infoSharedPrefDataEntity + "\n"
                  + " Found:\n" + _existingSharedPrefDataEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSyncAppSettings = new HashMap<String, TableInfo.Column>(9);
        _columnsSyncAppSettings.put("localTempAppSettingId", new TableInfo.Column("localTempAppSettingId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAppSettings.put("serverTempAppSettingId", new TableInfo.Column("serverTempAppSettingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAppSettings.put("inAppSetting", new TableInfo.Column("inAppSetting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAppSettings.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAppSettings.put("deviceCreateDate", new TableInfo.Column("deviceCreateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAppSettings.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAppSettings.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAppSettings.put("serverOrgId", new TableInfo.Column("serverOrgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAppSettings.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncAppSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncAppSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncAppSettings = new TableInfo("SyncAppSettings", _columnsSyncAppSettings, _foreignKeysSyncAppSettings, _indicesSyncAppSettings);
        final TableInfo _existingSyncAppSettings = TableInfo.read(db, "SyncAppSettings");
        if (!_infoSyncAppSettings.equals(_existingSyncAppSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "SyncAppSettings(com.cydanex.bookkeeping.database.entities.SyncAppSettings).\n"
                  + " Expected:\n" + _infoSyncAppSettings + "\n"
                  + " Found:\n" + _existingSyncAppSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsSyncRejectedEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsSyncRejectedEntity.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncRejectedEntity.put("uniqueKeySyncReject", new TableInfo.Column("uniqueKeySyncReject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncRejectedEntity.put("otherUniqueKeyFK", new TableInfo.Column("otherUniqueKeyFK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncRejectedEntity.put("entityType", new TableInfo.Column("entityType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncRejectedEntity.put("rejectedReason", new TableInfo.Column("rejectedReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncRejectedEntity.put("clientType", new TableInfo.Column("clientType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncRejectedEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncRejectedEntity.put("reportedFlag", new TableInfo.Column("reportedFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncRejectedEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncRejectedEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncRejectedEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncRejectedEntity = new TableInfo("SyncRejectedEntity", _columnsSyncRejectedEntity, _foreignKeysSyncRejectedEntity, _indicesSyncRejectedEntity);
        final TableInfo _existingSyncRejectedEntity = TableInfo.read(db, "SyncRejectedEntity");
        if (!_infoSyncRejectedEntity.equals(_existingSyncRejectedEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SyncRejectedEntity(com.cydanex.bookkeeping.database.entities.SyncRejectedEntity).\n"
                  + " Expected:\n" + _infoSyncRejectedEntity + "\n"
                  + " Found:\n" + _existingSyncRejectedEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTaxAccountEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsTaxAccountEntity.put("taxAccountId", new TableInfo.Column("taxAccountId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxAccountEntity.put("uniqueKeyAccountEntity", new TableInfo.Column("uniqueKeyAccountEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxAccountEntity.put("uniqueKeyTaxAccountEntity", new TableInfo.Column("uniqueKeyTaxAccountEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxAccountEntity.put("uniqueKeyJoinAccountEntity", new TableInfo.Column("uniqueKeyJoinAccountEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxAccountEntity.put("taxType", new TableInfo.Column("taxType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxAccountEntity.put("isTaxCredit", new TableInfo.Column("isTaxCredit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxAccountEntity.put("isUnclaimedTax", new TableInfo.Column("isUnclaimedTax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxAccountEntity.put("defaultTaxes", new TableInfo.Column("defaultTaxes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxAccountEntity.put("isInitiallyChecked", new TableInfo.Column("isInitiallyChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxAccountEntity.put("taxApplicableOn", new TableInfo.Column("taxApplicableOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxAccountEntity.put("taxInclExcl", new TableInfo.Column("taxInclExcl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxAccountEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaxAccountEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaxAccountEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaxAccountEntity = new TableInfo("TaxAccountEntity", _columnsTaxAccountEntity, _foreignKeysTaxAccountEntity, _indicesTaxAccountEntity);
        final TableInfo _existingTaxAccountEntity = TableInfo.read(db, "TaxAccountEntity");
        if (!_infoTaxAccountEntity.equals(_existingTaxAccountEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TaxAccountEntity(com.cydanex.bookkeeping.database.entities.TaxAccountEntity).\n"
                  + " Expected:\n" + _infoTaxAccountEntity + "\n"
                  + " Found:\n" + _existingTaxAccountEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTaxEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsTaxEntity.put("localTaxId", new TableInfo.Column("localTaxId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEntity.put("uniqueKeyTax", new TableInfo.Column("uniqueKeyTax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEntity.put("uniqueKeyOtherTable", new TableInfo.Column("uniqueKeyOtherTable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEntity.put("uniqueKeyLedger", new TableInfo.Column("uniqueKeyLedger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEntity.put("uniqueKeyLedgerEntry", new TableInfo.Column("uniqueKeyLedgerEntry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEntity.put("uniqueKeyTaxAccountEntry", new TableInfo.Column("uniqueKeyTaxAccountEntry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEntity.put("percentage", new TableInfo.Column("percentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEntity.put("calculateTax", new TableInfo.Column("calculateTax", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEntity.put("transactionType", new TableInfo.Column("transactionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEntity.put("taxInclExcl", new TableInfo.Column("taxInclExcl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEntity.put("serverCreatedDate", new TableInfo.Column("serverCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaxEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaxEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaxEntity = new TableInfo("TaxEntity", _columnsTaxEntity, _foreignKeysTaxEntity, _indicesTaxEntity);
        final TableInfo _existingTaxEntity = TableInfo.read(db, "TaxEntity");
        if (!_infoTaxEntity.equals(_existingTaxEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TaxEntity(com.cydanex.bookkeeping.database.entities.TaxEntity).\n"
                  + " Expected:\n" + _infoTaxEntity + "\n"
                  + " Found:\n" + _existingTaxEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTaxTransactionEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsTaxTransactionEntity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTransactionEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTransactionEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTransactionEntity.put("formatNo", new TableInfo.Column("formatNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTransactionEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTransactionEntity.put("taxTransactionId", new TableInfo.Column("taxTransactionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTransactionEntity.put("uniqueKeyTaxTransaction", new TableInfo.Column("uniqueKeyTaxTransaction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTransactionEntity.put("uniqueKeyLedgerEntry", new TableInfo.Column("uniqueKeyLedgerEntry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTransactionEntity.put("taxTransactionType", new TableInfo.Column("taxTransactionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTransactionEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTransactionEntity.put("narration", new TableInfo.Column("narration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTransactionEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaxTransactionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaxTransactionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaxTransactionEntity = new TableInfo("TaxTransactionEntity", _columnsTaxTransactionEntity, _foreignKeysTaxTransactionEntity, _indicesTaxTransactionEntity);
        final TableInfo _existingTaxTransactionEntity = TableInfo.read(db, "TaxTransactionEntity");
        if (!_infoTaxTransactionEntity.equals(_existingTaxTransactionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TaxTransactionEntity(com.cydanex.bookkeeping.database.entities.TaxTransactionEntity).\n"
                  + " Expected:\n" + _infoTaxTransactionEntity + "\n"
                  + " Found:\n" + _existingTaxTransactionEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTermsAndConditionEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsTermsAndConditionEntity.put("serverCreatedDate", new TableInfo.Column("serverCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionEntity.put("deviceCreatedDate", new TableInfo.Column("deviceCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionEntity.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionEntity.put("termsAndConditionId", new TableInfo.Column("termsAndConditionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionEntity.put("termsAndCondition", new TableInfo.Column("termsAndCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionEntity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionEntity.put("uniqueKeyTermsAndCondition", new TableInfo.Column("uniqueKeyTermsAndCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTermsAndConditionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTermsAndConditionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTermsAndConditionEntity = new TableInfo("TermsAndConditionEntity", _columnsTermsAndConditionEntity, _foreignKeysTermsAndConditionEntity, _indicesTermsAndConditionEntity);
        final TableInfo _existingTermsAndConditionEntity = TableInfo.read(db, "TermsAndConditionEntity");
        if (!_infoTermsAndConditionEntity.equals(_existingTermsAndConditionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TermsAndConditionEntity(com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity).\n"
                  + " Expected:\n" + _infoTermsAndConditionEntity + "\n"
                  + " Found:\n" + _existingTermsAndConditionEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTransactionSettingEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsTransactionSettingEntity.put("transactionSettingId", new TableInfo.Column("transactionSettingId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionSettingEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionSettingEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionSettingEntity.put("formatNameSettings", new TableInfo.Column("formatNameSettings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionSettingEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionSettingEntity.put("deviceModifiedDate", new TableInfo.Column("deviceModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionSettingEntity.put("recordVersion", new TableInfo.Column("recordVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionSettingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionSettingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionSettingEntity = new TableInfo("TransactionSettingEntity", _columnsTransactionSettingEntity, _foreignKeysTransactionSettingEntity, _indicesTransactionSettingEntity);
        final TableInfo _existingTransactionSettingEntity = TableInfo.read(db, "TransactionSettingEntity");
        if (!_infoTransactionSettingEntity.equals(_existingTransactionSettingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TransactionSettingEntity(com.cydanex.bookkeeping.database.entities.TransactionSettingEntity).\n"
                  + " Expected:\n" + _infoTransactionSettingEntity + "\n"
                  + " Found:\n" + _existingTransactionSettingEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsWriteOffEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsWriteOffEntity.put("writeOffId", new TableInfo.Column("writeOffId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWriteOffEntity.put("uniqueKeyWriteOff", new TableInfo.Column("uniqueKeyWriteOff", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWriteOffEntity.put("uniqueKeyFKLedger", new TableInfo.Column("uniqueKeyFKLedger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWriteOffEntity.put("uniqueKeyClientAccountEntity", new TableInfo.Column("uniqueKeyClientAccountEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWriteOffEntity.put("uniqueKeyOtherFK", new TableInfo.Column("uniqueKeyOtherFK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWriteOffEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWriteOffEntity.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWriteOffEntity.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWriteOffEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWriteOffEntity.put("serverModifiedDate", new TableInfo.Column("serverModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWriteOffEntity.put("deviceCreateDate", new TableInfo.Column("deviceCreateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWriteOffEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWriteOffEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWriteOffEntity = new TableInfo("WriteOffEntity", _columnsWriteOffEntity, _foreignKeysWriteOffEntity, _indicesWriteOffEntity);
        final TableInfo _existingWriteOffEntity = TableInfo.read(db, "WriteOffEntity");
        if (!_infoWriteOffEntity.equals(_existingWriteOffEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WriteOffEntity(com.cydanex.bookkeeping.database.entities.WriteOffEntity).\n"
                  + " Expected:\n" + _infoWriteOffEntity + "\n"
                  + " Found:\n" + _existingWriteOffEntity);
        }
        final ViewInfo _infoInventoryEntity = new ViewInfo("InventoryEntity", "CREATE VIEW `InventoryEntity` AS SELECT 'Opening Stock' AS invoiceNo, PE.productName AS productName, CASE WHEN PE.enable = 1 AND PE.enableInvoice = 1 THEN 1 ELSE 0 END AS isInventoryEnableDeletedProduct, PE.unit AS productUnit, PE.description AS productDesc,  PE.OpeningStockQty AS quantity,  PE.OpeningStockRate AS rate,PE.OpeningStockRate AS productRate,  0 AS type,1 AS isOpeningStock, PE.createdDate AS createdDate, PE.deviceCreatedDate AS deviceCreateDate, PE.enable AS enable , PE.orgId AS orgId, PE.uniqueKeyProduct AS uniqueKeyLineItemProduct, PE.uniqueKeyProduct AS uniqueKeyProduct, PE.uniqueKeyProduct AS uniqueKeyTransaction, 1 AS isPostCreatedDate FROM ProductEntity AS PE WHERE PE.enableInvoice = 1 UNION ALL SELECT SE.salesFormatNumber As invoiceNo, coalesce(PE.productName,'') AS productName, SE.enable AS isInventoryEnableDeletedProduct, coalesce(PE.unit,'') AS productUnit, PE.description AS productDesc,  SPE.qty AS quantity,SPE.baseRate AS rate,SPE.rate AS productRate,  2 AS type,4 AS isOpeningStock, SE.createDate AS createdDate, SE.deviceCreatedDate AS deviceCreateDate, SE.enable AS enable, SE.organizationId AS orgId, SPE.uniqueKeySaleProduct AS uniqueKeyLineItemProduct,SPE.uniqueKeyFKProduct AS uniqueKeyProduct, SPE.uniqueKeyFKSale AS uniqueKeyTransaction, SE.createDate>= PE.createdDate AS isPostCreatedDate  FROM SaleProductEntity AS SPE LEFT JOIN ProductEntity AS PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesEntity AS SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE PE.enableInvoice = 1 UNION ALL SELECT SRE.salesReturnFormatNumber As invoiceNo,coalesce(PE.productName,'') AS productName, SRE.enable = 1 AS isInventoryEnableDeletedProduct, coalesce(PE.unit,'') AS productUnit, PE.description AS productDesc, SRPE.qty AS quantity ,  SRPE.baseRate AS rate, SRPE.rate AS productRate,  3 AS type,5 AS isOpeningStock, SRE.createDate AS createdDate, SRE.deviceCreatedDate AS deviceCreateDate, SRE.enable AS enable, SRE.orgId AS orgId, SRPE.uniqueKeySaleReturnProduct AS uniqueKeyLineItemProduct, SRPE.uniqueKeyFKProduct AS uniqueKeyProduct,  SRPE.uniqueKeyFKSaleReturn AS uniqueKeyTransaction, SRE.createDate>= PE.createdDate AS isPostCreatedDate FROM SaleReturnProductEntity  AS SRPE LEFT JOIN ProductEntity AS PE ON SRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesReturnEntity AS SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE PE.enableInvoice = 1 UNION ALL SELECT PE.purchaseNo As invoiceNo,coalesce(PE2.productName,'') AS productName, PE.enable AS isInventoryEnableDeletedProduct, coalesce(PE2.unit,'') AS productUnit, PE2.description AS productDesc,  PPE.qty AS quantity , PPE.baseRate AS rate,PPE.rate AS productRate,  1 AS type,2 AS isOpeningStock, PE.createDate AS createdDate, PE.deviceCreateDate AS deviceCreateDate, PE.enable AS enable, PE.orgId AS orgId,PPE.uniqueKeyPurchaseProduct AS uniqueKeyLineItemProduct,PPE.uniqueKeyProduct AS uniqueKeyProduct,  PPE.uniqueKeyPurchase AS uniqueKeyTransaction, PE.createDate>= PE2.createdDate AS isPostCreatedDate  FROM PurchaseProductEntity AS PPE LEFT JOIN ProductEntity AS PE2 ON PPE.uniqueKeyProduct = PE2.uniqueKeyProduct LEFT JOIN PurchaseEntity AS PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PE2.enableInvoice = 1 UNION ALL SELECT PRE.purchaseReturnFormatNumber As invoiceNo, coalesce(PE.productName,'') AS productName, PRE.enable AS isInventoryEnableDeletedProduct, coalesce(PE.unit,'') AS productUnit, PE.description AS productDesc, PRPE.qty AS quantity,  PRPE.baseRate AS rate, PRPE.rate AS productRate,  4 AS type,3 AS isOpeningStock, PRE.createDate AS createdDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.enable AS enable, PRE.orgId AS orgId, PRPE.uniqueKeyPurchaseReturnProduct AS uniqueKeyLineItemProduct, PRPE.uniqueKeyFKProduct AS uniqueKeyProduct, PRPE.uniqueKeyFKPurchaseReturn AS uniqueKeyTransaction, PRE.createDate>= PE.createdDate AS isPostCreatedDate FROM PurchaseReturnProductEntity  AS PRPE LEFT JOIN ProductEntity AS PE ON PRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseReturnEntity AS PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn WHERE PE.enableInvoice = 1 UNION ALL SELECT 'RECONCILE' AS invoiceNo,PE.productName AS productName, RE.enable AS isInventoryEnableDeletedProduct, coalesce(PE.unit,'') AS productUnit, RE.comment AS productDesc, RE.physicalStock AS quantity, RE.rate AS rate, RE.rate AS productRate, 99 AS type,6 AS isOpeningStock, RE.createdDate AS createdDate, RE.createdDate AS deviceCreateDate, RE.enable AS enable, RE.orgId AS orgId, RE.uniqueKeyReconcileEntity AS uniqueKeyLineItemProduct, RE.uniqueKeyProductEntity AS uniqueKeyProduct, RE.uniqueKeyReconcileEntity  AS uniqueKeyTransaction, RE.createdDate>= PE.createdDate AS isPostCreatedDate FROM ReconciliationEntity AS RE LEFT JOIN ProductEntity PE ON RE.uniqueKeyProductEntity = PE.uniqueKeyProduct WHERE PE.enableInvoice = 1 AND RE.type != 88 UNION ALL SELECT RE.lossComment AS invoiceNo,PE.productName AS productName, RE.enable AS isInventoryEnableDeletedProduct, coalesce(PE.unit,'') AS productUnit, RE.comment AS productDesc, RE.physicalStock AS quantity, RE.rate AS rate, RE.rate AS productRate, 88 AS type,6 AS isOpeningStock, RE.createdDate AS createdDate, RE.createdDate AS deviceCreateDate, RE.enable AS enable, RE.orgId AS orgId, RE.uniqueKeyReconcileEntity AS uniqueKeyLineItemProduct, RE.uniqueKeyProductEntity AS uniqueKeyProduct, RE.uniqueKeyReconcileEntity  AS uniqueKeyTransaction, RE.createdDate>= PE.createdDate AS isPostCreatedDate FROM ReconciliationEntity AS RE LEFT JOIN ProductEntity PE ON RE.uniqueKeyProductEntity = PE.uniqueKeyProduct WHERE PE.enableInvoice = 1 AND RE.type = 88");
        final ViewInfo _existingInventoryEntity = ViewInfo.read(db, "InventoryEntity");
        if (!_infoInventoryEntity.equals(_existingInventoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "InventoryEntity(com.cydanex.bookkeeping.database.views.InventoryEntity).\n"
                  + " Expected:\n" + _infoInventoryEntity + "\n"
                  + " Found:\n" + _existingInventoryEntity);
        }
        final ViewInfo _infoInvoiceBalanceView = new ViewInfo("InvoiceBalanceView", "CREATE VIEW `InvoiceBalanceView` AS SELECT 1 AS type, SE.uniqueKeySales AS uniqueInvoiceKey, SE.salesFormatNumber AS invNo, SE.amount,  coalesce(ROUND(LPE.amount,2),0) AS paidAmount FROM SalesEntity AS SE LEFT JOIN (SELECT SUM(amount) AS amount, uniqueKey FROM (SELECT uniqueKeyLinkWithAccountEntity AS uniqueKey , amount  FROM  LinkWithPaymentEntity WHERE linkType NOT IN (5,6) UNION ALL SELECT uniqueKeyFKPaymentEntity AS uniqueKey, amount FROM  LinkWithPaymentEntity where linkType IN (5)) GROUP BY uniqueKey) AS LPE ON SE.uniqueKeySales = LPE.uniqueKey  UNION ALL  SELECT 2 AS type, SRE.uniqueKeySalesReturn AS uniqueInvoiceKey, SRE.salesReturnFormatNumber AS invNo , SRE.amount, ROUND(SUM(CASE WHEN LPE.amount NOT NULL THEN LPE.amount ELSE 0 END),2) AS paidAmount FROM SalesReturnEntity AS SRE LEFT JOIN LinkWithPaymentEntity AS LPE ON SRE.uniqueKeySalesReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE SRE.uniqueKeySalesReturn IS NOT NULL GROUP BY SRE.uniqueKeySalesReturn UNION ALL  SELECT 3 AS type, PE.uniqueKeyPurchase AS uniqueInvoiceKey, PE.purchaseNo AS invNo , PE.amount, coalesce(ROUND(LPE.amount,2),0) AS paidAmount FROM PurchaseEntity AS PE LEFT JOIN (SELECT SUM(amount) AS amount, uniqueKey FROM (SELECT uniqueKeyLinkWithAccountEntity AS uniqueKey , amount  FROM  LinkWithPaymentEntity WHERE linkType NOT IN (5,6)  UNION ALL  SELECT uniqueKeyFKPaymentEntity AS uniqueKey, amount FROM  LinkWithPaymentEntity where linkType IN (6)) GROUP BY uniqueKey) AS LPE ON PE.uniqueKeyPurchase = LPE.uniqueKey  UNION ALL SELECT 4 AS type, PRE.uniqueKeyPurchaseReturn AS uniqueInvoiceKey, PRE.purchaseReturnFormatNumber AS  invNo, PRE.amount, ROUND(SUM(CASE WHEN LPE.amount NOT NULL THEN LPE.amount ELSE 0 END),2) AS paidAmount FROM PurchaseReturnEntity AS PRE LEFT JOIN LinkWithPaymentEntity AS LPE ON PRE.uniqueKeyPurchaseReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE PRE.uniqueKeyPurchaseReturn IS NOT NULL GROUP BY PRE.uniqueKeyPurchaseReturn UNION ALL SELECT 7 AS type, EE.uniqueKeyExpensesEntity AS uniqueInvoiceKey, EE.expenseFormatNo AS invNo , EE.amount, ROUND(SUM(CASE WHEN LPE.amount NOT NULL THEN LPE.amount ELSE 0 END),2) AS paidAmount FROM ExpensesEntity AS EE LEFT JOIN LinkWithPaymentEntity AS LPE ON EE.uniqueKeyExpensesEntity = LPE.uniqueKeyLinkWithAccountEntity WHERE EE.uniqueKeyExpensesEntity IS NOT NULL GROUP BY EE.uniqueKeyExpensesEntity");
        final ViewInfo _existingInvoiceBalanceView = ViewInfo.read(db, "InvoiceBalanceView");
        if (!_infoInvoiceBalanceView.equals(_existingInvoiceBalanceView)) {
          return new RoomOpenHelper.ValidationResult(false, "InvoiceBalanceView(com.cydanex.bookkeeping.database.views.InvoiceBalanceView).\n"
                  + " Expected:\n" + _infoInvoiceBalanceView + "\n"
                  + " Found:\n" + _existingInvoiceBalanceView);
        }
        final ViewInfo _infoPurchaseOrderMappingView = new ViewInfo("PurchaseOrderMappingView", "CREATE VIEW `PurchaseOrderMappingView` AS SELECT POP.uniqueKeyPOProdEntity,POP.productName,POP.unit, POP.uniqueFKPurchaseOrder, POP.uniqueFKProduct, coalesce(OSD.comment,'') AS comment, POP.qty, coalesce(OSD.fulfil, 0) AS fulfil, POP.qty-coalesce(OSD.fulfil, 0) AS pending, coalesce(OSD.statusCode,0) AS statusCode,OSD.uniquePOMappingId,OSD.uniqueKeyPurchase,OSD.uniquePurchaseLineItemId FROM PurchaseOrderProdEntity POP \nLEFT JOIN (SELECT SUM(POM.purchaseQuantity) as fulfil,POM.comment,POM.uniquePOMappingId,POM.statusCode,POM.uniqueKeyPurchase,POM.uniqueOrderLineItemId,POM.uniquePurchaseLineItemId FROM purchaseorderpurchasemapping POM \nGROUP BY POM.uniquePurchaseOrderId,POM.uniqueOrderLineItemId) AS OSD ON POP.uniqueKeyPOProdEntity = OSD.uniqueOrderLineItemId");
        final ViewInfo _existingPurchaseOrderMappingView = ViewInfo.read(db, "PurchaseOrderMappingView");
        if (!_infoPurchaseOrderMappingView.equals(_existingPurchaseOrderMappingView)) {
          return new RoomOpenHelper.ValidationResult(false, "PurchaseOrderMappingView(com.cydanex.bookkeeping.database.views.PurchaseOrderMappingView).\n"
                  + " Expected:\n" + _infoPurchaseOrderMappingView + "\n"
                  + " Found:\n" + _existingPurchaseOrderMappingView);
        }
        final ViewInfo _infoPurchaseReturnMappingView = new ViewInfo("PurchaseReturnMappingView", "CREATE VIEW `PurchaseReturnMappingView` AS SELECT PE.uniqueKeyPurchaseProduct AS uniquePurchaseLineItemId, PE.productName, PE.unit, PE.uniqueKeyPurchase, PE.uniqueKeyProduct AS uniqueKeyFKProduct, coalesce(SR.comment,'') AS comment, PE.qty AS totalPurchaseProductQty, SR.returnProductQty, ROUND(PE.qty-coalesce(SR.returnProductQty, 0),3) AS remainingQty, SR.uniquePRMappingId, SR.uniquePurchaseReturnLineItemId, SR.uniquePurchaseReturnId AS uniqueKeyPurchaseReturn  FROM PurchaseProductEntity AS PE LEFT JOIN (SELECT SUM(CASE WHEN SRM.returnedQuantity IS NULL THEN 0 ELSE SRM.returnedQuantity END) AS returnProductQty, SRM.comment, SRM.uniquePRMappingId,SRM.uniqueKeyPurchase, SRM.uniquePurchaseReturnId, SRM.uniquePurchaseReturnLineItemId, SRM.uniquePurchaseLineItemId FROM PurchaseReturnMapping AS SRM GROUP BY SRM.uniquePurchaseLineItemId) AS SR ON PE.uniqueKeyPurchaseProduct = SR.uniquePurchaseLineItemId");
        final ViewInfo _existingPurchaseReturnMappingView = ViewInfo.read(db, "PurchaseReturnMappingView");
        if (!_infoPurchaseReturnMappingView.equals(_existingPurchaseReturnMappingView)) {
          return new RoomOpenHelper.ValidationResult(false, "PurchaseReturnMappingView(com.cydanex.bookkeeping.database.views.PurchaseReturnMappingView).\n"
                  + " Expected:\n" + _infoPurchaseReturnMappingView + "\n"
                  + " Found:\n" + _existingPurchaseReturnMappingView);
        }
        final ViewInfo _infoSaleOrderMappingView = new ViewInfo("SaleOrderMappingView", "CREATE VIEW `SaleOrderMappingView` AS SELECT SOP.uniqueKeySOProdEntity,SOP.productName,SOP.unit, SOP.uniqueFKSaleOrder, SOP.uniqueFKProduct, coalesce(OSD.comment,'') AS comment, SOP.qty, coalesce(OSD.fulfil, 0) AS fulfil, SOP.qty-coalesce(OSD.fulfil, 0) AS pending, coalesce(OSD.statusCode,0) AS statusCode,OSD.uniqueSOMappingId,OSD.uniqueKeySales,OSD.uniqueSaleLineItemId FROM SaleOrderProdEntity SOP \nLEFT JOIN (SELECT SUM(SOM.soldQuantity) as fulfil,SOM.comment,SOM.uniqueSOMappingId,SOM.statusCode,SOM.uniqueKeySales,SOM.uniqueOrderLineItemId,SOM.uniqueSaleLineItemId FROM SaleOrderSaleMapping SOM \nGROUP BY SOM.uniqueSaleOrderId,SOM.uniqueOrderLineItemId) AS OSD ON SOP.uniqueKeySOProdEntity = OSD.uniqueOrderLineItemId");
        final ViewInfo _existingSaleOrderMappingView = ViewInfo.read(db, "SaleOrderMappingView");
        if (!_infoSaleOrderMappingView.equals(_existingSaleOrderMappingView)) {
          return new RoomOpenHelper.ValidationResult(false, "SaleOrderMappingView(com.cydanex.bookkeeping.database.views.SaleOrderMappingView).\n"
                  + " Expected:\n" + _infoSaleOrderMappingView + "\n"
                  + " Found:\n" + _existingSaleOrderMappingView);
        }
        final ViewInfo _infoSalesReturnMappingView = new ViewInfo("SalesReturnMappingView", "CREATE VIEW `SalesReturnMappingView` AS SELECT SE.uniqueKeySaleProduct AS uniqueSaleLineItemId, SE.productName, SE.unit, SE.uniqueKeyFKSale AS uniqueKeySales, SE.uniqueKeyFKProduct, coalesce(SR.comment,'') AS comment, SE.qty AS totalSaleProductQty, SR.returnProductQty, ROUND(SE.qty-coalesce(SR.returnProductQty, 0),3) AS remainingQty, SR.uniqueSRMappingId, SR.uniqueSalesReturnLineItemId, SR.uniqueSaleReturnId AS uniqueKeySalesReturn FROM SaleProductEntity AS SE LEFT JOIN (SELECT SUM(CASE WHEN SRM.returnedQuantity IS NULL THEN 0 ELSE SRM.returnedQuantity END) AS returnProductQty, SRM.comment, SRM.uniqueSRMappingId,SRM.uniqueKeySales, SRM.uniqueSaleReturnId, SRM.uniqueSalesReturnLineItemId, SRM.uniqueSaleLineItemId FROM SalesReturnMapping AS SRM GROUP BY SRM.uniqueSaleLineItemId) AS SR ON SE.uniqueKeySaleProduct = SR.uniqueSaleLineItemId");
        final ViewInfo _existingSalesReturnMappingView = ViewInfo.read(db, "SalesReturnMappingView");
        if (!_infoSalesReturnMappingView.equals(_existingSalesReturnMappingView)) {
          return new RoomOpenHelper.ValidationResult(false, "SalesReturnMappingView(com.cydanex.bookkeeping.database.views.SalesReturnMappingView).\n"
                  + " Expected:\n" + _infoSalesReturnMappingView + "\n"
                  + " Found:\n" + _existingSalesReturnMappingView);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0070528fb58028eb62334b40be77f3e0", "0070528fb58028eb62334b40be77f3e0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(6);
    final HashSet<String> _tablesInventoryEntity = new HashSet<String>(10);
    _tablesInventoryEntity.add("ProductEntity");
    _tablesInventoryEntity.add("PurchaseEntity");
    _tablesInventoryEntity.add("PurchaseProductEntity");
    _tablesInventoryEntity.add("PurchaseReturnEntity");
    _tablesInventoryEntity.add("PurchaseReturnProductEntity");
    _tablesInventoryEntity.add("ReconciliationEntity");
    _tablesInventoryEntity.add("SaleProductEntity");
    _tablesInventoryEntity.add("SaleReturnProductEntity");
    _tablesInventoryEntity.add("SalesEntity");
    _tablesInventoryEntity.add("SalesReturnEntity");
    _viewTables.put("inventoryentity", _tablesInventoryEntity);
    final HashSet<String> _tablesInvoiceBalanceView = new HashSet<String>(6);
    _tablesInvoiceBalanceView.add("ExpensesEntity");
    _tablesInvoiceBalanceView.add("LinkWithPaymentEntity");
    _tablesInvoiceBalanceView.add("PurchaseEntity");
    _tablesInvoiceBalanceView.add("PurchaseReturnEntity");
    _tablesInvoiceBalanceView.add("SalesEntity");
    _tablesInvoiceBalanceView.add("SalesReturnEntity");
    _viewTables.put("invoicebalanceview", _tablesInvoiceBalanceView);
    final HashSet<String> _tablesPurchaseOrderMappingView = new HashSet<String>(1);
    _tablesPurchaseOrderMappingView.add("PurchaseOrderProdEntity");
    _viewTables.put("purchaseordermappingview", _tablesPurchaseOrderMappingView);
    final HashSet<String> _tablesPurchaseReturnMappingView = new HashSet<String>(2);
    _tablesPurchaseReturnMappingView.add("PurchaseProductEntity");
    _tablesPurchaseReturnMappingView.add("PurchaseReturnMapping");
    _viewTables.put("purchasereturnmappingview", _tablesPurchaseReturnMappingView);
    final HashSet<String> _tablesSaleOrderMappingView = new HashSet<String>(2);
    _tablesSaleOrderMappingView.add("SaleOrderProdEntity");
    _tablesSaleOrderMappingView.add("SaleOrderSaleMapping");
    _viewTables.put("saleordermappingview", _tablesSaleOrderMappingView);
    final HashSet<String> _tablesSalesReturnMappingView = new HashSet<String>(2);
    _tablesSalesReturnMappingView.add("SaleProductEntity");
    _tablesSalesReturnMappingView.add("SalesReturnMapping");
    _viewTables.put("salesreturnmappingview", _tablesSalesReturnMappingView);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AccountsEntity","AppSettingEntity","AttachmentEntity","BalanceSheetCategoryEntity","BalanceSheetSubCategoryChildEntity","BankCashTransferEntity","CapitalTransactionEntity","ClientEntity","DeletedRecordEntity","DiscountEntity","EcommSettings","EmailTemplateEntity","EstDiscEntity","EstOrdRoundOffEntity","EstOrdTaxEntity","EstOtherChargeEntity","EstProdEntity","EstimateEntity","ExpenseEntryDetailsEntity","ExpensesEntity","FinancialYearEntity","InventoryDetailsEntity","JournalEntity","LedgerEntity","LedgerEntryEntity","LinkWithPaymentEntity","OnlineStoreProductEntity","OnlineStoreSaleOrderEntity","OpeningBalanceEntity","OrganizationEntity","OtherChargeEntity","OtherIncomeEntity","PaymentEntity","ProductAverageEntity","ProductCategoryEntity","ProductEntity","PurchaseEntity","PurchaseOrderEntity","PurchaseOrderProdEntity","PurchaseOrderPurchaseMapping","PurchaseProductEntity","PurchaseReturnEntity","PurchaseReturnMapping","PurchaseReturnProductEntity","ReceiptEntity","ReconciliationEntity","ReportFavEntity","RoundOffEntity","SaleDiscountEntity","SaleOrderEntity","SaleOrderProdEntity","SaleOrderSaleMapping","SaleProductEntity","SaleReturnProductEntity","SaleTaxEntity","SalesEntity","SalesReturnEntity","SalesReturnMapping","SharedPrefDataEntity","SyncAppSettings","SyncRejectedEntity","TaxAccountEntity","TaxEntity","TaxTransactionEntity","TermsAndConditionEntity","TransactionSettingEntity","WriteOffEntity");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AccountsEntity`");
      _db.execSQL("DELETE FROM `AppSettingEntity`");
      _db.execSQL("DELETE FROM `AttachmentEntity`");
      _db.execSQL("DELETE FROM `BalanceSheetCategoryEntity`");
      _db.execSQL("DELETE FROM `BalanceSheetSubCategoryChildEntity`");
      _db.execSQL("DELETE FROM `BankCashTransferEntity`");
      _db.execSQL("DELETE FROM `CapitalTransactionEntity`");
      _db.execSQL("DELETE FROM `ClientEntity`");
      _db.execSQL("DELETE FROM `DeletedRecordEntity`");
      _db.execSQL("DELETE FROM `DiscountEntity`");
      _db.execSQL("DELETE FROM `EcommSettings`");
      _db.execSQL("DELETE FROM `EmailTemplateEntity`");
      _db.execSQL("DELETE FROM `EstDiscEntity`");
      _db.execSQL("DELETE FROM `EstOrdRoundOffEntity`");
      _db.execSQL("DELETE FROM `EstOrdTaxEntity`");
      _db.execSQL("DELETE FROM `EstOtherChargeEntity`");
      _db.execSQL("DELETE FROM `EstProdEntity`");
      _db.execSQL("DELETE FROM `EstimateEntity`");
      _db.execSQL("DELETE FROM `ExpenseEntryDetailsEntity`");
      _db.execSQL("DELETE FROM `ExpensesEntity`");
      _db.execSQL("DELETE FROM `FinancialYearEntity`");
      _db.execSQL("DELETE FROM `InventoryDetailsEntity`");
      _db.execSQL("DELETE FROM `JournalEntity`");
      _db.execSQL("DELETE FROM `LedgerEntity`");
      _db.execSQL("DELETE FROM `LedgerEntryEntity`");
      _db.execSQL("DELETE FROM `LinkWithPaymentEntity`");
      _db.execSQL("DELETE FROM `OnlineStoreProductEntity`");
      _db.execSQL("DELETE FROM `OnlineStoreSaleOrderEntity`");
      _db.execSQL("DELETE FROM `OpeningBalanceEntity`");
      _db.execSQL("DELETE FROM `OrganizationEntity`");
      _db.execSQL("DELETE FROM `OtherChargeEntity`");
      _db.execSQL("DELETE FROM `OtherIncomeEntity`");
      _db.execSQL("DELETE FROM `PaymentEntity`");
      _db.execSQL("DELETE FROM `ProductAverageEntity`");
      _db.execSQL("DELETE FROM `ProductCategoryEntity`");
      _db.execSQL("DELETE FROM `ProductEntity`");
      _db.execSQL("DELETE FROM `PurchaseEntity`");
      _db.execSQL("DELETE FROM `PurchaseOrderEntity`");
      _db.execSQL("DELETE FROM `PurchaseOrderProdEntity`");
      _db.execSQL("DELETE FROM `PurchaseOrderPurchaseMapping`");
      _db.execSQL("DELETE FROM `PurchaseProductEntity`");
      _db.execSQL("DELETE FROM `PurchaseReturnEntity`");
      _db.execSQL("DELETE FROM `PurchaseReturnMapping`");
      _db.execSQL("DELETE FROM `PurchaseReturnProductEntity`");
      _db.execSQL("DELETE FROM `ReceiptEntity`");
      _db.execSQL("DELETE FROM `ReconciliationEntity`");
      _db.execSQL("DELETE FROM `ReportFavEntity`");
      _db.execSQL("DELETE FROM `RoundOffEntity`");
      _db.execSQL("DELETE FROM `SaleDiscountEntity`");
      _db.execSQL("DELETE FROM `SaleOrderEntity`");
      _db.execSQL("DELETE FROM `SaleOrderProdEntity`");
      _db.execSQL("DELETE FROM `SaleOrderSaleMapping`");
      _db.execSQL("DELETE FROM `SaleProductEntity`");
      _db.execSQL("DELETE FROM `SaleReturnProductEntity`");
      _db.execSQL("DELETE FROM `SaleTaxEntity`");
      _db.execSQL("DELETE FROM `SalesEntity`");
      _db.execSQL("DELETE FROM `SalesReturnEntity`");
      _db.execSQL("DELETE FROM `SalesReturnMapping`");
      _db.execSQL("DELETE FROM `SharedPrefDataEntity`");
      _db.execSQL("DELETE FROM `SyncAppSettings`");
      _db.execSQL("DELETE FROM `SyncRejectedEntity`");
      _db.execSQL("DELETE FROM `TaxAccountEntity`");
      _db.execSQL("DELETE FROM `TaxEntity`");
      _db.execSQL("DELETE FROM `TaxTransactionEntity`");
      _db.execSQL("DELETE FROM `TermsAndConditionEntity`");
      _db.execSQL("DELETE FROM `TransactionSettingEntity`");
      _db.execSQL("DELETE FROM `WriteOffEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AccountMergeDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AccountsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AppSettingDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AttachmentDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BankCashTransferEntityDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CapitalTransactionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ClientsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DeleteRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DiscountDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EmailTemplateDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EstimateDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExpenseDetailEntryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExpensesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FinancialYearDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(InventoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(JournalDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LedgerDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LedgerEntryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LinkWithPaymentDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MenuDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OpeningBalanceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OrganizationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NameDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DashboardDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OtherChargeDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PaymentDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProductDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PurchaseDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PurchaseOrderDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PurchaseProductDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PurchaseReturnDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ReconciliationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RoundOffDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SaleOrderDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SaleProductDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SalesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SalesDiscountDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SalesReturnDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SalesTaxDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SyncAppSettingDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SyncCountDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TaxAccountDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TaxDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TaxTransactionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TermsAndConditionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WriteOffDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EcommSettingsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OnlineStoreProductDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OnlineStoreSaleOrderDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProductAverageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProductCategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ReceiptDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SharedPrefDataDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SyncRejectedDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(InventoryDetailsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(InventoryViewDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BalanceSheetCategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExpenseReportDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProfitLossDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RawQueryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AccountMergeDao accountMergeDao() {
    if (_accountMergeDao != null) {
      return _accountMergeDao;
    } else {
      synchronized(this) {
        if(_accountMergeDao == null) {
          _accountMergeDao = new AccountMergeDao_Impl(this);
        }
        return _accountMergeDao;
      }
    }
  }

  @Override
  public AccountsDao accountsDao() {
    if (_accountsDao != null) {
      return _accountsDao;
    } else {
      synchronized(this) {
        if(_accountsDao == null) {
          _accountsDao = new AccountsDao_Impl(this);
        }
        return _accountsDao;
      }
    }
  }

  @Override
  public AppSettingDao appSettingDao() {
    if (_appSettingDao != null) {
      return _appSettingDao;
    } else {
      synchronized(this) {
        if(_appSettingDao == null) {
          _appSettingDao = new AppSettingDao_Impl(this);
        }
        return _appSettingDao;
      }
    }
  }

  @Override
  public AttachmentDao attachmentDao() {
    if (_attachmentDao != null) {
      return _attachmentDao;
    } else {
      synchronized(this) {
        if(_attachmentDao == null) {
          _attachmentDao = new AttachmentDao_Impl(this);
        }
        return _attachmentDao;
      }
    }
  }

  @Override
  public BankCashTransferEntityDao bankCashTransferDao() {
    if (_bankCashTransferDao != null) {
      return _bankCashTransferDao;
    } else {
      synchronized(this) {
        if(_bankCashTransferDao == null) {
          _bankCashTransferDao = new BankCashTransferEntityDao_Impl(this);
        }
        return _bankCashTransferDao;
      }
    }
  }

  @Override
  public CapitalTransactionDao capitalTransactionDao() {
    if (_capitalTransactionDao != null) {
      return _capitalTransactionDao;
    } else {
      synchronized(this) {
        if(_capitalTransactionDao == null) {
          _capitalTransactionDao = new CapitalTransactionDao_Impl(this);
        }
        return _capitalTransactionDao;
      }
    }
  }

  @Override
  public ClientsDao clientsDao() {
    if (_clientsDao != null) {
      return _clientsDao;
    } else {
      synchronized(this) {
        if(_clientsDao == null) {
          _clientsDao = new ClientsDao_Impl(this);
        }
        return _clientsDao;
      }
    }
  }

  @Override
  public DeleteRecordDao deletedRecordDao() {
    if (_deletedRecordDao != null) {
      return _deletedRecordDao;
    } else {
      synchronized(this) {
        if(_deletedRecordDao == null) {
          _deletedRecordDao = new DeleteRecordDao_Impl(this);
        }
        return _deletedRecordDao;
      }
    }
  }

  @Override
  public DiscountDao discountDao() {
    if (_discountDao != null) {
      return _discountDao;
    } else {
      synchronized(this) {
        if(_discountDao == null) {
          _discountDao = new DiscountDao_Impl(this);
        }
        return _discountDao;
      }
    }
  }

  @Override
  public EmailTemplateDao emailTemplateDao() {
    if (_emailTemplateDao != null) {
      return _emailTemplateDao;
    } else {
      synchronized(this) {
        if(_emailTemplateDao == null) {
          _emailTemplateDao = new EmailTemplateDao_Impl(this);
        }
        return _emailTemplateDao;
      }
    }
  }

  @Override
  public EstimateDao estimateDao() {
    if (_estimateDao != null) {
      return _estimateDao;
    } else {
      synchronized(this) {
        if(_estimateDao == null) {
          _estimateDao = new EstimateDao_Impl(this);
        }
        return _estimateDao;
      }
    }
  }

  @Override
  public ExpenseDetailEntryDao expenseDetailEntryDao() {
    if (_expenseDetailEntryDao != null) {
      return _expenseDetailEntryDao;
    } else {
      synchronized(this) {
        if(_expenseDetailEntryDao == null) {
          _expenseDetailEntryDao = new ExpenseDetailEntryDao_Impl(this);
        }
        return _expenseDetailEntryDao;
      }
    }
  }

  @Override
  public ExpensesDao expensesDao() {
    if (_expensesDao != null) {
      return _expensesDao;
    } else {
      synchronized(this) {
        if(_expensesDao == null) {
          _expensesDao = new ExpensesDao_Impl(this);
        }
        return _expensesDao;
      }
    }
  }

  @Override
  public FinancialYearDao financialYearDao() {
    if (_financialYearDao != null) {
      return _financialYearDao;
    } else {
      synchronized(this) {
        if(_financialYearDao == null) {
          _financialYearDao = new FinancialYearDao_Impl(this);
        }
        return _financialYearDao;
      }
    }
  }

  @Override
  public InventoryDao inventoryDao() {
    if (_inventoryDao != null) {
      return _inventoryDao;
    } else {
      synchronized(this) {
        if(_inventoryDao == null) {
          _inventoryDao = new InventoryDao_Impl(this);
        }
        return _inventoryDao;
      }
    }
  }

  @Override
  public JournalDao journalDao() {
    if (_journalDao != null) {
      return _journalDao;
    } else {
      synchronized(this) {
        if(_journalDao == null) {
          _journalDao = new JournalDao_Impl(this);
        }
        return _journalDao;
      }
    }
  }

  @Override
  public LedgerDao ledgerDao() {
    if (_ledgerDao != null) {
      return _ledgerDao;
    } else {
      synchronized(this) {
        if(_ledgerDao == null) {
          _ledgerDao = new LedgerDao_Impl(this);
        }
        return _ledgerDao;
      }
    }
  }

  @Override
  public LedgerEntryDao ledgerEntryDao() {
    if (_ledgerEntryDao != null) {
      return _ledgerEntryDao;
    } else {
      synchronized(this) {
        if(_ledgerEntryDao == null) {
          _ledgerEntryDao = new LedgerEntryDao_Impl(this);
        }
        return _ledgerEntryDao;
      }
    }
  }

  @Override
  public LinkWithPaymentDao linkWithPaymentDao() {
    if (_linkWithPaymentDao != null) {
      return _linkWithPaymentDao;
    } else {
      synchronized(this) {
        if(_linkWithPaymentDao == null) {
          _linkWithPaymentDao = new LinkWithPaymentDao_Impl(this);
        }
        return _linkWithPaymentDao;
      }
    }
  }

  @Override
  public MenuDao reportFavDao() {
    if (_reportFavDao != null) {
      return _reportFavDao;
    } else {
      synchronized(this) {
        if(_reportFavDao == null) {
          _reportFavDao = new MenuDao_Impl(this);
        }
        return _reportFavDao;
      }
    }
  }

  @Override
  public OpeningBalanceDao openingBalanceDao() {
    if (_openingBalanceDao != null) {
      return _openingBalanceDao;
    } else {
      synchronized(this) {
        if(_openingBalanceDao == null) {
          _openingBalanceDao = new OpeningBalanceDao_Impl(this);
        }
        return _openingBalanceDao;
      }
    }
  }

  @Override
  public OrganizationDao organizationDao() {
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      synchronized(this) {
        if(_organizationDao == null) {
          _organizationDao = new OrganizationDao_Impl(this);
        }
        return _organizationDao;
      }
    }
  }

  @Override
  public NameDao nameDao() {
    if (_nameDao != null) {
      return _nameDao;
    } else {
      synchronized(this) {
        if(_nameDao == null) {
          _nameDao = new NameDao_Impl(this);
        }
        return _nameDao;
      }
    }
  }

  @Override
  public DashboardDao dashboardDao() {
    if (_dashboardDao != null) {
      return _dashboardDao;
    } else {
      synchronized(this) {
        if(_dashboardDao == null) {
          _dashboardDao = new DashboardDao_Impl(this);
        }
        return _dashboardDao;
      }
    }
  }

  @Override
  public OtherChargeDao otherChargeDao() {
    if (_otherChargeDao != null) {
      return _otherChargeDao;
    } else {
      synchronized(this) {
        if(_otherChargeDao == null) {
          _otherChargeDao = new OtherChargeDao_Impl(this);
        }
        return _otherChargeDao;
      }
    }
  }

  @Override
  public PaymentDao paymentDao() {
    if (_paymentDao != null) {
      return _paymentDao;
    } else {
      synchronized(this) {
        if(_paymentDao == null) {
          _paymentDao = new PaymentDao_Impl(this);
        }
        return _paymentDao;
      }
    }
  }

  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  @Override
  public PurchaseDao purchaseDao() {
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDao_Impl(this);
        }
        return _purchaseDao;
      }
    }
  }

  @Override
  public PurchaseOrderDao purchaseOrderDao() {
    if (_purchaseOrderDao != null) {
      return _purchaseOrderDao;
    } else {
      synchronized(this) {
        if(_purchaseOrderDao == null) {
          _purchaseOrderDao = new PurchaseOrderDao_Impl(this);
        }
        return _purchaseOrderDao;
      }
    }
  }

  @Override
  public PurchaseProductDao purchaseProductDao() {
    if (_purchaseProductDao != null) {
      return _purchaseProductDao;
    } else {
      synchronized(this) {
        if(_purchaseProductDao == null) {
          _purchaseProductDao = new PurchaseProductDao_Impl(this);
        }
        return _purchaseProductDao;
      }
    }
  }

  @Override
  public PurchaseReturnDao purchaseReturnDao() {
    if (_purchaseReturnDao != null) {
      return _purchaseReturnDao;
    } else {
      synchronized(this) {
        if(_purchaseReturnDao == null) {
          _purchaseReturnDao = new PurchaseReturnDao_Impl(this);
        }
        return _purchaseReturnDao;
      }
    }
  }

  @Override
  public ReconciliationDao reconciliationDao() {
    if (_reconciliationDao != null) {
      return _reconciliationDao;
    } else {
      synchronized(this) {
        if(_reconciliationDao == null) {
          _reconciliationDao = new ReconciliationDao_Impl(this);
        }
        return _reconciliationDao;
      }
    }
  }

  @Override
  public RoundOffDao roundOffDao() {
    if (_roundOffDao != null) {
      return _roundOffDao;
    } else {
      synchronized(this) {
        if(_roundOffDao == null) {
          _roundOffDao = new RoundOffDao_Impl(this);
        }
        return _roundOffDao;
      }
    }
  }

  @Override
  public SaleOrderDao getSaleOrderDao() {
    if (_getSaleOrderDao != null) {
      return _getSaleOrderDao;
    } else {
      synchronized(this) {
        if(_getSaleOrderDao == null) {
          _getSaleOrderDao = new SaleOrderDao_Impl(this);
        }
        return _getSaleOrderDao;
      }
    }
  }

  @Override
  public SaleProductDao saleProductDao() {
    if (_saleProductDao != null) {
      return _saleProductDao;
    } else {
      synchronized(this) {
        if(_saleProductDao == null) {
          _saleProductDao = new SaleProductDao_Impl(this);
        }
        return _saleProductDao;
      }
    }
  }

  @Override
  public SalesDao salesDao() {
    if (_salesDao != null) {
      return _salesDao;
    } else {
      synchronized(this) {
        if(_salesDao == null) {
          _salesDao = new SalesDao_Impl(this);
        }
        return _salesDao;
      }
    }
  }

  @Override
  public SalesDiscountDao saleDiscountDao() {
    if (_saleDiscountDao != null) {
      return _saleDiscountDao;
    } else {
      synchronized(this) {
        if(_saleDiscountDao == null) {
          _saleDiscountDao = new SalesDiscountDao_Impl(this);
        }
        return _saleDiscountDao;
      }
    }
  }

  @Override
  public SalesReturnDao salesReturnDao() {
    if (_salesReturnDao != null) {
      return _salesReturnDao;
    } else {
      synchronized(this) {
        if(_salesReturnDao == null) {
          _salesReturnDao = new SalesReturnDao_Impl(this);
        }
        return _salesReturnDao;
      }
    }
  }

  @Override
  public SalesTaxDao saleTaxDao() {
    if (_saleTaxDao != null) {
      return _saleTaxDao;
    } else {
      synchronized(this) {
        if(_saleTaxDao == null) {
          _saleTaxDao = new SalesTaxDao_Impl(this);
        }
        return _saleTaxDao;
      }
    }
  }

  @Override
  public SyncAppSettingDao syncAppSettingsDao() {
    if (_syncAppSettingsDao != null) {
      return _syncAppSettingsDao;
    } else {
      synchronized(this) {
        if(_syncAppSettingsDao == null) {
          _syncAppSettingsDao = new SyncAppSettingDao_Impl(this);
        }
        return _syncAppSettingsDao;
      }
    }
  }

  @Override
  public SyncCountDao syncCountDao() {
    if (_syncCountDao != null) {
      return _syncCountDao;
    } else {
      synchronized(this) {
        if(_syncCountDao == null) {
          _syncCountDao = new SyncCountDao_Impl(this);
        }
        return _syncCountDao;
      }
    }
  }

  @Override
  public TaxAccountDao taxAccountDao() {
    if (_taxAccountDao != null) {
      return _taxAccountDao;
    } else {
      synchronized(this) {
        if(_taxAccountDao == null) {
          _taxAccountDao = new TaxAccountDao_Impl(this);
        }
        return _taxAccountDao;
      }
    }
  }

  @Override
  public TaxDao taxDao() {
    if (_taxDao != null) {
      return _taxDao;
    } else {
      synchronized(this) {
        if(_taxDao == null) {
          _taxDao = new TaxDao_Impl(this);
        }
        return _taxDao;
      }
    }
  }

  @Override
  public TaxTransactionDao taxTransactionDao() {
    if (_taxTransactionDao != null) {
      return _taxTransactionDao;
    } else {
      synchronized(this) {
        if(_taxTransactionDao == null) {
          _taxTransactionDao = new TaxTransactionDao_Impl(this);
        }
        return _taxTransactionDao;
      }
    }
  }

  @Override
  public TermsAndConditionDao termsAndConditionDao() {
    if (_termsAndConditionDao != null) {
      return _termsAndConditionDao;
    } else {
      synchronized(this) {
        if(_termsAndConditionDao == null) {
          _termsAndConditionDao = new TermsAndConditionDao_Impl(this);
        }
        return _termsAndConditionDao;
      }
    }
  }

  @Override
  public WriteOffDao writeOffDao() {
    if (_writeOffDao != null) {
      return _writeOffDao;
    } else {
      synchronized(this) {
        if(_writeOffDao == null) {
          _writeOffDao = new WriteOffDao_Impl(this);
        }
        return _writeOffDao;
      }
    }
  }

  @Override
  public EcommSettingsDao ecommSettingsDao() {
    if (_ecommSettingsDao != null) {
      return _ecommSettingsDao;
    } else {
      synchronized(this) {
        if(_ecommSettingsDao == null) {
          _ecommSettingsDao = new EcommSettingsDaoImpl(this);
        }
        return _ecommSettingsDao;
      }
    }
  }

  @Override
  public OnlineStoreProductDao onlineStoreProductDao() {
    if (_onlineStoreProductDao != null) {
      return _onlineStoreProductDao;
    } else {
      synchronized(this) {
        if(_onlineStoreProductDao == null) {
          _onlineStoreProductDao = new OnlineStoreProductDaoImpl(this);
        }
        return _onlineStoreProductDao;
      }
    }
  }

  @Override
  public OnlineStoreSaleOrderDao onlineStoreSaleOrderDao() {
    if (_onlineStoreSaleOrderDao != null) {
      return _onlineStoreSaleOrderDao;
    } else {
      synchronized(this) {
        if(_onlineStoreSaleOrderDao == null) {
          _onlineStoreSaleOrderDao = new OnlineStoreSaleOrderDaoImpl(this);
        }
        return _onlineStoreSaleOrderDao;
      }
    }
  }

  @Override
  public ProductAverageDao productAverageDao() {
    if (_productAverageDao != null) {
      return _productAverageDao;
    } else {
      synchronized(this) {
        if(_productAverageDao == null) {
          _productAverageDao = new ProductAverageDaoImpl(this);
        }
        return _productAverageDao;
      }
    }
  }

  @Override
  public ProductCategoryDao productCategoryDao() {
    if (_productCategoryDao != null) {
      return _productCategoryDao;
    } else {
      synchronized(this) {
        if(_productCategoryDao == null) {
          _productCategoryDao = new ProductCategoryDao_Impl(this);
        }
        return _productCategoryDao;
      }
    }
  }

  @Override
  public ReceiptDao receiptDao() {
    if (_receiptDao != null) {
      return _receiptDao;
    } else {
      synchronized(this) {
        if(_receiptDao == null) {
          _receiptDao = new ReceiptDaoImpl(this);
        }
        return _receiptDao;
      }
    }
  }

  @Override
  public SharedPrefDataDao sharedPrefDataDao() {
    if (_sharedPrefDataDao != null) {
      return _sharedPrefDataDao;
    } else {
      synchronized(this) {
        if(_sharedPrefDataDao == null) {
          _sharedPrefDataDao = new SharedPrefDataDaoImpl(this);
        }
        return _sharedPrefDataDao;
      }
    }
  }

  @Override
  public SyncRejectedDao syncRejectedDao() {
    if (_syncRejectedDao != null) {
      return _syncRejectedDao;
    } else {
      synchronized(this) {
        if(_syncRejectedDao == null) {
          _syncRejectedDao = new SyncRejectedDaoImpl(this);
        }
        return _syncRejectedDao;
      }
    }
  }

  @Override
  public InventoryDetailsDao inventoryDetailsDao() {
    if (_inventoryDetailsDao != null) {
      return _inventoryDetailsDao;
    } else {
      synchronized(this) {
        if(_inventoryDetailsDao == null) {
          _inventoryDetailsDao = new InventoryDetailsDao_Impl(this);
        }
        return _inventoryDetailsDao;
      }
    }
  }

  @Override
  public InventoryViewDao inventoryViewDao() {
    if (_inventoryViewDao != null) {
      return _inventoryViewDao;
    } else {
      synchronized(this) {
        if(_inventoryViewDao == null) {
          _inventoryViewDao = new InventoryDaoImpl(this);
        }
        return _inventoryViewDao;
      }
    }
  }

  @Override
  public BalanceSheetCategoryDao balanceSheetCategoryDao() {
    if (_balanceSheetCategoryDao != null) {
      return _balanceSheetCategoryDao;
    } else {
      synchronized(this) {
        if(_balanceSheetCategoryDao == null) {
          _balanceSheetCategoryDao = new BalanceSheetCategoryDao_Impl(this);
        }
        return _balanceSheetCategoryDao;
      }
    }
  }

  @Override
  public ExpenseReportDao expenseReportDao() {
    if (_expenseReportDao != null) {
      return _expenseReportDao;
    } else {
      synchronized(this) {
        if(_expenseReportDao == null) {
          _expenseReportDao = new ExpenseReportDao_Impl(this);
        }
        return _expenseReportDao;
      }
    }
  }

  @Override
  public ProfitLossDao profitLossDao() {
    if (_profitLossDao != null) {
      return _profitLossDao;
    } else {
      synchronized(this) {
        if(_profitLossDao == null) {
          _profitLossDao = new ProfitLossDao_Impl(this);
        }
        return _profitLossDao;
      }
    }
  }

  @Override
  public RawQueryDao rawQueryDao() {
    if (_rawQueryDao != null) {
      return _rawQueryDao;
    } else {
      synchronized(this) {
        if(_rawQueryDao == null) {
          _rawQueryDao = new RawQueryDao_Impl(this);
        }
        return _rawQueryDao;
      }
    }
  }
}
