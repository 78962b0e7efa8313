/*
 * Stores purchase line rows in PurchaseProductEntity and builds purchase, return, payment and
 * expense reports from several related tables. The constructor builds one insert adapter, one
 * delete adapter and eight statement holders, all on the same database handle. Statement-based
 * writes take a statement from a holder with b(), bind it, run it, and pass it back through h() in
 * a finally block. Report methods bind one value for each placeholder, in the exact order the SQL
 * text lists them, then copy cursor columns by fixed index into result objects. In every report
 * query, return rows enter with their quantities and amounts negated, so the outer sums come out
 * net.
 */
package app.database.dao;

import X.i_2;
import X.j_2;
import X.r_2;
import X.u_2;
import X.z_2;

import a0.b_2;
import a0.e_2;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportProductResult;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportSalesPaymentExpenseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.models.ReturnProductsModel;

import c0.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import converters.DateConverter;

/**
 * Implements PurchaseProductDao interface for database access.
 */
public final class PurchaseProductDaoImpl implements PurchaseProductDao {
  /**
   * Handed to every adapter and statement holder the constructor builds, and used directly by
   * every method. Every query and write in this class therefore runs against this one handle.
   */
  private final r_2 database;

  /**
   * Holds the INSERT OR REPLACE text and the 19-position binding for one PurchaseProductEntity.
   * insertPurchaseProduct passes it a single entity and updatePurchaseProducts passes it a whole
   * list, so both paths write with replace-on-conflict behaviour.
   */
  private final j_2<PurchaseProductEntity> purchaseProductInsertionAdapter;

  /**
   * Holds a DELETE keyed only on purchaseProductEntityId. An entity given to it is matched by that
   * id alone, and none of its other fields are bound.
   */
  private final i_2<PurchaseProductEntity> purchaseProductDeletionAdapter;

  /**
   * Backs deletePurchaseByKey: removes every line whose uniqueKeyPurchase equals its single bound
   * value.
   */
  private final z_2 deletePurchaseProductsByPurchaseKeyStatement;

  /**
   * Backs deleteByOrgId. It writes the bound orgId into PurchaseProductEntity rows that still
   * carry orgId 0 and changes no other column.
   */
  private final z_2 updateOrgIdForPurchaseProductsStatement;

  /**
   * Backs archivePurchases. It does the same orgId stamping as the product-line statement, but on
   * PurchaseOrderProdEntity, and also sets pushFlag to 2 on each row it touches.
   */
  private final z_2 updateOrgIdForPurchaseOrderProductsStatement;

  /**
   * Backs deletePurchasesByOrg: stamps orgId and sets pushFlag to 2 on
   * PurchaseOrderPurchaseMapping rows whose orgId is 0.
   */
  private final z_2 updateOrgIdForPurchaseOrderMappingsStatement;

  /**
   * Backs delete(): empties PurchaseProductEntity with no WHERE clause, so rows of every orgId go.
   */
  private final z_2 deleteAllPurchaseProductsStatement;

  /**
   * Backs resetPurchaseSequence: empties PurchaseOrderProdEntity for every orgId.
   */
  private final z_2 deleteAllPurchaseOrderProductsStatement;

  /**
   * Backs clearPurchases: empties PurchaseOrderPurchaseMapping for every orgId.
   */
  private final z_2 deleteAllPurchaseOrderMappingsStatement;

  /**
   * Backs updatePurchaseStatus. It renames productName on lines matched by both uniqueKeyProduct
   * and orgId; the placeholders run new name, product key, org.
   */
  private final z_2 updateProductNameStatement;

