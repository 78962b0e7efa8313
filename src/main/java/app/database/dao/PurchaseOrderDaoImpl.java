/*
 * Reads and writes purchase orders and their child rows through Room. The constructor builds
 * adapters that bind entity fields to INSERT, UPDATE and DELETE statements, plus fixed shared
 * statements for flag changes and deletes. Queries returning PurchaseOrderAllData walk their
 * cursor twice. The first pass collects order and client keys into ArrayMaps, the load helpers
 * fill those maps with one IN query per child table (splitting key sets above 999 through the
 * fetch wrappers), and the second pass assembles each result from the filled maps. Every adapter,
 * helper and query shares the one RoomDatabase handle.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import app.database.converter.DateConverter;
import app.database.converter.DeviceDateConverter;
import app.database.converter.ServerDateConverter;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import android.database.Cursor;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.views.PurchaseOrderMappingView;
import java.util.ArrayList;
import java.util.Set;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.views.SaleOrderMappingView;
import r2.B_2;
import java.util.Collections;
import java.util.List;
import roomutil.DbUtil;
import java.util.Date;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import androidx.lifecycle.LiveData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import java.util.concurrent.Callable;
import app.database.converters.DueDateConverter;

// Sets up the database handle, the insert, delete and update adapters for the purchase order
// tables, and the prepared statements those tables use.
@SuppressWarnings("unchecked")
public final class PurchaseOrderDaoImpl implements PurchaseOrderDao {
  /**
   * The single database handle handed to the constructor. Every adapter and shared statement below
   * is created against it, and every query method and load helper runs its SQL on it, so all of
   * them read and write the same set of tables.
   */
  private final RoomDatabase __db;

  /**
   * Writes order headers with INSERT OR REPLACE, so a header whose key is already stored replaces
   * the old row instead of raising a constraint error. insertPurchaseOrder and
   * insertPurchaseOrderDetails both go through this adapter, which means saving an order a second
   * time overwrites its header in place.
   */
  private final EntityInsertionAdapter<PurchaseOrderEntity> __insertionAdapterOfPurchaseOrderEntity;

  /**
   * Replace-mode writer for order product lines. insertPurchaseOrderDetails uses it right after
   * the header, so a line list saved twice overwrites the stored lines that share a key instead of
   * failing.
   */
  private final EntityInsertionAdapter<PurchaseOrderProdEntity> __insertionAdapterOfPurchaseOrderProdEntity;

  /**
   * Replace-mode writer for tax rows. insertOrderTaxes passes it a whole list, and
   * insertPurchaseOrderDetails uses it for the taxes saved together with an order, so a tax row
   * with an existing key is overwritten.
   */
  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

  /**
   * Replace-mode writer for other-charge rows, called by insertPurchaseOrderDetails after the
   * header, the lines and the taxes have been written in the same transaction.
   */
  private final EntityInsertionAdapter<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity;

  /**
   * Writes the same product-line table as the adapter above but with INSERT OR ABORT: a key
   * collision raises a constraint error and the stored row stays untouched. The column list and
   * binding are identical; only the conflict clause tells the two apart.
   */
  private final EntityInsertionAdapter<PurchaseOrderProdEntity> __insertionAdapterOfPurchaseOrderProdEntity_1;

  /**
   * Abort-on-conflict twin of the replace-mode tax writer. Same twelve columns and the same
   * binding order, but a clashing key throws instead of replacing the existing tax row.
   */
  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity_1;

  /**
   * Abort-on-conflict twin of the replace-mode other-charge writer; a clashing key throws rather
   * than overwriting the stored charge.
   */
  private final EntityInsertionAdapter<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity_1;

  /**
   * Round-off writer built with INSERT OR ABORT. insertOrderRoundOff goes through it, so inserting
   * a round-off whose local_RoundOff_Id is already stored throws, and the surrounding transaction
   * then ends without being marked successful.
   */
  private final EntityInsertionAdapter<EstOrdRoundOffEntity> __insertionAdapterOfEstOrdRoundOffEntity;

  /**
   * Replace-mode writer for the rows that link purchase orders to purchases. Its key column is
   * text, so unlike the numeric-key adapters it binds the key exactly as given instead of wrapping
   * it in nullif.
   */
  private final EntityInsertionAdapter<PurchaseOrderPurchaseMapping> __insertionAdapterOfPurchaseOrderPurchaseMapping;

  /**
   * Replace-mode writer for discount rows, binding the percentage, the flat amount and the
   * computed discount as doubles in that order before the estimate key and the flags.
   */
  private final EntityInsertionAdapter<EstDiscEntity> __insertionAdapterOfEstDiscEntity;

  /**
   * The delete adapters match only on the numeric primary key of the entity they receive; every
   * other field of that entity is ignored, so an object that carries just the right id is enough
   * to remove its row.
   */
  private final EntityDeletionOrUpdateAdapter<PurchaseOrderEntity> __deletionAdapterOfPurchaseOrderEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity> __deletionAdapterOfPurchaseOrderProdEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;

  private final EntityDeletionOrUpdateAdapter<EstOtherChargeEntity> __deletionAdapterOfEstOtherChargeEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdRoundOffEntity> __deletionAdapterOfEstOrdRoundOffEntity;

  private final EntityDeletionOrUpdateAdapter<EstDiscEntity> __deletionAdapterOfEstDiscEntity;

  /**
   * The update adapters rewrite every column, the primary key included, and find the row by that
   * same key. Under UPDATE OR ABORT a change that breaks a uniqueness rule throws, while an id
   * that matches no row simply updates nothing.
   */
  private final EntityDeletionOrUpdateAdapter<PurchaseOrderEntity> __updateAdapterOfPurchaseOrderEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity> __updateAdapterOfPurchaseOrderProdEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __updateAdapterOfEstOrdTaxEntity;

  /**
   * Holds the statement that deletes mapping rows belonging to one purchase order id;
   * deletePurchaseOrderByNumber borrows it for each call and hands it back afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrdersByOrg;

  /**
   * Holds the statement that sets pushFlag to 3 on one order header and stamps a new
   * serverModifiedDate on it, the header being found by uniquePurchaseOrderId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrders;

  /**
   * Holds the statement that deletes every product line of one purchase order, matching the lines
   * through uniqueFKPurchaseOrder.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMappingById;

  /**
   * Holds the statement that sets pushFlag to 3 on one mapping row, found by uniquePOMappingId,
   * together with a new serverModifiedDate.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkPurchaseMappingsPushed;

  /**
   * Holds the statement that moves order headers stored with orgId 0 onto a caller-supplied org id
   * and sets their pushFlag to 2.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMappingsByOrg;

  /**
   * Holds the statement that empties the order header table; the child tables are not named in its
   * SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMappings;

  /**
   * Holds the statement that renames the product lines of one product key inside one org.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProd;

  /**
   * Creates each adapter and shared statement once, as an anonymous subclass that supplies only
   * its SQL text and, for adapters, a bind method. The objects live as long as this DAO and are
   * reused by every call, so changing a column means editing both the createQuery text and the
   * matching bind positions here.
   */
  public PurchaseOrderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseOrderEntity = new EntityInsertionAdapter<PurchaseOrderEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity still holding the default 0 is
        // inserted with a NULL key and SQLite picks the id. A non-zero id such as 57 is written as
        // given and, under OR REPLACE, overwrites whatever row already holds 57.
        return "INSERT OR REPLACE INTO `PurchaseOrderEntity` (`purchaseOrderId`,`purchaseOrderNumber`,`uniquePurchaseOrderId`,`uniqueFKClient`,`productAmount`,`amount`,`termAndCondition`,`taxOnFlag`,`discountOnFlag`,`taxType`,`createDate`,`orderStatus`,`enable`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`header`,`footer`,`notes`,`refNo`,`userCustomFields`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderEntity entity) {
        // Bind positions follow the column list in createQuery one to one: position 1 is
        // purchaseOrderId, 11 is createDate and 22 is userCustomFields. Adding a column means
        // adding it to the SQL and shifting every later position here and in the update adapter
        // further down.
        stmt.bindLong(1, entity.getPurchaseOrderId());
        // Absent text fields are bound through bindNull so the column stores SQL NULL; every
        // reader tests isNull before calling getString, so a null field written here comes back as
        // null.
        if (entity.getPurchaseOrderNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getPurchaseOrderNumber());
        }
        if (entity.getUniquePurchaseOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniquePurchaseOrderId());
        }
        if (entity.getUniqueFKClient() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getUniqueFKClient());
        }
        // Money fields are bound as doubles; the readers take them back with getDouble from the
        // same columns.
        stmt.bindDouble(5, entity.getProductAmount());
        stmt.bindDouble(6, entity.getAmount());
        if (entity.getTermAndCondition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getTermAndCondition());
        }
        // Flag and type codes are ints widened to long for binding. This class only stores them;
        // their meaning is decided by the callers.
        stmt.bindLong(8, entity.getTaxOnFlag());
        stmt.bindLong(9, entity.getDiscountOnFlag());
        stmt.bindLong(10, entity.getTaxType());
        final String _tmp;
        // createDate is turned into text with DateConverter, and every reader of this column
        // parses it with the same class, so the text format must stay in step between dateToString
        // and the read side. A null result from the converter is stored as NULL.
        _tmp = DateConverter.dateToString(entity.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        stmt.bindLong(12, entity.getOrderStatus());
        stmt.bindLong(13, entity.getEnable());
        stmt.bindLong(14, entity.getOrgId());
        stmt.bindLong(15, entity.getPushFlag());
        final String _tmp_1;
        // deviceCreatedDate goes through DeviceDateConverter and serverModifiedDate through
        // ServerDateConverter; each date column keeps its own converter on both the write and the
        // read paths, so the two sides have to change together.
        _tmp_1 = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ServerDateConverter.dateToString(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        if (entity.getHeader() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getHeader());
        }
        if (entity.getFooter() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getFooter());
        }
        if (entity.getNotes() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getNotes());
        }
        if (entity.getRefNo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getRefNo());
        }
        // userCustomFields fills the last of the 22 placeholders. The number of bind calls must
        // equal the placeholder count in createQuery; an unbound placeholder would be left without
        // a value.
        if (entity.getUserCustomFields() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getUserCustomFields());
        }
      }
    };
    this.__insertionAdapterOfPurchaseOrderProdEntity = new EntityInsertionAdapter<PurchaseOrderProdEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column named discount receives getDiscountPercentage at position 11, while
        // discountAmount at position 12 takes the flat amount. loadPurchaseOrderProds reads the
        // discount column back into setDiscountPercentage, so the pairing holds in both
        // directions.
        return "INSERT OR REPLACE INTO `PurchaseOrderProdEntity` (`purchaseOrderProdId`,`uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`serverModifiedDate`,`pushFlag`,`listItemCustomField`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderProdEntity entity) {
        // The line id gets the same nullif treatment as the header id: a line still holding 0 is
        // inserted with a NULL key, any other value is written as given and replaces a stored line
        // with that id.
        stmt.bindLong(1, entity.getPurchaseOrderProdId());
        if (entity.getUniqueKeyPOProdEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyPOProdEntity());
        }
        if (entity.getUniqueFKProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniqueFKProduct());
        }
        if (entity.getUniqueFKPurchaseOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getUniqueFKPurchaseOrder());
        }
        if (entity.getProductName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getProductName());
        }
        stmt.bindDouble(6, entity.getQty());
        stmt.bindDouble(7, entity.getRate());
        if (entity.getUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUnit());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getDescription());
        }
        stmt.bindDouble(10, entity.getTaxRate());
        // Percentage at 11 and amount at 12; binding them the other way round would swap the two
        // values in every stored line without any error.
        stmt.bindDouble(11, entity.getDiscountPercentage());
        stmt.bindDouble(12, entity.getDiscountAmount());
        stmt.bindLong(13, entity.getDiscountFlag());
        if (entity.getAppliedTax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getAppliedTax());
        }
        stmt.bindDouble(15, entity.getTotal());
        stmt.bindLong(16, entity.getOrgId());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        final int _tmp_1;
        // isRateAdded is stored as 1 for true and 0 for false; loadPurchaseOrderProds turns any
        // non-zero value back into true when reading.
        _tmp_1 = entity.isRateAdded() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final String _tmp_2;
        _tmp_2 = ServerDateConverter.dateToString(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        // pushFlag sits at position 20, after the server date and before the custom field text,
        // matching its place in the column list.
        stmt.bindLong(20, entity.getPushFlag());
        if (entity.getListItemCustomField() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getListItemCustomField());
        }
      }
    };
    this.__insertionAdapterOfEstOrdTaxEntity = new EntityInsertionAdapter<EstOrdTaxEntity>(__db) {
      @Override
      protected String createQuery() {
        // Tax rows link to their order through uniqueFKEstimate, which loadEstOrdTaxes matches
        // against purchase order unique ids when it assembles PurchaseOrderAllData.
        return "INSERT OR REPLACE INTO `EstOrdTaxEntity` (`estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity entity) {
        stmt.bindLong(1, entity.getEstOrdTaxId());
        if (entity.getUniqueKeyEstOrdTax() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyEstOrdTax());
        }
        stmt.bindDouble(3, entity.getPercentage());
        stmt.bindDouble(4, entity.getCalculatedTaxAmt());
        if (entity.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUniqueFKEstimate());
        }
        if (entity.getUniqueFKTaxAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUniqueFKTaxAccountEntry());
        }
        stmt.bindLong(7, entity.getAccountType());
        stmt.bindLong(8, entity.getOrgId());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // taxInclExcl is an int code bound as long; serverCreatedDate then goes through
        // ServerDateConverter, the same class loadEstOrdTaxes uses to parse it back.
        stmt.bindLong(10, entity.getTaxInclExcl());
        final String _tmp_1;
        _tmp_1 = ServerDateConverter.dateToString(entity.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        stmt.bindLong(12, entity.getPushFlag());
      }
    };
    this.__insertionAdapterOfEstOtherChargeEntity = new EntityInsertionAdapter<EstOtherChargeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Column order differs from the tax table: pushFlag comes at position 9, before the two
        // dates at 10 and 11, so the bind calls below follow this order rather than the order of
        // the entity's fields.
        return "INSERT OR REPLACE INTO `EstOtherChargeEntity` (`estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity entity) {
        stmt.bindLong(1, entity.getEstOtherChargeId());
        if (entity.getOtherChargeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getOtherChargeName());
        }
        if (entity.getUniqueKeyOtherCharge() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniqueKeyOtherCharge());
        }
        stmt.bindDouble(4, entity.getChargeAmount());
        if (entity.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUniqueFKEstimate());
        }
        if (entity.getUniqueFKOtherChargeAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUniqueFKOtherChargeAccountEntry());
        }
        stmt.bindLong(7, entity.getAccountType());
        stmt.bindLong(8, entity.getOrgId());
        stmt.bindLong(9, entity.getPushFlag());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        // serverCreatedDate is written here with DateConverter rather than ServerDateConverter,
        // and loadEstOtherCharges reads it with DateConverter.toDate, so the write and the read
        // use the same format.
        _tmp_1 = DateConverter.dateToString(entity.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfPurchaseOrderProdEntity_1 = new EntityInsertionAdapter<PurchaseOrderProdEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same 21 columns and bind order as the replace-mode product adapter; only the conflict
        // clause differs, so any change to one column list must be copied here too.
        return "INSERT OR ABORT INTO `PurchaseOrderProdEntity` (`purchaseOrderProdId`,`uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`serverModifiedDate`,`pushFlag`,`listItemCustomField`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderProdEntity entity) {
        stmt.bindLong(1, entity.getPurchaseOrderProdId());
        if (entity.getUniqueKeyPOProdEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyPOProdEntity());
        }
        if (entity.getUniqueFKProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniqueFKProduct());
        }
        if (entity.getUniqueFKPurchaseOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getUniqueFKPurchaseOrder());
        }
        if (entity.getProductName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getProductName());
        }
        stmt.bindDouble(6, entity.getQty());
        stmt.bindDouble(7, entity.getRate());
        if (entity.getUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUnit());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getDescription());
        }
        stmt.bindDouble(10, entity.getTaxRate());
        stmt.bindDouble(11, entity.getDiscountPercentage());
        stmt.bindDouble(12, entity.getDiscountAmount());
        stmt.bindLong(13, entity.getDiscountFlag());
        if (entity.getAppliedTax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getAppliedTax());
        }
        stmt.bindDouble(15, entity.getTotal());
        stmt.bindLong(16, entity.getOrgId());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = entity.isRateAdded() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final String _tmp_2;
        _tmp_2 = ServerDateConverter.dateToString(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        stmt.bindLong(20, entity.getPushFlag());
        if (entity.getListItemCustomField() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getListItemCustomField());
        }
      }
    };
    this.__insertionAdapterOfEstOrdTaxEntity_1 = new EntityInsertionAdapter<EstOrdTaxEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same twelve tax columns as the replace-mode adapter, with OR ABORT so a clashing
        // estOrdTaxId throws.
        return "INSERT OR ABORT INTO `EstOrdTaxEntity` (`estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity entity) {
        stmt.bindLong(1, entity.getEstOrdTaxId());
        if (entity.getUniqueKeyEstOrdTax() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyEstOrdTax());
        }
        stmt.bindDouble(3, entity.getPercentage());
        stmt.bindDouble(4, entity.getCalculatedTaxAmt());
        if (entity.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUniqueFKEstimate());
        }
        if (entity.getUniqueFKTaxAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUniqueFKTaxAccountEntry());
        }
        stmt.bindLong(7, entity.getAccountType());
        stmt.bindLong(8, entity.getOrgId());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, entity.getTaxInclExcl());
        final String _tmp_1;
        _tmp_1 = ServerDateConverter.dateToString(entity.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        stmt.bindLong(12, entity.getPushFlag());
      }
    };
    this.__insertionAdapterOfEstOtherChargeEntity_1 = new EntityInsertionAdapter<EstOtherChargeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same eleven other-charge columns as the replace-mode adapter, with pushFlag again at
        // position 9 ahead of the two dates.
        return "INSERT OR ABORT INTO `EstOtherChargeEntity` (`estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity entity) {
        stmt.bindLong(1, entity.getEstOtherChargeId());
        if (entity.getOtherChargeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getOtherChargeName());
        }
        if (entity.getUniqueKeyOtherCharge() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniqueKeyOtherCharge());
        }
        stmt.bindDouble(4, entity.getChargeAmount());
        if (entity.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUniqueFKEstimate());
        }
        if (entity.getUniqueFKOtherChargeAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUniqueFKOtherChargeAccountEntry());
        }
        stmt.bindLong(7, entity.getAccountType());
        stmt.bindLong(8, entity.getOrgId());
        stmt.bindLong(9, entity.getPushFlag());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverter.dateToString(entity.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfEstOrdRoundOffEntity = new EntityInsertionAdapter<EstOrdRoundOffEntity>(__db) {
      @Override
      protected String createQuery() {
        // Round-off rows point at their owner through uniqueKeyOtherTable and store estOrdType and
        // crDrType as int codes. The date column is deviceCreatedDate, written with DateConverter
        // and read back in loadEstOrdRoundOffs with DateConverter.toDate.
        return "INSERT OR ABORT INTO `EstOrdRoundOffEntity` (`local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`amount`,`crDrType`,`estOrdType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOrdRoundOffEntity entity) {
        stmt.bindLong(1, entity.getLocal_RoundOff_Id());
        if (entity.getUniqueKeyRoundOff() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyRoundOff());
        }
        if (entity.getUniqueKeyOtherTable() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniqueKeyOtherTable());
        }
        // amount is a double; crDrType, estOrdType and enable follow as ints at positions 5 to 7,
        // then the date at 8, orgId at 9 and pushFlag at 10.
        stmt.bindDouble(4, entity.getAmount());
        stmt.bindLong(5, entity.getCrDrType());
        stmt.bindLong(6, entity.getEstOrdType());
        stmt.bindLong(7, entity.getEnable());
        final String _tmp;
        _tmp = DateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        stmt.bindLong(9, entity.getOrgId());
        stmt.bindLong(10, entity.getPushFlag());
      }
    };
    this.__insertionAdapterOfPurchaseOrderPurchaseMapping = new EntityInsertionAdapter<PurchaseOrderPurchaseMapping>(__db) {
      @Override
      protected String createQuery() {
        // No nullif here because uniquePOMappingId is text: a null id is bound as NULL, and a
        // non-null id that is already stored makes OR REPLACE overwrite that mapping.
        return "INSERT OR REPLACE INTO `PurchaseOrderPurchaseMapping` (`uniquePOMappingId`,`purchaseQuantity`,`comment`,`statusCode`,`uniquePurchaseOrderId`,`uniqueKeyPurchase`,`uniqueOrderLineItemId`,`uniquePurchaseLineItemId`,`pushFlag`,`orgId`,`serverModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderPurchaseMapping entity) {
        if (entity.getUniquePOMappingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getUniquePOMappingId());
        }
        // purchaseQuantity is a double and statusCode an int; the four text keys at positions 5 to
        // 8 tie the mapping to a purchase order, a purchase and the two line items on either side.
        stmt.bindDouble(2, entity.getPurchaseQuantity());
        if (entity.getComment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getComment());
        }
        stmt.bindLong(4, entity.getStatusCode());
        if (entity.getUniquePurchaseOrderId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUniquePurchaseOrderId());
        }
        if (entity.getUniqueKeyPurchase() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUniqueKeyPurchase());
        }
        if (entity.getUniqueOrderLineItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getUniqueOrderLineItemId());
        }
        if (entity.getUniquePurchaseLineItemId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUniquePurchaseLineItemId());
        }
        stmt.bindLong(9, entity.getPushFlag());
        stmt.bindLong(10, entity.getOrgId());
        final String _tmp;
        // serverModifiedDate is written with ServerDateConverter, and getPurchaseMappings reads
        // the column back through ServerDateConverter as well.
        _tmp = ServerDateConverter.dateToString(entity.getServerModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
      }
    };
    this.__insertionAdapterOfEstDiscEntity = new EntityInsertionAdapter<EstDiscEntity>(__db) {
      @Override
      protected String createQuery() {
        // Discount rows attach to an order through uniqueFKEstimate; loadEstDiscs keeps one
        // discount per order key when rows are read back.
        return "INSERT OR REPLACE INTO `EstDiscEntity` (`estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstDiscEntity entity) {
        stmt.bindLong(1, entity.getEstDiscId());
        if (entity.getUniqueKeyDiscId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyDiscId());
        }
        // discPercentage, discAmount and calculatedDiscount go to positions 3 to 5, and
        // loadEstDiscs expects them at cursor columns 2 to 4 in the same order.
        stmt.bindDouble(3, entity.getDiscPercentage());
        stmt.bindDouble(4, entity.getDiscAmount());
        stmt.bindDouble(5, entity.getCalculatedDiscount());
        if (entity.getUniqueFKEstimate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUniqueFKEstimate());
        }
        stmt.bindLong(7, entity.getDiscFlag());
        stmt.bindLong(8, entity.getOrgId());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ServerDateConverter.dateToString(entity.getServerModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        stmt.bindLong(11, entity.getPushFlag());
      }
    };
    this.__deletionAdapterOfPurchaseOrderEntity = new EntityDeletionOrUpdateAdapter<PurchaseOrderEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PurchaseOrderEntity` WHERE `purchaseOrderId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderEntity entity) {
        stmt.bindLong(1, entity.getPurchaseOrderId());
      }
    };
    this.__deletionAdapterOfPurchaseOrderProdEntity = new EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PurchaseOrderProdEntity` WHERE `purchaseOrderProdId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderProdEntity entity) {
        stmt.bindLong(1, entity.getPurchaseOrderProdId());
      }
    };
    this.__deletionAdapterOfEstOrdTaxEntity = new EntityDeletionOrUpdateAdapter<EstOrdTaxEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `EstOrdTaxEntity` WHERE `estOrdTaxId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity entity) {
        stmt.bindLong(1, entity.getEstOrdTaxId());
      }
    };
    this.__deletionAdapterOfEstOtherChargeEntity = new EntityDeletionOrUpdateAdapter<EstOtherChargeEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `EstOtherChargeEntity` WHERE `estOtherChargeId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity entity) {
        stmt.bindLong(1, entity.getEstOtherChargeId());
      }
    };
    this.__deletionAdapterOfEstOrdRoundOffEntity = new EntityDeletionOrUpdateAdapter<EstOrdRoundOffEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `EstOrdRoundOffEntity` WHERE `local_RoundOff_Id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOrdRoundOffEntity entity) {
        stmt.bindLong(1, entity.getLocal_RoundOff_Id());
      }
    };
    this.__deletionAdapterOfEstDiscEntity = new EntityDeletionOrUpdateAdapter<EstDiscEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `EstDiscEntity` WHERE `estDiscId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstDiscEntity entity) {
        stmt.bindLong(1, entity.getEstDiscId());
      }
    };
    this.__updateAdapterOfPurchaseOrderEntity = new EntityDeletionOrUpdateAdapter<PurchaseOrderEntity>(__db) {
      @Override
      protected String createQuery() {
        // Sets all 22 columns and uses a 23rd placeholder for the WHERE key. Because
        // purchaseOrderId is both set and matched, the same id is bound twice.
        return "UPDATE OR ABORT `PurchaseOrderEntity` SET `purchaseOrderId` = ?,`purchaseOrderNumber` = ?,`uniquePurchaseOrderId` = ?,`uniqueFKClient` = ?,`productAmount` = ?,`amount` = ?,`termAndCondition` = ?,`taxOnFlag` = ?,`discountOnFlag` = ?,`taxType` = ?,`createDate` = ?,`orderStatus` = ?,`enable` = ?,`orgId` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ?,`header` = ?,`footer` = ?,`notes` = ?,`refNo` = ?,`userCustomFields` = ? WHERE `purchaseOrderId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderEntity entity) {
        stmt.bindLong(1, entity.getPurchaseOrderId());
        if (entity.getPurchaseOrderNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getPurchaseOrderNumber());
        }
        if (entity.getUniquePurchaseOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniquePurchaseOrderId());
        }
        if (entity.getUniqueFKClient() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getUniqueFKClient());
        }
        stmt.bindDouble(5, entity.getProductAmount());
        stmt.bindDouble(6, entity.getAmount());
        if (entity.getTermAndCondition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getTermAndCondition());
        }
        stmt.bindLong(8, entity.getTaxOnFlag());
        stmt.bindLong(9, entity.getDiscountOnFlag());
        stmt.bindLong(10, entity.getTaxType());
        final String _tmp;
        _tmp = DateConverter.dateToString(entity.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        stmt.bindLong(12, entity.getOrderStatus());
        stmt.bindLong(13, entity.getEnable());
        stmt.bindLong(14, entity.getOrgId());
        stmt.bindLong(15, entity.getPushFlag());
        final String _tmp_1;
        _tmp_1 = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ServerDateConverter.dateToString(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        if (entity.getHeader() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getHeader());
        }
        if (entity.getFooter() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getFooter());
        }
        if (entity.getNotes() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getNotes());
        }
        if (entity.getRefNo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getRefNo());
        }
        if (entity.getUserCustomFields() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getUserCustomFields());
        }
        // The WHERE key is bound last. With id 57, positions 1 and 23 both carry 57, so the row
        // keeps its key while every other column is overwritten from the entity.
        stmt.bindLong(23, entity.getPurchaseOrderId());
      }
    };
    this.__updateAdapterOfPurchaseOrderProdEntity = new EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity>(__db) {
      @Override
      protected String createQuery() {
        // 21 SET placeholders plus one WHERE placeholder, so the lookup key lands at position 22.
        return "UPDATE OR ABORT `PurchaseOrderProdEntity` SET `purchaseOrderProdId` = ?,`uniqueKeyPOProdEntity` = ?,`uniqueFKProduct` = ?,`uniqueFKPurchaseOrder` = ?,`productName` = ?,`qty` = ?,`rate` = ?,`unit` = ?,`description` = ?,`taxRate` = ?,`discount` = ?,`discountAmount` = ?,`discountFlag` = ?,`appliedTax` = ?,`total` = ?,`orgId` = ?,`deviceCreatedDate` = ?,`isRateAdded` = ?,`serverModifiedDate` = ?,`pushFlag` = ?,`listItemCustomField` = ? WHERE `purchaseOrderProdId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderProdEntity entity) {
        stmt.bindLong(1, entity.getPurchaseOrderProdId());
        if (entity.getUniqueKeyPOProdEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyPOProdEntity());
        }
        if (entity.getUniqueFKProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniqueFKProduct());
        }
        if (entity.getUniqueFKPurchaseOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getUniqueFKPurchaseOrder());
        }
        if (entity.getProductName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getProductName());
        }
        stmt.bindDouble(6, entity.getQty());
        stmt.bindDouble(7, entity.getRate());
        if (entity.getUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUnit());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getDescription());
        }
        stmt.bindDouble(10, entity.getTaxRate());
        stmt.bindDouble(11, entity.getDiscountPercentage());
        stmt.bindDouble(12, entity.getDiscountAmount());
        stmt.bindLong(13, entity.getDiscountFlag());
        if (entity.getAppliedTax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getAppliedTax());
        }
        stmt.bindDouble(15, entity.getTotal());
        stmt.bindLong(16, entity.getOrgId());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = entity.isRateAdded() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final String _tmp_2;
        _tmp_2 = ServerDateConverter.dateToString(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        stmt.bindLong(20, entity.getPushFlag());
        if (entity.getListItemCustomField() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getListItemCustomField());
        }
        // The line id closes the statement at position 22 and must equal the value bound at
        // position 1, or the row would change its own key.
        stmt.bindLong(22, entity.getPurchaseOrderProdId());
      }
    };
    this.__updateAdapterOfEstOrdTaxEntity = new EntityDeletionOrUpdateAdapter<EstOrdTaxEntity>(__db) {
      @Override
      protected String createQuery() {
        // Twelve SET placeholders and one WHERE placeholder: the tax id is bound at positions 1
        // and 13.
        return "UPDATE OR ABORT `EstOrdTaxEntity` SET `estOrdTaxId` = ?,`uniqueKeyEstOrdTax` = ?,`percentage` = ?,`calculatedTaxAmt` = ?,`uniqueFKEstimate` = ?,`uniqueFKTaxAccountEntry` = ?,`accountType` = ?,`orgId` = ?,`deviceCreatedDate` = ?,`taxInclExcl` = ?,`serverCreatedDate` = ?,`pushFlag` = ? WHERE `estOrdTaxId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity entity) {
        stmt.bindLong(1, entity.getEstOrdTaxId());
        if (entity.getUniqueKeyEstOrdTax() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyEstOrdTax());
        }
        stmt.bindDouble(3, entity.getPercentage());
        stmt.bindDouble(4, entity.getCalculatedTaxAmt());
        if (entity.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUniqueFKEstimate());
        }
        if (entity.getUniqueFKTaxAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUniqueFKTaxAccountEntry());
        }
        stmt.bindLong(7, entity.getAccountType());
        stmt.bindLong(8, entity.getOrgId());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, entity.getTaxInclExcl());
        final String _tmp_1;
        _tmp_1 = ServerDateConverter.dateToString(entity.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        stmt.bindLong(12, entity.getPushFlag());
        stmt.bindLong(13, entity.getEstOrdTaxId());
      }
    };
    this.__preparedStmtOfDeleteOrdersByOrg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The IN clause holds one placeholder, so each call removes the mapping rows of exactly
        // one uniquePurchaseOrderId; every call reuses the same compiled statement with a new
        // value.
        final String _query = "DELETE FROM PurchaseOrderPurchaseMapping WHERE uniquePurchaseOrderId IN(?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The date and the order id are supplied on each use; pushFlag 3 is written into the SQL
        // itself, so it cannot vary between calls.
        final String _query = "UPDATE PurchaseOrderEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniquePurchaseOrderId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMappingById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder: every product line whose uniqueFKPurchaseOrder equals the bound id is
        // deleted, however many there are.
        final String _query = "DELETE FROM PurchaseOrderProdEntity WHERE uniqueFKPurchaseOrder =?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkPurchaseMappingsPushed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Like the header version, pushFlag 3 is fixed in the SQL while the date and mapping id
        // are bound per use, date first.
        final String _query = "UPDATE PurchaseOrderPurchaseMapping SET pushFlag = 3, serverModifiedDate =? WHERE uniquePOMappingId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMappingsByOrg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: with org 42 bound, three headers holding orgId 0 become orgId 42 with pushFlag
        // 2, and headers already under any other org are left alone.
        final String _query = "UPDATE PurchaseOrderEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMappings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No placeholders: the statement takes no arguments and removes every header row
        // regardless of org.
        final String _query = "DELETE FROM PurchaseOrderEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProd = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Three placeholders in order: the new name, the product key and the org id. Lines for the
        // same product under another org keep their old name.
        final String _query = "UPDATE PurchaseOrderProdEntity SET productName =? WHERE uniqueFKProduct=? AND orgId =?";
        return _query;
      }
    };
  }


  // Loads the related child rows (attachments, clients, discounts, round-offs, taxes, other
  // charges and purchase order mapping views) for a batch of keys, splitting the work into
  // chunks when there are too many keys.
  private final EntityDeletionOrUpdateAdapter<PurchaseOrderEntity> __deletionOrUpdateAdapterOfPurchaseOrderEntity;


  /**
   * Fills a map whose keys are client keys and whose values start as null. After it returns, each
   * key that matched a ClientEntity row by uniqueKeyClient holds that client, and unmatched keys
   * keep null, which the order queries pass on as a missing client.
   */
  private void loadClients(ArrayMap<String, ClientEntity> map) {

      Set<String> keySet = map.keySet();
      // An empty key set returns at once, so no query with an empty IN list is built.
      if (keySet.isEmpty()) return;
      // Split large key sets into smaller batches
      if (map.size() > 999) {
          // Room's recursiveFetchArrayMap feeds fetchClientsBatch chunks of at most 999 keys, so
          // 2500 keys run as 999, 999 and 502. The false flag marks a single-value relation, so
          // each chunk's filled values are copied back into map after it runs.
          RelationUtil.recursiveFetchArrayMap(map, false,
                  cmap -> fetchClientsBatch(cmap));
          return;
      }
      StringBuilder stringBuilder = StringUtil.newStringBuilder();
      // The column order of this SELECT fixes the cursor positions used below: clientId is 0,
      // uniqueKeyClient is 9 and narration is 18. Reordering the list means renumbering every
      // read.
      stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
      final int _inputSize = keySet.size();
      // One placeholder per key, so three keys give IN (?,?,?); the split above keeps the count at
      // 999 or fewer.
      StringUtil.appendPlaceholders(stringBuilder, _inputSize);
      stringBuilder.append(")");
      final String _sql = stringBuilder.toString();
      // The key placeholders are the only arguments, so the argument count equals the number of
      // keys.
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      // Binding follows the map's key iteration order. That order does not matter, because result
      // rows are matched back through the key column rather than by position.
      for (String _item : keySet) {
          // A null key would be bound as NULL, which matches nothing under IN; the callers only
          // put non-null keys.
          if (_item == null) {
              _stmt.bindNull(_argIndex);
          } else {
              _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
          // The key column is looked up by name; -1 means the cursor lacks it, and the method
          // returns with every value still null.
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
          if (_itemKeyIndex == -1) {
              return;
          }
          while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_itemKeyIndex)) {
                  _tmpKey = null;
              } else {
                  _tmpKey = _cursor.getString(_itemKeyIndex);
              }
              // A row is kept only when its key was requested. If two clients share one
              // uniqueKeyClient, the later cursor row overwrites the earlier one in map.
              if (_tmpKey != null && map.containsKey(_tmpKey)) {
                  final ClientEntity _item_1;
                  _item_1 = new ClientEntity();
                  // Fixed positions from the SELECT list: 0 is clientId, 1 to 8 are the contact
                  // and address texts, 9 is the client key itself.
                  _item_1.setClientId(_cursor.getLong(0));
                  if (_cursor.isNull(1)) {
                      _item_1.setOrgName(null);
                  } else {
                      _item_1.setOrgName(_cursor.getString(1));
                  }
                  if (_cursor.isNull(2)) {
                      _item_1.setAddress(null);
                  } else {
                      _item_1.setAddress(_cursor.getString(2));
                  }
                  if (_cursor.isNull(3)) {
                      _item_1.setNumber(null);
                  } else {
                      _item_1.setNumber(_cursor.getString(3));
                  }
                  if (_cursor.isNull(4)) {
                      _item_1.setEmail(null);
                  } else {
                      _item_1.setEmail(_cursor.getString(4));
                  }
                  if (_cursor.isNull(5)) {
                      _item_1.setContactPersonName(null);
                  } else {
                      _item_1.setContactPersonName(_cursor.getString(5));
                  }
                  if (_cursor.isNull(6)) {
                      _item_1.setBusinessId(null);
                  } else {
                      _item_1.setBusinessId(_cursor.getString(6));
                  }
                  if (_cursor.isNull(7)) {
                      _item_1.setBusinessDetail(null);
                  } else {
                      _item_1.setBusinessDetail(_cursor.getString(7));
                  }
                  if (_cursor.isNull(8)) {
                      _item_1.setShippingAddress(null);
                  } else {
                      _item_1.setShippingAddress(_cursor.getString(8));
                  }
                  if (_cursor.isNull(9)) {
                      _item_1.setUniqueKeyClient(null);
                  } else {
                      _item_1.setUniqueKeyClient(_cursor.getString(9));
                  }
                  // orgId is read as long, enable and pushFlag as ints, at positions 10 to 12.
                  _item_1.setOrgId(_cursor.getLong(10));
                  _item_1.setEnable(_cursor.getInt(11));
                  _item_1.setPushFlag(_cursor.getInt(12));
                  final String _tmp;
                  if (_cursor.isNull(13)) {
                      _tmp = null;
                  } else {
                      _tmp = _cursor.getString(13);
                  }
                  // modifiedDate and openingBalanceDate are parsed with DateConverter while
                  // deviceCreatedDate uses DeviceDateConverter, each matching how its column is
                  // written.
                  _item_1.setModifiedDate(DateConverter.toDate(_tmp));
                  final String _tmp_1;
                  if (_cursor.isNull(14)) {
                      _tmp_1 = null;
                  } else {
                      _tmp_1 = _cursor.getString(14);
                  }
                  _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
                  _item_1.setClientType(_cursor.getInt(15));
                  final String _tmp_2;
                  if (_cursor.isNull(16)) {
                      _tmp_2 = null;
                  } else {
                      _tmp_2 = _cursor.getString(16);
                  }
                  _item_1.setOpeningBalanceDate(DateConverter.toDate(_tmp_2));
                  _item_1.setOpeningBalanceAmount(_cursor.getDouble(17));
                  if (_cursor.isNull(18)) {
                      _item_1.setNarration(null);
                  } else {
                      _item_1.setNarration(_cursor.getString(18));
                  }
                  // Replaces the null placeholder the caller put for this key with the loaded
                  // client.
                  map.put(_tmpKey, _item_1);
              }
          }
      } finally {
          // The cursor is closed in finally, so an exception while building an entity still frees
          // it.
          _cursor.close();
      }
  }


  /**
   * Fills one EstDiscEntity per key by matching EstDiscEntity.uniqueFKEstimate against the keys;
   * the order queries pass purchase order unique ids. Keys without a discount row keep their null
   * value.
   */
  private void loadEstDiscs(ArrayMap<String, EstDiscEntity> map) {

      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) return;
      // Split large key sets into smaller batches
      if (map.size() > 999) {
          // Chunked through fetchEstDiscsBatch. The false flag makes recursiveFetchArrayMap copy
          // each chunk's single values back into the caller's map, since the chunk map is a
          // separate object.
          RelationUtil.recursiveFetchArrayMap(map, false,
                  cmap -> fetchEstDiscsBatch(cmap));
          return;
      }
      StringBuilder stringBuilder = StringUtil.newStringBuilder();
      stringBuilder.append("SELECT `estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag` FROM `EstDiscEntity` WHERE `uniqueFKEstimate` IN (");
      final int _inputSize = keySet.size();
      StringUtil.appendPlaceholders(stringBuilder, _inputSize);
      stringBuilder.append(")");
      final String _sql = stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : keySet) {
          if (_item == null) {
              _stmt.bindNull(_argIndex);
          } else {
              _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
          // The key column is uniqueFKEstimate, position 5 in the SELECT. Finding it by name
          // checks the column exists before the hard-coded positions below are used.
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
          if (_itemKeyIndex == -1) {
              return;
          }
          while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_itemKeyIndex)) {
                  _tmpKey = null;
              } else {
                  _tmpKey = _cursor.getString(_itemKeyIndex);
              }
              if (_tmpKey != null && map.containsKey(_tmpKey)) {
                  final EstDiscEntity _item_1;
                  _item_1 = new EstDiscEntity();
                  _item_1.setEstDiscId(_cursor.getLong(0));
                  if (_cursor.isNull(1)) {
                      _item_1.setUniqueKeyDiscId(null);
                  } else {
                      _item_1.setUniqueKeyDiscId(_cursor.getString(1));
                  }
                  // The three discount figures are read from positions 2 to 4 in the order the
                  // discount adapter writes them.
                  _item_1.setDiscPercentage(_cursor.getDouble(2));
                  _item_1.setDiscAmount(_cursor.getDouble(3));
                  _item_1.setCalculatedDiscount(_cursor.getDouble(4));
                  if (_cursor.isNull(5)) {
                      _item_1.setUniqueFKEstimate(null);
                  } else {
                      _item_1.setUniqueFKEstimate(_cursor.getString(5));
                  }
                  _item_1.setDiscFlag(_cursor.getInt(6));
                  _item_1.setOrgId(_cursor.getLong(7));
                  final String _tmp;
                  if (_cursor.isNull(8)) {
                      _tmp = null;
                  } else {
                      _tmp = _cursor.getString(8);
                  }
                  _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp));
                  final String _tmp_1;
                  if (_cursor.isNull(9)) {
                      _tmp_1 = null;
                  } else {
                      _tmp_1 = _cursor.getString(9);
                  }
                  _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_1));
                  _item_1.setPushFlag(_cursor.getInt(10));
                  // A second discount row with the same uniqueFKEstimate replaces the first, so
                  // each order key ends with at most one discount, the last one the cursor
                  // returned.
                  map.put(_tmpKey, _item_1);
              }
          }
      } finally {
          _cursor.close();
      }
  }


  /**
   * Fills one round-off per key by matching uniqueKeyOtherTable. The order queries put each
   * order's uniquePurchaseOrderId here with a null value, which stays null when the order has no
   * round-off row.
   */
  private void loadEstOrdRoundOffs(ArrayMap<String, EstOrdRoundOffEntity> map) {

      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) return;
      // Split large key sets into smaller batches
      if (map.size() > 999) {
          // Same single-value chunking as loadClients, through fetchRoundOffsBatch; chunk results
          // are copied back because the flag is false.
          RelationUtil.recursiveFetchArrayMap(map, false,
                  cmap -> fetchRoundOffsBatch(cmap));
          return;
      }
      StringBuilder stringBuilder = StringUtil.newStringBuilder();
      stringBuilder.append("SELECT `local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`amount`,`crDrType`,`estOrdType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `EstOrdRoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
      final int _inputSize = keySet.size();
      StringUtil.appendPlaceholders(stringBuilder, _inputSize);
      stringBuilder.append(")");
      final String _sql = stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : keySet) {
          if (_item == null) {
              _stmt.bindNull(_argIndex);
          } else {
              _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
          // The key column here is uniqueKeyOtherTable, which is also read into the entity from
          // position 2.
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
          if (_itemKeyIndex == -1) {
              return;
          }
          while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_itemKeyIndex)) {
                  _tmpKey = null;
              } else {
                  _tmpKey = _cursor.getString(_itemKeyIndex);
              }
              if (_tmpKey != null && map.containsKey(_tmpKey)) {
                  final EstOrdRoundOffEntity _item_1;
                  _item_1 = new EstOrdRoundOffEntity();
                  _item_1.setLocal_RoundOff_Id(_cursor.getLong(0));
                  if (_cursor.isNull(1)) {
                      _item_1.setUniqueKeyRoundOff(null);
                  } else {
                      _item_1.setUniqueKeyRoundOff(_cursor.getString(1));
                  }
                  if (_cursor.isNull(2)) {
                      _item_1.setUniqueKeyOtherTable(null);
                  } else {
                      _item_1.setUniqueKeyOtherTable(_cursor.getString(2));
                  }
                  _item_1.setAmount(_cursor.getDouble(3));
                  _item_1.setCrDrType(_cursor.getInt(4));
                  _item_1.setEstOrdType(_cursor.getInt(5));
                  _item_1.setEnable(_cursor.getInt(6));
                  final String _tmp;
                  if (_cursor.isNull(7)) {
                      _tmp = null;
                  } else {
                      _tmp = _cursor.getString(7);
                  }
                  // deviceCreatedDate is parsed with DateConverter, the class the round-off insert
                  // adapter used to write it.
                  _item_1.setDeviceCreatedDate(DateConverter.toDate(_tmp));
                  _item_1.setOrgId(_cursor.getLong(8));
                  _item_1.setPushFlag(_cursor.getInt(9));
                  // As with discounts, several round-off rows for one key leave only the last one
                  // in map.
                  map.put(_tmpKey, _item_1);
              }
          }
      } finally {
          _cursor.close();
      }
  }


  /**
   * List relation: each key maps to a list the caller already created, and every tax row whose
   * uniqueFKEstimate equals the key is appended. With two tax rows for order A and none for B, A's
   * list ends with two entries in cursor order and B's stays empty.
   */
  private void loadEstOrdTaxes(ArrayMap<String, ArrayList<EstOrdTaxEntity>> map) {

      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) return;
      // Split large key sets into smaller batches
      if (map.size() > 999) {
          // The true flag tells recursiveFetchArrayMap that the values are lists. Each chunk holds
          // the caller's own list objects, so rows appended during a chunk are already in the
          // caller's map and nothing needs copying back.
          RelationUtil.recursiveFetchArrayMap(map, true,
                  cmap -> fetchEstOrdTaxesBatch(cmap));
          return;
      }
      StringBuilder stringBuilder = StringUtil.newStringBuilder();
      stringBuilder.append("SELECT `estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag` FROM `EstOrdTaxEntity` WHERE `uniqueFKEstimate` IN (");
      final int _inputSize = keySet.size();
      StringUtil.appendPlaceholders(stringBuilder, _inputSize);
      stringBuilder.append(")");
      final String _sql = stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : keySet) {
          if (_item == null) {
              _stmt.bindNull(_argIndex);
          } else {
              _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
          if (_itemKeyIndex == -1) {
              return;
          }
          while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_itemKeyIndex)) {
                  _tmpKey = null;
              } else {
                  _tmpKey = _cursor.getString(_itemKeyIndex);
              }
              // A key absent from map yields no list and the row is skipped; the callers create a
              // list for every order key before calling, so each requested key has one.
              if (_tmpKey != null) {
                  final ArrayList<EstOrdTaxEntity> _collection = map.get(_tmpKey);
                  if (_collection != null) {
                      final EstOrdTaxEntity _item_1;
                      _item_1 = new EstOrdTaxEntity();
                      _item_1.setEstOrdTaxId(_cursor.getLong(0));
                      if (_cursor.isNull(1)) {
                          _item_1.setUniqueKeyEstOrdTax(null);
                      } else {
                          _item_1.setUniqueKeyEstOrdTax(_cursor.getString(1));
                      }
                      _item_1.setPercentage(_cursor.getDouble(2));
                      _item_1.setCalculatedTaxAmt(_cursor.getDouble(3));
                      if (_cursor.isNull(4)) {
                          _item_1.setUniqueFKEstimate(null);
                      } else {
                          _item_1.setUniqueFKEstimate(_cursor.getString(4));
                      }
                      if (_cursor.isNull(5)) {
                          _item_1.setUniqueFKTaxAccountEntry(null);
                      } else {
                          _item_1.setUniqueFKTaxAccountEntry(_cursor.getString(5));
                      }
                      _item_1.setAccountType(_cursor.getInt(6));
                      _item_1.setOrgId(_cursor.getLong(7));
                      final String _tmp;
                      if (_cursor.isNull(8)) {
                          _tmp = null;
                      } else {
                          _tmp = _cursor.getString(8);
                      }
                      // deviceCreatedDate uses DeviceDateConverter and serverCreatedDate uses
                      // ServerDateConverter, the same pair the tax adapters write with.
                      _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp));
                      _item_1.setTaxInclExcl(_cursor.getInt(9));
                      final String _tmp_1;
                      if (_cursor.isNull(10)) {
                          _tmp_1 = null;
                      } else {
                          _tmp_1 = _cursor.getString(10);
                      }
                      _item_1.setServerCreatedDate(ServerDateConverter.toDate(_tmp_1));
                      _item_1.setPushFlag(_cursor.getInt(11));
                      // Appends rather than replaces, so unlike the single-value loaders every
                      // matching tax row is kept.
                      _collection.add(_item_1);
                  }
              }
          }
      } finally {
          _cursor.close();
      }
  }


  /**
   * Appends every other-charge row to the list of the order key found in its uniqueFKEstimate;
   * orders without charges keep their empty list.
   */
  private void loadEstOtherCharges(ArrayMap<String, ArrayList<EstOtherChargeEntity>> map) {

      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) return;
      // Split large key sets into smaller batches
      if (map.size() > 999) {
          // List-valued chunking through fetchOtherChargesBatch, relying on the shared list
          // objects in the same way as loadEstOrdTaxes.
          RelationUtil.recursiveFetchArrayMap(map, true,
                  cmap -> fetchOtherChargesBatch(cmap));
          return;
      }
      StringBuilder stringBuilder = StringUtil.newStringBuilder();
      // pushFlag sits at position 8 and the two dates at 9 and 10, following the other-charge
      // column order.
      stringBuilder.append("SELECT `estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `EstOtherChargeEntity` WHERE `uniqueFKEstimate` IN (");
      final int _inputSize = keySet.size();
      StringUtil.appendPlaceholders(stringBuilder, _inputSize);
      stringBuilder.append(")");
      final String _sql = stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : keySet) {
          if (_item == null) {
              _stmt.bindNull(_argIndex);
          } else {
              _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
          if (_itemKeyIndex == -1) {
              return;
          }
          while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_itemKeyIndex)) {
                  _tmpKey = null;
              } else {
                  _tmpKey = _cursor.getString(_itemKeyIndex);
              }
              if (_tmpKey != null) {
                  final ArrayList<EstOtherChargeEntity> _collection = map.get(_tmpKey);
                  if (_collection != null) {
                      final EstOtherChargeEntity _item_1;
                      _item_1 = new EstOtherChargeEntity();
                      _item_1.setEstOtherChargeId(_cursor.getLong(0));
                      if (_cursor.isNull(1)) {
                          _item_1.setOtherChargeName(null);
                      } else {
                          _item_1.setOtherChargeName(_cursor.getString(1));
                      }
                      if (_cursor.isNull(2)) {
                          _item_1.setUniqueKeyOtherCharge(null);
                      } else {
                          _item_1.setUniqueKeyOtherCharge(_cursor.getString(2));
                      }
                      _item_1.setChargeAmount(_cursor.getDouble(3));
                      if (_cursor.isNull(4)) {
                          _item_1.setUniqueFKEstimate(null);
                      } else {
                          _item_1.setUniqueFKEstimate(_cursor.getString(4));
                      }
                      if (_cursor.isNull(5)) {
                          _item_1.setUniqueFKOtherChargeAccountEntry(null);
                      } else {
                          _item_1.setUniqueFKOtherChargeAccountEntry(_cursor.getString(5));
                      }
                      _item_1.setAccountType(_cursor.getInt(6));
                      _item_1.setOrgId(_cursor.getLong(7));
                      _item_1.setPushFlag(_cursor.getInt(8));
                      final String _tmp;
                      if (_cursor.isNull(9)) {
                          _tmp = null;
                      } else {
                          _tmp = _cursor.getString(9);
                      }
                      _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp));
                      final String _tmp_1;
                      if (_cursor.isNull(10)) {
                          _tmp_1 = null;
                      } else {
                          _tmp_1 = _cursor.getString(10);
                      }
                      // serverCreatedDate is parsed with DateConverter, matching the DateConverter
                      // used by both other-charge insert adapters.
                      _item_1.setServerCreatedDate(DateConverter.toDate(_tmp_1));
                      _collection.add(_item_1);
                  }
              }
          }
      } finally {
          _cursor.close();
      }
  }


  /**
   * Attachments link through uniqueFKeyHolder; every row whose holder key was requested is
   * appended to that key's list, so an order with three attachments gets a list of three.
   */
  private void loadAttachments(ArrayMap<String, ArrayList<AttachmentEntity>> map) {

      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) return;
      // Split large key sets into smaller batches
      if (map.size() > 999) {
          // List-valued chunking through fetchAttachmentsBatch once more than 999 holder keys are
          // requested.
          RelationUtil.recursiveFetchArrayMap(map, true,
                  cmap -> fetchAttachmentsBatch(cmap));
          return;
      }
      StringBuilder stringBuilder = StringUtil.newStringBuilder();
      stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
      final int _inputSize = keySet.size();
      StringUtil.appendPlaceholders(stringBuilder, _inputSize);
      stringBuilder.append(")");
      final String _sql = stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : keySet) {
          if (_item == null) {
              _stmt.bindNull(_argIndex);
          } else {
              _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
          if (_itemKeyIndex == -1) {
              return;
          }
          while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_itemKeyIndex)) {
                  _tmpKey = null;
              } else {
                  _tmpKey = _cursor.getString(_itemKeyIndex);
              }
              if (_tmpKey != null) {
                  final ArrayList<AttachmentEntity> _collection = map.get(_tmpKey);
                  if (_collection != null) {
                      final AttachmentEntity _item_1;
                      _item_1 = new AttachmentEntity();
                      _item_1.setAttachmentId(_cursor.getLong(0));
                      // sequenceNo is an int at position 1 and sizeInKb a double at position 4;
                      // attachmentType, fileType and the two flag ints follow at 6 to 9.
                      _item_1.setSequenceNo(_cursor.getInt(1));
                      if (_cursor.isNull(2)) {
                          _item_1.setFileName(null);
                      } else {
                          _item_1.setFileName(_cursor.getString(2));
                      }
                      if (_cursor.isNull(3)) {
                          _item_1.setAttachmentDesc(null);
                      } else {
                          _item_1.setAttachmentDesc(_cursor.getString(3));
                      }
                      _item_1.setSizeInKb(_cursor.getDouble(4));
                      if (_cursor.isNull(5)) {
                          _item_1.setExtension(null);
                      } else {
                          _item_1.setExtension(_cursor.getString(5));
                      }
                      _item_1.setAttachmentType(_cursor.getInt(6));
                      _item_1.setFileType(_cursor.getInt(7));
                      _item_1.setAttachmentPushFlag(_cursor.getInt(8));
                      _item_1.setFetchFlag(_cursor.getInt(9));
                      if (_cursor.isNull(10)) {
                          _item_1.setUniqueFKeyHolder(null);
                      } else {
                          _item_1.setUniqueFKeyHolder(_cursor.getString(10));
                      }
                      if (_cursor.isNull(11)) {
                          _item_1.setAttachmentUniqueKey(null);
                      } else {
                          _item_1.setAttachmentUniqueKey(_cursor.getString(11));
                      }
                      _item_1.setOrgId(_cursor.getLong(12));
                      final int _tmp;
                      _tmp = _cursor.getInt(13);
                      // isEnabled is stored as an int; any non-zero value becomes true.
                      _item_1.setEnabled(_tmp != 0);
                      final String _tmp_1;
                      if (_cursor.isNull(14)) {
                          _tmp_1 = null;
                      } else {
                          _tmp_1 = _cursor.getString(14);
                      }
                      _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
                      final String _tmp_2;
                      if (_cursor.isNull(15)) {
                          _tmp_2 = null;
                      } else {
                          _tmp_2 = _cursor.getString(15);
                      }
                      // modifiedDate is parsed with DeviceDateConverter, like deviceCreatedDate
                      // above, while serverModifiedDate below goes through ServerDateConverter.
                      _item_1.setModifiedDate(DeviceDateConverter.toDate(_tmp_2));
                      if (_cursor.isNull(16)) {
                          _item_1.setDriveSyncedFileId(null);
                      } else {
                          _item_1.setDriveSyncedFileId(_cursor.getString(16));
                      }
                      if (_cursor.isNull(17)) {
                          _item_1.setDropBoxSyncedFileId(null);
                      } else {
                          _item_1.setDropBoxSyncedFileId(_cursor.getString(17));
                      }
                      final String _tmp_3;
                      if (_cursor.isNull(18)) {
                          _tmp_3 = null;
                      } else {
                          _tmp_3 = _cursor.getString(18);
                      }
                      // The two synced file ids are plain texts; the final column is the server
                      // date at position 18.
                      _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
                      _collection.add(_item_1);
                  }
              }
          }
      } finally {
          _cursor.close();
      }
  }


  /**
   * Reads PurchaseOrderMappingView rows and appends them to the list of the order key in their
   * uniqueFKPurchaseOrder. Each row carries the ordered, fulfilled and pending quantities of one
   * order line plus the linked mapping, purchase and purchase line keys.
   */
  private void loadPurchaseOrderMappingViews(ArrayMap<String, ArrayList<PurchaseOrderMappingView>> map) {

      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) return;
      // Split large key sets into smaller batches
      if (map.size() > 999) {
          // List-valued chunking through fetchPurchaseOrderMappingsBatch, whose parameter is a raw
          // ArrayMap.
          RelationUtil.recursiveFetchArrayMap(map, true,
                  cmap -> fetchPurchaseOrderMappingsBatch(cmap));
          return;
      }
      StringBuilder stringBuilder = StringUtil.newStringBuilder();
      stringBuilder.append("SELECT `uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`fulfil`,`pending`,`unit`,`comment`,`statusCode`,`uniquePOMappingId`,`uniqueKeyPurchase`,`uniquePurchaseLineItemId` FROM `PurchaseOrderMappingView` WHERE `uniqueFKPurchaseOrder` IN (");
      final int _inputSize = keySet.size();
      StringUtil.appendPlaceholders(stringBuilder, _inputSize);
      stringBuilder.append(")");
      final String _sql = stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : keySet) {
          if (_item == null) {
              _stmt.bindNull(_argIndex);
          } else {
              _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKPurchaseOrder");
          if (_itemKeyIndex == -1) {
              return;
          }
          while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_itemKeyIndex)) {
                  _tmpKey = null;
              } else {
                  _tmpKey = _cursor.getString(_itemKeyIndex);
              }
              if (_tmpKey != null) {
                  final ArrayList<PurchaseOrderMappingView> _collection = map.get(_tmpKey);
                  if (_collection != null) {
                      final PurchaseOrderMappingView _item_1;
                      _item_1 = new PurchaseOrderMappingView();
                      // The view class exposes public fields, so values are assigned directly
                      // instead of through setters.
                      if (_cursor.isNull(0)) {
                          _item_1.uniqueKeyPOProdEntity = null;
                      } else {
                          _item_1.uniqueKeyPOProdEntity = _cursor.getString(0);
                      }
                      if (_cursor.isNull(1)) {
                          _item_1.uniqueFKProduct = null;
                      } else {
                          _item_1.uniqueFKProduct = _cursor.getString(1);
                      }
                      if (_cursor.isNull(2)) {
                          _item_1.uniqueFKPurchaseOrder = null;
                      } else {
                          _item_1.uniqueFKPurchaseOrder = _cursor.getString(2);
                      }
                      if (_cursor.isNull(3)) {
                          _item_1.productName = null;
                      } else {
                          _item_1.productName = _cursor.getString(3);
                      }
                      // qty, fulfil and pending are doubles at positions 4 to 6; these are the
                      // per-line figures observeOrderClients and getOrderReport aggregate in SQL.
                      _item_1.qty = _cursor.getDouble(4);
                      _item_1.fulfil = _cursor.getDouble(5);
                      _item_1.pending = _cursor.getDouble(6);
                      if (_cursor.isNull(7)) {
                          _item_1.unit = null;
                      } else {
                          _item_1.unit = _cursor.getString(7);
                      }
                      if (_cursor.isNull(8)) {
                          _item_1.comment = null;
                      } else {
                          _item_1.comment = _cursor.getString(8);
                      }
                      // statusCode is an int at position 9, between the comment text and the
                      // mapping key.
                      _item_1.statusCode = _cursor.getInt(9);
                      if (_cursor.isNull(10)) {
                          _item_1.uniquePOMappingId = null;
                      } else {
                          _item_1.uniquePOMappingId = _cursor.getString(10);
                      }
                      if (_cursor.isNull(11)) {
                          _item_1.uniqueKeyPurchase = null;
                      } else {
                          _item_1.uniqueKeyPurchase = _cursor.getString(11);
                      }
                      if (_cursor.isNull(12)) {
                          _item_1.uniquePurchaseLineItemId = null;
                      } else {
                          _item_1.uniquePurchaseLineItemId = _cursor.getString(12);
                      }
                      _collection.add(_item_1);
                  }
              }
          }
      } finally {
          _cursor.close();
      }
  }


  private final EntityInsertionAdapter<PurchaseOrderEntity> __insertAdapterOfPurchaseOrderEntity_1;


  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertAdapterOfEstOrdTaxEntity;


  private final SharedSQLiteStatement __preparedStmtOfDeletePoProdById;


  /**
   * List loader for order product lines matched through uniqueFKPurchaseOrder. Unlike the loaders
   * above it names each cursor position with a constant, but the constants are still fixed
   * positions in the SELECT list, so reordering that list means renumbering them.
   */
  private void loadPurchaseOrderProds(final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> map) {
    Set<String> set=map.keySet();
    if(set.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in chunks.
    if(map.size() > 999) {
      // Above 999 keys the work is split through fetchPurchaseOrderProdsBatch; the true argument
      // matches the list-valued map, as in loadEstOrdTaxes.
      RelationUtil.a(map, true, _map -> fetchPurchaseOrderProdsBatch(_map));
      return;
    }
    final StringBuilder _stringBuilder=StringUtil.b();
    // Same 21 columns, in the same order, as the product-line insert adapters write.
    _stringBuilder.append("SELECT `purchaseOrderProdId`,`uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`serverModifiedDate`,`pushFlag`,`listItemCustomField` FROM `PurchaseOrderProdEntity` WHERE `uniqueFKPurchaseOrder` IN (");
    final int _inputSize=set.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql=_stringBuilder.toString();
    // The statement has exactly one argument per key; no other placeholder appears in this SQL.
    final RoomSQLiteQuery _stmt=RoomSQLiteQuery.d(_sql, _inputSize);
    int _argIndex=1;
    for(String _item: set) {
      if(_item == null) {
        _stmt.g0(_argIndex);
      } else {
        _stmt.l(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor=DBUtil.b(__db, _stmt, false, null);
    try {
      // The key column is looked up by name; when it is missing the method returns and every list
      // stays empty.
      final int _itemKeyIndex=CursorUtil.d(_cursor, "uniqueFKPurchaseOrder");
      if(_itemKeyIndex == -1) {
        return;
      }
      // Constants 0 to 20 follow the SELECT list one to one, from purchaseOrderProdId to
      // listItemCustomField.
      final int _cursorIndexOfPurchaseOrderProdId=0;
      final int _cursorIndexOfUniqueKeyPOProdEntity=1;
      final int _cursorIndexOfUniqueFKProduct=2;
      final int _cursorIndexOfUniqueFKPurchaseOrder=3;
      final int _cursorIndexOfProductName=4;
      final int _cursorIndexOfQty=5;
      final int _cursorIndexOfRate=6;
      final int _cursorIndexOfUnit=7;
      final int _cursorIndexOfDescription=8;
      final int _cursorIndexOfTaxRate=9;
      // Position 10 is the discount column, which the insert adapters fill from
      // getDiscountPercentage, so it goes back into setDiscountPercentage here.
      final int _cursorIndexOfDiscountPercentage=10;
      final int _cursorIndexOfDiscountAmount=11;
      final int _cursorIndexOfDiscountFlag=12;
      final int _cursorIndexOfAppliedTax=13;
      final int _cursorIndexOfTotal=14;
      final int _cursorIndexOfOrgId=15;
      final int _cursorIndexOfDeviceCreatedDate=16;
      final int _cursorIndexOfRateAdded=17;
      final int _cursorIndexOfServerModifiedDate=18;
      final int _cursorIndexOfPushFlag=19;
      final int _cursorIndexOfListItemCustomField=20;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        if(_cursor.isNull(_itemKeyIndex)) {
          _tmpKey=null;
        } else {
          _tmpKey=_cursor.getString(_itemKeyIndex);
        }
        if(_tmpKey != null) {
          final ArrayList<PurchaseOrderProdEntity> _tmpRelation=map.get(_tmpKey);
          if(_tmpRelation != null) {
            final PurchaseOrderProdEntity _item_1;
            _item_1=new PurchaseOrderProdEntity();
            final long _tmpPurchaseOrderProdId;
            _tmpPurchaseOrderProdId=_cursor.getLong(_cursorIndexOfPurchaseOrderProdId);
            _item_1.setPurchaseOrderProdId(_tmpPurchaseOrderProdId);
            final String _tmpUniqueKeyPOProdEntity;
            if(_cursor.isNull(_cursorIndexOfUniqueKeyPOProdEntity)) {
              _tmpUniqueKeyPOProdEntity=null;
            } else {
              _tmpUniqueKeyPOProdEntity=_cursor.getString(_cursorIndexOfUniqueKeyPOProdEntity);
            }
            _item_1.setUniqueKeyPOProdEntity(_tmpUniqueKeyPOProdEntity);
            final String _tmpUniqueFKProduct;
            if(_cursor.isNull(_cursorIndexOfUniqueFKProduct)) {
              _tmpUniqueFKProduct=null;
            } else {
              _tmpUniqueFKProduct=_cursor.getString(_cursorIndexOfUniqueFKProduct);
            }
            _item_1.setUniqueFKProduct(_tmpUniqueFKProduct);
            final String _tmpUniqueFKPurchaseOrder;
            if(_cursor.isNull(_cursorIndexOfUniqueFKPurchaseOrder)) {
              _tmpUniqueFKPurchaseOrder=null;
            } else {
              _tmpUniqueFKPurchaseOrder=_cursor.getString(_cursorIndexOfUniqueFKPurchaseOrder);
            }
            _item_1.setUniqueFKPurchaseOrder(_tmpUniqueFKPurchaseOrder);
            final String _tmpProductName;
            if(_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName=null;
            } else {
              _tmpProductName=_cursor.getString(_cursorIndexOfProductName);
            }
            _item_1.setProductName(_tmpProductName);
            final double _tmpQty;
            _tmpQty=_cursor.getDouble(_cursorIndexOfQty);
            _item_1.setQty(_tmpQty);
            final double _tmpRate;
            _tmpRate=_cursor.getDouble(_cursorIndexOfRate);
            _item_1.setRate(_tmpRate);
            final String _tmpUnit;
            if(_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit=null;
            } else {
              _tmpUnit=_cursor.getString(_cursorIndexOfUnit);
            }
            _item_1.setUnit(_tmpUnit);
            final String _tmpDescription;
            if(_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription=null;
            } else {
              _tmpDescription=_cursor.getString(_cursorIndexOfDescription);
            }
            _item_1.setDescription(_tmpDescription);
            final double _tmpTaxRate;
            _tmpTaxRate=_cursor.getDouble(_cursorIndexOfTaxRate);
            _item_1.setTaxRate(_tmpTaxRate);
            final double _tmpDiscountPercentage;
            _tmpDiscountPercentage=_cursor.getDouble(_cursorIndexOfDiscountPercentage);
            _item_1.setDiscountPercentage(_tmpDiscountPercentage);
            final double _tmpDiscountAmount;
            _tmpDiscountAmount=_cursor.getDouble(_cursorIndexOfDiscountAmount);
            _item_1.setDiscountAmount(_tmpDiscountAmount);
            final int _tmpDiscountFlag;
            _tmpDiscountFlag=_cursor.getInt(_cursorIndexOfDiscountFlag);
            _item_1.setDiscountFlag(_tmpDiscountFlag);
            final String _tmpAppliedTax;
            if(_cursor.isNull(_cursorIndexOfAppliedTax)) {
              _tmpAppliedTax=null;
            } else {
              _tmpAppliedTax=_cursor.getString(_cursorIndexOfAppliedTax);
            }
            _item_1.setAppliedTax(_tmpAppliedTax);
            final double _tmpTotal;
            _tmpTotal=_cursor.getDouble(_cursorIndexOfTotal);
            _item_1.setTotal(_tmpTotal);
            final long _tmpOrgId;
            _tmpOrgId=_cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final String _tmp;
            if(_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp=null;
            } else {
              _tmp=_cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp));
            final boolean _tmpIsRateAdded;
            final int _tmp_1;
            _tmp_1=_cursor.getInt(_cursorIndexOfRateAdded);
            // Any non-zero stored value counts as true, so the 1 written by the adapters reads
            // back as true.
            _tmpIsRateAdded = _tmp_1 != 0;
            _item_1.setRateAdded(_tmpIsRateAdded);
            final String _tmp_2;
            if(_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2=null;
            } else {
              _tmp_2=_cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            // serverModifiedDate goes through ServerDateConverter, the class the product adapters
            // write it with.
            _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
            final int _tmpPushFlag;
            _tmpPushFlag=_cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final String _tmpListItemCustomField;
            if(_cursor.isNull(_cursorIndexOfListItemCustomField)) {
              _tmpListItemCustomField=null;
            } else {
              _tmpListItemCustomField=_cursor.getString(_cursorIndexOfListItemCustomField);
            }
            _item_1.setListItemCustomField(_tmpListItemCustomField);
            // Appended in cursor order, so lines appear in the list in the order the database
            // returned them.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * Appends SaleOrderMappingView rows to the list of each key equal to their uniqueFKSaleOrder.
   * observeOrderClients passes purchase order unique ids as keys, so only view rows whose
   * uniqueFKSaleOrder holds such an id end up in the lists.
   */
  private void loadSaleOrderMappings(final ArrayMap<String, ArrayList<SaleOrderMappingView>> map) {
    Set<String> set=map.keySet();
    if(set.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in chunks.
    if(map.size() > 999) {
      // List-valued chunking through fetchSaleOrderMappingsBatch above 999 keys.
      RelationUtil.a(map, true, _map -> fetchSaleOrderMappingsBatch(_map));
      return;
    }
    final StringBuilder _stringBuilder=StringUtil.b();
    _stringBuilder.append("SELECT `uniqueKeySOProdEntity`,`uniqueFKProduct`,`uniqueFKSaleOrder`,`productName`,`qty`,`fulfil`,`pending`,`unit`,`comment`,`statusCode`,`uniqueSOMappingId`,`uniqueKeySales`,`uniqueSaleLineItemId` FROM `SaleOrderMappingView` WHERE `uniqueFKSaleOrder` IN (");
    final int _inputSize=set.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql=_stringBuilder.toString();
    final RoomSQLiteQuery _stmt=RoomSQLiteQuery.d(_sql, _inputSize);
    int _argIndex=1;
    for(String _item: set) {
      if(_item == null) {
        _stmt.g0(_argIndex);
      } else {
        _stmt.l(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor=DBUtil.b(__db, _stmt, false, null);
    try {
      // The key column is uniqueFKSaleOrder, which is also stored on each item from position 2.
      final int _itemKeyIndex=CursorUtil.d(_cursor, "uniqueFKSaleOrder");
      if(_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 12 follow the SELECT list: the line keys first, then quantities at 4 to 6,
      // the unit, comment and status code, and the three sale keys last.
      final int _cursorIndexOfUniqueKeySOProdEntity=0;
      final int _cursorIndexOfUniqueFKProduct=1;
      final int _cursorIndexOfUniqueFKSaleOrder=2;
      final int _cursorIndexOfProductName=3;
      final int _cursorIndexOfQty=4;
      final int _cursorIndexOfFulfil=5;
      final int _cursorIndexOfPending=6;
      final int _cursorIndexOfUnit=7;
      final int _cursorIndexOfComment=8;
      final int _cursorIndexOfStatusCode=9;
      final int _cursorIndexOfUniqueSOMappingId=10;
      final int _cursorIndexOfUniqueKeySales=11;
      final int _cursorIndexOfUniqueSaleLineItemId=12;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        if(_cursor.isNull(_itemKeyIndex)) {
          _tmpKey=null;
        } else {
          _tmpKey=_cursor.getString(_itemKeyIndex);
        }
        if(_tmpKey != null) {
          final ArrayList<SaleOrderMappingView> _tmpRelation=map.get(_tmpKey);
          if(_tmpRelation != null) {
            final SaleOrderMappingView _item_1;
            _item_1=new SaleOrderMappingView();
            if(_cursor.isNull(_cursorIndexOfUniqueKeySOProdEntity)) {
              _item_1.uniqueKeySOProdEntity = null;
            } else {
              _item_1.uniqueKeySOProdEntity = _cursor.getString(_cursorIndexOfUniqueKeySOProdEntity);
            }
            if(_cursor.isNull(_cursorIndexOfUniqueFKProduct)) {
              _item_1.uniqueFKProduct = null;
            } else {
              _item_1.uniqueFKProduct = _cursor.getString(_cursorIndexOfUniqueFKProduct);
            }
            if(_cursor.isNull(_cursorIndexOfUniqueFKSaleOrder)) {
              _item_1.uniqueFKSaleOrder = null;
            } else {
              _item_1.uniqueFKSaleOrder = _cursor.getString(_cursorIndexOfUniqueFKSaleOrder);
            }
            if(_cursor.isNull(_cursorIndexOfProductName)) {
              _item_1.productName = null;
            } else {
              _item_1.productName = _cursor.getString(_cursorIndexOfProductName);
            }
            // qty, fulfil and pending are read as doubles, the same three figures the
            // purchase-side view exposes.
            _item_1.qty = _cursor.getDouble(_cursorIndexOfQty);
            _item_1.fulfil = _cursor.getDouble(_cursorIndexOfFulfil);
            _item_1.pending = _cursor.getDouble(_cursorIndexOfPending);
            if(_cursor.isNull(_cursorIndexOfUnit)) {
              _item_1.unit = null;
            } else {
              _item_1.unit = _cursor.getString(_cursorIndexOfUnit);
            }
            if(_cursor.isNull(_cursorIndexOfComment)) {
              _item_1.comment = null;
            } else {
              _item_1.comment = _cursor.getString(_cursorIndexOfComment);
            }
            _item_1.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
            if(_cursor.isNull(_cursorIndexOfUniqueSOMappingId)) {
              _item_1.uniqueSOMappingId = null;
            } else {
              _item_1.uniqueSOMappingId = _cursor.getString(_cursorIndexOfUniqueSOMappingId);
            }
            if(_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _item_1.uniqueKeySales = null;
            } else {
              _item_1.uniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if(_cursor.isNull(_cursorIndexOfUniqueSaleLineItemId)) {
              _item_1.uniqueSaleLineItemId = null;
            } else {
              _item_1.uniqueSaleLineItemId = _cursor.getString(_cursorIndexOfUniqueSaleLineItemId);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * This DAO needs no type converters supplied from outside: the date converter classes are called
   * directly in the bind and read code, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }


  /**
   * Each fetch*Batch wrapper runs the matching loader and returns B_2.a. That return lets it serve
   * as the body of the lambda passed to RelationUtil.a for chunked loading.
   */
  private B_2 fetchAttachmentsBatch(
      final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    loadAttachments(_map);
    return B_2.a;
  }


  /**
   * Each call receives a chunk of at most 999 keys, so loadClients takes its direct query branch
   * instead of splitting again.
   */
  private B_2 fetchClientsBatch(final ArrayMap<String, ClientEntity> _dataMap) {
    loadClients(_dataMap);
    return B_2.a;
  }


  /**
   * Chunk-sized call into loadEstDiscs; with the false flag the filled chunk values are copied
   * back by the caller of this wrapper.
   */
  private B_2 fetchEstDiscsBatch(final ArrayMap<String, EstDiscEntity> _dataMap) {
    loadEstDiscs(_dataMap);
    return B_2.a;
  }


  /**
   * Chunk-sized call into loadEstOrdRoundOffs, again on the single-value path where chunk results
   * are copied back.
   */
  private B_2 fetchRoundOffsBatch(
      final ArrayMap<String, EstOrdRoundOffEntity> _dataMap) {
    loadEstOrdRoundOffs(_dataMap);
    return B_2.a;
  }


  /**
   * List-valued chunk: the lists inside the chunk are the caller's own, so appends made by
   * loadEstOrdTaxes are visible without a copy.
   */
  private B_2 fetchEstOrdTaxesBatch(
      final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _map) {
    loadEstOrdTaxes(_map);
    return B_2.a;
  }


  /**
   * List-valued chunk for other charges, same sharing of list objects as the tax wrapper.
   */
  private B_2 fetchOtherChargesBatch(
      final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _map) {
    loadEstOtherCharges(_map);
    return B_2.a;
  }


  /**
   * Takes a raw ArrayMap and passes it to the typed loader; the unchecked conversion is covered by
   * the class-level SuppressWarnings annotation.
   */
  private B_2 fetchPurchaseOrderMappingsBatch(final ArrayMap _map) {
    loadPurchaseOrderMappingViews(_map);
    return B_2.a;
  }


  /**
   * List-valued chunk for product lines, handed straight to loadPurchaseOrderProds.
   */
  private B_2 fetchPurchaseOrderProdsBatch(
      final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _map) {
    loadPurchaseOrderProds(_map);
    return B_2.a;
  }


  /**
   * List-valued chunk for sale-order mapping rows, handed straight to loadSaleOrderMappings.
   */
  private B_2 fetchSaleOrderMappingsBatch(
      final ArrayMap<String, ArrayList<SaleOrderMappingView>> _map) {
    loadSaleOrderMappings(_map);
    return B_2.a;
  }


  /**
   * Returns one order with all of its related rows, looked up by unique id and org, or null when
   * nothing matches. Related rows are loaded for every matching header, but only the first header
   * row becomes the result.
   */
  @Override
  public PurchaseOrderAllData getPurchaseOrderData(final String uniqueKey, final long orgId) {
    // SELECT * means the header columns are found by name below rather than by position, so column
    // order in the table does not matter here.
    final String _sql="SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId=? AND orgId=?";
    // Two arguments: the unique id at position 1 and orgId at position 2.
    final RoomSQLiteQuery _statement=RoomSQLiteQuery.d(_sql, 2);
    int _argIndex=1;
    // A null id is bound as NULL; uniquePurchaseOrderId = NULL is never true in SQL, so the method
    // then returns null.
    if(uniqueKey == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, uniqueKey);
    }
    _argIndex=2;
    _statement.A(_argIndex, orgId);
    __db.d();
    __db.e();
    try {
      final Cursor _cursor=DBUtil.b(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseOrderId=CursorUtil.e(_cursor, "purchaseOrderId");
        final int _cursorIndexOfPurchaseOrderNumber=CursorUtil.e(_cursor, "purchaseOrderNumber");
        final int _cursorIndexOfUniquePurchaseOrderId=CursorUtil.e(_cursor, "uniquePurchaseOrderId");
        final int _cursorIndexOfUniqueFKClient=CursorUtil.e(_cursor, "uniqueFKClient");
        final int _cursorIndexOfProductAmount=CursorUtil.e(_cursor, "productAmount");
        final int _cursorIndexOfAmount=CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition=CursorUtil.e(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag=CursorUtil.e(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag=CursorUtil.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType=CursorUtil.e(_cursor, "taxType");
        final int _cursorIndexOfCreateDate=CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfOrderStatus=CursorUtil.e(_cursor, "orderStatus");
        final int _cursorIndexOfEnable=CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfOrgId=CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfPushFlag=CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate=CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate=CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeader=CursorUtil.e(_cursor, "header");
        final int _cursorIndexOfFooter=CursorUtil.e(_cursor, "footer");
        final int _cursorIndexOfNotes=CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfRefNo=CursorUtil.e(_cursor, "refNo");
        final int _cursorIndexOfUserCustomFields=CursorUtil.e(_cursor, "userCustomFields");
        // Seven maps, one per relation. All are keyed by the order's unique id except the client
        // map, which is keyed by uniqueFKClient. Single-value maps start with null values and list
        // maps start with empty lists.
        final ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities=new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionOrdClientEntities=new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, java.util.ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntityList=new ArrayMap<String, java.util.ArrayList<PurchaseOrderProdEntity>>();
        final ArrayMap<String, java.util.ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList=new ArrayMap<String, java.util.ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, java.util.ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList=new ArrayMap<String, java.util.ArrayList<EstOtherChargeEntity>>();
        final ArrayMap<String, java.util.ArrayList<AttachmentEntity>> _collectionOrdAttachmentList=new ArrayMap<String, java.util.ArrayList<AttachmentEntity>>();
        final ArrayMap<String, EstOrdRoundOffEntity> _collectionOrdRoundOffEntity=new ArrayMap<String, EstOrdRoundOffEntity>();
        // First pass: collect the keys of every related table.
        while(_cursor.moveToNext()) {
          final String _tmpKey;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey=null;
          } else {
            _tmpKey=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if(_tmpKey != null) {
            // Putting a null value only registers the key; loadEstDiscs later replaces it with the
            // matching discount if one exists.
            _collectionOrdDiscEntities.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if(_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_1=null;
          } else {
            _tmpKey_1=_cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if(_tmpKey_1 != null) {
            // Orders pointing at the same client share one key here, so they end up sharing one
            // ClientEntity object.
            _collectionOrdClientEntities.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_2=null;
          } else {
            _tmpKey_2=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if(_tmpKey_2 != null) {
            // containsKey keeps the first list for a key; replacing it for a repeated id would
            // drop a list another row already points at.
            if(!_collectionPurchaseOrderProdEntityList.containsKey(_tmpKey_2)) {
              _collectionPurchaseOrderProdEntityList.put(_tmpKey_2, new ArrayList<PurchaseOrderProdEntity>());
            }
          }
          final String _tmpKey_3;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_3=null;
          } else {
            _tmpKey_3=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if(_tmpKey_3 != null) {
            if(!_collectionOrdTaxEntitiesList.containsKey(_tmpKey_3)) {
              _collectionOrdTaxEntitiesList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
            }
          }
          final String _tmpKey_4;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_4=null;
          } else {
            _tmpKey_4=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if(_tmpKey_4 != null) {
            if(!_collectionOtherChargeEntitiesList.containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntitiesList.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_5=null;
          } else {
            _tmpKey_5=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if(_tmpKey_5 != null) {
            if(!_collectionOrdAttachmentList.containsKey(_tmpKey_5)) {
              _collectionOrdAttachmentList.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
            }
          }
          final String _tmpKey_6;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_6=null;
          } else {
            _tmpKey_6=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if(_tmpKey_6 != null) {
            // Round-off uses a single-value map like discounts, so its placeholder is null rather
            // than a list.
            _collectionOrdRoundOffEntity.put(_tmpKey_6, null);
          }
        }
        // Rewinds the cursor before the relation loads so the second pass starts from the first
        // row again.
        _cursor.moveToPosition(-1);
        // The seven loads are independent of one another; each reads only its own map, so their
        // order does not change the result.
        loadEstDiscs(_collectionOrdDiscEntities);
        loadClients(_collectionOrdClientEntities);
        loadPurchaseOrderProds(_collectionPurchaseOrderProdEntityList);
        loadEstOrdTaxes(_collectionOrdTaxEntitiesList);
        loadEstOtherCharges(_collectionOtherChargeEntitiesList);
        loadAttachments(_collectionOrdAttachmentList);
        loadEstOrdRoundOffs(_collectionOrdRoundOffEntity);
        final PurchaseOrderAllData _result;
        // moveToFirst builds the result from the first matching header only; an empty cursor gives
        // null.
        if(_cursor.moveToFirst()) {
          final PurchaseOrderEntity _tmpPurchaseOrderEntity;
          // The embedded entity stays null only when all of its columns are null.
          if(!(_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields))) {
            // A header is created as soon as any one of its 22 columns is non-NULL; only an
            // all-NULL row leaves it null.
            _tmpPurchaseOrderEntity = new PurchaseOrderEntity();
            final long _tmpPurchaseOrderId;
            _tmpPurchaseOrderId=_cursor.getLong(_cursorIndexOfPurchaseOrderId);
            _tmpPurchaseOrderEntity.setPurchaseOrderId(_tmpPurchaseOrderId);
            final String _tmpPurchaseOrderNumber;
            if(_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
              _tmpPurchaseOrderNumber=null;
            } else {
              _tmpPurchaseOrderNumber=_cursor.getString(_cursorIndexOfPurchaseOrderNumber);
            }
            _tmpPurchaseOrderEntity.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
            final String _tmpUniquePurchaseOrderId;
            if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
              _tmpUniquePurchaseOrderId=null;
            } else {
              _tmpUniquePurchaseOrderId=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            }
            _tmpPurchaseOrderEntity.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
            final String _tmpUniqueFKClient;
            if(_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpUniqueFKClient=null;
            } else {
              _tmpUniqueFKClient=_cursor.getString(_cursorIndexOfUniqueFKClient);
            }
            _tmpPurchaseOrderEntity.setUniqueFKClient(_tmpUniqueFKClient);
            final double _tmpProductAmount;
            _tmpProductAmount=_cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpPurchaseOrderEntity.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount=_cursor.getDouble(_cursorIndexOfAmount);
            _tmpPurchaseOrderEntity.setAmount(_tmpAmount);
            final String _tmpTermAndCondition;
            if(_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition=null;
            } else {
              _tmpTermAndCondition=_cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseOrderEntity.setTermAndCondition(_tmpTermAndCondition);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag=_cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpPurchaseOrderEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag=_cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpPurchaseOrderEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType=_cursor.getInt(_cursorIndexOfTaxType);
            _tmpPurchaseOrderEntity.setTaxType(_tmpTaxType);
            final String _tmp;
            if(_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp=null;
            } else {
              _tmp=_cursor.getString(_cursorIndexOfCreateDate);
            }
            // createDate is parsed with DateConverter, the same class the header adapters write it
            // with.
            _tmpPurchaseOrderEntity.setCreateDate(DateConverter.toDate(_tmp));
            final int _tmpOrderStatus;
            _tmpOrderStatus=_cursor.getInt(_cursorIndexOfOrderStatus);
            _tmpPurchaseOrderEntity.setOrderStatus(_tmpOrderStatus);
            final int _tmpEnable;
            _tmpEnable=_cursor.getInt(_cursorIndexOfEnable);
            _tmpPurchaseOrderEntity.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId=_cursor.getLong(_cursorIndexOfOrgId);
            _tmpPurchaseOrderEntity.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag=_cursor.getInt(_cursorIndexOfPushFlag);
            _tmpPurchaseOrderEntity.setPushFlag(_tmpPushFlag);
            final String _tmp_1;
            if(_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1=null;
            } else {
              _tmp_1=_cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            // deviceCreatedDate and serverModifiedDate are parsed with their own converter
            // classes, matching the write side.
            _tmpPurchaseOrderEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
            final String _tmp_2;
            if(_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2=null;
            } else {
              _tmp_2=_cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpPurchaseOrderEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
            final String _tmpHeader;
            if(_cursor.isNull(_cursorIndexOfHeader)) {
              _tmpHeader=null;
            } else {
              _tmpHeader=_cursor.getString(_cursorIndexOfHeader);
            }
            _tmpPurchaseOrderEntity.setHeader(_tmpHeader);
            final String _tmpFooter;
            if(_cursor.isNull(_cursorIndexOfFooter)) {
              _tmpFooter=null;
            } else {
              _tmpFooter=_cursor.getString(_cursorIndexOfFooter);
            }
            _tmpPurchaseOrderEntity.setFooter(_tmpFooter);
            final String _tmpNotes;
            if(_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes=null;
            } else {
              _tmpNotes=_cursor.getString(_cursorIndexOfNotes);
            }
            _tmpPurchaseOrderEntity.setNotes(_tmpNotes);
            final String _tmpRefNo;
            if(_cursor.isNull(_cursorIndexOfRefNo)) {
              _tmpRefNo=null;
            } else {
              _tmpRefNo=_cursor.getString(_cursorIndexOfRefNo);
            }
            _tmpPurchaseOrderEntity.setRefNo(_tmpRefNo);
            final String _tmpUserCustomFields;
            if(_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields=null;
            } else {
              _tmpUserCustomFields=_cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpPurchaseOrderEntity.setUserCustomFields(_tmpUserCustomFields);
          } else {
            _tmpPurchaseOrderEntity=null;
          }
          final EstDiscEntity _tmpOrdDiscEntities;
          final String _tmpKey_7;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_7=null;
          } else {
            _tmpKey_7=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          // A header without a unique id has no discount key and gets a null discount.
          if (_tmpKey_7 != null) {
            _tmpOrdDiscEntities = _collectionOrdDiscEntities.get(_tmpKey_7);
          } else {
            _tmpOrdDiscEntities = null;
          }
          final ClientEntity _tmpOrdClientEntities;
          final String _tmpKey_8;
          if(_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_8=null;
          } else {
            _tmpKey_8=_cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          // The client is looked up by the header's uniqueFKClient, not by its own id; a null
          // client key gives a null client.
          if (_tmpKey_8 != null) {
            _tmpOrdClientEntities = _collectionOrdClientEntities.get(_tmpKey_8);
          } else {
            _tmpOrdClientEntities = null;
          }
          final ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityList;
          final String _tmpKey_9;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_9=null;
          } else {
            _tmpKey_9=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          // A header without a unique id gets a fresh empty list rather than null, so callers can
          // iterate the lines without a null check; the single-value relations stay null instead.
          if (_tmpKey_9 != null) {
            _tmpPurchaseOrderProdEntityList = _collectionPurchaseOrderProdEntityList.get(_tmpKey_9);
          } else {
            _tmpPurchaseOrderProdEntityList = new ArrayList<PurchaseOrderProdEntity>();
          }
          final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesList;
          final String _tmpKey_10;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_10=null;
          } else {
            _tmpKey_10=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_10 != null) {
            _tmpOrdTaxEntitiesList = _collectionOrdTaxEntitiesList.get(_tmpKey_10);
          } else {
            _tmpOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
          }
          final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesList;
          final String _tmpKey_11;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_11=null;
          } else {
            _tmpKey_11=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_11 != null) {
            _tmpOtherChargeEntitiesList = _collectionOtherChargeEntitiesList.get(_tmpKey_11);
          } else {
            _tmpOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpOrdAttachmentList;
          final String _tmpKey_12;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_12=null;
          } else {
            _tmpKey_12=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_12 != null) {
            _tmpOrdAttachmentList = _collectionOrdAttachmentList.get(_tmpKey_12);
          } else {
            _tmpOrdAttachmentList = new ArrayList<AttachmentEntity>();
          }
          final EstOrdRoundOffEntity _tmpOrdRoundOffEntity;
          final String _tmpKey_13;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_13=null;
          } else {
            _tmpKey_13=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          // Round-off is looked up with the order's unique id and is null when loadEstOrdRoundOffs
          // found no row.
          if (_tmpKey_13 != null) {
            _tmpOrdRoundOffEntity = _collectionOrdRoundOffEntity.get(_tmpKey_13);
          } else {
            _tmpOrdRoundOffEntity = null;
          }
          // Each relation field is filled from the maps loaded above; the lists are the very
          // objects the loaders appended to.
          _result = new PurchaseOrderAllData();
          _result.purchaseOrderEntity = _tmpPurchaseOrderEntity;
          _result.ordDiscEntities = _tmpOrdDiscEntities;
          _result.ordClientEntities = _tmpOrdClientEntities;
          _result.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityList;
          _result.ordTaxEntitiesList = _tmpOrdTaxEntitiesList;
          _result.OtherChargeEntitiesList = _tmpOtherChargeEntitiesList;
          _result.ordAttachmentList = _tmpOrdAttachmentList;
          _result.ordRoundOffEntity = _tmpOrdRoundOffEntity;
        } else {
          // No matching header: the method returns null, and the relation maps built above are
          // simply discarded.
          _result = null;
        }
        __db.F();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.j();
    }
  }


  /**
   * Loads full order data for a list of unique ids using one header query plus one query per
   * relation, and returns one PurchaseOrderAllData per matching header row, in cursor order.
   */
  @Override
  public List<PurchaseOrderAllData> getPurchaseOrdersByIds(List<String> poIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId IN(");
    // A null list still needs one placeholder, bound as NULL; uniquePurchaseOrderId IN (NULL)
    // matches no row, so the result is empty. Two ids give IN(?,?) at positions 1 and 2.
    final int _inputSize = poIds == null ? 1 : poIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count just appended, one per id or one for the
    // null case.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (poIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Ids are bound in list order; a null element inside the list is bound as NULL and matches
      // nothing, while the others still match.
      for (String _item : poIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Fails when called on the main thread, then opens a transaction so the header query and the
    // seven relation queries read one consistent state.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The header query is issued inside the transaction opened just above, so the relation loads
      // that follow run in it too.
      final Cursor _cursor = DbUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow raises if a column is missing, so a schema mismatch surfaces at
        // once instead of reading wrong positions.
        final int _cursorIndexOfPurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderId");
        final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
        final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
        final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
        final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        // Same seven relation maps as in getPurchaseOrderData, keyed the same way: client by
        // uniqueFKClient, the rest by the order's unique id.
        final ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntities = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntities = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, EstOrdRoundOffEntity> _collectionOrdRoundOffEntity = new ArrayMap<String, EstOrdRoundOffEntity>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey != null) {
            _collectionOrdDiscEntities.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_1 != null) {
            _collectionOrdClientEntities.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_2 != null) {
            // One list per distinct id; if two header rows shared an id they would share the same
            // line list in the results.
            if (!_collectionPurchaseOrderProdEntities.containsKey(_tmpKey_2)) {
              _collectionPurchaseOrderProdEntities.put(_tmpKey_2, new ArrayList<PurchaseOrderProdEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionOrdTaxEntities.containsKey(_tmpKey_3)) {
              _collectionOrdTaxEntities.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherChargeEntities.containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_5 != null) {
            if (!_collectionOrdAttachmentList.containsKey(_tmpKey_5)) {
              _collectionOrdAttachmentList.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
            }
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_6 != null) {
            _collectionOrdRoundOffEntity.put(_tmpKey_6, null);
          }
        }
        // Rewinds so the build loop below starts again from the first header row.
        _cursor.moveToPosition(-1);
        // All relation maps are filled before any result is built, so the second pass only does
        // map lookups.
        loadEstDiscs(_collectionOrdDiscEntities);
        loadClients(_collectionOrdClientEntities);
        loadPurchaseOrderProds(_collectionPurchaseOrderProdEntities);
        loadEstOrdTaxes(_collectionOrdTaxEntities);
        loadEstOtherCharges(_collectionOtherChargeEntities);
        loadAttachments(_collectionOrdAttachmentList);
        loadEstOrdRoundOffs(_collectionOrdRoundOffEntity);
        // Capacity is the row count, since every header row yields exactly one result item.
        final List<PurchaseOrderAllData> _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseOrderEntity _item_1;
          // The entity is null only if all 22 header columns are NULL; any non-null column
          // produces a full PurchaseOrderEntity.
          if (_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _item_1 = null;
          } else {
            final PurchaseOrderEntity _tmpPurchaseOrderEntity_7;
            _tmpPurchaseOrderEntity_7 = new PurchaseOrderEntity();
            final long _tmpPurchaseOrderId;
            _tmpPurchaseOrderId = _cursor.getLong(_cursorIndexOfPurchaseOrderId);
            _tmpPurchaseOrderEntity_7.setPurchaseOrderId(_tmpPurchaseOrderId);
            final String _tmpPurchaseOrderNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
              _tmpPurchaseOrderNumber = null;
            } else {
              _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
            }
            _tmpPurchaseOrderEntity_7.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
            final String _tmpUniquePurchaseOrderId;
            if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
              _tmpUniquePurchaseOrderId = null;
            } else {
              _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            }
            _tmpPurchaseOrderEntity_7.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
            final String _tmpUniqueFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpUniqueFKClient = null;
            } else {
              _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
            }
            _tmpPurchaseOrderEntity_7.setUniqueFKClient(_tmpUniqueFKClient);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpPurchaseOrderEntity_7.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpPurchaseOrderEntity_7.setAmount(_tmpAmount);
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseOrderEntity_7.setTermAndCondition(_tmpTermAndCondition);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpPurchaseOrderEntity_7.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpPurchaseOrderEntity_7.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpPurchaseOrderEntity_7.setTaxType(_tmpTaxType);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            final Date _tmpCreateDate;
            _tmpCreateDate = DateConverter.toDate(_tmp);
            _tmpPurchaseOrderEntity_7.setCreateDate(_tmpCreateDate);
            final int _tmpOrderStatus;
            _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
            _tmpPurchaseOrderEntity_7.setOrderStatus(_tmpOrderStatus);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpPurchaseOrderEntity_7.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpPurchaseOrderEntity_7.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpPurchaseOrderEntity_7.setPushFlag(_tmpPushFlag);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
            _tmpPurchaseOrderEntity_7.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
            _tmpPurchaseOrderEntity_7.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpHeader;
            if (_cursor.isNull(_cursorIndexOfHeader)) {
              _tmpHeader = null;
            } else {
              _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            }
            _tmpPurchaseOrderEntity_7.setHeader(_tmpHeader);
            final String _tmpFooter;
            if (_cursor.isNull(_cursorIndexOfFooter)) {
              _tmpFooter = null;
            } else {
              _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
            }
            _tmpPurchaseOrderEntity_7.setFooter(_tmpFooter);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpPurchaseOrderEntity_7.setNotes(_tmpNotes);
            final String _tmpRefNo;
            if (_cursor.isNull(_cursorIndexOfRefNo)) {
              _tmpRefNo = null;
            } else {
              _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
            }
            _tmpPurchaseOrderEntity_7.setRefNo(_tmpRefNo);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpPurchaseOrderEntity_7.setUserCustomFields(_tmpUserCustomFields);
            _item_1 = _tmpPurchaseOrderEntity_7;
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final EstDiscEntity _tmpOrdDiscEntitiesCollection;
          // Lookups use the key read from the current row; a key registered in the first pass
          // always finds an entry, though the single-value entries may still be null.
          if (_tmpKey_7 != null) {
            _tmpOrdDiscEntitiesCollection = _collectionOrdDiscEntities.get(_tmpKey_7);
          } else {
            _tmpOrdDiscEntitiesCollection = null;
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          // A client key that matched no ClientEntity row maps to null, so the item's client is
          // null even though the header names one.
          final ClientEntity _clientOneClientId;
          if (_tmpKey_8 != null) {
            _clientOneClientId = _collectionOrdClientEntities.get(_tmpKey_8);
          } else {
            _clientOneClientId = null;
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final ArrayList<PurchaseOrderProdEntity> _purchaseOrderProdEntityCollection;
          // A null order id gives a new empty line list; a non-null id gets the list
          // loadPurchaseOrderProds filled.
          if (_tmpKey_9 != null) {
            _purchaseOrderProdEntityCollection = _collectionPurchaseOrderProdEntities.get(_tmpKey_9);
          } else {
            _purchaseOrderProdEntityCollection = new ArrayList<PurchaseOrderProdEntity>();
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final ArrayList<EstOrdTaxEntity> _ordTaxEntityCollection;
          if (_tmpKey_10 != null) {
            _ordTaxEntityCollection = _collectionOrdTaxEntities.get(_tmpKey_10);
          } else {
            _ordTaxEntityCollection = new ArrayList<EstOrdTaxEntity>();
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final ArrayList<EstOtherChargeEntity> _otherChargeEntityCollection;
          if (_tmpKey_11 != null) {
            _otherChargeEntityCollection = _collectionOtherChargeEntities.get(_tmpKey_11);
          } else {
            _otherChargeEntityCollection = new ArrayList<EstOtherChargeEntity>();
          }
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final ArrayList<AttachmentEntity> _attachmentEntityCollection;
          if (_tmpKey_12 != null) {
            _attachmentEntityCollection = _collectionOrdAttachmentList.get(_tmpKey_12);
          } else {
            _attachmentEntityCollection = new ArrayList<AttachmentEntity>();
          }
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final EstOrdRoundOffEntity _roundOffEntitiesRefNo;
          if (_tmpKey_13 != null) {
            _roundOffEntitiesRefNo = _collectionOrdRoundOffEntity.get(_tmpKey_13);
          } else {
            _roundOffEntitiesRefNo = null;
          }
          // The item's fields are filled from the row and the maps; lists are shared with the
          // maps, not copied.
          final PurchaseOrderAllData _tmpItem = new PurchaseOrderAllData();
          _tmpItem.purchaseOrderEntity = _item_1;
          _tmpItem.ordDiscEntities = _tmpOrdDiscEntitiesCollection;
          _tmpItem.ordClientEntities = _clientOneClientId;
          _tmpItem.purchaseOrderProdEntityList = _purchaseOrderProdEntityCollection;
          _tmpItem.ordTaxEntitiesList = _ordTaxEntityCollection;
          _tmpItem.OtherChargeEntitiesList = _otherChargeEntityCollection;
          _tmpItem.ordAttachmentList = _attachmentEntityCollection;
          _tmpItem.ordRoundOffEntity = _roundOffEntitiesRefNo;
          _result.add(_tmpItem);
        }
        // Marked successful only after every row is built; if anything throws before this,
        // endTransaction in finally ends the transaction without success.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs whether or not the reads succeeded, so the transaction is never left open.
      __db.endTransaction();
    }
  }


  /**
   * Inserts one round-off through the abort-on-conflict adapter inside a transaction. A duplicate
   * key throws out of this method and nothing is committed.
   */
  @Override
  public void insertOrderRoundOff(EstOrdRoundOffEntity estOrdRoundOffEntity) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The insert runs between beginTransaction and setTransactionSuccessful, so the transaction
      // commits only if it returns normally.
      __insertionAdapterOfEstOrdRoundOffEntity.insert(estOrdRoundOffEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  /**
   * Sets pushFlag to 2 on every mapping row whose uniquePOMappingId is listed. The statement is
   * compiled on each call because its placeholder count follows the list size.
   */
  @Override
  public void updatePurchaseOrderMappingPushFlag(List<String> mappingIds) {
    __db.assertNotMainThread();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE PurchaseOrderPurchaseMapping SET pushFlag = 2 WHERE uniquePOMappingId IN(");
    // A null list still gets one placeholder, bound as NULL, which matches no mapping, so nothing
    // is updated. Three ids give IN(?,?,?).
    final int _inputSize = mappingIds == null ? 1 : mappingIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A fresh compiled statement rather than a shared one, because the SQL text changes with the
    // number of ids.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (mappingIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : mappingIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Compiled and bound before the transaction opens but executed inside it, so the update
    // commits only when setTransactionSuccessful is reached.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  /**
   * Counts headers for one client key within one org.
   */
  @Override
  public long getPurchaseOrderCountForClient(String uniqueFKClient, long orgId) {
    // Both conditions must hold, so headers of the same client under another org are not counted.
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderEntity WHERE uniqueFKClient = ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null client key is bound as NULL, and uniqueFKClient = NULL is never true, so the count is
    // then 0.
    if (uniqueFKClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueFKClient);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotMainThread();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) returns one row even when nothing matches, so the 0L branch only covers an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Returns the bare header for a unique id across all orgs, or null. Unlike the full-data queries
   * it builds the entity whenever a row exists, without the all-columns-null test, and loads no
   * related rows.
   */
  @Override
  public PurchaseOrderEntity getPurchaseOrder(String uniquePurchaseOrderId) {
    // No orgId filter: if several orgs hold the same unique id, the first row the database returns
    // wins.
    final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniquePurchaseOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniquePurchaseOrderId);
    }
    __db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPurchaseOrderId = CursorUtil.e(_cursor, "purchaseOrderId");
      final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.e(_cursor, "purchaseOrderNumber");
      final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.e(_cursor, "uniquePurchaseOrderId");
      final int _cursorIndexOfUniqueFKClient = CursorUtil.e(_cursor, "uniqueFKClient");
      final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
      final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
      final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
      final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
      final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
      final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
      final int _cursorIndexOfOrderStatus = CursorUtil.e(_cursor, "orderStatus");
      final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfHeader = CursorUtil.e(_cursor, "header");
      final int _cursorIndexOfFooter = CursorUtil.e(_cursor, "footer");
      final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
      final int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
      final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
      final PurchaseOrderEntity _result;
      // Only the first row is read; later matches, if any, are ignored.
      if (_cursor.moveToFirst()) {
        _result = new PurchaseOrderEntity();
        final long _tmpPurchaseOrderId;
        _tmpPurchaseOrderId = _cursor.getLong(_cursorIndexOfPurchaseOrderId);
        _result.setPurchaseOrderId(_tmpPurchaseOrderId);
        final String _tmpPurchaseOrderNumber;
        if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
          _tmpPurchaseOrderNumber = null;
        } else {
          _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
        }
        _result.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
        final String _tmpUniquePurchaseOrderId;
        if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
          _tmpUniquePurchaseOrderId = null;
        } else {
          _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
        }
        _result.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
        final String _tmpUniqueFKClient;
        if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
          _tmpUniqueFKClient = null;
        } else {
          _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
        }
        _result.setUniqueFKClient(_tmpUniqueFKClient);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _result.setProductAmount(_tmpProductAmount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final String _tmpTermAndCondition;
        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
          _tmpTermAndCondition = null;
        } else {
          _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        }
        _result.setTermAndCondition(_tmpTermAndCondition);
        final int _tmpTaxOnFlag;
        _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
        _result.setTaxOnFlag(_tmpTaxOnFlag);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _result.setDiscountOnFlag(_tmpDiscountOnFlag);
        final int _tmpTaxType;
        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
        _result.setTaxType(_tmpTaxType);
        // createDate is parsed with DateConverter, matching the header adapters.
        final Date _tmpCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final int _tmpOrderStatus;
        _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
        _result.setOrderStatus(_tmpOrderStatus);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        _result.setHeader(_tmpHeader);
        final String _tmpFooter;
        if (_cursor.isNull(_cursorIndexOfFooter)) {
          _tmpFooter = null;
        } else {
          _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
        }
        _result.setFooter(_tmpFooter);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _result.setNotes(_tmpNotes);
        final String _tmpRefNo;
        if (_cursor.isNull(_cursorIndexOfRefNo)) {
          _tmpRefNo = null;
        } else {
          _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
        }
        _result.setRefNo(_tmpRefNo);
        final String _tmpUserCustomFields;
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _tmpUserCustomFields = null;
        } else {
          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        }
        _result.setUserCustomFields(_tmpUserCustomFields);
      } else {
        // No row for this id gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Returns full order data for headers joined to SyncRejectedEntity rows of the given entityType.
   * The join is LEFT, but the WHERE on SRE.entityType drops headers with no rejected row, because
   * their entityType is NULL and never equals the bound value.
   */
  @Override
  public List<PurchaseOrderAllData> getPurchaseOrdersByStatus(int entityType) {
    // A header with several rejected rows of this type appears once per such row, since each
    // joined row becomes its own result item.
    final String _sql = "SELECT * FROM PurchaseOrderEntity AS PE LEFT JOIN SyncRejectedEntity SRE ON PE.uniquePurchaseOrderId=SRE.otherUniqueKeyFK WHERE SRE.entityType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // entityType is the only argument and is compared with SyncRejectedEntity.entityType, not with
    // any header column.
    _statement.bindLong(_argIndex, entityType);
    __db.d();
    this.__db.e();
    try {
      final List<PurchaseOrderAllData> _result;
      // The third argument is true here, as in the other relation-loading queries, while the plain
      // header lookups pass false.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseOrderId = CursorUtil.e(_cursor, "purchaseOrderId");
        final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.e(_cursor, "purchaseOrderNumber");
        final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.e(_cursor, "uniquePurchaseOrderId");
        final int _cursorIndexOfUniqueFKClient = CursorUtil.e(_cursor, "uniqueFKClient");
        final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfOrderStatus = CursorUtil.e(_cursor, "orderStatus");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeader = CursorUtil.e(_cursor, "header");
        final int _cursorIndexOfFooter = CursorUtil.e(_cursor, "footer");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        // Relation maps are keyed by the header's unique id, so repeated rows for one header
        // collapse to one entry and share the loaded rows.
        final ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntityList = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, EstOrdRoundOffEntity> _collectionOrdRoundOffEntity = new ArrayMap<String, EstOrdRoundOffEntity>();
        // First pass: collect the keys of every relation so each can be loaded in one batch.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey != null) {
            _collectionOrdDiscEntities.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_1 != null) {
            _collectionOrdClientEntities.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_2 != null) {
            if (!_collectionPurchaseOrderProdEntityList.containsKey(_tmpKey_2)) {
              _collectionPurchaseOrderProdEntityList.put(_tmpKey_2, new ArrayList<PurchaseOrderProdEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionOrdTaxEntitiesList.containsKey(_tmpKey_3)) {
              _collectionOrdTaxEntitiesList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherChargeEntitiesList.containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntitiesList.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_5 != null) {
            if (!_collectionOrdAttachmentList.containsKey(_tmpKey_5)) {
              _collectionOrdAttachmentList.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
            }
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_6 != null) {
            _collectionOrdRoundOffEntity.put(_tmpKey_6, null);
          }
        }
        // Rewinds so the build loop below reads the joined rows again from the start.
        _cursor.moveToPosition(-1);
        loadEstDiscs(_collectionOrdDiscEntities);
        loadClients(_collectionOrdClientEntities);
        loadPurchaseOrderProds(_collectionPurchaseOrderProdEntityList);
        loadEstOrdTaxes(_collectionOrdTaxEntitiesList);
        loadEstOtherCharges(_collectionOtherChargeEntitiesList);
        loadAttachments(_collectionOrdAttachmentList);
        loadEstOrdRoundOffs(_collectionOrdRoundOffEntity);
        // One result item per joined row, so the capacity is the cursor count.
        _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseOrderAllData _item;
          final PurchaseOrderEntity _tmpPurchaseOrderEntity;
          // The null test is kept in a flag first; as elsewhere, an all-NULL set of 22 header
          // columns gives a null entity.
          final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields);
          if (_tmpIsNull_1) {
            _tmpPurchaseOrderEntity = null;
          } else {
            _tmpPurchaseOrderEntity = new PurchaseOrderEntity();
            final long _tmpPurchaseOrderId;
            _tmpPurchaseOrderId = _cursor.getLong(_cursorIndexOfPurchaseOrderId);
            _tmpPurchaseOrderEntity.setPurchaseOrderId(_tmpPurchaseOrderId);
            final String _tmpPurchaseOrderNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
              _tmpPurchaseOrderNumber = null;
            } else {
              _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
            }
            _tmpPurchaseOrderEntity.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
            final String _tmpUniquePurchaseOrderId;
            if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
              _tmpUniquePurchaseOrderId = null;
            } else {
              _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            }
            _tmpPurchaseOrderEntity.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
            final String _tmpUniqueFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpUniqueFKClient = null;
            } else {
              _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
            }
            _tmpPurchaseOrderEntity.setUniqueFKClient(_tmpUniqueFKClient);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpPurchaseOrderEntity.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpPurchaseOrderEntity.setAmount(_tmpAmount);
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseOrderEntity.setTermAndCondition(_tmpTermAndCondition);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpPurchaseOrderEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpPurchaseOrderEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpPurchaseOrderEntity.setTaxType(_tmpTaxType);
            final Date _tmpCreateDate;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = DateConverter.toDate(_tmp_7);
            _tmpPurchaseOrderEntity.setCreateDate(_tmpCreateDate);
            final int _tmpOrderStatus;
            _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
            _tmpPurchaseOrderEntity.setOrderStatus(_tmpOrderStatus);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpPurchaseOrderEntity.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpPurchaseOrderEntity.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpPurchaseOrderEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_8);
            _tmpPurchaseOrderEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_9);
            _tmpPurchaseOrderEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpHeader;
            if (_cursor.isNull(_cursorIndexOfHeader)) {
              _tmpHeader = null;
            } else {
              _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            }
            _tmpPurchaseOrderEntity.setHeader(_tmpHeader);
            final String _tmpFooter;
            if (_cursor.isNull(_cursorIndexOfFooter)) {
              _tmpFooter = null;
            } else {
              _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
            }
            _tmpPurchaseOrderEntity.setFooter(_tmpFooter);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpPurchaseOrderEntity.setNotes(_tmpNotes);
            final String _tmpRefNo;
            if (_cursor.isNull(_cursorIndexOfRefNo)) {
              _tmpRefNo = null;
            } else {
              _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
            }
            _tmpPurchaseOrderEntity.setRefNo(_tmpRefNo);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpPurchaseOrderEntity.setUserCustomFields(_tmpUserCustomFields);
          }
          final EstDiscEntity _tmpOrdDiscEntitiesCollection;
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_10 != null) {
            _tmpOrdDiscEntitiesCollection = _collectionOrdDiscEntities.get(_tmpKey_10);
          } else {
            _tmpOrdDiscEntitiesCollection = null;
          }
          final ClientEntity _tmpOrdClientEntitiesCollection;
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          // The client comes from the joined header's uniqueFKClient; a missing client row leaves
          // it null.
          if (_tmpKey_11 != null) {
            _tmpOrdClientEntitiesCollection = _collectionOrdClientEntities.get(_tmpKey_11);
          } else {
            _tmpOrdClientEntitiesCollection = null;
          }
          final ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_12 != null) {
            _tmpPurchaseOrderProdEntityListCollection = _collectionPurchaseOrderProdEntityList.get(_tmpKey_12);
          } else {
            _tmpPurchaseOrderProdEntityListCollection = new ArrayList<PurchaseOrderProdEntity>();
          }
          final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection;
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_13 != null) {
            _tmpOrdTaxEntitiesListCollection = _collectionOrdTaxEntitiesList.get(_tmpKey_13);
          } else {
            _tmpOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
          }
          final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesListCollection;
          final String _tmpKey_14;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_14 != null) {
            _tmpOtherChargeEntitiesListCollection = _collectionOtherChargeEntitiesList.get(_tmpKey_14);
          } else {
            _tmpOtherChargeEntitiesListCollection = new ArrayList<EstOtherChargeEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection;
          final String _tmpKey_15;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_15 != null) {
            _tmpOrdAttachmentListCollection = _collectionOrdAttachmentList.get(_tmpKey_15);
          } else {
            _tmpOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          final EstOrdRoundOffEntity _tmpOrdRoundOffEntityCollection;
          final String _tmpKey_16;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_16 != null) {
            _tmpOrdRoundOffEntityCollection = _collectionOrdRoundOffEntity.get(_tmpKey_16);
          } else {
            _tmpOrdRoundOffEntityCollection = null;
          }
          // Items share relation lists with one another when they come from the same header.
          _item = new PurchaseOrderAllData();
          _item.purchaseOrderEntity = _tmpPurchaseOrderEntity;
          _item.ordDiscEntities = _tmpOrdDiscEntitiesCollection;
          _item.ordClientEntities = _tmpOrdClientEntitiesCollection;
          _item.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityListCollection;
          _item.ordTaxEntitiesList = _tmpOrdTaxEntitiesListCollection;
          _item.OtherChargeEntitiesList = _tmpOtherChargeEntitiesListCollection;
          _item.ordAttachmentList = _tmpOrdAttachmentListCollection;
          _item.ordRoundOffEntity = _tmpOrdRoundOffEntityCollection;
          _result.add(_item);
        }
        __db.F();
      } finally {
        _cursor.close();
        _statement.release();
      }
      // _result is returned after the inner finally has closed the cursor and released the
      // statement, and before the outer finally runs.
      return _result;
    } finally {
      __db.j();
    }
  }


  /**
   * Removes the mapping rows of one order id using the shared statement whose SQL deletes from
   * PurchaseOrderPurchaseMapping; the header row itself is not in that SQL.
   */
  @Override
  public void deletePurchaseOrderByNumber(String uniquePurchaseOrderId) {
    __db.d();
    // The shared statement is taken from its holder and must be handed back, which the outer
    // finally does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrdersByOrg.b();
    int _argIndex = 1;
    // A null id is bound as NULL; IN(NULL) matches no row, so nothing is removed.
    if (uniquePurchaseOrderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniquePurchaseOrderId);
    }
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      // The shared statement is returned in finally even when execution throws, so later callers
      // can take it again.
      __preparedStmtOfDeleteOrdersByOrg.release(_stmt);
    }
  }


  /**
   * Writes a list of tax rows through the replace-mode tax adapter; a row whose key already exists
   * overwrites the stored one instead of failing.
   */
  @Override
  public void insertOrderTaxes(List<EstOrdTaxEntity> list) {
    __db.d();
    __db.e();
    try {
      // The whole list goes to the adapter in one call inside the surrounding calls on __db.
      __insertionAdapterOfEstOrdTaxEntity.j(list);
      __db.F();
    } finally {
      __db.j();
    }
  }


  /**
   * Returns full order data for headers whose pushFlag is 0, 1 or 2. The type argument is bound
   * into LIMIT, so it caps how many headers are read: 50 returns at most 50.
   */
  @Override
  public List<PurchaseOrderAllData> getPurchaseOrdersByType(final int type) {
    // No org filter and no ORDER BY, so which headers fill the limit follows the order the
    // database returns them.
    final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
    int _argIndex = 1;
    // Under SQLite's LIMIT rules a negative value removes the cap, so every matching header is
    // returned.
    _statement.A(_argIndex, type);
    __db.d();
    __db.e();
    try {
      // The query runs after the calls on __db above and before the cursor is read twice.
      final Cursor _cursor = DBUtil.b(__db, _statement, true, null);
      try {
        int _cursorIndexOfPurchaseOrderId = CursorUtil.e(_cursor, "purchaseOrderId");
        int _cursorIndexOfPurchaseOrderNumber = CursorUtil.e(_cursor, "purchaseOrderNumber");
        int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.e(_cursor, "uniquePurchaseOrderId");
        int _cursorIndexOfUniqueFKClient = CursorUtil.e(_cursor, "uniqueFKClient");
        int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
        int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
        int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
        int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
        int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
        int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        int _cursorIndexOfOrderStatus = CursorUtil.e(_cursor, "orderStatus");
        int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        int _cursorIndexOfHeader = CursorUtil.e(_cursor, "header");
        int _cursorIndexOfFooter = CursorUtil.e(_cursor, "footer");
        int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
        int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        // Relation maps as in the other full-data queries; here they are filled by the
        // __fetchRelationship methods called after the first pass.
        final ArrayMap<String, EstDiscEntity> _collectionordDiscEntities = new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionordClientEntities = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionpurchaseOrderProdEntityList = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionordTaxEntitiesList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionordAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, EstOrdRoundOffEntity> _collectionordRoundOffEntity = new ArrayMap<String, EstOrdRoundOffEntity>();
        // First pass: collect the relation keys so each relation is loaded in one batch
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey != null) {
            _collectionordDiscEntities.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_1 != null) {
            _collectionordClientEntities.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_2 != null) {
            if (!_collectionpurchaseOrderProdEntityList .containsKey(_tmpKey_2)) {
              _collectionpurchaseOrderProdEntityList.put(_tmpKey_2, new ArrayList<PurchaseOrderProdEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionordTaxEntitiesList .containsKey(_tmpKey_3)) {
              _collectionordTaxEntitiesList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherChargeEntitiesList .containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntitiesList.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_5 != null) {
            if (!_collectionordAttachmentList .containsKey(_tmpKey_5)) {
              _collectionordAttachmentList.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
            }
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_6 != null) {
            _collectionordRoundOffEntity.put(_tmpKey_6, null);
          }
        }
        // Rewinds so the second loop starts again at the first header.
        _cursor.moveToPosition(-1);
        __fetchRelationshipestDiscAsorgInvoiceEstEstDiscEntity(_collectionordDiscEntities);
        __fetchRelationshipClientAsorgClientModelClientEntity(_collectionordClientEntities);
        __fetchRelationshippurchaseOrderProdAsorgPurchaseEstPoProEntity(_collectionpurchaseOrderProdEntityList);
        __fetchRelationshipestOrdTaxAsorgInvoiceEstEstOrdTaxEntity(_collectionordTaxEntitiesList);
        __fetchRelationshipestOtherChargeAsorgInvoiceEstEstOtherChargeEntity(_collectionOtherChargeEntitiesList);
        __fetchRelationshipAttachmentAsorgInvoiceEstAttachmentEntity(_collectionordAttachmentList);
        __fetchRelationshipestOrdRoundOffAsorgInvoiceEstEstOrdRoundOffEntity(_collectionordRoundOffEntity);
        // One item per header row in the limited result.
        final List<PurchaseOrderAllData> _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseOrderAllData _item;
          final PurchaseOrderEntity _tmpPurchaseOrderEntity;
          // All 22 columns NULL gives a null entity, otherwise a full header is built.
          if (_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpPurchaseOrderEntity = null;
          } else {
            _tmpPurchaseOrderEntity = new PurchaseOrderEntity();
            _tmpPurchaseOrderEntity.setPurchaseOrderId(_cursor.getLong(_cursorIndexOfPurchaseOrderId));
            final String _tmpPurchaseOrderNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
              _tmpPurchaseOrderNumber = null;
            } else {
              _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
            }
            _tmpPurchaseOrderEntity.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
            final String _tmpUniquePurchaseOrderId;
            if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
              _tmpUniquePurchaseOrderId = null;
            } else {
              _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            }
            _tmpPurchaseOrderEntity.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
            final String _tmpUniqueFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpUniqueFKClient = null;
            } else {
              _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
            }
            _tmpPurchaseOrderEntity.setUniqueFKClient(_tmpUniqueFKClient);
            _tmpPurchaseOrderEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseOrderEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseOrderEntity.setTermAndCondition(_tmpTermAndCondition);
            _tmpPurchaseOrderEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpPurchaseOrderEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseOrderEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpPurchaseOrderEntity.setCreateDate(DateConverter.toDate(_tmp));
            _tmpPurchaseOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
            _tmpPurchaseOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpPurchaseOrderEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpPurchaseOrderEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
            final String _tmpHeader;
            if (_cursor.isNull(_cursorIndexOfHeader)) {
              _tmpHeader = null;
            } else {
              _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            }
            _tmpPurchaseOrderEntity.setHeader(_tmpHeader);
            final String _tmpFooter;
            if (_cursor.isNull(_cursorIndexOfFooter)) {
              _tmpFooter = null;
            } else {
              _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
            }
            _tmpPurchaseOrderEntity.setFooter(_tmpFooter);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpPurchaseOrderEntity.setNotes(_tmpNotes);
            final String _tmpRefNo;
            if (_cursor.isNull(_cursorIndexOfRefNo)) {
              _tmpRefNo = null;
            } else {
              _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
            }
            _tmpPurchaseOrderEntity.setRefNo(_tmpRefNo);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpPurchaseOrderEntity.setUserCustomFields(_tmpUserCustomFields);
          }
          final EstDiscEntity _tmpOrdDiscEntities;
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_7 != null) {
            _tmpOrdDiscEntities = _collectionordDiscEntities.get(_tmpKey_7);
          } else {
            _tmpOrdDiscEntities = null;
          }
          final ClientEntity _tmpOrdClientEntities;
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_8 != null) {
            _tmpOrdClientEntities = _collectionordClientEntities.get(_tmpKey_8);
          } else {
            _tmpOrdClientEntities = null;
          }
          final ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityList;
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          // A null id gives a fresh empty list; otherwise the list comes from the relation map.
          if (_tmpKey_9 != null) {
            final ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection = _collectionpurchaseOrderProdEntityList.get(_tmpKey_9);
            _tmpPurchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityListCollection;
          } else {
            _tmpPurchaseOrderProdEntityList = new ArrayList<PurchaseOrderProdEntity>();
          }
          final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesList;
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_10 != null) {
            final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection = _collectionordTaxEntitiesList.get(_tmpKey_10);
            _tmpOrdTaxEntitiesList = _tmpOrdTaxEntitiesListCollection;
          } else {
            _tmpOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
          }
          final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesList;
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_11 != null) {
            final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesListCollection = _collectionOtherChargeEntitiesList.get(_tmpKey_11);
            _tmpOtherChargeEntitiesList = _tmpOtherChargeEntitiesListCollection;
          } else {
            _tmpOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpOrdAttachmentList;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_12 != null) {
            final ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection = _collectionordAttachmentList.get(_tmpKey_12);
            _tmpOrdAttachmentList = _tmpOrdAttachmentListCollection;
          } else {
            _tmpOrdAttachmentList = new ArrayList<AttachmentEntity>();
          }
          final EstOrdRoundOffEntity _tmpOrdRoundOffEntity;
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_13 != null) {
            _tmpOrdRoundOffEntity = _collectionordRoundOffEntity.get(_tmpKey_13);
          } else {
            _tmpOrdRoundOffEntity = null;
          }
          _item = new PurchaseOrderAllData();
          _item.purchaseOrderEntity = _tmpPurchaseOrderEntity;
          _item.ordDiscEntities = _tmpOrdDiscEntities;
          _item.ordClientEntities = _tmpOrdClientEntities;
          _item.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityList;
          _item.ordTaxEntitiesList = _tmpOrdTaxEntitiesList;
          _item.OtherChargeEntitiesList = _tmpOtherChargeEntitiesList;
          _item.ordAttachmentList = _tmpOrdAttachmentList;
          _item.ordRoundOffEntity = _tmpOrdRoundOffEntity;
          // Items are added in cursor order, so the result follows the order in which the limited
          // rows were read.
          _result.add(_item);
        }
        __db.F();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.j();
    }
  }


  private final EntityDeletionOrUpdateAdapter<EstOrdRoundOffEntity> __updateAdapterOfEstOrdRoundOffEntity;


  /**
   * Returns full order data for every header with the given unique id across all orgs, as a list.
   * Because the relation maps deduplicate by id, repeated headers with one id share the same
   * related lists.
   */
  @Override
  public List<PurchaseOrderAllData> getPurchaseOrdersByParty(String uniquePurchaseOrderId) {
      // Filters on uniquePurchaseOrderId only; the parameter is an order id despite what the
      // method compares it to elsewhere.
      final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (uniquePurchaseOrderId == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, uniquePurchaseOrderId);
      }
      // Checks the calling context, then opens a transaction so the header query and the relation
      // queries read one consistent state.
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
          // The header cursor is read twice, once to collect keys and once to build items, with a
          // rewind in between.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
              // getColumnIndexOrThrow fails immediately if a header column is missing from SELECT
              // *.
              final int _cursorIndexOfPurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderId");
              final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
              final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
              final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
              final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
              final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
              final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
              final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
              final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
              final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
              final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
              final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
              final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
              final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
              final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
              final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
              final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
              final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
              final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
              final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
              final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
              final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
              final ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new ArrayMap<String, EstDiscEntity>();
              final ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new ArrayMap<String, ClientEntity>();
              final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntityList = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
              final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
              final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
              final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
              final ArrayMap<String, EstOrdRoundOffEntity> _collectionOrdRoundOffEntity = new ArrayMap<String, EstOrdRoundOffEntity>();
              // First pass: collect the relation keys so the related rows can be loaded in bulk.
              while (_cursor.moveToNext()) {
                  final String _tmpKey;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey = null;
                  } else {
                      _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey != null) {
                      _collectionOrdDiscEntities.put(_tmpKey, null);
                  }
                  final String _tmpKey_1;
                  if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                      _tmpKey_1 = null;
                  } else {
                      _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                  }
                  if (_tmpKey_1 != null) {
                      _collectionOrdClientEntities.put(_tmpKey_1, null);
                  }
                  final String _tmpKey_2;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_2 = null;
                  } else {
                      _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey_2 != null) {
                      if (!_collectionPurchaseOrderProdEntityList.containsKey(_tmpKey_2)) {
                          _collectionPurchaseOrderProdEntityList.put(_tmpKey_2, new ArrayList<PurchaseOrderProdEntity>());
                      }
                  }
                  final String _tmpKey_3;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_3 = null;
                  } else {
                      _tmpKey_3 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey_3 != null) {
                      if (!_collectionOrdTaxEntitiesList.containsKey(_tmpKey_3)) {
                          _collectionOrdTaxEntitiesList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
                      }
                  }
                  final String _tmpKey_4;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_4 = null;
                  } else {
                      _tmpKey_4 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey_4 != null) {
                      if (!_collectionOtherChargeEntitiesList.containsKey(_tmpKey_4)) {
                          _collectionOtherChargeEntitiesList.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
                      }
                  }
                  final String _tmpKey_5;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_5 = null;
                  } else {
                      _tmpKey_5 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey_5 != null) {
                      if (!_collectionOrdAttachmentList.containsKey(_tmpKey_5)) {
                          _collectionOrdAttachmentList.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
                      }
                  }
                  final String _tmpKey_6;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_6 = null;
                  } else {
                      _tmpKey_6 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey_6 != null) {
                      _collectionOrdRoundOffEntity.put(_tmpKey_6, null);
                  }
              }
              _cursor.moveToPosition(-1);
              loadEstDiscs(_collectionOrdDiscEntities);
              loadClients(_collectionOrdClientEntities);
              loadPurchaseOrderProds(_collectionPurchaseOrderProdEntityList);
              loadEstOrdTaxes(_collectionOrdTaxEntitiesList);
              loadEstOtherCharges(_collectionOtherChargeEntitiesList);
              loadAttachments(_collectionOrdAttachmentList);
              loadEstOrdRoundOffs(_collectionOrdRoundOffEntity);
              // Second pass: build each order together with its loaded relations.
              final List<PurchaseOrderAllData> _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
              // Each header row becomes one item; relation lookups below reuse the maps filled by
              // the seven loads.
              while (_cursor.moveToNext()) {
                  final PurchaseOrderAllData _item;
                  final PurchaseOrderEntity _tmpPurchaseOrderEntity;
                  // The negated all-NULL test builds the entity in the first branch and leaves it
                  // null in the else branch.
                  if (!(_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields))) {
                      _tmpPurchaseOrderEntity = new PurchaseOrderEntity();
                      _tmpPurchaseOrderEntity.setPurchaseOrderId(_cursor.getLong(_cursorIndexOfPurchaseOrderId));
                      final String _tmpPurchaseOrderNumber;
                      if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
                          _tmpPurchaseOrderNumber = null;
                      } else {
                          _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
                      }
                      _tmpPurchaseOrderEntity.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
                      final String _tmpUniquePurchaseOrderId;
                      if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                          _tmpUniquePurchaseOrderId = null;
                      } else {
                          _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                      }
                      _tmpPurchaseOrderEntity.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
                      final String _tmpUniqueFKClient;
                      if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                          _tmpUniqueFKClient = null;
                      } else {
                          _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
                      }
                      _tmpPurchaseOrderEntity.setUniqueFKClient(_tmpUniqueFKClient);
                      _tmpPurchaseOrderEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
                      _tmpPurchaseOrderEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                      final String _tmpTermAndCondition;
                      if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                          _tmpTermAndCondition = null;
                      } else {
                          _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                      }
                      _tmpPurchaseOrderEntity.setTermAndCondition(_tmpTermAndCondition);
                      _tmpPurchaseOrderEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
                      _tmpPurchaseOrderEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
                      _tmpPurchaseOrderEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                      final String _tmp;
                      if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                          _tmp = null;
                      } else {
                          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                      }
                      // Dates are parsed with each column's own converter class: DateConverter for
                      // createDate, then the device and server converters.
                      _tmpPurchaseOrderEntity.setCreateDate(DateConverter.stringToDate(_tmp));
                      _tmpPurchaseOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
                      _tmpPurchaseOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                      _tmpPurchaseOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                      _tmpPurchaseOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                      final String _tmp_1;
                      if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                          _tmp_1 = null;
                      } else {
                          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                      }
                      _tmpPurchaseOrderEntity.setDeviceCreatedDate(DeviceDateConverter.stringToDate(_tmp_1));
                      final String _tmp_2;
                      if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                          _tmp_2 = null;
                      } else {
                          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                      }
                      _tmpPurchaseOrderEntity.setServerModifiedDate(ServerDateConverter.stringToDate(_tmp_2));
                      final String _tmpHeader;
                      if (_cursor.isNull(_cursorIndexOfHeader)) {
                          _tmpHeader = null;
                      } else {
                          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
                      }
                      _tmpPurchaseOrderEntity.setHeader(_tmpHeader);
                      final String _tmpFooter;
                      if (_cursor.isNull(_cursorIndexOfFooter)) {
                          _tmpFooter = null;
                      } else {
                          _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
                      }
                      _tmpPurchaseOrderEntity.setFooter(_tmpFooter);
                      final String _tmpNotes;
                      if (_cursor.isNull(_cursorIndexOfNotes)) {
                          _tmpNotes = null;
                      } else {
                          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                      }
                      _tmpPurchaseOrderEntity.setNotes(_tmpNotes);
                      final String _tmpRefNo;
                      if (_cursor.isNull(_cursorIndexOfRefNo)) {
                          _tmpRefNo = null;
                      } else {
                          _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
                      }
                      _tmpPurchaseOrderEntity.setRefNo(_tmpRefNo);
                      final String _tmpUserCustomFields;
                      if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                          _tmpUserCustomFields = null;
                      } else {
                          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                      }
                      _tmpPurchaseOrderEntity.setUserCustomFields(_tmpUserCustomFields);
                  } else {
                      _tmpPurchaseOrderEntity = null;
                  }
                  final String _tmpKey_7;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_7 = null;
                  } else {
                      _tmpKey_7 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  // The ternaries fold the null-key handling into one expression each: a null key
                  // gives null for the single relations and a new empty list for the list
                  // relations.
                  final EstDiscEntity _tmpOrdDiscEntitiesCollection = _tmpKey_7 != null ? _collectionOrdDiscEntities.get(_tmpKey_7) : null;
                  final String _tmpKey_8;
                  if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                      _tmpKey_8 = null;
                  } else {
                      _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                  }
                  final ClientEntity _tmpOrdClientEntitiesCollection = _tmpKey_8 != null ? _collectionOrdClientEntities.get(_tmpKey_8) : null;
                  final String _tmpKey_9;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_9 = null;
                  } else {
                      _tmpKey_9 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  // A non-null id always finds its list, because the first pass created one for
                  // every id it saw.
                  final ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection = _tmpKey_9 != null ? _collectionPurchaseOrderProdEntityList.get(_tmpKey_9) : new ArrayList<PurchaseOrderProdEntity>();
                  final String _tmpKey_10;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_10 = null;
                  } else {
                      _tmpKey_10 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection = _tmpKey_10 != null ? _collectionOrdTaxEntitiesList.get(_tmpKey_10) : new ArrayList<EstOrdTaxEntity>();
                  final String _tmpKey_11;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_11 = null;
                  } else {
                      _tmpKey_11 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesListCollection = _tmpKey_11 != null ? _collectionOtherChargeEntitiesList.get(_tmpKey_11) : new ArrayList<EstOtherChargeEntity>();
                  final String _tmpKey_12;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_12 = null;
                  } else {
                      _tmpKey_12 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  final ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection = _tmpKey_12 != null ? _collectionOrdAttachmentList.get(_tmpKey_12) : new ArrayList<AttachmentEntity>();
                  final String _tmpKey_13;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_13 = null;
                  } else {
                      _tmpKey_13 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  final EstOrdRoundOffEntity _tmpOrdRoundOffEntityCollection = _tmpKey_13 != null ? _collectionOrdRoundOffEntity.get(_tmpKey_13) : null;
                  _item = new PurchaseOrderAllData();
                  _item.purchaseOrderEntity = _tmpPurchaseOrderEntity;
                  _item.ordDiscEntities = _tmpOrdDiscEntitiesCollection;
                  _item.ordClientEntities = _tmpOrdClientEntitiesCollection;
                  _item.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityListCollection;
                  _item.ordTaxEntitiesList = _tmpOrdTaxEntitiesListCollection;
                  _item.OtherChargeEntitiesList = _tmpOtherChargeEntitiesListCollection;
                  _item.ordAttachmentList = _tmpOrdAttachmentListCollection;
                  _item.ordRoundOffEntity = _tmpOrdRoundOffEntityCollection;
                  _result.add(_item);
              }
              // Marked successful after all items are built, so endTransaction in the outer
              // finally commits instead of rolling back.
              __db.setTransactionSuccessful();
              return _result;
          } finally {
              _cursor.close();
              _statement.release();
          }
      } finally {
          __db.endTransaction();
      }
  }


  /**
   * Deletes mapping rows whose uniquePOMappingId is in the list; order headers and lines are
   * untouched.
   */
  @Override
  public void cancelPurchaseOrders(List<String> uniquePOMappingIds) {
      __db.assertNotSuspendingTransaction();
      final StringBuilder _sb = StringUtil.newStringBuilder();
      // The placeholder count follows the list size, so the statement is compiled per call.
      _sb.append("DELETE FROM PurchaseOrderPurchaseMapping WHERE uniquePOMappingId IN(");
      // A null list binds one NULL, which matches no mapping id, so nothing is deleted.
      final int _inputSize = uniquePOMappingIds == null ? 1 : uniquePOMappingIds.size();
      StringUtil.appendPlaceholders(_sb, _inputSize);
      _sb.append(")");
      final String _sql = _sb.toString();
      // Compiled outside the transaction and executed inside it, so the delete commits only if it
      // completes.
      final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
      int _argIndex = 1;
      if (uniquePOMappingIds == null) {
          _stmt.bindNull(_argIndex);
      } else {
          for (String _item : uniquePOMappingIds) {
              if (_item == null) {
                  _stmt.bindNull(_argIndex);
              } else {
                  _stmt.bindString(_argIndex, _item);
              }
              _argIndex++;
          }
      }
      // The delete and the success mark run between beginTransaction and endTransaction; an
      // exception skips the mark and nothing is committed.
      __db.beginTransaction();
      try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
      } finally {
          __db.endTransaction();
      }
  }


  /**
   * Upserts one header inside a transaction using the replace-mode adapter; lines, taxes and
   * charges are not written here.
   */
  @Override
  public void insertPurchaseOrder(PurchaseOrderEntity purchaseOrder) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
          // OR REPLACE means an existing header with the same key is overwritten rather than
          // causing an error.
          __insertionAdapterOfPurchaseOrderEntity.insert(purchaseOrder);
          __db.setTransactionSuccessful();
      } finally {
          __db.endTransaction();
      }
  }


  /**
   * Hands the round-off entity to the round-off update adapter inside a transaction; the change
   * commits only if handle returns normally.
   */
  @Override
  public void updateOrderRoundOff(EstOrdRoundOffEntity ordRoundOffEntity) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
          __updateAdapterOfEstOrdRoundOffEntity.handle(ordRoundOffEntity);
          __db.setTransactionSuccessful();
      } finally {
          __db.endTransaction();
      }
  }


  /**
   * Builds grouped order quantities from PurchaseOrderMappingView joined to headers and clients.
   * grpTag 4 groups by client and names each group by organisation name; any other value groups by
   * product and names it by product name. The quantity columns are sums over each group.
   */
  @Override
  public List<OrderReportData> getOrderReport(int grpTag, String startDate, String endDate,
          Date createDate, long orgId) {
      // CE.orgId=? also removes lines whose order has no matching client row. Columns that are not
      // summed, such as orderNo and orderDate, come from one row of each group that SQLite picks.
      final String _sql = "SELECT CASE WHEN ? = 4 THEN CE.orgName ELSE POM.productName END AS name,POM.uniqueFKProduct AS uniqueKeyProduct,POE.purchaseOrderNumber AS orderNo,POE.createDate AS orderDate, SUM(POM.qty) AS orderQty, SUM(POM.fulfil)AS fulfillQty, SUM(POM.pending) AS pendingQty,POM.unit AS itemUnit,POE.orderStatus AS status, CASE WHEN ? = 4 THEN POE.uniqueFKClient ELSE POM.uniqueFKProduct END AS keyValue FROM PurchaseOrderMappingView POM \nLEFT JOIN PurchaseOrderEntity POE ON POM.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId \nLEFT JOIN ClientEntity CE ON POE.uniqueFKClient = CE.uniqueKeyClient WHERE CE.orgId=? AND CASE \nWHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 \nWHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY CASE WHEN ?=4 THEN POE.uniqueFKClient ELSE POM.uniqueFKProduct END ORDER BY CASE WHEN ?=4 THEN CE.orgName ELSE POM.uniqueFKProduct END ASC";
      // 15 placeholders: grpTag four times, orgId once, startDate four times, endDate four times
      // and createDate twice, bound at the positions set below.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 15);
      int _argIndex = 1;
      // Positions 1 and 2 feed the two CASE choices in the SELECT list; positions 14 and 15 feed
      // the GROUP BY and ORDER BY choices, so all four must carry the same grpTag.
      _statement.bindLong(_argIndex, grpTag);
      _argIndex = 2;
      _statement.bindLong(_argIndex, grpTag);
      _argIndex = 3;
      // orgId at position 3 is compared with the client's orgId, not the header's.
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 4;
      // Positions 4 to 7 feed the first WHEN: if either date is null or empty, every row passes
      // the range test.
      if (startDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 5;
      if (startDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 6;
      if (endDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, endDate);
      }
      _argIndex = 7;
      if (endDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, endDate);
      }
      _argIndex = 8;
      // Positions 8 to 11 feed the second WHEN: with start S and end E both set, a row passes when
      // createDate is at least S and at most E.
      if (startDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 9;
      if (endDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, endDate);
      }
      _argIndex = 10;
      if (startDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 11;
      if (endDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, endDate);
      }
      _argIndex = 12;
      // createDate is converted and bound twice: NULL turns the lower-bound test off, and
      // otherwise rows need createDate >= that value.
      final String _tmp = DateConverter.dateToString(createDate);
      if (_tmp == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, _tmp);
      }
      _argIndex = 13;
      final String _tmp_1 = DateConverter.dateToString(createDate);
      if (_tmp_1 == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex = 14;
      // The same grpTag decides grouping and ordering; with 4 the groups are sorted by
      // organisation name, otherwise by product key.
      _statement.bindLong(_argIndex, grpTag);
      _argIndex = 15;
      _statement.bindLong(_argIndex, grpTag);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          // Columns are read by position in the alias order of the SELECT: 0 name, 1
          // uniqueKeyProduct, 2 orderNo, 3 orderDate, 4 to 6 the sums, 7 unit, 8 status, 9
          // keyValue.
          final int _cursorIndexOfTmpName = 0;
          final int _cursorIndexOfUniqueKeyProduct = 1;
          final int _cursorIndexOfOrderNo = 2;
          final int _cursorIndexOfOrderDate = 3;
          final int _cursorIndexOfOrderQty = 4;
          final int _cursorIndexOfFulfillQty = 5;
          final int _cursorIndexOfPendingQty = 6;
          final int _cursorIndexOfUnit = 7;
          final int _cursorIndexOfOrderStatus = 8;
          final int _cursorIndexOfKeyValue = 9;
          final List<OrderReportData> _result = new ArrayList<OrderReportData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
              final OrderReportData _item;
              _item = new OrderReportData();
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfTmpName)) {
                  _tmpName = null;
              } else {
                  _tmpName = _cursor.getString(_cursorIndexOfTmpName);
              }
              _item.setName(_tmpName);
              final String _tmpUniqueKeyProduct;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
                  _tmpUniqueKeyProduct = null;
              } else {
                  _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
              }
              _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
              final String _tmpOrderNo;
              if (_cursor.isNull(_cursorIndexOfOrderNo)) {
                  _tmpOrderNo = null;
              } else {
                  _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
              }
              _item.setOrderNo(_tmpOrderNo);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfOrderDate)) {
                  _tmp_2 = null;
              } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfOrderDate);
              }
              // orderDate is parsed with DateConverter because it is the header's createDate
              // column.
              _item.setOrderDate(DateConverter.stringToDate(_tmp_2));
              // The three sums are read as doubles; a group with no numeric values yields NULL in
              // SQL, which getDouble is asked to read here.
              _item.setOrderQty(_cursor.getDouble(_cursorIndexOfOrderQty));
              _item.setFulfillQty(_cursor.getDouble(_cursorIndexOfFulfillQty));
              _item.setPendingQty(_cursor.getDouble(_cursorIndexOfPendingQty));
              final String _tmpUnit;
              if (_cursor.isNull(_cursorIndexOfUnit)) {
                  _tmpUnit = null;
              } else {
                  _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
              }
              _item.setUnit(_tmpUnit);
              _item.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
              final String _tmpKeyValue;
              if (_cursor.isNull(_cursorIndexOfKeyValue)) {
                  _tmpKeyValue = null;
              } else {
                  _tmpKeyValue = _cursor.getString(_cursorIndexOfKeyValue);
              }
              _item.setKeyValue(_tmpKeyValue);
              _result.add(_item);
          }
          // One report row per group, in the ORDER BY order.
          return _result;
      } finally {
          _cursor.close();
          _statement.release();
      }
  }


  /**
   * Upserts a list of mapping rows in one transaction; a row whose uniquePOMappingId is already
   * stored replaces the old one.
   */
  @Override
  public void insertPurchaseMappings(List<PurchaseOrderPurchaseMapping> maps) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
          // The whole list is inserted before the success mark, so a failure part way leaves none
          // of the list committed.
          __insertionAdapterOfPurchaseOrderPurchaseMapping.insert(maps);
          __db.setTransactionSuccessful();
      } finally {
          __db.endTransaction();
      }
  }


  /**
   * Returns the bare header matching both unique id and org, or null; no related rows are loaded.
   */
  @Override
  public PurchaseOrderEntity getPurchaseOrderByNumber(String uniquePurchaseOrderId, long orgId) {
      // Both conditions must match, so the same unique id stored under another org is not
      // returned.
      final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId = ? AND orgId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (uniquePurchaseOrderId == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, uniquePurchaseOrderId);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          final int _cursorIndexOfPurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderId");
          final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
          final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
          final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
          final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
          final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
          final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
          final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
          final PurchaseOrderEntity _result;
          // Only the first row is read, with no all-NULL test: a matching row always produces an
          // entity.
          if (_cursor.moveToFirst()) {
              _result = new PurchaseOrderEntity();
              _result.setPurchaseOrderId(_cursor.getLong(_cursorIndexOfPurchaseOrderId));
              final String _tmpPurchaseOrderNumber;
              if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
                  _tmpPurchaseOrderNumber = null;
              } else {
                  _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
              }
              _result.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
              final String _tmpUniquePurchaseOrderId;
              if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                  _tmpUniquePurchaseOrderId = null;
              } else {
                  _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
              }
              _result.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
              final String _tmpUniqueFKClient;
              if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                  _tmpUniqueFKClient = null;
              } else {
                  _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
              }
              _result.setUniqueFKClient(_tmpUniqueFKClient);
              _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
              _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              final String _tmpTermAndCondition;
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                  _tmpTermAndCondition = null;
              } else {
                  _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              }
              _result.setTermAndCondition(_tmpTermAndCondition);
              _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
              _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
              _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                  _tmp = null;
              } else {
                  _tmp = _cursor.getString(_cursorIndexOfCreateDate);
              }
              _result.setCreateDate(DateConverter.stringToDate(_tmp));
              _result.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
              _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
              _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                  _tmp_1 = null;
              } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              _result.setDeviceCreatedDate(DeviceDateConverter.stringToDate(_tmp_1));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                  _tmp_2 = null;
              } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              _result.setServerModifiedDate(ServerDateConverter.stringToDate(_tmp_2));
              final String _tmpHeader;
              if (_cursor.isNull(_cursorIndexOfHeader)) {
                  _tmpHeader = null;
              } else {
                  _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
              }
              _result.setHeader(_tmpHeader);
              final String _tmpFooter;
              if (_cursor.isNull(_cursorIndexOfFooter)) {
                  _tmpFooter = null;
              } else {
                  _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
              }
              _result.setFooter(_tmpFooter);
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                  _tmpNotes = null;
              } else {
                  _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _result.setNotes(_tmpNotes);
              final String _tmpRefNo;
              if (_cursor.isNull(_cursorIndexOfRefNo)) {
                  _tmpRefNo = null;
              } else {
                  _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
              }
              _result.setRefNo(_tmpRefNo);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                  _tmpUserCustomFields = null;
              } else {
                  _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _result.setUserCustomFields(_tmpUserCustomFields);
          } else {
              _result = null;
          }
          return _result;
      } finally {
          _cursor.close();
          _statement.release();
      }
  }


  /**
   * Writes a header with its lines, taxes and other charges in one transaction, header first. All
   * four adapters use OR REPLACE, so saving again replaces existing rows. If any insert throws,
   * setTransactionSuccessful is skipped and none of the four writes commit.
   */
  @Override
  public void insertPurchaseOrderDetails(PurchaseOrderEntity purchaseOrder,
          List<PurchaseOrderProdEntity> purchaseOrderProdEntities,
          List<EstOrdTaxEntity> ordTaxEntities,
          List<EstOtherChargeEntity> otherChargeEntities) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
          // The header is written before its children, so the children are stored in the same
          // transaction as the header they refer to.
          __insertionAdapterOfPurchaseOrderEntity.insert(purchaseOrder);
          // Each list goes to its adapter in one call; an empty list simply inserts nothing for
          // that table.
          __insertionAdapterOfPurchaseOrderProdEntity.insert(purchaseOrderProdEntities);
          __insertionAdapterOfEstOrdTaxEntity.insert(ordTaxEntities);
          __insertionAdapterOfEstOtherChargeEntity.insert(otherChargeEntities);
          // Reached only after all four inserts returned, which is what lets endTransaction commit
          // them together.
          __db.setTransactionSuccessful();
      } finally {
          __db.endTransaction();
      }
  }


  /**
   * Reads mapping rows and returns them as entities; orgId is bound at position 1 and countLimit
   * at position 2 into LIMIT.
   */
  @Override
  public List<PurchaseOrderPurchaseMapping> getPurchaseMappings(final long orgId, final int countLimit) {
      final String _sql = "SELECT * FROM PurchaseOrderPurchaseMapping WHERE orgId = ? AND pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
      int _argIndex = 1;
      // Two arguments in placeholder order, org first and the row cap second.
      _statement.A(_argIndex, orgId);
      _argIndex = 2;
      _statement.A(_argIndex, countLimit);
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
          final int _cursorIndexOfUniquePOMappingId = CursorUtil.e(_cursor, "uniquePOMappingId");
          final int _cursorIndexOfPurchaseQuantity = CursorUtil.e(_cursor, "purchaseQuantity");
          final int _cursorIndexOfComment = CursorUtil.e(_cursor, "comment");
          final int _cursorIndexOfStatusCode = CursorUtil.e(_cursor, "statusCode");
          final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.e(_cursor, "uniquePurchaseOrderId");
          final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
          final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.e(_cursor, "uniqueOrderLineItemId");
          final int _cursorIndexOfUniquePurchaseLineItemId = CursorUtil.e(_cursor, "uniquePurchaseLineItemId");
          final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
          final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
          // One entity per row, read by column name, so the capacity is the cursor count.
          final List<PurchaseOrderPurchaseMapping> _result = new ArrayList<PurchaseOrderPurchaseMapping>(_cursor.getCount());
          while (_cursor.moveToNext()) {
              final PurchaseOrderPurchaseMapping _item;
              _item = new PurchaseOrderPurchaseMapping();
              final String _tmpUniquePOMappingId;
              if (_cursor.isNull(_cursorIndexOfUniquePOMappingId)) {
                  _tmpUniquePOMappingId = null;
              } else {
                  _tmpUniquePOMappingId = _cursor.getString(_cursorIndexOfUniquePOMappingId);
              }
              _item.setUniquePOMappingId(_tmpUniquePOMappingId);
              final double _tmpPurchaseQuantity;
              _tmpPurchaseQuantity = _cursor.getDouble(_cursorIndexOfPurchaseQuantity);
              _item.setPurchaseQuantity(_tmpPurchaseQuantity);
              final String _tmpComment;
              if (_cursor.isNull(_cursorIndexOfComment)) {
                  _tmpComment = null;
              } else {
                  _tmpComment = _cursor.getString(_cursorIndexOfComment);
              }
              _item.setComment(_tmpComment);
              final int _tmpStatusCode;
              _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
              _item.setStatusCode(_tmpStatusCode);
              final String _tmpUniquePurchaseOrderId;
              if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                  _tmpUniquePurchaseOrderId = null;
              } else {
                  _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
              }
              _item.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
              final String _tmpUniqueKeyPurchase;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                  _tmpUniqueKeyPurchase = null;
              } else {
                  _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
              }
              _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
              final String _tmpUniqueOrderLineItemId;
              if (_cursor.isNull(_cursorIndexOfUniqueOrderLineItemId)) {
                  _tmpUniqueOrderLineItemId = null;
              } else {
                  _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
              }
              _item.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
              final String _tmpUniquePurchaseLineItemId;
              if (_cursor.isNull(_cursorIndexOfUniquePurchaseLineItemId)) {
                  _tmpUniquePurchaseLineItemId = null;
              } else {
                  _tmpUniquePurchaseLineItemId = _cursor.getString(_cursorIndexOfUniquePurchaseLineItemId);
              }
              _item.setUniquePurchaseLineItemId(_tmpUniquePurchaseLineItemId);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item.setPushFlag(_tmpPushFlag);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item.setOrgId(_tmpOrgId);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                  _tmp = null;
              } else {
                  _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              // serverModifiedDate is parsed with ServerDateConverter, the class the mapping
              // adapter writes it with.
              _item.setServerModifiedDate(ServerDateConverter.parse(_tmp));
              _result.add(_item);
          }
          return _result;
      } finally {
          _cursor.close();
          _statement.release();
      }
  }


  @Override
  public void deletePurchaseMapping(final PurchaseOrderPurchaseMapping purchaseMapping) {
      __db.d();
      __db.e();
      try {
          __insertionAdapterOfPurchaseOrderPurchaseMapping.k(purchaseMapping);
          __db.F();
      } finally {
          __db.j();
      }
  }


  /**
   * Like getPurchaseOrdersByIds, but restricted to one org and read through the short-named
   * utility entry points.
   */
  @Override
  public List<PurchaseOrderAllData> getPurchaseOrdersByIdsAndAccount(
          final List<String> purchaseUnqIds, final long orgId) {
      final StringBuilder _stringBuilder = StringUtil.b();
      _stringBuilder.append("SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId IN (");
      // With three ids, positions 1 to 3 hold the ids and orgId goes to position 4; the argument
      // count is one plus the id count.
      final int _inputSize = purchaseUnqIds == null ? 1 : purchaseUnqIds.size();
      StringUtil.a(_stringBuilder, _inputSize);
      // orgId follows the IN list, so its position depends on the number of ids bound before it.
      _stringBuilder.append(") AND orgId=");
      _stringBuilder.append("?");
      final String _sql = _stringBuilder.toString();
      // A null list still reserves one position for the NULL placeholder, so orgId then goes to
      // position 2.
      final int _argCount = 1 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argCount);
      int _argIndex = 1;
      if (purchaseUnqIds == null) {
          _statement.g0(_argIndex);
      } else {
          for (String _item : purchaseUnqIds) {
              if (_item == null) {
                  _statement.g0(_argIndex);
              } else {
                  _statement.l(_argIndex, _item);
              }
              _argIndex++;
          }
      }
      // Recomputes the org position from the id count rather than from the loop counter, so a null
      // list still puts orgId right after the single NULL.
      _argIndex = 1 + _inputSize;
      _statement.A(_argIndex, orgId);
      __db.d();
      __db.e();
      try {


          // The header cursor is read twice: once to collect keys into the maps below, once to
          // build the items.
          final Cursor _cursor = DBUtil.b(__db, _statement, true, null);
          try {
              final int _cursorIndexOfPurchaseOrderId = CursorUtil.e(_cursor, "purchaseOrderId");
              final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.e(_cursor, "purchaseOrderNumber");
              final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.e(_cursor, "uniquePurchaseOrderId");
              final int _cursorIndexOfUniqueFKClient = CursorUtil.e(_cursor, "uniqueFKClient");
              final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
              final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
              final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
              final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
              final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
              final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
              final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
              final int _cursorIndexOfOrderStatus = CursorUtil.e(_cursor, "orderStatus");
              final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
              final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
              final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
              final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
              final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
              final int _cursorIndexOfHeader = CursorUtil.e(_cursor, "header");
              final int _cursorIndexOfFooter = CursorUtil.e(_cursor, "footer");
              final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
              final int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
              final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
              // Maps named by relation but keyed as in the other full-data queries: client by
              // uniqueFKClient, all others by the order's unique id.
              final ArrayMap<String, EstDiscEntity> _collectionDiscId = new ArrayMap<String, EstDiscEntity>();
              final ArrayMap<String, ClientEntity> _collectionClient = new ArrayMap<String, ClientEntity>();
              final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionProduct = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
              final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionTax = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
              final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherCharge = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
              final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
              final ArrayMap<String, EstOrdRoundOffEntity> _collectionRoundOff = new ArrayMap<String, EstOrdRoundOffEntity>();
              // First pass: collect the keys of all related rows so they can be loaded in bulk.
              while (_cursor.moveToNext()) {
                  final String _tmpKey;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey = null;
                  } else {
                      _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey != null) {
                      _collectionDiscId.put(_tmpKey, null);
                  }
                  final String _tmpKey_1;
                  if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                      _tmpKey_1 = null;
                  } else {
                      _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                  }
                  if (_tmpKey_1 != null) {
                      _collectionClient.put(_tmpKey_1, null);
                  }
                  final String _tmpKey_2;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_2 = null;
                  } else {
                      _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey_2 != null) {
                      if (!_collectionProduct.containsKey(_tmpKey_2)) {
                          _collectionProduct.put(_tmpKey_2, new ArrayList<PurchaseOrderProdEntity>());
                      }
                  }
                  final String _tmpKey_3;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_3 = null;
                  } else {
                      _tmpKey_3 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey_3 != null) {
                      if (!_collectionTax.containsKey(_tmpKey_3)) {
                          _collectionTax.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
                      }
                  }
                  final String _tmpKey_4;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_4 = null;
                  } else {
                      _tmpKey_4 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey_4 != null) {
                      if (!_collectionOtherCharge.containsKey(_tmpKey_4)) {
                          _collectionOtherCharge.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
                      }
                  }
                  final String _tmpKey_5;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_5 = null;
                  } else {
                      _tmpKey_5 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey_5 != null) {
                      if (!_collectionAttachment.containsKey(_tmpKey_5)) {
                          _collectionAttachment.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
                      }
                  }
                  final String _tmpKey_6;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_6 = null;
                  } else {
                      _tmpKey_6 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey_6 != null) {
                      _collectionRoundOff.put(_tmpKey_6, null);
                  }
              }
              // Rewinds so the build loop starts again at the first header.
              _cursor.moveToPosition(-1);
              // The seven relation loads fill the maps before any item is built.
              loadEstDiscs(_collectionDiscId);
              loadClients(_collectionClient);
              loadPurchaseOrderProds(_collectionProduct);
              loadEstOrdTaxes(_collectionTax);
              loadEstOtherCharges(_collectionOtherCharge);
              loadAttachments(_collectionAttachment);
              loadEstOrdRoundOffs(_collectionRoundOff);
              // Second pass: build each order and attach the loaded related rows.
              final List<PurchaseOrderAllData> _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
              // One item per header row; the relations come from the maps and are shared by
              // headers with the same keys.
              while (_cursor.moveToNext()) {
                  final PurchaseOrderAllData _item_1;
                  final PurchaseOrderEntity _tmpPurchaseOrderEntity;
                  // All 22 header columns NULL gives a null entity; otherwise every column is
                  // copied in.
                  if (_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields)) {
                      _tmpPurchaseOrderEntity = null;
                  } else {
                      _tmpPurchaseOrderEntity = new PurchaseOrderEntity();
                      final long _tmpPurchaseOrderId;
                      _tmpPurchaseOrderId = _cursor.getLong(_cursorIndexOfPurchaseOrderId);
                      _tmpPurchaseOrderEntity.setPurchaseOrderId(_tmpPurchaseOrderId);
                      final String _tmpPurchaseOrderNumber;
                      if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
                          _tmpPurchaseOrderNumber = null;
                      } else {
                          _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
                      }
                      _tmpPurchaseOrderEntity.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
                      final String _tmpUniquePurchaseOrderId;
                      if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                          _tmpUniquePurchaseOrderId = null;
                      } else {
                          _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                      }
                      _tmpPurchaseOrderEntity.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
                      final String _tmpUniqueFKClient;
                      if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                          _tmpUniqueFKClient = null;
                      } else {
                          _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
                      }
                      _tmpPurchaseOrderEntity.setUniqueFKClient(_tmpUniqueFKClient);
                      final double _tmpProductAmount;
                      _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
                      _tmpPurchaseOrderEntity.setProductAmount(_tmpProductAmount);
                      final double _tmpAmount;
                      _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                      _tmpPurchaseOrderEntity.setAmount(_tmpAmount);
                      final String _tmpTermAndCondition;
                      if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                          _tmpTermAndCondition = null;
                      } else {
                          _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                      }
                      _tmpPurchaseOrderEntity.setTermAndCondition(_tmpTermAndCondition);
                      final int _tmpTaxOnFlag;
                      _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
                      _tmpPurchaseOrderEntity.setTaxOnFlag(_tmpTaxOnFlag);
                      final int _tmpDiscountOnFlag;
                      _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
                      _tmpPurchaseOrderEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
                      final int _tmpTaxType;
                      _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                      _tmpPurchaseOrderEntity.setTaxType(_tmpTaxType);
                      final String _tmp_1;
                      if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                          _tmp_1 = null;
                      } else {
                          _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
                      }
                      _tmpPurchaseOrderEntity.setCreateDate(DateConverter.parse(_tmp_1));
                      final int _tmpOrderStatus;
                      _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
                      _tmpPurchaseOrderEntity.setOrderStatus(_tmpOrderStatus);
                      final int _tmpEnable;
                      _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                      _tmpPurchaseOrderEntity.setEnable(_tmpEnable);
                      final long _tmpOrgId_1;
                      _tmpOrgId_1 = _cursor.getLong(_cursorIndexOfOrgId);
                      _tmpPurchaseOrderEntity.setOrgId(_tmpOrgId_1);
                      final int _tmpPushFlag_1;
                      _tmpPushFlag_1 = _cursor.getInt(_cursorIndexOfPushFlag);
                      _tmpPurchaseOrderEntity.setPushFlag(_tmpPushFlag_1);
                      final String _tmp_2;
                      if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                          _tmp_2 = null;
                      } else {
                          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                      }
                      _tmpPurchaseOrderEntity.setDeviceCreatedDate(DeviceDateConverter.parse(_tmp_2));
                      final String _tmp_3;
                      if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                          _tmp_3 = null;
                      } else {
                          _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                      }
                      _tmpPurchaseOrderEntity.setServerModifiedDate(ServerDateConverter.parse(_tmp_3));
                      final String _tmpHeader;
                      if (_cursor.isNull(_cursorIndexOfHeader)) {
                          _tmpHeader = null;
                      } else {
                          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
                      }
                      _tmpPurchaseOrderEntity.setHeader(_tmpHeader);
                      final String _tmpFooter;
                      if (_cursor.isNull(_cursorIndexOfFooter)) {
                          _tmpFooter = null;
                      } else {
                          _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
                      }
                      _tmpPurchaseOrderEntity.setFooter(_tmpFooter);
                      final String _tmpNotes;
                      if (_cursor.isNull(_cursorIndexOfNotes)) {
                          _tmpNotes = null;
                      } else {
                          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                      }
                      _tmpPurchaseOrderEntity.setNotes(_tmpNotes);
                      final String _tmpRefNo;
                      if (_cursor.isNull(_cursorIndexOfRefNo)) {
                          _tmpRefNo = null;
                      } else {
                          _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
                      }
                      _tmpPurchaseOrderEntity.setRefNo(_tmpRefNo);
                      final String _tmpUserCustomFields;
                      if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                          _tmpUserCustomFields = null;
                      } else {
                          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                      }
                      _tmpPurchaseOrderEntity.setUserCustomFields(_tmpUserCustomFields);
                  }
                  final EstDiscEntity _tmpOrdDiscEntities;
                  final String _tmpKey_7;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_7 = null;
                  } else {
                      _tmpKey_7 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey_7 != null) {
                      _tmpOrdDiscEntities = _collectionDiscId.get(_tmpKey_7);
                  } else {
                      _tmpOrdDiscEntities = null;
                  }
                  final ClientEntity _tmpOrdClientEntities;
                  final String _tmpKey_8;
                  if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                      _tmpKey_8 = null;
                  } else {
                      _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                  }
                  if (_tmpKey_8 != null) {
                      _tmpOrdClientEntities = _collectionClient.get(_tmpKey_8);
                  } else {
                      _tmpOrdClientEntities = null;
                  }
                  final ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityList;
                  final String _tmpKey_9;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_9 = null;
                  } else {
                      _tmpKey_9 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  // A non-null id gets the list filled by loadPurchaseOrderProds; a null id gets a
                  // new empty list.
                  if (_tmpKey_9 != null) {
                      _tmpPurchaseOrderProdEntityList = _collectionProduct.get(_tmpKey_9);
                  } else {
                      _tmpPurchaseOrderProdEntityList = new ArrayList<PurchaseOrderProdEntity>();
                  }
                  final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesList;
                  final String _tmpKey_10;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_10 = null;
                  } else {
                      _tmpKey_10 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey_10 != null) {
                      _tmpOrdTaxEntitiesList = _collectionTax.get(_tmpKey_10);
                  } else {
                      _tmpOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
                  }
                  final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesList;
                  final String _tmpKey_11;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_11 = null;
                  } else {
                      _tmpKey_11 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey_11 != null) {
                      _tmpOtherChargeEntitiesList = _collectionOtherCharge.get(_tmpKey_11);
                  } else {
                      _tmpOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
                  }
                  final ArrayList<AttachmentEntity> _tmpOrdAttachmentList;
                  final String _tmpKey_12;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_12 = null;
                  } else {
                      _tmpKey_12 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey_12 != null) {
                      _tmpOrdAttachmentList = _collectionAttachment.get(_tmpKey_12);
                  } else {
                      _tmpOrdAttachmentList = new ArrayList<AttachmentEntity>();
                  }
                  final EstOrdRoundOffEntity _tmpOrdRoundOffEntity;
                  final String _tmpKey_13;
                  if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                      _tmpKey_13 = null;
                  } else {
                      _tmpKey_13 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                  }
                  if (_tmpKey_13 != null) {
                      _tmpOrdRoundOffEntity = _collectionRoundOff.get(_tmpKey_13);
                  } else {
                      _tmpOrdRoundOffEntity = null;
                  }
                  // The item collects the header and the seven relation values gathered for this
                  // row.
                  _item_1 = new PurchaseOrderAllData();
                  _item_1.purchaseOrderEntity = _tmpPurchaseOrderEntity;
                  _item_1.ordDiscEntities = _tmpOrdDiscEntities;
                  _item_1.ordClientEntities = _tmpOrdClientEntities;
                  _item_1.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityList;
                  _item_1.ordTaxEntitiesList = _tmpOrdTaxEntitiesList;
                  _item_1.OtherChargeEntitiesList = _tmpOtherChargeEntitiesList;
                  _item_1.ordAttachmentList = _tmpOrdAttachmentList;
                  _item_1.ordRoundOffEntity = _tmpOrdRoundOffEntity;
                  _result.add(_item_1);
              }
              __db.F();
              return _result;
          } finally {
              _cursor.close();
              _statement.release();
          }
      } finally {
          __db.j();
      }
  }


  /**
   * Returns LiveData of order rows with client details and per-order line mappings, filtered by
   * derived status, an optional date range, an optional lower date bound, the enable value and
   * org. The query is re-run when any of the four tracked tables changes.
   */
  @Override
  public LiveData<List<OrderClientEntity>> observeOrderClients(int enable, String startDate,
      String endDate, int[] orderStatuses, Date tomDate, long orgId) {
    // The SQL is assembled piece by piece because the status IN list has one placeholder per
    // status passed in.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
// finalOrderStatus keeps orderStatus 4 and 5 as they are. For other orders it maps the subquery
// status 0 to 3, 1 to 1 and 2 to 2; an order with no mapping rows has a NULL status, matches no
// WHEN and keeps its stored orderStatus.
_stringBuilder.append("SELECT POE.purchaseOrderNumber AS orderNumber,POE.uniquePurchaseOrderId AS uniqueOrderId, POE.uniqueFKClient, POE.amount, POE.productAmount, POE.termAndCondition,POE.taxOnFlag,POE.discountOnFlag,POE.taxType, CASE WHEN POE.orderStatus NOT IN (4,5) AND status = 0 THEN 3 WHEN POE.orderStatus NOT IN (4,5) AND status = 1 THEN 1 WHEN POE.orderStatus NOT IN (4,5) AND status = 2 THEN 2 ELSE POE.orderStatus END AS finalOrderStatus, POE.header, POE.footer,POE.notes,POE.refNo, POE.createDate, POE.deviceCreatedDate, POE.userCustomFields, '' AS poNumber, '' poDate, CE.orgName, CE.contactPersonName, CE.email AS clientEmail FROM PurchaseOrderEntity AS POE LEFT JOIN ClientEntity AS CE ON POE.uniqueFKClient == CE.uniqueKeyClient LEFT JOIN ");
// The subquery collapses each order's view rows to one status by taking the largest per-line code.
_stringBuilder.append("(SELECT uniqueFKPurchaseOrder, MAX (CASE ");
// Per line: pending with nothing fulfilled scores 1, pending with some fulfilled scores 2, nothing
// pending scores 0. Example: one line fully received (0) and one partly received (2) gives MAX 2,
// so finalOrderStatus is 2; all lines at 0 give final status 3.
_stringBuilder.append(" WHEN pending > 0 AND fulfil = 0 THEN 1");
_stringBuilder.append(" WHEN pending > 0 AND fulfil > 0 THEN 2");
_stringBuilder.append(" WHEN pending = 0 THEN 0");
// A negative pending also scores 0, so over-received lines count as complete.
_stringBuilder.append(" WHEN pending < 0 THEN 0 END) AS status ");
// Grouping by uniqueFKPurchaseOrder gives one status row per order for the LEFT JOIN below.
_stringBuilder.append(" FROM PurchaseOrderMappingView GROUP BY uniqueFKPurchaseOrder) AS POP ");
_stringBuilder.append("ON POP.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId");
// The filter uses the derived finalOrderStatus, so callers pass derived codes such as 3, not
// stored orderStatus values.
_stringBuilder.append(" WHERE finalOrderStatus IN(");
// A null status array still reserves one placeholder, bound as NULL; IN(NULL) matches nothing, so
// the LiveData then emits an empty list.
final int _inputSize = (orderStatuses == null ? 1 : orderStatuses.length);
StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
_stringBuilder.append(")");
_stringBuilder.append(" AND");
_stringBuilder.append(" CASE");
// First date test: if the start or the end is null or empty, every order passes; otherwise
// createDate must lie between them, both ends included.
_stringBuilder.append(" WHEN ");
_stringBuilder.append("?");
_stringBuilder.append(" IS NULL OR ");
_stringBuilder.append("?");
_stringBuilder.append(" ='' OR ");
_stringBuilder.append("?");
_stringBuilder.append(" IS NULL OR ");
_stringBuilder.append("?");
_stringBuilder.append(" ='' THEN 1 ");
_stringBuilder.append(" WHEN ");
_stringBuilder.append("?");
_stringBuilder.append(" IS NOT NULL AND ");
_stringBuilder.append("?");
_stringBuilder.append(" IS NOT NULL AND POE.createDate BETWEEN ");
_stringBuilder.append("?");
_stringBuilder.append(" AND ");
_stringBuilder.append("?");
_stringBuilder.append(" THEN 1");
_stringBuilder.append(" ELSE 0 END");
_stringBuilder.append(" AND ");
// Second date test: a null lower bound passes every order, otherwise createDate must be at or
// after it.
_stringBuilder.append(" CASE");
_stringBuilder.append(" WHEN ");
_stringBuilder.append("?");
_stringBuilder.append(" IS NULL THEN 1");
_stringBuilder.append(" ELSE POE.createDate >=");
_stringBuilder.append(" ");
_stringBuilder.append("?");
_stringBuilder.append(" END");
_stringBuilder.append(" AND ");
// enable and orgId are the last two placeholders and are exact matches on the header.
_stringBuilder.append(" POE.enable = ");
_stringBuilder.append("?");
_stringBuilder.append(" AND POE.orgId=");
_stringBuilder.append("?");
// Newest first by createDate, with deviceCreatedDate breaking ties between orders of the same
// createDate.
_stringBuilder.append(" ORDER BY POE.createDate DESC,POE.deviceCreatedDate DESC");
final String _sql = _stringBuilder.toString();
    // Placeholders are the statuses plus twelve more: four for the first date test's null checks,
    // two for its not-null checks, two for BETWEEN, two for the lower bound, then enable and
    // orgId. With two statuses that is 1 + 2 + 11 = 14.
    final int _argCount = 1 + _inputSize + 11;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Statuses take positions 1 to n; the date arguments start at 1 + n whether or not the array
    // was null.
    if (orderStatuses == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item : orderStatuses) {
        _statement.bindLong(_argIndex, _item);
        _argIndex ++;
      }
    }
    // Positions 1+n to 1+n+3 carry start, start, end, end for the null and empty checks.
    _argIndex = 1 + _inputSize;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // Positions 1+n+4 and 1+n+5 repeat start and end for the not-null checks, and 1+n+6 and 1+n+7
    // hold them again as the BETWEEN bounds.
    _argIndex = 1 + _inputSize + 4;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 5;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 6;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 7;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 8;
    // tomDate is converted to a string and bound twice; when the conversion yields null, position
    // 1+n+8 is NULL and the lower-bound test lets every order through.
    final String _tmp = DateConverter.b(tomDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 1 + _inputSize + 9;
    final String _tmp_1 = DateConverter.b(tomDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // enable at 1+n+10 and orgId at 1+n+11 close the argument list; with two statuses they land at
    // 13 and 14.
    _argIndex = 1 + _inputSize + 10;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 1 + _inputSize + 11;
    _statement.bindLong(_argIndex, orgId);
    // Room re-runs the callable whenever one of these four tables or views is invalidated, and the
    // true flag runs it within a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleOrderMappingView",
        "PurchaseOrderMappingView","PurchaseOrderEntity","ClientEntity"}, true, new Callable<List<OrderClientEntity>>() {
      // The same bound statement is reused on every re-run, so each emission reflects the
      // arguments given at subscription time.
      @Override
      public List<OrderClientEntity> call() {
        // Each run reads the orders and both mapping lists inside one transaction, so an emission
        // is built from one consistent state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Both maps are keyed by the order's unique id from column 1, one for sale-order
            // mapping rows and one for purchase-order mapping rows.
            final ArrayMap _collectionSaleOrderEntity = new ArrayMap<>();
            final ArrayMap _collectionPurchaseOrderProductEntity = new ArrayMap<>();
            // First pass: every order id gets an empty list in both maps, created only once per
            // id.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(1)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(1);
              }
              if (_tmpKey != null && !_collectionSaleOrderEntity.containsKey(_tmpKey)) {
                _collectionSaleOrderEntity.put(_tmpKey, new ArrayList<>());
              }
              final String _tmpKey_1;
              if (_cursor.isNull(1)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(1);
              }
              if (_tmpKey_1 != null && !_collectionPurchaseOrderProductEntity.containsKey(_tmpKey_1)) {
                _collectionPurchaseOrderProductEntity.put(_tmpKey_1, new ArrayList<>());
              }
            }
            // Rewinds so the build loop starts again at the first order row.
            _cursor.moveToPosition(-1);
            // Fill the related lists for every order key before building the rows.
            loadSaleOrderMappings(_collectionSaleOrderEntity);
            // Fills the purchase-side lists with PurchaseOrderMappingView rows whose
            // uniqueFKPurchaseOrder equals the order id.
            loadPurchaseOrderMappingViews(_collectionPurchaseOrderProductEntity);
            // One result item per order row, in the ORDER BY order of the SQL.
            final List<OrderClientEntity> _result = new ArrayList<OrderClientEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final String _tmpKey_2;
              if (_cursor.isNull(1)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(1);
              }
              // A null order id gets a new empty list; otherwise the list is the one filled by
              // loadSaleOrderMappings.
              final ArrayList _tmpSaleOrderProductEntityList;
              if (_tmpKey_2 != null) {
                _tmpSaleOrderProductEntityList = (ArrayList) _collectionSaleOrderEntity.get(_tmpKey_2);
              } else {
                _tmpSaleOrderProductEntityList = new ArrayList<>();
              }
              final String _tmpKey_3;
              if (_cursor.isNull(1)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(1);
              }
              // Same rule for the purchase-side list, filled by loadPurchaseOrderMappingViews.
              final ArrayList _tmpPurchaseOrderProductEntityList;
              if (_tmpKey_3 != null) {
                _tmpPurchaseOrderProductEntityList = (ArrayList) _collectionPurchaseOrderProductEntity.get(_tmpKey_3);
              } else {
                _tmpPurchaseOrderProductEntityList = new ArrayList<>();
              }
              final OrderClientEntity _item;
              _item = new OrderClientEntity();
              final String _tmpOrderNumber;
              if (_cursor.isNull(0)) {
                _tmpOrderNumber = null;
              } else {
                _tmpOrderNumber = _cursor.getString(0);
              }
              _item.setOrderNumber(_tmpOrderNumber);
              final String _tmpUniqueOrderId;
              if (_cursor.isNull(1)) {
                _tmpUniqueOrderId = null;
              } else {
                _tmpUniqueOrderId = _cursor.getString(1);
              }
              _item.setUniqueOrderId(_tmpUniqueOrderId);
              final String _tmpUniqueFKClient;
              if (_cursor.isNull(2)) {
                _tmpUniqueFKClient = null;
              } else {
                _tmpUniqueFKClient = _cursor.getString(2);
              }
              _item.setUniqueFKClient(_tmpUniqueFKClient);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(3);
              _item.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = _cursor.getDouble(4);
              _item.setProductAmount(_tmpProductAmount);
              final String _tmpTermAndCondition;
              if (_cursor.isNull(5)) {
                _tmpTermAndCondition = null;
              } else {
                _tmpTermAndCondition = _cursor.getString(5);
              }
              _item.setTermAndCondition(_tmpTermAndCondition);
              final int _tmpTaxOnFlag;
              _tmpTaxOnFlag = _cursor.getInt(6);
              _item.setTaxOnFlag(_tmpTaxOnFlag);
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = _cursor.getInt(7);
              _item.setDiscountOnFlag(_tmpDiscountOnFlag);
              final int _tmpTaxType;
              _tmpTaxType = _cursor.getInt(8);
              _item.setTaxType(_tmpTaxType);
              final int _tmpOrderStatus;
              // Column 9 is finalOrderStatus, so an item carries the derived status rather than
              // the stored orderStatus for orders outside 4 and 5.
              _tmpOrderStatus = _cursor.getInt(9);
              _item.setOrderStatus(_tmpOrderStatus);
              final String _tmpHeader;
              if (_cursor.isNull(10)) {
                _tmpHeader = null;
              } else {
                _tmpHeader = _cursor.getString(10);
              }
              _item.setHeader(_tmpHeader);
              final String _tmpFooter;
              if (_cursor.isNull(11)) {
                _tmpFooter = null;
              } else {
                _tmpFooter = _cursor.getString(11);
              }
              _item.setFooter(_tmpFooter);
              final String _tmpNotes;
              if (_cursor.isNull(12)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(12);
              }
              _item.setNotes(_tmpNotes);
              final String _tmpRefNo;
              if (_cursor.isNull(13)) {
                _tmpRefNo = null;
              } else {
                _tmpRefNo = _cursor.getString(13);
              }
              _item.setRefNo(_tmpRefNo);
              final Date _tmpCreateDate;
              final String _tmp_2;
              if (_cursor.isNull(14)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(14);
              }
              _tmpCreateDate = DateConverter.a(_tmp_2);
              _item.setCreateDate(_tmpCreateDate);
              final Date _tmpDeviceCreatedDate;
              final String _tmp_3;
              if (_cursor.isNull(15)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(15);
              }
              _tmpDeviceCreatedDate = DeviceDateConverter.a(_tmp_3);
              _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(16)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(16);
              }
              _item.setUserCustomFields(_tmpUserCustomFields);
              // poNumber and poDate are read from the literal empty columns in the SELECT, not
              // from any table.
              final String _tmpPoNumber;
              if (_cursor.isNull(17)) {
                _tmpPoNumber = null;
              } else {
                _tmpPoNumber = _cursor.getString(17);
              }
              _item.setPoNumber(_tmpPoNumber);
              final Date _tmpPoDate;
              final String _tmp_4;
              if (_cursor.isNull(18)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(18);
              }
              _tmpPoDate = DueDateConverter.a(_tmp_4);
              _item.setPoDate(_tmpPoDate);
              final String _tmpOrgName;
              if (_cursor.isNull(19)) {
                _tmpOrgName = null;
              } else {
                _tmpOrgName = _cursor.getString(19);
              }
              _item.setOrgName(_tmpOrgName);
              final String _tmpContactPersonName;
              if (_cursor.isNull(20)) {
                _tmpContactPersonName = null;
              } else {
                _tmpContactPersonName = _cursor.getString(20);
              }
              _item.setContactPersonName(_tmpContactPersonName);
              final String _tmpClientEmail;
              if (_cursor.isNull(21)) {
                _tmpClientEmail = null;
              } else {
                _tmpClientEmail = _cursor.getString(21);
              }
              _item.setClientEmail(_tmpClientEmail);
              // Both lists are attached as the shared objects from the maps, not copies.
              _item.setSaleOrderProductEntityList(_tmpSaleOrderProductEntityList);
              _item.setPurchaseOrderProductEntityList(_tmpPurchaseOrderProductEntityList);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The bound statement is released only when this callable is finalized, since every re-run
      // needs it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  /**
   * Returns full order data only for headers whose uniquePurchaseOrderId is NULL or empty.
   */
  @Override
  public List<PurchaseOrderAllData> getAllPurchaseOrders() {
    // No org filter and no argument, so the statement is acquired with zero arguments.
    final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId IS NULL OR uniquePurchaseOrderId = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checks the calling context, then opens a transaction around the header and relation reads.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The third argument is true, as in the other relation-loading queries.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderId");
        final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
        final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
        final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
        final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntityList = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, EstOrdRoundOffEntity> _collectionOrdRoundOffEntity = new ArrayMap<String, EstOrdRoundOffEntity>();
        // Headers with a NULL id register no keys except their client key; headers with an empty
        // id all share the same keys in every map.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey != null) {
            _collectionOrdDiscEntities.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_1 != null) {
            _collectionOrdClientEntities.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          // The null check and the containsKey check are combined in one condition; the effect is
          // the same as in the other queries.
          if (_tmpKey_2 != null && !_collectionPurchaseOrderProdEntityList.containsKey(_tmpKey_2)) {
            _collectionPurchaseOrderProdEntityList.put(_tmpKey_2, new ArrayList<PurchaseOrderProdEntity>());
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_3 != null && !_collectionOrdTaxEntitiesList.containsKey(_tmpKey_3)) {
            _collectionOrdTaxEntitiesList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_4 != null && !_collectionOtherChargeEntitiesList.containsKey(_tmpKey_4)) {
            _collectionOtherChargeEntitiesList.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_5 != null && !_collectionOrdAttachmentList.containsKey(_tmpKey_5)) {
            _collectionOrdAttachmentList.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_6 != null) {
            _collectionOrdRoundOffEntity.put(_tmpKey_6, null);
          }
        }
        // Rewinds so the build loop starts again at the first header.
        _cursor.moveToPosition(-1);
        loadEstDiscs(_collectionOrdDiscEntities);
        loadClients(_collectionOrdClientEntities);
        loadPurchaseOrderProds(_collectionPurchaseOrderProdEntityList);
        loadEstOrdTaxes(_collectionOrdTaxEntitiesList);
        loadEstOtherCharges(_collectionOtherChargeEntitiesList);
        loadAttachments(_collectionOrdAttachmentList);
        loadEstOrdRoundOffs(_collectionOrdRoundOffEntity);
        // One item per header row, so the capacity is the cursor count.
        final List<PurchaseOrderAllData> _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseOrderEntity _tmpPurchaseOrderEntity;
          // The all-NULL test can only pass for a row with every header column NULL; a NULL id
          // alone still builds an entity.
          if (_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpPurchaseOrderEntity = null;
          } else {
            _tmpPurchaseOrderEntity = new PurchaseOrderEntity();
            final long _tmpPurchaseOrderId;
            _tmpPurchaseOrderId = _cursor.getLong(_cursorIndexOfPurchaseOrderId);
            _tmpPurchaseOrderEntity.setPurchaseOrderId(_tmpPurchaseOrderId);
            final String _tmpPurchaseOrderNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
              _tmpPurchaseOrderNumber = null;
            } else {
              _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
            }
            _tmpPurchaseOrderEntity.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
            final String _tmpUniquePurchaseOrderId;
            if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
              _tmpUniquePurchaseOrderId = null;
            } else {
              _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            }
            _tmpPurchaseOrderEntity.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
            final String _tmpUniqueFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpUniqueFKClient = null;
            } else {
              _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
            }
            _tmpPurchaseOrderEntity.setUniqueFKClient(_tmpUniqueFKClient);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpPurchaseOrderEntity.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpPurchaseOrderEntity.setAmount(_tmpAmount);
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseOrderEntity.setTermAndCondition(_tmpTermAndCondition);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpPurchaseOrderEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpPurchaseOrderEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpPurchaseOrderEntity.setTaxType(_tmpTaxType);
            final Date _tmpCreateDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = DateConverter.a(_tmp);
            _tmpPurchaseOrderEntity.setCreateDate(_tmpCreateDate);
            final int _tmpOrderStatus;
            _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
            _tmpPurchaseOrderEntity.setOrderStatus(_tmpOrderStatus);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpPurchaseOrderEntity.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpPurchaseOrderEntity.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpPurchaseOrderEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = DeviceDateConverter.a(_tmp_1);
            _tmpPurchaseOrderEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = ServerDateConverter.a(_tmp_2);
            _tmpPurchaseOrderEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpHeader;
            if (_cursor.isNull(_cursorIndexOfHeader)) {
              _tmpHeader = null;
            } else {
              _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            }
            _tmpPurchaseOrderEntity.setHeader(_tmpHeader);
            final String _tmpFooter;
            if (_cursor.isNull(_cursorIndexOfFooter)) {
              _tmpFooter = null;
            } else {
              _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
            }
            _tmpPurchaseOrderEntity.setFooter(_tmpFooter);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpPurchaseOrderEntity.setNotes(_tmpNotes);
            final String _tmpRefNo;
            if (_cursor.isNull(_cursorIndexOfRefNo)) {
              _tmpRefNo = null;
            } else {
              _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
            }
            _tmpPurchaseOrderEntity.setRefNo(_tmpRefNo);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpPurchaseOrderEntity.setUserCustomFields(_tmpUserCustomFields);
          }
          // For a header with a NULL id the discount and round-off stay null and the three lists
          // are fresh empty lists, while the client is still found through uniqueFKClient.
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final EstDiscEntity _tmpOrdDiscEntities;
          if (_tmpKey_7 != null) {
            _tmpOrdDiscEntities = _collectionOrdDiscEntities.get(_tmpKey_7);
          } else {
            _tmpOrdDiscEntities = null;
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          final ClientEntity _tmpOrdClientEntities;
          if (_tmpKey_8 != null) {
            _tmpOrdClientEntities = _collectionOrdClientEntities.get(_tmpKey_8);
          } else {
            _tmpOrdClientEntities = null;
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          // Headers sharing an empty id share the same line list here, because the first pass
          // created only one list for that key.
          final ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityList;
          if (_tmpKey_9 != null) {
            _tmpPurchaseOrderProdEntityList = _collectionPurchaseOrderProdEntityList.get(_tmpKey_9);
          } else {
            _tmpPurchaseOrderProdEntityList = new ArrayList<PurchaseOrderProdEntity>();
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesList;
          if (_tmpKey_10 != null) {
            _tmpOrdTaxEntitiesList = _collectionOrdTaxEntitiesList.get(_tmpKey_10);
          } else {
            _tmpOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesList;
          if (_tmpKey_11 != null) {
            _tmpOtherChargeEntitiesList = _collectionOtherChargeEntitiesList.get(_tmpKey_11);
          } else {
            _tmpOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
          }
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final ArrayList<AttachmentEntity> _tmpOrdAttachmentList;
          if (_tmpKey_12 != null) {
            _tmpOrdAttachmentList = _collectionOrdAttachmentList.get(_tmpKey_12);
          } else {
            _tmpOrdAttachmentList = new ArrayList<AttachmentEntity>();
          }
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final EstOrdRoundOffEntity _tmpOrdRoundOffEntity;
          if (_tmpKey_13 != null) {
            _tmpOrdRoundOffEntity = _collectionOrdRoundOffEntity.get(_tmpKey_13);
          } else {
            _tmpOrdRoundOffEntity = null;
          }
          final PurchaseOrderAllData _item_1;
          _item_1 = new PurchaseOrderAllData();
          _item_1.purchaseOrderEntity = _tmpPurchaseOrderEntity;
          _item_1.ordDiscEntities = _tmpOrdDiscEntities;
          _item_1.ordClientEntities = _tmpOrdClientEntities;
          _item_1.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityList;
          _item_1.ordTaxEntitiesList = _tmpOrdTaxEntitiesList;
          _item_1.OtherChargeEntitiesList = _tmpOtherChargeEntitiesList;
          _item_1.ordAttachmentList = _tmpOrdAttachmentList;
          _item_1.ordRoundOffEntity = _tmpOrdRoundOffEntity;
          _result.add(_item_1);
        }
        // Marked successful after every item is built; endTransaction in the outer finally closes
        // the transaction either way.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }


  /**
   * Deletes every product line belonging to any of the listed order ids, matching through
   * uniqueFKPurchaseOrder; headers are not touched.
   */
  @Override
  public void deletePurchaseOrderItems(List<String> uniquePurchaseOrderId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The placeholder count follows the list size, so the statement is compiled on each call.
    _stringBuilder.append("DELETE FROM PurchaseOrderProdEntity WHERE uniqueFKPurchaseOrder IN(");
    // A null list still gets one placeholder, bound as NULL, which matches no line, so nothing is
    // deleted. Two ids give IN(?,?).
    final int _inputSize = (uniquePurchaseOrderId == null ? 1 : uniquePurchaseOrderId.size());
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled and bound outside the transaction, executed inside it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (uniquePurchaseOrderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : uniquePurchaseOrderId) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // The delete commits only when setTransactionSuccessful is reached; an exception skips it and
    // endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
