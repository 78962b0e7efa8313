package app.database.dao;

import X.r_2;
import X.u_2;

import a0.a_2;
import a0.b_2;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

/**
 * This reads a purchase and all its related rows into a single PurchaseAllData.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public final class PurchaseDaoImpl implements PurchaseDao {
    private final r_2 __db;

    // This loads one purchase together with its client, account, products, taxes, other charges,
    // ledger and ledger entries, payment and return links, discount, round-off and attachments. It
    // returns null when no row matches both the key and orgId.
    @Override
    public PurchaseAllData getPurchaseDetail(final String purchaseUniqueKey, final long orgId) {
        final String _sql = "SELECT * FROM PurchaseEntity WHERE uniqueKeyPurchase =? AND orgId =?";
        // The 2 here is the number of ? placeholders in _sql. Index 1 is the purchase key and
        // index 2 is orgId, in that order. Adding a condition means changing the count and the
        // indices together.
        final u_2 _statement = u_2.d(_sql, 2);
        int _argIndex = 1;
        // A null purchase key goes to g0 instead of l, so l is never called with null.
        if (purchaseUniqueKey == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.l(_argIndex, purchaseUniqueKey);
        }
        _argIndex = 2;
        _statement.A(_argIndex, orgId);
        // d() and e() run before the outer try, so j() is called only after both have returned.
        __db.d();
        __db.e();
        try {
            final Cursor _cursor = b_2.b(__db, _statement, true, null);
            try {
                final int _cursorIndexOfPurchaseId = a_2.e(_cursor, "purchaseId");
                final int _cursorIndexOfPurchaseNo = a_2.e(_cursor, "purchaseNo");
                final int _cursorIndexOfUniqueKeyPurchase = a_2.e(_cursor, "uniqueKeyPurchase");
                final int _cursorIndexOfUniqueKeyFKAccount = a_2.e(_cursor, "uniqueKeyFKAccount");
                final int _cursorIndexOfUniqueKeyFKLedger = a_2.e(_cursor, "uniqueKeyFKLedger");
                // This lookup string is spelled the same as setUnqiueKeyFKClient below, and it
                // must be the stored column name exactly as written. Keep both spellings unchanged
                // together.
                final int _cursorIndexOfUnqiueKeyFKClient = a_2.e(_cursor, "unqiueKeyFKClient");
                final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = a_2.e(_cursor, "uniqueKeyTransactionFKAccountKey");
                final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
                final int _cursorIndexOfAmount = a_2.e(_cursor, "amount");
                final int _cursorIndexOfBalance = a_2.e(_cursor, "balance");
                final int _cursorIndexOfProductAmount = a_2.e(_cursor, "productAmount");
                final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
                final int _cursorIndexOfEnable = a_2.e(_cursor, "enable");
                final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
                final int _cursorIndexOfDeviceCreateDate = a_2.e(_cursor, "deviceCreateDate");
                final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
                final int _cursorIndexOfInvoiceGenerated = a_2.e(_cursor, "invoiceGenerated");
                final int _cursorIndexOfTaxOnFlag = a_2.e(_cursor, "taxOnFlag");
                final int _cursorIndexOfDiscountOnFlag = a_2.e(_cursor, "discountOnFlag");
                final int _cursorIndexOfTaxType = a_2.e(_cursor, "taxType");
                final int _cursorIndexOfNotes = a_2.e(_cursor, "notes");
                final int _cursorIndexOfRefNo = a_2.e(_cursor, "refNo");
                final int _cursorIndexOfHeaderInvoice = a_2.e(_cursor, "headerInvoice");
                final int _cursorIndexOfFooterInvoice = a_2.e(_cursor, "footerInvoice");
                final int _cursorIndexOfTermAndCondition = a_2.e(_cursor, "termAndCondition");
                final int _cursorIndexOfUserCustomFields = a_2.e(_cursor, "userCustomFields");
                final int _cursorIndexOfDueDate = a_2.e(_cursor, "dueDate");
                final int _cursorIndexOfDueDateFlag = a_2.e(_cursor, "dueDateFlag");
                // There is one map per relation, keyed by the column that links it. Single-valued
                // relations start with a null value per key and list-valued ones with an empty
                // list. The fetch calls below receive these maps, and the second pass reads the
                // results back out of them.
                ArrayMap<String, ClientEntity> _collectionPurchaseCustomer = new ArrayMap<String, ClientEntity>();
                ArrayMap<String, AccountsEntity> _collectionPurchaseAccounts = new ArrayMap<String, AccountsEntity>();
                ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProducts = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
                ArrayMap<String, ArrayList<TaxEntity>> _collectionPurchaseTax = new ArrayMap<String, ArrayList<TaxEntity>>();
                ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionPurchaseOtherCharges = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
                ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
                ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
                ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPayment = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPurchaseReturns = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                ArrayMap<String, DiscountEntity> _collectionDiscount = new ArrayMap<String, DiscountEntity>();
                ArrayMap<String, RoundOffEntity> _collectionPurchaseRoundOff = new ArrayMap<String, RoundOffEntity>();
                ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
                // First pass: collect the keys of all related rows so they can be loaded in bulk.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                    }
                    // Null keys never enter a map. With the lookups below, this means a row whose
                    // client key is null gets a null client, never a map value.
                    if (_tmpKey != null) {
                        _collectionPurchaseCustomer.put(_tmpKey, null);
                    }
                    final String _tmpKey_1;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                        _tmpKey_1 = null;
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                    }
                    if (_tmpKey_1 != null) {
                        // Accounts are keyed by uniqueKeyTransactionFKAccountKey, not by
                        // uniqueKeyFKAccount. uniqueKeyFKAccount is only copied into the entity
                        // and is never used here to look up a related row.
                        _collectionPurchaseAccounts.put(_tmpKey_1, null);
                    }
                    final String _tmpKey_2;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_2 != null) {
                        // The containsKey check keeps one list per key. Rows that share a purchase
                        // key therefore share one list instead of each replacing it with a new
                        // one.
                        if (!_collectionPurchaseProducts.containsKey(_tmpKey_2)) {
                            _collectionPurchaseProducts.put(_tmpKey_2, new ArrayList<PurchaseProductEntity>());
                        }
                    }
                    final String _tmpKey_3;
                    // The purchase key column is read again for each purchase-keyed map. For one
                    // row, all seven of those maps therefore get the same key.
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_3 = null;
                    } else {
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_3 != null) {
                        if (!_collectionPurchaseTax.containsKey(_tmpKey_3)) {
                            _collectionPurchaseTax.put(_tmpKey_3, new ArrayList<TaxEntity>());
                        }
                    }
                    final String _tmpKey_4;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_4 != null) {
                        if (!_collectionPurchaseOtherCharges.containsKey(_tmpKey_4)) {
                            _collectionPurchaseOtherCharges.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
                        }
                    }
                    final String _tmpKey_5;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_5 = null;
                    } else {
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_5 != null) {
                        // The ledger and its entries are keyed by uniqueKeyFKLedger. Products,
                        // taxes, other charges, payment links, return links, discount, round-off
                        // and attachments are keyed by uniqueKeyPurchase. So a purchase with a
                        // null ledger key gets a null ledger and an empty entry list, even when
                        // its purchase key is set.
                        _collectionLedger.put(_tmpKey_5, null);
                    }
                    final String _tmpKey_6;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_6 = null;
                    } else {
                        _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_6 != null) {
                        if (!_collectionLedgerEntry.containsKey(_tmpKey_6)) {
                            _collectionLedgerEntry.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
                        }
                    }
                    final String _tmpKey_7;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_7 = null;
                    } else {
                        _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_7 != null) {
                        if (!_collectionLinkWithPayment.containsKey(_tmpKey_7)) {
                            _collectionLinkWithPayment.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
                        }
                    }
                    final String _tmpKey_8;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_8 = null;
                    } else {
                        _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_8 != null) {
                        if (!_collectionLinkWithPurchaseReturns.containsKey(_tmpKey_8)) {
                            _collectionLinkWithPurchaseReturns.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
                        }
                    }
                    final String _tmpKey_9;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_9 != null) {
                        _collectionDiscount.put(_tmpKey_9, null);
                    }
                    final String _tmpKey_10;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_10 = null;
                    } else {
                        _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_10 != null) {
                        _collectionPurchaseRoundOff.put(_tmpKey_10, null);
                    }
                    final String _tmpKey_11;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_11 = null;
                    } else {
                        _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_11 != null) {
                        if (!_collectionPurchaseAttachment.containsKey(_tmpKey_11)) {
                            _collectionPurchaseAttachment.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
                        }
                    }
                }
                // This rewinds the cursor after the key-collecting loop. moveToFirst below then
                // puts it back on row 0.
                _cursor.moveToPosition(-1);
                // The second pass below reads every one of these maps, so these calls must stay
                // between the key-collecting loop and moveToFirst. If any call moves after the
                // result is built, the matching field stays a null placeholder or an empty list.
                __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionPurchaseCustomer);
                __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionPurchaseAccounts);
                __fetchRelationshipArrayListPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(_collectionPurchaseProducts);
                __fetchRelationshipArrayListTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionPurchaseTax);
                __fetchRelationshipArrayListOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionPurchaseOtherCharges);
                __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedger);
                __fetchRelationshipArrayListLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntry);
                __fetchRelationshipArrayListLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPayment);
                __fetchRelationshipArrayListLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_collectionLinkWithPurchaseReturns);
                __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscount);
                __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionPurchaseRoundOff);
                __fetchRelationshipArrayListAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionPurchaseAttachment);
                final PurchaseAllData _result;
                // Only the first row becomes the result, and any further matching rows are
                // ignored. With no matching row the method returns null, not an empty
                // PurchaseAllData.
                if (_cursor.moveToFirst()) {
                    final PurchaseEntity _tmpPurchaseEntity;
                    // The embedded purchase is null only when every one of its columns is null.
                    if (!(_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag))) {
                        _tmpPurchaseEntity = new PurchaseEntity();
                        _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
                        final String _tmpPurchaseNo;
                        if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
                            _tmpPurchaseNo = null;
                        } else {
                            _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
                        }
                        _tmpPurchaseEntity.setPurchaseNo(_tmpPurchaseNo);
                        final String _tmpUniqueKeyPurchase;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                            _tmpUniqueKeyPurchase = null;
                        } else {
                            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        }
                        _tmpPurchaseEntity.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                        final String _tmpUniqueKeyFKAccount;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                            _tmpUniqueKeyFKAccount = null;
                        } else {
                            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                        }
                        _tmpPurchaseEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                        final String _tmpUniqueKeyFKLedger;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                            _tmpUniqueKeyFKLedger = null;
                        } else {
                            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                        }
                        _tmpPurchaseEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                        final String _tmpUnqiueKeyFKClient;
                        if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                            _tmpUnqiueKeyFKClient = null;
                        } else {
                            _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                        }
                        _tmpPurchaseEntity.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
                        final String _tmpUniqueKeyTransactionFKAccountKey;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                            _tmpUniqueKeyTransactionFKAccountKey = null;
                        } else {
                            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                        }
                        _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                        }
                        // Each date column goes through its own converter: DateConverter,
                        // DeviceDateConverter, ServerDateConverter and DueDateConverter. The
                        // stored text of a column is parsed by the converter paired with it here,
                        // so keep each column with its own converter.
                        _tmpPurchaseEntity.setCreateDate(DateConverter.toDate(_tmp));
                        _tmpPurchaseEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                        _tmpPurchaseEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
                        _tmpPurchaseEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
                        _tmpPurchaseEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                        _tmpPurchaseEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                        _tmpPurchaseEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                        }
                        _tmpPurchaseEntity.setDeviceCreateDate(DeviceDateConverter.toDate(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        _tmpPurchaseEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                        // invoiceGenerated is stored as an integer, and any non-zero value reads
                        // as true: 1 gives true, 0 gives false. The other flag columns (enable,
                        // pushFlag, taxOnFlag, discountOnFlag, dueDateFlag) keep their raw int
                        // values.
                        _tmpPurchaseEntity.setInvoiceGenerated(_tmp_3 != 0);
                        _tmpPurchaseEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
                        _tmpPurchaseEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
                        _tmpPurchaseEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        _tmpPurchaseEntity.setNotes(_tmpNotes);
                        final String _tmpRefNo;
                        if (_cursor.isNull(_cursorIndexOfRefNo)) {
                            _tmpRefNo = null;
                        } else {
                            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
                        }
                        _tmpPurchaseEntity.setRefNo(_tmpRefNo);
                        final String _tmpHeaderInvoice;
                        if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                            _tmpHeaderInvoice = null;
                        } else {
                            _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
                        }
                        _tmpPurchaseEntity.setHeaderInvoice(_tmpHeaderInvoice);
                        final String _tmpFooterInvoice;
                        if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                            _tmpFooterInvoice = null;
                        } else {
                            _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
                        }
                        _tmpPurchaseEntity.setFooterInvoice(_tmpFooterInvoice);
                        final String _tmpTermAndCondition;
                        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                            _tmpTermAndCondition = null;
                        } else {
                            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                        }
                        _tmpPurchaseEntity.setTermAndCondition(_tmpTermAndCondition);
                        final String _tmpUserCustomFields;
                        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                            _tmpUserCustomFields = null;
                        } else {
                            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                        }
                        _tmpPurchaseEntity.setUserCustomFields(_tmpUserCustomFields);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDueDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
                        }
                        _tmpPurchaseEntity.setDueDate(DueDateConverter.toDate(_tmp_4));
                        _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
                    } else {
                        _tmpPurchaseEntity = null;
                    }
                    // Relation keys are read again from the cursor, not from _tmpPurchaseEntity,
                    // so they are resolved even when the entity is null. In that all-null case
                    // every key is null, which gives null single relations and empty lists.
                    final ClientEntity _tmpClientEntity;
                    final String _tmpKey_12;
                    if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                        _tmpKey_12 = null;
                    } else {
                        _tmpKey_12 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                    }
                    if (_tmpKey_12 != null) {
                        // For single-valued relations the first pass stored null as a placeholder.
                        // The value here stays null unless the fetch call above put something else
                        // under this key.
                        _tmpClientEntity = _collectionPurchaseCustomer.get(_tmpKey_12);
                    } else {
                        _tmpClientEntity = null;
                    }
                    final AccountsEntity _tmpAccountsEntity;
                    final String _tmpKey_13;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                        _tmpKey_13 = null;
                    } else {
                        _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                    }
                    if (_tmpKey_13 != null) {
                        _tmpAccountsEntity = _collectionPurchaseAccounts.get(_tmpKey_13);
                    } else {
                        _tmpAccountsEntity = null;
                    }
                    final ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection;
                    final String _tmpKey_14;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_14 = null;
                    } else {
                        _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_14 != null) {
                        // The first pass added a list for every non-null purchase key, so this
                        // lookup finds the list handed to the fetch calls. A null key falls back
                        // to a new empty list, so this field is never null on that path.
                        _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProducts.get(_tmpKey_14);
                    } else {
                        // A new list is created here only when the purchase key is null, so it
                        // holds no rows.
                        _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
                    }
                    final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
                    final String _tmpKey_15;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_15 = null;
                    } else {
                        _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_15 != null) {
                        _tmpTaxEntitiesCollection = _collectionPurchaseTax.get(_tmpKey_15);
                    } else {
                        _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
                    }
                    final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
                    final String _tmpKey_16;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_16 = null;
                    } else {
                        _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_16 != null) {
                        _tmpOtherChargeEntitiesCollection = _collectionPurchaseOtherCharges.get(_tmpKey_16);
                    } else {
                        _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
                    }
                    final LedgerEntity _tmpLedgerEntity;
                    final String _tmpKey_17;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_17 = null;
                    } else {
                        _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_17 != null) {
                        _tmpLedgerEntity = _collectionLedger.get(_tmpKey_17);
                    } else {
                        _tmpLedgerEntity = null;
                    }
                    final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntitiesCollection;
                    final String _tmpKey_18;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_18 = null;
                    } else {
                        _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_18 != null) {
                        _tmpLedgerEntryEntitiesCollection = _collectionLedgerEntry.get(_tmpKey_18);
                    } else {
                        _tmpLedgerEntryEntitiesCollection = new ArrayList<LedgerEntryEntity>();
                    }
                    final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
                    final String _tmpKey_19;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_19 = null;
                    } else {
                        _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_19 != null) {
                        _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPayment.get(_tmpKey_19);
                    } else {
                        _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPurchaseReturnEntitiesCollection;
                    final String _tmpKey_20;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_20 = null;
                    } else {
                        _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_20 != null) {
                        // Purchase-return links use the same entity type as payment links but have
                        // their own map and their own fetch call (the _1 variant). Swapping the
                        // two maps would swap what the two fields hold.
                        _tmpLinkWithPurchaseReturnEntitiesCollection = _collectionLinkWithPurchaseReturns.get(_tmpKey_20);
                    } else {
                        _tmpLinkWithPurchaseReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final DiscountEntity _tmpDiscountEntity;
                    final String _tmpKey_21;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_21 = null;
                    } else {
                        _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_21 != null) {
                        _tmpDiscountEntity = _collectionDiscount.get(_tmpKey_21);
                    } else {
                        _tmpDiscountEntity = null;
                    }
                    final RoundOffEntity _tmpRoundOffEntity;
                    final String _tmpKey_22;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_22 = null;
                    } else {
                        _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_22 != null) {
                        _tmpRoundOffEntity = _collectionPurchaseRoundOff.get(_tmpKey_22);
                    } else {
                        _tmpRoundOffEntity = null;
                    }
                    final ArrayList<AttachmentEntity> _tmpPurchaseAttachmentCollection;
                    final String _tmpKey_23;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_23 = null;
                    } else {
                        _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_23 != null) {
                        _tmpPurchaseAttachmentCollection = _collectionPurchaseAttachment.get(_tmpKey_23);
                    } else {
                        _tmpPurchaseAttachmentCollection = new ArrayList<AttachmentEntity>();
                    }
                    _result = new PurchaseAllData();
                    _result.setPurchaseEntity(_tmpPurchaseEntity);
                    _result.setClientEntity(_tmpClientEntity);
                    _result.setPurchaseAccountsEntity(_tmpAccountsEntity);
                    _result.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
                    _result.setTaxEntities(_tmpTaxEntitiesCollection);
                    _result.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
                    _result.setLedgerEntity(_tmpLedgerEntity);
                    _result.setLedgerEntryEntity(_tmpLedgerEntryEntitiesCollection);
                    _result.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
                    _result.setLinkWithPurchaseReturnEntities(_tmpLinkWithPurchaseReturnEntitiesCollection);
                    _result.setDiscountEntity(_tmpDiscountEntity);
                    _result.setRoundOffEntity(_tmpRoundOffEntity);
                    // Attachments are assigned through the field directly, while every other part
                    // of the result goes through a setter.
                    _result.purchaseAttachmentList = _tmpPurchaseAttachmentCollection;
                } else {
                    _result = null;
                }
                // This line is reached only after the result is fully built. If any step above
                // throws, F() is skipped, while j() in the outer finally still runs.
                __db.F();
                return _result;
            } finally {
                // The inner finally closes the cursor and releases the statement on every path. It
                // runs before the outer finally calls j().
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.j();
        }
    }

}