  /**
   * Builds every adapter and statement holder up front on the given handle. Each one supplies its
   * SQL text through e(), and the adapters also supply a binding routine, so the SQL of each
   * holder is fixed for the life of this object.
   */
  public PurchaseProductDaoImpl(r_2 database) {
    this.database = database;
    // The anonymous subclass supplies e(), which returns the SQL text, and i(), which copies one
    // entity's fields onto a statement by position.
    this.purchaseProductInsertionAdapter = new j_2<PurchaseProductEntity>(database) {
      @Override
      protected String e() {
        // Nineteen columns and nineteen placeholders, matched by position to the binding routine
        // below. nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0 is
        // written without an explicit id. A non-zero id is written as given. Through OR REPLACE,
        // an existing row that clashes on a key is replaced by the new values.
        return "INSERT OR REPLACE INTO `PurchaseProductEntity` (`purchaseProductEntityId`,`uniqueKeyPurchaseProduct`,`uniqueKeyProduct`,`uniqueKeyPurchase`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`,`listItemCustomField`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(k_2 statement, PurchaseProductEntity value) {
        // Position 1 feeds the nullif in the SQL, so an id of 0 is how a new row is marked here.
        // Every later position must keep the column order of the INSERT text, or values land in
        // the wrong columns.
        statement.A(1, value.getPurchaseProductEntityId());
        // Each nullable text field takes one of two calls: g0 when the getter returns null, l with
        // the value otherwise. The same pattern repeats for every text position up to 19, so a new
        // text column needs both branches.
        if (value.getUniqueKeyPurchaseProduct() == null) {
          statement.g0(2);
        } else {
          statement.l(2, value.getUniqueKeyPurchaseProduct());
        }
        if (value.getUniqueKeyProduct() == null) {
          statement.g0(3);
        } else {
          statement.l(3, value.getUniqueKeyProduct());
        }
        if (value.getUniqueKeyPurchase() == null) {
          statement.g0(4);
        } else {
          statement.l(4, value.getUniqueKeyPurchase());
        }
        if (value.getProductName() == null) {
          statement.g0(5);
        } else {
          statement.l(5, value.getProductName());
        }
        // Quantity and rate go in at positions 6 and 7 with no null branch. The same holds for
        // taxRate, discount, discountAmount and discountFlag at 11 to 14, and for total, baseRate
        // and orgId at 16 to 18.
        statement.t(6, value.getQty());
        statement.t(7, value.getRate());
        if (value.getUnit() == null) {
          statement.g0(8);
        } else {
          statement.l(8, value.getUnit());
        }
        if (value.getDescription() == null) {
          statement.g0(9);
        } else {
          statement.l(9, value.getDescription());
        }
        if (value.getProductCode() == null) {
          statement.g0(10);
        } else {
          statement.l(10, value.getProductCode());
        }
        statement.t(11, value.getTaxRate());
        // The `discount` column at position 12 is filled from getDiscountPercentage.
        // discountAmount at 13 is a separate value, so the column name and getter name differ
        // here.
        statement.t(12, value.getDiscountPercentage());
        statement.t(13, value.getDiscountAmount());
        statement.A(14, value.getDiscountFlag());
        if (value.getAppliedTax() == null) {
          statement.g0(15);
        } else {
          statement.l(15, value.getAppliedTax());
        }
        statement.t(16, value.getTotal());
        statement.t(17, value.getBaseRate());
        // orgId at position 18 is the value the three orgId = 0 stamping statements match on. The
        // line-based reads also filter on it: the product reports, countPurchasesByKey and
        // getPurchaseReturnsByKey. A line saved with orgId 0 stays out of those org-scoped reads
        // until deleteByOrgId stamps it.
        statement.A(18, value.getOrgId());
        if (value.getListItemCustomField() == null) {
          statement.g0(19);
        } else {
          statement.l(19, value.getListItemCustomField());
        }
      }
    };
    // Only the id fills the WHERE placeholder, so two entities with the same
    // purchaseProductEntityId target the same row.
    this.purchaseProductDeletionAdapter = new i_2<PurchaseProductEntity>(database) {
      @Override
      protected String e() {
        return "DELETE FROM `PurchaseProductEntity` WHERE `purchaseProductEntityId` = ?";
      }

      @Override
      protected void i(k_2 statement, PurchaseProductEntity value) {
        statement.A(1, value.getPurchaseProductEntityId());
      }
    };
    this.deletePurchaseProductsByPurchaseKeyStatement = new z_2(database) {
      @Override
      public String e() {
        // A null key bound here makes uniqueKeyPurchase = NULL, which is never true in SQL, so
        // nothing is deleted.
        final String _query = "DELETE FROM  PurchaseProductEntity WHERE uniqueKeyPurchase = ?";
        return _query;
      }
    };
    this.updateOrgIdForPurchaseProductsStatement = new z_2(database) {
      @Override
      public String e() {
        // Matches orgId exactly equal to 0. Rows that hold NULL in orgId are left untouched by
        // this statement.
        final String _query = "UPDATE PurchaseProductEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.updateOrgIdForPurchaseOrderProductsStatement = new z_2(database) {
      @Override
      public String e() {
        // Unlike the product-line statement, this one also rewrites pushFlag on every row it
        // stamps.
        final String _query = "UPDATE PurchaseOrderProdEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
        return _query;
      }
    };
    this.updateOrgIdForPurchaseOrderMappingsStatement = new z_2(database) {
      @Override
      public String e() {
        final String _query = "UPDATE PurchaseOrderPurchaseMapping SET orgId =? , pushFlag = 2 WHERE orgId = 0";
        return _query;
      }
    };
    this.deleteAllPurchaseProductsStatement = new z_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM PurchaseProductEntity";
        return _query;
      }
    };
    this.deleteAllPurchaseOrderProductsStatement = new z_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM PurchaseOrderProdEntity";
        return _query;
      }
    };
    this.deleteAllPurchaseOrderMappingsStatement = new z_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM PurchaseOrderPurchaseMapping";
        return _query;
      }
    };
    this.updateProductNameStatement = new z_2(database) {
      @Override
      public String e() {
        // Placeholder 1 is the new name, 2 the product key and 3 the org, and updatePurchaseStatus
        // binds in that order.
        final String _query = "UPDATE PurchaseProductEntity SET productName =? WHERE uniqueKeyProduct=? AND orgId =?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so no converter classes are declared as required here. The date
   * handling in this class calls DateConverter directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  /**
   * Totals purchased quantity and amount per period for one org, net of purchase returns. group
   * picks the bucket: 1 the createdDate value, 2 the week starting at weekStart, 3 the month_year
   * text. Any other value leaves each GROUP BY CASE as NULL, so all matching rows fall into one
   * bucket. The date range is switched off by a null or empty end. The deletdDate lower bound is
   * switched off when its formatted text is null. Returns one ReportProductResult per bucket, in
   * time order.
   */
  @Override
  public List<ReportProductResult> getPurchaseReportByProduct(final long orgId, final int group,
      final String currentDate, final String currentDate1, final Date deletdDate) {
    // Two inner selects are stacked with UNION ALL: purchase lines joined to their purchase
    // header, and return lines joined to their return header with qty and total negated. Each
    // inner select already sums per bucket, and the outer select sums those partial sums again. A
    // bucket with 10 bought and 3 returned therefore reports quantity 7. weekStart moves a date
    // forward to its Sunday (a Sunday stays put) and back six days to the Monday. weekEnd is that
    // Sunday.
    final String _sql = "SELECT name, SUM(quantity) AS quantity, SUM(amount) AS amount, units, createdDate, weekStart, weekEnd, month_year, productUniqueKey FROM (SELECT PPE.productName AS name , SUM(PPE.qty) AS quantity, SUM(PPE.total) AS amount,PPE.unit AS units,PE.createDate AS createdDate, date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year, PPE.uniqueKeyProduct as productUniqueKey FROM PurchaseProductEntity PPE LEFT JOIN PurchaseEntity PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT PPE.productName AS name , SUM(-PPE.qty) AS quantity, SUM(-PPE.total) AS amount,PPE.unit AS units,PE.createDate AS createdDate, date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year, PPE.uniqueKeyFkProduct as productUniqueKey FROM PurchaseReturnProductEntity PPE LEFT JOIN PurchaseReturnEntity PE ON PPE.uniqueKeyFKPurchaseReturn = PE.uniqueKeyPurchaseReturn WHERE PPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ) GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ORDER BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createdDate) END ASC";
    // 34 placeholders. Each inner select takes 14: orgId, eight range values, two deletdDate
    // values and three group values. Then come 3 for the outer GROUP BY and 3 for the ORDER BY.
    // Adding a ? to the SQL means raising this count and shifting every later position.
    final u_2 _statement = u_2.d(_sql, 34);
    int _argIndex = 1;
    _statement.A(1, orgId);
    // Range positions run 2 to 9: currentDate, currentDate, currentDate1, currentDate1 for the
    // null or empty checks, then one of each for the not-null checks, then one of each for the
    // inclusive bounds. If either end is null or empty, the first CASE branch yields 1 and no
    // range applies; for example, currentDate '' returns all dates. A line with no matching header
    // has NULL createdDate, so it fails an active range or deletdDate bound and shows only when
    // neither is set.
    if (currentDate == null) {
      _statement.g0(2);
    } else {
      _statement.l(2, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(3);
    } else {
      _statement.l(3, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(4);
    } else {
      _statement.l(4, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(5);
    } else {
      _statement.l(5, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(6);
    } else {
      _statement.l(6, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(7);
    } else {
      _statement.l(7, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(8);
    } else {
      _statement.l(8, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(9);
    } else {
      _statement.l(9, currentDate1);
    }
    // deletdDate is formatted once per placeholder, so positions 10 and 11 carry the same text.
    // The first feeds the IS NULL switch and the second the bound createdDate >= it. A null
    // formatted value makes the CASE yield 1, so no lower bound applies.
    final String _tmp = DateConverter.formatDate(deletdDate);
    if (_tmp == null) {
      _statement.g0(10);
    } else {
      _statement.l(10, _tmp);
    }
    final String _tmp_1 = DateConverter.formatDate(deletdDate);
    if (_tmp_1 == null) {
      _statement.g0(11);
    } else {
      _statement.l(11, _tmp_1);
    }
    // Positions 12 to 14 repeat group for the three WHEN tests of the first inner GROUP BY. All
    // three carry the same value, so at most one WHEN can match.
    _argIndex = 12;
    _statement.A(_argIndex, group);
    _argIndex = 13;
    _statement.A(_argIndex, group);
    _argIndex = 14;
    _statement.A(_argIndex, group);
    _argIndex = 15;
    // Position 15 starts the return-line select with orgId again. Positions 16 to 25 mirror 2 to
    // 11 exactly because the second branch repeats the same filter text.
    _statement.A(_argIndex, orgId);
    if (currentDate == null) {
      _statement.g0(16);
    } else {
      _statement.l(16, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(17);
    } else {
      _statement.l(17, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(18);
    } else {
      _statement.l(18, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(19);
    } else {
      _statement.l(19, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(20);
    } else {
      _statement.l(20, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(21);
    } else {
      _statement.l(21, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(22);
    } else {
      _statement.l(22, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(23);
    } else {
      _statement.l(23, currentDate1);
    }
    final String _tmp_2 = DateConverter.formatDate(deletdDate);
    if (_tmp_2 == null) {
      _statement.g0(24);
    } else {
      _statement.l(24, _tmp_2);
    }
    final String _tmp_3 = DateConverter.formatDate(deletdDate);
    if (_tmp_3 == null) {
      _statement.g0(25);
    } else {
      _statement.l(25, _tmp_3);
    }
    // Positions 26 to 28 close the return branch's GROUP BY, 29 to 31 feed the outer GROUP BY, and
    // 32 to 34 the ORDER BY. For bucket 3, ORDER BY sorts on year-first text from createdDate.
    // Month-first month_year text would put every January ahead of every February, whatever the
    // year.
    _argIndex = 26;
    _statement.A(_argIndex, group);
    _argIndex = 27;
    _statement.A(_argIndex, group);
    _argIndex = 28;
    _statement.A(_argIndex, group);
    _argIndex = 29;
    _statement.A(_argIndex, group);
    _argIndex = 30;
    _statement.A(_argIndex, group);
    _argIndex = 31;
    _statement.A(_argIndex, group);
    _argIndex = 32;
    _statement.A(_argIndex, group);
    _argIndex = 33;
    _statement.A(_argIndex, group);
    _argIndex = 34;
    _statement.A(_argIndex, group);
    this.database.d();
    final Cursor _cursor = b_2.b(this.database, _statement, false, null);
    try {
      // These indices follow the outer SELECT list order, 0 for name through 8 for
      // productUniqueKey. Reordering the SELECT columns means changing these constants with it.
      final int _cursorIndexOfName = 0;
      final int _cursorIndexOfQuantity = 1;
      final int _cursorIndexOfAmount = 2;
      final int _cursorIndexOfUnits = 3;
      final int _cursorIndexOfCreatedDate = 4;
      final int _cursorIndexOfWeekStart = 5;
      final int _cursorIndexOfWeekEnd = 6;
      final int _cursorIndexOfMonthYear = 7;
      final int _cursorIndexOfProductUniqueKey = 8;
      // Capacity comes from the cursor's row count. Each cursor row becomes exactly one result
      // object, kept in cursor order.
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportProductResult _item;
        _item = new ReportProductResult();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpQuantity;
        // The numeric sums are read with getDouble and no isNull test. The text columns, by
        // contrast, become Java null whenever their cell is NULL.
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnits;
        if (_cursor.isNull(_cursorIndexOfUnits)) {
          _tmpUnits = null;
        } else {
          _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
        }
        _item.setUnits(_tmpUnits);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        final String _tmpProductUniqueKey;
        if (_cursor.isNull(_cursorIndexOfProductUniqueKey)) {
          _tmpProductUniqueKey = null;
        } else {
          _tmpProductUniqueKey = _cursor.getString(_cursorIndexOfProductUniqueKey);
        }
        _item.setProductUniqueKey(_tmpProductUniqueKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether the loop finishes or throws, so the cursor is closed and the statement
      // released on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes one line through the INSERT OR REPLACE adapter after calling e(). F() is reached only
   * if the adapter call returns normally, and j() runs in finally on every path. The long returned
   * is whatever the adapter's l() yields for this entity.
   */
  @Override
  public long insertPurchaseProduct(final PurchaseProductEntity purchaseProduct) {
    this.database.d();
    this.database.e();
    try {
      long _result = this.purchaseProductInsertionAdapter.l(purchaseProduct);
      this.database.F();
      return _result;
    } finally {
      this.database.j();
    }
  }

  /**
   * Like getPurchaseReportByProduct, but it groups by productUniqueKey as well as the bucket. Each
   * product therefore gets its own row per day, week or month, net of its returns. Rows are
   * ordered by createdDate only, so rows that share a createdDate have no fixed order among
   * themselves.
   */
  @Override
  public List<ReportProductResult> getPurchaseReportByParty(final long orgId, final int group,
      final String currentDate, final String currentDate1, final Date deletdDate) {
    // Inner selects group by productUniqueKey and bucket, so a product bought three times in one
    // week under group 2 gives a single purchase row there. The outer GROUP BY then merges in its
    // return row for the same key and bucket. Purchase lines key on uniqueKeyProduct and return
    // lines on uniqueKeyFkProduct; both are aliased productUniqueKey so they combine.
    final String _sql = "SELECT name, SUM(quantity) AS quantity, SUM(amount) AS amount, units, createdDate, weekStart, weekEnd, month_year, productUniqueKey FROM (SELECT PPE.productName AS name , SUM(PPE.qty) AS quantity, SUM(PPE.total) AS amount,PPE.unit AS units,PE.createDate AS createdDate,date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year , PPE.uniqueKeyProduct AS productUniqueKey FROM PurchaseProductEntity PPE LEFT JOIN PurchaseEntity PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END  GROUP BY productUniqueKey , CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT PRPE.productName AS name , SUM(-PRPE.qty) AS quantity, SUM(-PRPE.total) AS amount,PRPE.unit AS units,PRE.createDate AS createdDate,date(PRE.createDate,'weekday 0', '-6 day') AS weekStart,date(PRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PRE.createDate) as month_year , PRPE.uniqueKeyFkProduct AS productUniqueKey FROM PurchaseReturnProductEntity PRPE LEFT JOIN PurchaseReturnEntity PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn WHERE PRPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END  GROUP BY productUniqueKey , CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END )GROUP BY productUniqueKey, CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ORDER BY createdDate ASC";
    // 31 placeholders: 14 per inner select, laid out as in the by-product report, plus 3 for the
    // outer GROUP BY. This query has no parameterised ORDER BY.
    final u_2 _statement = u_2.d(_sql, 31);
    int _argIndex = 1;
    _statement.A(1, orgId);
    if (currentDate == null) {
      _statement.g0(2);
    } else {
      _statement.l(2, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(3);
    } else {
      _statement.l(3, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(4);
    } else {
      _statement.l(4, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(5);
    } else {
      _statement.l(5, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(6);
    } else {
      _statement.l(6, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(7);
    } else {
      _statement.l(7, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(8);
    } else {
      _statement.l(8, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(9);
    } else {
      _statement.l(9, currentDate1);
    }
    final String _tmp = DateConverter.formatDate(deletdDate);
    if (_tmp == null) {
      _statement.g0(10);
    } else {
      _statement.l(10, _tmp);
    }
    final String _tmp_1 = DateConverter.formatDate(deletdDate);
    if (_tmp_1 == null) {
      _statement.g0(11);
    } else {
      _statement.l(11, _tmp_1);
    }
    // Positions 12 to 14 are group for the first inner GROUP BY. Position 15 then restarts the
    // same pattern for the return lines.
    _argIndex = 12;
    _statement.A(_argIndex, group);
    _argIndex = 13;
    _statement.A(_argIndex, group);
    _argIndex = 14;
    _statement.A(_argIndex, group);
    _argIndex = 15;
    _statement.A(_argIndex, orgId);
    if (currentDate == null) {
      _statement.g0(16);
    } else {
      _statement.l(16, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(17);
    } else {
      _statement.l(17, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(18);
    } else {
      _statement.l(18, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(19);
    } else {
      _statement.l(19, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(20);
    } else {
      _statement.l(20, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(21);
    } else {
      _statement.l(21, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(22);
    } else {
      _statement.l(22, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(23);
    } else {
      _statement.l(23, currentDate1);
    }
    final String _tmp_2 = DateConverter.formatDate(deletdDate);
    if (_tmp_2 == null) {
      _statement.g0(24);
    } else {
      _statement.l(24, _tmp_2);
    }
    final String _tmp_3 = DateConverter.formatDate(deletdDate);
    if (_tmp_3 == null) {
      _statement.g0(25);
    } else {
      _statement.l(25, _tmp_3);
    }
    // Positions 26 to 28 finish the return branch and 29 to 31 the outer GROUP BY. The last
    // position must be 31 to match the count given when the statement was built.
    _argIndex = 26;
    _statement.A(_argIndex, group);
    _argIndex = 27;
    _statement.A(_argIndex, group);
    _argIndex = 28;
    _statement.A(_argIndex, group);
    _argIndex = 29;
    _statement.A(_argIndex, group);
    _argIndex = 30;
    _statement.A(_argIndex, group);
    _argIndex = 31;
    _statement.A(_argIndex, group);
    this.database.d();
    final Cursor _cursor = b_2.b(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfName = 0;
      final int _cursorIndexOfQuantity = 1;
      final int _cursorIndexOfAmount = 2;
      final int _cursorIndexOfUnits = 3;
      final int _cursorIndexOfCreatedDate = 4;
      final int _cursorIndexOfWeekStart = 5;
      final int _cursorIndexOfWeekEnd = 6;
      final int _cursorIndexOfMonthYear = 7;
      final int _cursorIndexOfProductUniqueKey = 8;
      // Uses the same fixed column indices and mapping as the by-product report, since both
      // queries select the same nine columns in the same order.
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportProductResult _item;
        _item = new ReportProductResult();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnits;
        if (_cursor.isNull(_cursorIndexOfUnits)) {
          _tmpUnits = null;
        } else {
          _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
        }
        _item.setUnits(_tmpUnits);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        final String _tmpProductUniqueKey;
        if (_cursor.isNull(_cursorIndexOfProductUniqueKey)) {
          _tmpProductUniqueKey = null;
        } else {
          _tmpProductUniqueKey = _cursor.getString(_cursorIndexOfProductUniqueKey);
        }
        _item.setProductUniqueKey(_tmpProductUniqueKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the orgId stamping statement; nothing is deleted. Every PurchaseProductEntity row with
   * orgId 0 gets the argument as its orgId, and rows already holding another orgId are untouched.
   * A second call with no new orgId-0 rows in between updates nothing.
   */
  @Override
  public void deleteByOrgId(final long orgId) {
    this.database.d();
    final k_2 _stmt = updateOrgIdForPurchaseProductsStatement.b();
    int _argIndex = 1;
    // The single placeholder is the new orgId. It is bound before the try, so the value is in
    // place when o() runs.
    _stmt.A(_argIndex, orgId);
    try {
      this.database.e();
      try {
        _stmt.o();
        this.database.F();
      } finally {
        this.database.j();
      }
    } finally {
      // Passes the statement back to its holder on every path, including when the inner block
      // throws.
      updateOrgIdForPurchaseProductsStatement.h(_stmt);
    }
  }

  /**
   * Counts PurchaseOrderProdEntity rows whose orgId is 0 or NULL. There are no placeholders, hence
   * the 0 passed with the SQL.
   */
  @Override
  public long getPurchaseCount() {
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderProdEntity WHERE orgId = 0 OR orgId IS NULL";
    final u_2 _statement = u_2.d(_sql, 0);
    this.database.d();
    final Cursor _cursor = b_2.b(this.database, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) returns one row even for an empty table. The 0 fallback covers only a cursor with
      // no first row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes every PurchaseProductEntity row in every org. Nothing is bound because the statement
   * has no placeholders.
   */
  @Override
  public void delete() {
    this.database.d();
    final k_2 _stmt = deleteAllPurchaseProductsStatement.b();
    try {
      this.database.e();
      try {
        _stmt.o();
        this.database.F();
      } finally {
        this.database.j();
      }
    } finally {
      deleteAllPurchaseProductsStatement.h(_stmt);
    }
  }

  /**
   * Writes the whole list through the same INSERT OR REPLACE adapter used for single inserts.
   * Lines not yet in the table are added rather than skipped, and clashing rows are replaced in
   * full. The list goes to the adapter in one call. F() is reached only if that call returns
   * normally, and j() runs in finally.
   */
  @Override
  public void updatePurchaseProducts(final List<PurchaseProductEntity> listOfOrderProduct) {
    this.database.d();
    this.database.e();
    try {
      purchaseProductInsertionAdapter.j(listOfOrderProduct);
      this.database.F();
    } finally {
      this.database.j();
    }
  }

  /**
   * Counts PurchaseProductEntity lines whose orgId is 0 or NULL. This is the same test
   * getPurchaseCount applies to PurchaseOrderProdEntity, and an empty table gives 0.
   */
  @Override
  public long getPurchaseSequence() {
    final String _sql = "SELECT COUNT(*) FROM PurchaseProductEntity WHERE orgId = 0 OR orgId IS NULL";
    final u_2 _statement = u_2.d(_sql, 0);
    this.database.d();
    final Cursor _cursor = b_2.b(this.database, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets productName to the given text on lines whose uniqueKeyProduct equals
   * purchaseOrderUniqueId and whose orgId equals orgId. Lines of the same product in other orgs
   * keep their old name.
   */
  @Override
  public void updatePurchaseStatus(final String purchaseOrderUniqueId, final String productName,
      final long orgId) {
    this.database.d();
    final k_2 _stmt = updateProductNameStatement.b();
    int _argIndex = 1;
    // A null productName is bound as null, which stores NULL in productName on every matched line.
    if (productName == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, productName);
    }
    _argIndex = 2;
    // A null key is bound as null. uniqueKeyProduct = NULL is never true, so no line changes.
    if (purchaseOrderUniqueId == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, purchaseOrderUniqueId);
    }
    _argIndex = 3;
    _stmt.A(_argIndex, orgId);
    try {
      this.database.e();
      try {
        _stmt.o();
        this.database.F();
      } finally {
        this.database.j();
      }
    } finally {
      updateProductNameStatement.h(_stmt);
    }
  }

  /**
   * Deletes all lines of one purchase, matched on uniqueKeyPurchase. Lines of other purchases and
   * the purchase header row are not touched.
   */
  @Override
  public void deletePurchaseByKey(final String uniqueKeyPurchase) {
    this.database.d();
    final k_2 _stmt = deletePurchaseProductsByPurchaseKeyStatement.b();
    int _argIndex = 1;
    // A null key is bound as null and matches no line, so nothing is removed.
    if (uniqueKeyPurchase == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, uniqueKeyPurchase);
    }
    try {
      this.database.e();
      try {
        _stmt.o();
        this.database.F();
      } finally {
        this.database.j();
      }
    } finally {
      deletePurchaseProductsByPurchaseKeyStatement.h(_stmt);
    }
  }

  /**
   * Counts PurchaseOrderPurchaseMapping rows whose orgId is 0 or NULL. The result is a row count,
   * not an id read from any row.
   */
  @Override
  public long getLastPurchaseId() {
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderPurchaseMapping WHERE orgId = 0 OR orgId IS NULL";
    final u_2 _statement = u_2.d(_sql, 0);
    this.database.d();
    final Cursor _cursor = b_2.b(this.database, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many lines in orgId refer to productKey. Any result above 0 means the product
   * appears on at least one purchase line of that org.
   */
  @Override
  public long countPurchasesByKey(final String productKey, final long orgId) {
    final String _sql = "Select COUNT(*) FROM PurchaseProductEntity WHERE uniqueKeyProduct =? AND orgId=?";
    final u_2 _statement = u_2.d(_sql, 2);
    int _argIndex = 1;
    // A null productKey is bound as null and matches nothing, so the count is 0.
    if (productKey == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, productKey);
    }
    _argIndex = 2;
    _statement.A(_argIndex, orgId);
    this.database.d();
    final Cursor _cursor = b_2.b(this.database, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds its DELETE text on each call because the IN list length depends on the input. Unlike
   * the other statement-based writes, it does not use a holder prepared in the constructor.
   */
  @Override
  public void deletePurchasesByKeys(final List<String> purchaseIds) {
    this.database.d();
    StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("DELETE FROM PurchaseProductEntity WHERE uniqueKeyPurchase IN(");
    // A null list still gets one placeholder, later bound to null, and uniqueKeyPurchase IN (NULL)
    // matches no row. Otherwise the placeholder count is the list size; for example, three keys
    // give positions 1 to 3.
    final int _inputSize = purchaseIds == null ? 1 : purchaseIds.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final k_2 _stmt = this.database.g(_sql);
    int _argIndex = 1;
    if (purchaseIds == null) {
      _stmt.g0(_argIndex);
    } else {
      // Binds elements from position 1 upward in list order. The increment must stay so each key
      // gets its own position. A null element is bound as null and matches no line.
      for (String _item : purchaseIds) {
        if (_item == null) {
          _stmt.g0(_argIndex);
        } else {
          _stmt.l(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Same order as the other writes: e() before o(), F() only after o() returns, and j() in
    // finally.
    this.database.e();
    try {
      _stmt.o();
      this.database.F();
    } finally {
      this.database.j();
    }
  }

  /**
   * purchaseReturnIds is compared as a single key with =. Returns one row per PurchaseReturnEntity
   * matching that key and orgId. Each row has quantity and rate fixed at 0 and empty product keys.
   * It also carries the purchase number and creation date of the purchase the return points to.
   */
  @Override
  public List<ReturnProductsModel> getPurchaseReturns(final String purchaseReturnIds,
      final long orgId) {
    // The LEFT JOIN keeps the return row even when no purchase matches uniqueFKPurchaseEntity. In
    // that case formatNumber and createdDate come back NULL.
    final String _sql = "SELECT 0 AS salePurchaseQty, 0 AS salePurchaseRate,PE.purchaseNo AS formatNumber,'' AS uniqueKeyProduct,'' AS uniqueKeyReturnProduct, PE.createDate AS createdDate FROM PurchaseReturnEntity AS PRE LEFT JOIN PurchaseEntity AS PE ON PRE.uniqueFKPurchaseEntity = PE.uniqueKeyPurchase WHERE PRE.uniqueKeyPurchaseReturn =? AND PRE.orgId=?";
    final u_2 _statement = u_2.d(_sql, 2);
    int _argIndex = 1;
    // Position 1 is the return key and 2 the org, the reverse of getPurchaseReturnsByKey.
    if (purchaseReturnIds == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, purchaseReturnIds);
    }
    _argIndex = 2;
    _statement.A(_argIndex, orgId);
    this.database.d();
    final Cursor _cursor = b_2.b(this.database, _statement, false, null);
    try {
      // The column order here puts formatNumber at 2 and createdDate last, following this query's
      // SELECT list.
      final int _cursorIndexOfSalePurchaseQty = 0;
      final int _cursorIndexOfSalePurchaseRate = 1;
      final int _cursorIndexOfFormatNumber = 2;
      final int _cursorIndexOfUniqueKeyProduct = 3;
      final int _cursorIndexOfUniqueKeyReturnProduct = 4;
      final int _cursorIndexOfCreatedDate = 5;
      final List<ReturnProductsModel> _result = new ArrayList<ReturnProductsModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReturnProductsModel _item;
        _item = new ReturnProductsModel();
        final double _tmpSalePurchaseQty;
        _tmpSalePurchaseQty = _cursor.getDouble(_cursorIndexOfSalePurchaseQty);
        _item.setSalePurchaseQty(_tmpSalePurchaseQty);
        final double _tmpSalePurchaseRate;
        _tmpSalePurchaseRate = _cursor.getDouble(_cursorIndexOfSalePurchaseRate);
        _item.setSalePurchaseRate(_tmpSalePurchaseRate);
        final String _tmpFormatNumber;
        if (_cursor.isNull(_cursorIndexOfFormatNumber)) {
          _tmpFormatNumber = null;
        } else {
          _tmpFormatNumber = _cursor.getString(_cursorIndexOfFormatNumber);
        }
        _item.setFormatNumber(_tmpFormatNumber);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpUniqueKeyReturnProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyReturnProduct)) {
          _tmpUniqueKeyReturnProduct = null;
        } else {
          _tmpUniqueKeyReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnProduct);
        }
        _item.setUniqueKeyReturnProduct(_tmpUniqueKeyReturnProduct);
        // createdDate arrives as text and becomes a Date through DateConverter.parseDate. A NULL
        // cell is passed on as a null string, and the result in that case is whatever the
        // converter returns.
        final Date _tmpCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = DateConverter.parseDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Totals each product across the whole filtered range, net of returns, with no period buckets.
   * The outer query groups by uniqueKeyProduct and sorts by name, ignoring case. The date columns
   * in each row come from one of the product's underlying rows and do not describe a bucket.
   */
  @Override
  public List<ReportProductResult> getPurchaseSummary(final long orgId, final String currentDate,
      final String currentDate1, final Date deletdDate) {
    // Each inner select groups by its own product key and exposes it twice: as uniqueKeyProduct
    // for the outer GROUP BY, and as productUniqueKey for the result object. Return rows take the
    // key from uniqueKeyFkProduct. For example, a product bought as 12 units for 600, with 2 units
    // worth 100 returned, yields one row with quantity 10 and amount 500.
    final String _sql = "SELECT name, SUM(quantity) AS quantity, SUM(amount) AS amount, units, createdDate, weekStart, weekEnd, month_year, productUniqueKey FROM (SELECT PPE.productName AS name , SUM(PPE.qty) AS quantity, PPE.uniqueKeyProduct, SUM(PPE.total) AS amount,PPE.unit AS units,PE.createDate AS createdDate, date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year , PPE.uniqueKeyProduct AS productUniqueKey FROM PurchaseProductEntity PPE LEFT JOIN PurchaseEntity PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END GROUP BY PPE.uniqueKeyProduct UNION ALL SELECT PRPE.productName AS name , SUM(-PRPE.qty) AS quantity, PRPE.uniqueKeyFkProduct AS uniqueKeyProduct, SUM(-PRPE.total) AS amount, PRPE.unit AS units,PRE.createDate AS createdDate, date(PRE.createDate,'weekday 0', '-6 day') AS weekStart,date(PRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PRE.createDate) as month_year , PRPE.uniqueKeyFkProduct AS productUniqueKey FROM PurchaseReturnProductEntity PRPE LEFT JOIN PurchaseReturnEntity PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn WHERE PRPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END GROUP BY PRPE.uniqueKeyFkProduct ) GROUP BY uniqueKeyProduct ORDER BY name COLLATE NOCASE ASC";
    // 22 placeholders: 11 per inner select (orgId, eight range values, two deletdDate values). No
    // group parameter appears anywhere in this query.
    final u_2 _statement = u_2.d(_sql, 22);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    // Range values fill positions 2 to 9 in the same order as the other reports. That is start,
    // start, end, end for the empty checks, then start, end for the not-null checks, then start,
    // end for the bounds.
    if (currentDate == null) {
      _statement.g0(2);
    } else {
      _statement.l(2, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(3);
    } else {
      _statement.l(3, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(4);
    } else {
      _statement.l(4, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(5);
    } else {
      _statement.l(5, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(6);
    } else {
      _statement.l(6, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(7);
    } else {
      _statement.l(7, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(8);
    } else {
      _statement.l(8, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(9);
    } else {
      _statement.l(9, currentDate1);
    }
    final String _tmp = DateConverter.formatDate(deletdDate);
    if (_tmp == null) {
      _statement.g0(10);
    } else {
      _statement.l(10, _tmp);
    }
    final String _tmp_1 = DateConverter.formatDate(deletdDate);
    if (_tmp_1 == null) {
      _statement.g0(11);
    } else {
      _statement.l(11, _tmp_1);
    }
    // Position 12 restarts the pattern for the return lines with orgId, and 13 to 22 mirror 2 to
    // 11.
    _argIndex = 12;
    _statement.A(_argIndex, orgId);
    if (currentDate == null) {
      _statement.g0(13);
    } else {
      _statement.l(13, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(14);
    } else {
      _statement.l(14, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(15);
    } else {
      _statement.l(15, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(16);
    } else {
      _statement.l(16, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(17);
    } else {
      _statement.l(17, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(18);
    } else {
      _statement.l(18, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(19);
    } else {
      _statement.l(19, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(20);
    } else {
      _statement.l(20, currentDate1);
    }
    final String _tmp_2 = DateConverter.formatDate(deletdDate);
    if (_tmp_2 == null) {
      _statement.g0(21);
    } else {
      _statement.l(21, _tmp_2);
    }
    final String _tmp_3 = DateConverter.formatDate(deletdDate);
    if (_tmp_3 == null) {
      _statement.g0(22);
    } else {
      _statement.l(22, _tmp_3);
    }
    this.database.d();
    final Cursor _cursor = b_2.b(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfName = 0;
      final int _cursorIndexOfQuantity = 1;
      final int _cursorIndexOfAmount = 2;
      final int _cursorIndexOfUnits = 3;
      final int _cursorIndexOfCreatedDate = 4;
      final int _cursorIndexOfWeekStart = 5;
      final int _cursorIndexOfWeekEnd = 6;
      final int _cursorIndexOfMonthYear = 7;
      final int _cursorIndexOfProductUniqueKey = 8;
      // One result object per product row, using the same nine-column layout as the bucketed
      // reports.
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportProductResult _item;
        _item = new ReportProductResult();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnits;
        if (_cursor.isNull(_cursorIndexOfUnits)) {
          _tmpUnits = null;
        } else {
          _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
        }
        _item.setUnits(_tmpUnits);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        final String _tmpProductUniqueKey;
        if (_cursor.isNull(_cursorIndexOfProductUniqueKey)) {
          _tmpProductUniqueKey = null;
        } else {
          _tmpProductUniqueKey = _cursor.getString(_cursorIndexOfProductUniqueKey);
        }
        _item.setProductUniqueKey(_tmpProductUniqueKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Groups by bucket and productUniqueKey, as getPurchaseReportByParty does, but sorts the final
   * rows by product name, ignoring case, rather than by date. All buckets of one product name
   * therefore sit together, in no fixed order among themselves.
   */
  @Override
  public List<ReportProductResult> getPurchaseDetailReport(final long orgId, final int group,
      final String currentDate, final String currentDate1, final Date deletdDate) {
    // The inner GROUP BY lists the bucket first and productUniqueKey second. The order of GROUP BY
    // terms does not change which rows combine, so the sums match the by-party query for the same
    // arguments.
    final String _sql = "SELECT name, SUM(quantity) AS quantity ,SUM(amount) AS  amount , units, createdDate, weekStart, weekEnd, month_year, productUniqueKey FROM (SELECT PPE.productName AS name , SUM(PPE.qty) AS quantity, SUM(PPE.total) AS amount,PPE.unit AS units,PE.createDate AS createdDate,date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year, PPE.uniqueKeyProduct as productUniqueKey FROM PurchaseProductEntity PPE LEFT JOIN PurchaseEntity PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PPE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, productUniqueKey   UNION ALL SELECT PPE.productName AS name , SUM(-PPE.qty) AS quantity, SUM(-PPE.total) AS amount,PPE.unit AS units,PE.createDate AS createdDate,date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year, PPE.uniqueKeyFkProduct as productUniqueKey FROM PurchaseReturnProductEntity PPE LEFT JOIN PurchaseReturnEntity PE ON PPE.uniqueKeyFKPurchaseReturn = PE.uniqueKeyPurchaseReturn WHERE PPE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END  AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ,productUniqueKey  ) GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, productUniqueKey ORDER BY name COLLATE NOCASE ASC";
    // 31 placeholders, laid out as in getPurchaseReportByParty: 14 per inner select, then 3 for
    // the outer GROUP BY.
    final u_2 _statement = u_2.d(_sql, 31);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    // Positions 2 to 9 carry the range values in the fixed start, start, end, end, start, end,
    // start, end order that the CASE expects.
    if (currentDate == null) {
      _statement.g0(2);
    } else {
      _statement.l(2, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(3);
    } else {
      _statement.l(3, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(4);
    } else {
      _statement.l(4, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(5);
    } else {
      _statement.l(5, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(6);
    } else {
      _statement.l(6, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(7);
    } else {
      _statement.l(7, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(8);
    } else {
      _statement.l(8, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(9);
    } else {
      _statement.l(9, currentDate1);
    }
    final String _tmp = DateConverter.formatDate(deletdDate);
    if (_tmp == null) {
      _statement.g0(10);
    } else {
      _statement.l(10, _tmp);
    }
    final String _tmp_1 = DateConverter.formatDate(deletdDate);
    if (_tmp_1 == null) {
      _statement.g0(11);
    } else {
      _statement.l(11, _tmp_1);
    }
    _argIndex = 12;
    _statement.A(_argIndex, group);
    _argIndex = 13;
    _statement.A(_argIndex, group);
    _argIndex = 14;
    _statement.A(_argIndex, group);
    _argIndex = 15;
    _statement.A(_argIndex, orgId);
    if (currentDate == null) {
      _statement.g0(16);
    } else {
      _statement.l(16, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(17);
    } else {
      _statement.l(17, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(18);
    } else {
      _statement.l(18, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(19);
    } else {
      _statement.l(19, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(20);
    } else {
      _statement.l(20, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(21);
    } else {
      _statement.l(21, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(22);
    } else {
      _statement.l(22, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(23);
    } else {
      _statement.l(23, currentDate1);
    }
    final String _tmp_2 = DateConverter.formatDate(deletdDate);
    if (_tmp_2 == null) {
      _statement.g0(24);
    } else {
      _statement.l(24, _tmp_2);
    }
    final String _tmp_3 = DateConverter.formatDate(deletdDate);
    if (_tmp_3 == null) {
      _statement.g0(25);
    } else {
      _statement.l(25, _tmp_3);
    }
    // Positions 26 to 28 end the return branch's GROUP BY and 29 to 31 feed the outer GROUP BY.
    _argIndex = 26;
    _statement.A(_argIndex, group);
    _argIndex = 27;
    _statement.A(_argIndex, group);
    _argIndex = 28;
    _statement.A(_argIndex, group);
    _argIndex = 29;
    _statement.A(_argIndex, group);
    _argIndex = 30;
    _statement.A(_argIndex, group);
    _argIndex = 31;
    _statement.A(_argIndex, group);
    this.database.d();
    final Cursor _cursor = b_2.b(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfName = 0;
      final int _cursorIndexOfQuantity = 1;
      final int _cursorIndexOfAmount = 2;
      final int _cursorIndexOfUnits = 3;
      final int _cursorIndexOfCreatedDate = 4;
      final int _cursorIndexOfWeekStart = 5;
      final int _cursorIndexOfWeekEnd = 6;
      final int _cursorIndexOfMonthYear = 7;
      final int _cursorIndexOfProductUniqueKey = 8;
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportProductResult _item;
        _item = new ReportProductResult();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnits;
        if (_cursor.isNull(_cursorIndexOfUnits)) {
          _tmpUnits = null;
        } else {
          _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
        }
        _item.setUnits(_tmpUnits);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        final String _tmpProductUniqueKey;
        if (_cursor.isNull(_cursorIndexOfProductUniqueKey)) {
          _tmpProductUniqueKey = null;
        } else {
          _tmpProductUniqueKey = _cursor.getString(_cursorIndexOfProductUniqueKey);
        }
        _item.setProductUniqueKey(_tmpProductUniqueKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Combines four sources per party and bucket. Payments go into payment. Purchases go into
   * netAmount (amount) and grossAmount (productAmount), and purchase returns into both with the
   * sign flipped. Capital transactions of type 14 go into netAmount, and into payment when they
   * are not linked to another table. The capital branch contributes rows only when filter is true.
   * Rows are grouped by uniqueId and bucket, then sorted by uniqueId ignoring case, then by
   * bucket.
   */
  @Override
  public List<ReportSalesPaymentExpenseEntity> getPurchaseExpenseReport(final long orgId,
      final int group, final String currentDate, final String currentDate1, final boolean filter,
      final int bankAccount, final Date deletdDate) {
    // Payment rows are kept only with crDrType 2 and transactionType 0, and dateOfPayment, aliased
    // createDate, dates them. The capital inner select sums transactionAmount per
    // uniqueKeyCapitalTransaction as paymentAmt. uniqueId takes uniqueKeyFKOtherTable unless it IS
    // '', otherwise the account key; IS NOT treats NULL as a value, so a NULL link key also takes
    // the first branch. Example: a purchase of 500, a return of 50 and a payment of 300 for one
    // party in one week give netAmount 450 and payment 300.
    final String _sql = "SELECT uniqueId, name, SUM(netAmount) AS netAmount ,SUM(grossAmount) AS grossAmount, SUM(payment) AS payment, createDate ,weekStart, weekEnd, month_year FROM(SELECT PE.uniqueKeyClient AS uniqueId, CE.orgName AS name, 0 as netAmount, 0 AS grossAmount, sum(PE.amount) AS payment, PE.dateOfPayment as createDate, date(PE.dateOfPayment,'weekday 0', '-6 day') AS weekStart,date(PE.dateOfPayment,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.dateOfPayment) as month_year FROM paymententity PE LEFT JOIN cliententity CE ON PE.uniqueKeyClient = CE.uniqueKeyClient WHERE PE.orgId = ? AND ( PE.accountType !=16 OR ? = 0 OR ?=1) AND  PE.crDrType= 2 AND PE.transactionType IN(0) AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY uniqueId, CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT PE.unqiueKeyFKClient as uniqueId, C.orgName as name, sum(PE.amount) AS netAmount, sum(PE.productAmount) AS grossAmount, 0 AS payment, PE.createDate AS createDate,date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year FROM purchaseentity PE LEFT JOIN cliententity C ON PE.unqiueKeyFKClient = C.uniqueKeyClient WHERE PE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY uniqueId, CASE WHEN ?=1 THEN PE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT PRE.uniqueKeyFKClient as uniqueId, C.orgName as name, sum(-PRE.amount) AS netAmount, sum(-PRE.productAmount) AS grossAmount, 0 AS payment, PRE.createDate AS createDate,date(PRE.createDate,'weekday 0', '-6 day') AS weekStart,date(PRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PRE.createDate) as month_year FROM PurchaseReturnEntity PRE LEFT JOIN cliententity C ON PRE.uniqueKeyFKClient = C.uniqueKeyClient WHERE PRE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY uniqueId, CASE WHEN ?=1 THEN PRE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT   CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN AE.uniqueKeyFKOtherTable ELSE AE.uniqueKeyOfAccount END AS uniqueId , AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount,   CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN 0 ELSE SUM(paymentAmt) END AS payment , CTP.createdDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(CTE.transactionAmount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE  GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CTP.capitalTransactionType= 14 AND ?=1 AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE CTP.createdDate >= ? END GROUP BY uniqueId, CASE WHEN ?=1 THEN CTP.createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END)GROUP BY uniqueId, CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ORDER BY uniqueId COLLATE NOCASE ASC, CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC";
    // 64 placeholders: payments 1 to 16, purchases 17 to 30, returns 31 to 44, capital 45 to 58,
    // outer GROUP BY 59 to 61 and ORDER BY 62 to 64.
    final u_2 _statement = u_2.d(_sql, 64);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    _argIndex = 2;
    // Positions 2 and 3 feed (accountType != 16 OR bankAccount = 0 OR filter = 1). A payment with
    // accountType 16 is dropped only when bankAccount is non-zero and filter is false. For
    // example, bankAccount 3 with filter false excludes it, while bankAccount 0 or filter true
    // keeps it.
    _statement.A(_argIndex, bankAccount);
    _argIndex = 3;
    _statement.A(_argIndex, filter ? 1 : 0);
    // Positions 4 to 11 are the payment block's range values, in the same start, start, end, end,
    // start, end, start, end order as every other block.
    if (currentDate == null) {
      _statement.g0(4);
    } else {
      _statement.l(4, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(5);
    } else {
      _statement.l(5, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(6);
    } else {
      _statement.l(6, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(7);
    } else {
      _statement.l(7, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(8);
    } else {
      _statement.l(8, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(9);
    } else {
      _statement.l(9, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(10);
    } else {
      _statement.l(10, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(11);
    } else {
      _statement.l(11, currentDate1);
    }
    // In the payment block, deletdDate is compared against createDate, the alias of dateOfPayment,
    // so the lower bound applies to the payment date.
    final String _tmp = DateConverter.formatDate(deletdDate);
    if (_tmp == null) {
      _statement.g0(12);
    } else {
      _statement.l(12, _tmp);
    }
    final String _tmp_1 = DateConverter.formatDate(deletdDate);
    if (_tmp_1 == null) {
      _statement.g0(13);
    } else {
      _statement.l(13, _tmp_1);
    }
    // Positions 14 to 16 carry group for the payment block's GROUP BY on uniqueId and bucket.
    _argIndex = 14;
    _statement.A(_argIndex, group);
    _argIndex = 15;
    _statement.A(_argIndex, group);
    _argIndex = 16;
    _statement.A(_argIndex, group);
    _argIndex = 17;
    // Position 17 opens the purchase block. It has no bankAccount or filter values, so its layout
    // is orgId, eight range values, two deletdDate values and three group values.
    _statement.A(_argIndex, orgId);
    if (currentDate == null) {
      _statement.g0(18);
    } else {
      _statement.l(18, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(19);
    } else {
      _statement.l(19, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(20);
    } else {
      _statement.l(20, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(21);
    } else {
      _statement.l(21, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(22);
    } else {
      _statement.l(22, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(23);
    } else {
      _statement.l(23, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(24);
    } else {
      _statement.l(24, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(25);
    } else {
      _statement.l(25, currentDate1);
    }
    final String _tmp_2 = DateConverter.formatDate(deletdDate);
    if (_tmp_2 == null) {
      _statement.g0(26);
    } else {
      _statement.l(26, _tmp_2);
    }
    final String _tmp_3 = DateConverter.formatDate(deletdDate);
    if (_tmp_3 == null) {
      _statement.g0(27);
    } else {
      _statement.l(27, _tmp_3);
    }
    _argIndex = 28;
    _statement.A(_argIndex, group);
    _argIndex = 29;
    _statement.A(_argIndex, group);
    _argIndex = 30;
    _statement.A(_argIndex, group);
    _argIndex = 31;
    // Position 31 opens the return block, with the same 14-position layout as the purchase block.
    _statement.A(_argIndex, orgId);
    if (currentDate == null) {
      _statement.g0(32);
    } else {
      _statement.l(32, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(33);
    } else {
      _statement.l(33, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(34);
    } else {
      _statement.l(34, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(35);
    } else {
      _statement.l(35, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(36);
    } else {
      _statement.l(36, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(37);
    } else {
      _statement.l(37, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(38);
    } else {
      _statement.l(38, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(39);
    } else {
      _statement.l(39, currentDate1);
    }
    final String _tmp_4 = DateConverter.formatDate(deletdDate);
    if (_tmp_4 == null) {
      _statement.g0(40);
    } else {
      _statement.l(40, _tmp_4);
    }
    final String _tmp_5 = DateConverter.formatDate(deletdDate);
    if (_tmp_5 == null) {
      _statement.g0(41);
    } else {
      _statement.l(41, _tmp_5);
    }
    _argIndex = 42;
    _statement.A(_argIndex, group);
    _argIndex = 43;
    _statement.A(_argIndex, group);
    _argIndex = 44;
    _statement.A(_argIndex, group);
    _argIndex = 45;
    // Position 45 opens the capital block, which tests ?=1 against filter and has no orgId
    // condition. With filter false it yields no rows. With filter true its rows are not limited by
    // org.
    _statement.A(_argIndex, filter ? 1 : 0);
    if (currentDate == null) {
      _statement.g0(46);
    } else {
      _statement.l(46, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(47);
    } else {
      _statement.l(47, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(48);
    } else {
      _statement.l(48, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(49);
    } else {
      _statement.l(49, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(50);
    } else {
      _statement.l(50, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(51);
    } else {
      _statement.l(51, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(52);
    } else {
      _statement.l(52, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(53);
    } else {
      _statement.l(53, currentDate1);
    }
    final String _tmp_6 = DateConverter.formatDate(deletdDate);
    if (_tmp_6 == null) {
      _statement.g0(54);
    } else {
      _statement.l(54, _tmp_6);
    }
    final String _tmp_7 = DateConverter.formatDate(deletdDate);
    if (_tmp_7 == null) {
      _statement.g0(55);
    } else {
      _statement.l(55, _tmp_7);
    }
    // Positions 56 to 58 end the capital block's GROUP BY. Positions 59 to 61 drive the outer
    // GROUP BY, and 62 to 64 the ORDER BY, which for group 3 sorts on year-first text rather than
    // month_year.
    _argIndex = 56;
    _statement.A(_argIndex, group);
    _argIndex = 57;
    _statement.A(_argIndex, group);
    _argIndex = 58;
    _statement.A(_argIndex, group);
    _argIndex = 59;
    _statement.A(_argIndex, group);
    _argIndex = 60;
    _statement.A(_argIndex, group);
    _argIndex = 61;
    _statement.A(_argIndex, group);
    _argIndex = 62;
    _statement.A(_argIndex, group);
    _argIndex = 63;
    _statement.A(_argIndex, group);
    _argIndex = 64;
    _statement.A(_argIndex, group);
    this.database.d();
    final Cursor _cursor = b_2.b(this.database, _statement, false, null);
    try {
      // uniqueId comes first in this SELECT, so these indices differ from the product reports.
      // Index 5 reads the outer alias createDate.
      final int _cursorIndexOfUniqueId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNetAmount = 2;
      final int _cursorIndexOfGrossAmount = 3;
      final int _cursorIndexOfPayment = 4;
      final int _cursorIndexOfCreateDate = 5;
      final int _cursorIndexOfWeekStart = 6;
      final int _cursorIndexOfWeekEnd = 7;
      final int _cursorIndexOfMonthYear = 8;
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        // netAmount, grossAmount and payment are read as doubles without null checks. A party with
        // only payments still shows 0 in both amount columns, because the payment branch selects
        // literal 0 for them.
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final double _tmpPayment;
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same four sources, arguments and placeholder layout as getPurchaseExpenseReport. Here
   * each GROUP BY lists the bucket before uniqueId, and the final order is bucket first, then name
   * ignoring case. The output reads period by period, with parties alphabetical inside each
   * period.
   */
  @Override
  public List<ReportSalesPaymentExpenseEntity> getPurchasePaymentReport(final long orgId,
      final int group, final String currentDate, final String currentDate1, final boolean filter,
      final int bankAccount, final Date deletdDate) {
    // The payment branch's deletdDate test names PE.dateOfPayment directly rather than the alias,
    // and both refer to the same value. In the capital branch, payment is 0 whenever uniqueId
    // comes from the link key, and is the summed paymentAmt otherwise.
    final String _sql = "SELECT uniqueId, name, SUM(netAmount) AS netAmount ,SUM(grossAmount) AS grossAmount, SUM(payment) AS payment, createDate ,weekStart, weekEnd, month_year FROM(SELECT PE.uniqueKeyClient AS uniqueId, CE.orgName AS name, 0 as netAmount, 0 AS grossAmount, sum(PE.amount) AS payment, PE.dateOfPayment as createDate, date(PE.dateOfPayment,'weekday 0', '-6 day') AS weekStart, date(PE.dateOfPayment,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.dateOfPayment) as month_year FROM paymententity PE LEFT JOIN cliententity CE ON PE.uniqueKeyClient = CE.uniqueKeyClient WHERE PE.orgId = ? AND ( PE.accountType !=16 OR ? = 0 OR ?=1) AND  PE.crDrType= 2 AND PE.transactionType IN(0) AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END , uniqueId UNION ALL SELECT PE.unqiueKeyFKClient AS uniqueId, C.orgName as name, sum(PE.amount) AS netAmount, sum(PE.productAmount) AS grossAmount, 0 AS payment, PE.createDate AS createDate,date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year FROM purchaseentity PE LEFT JOIN cliententity C ON PE.unqiueKeyFKClient = C.uniqueKeyClient WHERE PE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY CASE WHEN ?=1 THEN PE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, uniqueId UNION ALL SELECT PRE.uniqueKeyFKClient AS uniqueId , C.orgName as name, sum(-PRE.amount) AS netAmount, sum(-PRE.productAmount) AS grossAmount, 0 AS payment, PRE.createDate AS createDate,date(PRE.createDate,'weekday 0', '-6 day') AS weekStart, date(PRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PRE.createDate) as month_year FROM PurchaseReturnEntity PRE LEFT JOIN ClientEntity C ON PRE.uniqueKeyFKClient = C.uniqueKeyClient WHERE PRE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY CASE WHEN ?=1 THEN PRE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, uniqueId UNION ALL SELECT   CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN AE.uniqueKeyFKOtherTable ELSE AE.uniqueKeyOfAccount END AS uniqueId , AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount,   CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN 0 ELSE SUM(paymentAmt) END AS payment , CTP.createdDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(CTE.transactionAmount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE  GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CTP.capitalTransactionType= 14 AND ?=1 AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE CTP.createdDate >= ? END GROUP BY CASE WHEN ?=1 THEN CTP.createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END,uniqueId)GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, uniqueId ORDER BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC, name COLLATE NOCASE ASC";
    // 64 placeholders in the same blocks as the expense report: 1 to 16, 17 to 30, 31 to 44, 45 to
    // 58, then 59 to 61 and 62 to 64.
    final u_2 _statement = u_2.d(_sql, 64);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    _argIndex = 2;
    // bankAccount at 2 and filter at 3 gate accountType 16 payments exactly as in the expense
    // report.
    _statement.A(_argIndex, bankAccount);
    _argIndex = 3;
    _statement.A(_argIndex, filter ? 1 : 0);
    if (currentDate == null) {
      _statement.g0(4);
    } else {
      _statement.l(4, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(5);
    } else {
      _statement.l(5, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(6);
    } else {
      _statement.l(6, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(7);
    } else {
      _statement.l(7, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(8);
    } else {
      _statement.l(8, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(9);
    } else {
      _statement.l(9, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(10);
    } else {
      _statement.l(10, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(11);
    } else {
      _statement.l(11, currentDate1);
    }
    // Positions 12 and 13 hold the formatted deletdDate for the payment block's IS NULL switch and
    // its dateOfPayment bound.
    final String _tmp = DateConverter.formatDate(deletdDate);
    if (_tmp == null) {
      _statement.g0(12);
    } else {
      _statement.l(12, _tmp);
    }
    final String _tmp_1 = DateConverter.formatDate(deletdDate);
    if (_tmp_1 == null) {
      _statement.g0(13);
    } else {
      _statement.l(13, _tmp_1);
    }
    _argIndex = 14;
    _statement.A(_argIndex, group);
    _argIndex = 15;
    _statement.A(_argIndex, group);
    _argIndex = 16;
    _statement.A(_argIndex, group);
    _argIndex = 17;
    _statement.A(_argIndex, orgId);
    if (currentDate == null) {
      _statement.g0(18);
    } else {
      _statement.l(18, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(19);
    } else {
      _statement.l(19, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(20);
    } else {
      _statement.l(20, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(21);
    } else {
      _statement.l(21, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(22);
    } else {
      _statement.l(22, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(23);
    } else {
      _statement.l(23, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(24);
    } else {
      _statement.l(24, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(25);
    } else {
      _statement.l(25, currentDate1);
    }
    final String _tmp_2 = DateConverter.formatDate(deletdDate);
    if (_tmp_2 == null) {
      _statement.g0(26);
    } else {
      _statement.l(26, _tmp_2);
    }
    final String _tmp_3 = DateConverter.formatDate(deletdDate);
    if (_tmp_3 == null) {
      _statement.g0(27);
    } else {
      _statement.l(27, _tmp_3);
    }
    // Positions 28 to 30 close the purchase block's GROUP BY, and position 31 begins the return
    // block.
    _argIndex = 28;
    _statement.A(_argIndex, group);
    _argIndex = 29;
    _statement.A(_argIndex, group);
    _argIndex = 30;
    _statement.A(_argIndex, group);
    _argIndex = 31;
    _statement.A(_argIndex, orgId);
    if (currentDate == null) {
      _statement.g0(32);
    } else {
      _statement.l(32, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(33);
    } else {
      _statement.l(33, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(34);
    } else {
      _statement.l(34, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(35);
    } else {
      _statement.l(35, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(36);
    } else {
      _statement.l(36, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(37);
    } else {
      _statement.l(37, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(38);
    } else {
      _statement.l(38, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(39);
    } else {
      _statement.l(39, currentDate1);
    }
    final String _tmp_4 = DateConverter.formatDate(deletdDate);
    if (_tmp_4 == null) {
      _statement.g0(40);
    } else {
      _statement.l(40, _tmp_4);
    }
    final String _tmp_5 = DateConverter.formatDate(deletdDate);
    if (_tmp_5 == null) {
      _statement.g0(41);
    } else {
      _statement.l(41, _tmp_5);
    }
    _argIndex = 42;
    _statement.A(_argIndex, group);
    _argIndex = 43;
    _statement.A(_argIndex, group);
    _argIndex = 44;
    _statement.A(_argIndex, group);
    _argIndex = 45;
    // filter at 45 alone decides whether the capital branch contributes any rows.
    _statement.A(_argIndex, filter ? 1 : 0);
    if (currentDate == null) {
      _statement.g0(46);
    } else {
      _statement.l(46, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(47);
    } else {
      _statement.l(47, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(48);
    } else {
      _statement.l(48, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(49);
    } else {
      _statement.l(49, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(50);
    } else {
      _statement.l(50, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(51);
    } else {
      _statement.l(51, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(52);
    } else {
      _statement.l(52, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(53);
    } else {
      _statement.l(53, currentDate1);
    }
    final String _tmp_6 = DateConverter.formatDate(deletdDate);
    if (_tmp_6 == null) {
      _statement.g0(54);
    } else {
      _statement.l(54, _tmp_6);
    }
    final String _tmp_7 = DateConverter.formatDate(deletdDate);
    if (_tmp_7 == null) {
      _statement.g0(55);
    } else {
      _statement.l(55, _tmp_7);
    }
    // Positions 56 to 58 end the capital block, 59 to 61 feed the outer GROUP BY and 62 to 64 the
    // ORDER BY.
    _argIndex = 56;
    _statement.A(_argIndex, group);
    _argIndex = 57;
    _statement.A(_argIndex, group);
    _argIndex = 58;
    _statement.A(_argIndex, group);
    _argIndex = 59;
    _statement.A(_argIndex, group);
    _argIndex = 60;
    _statement.A(_argIndex, group);
    _argIndex = 61;
    _statement.A(_argIndex, group);
    _argIndex = 62;
    _statement.A(_argIndex, group);
    _argIndex = 63;
    _statement.A(_argIndex, group);
    _argIndex = 64;
    _statement.A(_argIndex, group);
    this.database.d();
    final Cursor _cursor = b_2.b(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNetAmount = 2;
      final int _cursorIndexOfGrossAmount = 3;
      final int _cursorIndexOfPayment = 4;
      final int _cursorIndexOfCreateDate = 5;
      final int _cursorIndexOfWeekStart = 6;
      final int _cursorIndexOfWeekEnd = 7;
      final int _cursorIndexOfMonthYear = 8;
      // Same nine-column mapping as the expense report, since the outer SELECT list is identical.
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final double _tmpPayment;
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the mapping stamping statement. PurchaseOrderPurchaseMapping rows with orgId 0 receive
   * the given orgId and pushFlag 2, and no row is deleted.
   */
  @Override
  public void deletePurchasesByOrg(final long orgId) {
    this.database.d();
    final k_2 _stmt = updateOrgIdForPurchaseOrderMappingsStatement.b();
    int _argIndex = 1;
    _stmt.A(_argIndex, orgId);
    try {
      this.database.e();
      try {
        _stmt.o();
        this.database.F();
      } finally {
        this.database.j();
      }
    } finally {
      updateOrgIdForPurchaseOrderMappingsStatement.h(_stmt);
    }
  }

  /**
   * Uses the same four sources as the expense report, but every GROUP BY uses uniqueId alone, so
   * each party gets one row for the whole filtered range. group is bound only for the final ORDER
   * BY, which comes after name ignoring case. The date columns in a row come from one of its
   * underlying rows.
   */
  @Override
  public List<ReportSalesPaymentExpenseEntity> getPurchaseTaxReport(final long orgId,
      final int group, final String currentDate, final String currentDate1, final boolean filter,
      final int bankAccount, final Date deletdDate) {
    // Buckets play no part in grouping. A party with purchases in three different months under
    // group 3 still gets one row with all three summed, and weekStart, weekEnd and month_year then
    // describe just one of those rows.
    final String _sql = "SELECT uniqueId, name, SUM(netAmount) AS netAmount ,SUM(grossAmount) AS grossAmount, SUM(payment) AS payment, createDate ,weekStart,weekEnd,month_year FROM(SELECT PE.uniqueKeyClient AS uniqueId, CE.orgName AS name, 0 as netAmount, 0 AS grossAmount, sum(PE.amount) AS payment, PE.dateOfPayment as createDate, date(PE.dateOfPayment,'weekday 0', '-6 day') AS weekStart,date(PE.dateOfPayment,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.dateOfPayment) as month_year FROM paymententity PE LEFT JOIN cliententity CE ON PE.uniqueKeyClient = CE.uniqueKeyClient WHERE PE.orgId = ? AND  ( PE.accountType !=16 OR ? = 0 OR ?=1) AND  PE.crDrType= 2 AND PE.transactionType IN(0) AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY uniqueId UNION ALL SELECT PE.unqiueKeyFKClient as uniqueId , C.orgName as name, sum(PE.amount) AS netAmount, sum(PE.productAmount) AS grossAmount,0 AS payment,PE.createDate AS createDate,date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year FROM purchaseentity PE LEFT JOIN cliententity C ON PE.unqiueKeyFKClient = C.uniqueKeyClient WHERE PE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY  uniqueId UNION ALL SELECT PRE.uniqueKeyFKClient as uniqueId , C.orgName as name, sum(-PRE.amount) AS netAmount, sum(-PRE.productAmount) AS grossAmount,0 AS payment, PRE.createDate AS createDate,date(PRE.createDate,'weekday 0', '-6 day') AS weekStart,date(PRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PRE.createDate) as month_year FROM PurchaseReturnEntity PRE LEFT JOIN cliententity C ON PRE.uniqueKeyFKClient = C.uniqueKeyClient WHERE PRE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY  uniqueId UNION ALL SELECT   CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN AE.uniqueKeyFKOtherTable ELSE AE.uniqueKeyOfAccount END AS uniqueId , AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount,   CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN 0 ELSE SUM(paymentAmt) END AS payment , CTP.createdDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(CTE.transactionAmount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CTP.capitalTransactionType= 14 AND ?=1 AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE CTP.createdDate >= ? END GROUP BY uniqueId)GROUP BY uniqueId ORDER BY name COLLATE NOCASE ASC,  CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate)  END ASC";
    // 49 placeholders. Payments take 1 to 13 (orgId, bankAccount, filter, eight range values, two
    // deletdDate values). Purchases take 14 to 24, returns 25 to 35, and capital 36 to 46, led by
    // filter. Positions 47 to 49 serve the ORDER BY.
    final u_2 _statement = u_2.d(_sql, 49);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    _argIndex = 2;
    _statement.A(_argIndex, bankAccount);
    _argIndex = 3;
    _statement.A(_argIndex, filter ? 1 : 0);
    // Positions 4 to 11 carry the payment block's range values in the usual start, start, end,
    // end, start, end, start, end order.
    if (currentDate == null) {
      _statement.g0(4);
    } else {
      _statement.l(4, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(5);
    } else {
      _statement.l(5, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(6);
    } else {
      _statement.l(6, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(7);
    } else {
      _statement.l(7, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(8);
    } else {
      _statement.l(8, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(9);
    } else {
      _statement.l(9, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(10);
    } else {
      _statement.l(10, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(11);
    } else {
      _statement.l(11, currentDate1);
    }
    final String _tmp = DateConverter.formatDate(deletdDate);
    if (_tmp == null) {
      _statement.g0(12);
    } else {
      _statement.l(12, _tmp);
    }
    final String _tmp_1 = DateConverter.formatDate(deletdDate);
    if (_tmp_1 == null) {
      _statement.g0(13);
    } else {
      _statement.l(13, _tmp_1);
    }
    // No group values follow the deletdDate pair here, so the purchase block starts straight at 14
    // with orgId. Copying the expense report's layout would misplace every later value.
    _argIndex = 14;
    _statement.A(_argIndex, orgId);
    if (currentDate == null) {
      _statement.g0(15);
    } else {
      _statement.l(15, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(16);
    } else {
      _statement.l(16, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(17);
    } else {
      _statement.l(17, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(18);
    } else {
      _statement.l(18, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(19);
    } else {
      _statement.l(19, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(20);
    } else {
      _statement.l(20, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(21);
    } else {
      _statement.l(21, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(22);
    } else {
      _statement.l(22, currentDate1);
    }
    final String _tmp_2 = DateConverter.formatDate(deletdDate);
    if (_tmp_2 == null) {
      _statement.g0(23);
    } else {
      _statement.l(23, _tmp_2);
    }
    final String _tmp_3 = DateConverter.formatDate(deletdDate);
    if (_tmp_3 == null) {
      _statement.g0(24);
    } else {
      _statement.l(24, _tmp_3);
    }
    // Position 25 opens the return block, again orgId followed by ten date values.
    _argIndex = 25;
    _statement.A(_argIndex, orgId);
    if (currentDate == null) {
      _statement.g0(26);
    } else {
      _statement.l(26, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(27);
    } else {
      _statement.l(27, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(28);
    } else {
      _statement.l(28, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(29);
    } else {
      _statement.l(29, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(30);
    } else {
      _statement.l(30, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(31);
    } else {
      _statement.l(31, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(32);
    } else {
      _statement.l(32, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(33);
    } else {
      _statement.l(33, currentDate1);
    }
    final String _tmp_4 = DateConverter.formatDate(deletdDate);
    if (_tmp_4 == null) {
      _statement.g0(34);
    } else {
      _statement.l(34, _tmp_4);
    }
    final String _tmp_5 = DateConverter.formatDate(deletdDate);
    if (_tmp_5 == null) {
      _statement.g0(35);
    } else {
      _statement.l(35, _tmp_5);
    }
    // Position 36 is filter for the capital block's ?=1 test; false leaves that block empty.
    _argIndex = 36;
    _statement.A(_argIndex, filter ? 1 : 0);
    if (currentDate == null) {
      _statement.g0(37);
    } else {
      _statement.l(37, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(38);
    } else {
      _statement.l(38, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(39);
    } else {
      _statement.l(39, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(40);
    } else {
      _statement.l(40, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(41);
    } else {
      _statement.l(41, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(42);
    } else {
      _statement.l(42, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(43);
    } else {
      _statement.l(43, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(44);
    } else {
      _statement.l(44, currentDate1);
    }
    final String _tmp_6 = DateConverter.formatDate(deletdDate);
    if (_tmp_6 == null) {
      _statement.g0(45);
    } else {
      _statement.l(45, _tmp_6);
    }
    final String _tmp_7 = DateConverter.formatDate(deletdDate);
    if (_tmp_7 == null) {
      _statement.g0(46);
    } else {
      _statement.l(46, _tmp_7);
    }
    // Positions 47 to 49 go only to the secondary ORDER BY term, which orders rows that share a
    // name by their date column, with year-first text for group 3.
    _argIndex = 47;
    _statement.A(_argIndex, group);
    _argIndex = 48;
    _statement.A(_argIndex, group);
    _argIndex = 49;
    _statement.A(_argIndex, group);
    this.database.d();
    // Rows map to ReportSalesPaymentExpenseEntity with the same nine columns as the other party
    // reports.
    final Cursor _cursor = b_2.b(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNetAmount = 2;
      final int _cursorIndexOfGrossAmount = 3;
      final int _cursorIndexOfPayment = 4;
      final int _cursorIndexOfCreateDate = 5;
      final int _cursorIndexOfWeekStart = 6;
      final int _cursorIndexOfWeekEnd = 7;
      final int _cursorIndexOfMonthYear = 8;
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final double _tmpPayment;
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empties PurchaseOrderPurchaseMapping for every org. Purchase lines and order products are not
   * touched.
   */
  @Override
  public void clearPurchases() {
    this.database.d();
    final k_2 _stmt = deleteAllPurchaseOrderMappingsStatement.b();
    try {
      this.database.e();
      try {
        _stmt.o();
        this.database.F();
      } finally {
        this.database.j();
      }
    } finally {
      deleteAllPurchaseOrderMappingsStatement.h(_stmt);
    }
  }

  /**
   * Empties PurchaseOrderProdEntity for every org. The SQL changes no other table and no counter.
   */
  @Override
  public void resetPurchaseSequence() {
    this.database.d();
    final k_2 _stmt = deleteAllPurchaseOrderProductsStatement.b();
    try {
      this.database.e();
      try {
        _stmt.o();
        this.database.F();
      } finally {
        this.database.j();
      }
    } finally {
      deleteAllPurchaseOrderProductsStatement.h(_stmt);
    }
  }

  /**
   * Stamps the given orgId and pushFlag 2 on PurchaseOrderProdEntity rows whose orgId is 0. Other
   * rows keep their values, and nothing is deleted.
   */
  @Override
  public void archivePurchases(final long orgId) {
    this.database.d();
    final k_2 _stmt = updateOrgIdForPurchaseOrderProductsStatement.b();
    int _argIndex = 1;
    _stmt.A(_argIndex, orgId);
    try {
      this.database.e();
      try {
        _stmt.o();
        this.database.F();
      } finally {
        this.database.j();
      }
    } finally {
      updateOrgIdForPurchaseOrderProductsStatement.h(_stmt);
    }
  }

  /**
   * Lists the purchase lines tied to one return through PurchaseReturnMapping. For each line it
   * gives qty and rate, the return line id, and the number and date of the original purchase.
   */
  @Override
  public List<ReturnProductsModel> getPurchaseReturnsByKey(
      final String purchaseReturnUniqueId, final long orgId) {
    // Both joins are LEFT JOINs, yet WHERE PPE.orgId = ? drops mapping rows whose purchase line is
    // missing, because the joined orgId is NULL and fails the equality. A missing purchase header
    // only leaves createdDate and formatNumber NULL.
    final String _sql = "SELECT PPE.qty AS salePurchaseQty, PPE.rate AS salePurchaseRate, PRM.uniquePurchaseReturnLineItemId AS uniqueKeyReturnProduct, PE.createDate As createdDate, PE.purchaseNo AS formatNumber ,PPE.uniqueKeyProduct AS uniqueKeyProduct FROM PurchaseReturnMapping PRM  LEFT JOIN PurchaseProductEntity AS PPE ON PPE.uniqueKeyPurchaseProduct = PRM.uniquePurchaseLineItemId LEFT JOIN PurchaseEntity AS PE ON PE.uniqueKeyPurchase = PPE.uniqueKeyPurchase  WHERE PPE.orgId=? AND PRM.uniquePurchaseReturnId =?";
    final u_2 _statement = u_2.d(_sql, 2);
    int _argIndex = 1;
    // orgId is position 1 and the return key position 2 here, the reverse of getPurchaseReturns. A
    // null key matches nothing.
    _statement.A(_argIndex, orgId);
    _argIndex = 2;
    if (purchaseReturnUniqueId == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, purchaseReturnUniqueId);
    }
    this.database.d();
    final Cursor _cursor = b_2.b(this.database, _statement, false, null);
    try {
      // The column order differs from getPurchaseReturns: the return line key is at 2, the date at
      // 3, the purchase number at 4 and the product key at 5.
      final int _cursorIndexOfSalePurchaseQty = 0;
      final int _cursorIndexOfSalePurchaseRate = 1;
      final int _cursorIndexOfUniqueKeyReturnProduct = 2;
      final int _cursorIndexOfCreatedDate = 3;
      final int _cursorIndexOfFormatNumber = 4;
      final int _cursorIndexOfUniqueKeyProduct = 5;
      final List<ReturnProductsModel> _result = new ArrayList<ReturnProductsModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReturnProductsModel _item;
        _item = new ReturnProductsModel();
        final double _tmpSalePurchaseQty;
        _tmpSalePurchaseQty = _cursor.getDouble(_cursorIndexOfSalePurchaseQty);
        _item.setSalePurchaseQty(_tmpSalePurchaseQty);
        final double _tmpSalePurchaseRate;
        _tmpSalePurchaseRate = _cursor.getDouble(_cursorIndexOfSalePurchaseRate);
        _item.setSalePurchaseRate(_tmpSalePurchaseRate);
        final String _tmpUniqueKeyReturnProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyReturnProduct)) {
          _tmpUniqueKeyReturnProduct = null;
        } else {
          _tmpUniqueKeyReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnProduct);
        }
        _item.setUniqueKeyReturnProduct(_tmpUniqueKeyReturnProduct);
        final Date _tmpCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        // The purchase date text becomes a Date through DateConverter.parseDate, exactly as in
        // getPurchaseReturns.
        _tmpCreatedDate = DateConverter.parseDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpFormatNumber;
        if (_cursor.isNull(_cursorIndexOfFormatNumber)) {
          _tmpFormatNumber = null;
        } else {
          _tmpFormatNumber = _cursor.getString(_cursorIndexOfFormatNumber);
        }
        _item.setFormatNumber(_tmpFormatNumber);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same four sources and layout as the expense report, but the outer query groups by
   * bucket only. Each row therefore totals every party for one day, week or month. uniqueId and
   * name in a row come from one of the combined rows. Rows are ordered by bucket, with group 3
   * sorted on year-first text.
   */
  @Override
  public List<ReportSalesPaymentExpenseEntity> getPurchaseExpenseSummary(final long orgId,
      final int group, final String currentDate, final String currentDate1, final boolean filter,
      final int bankAccount, final Date deletdDate) {
    // The capital subquery here also LEFT JOINs LINKWITHPAYMENTENTITY on the capital key before
    // grouping, and its deletdDate test names the createdDate column. Example under group 2:
    // purchases of 400 and 200 from two parties in one week, a 100 return and no capital rows give
    // one row with netAmount 500.
    final String _sql = "SELECT uniqueId, name, sum(netAmount) AS netAmount,sum(grossAmount) AS grossAmount, sum(payment) AS payment, createDate ,weekStart,weekEnd,month_year FROM(SELECT PE.uniqueKeyClient AS uniqueId, CE.orgName AS name, 0 AS netAmount, 0 AS grossAmount, sum(PE.amount) AS payment, PE.dateOfPayment as createDate, date(PE.dateOfPayment,'weekday 0', '-6 day') AS weekStart,date(PE.dateOfPayment,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.dateOfPayment) as month_year FROM paymententity PE LEFT JOIN cliententity CE ON PE.uniqueKeyClient = CE.uniqueKeyClient WHERE PE.orgId = ? AND ( PE.accountType !=16 OR ? = 0 OR ?=1) AND PE.crDrType= 2 AND PE.transactionType IN(0) AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT PE.unqiueKeyFKClient AS uniqueId , C.orgName as name, sum(PE.amount) AS netAmount, sum(PE.productAmount) AS grossAmount,0 AS payment,PE.createDate AS createDate,date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year FROM purchaseentity PE LEFT JOIN cliententity C ON PE.unqiueKeyFKClient = C.uniqueKeyClient WHERE PE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY CASE WHEN ?=1 THEN PE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT PRE.uniqueKeyFKClient AS uniqueId , C.orgName as name, sum(-PRE.amount) AS netAmount, sum(-PRE.productAmount) AS grossAmount, 0 AS payment, PRE.createDate AS createDate,date(PRE.createDate,'weekday 0', '-6 day') AS weekStart, date(PRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PRE.createDate) as month_year FROM PurchaseReturnEntity PRE LEFT JOIN ClientEntity C ON PRE.uniqueKeyFKClient = C.uniqueKeyClient WHERE PRE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY CASE WHEN ?=1 THEN PRE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT  CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN AE.uniqueKeyFKOtherTable ELSE AE.uniqueKeyOfAccount END AS uniqueId , AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount,  CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN 0 ELSE SUM(paymentAmt) END AS payment ,  CTP.createdDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(CTE.transactionAmount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE LEFT JOIN LINKWITHPAYMENTENTITY LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CTP.capitalTransactionType= 14 AND ?=1 AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END GROUP BY CASE WHEN ?=1 THEN CTP.createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END,  uniqueId)GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ORDER BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC";
    // 64 placeholders, in the same blocks as the expense report: 1 to 16, 17 to 30, 31 to 44, 45
    // to 58, then 59 to 61 for the outer GROUP BY and 62 to 64 for the ORDER BY.
    final u_2 _statement = u_2.d(_sql, 64);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    _argIndex = 2;
    _statement.A(_argIndex, bankAccount);
    _argIndex = 3;
    _statement.A(_argIndex, filter ? 1 : 0);
    if (currentDate == null) {
      _statement.g0(4);
    } else {
      _statement.l(4, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(5);
    } else {
      _statement.l(5, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(6);
    } else {
      _statement.l(6, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(7);
    } else {
      _statement.l(7, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(8);
    } else {
      _statement.l(8, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(9);
    } else {
      _statement.l(9, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(10);
    } else {
      _statement.l(10, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(11);
    } else {
      _statement.l(11, currentDate1);
    }
    final String _tmp = DateConverter.formatDate(deletdDate);
    if (_tmp == null) {
      _statement.g0(12);
    } else {
      _statement.l(12, _tmp);
    }
    final String _tmp_1 = DateConverter.formatDate(deletdDate);
    if (_tmp_1 == null) {
      _statement.g0(13);
    } else {
      _statement.l(13, _tmp_1);
    }
    // Positions 14 to 16 drive the payment block's GROUP BY, which here uses the bucket alone.
    _argIndex = 14;
    _statement.A(_argIndex, group);
    _argIndex = 15;
    _statement.A(_argIndex, group);
    _argIndex = 16;
    _statement.A(_argIndex, group);
    _argIndex = 17;
    _statement.A(_argIndex, orgId);
    if (currentDate == null) {
      _statement.g0(18);
    } else {
      _statement.l(18, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(19);
    } else {
      _statement.l(19, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(20);
    } else {
      _statement.l(20, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(21);
    } else {
      _statement.l(21, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(22);
    } else {
      _statement.l(22, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(23);
    } else {
      _statement.l(23, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(24);
    } else {
      _statement.l(24, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(25);
    } else {
      _statement.l(25, currentDate1);
    }
    final String _tmp_2 = DateConverter.formatDate(deletdDate);
    if (_tmp_2 == null) {
      _statement.g0(26);
    } else {
      _statement.l(26, _tmp_2);
    }
    final String _tmp_3 = DateConverter.formatDate(deletdDate);
    if (_tmp_3 == null) {
      _statement.g0(27);
    } else {
      _statement.l(27, _tmp_3);
    }
    _argIndex = 28;
    _statement.A(_argIndex, group);
    _argIndex = 29;
    _statement.A(_argIndex, group);
    _argIndex = 30;
    _statement.A(_argIndex, group);
    _argIndex = 31;
    _statement.A(_argIndex, orgId);
    if (currentDate == null) {
      _statement.g0(32);
    } else {
      _statement.l(32, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(33);
    } else {
      _statement.l(33, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(34);
    } else {
      _statement.l(34, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(35);
    } else {
      _statement.l(35, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(36);
    } else {
      _statement.l(36, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(37);
    } else {
      _statement.l(37, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(38);
    } else {
      _statement.l(38, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(39);
    } else {
      _statement.l(39, currentDate1);
    }
    final String _tmp_4 = DateConverter.formatDate(deletdDate);
    if (_tmp_4 == null) {
      _statement.g0(40);
    } else {
      _statement.l(40, _tmp_4);
    }
    final String _tmp_5 = DateConverter.formatDate(deletdDate);
    if (_tmp_5 == null) {
      _statement.g0(41);
    } else {
      _statement.l(41, _tmp_5);
    }
    _argIndex = 42;
    _statement.A(_argIndex, group);
    _argIndex = 43;
    _statement.A(_argIndex, group);
    _argIndex = 44;
    _statement.A(_argIndex, group);
    _argIndex = 45;
    // filter at 45 gates the capital block, which is the only block grouped by uniqueId as well as
    // bucket before the outer merge.
    _statement.A(_argIndex, filter ? 1 : 0);
    if (currentDate == null) {
      _statement.g0(46);
    } else {
      _statement.l(46, currentDate);
    }
    if (currentDate == null) {
      _statement.g0(47);
    } else {
      _statement.l(47, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(48);
    } else {
      _statement.l(48, currentDate1);
    }
    if (currentDate1 == null) {
      _statement.g0(49);
    } else {
      _statement.l(49, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(50);
    } else {
      _statement.l(50, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(51);
    } else {
      _statement.l(51, currentDate1);
    }
    if (currentDate == null) {
      _statement.g0(52);
    } else {
      _statement.l(52, currentDate);
    }
    if (currentDate1 == null) {
      _statement.g0(53);
    } else {
      _statement.l(53, currentDate1);
    }
    final String _tmp_6 = DateConverter.formatDate(deletdDate);
    if (_tmp_6 == null) {
      _statement.g0(54);
    } else {
      _statement.l(54, _tmp_6);
    }
    final String _tmp_7 = DateConverter.formatDate(deletdDate);
    if (_tmp_7 == null) {
      _statement.g0(55);
    } else {
      _statement.l(55, _tmp_7);
    }
    // Positions 56 to 58 end the capital block, and 59 to 64 carry group for the outer GROUP BY
    // and ORDER BY.
    _argIndex = 56;
    _statement.A(_argIndex, group);
    _argIndex = 57;
    _statement.A(_argIndex, group);
    _argIndex = 58;
    _statement.A(_argIndex, group);
    _argIndex = 59;
    _statement.A(_argIndex, group);
    _argIndex = 60;
    _statement.A(_argIndex, group);
    _argIndex = 61;
    _statement.A(_argIndex, group);
    _argIndex = 62;
    _statement.A(_argIndex, group);
    _argIndex = 63;
    _statement.A(_argIndex, group);
    _argIndex = 64;
    _statement.A(_argIndex, group);
    this.database.d();
    final Cursor _cursor = b_2.b(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNetAmount = 2;
      final int _cursorIndexOfGrossAmount = 3;
      final int _cursorIndexOfPayment = 4;
      final int _cursorIndexOfCreateDate = 5;
      final int _cursorIndexOfWeekStart = 6;
      final int _cursorIndexOfWeekEnd = 7;
      final int _cursorIndexOfMonthYear = 8;
      // One result object per bucket, mapped by the same nine fixed indices as the other party
      // reports.
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final double _tmpPayment;
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
