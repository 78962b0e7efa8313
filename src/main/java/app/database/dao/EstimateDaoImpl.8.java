package app.database.dao;

import X.i_2;
import X.j_2;
import X.r_2;
import X.u_2;
import X.z_2;

import a0.a_2;
import a0.b_2;
import a0.e_2;

import android.database.Cursor;
import c0.k_2;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;
import java.util.List;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;

/**
 * Implements EstimateDao over __db. Every write runs between __db.e() and a finally that calls
 * __db.j(), and calls __db.F() only after its statement returns. Every read closes its cursor and
 * releases its statement in a finally block.
 */
public final class EstimateDaoImpl implements EstimateDao {
  private final r_2 __db;

  private final j_2<EstimateEntity> __insertionAdapterOfEstimateEntity;

  private final j_2<EstProdEntity> __insertionAdapterOfEstProdEntity;

  private final j_2<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

  private final j_2<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity;

  private final j_2<EstOrdRoundOffEntity> __insertionAdapterOfEstOrdRoundOffEntity;

  private final j_2<EstDiscEntity> __insertionAdapterOfEstDiscEntity;

  private final i_2<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;

  private final i_2<EstOtherChargeEntity> __deletionAdapterOfEstOtherChargeEntity;

  private final i_2<EstDiscEntity> __deletionAdapterOfEstDiscEntity;

  private final i_2<EstOrdRoundOffEntity> __deletionAdapterOfEstOrdRoundOffEntity;

  private final i_2<EstimateEntity> __updateAdapterOfEstimateEntity;

  private final i_2<EstProdEntity> __updateAdapterOfEstProdEntity;

  private final i_2<EstOrdTaxEntity> __updateAdapterOfEstOrdTaxEntity;

  private final i_2<EstOtherChargeEntity> __updateAdapterOfEstOtherChargeEntity;

  /**
   * Each z_2 field holds one reusable statement. A caller takes it with b() and gives it back with
   * h() in an outer finally, so it returns even when binding or execution throws.
   */
  private final z_2 __preparedStmtOfDeleteEstOrdTaxList;

  private final z_2 __preparedStmtOfDeleteOtherCharge;

  private final z_2 __preparedStmtOfDeleteOtherChargeList;

  private final z_2 __preparedStmtOfDeleteEstProdList;

  private final z_2 __preparedStmtOfClear;

  private final z_2 __preparedStmtOfDeleteEstimateKey;

  private final z_2 __preparedStmtOfDeleteEstOrdRoundOffList;

  private final z_2 __preparedStmtOfDeleteEstOrdTaxByEstId;

  private final z_2 __preparedStmtOfDeleteAllRoundOff;

  private final z_2 __preparedStmtOfToImpSetEstimateEnable;

  private final z_2 __preparedStmtOfDeleteAllEstOrdTaxList;

  private final z_2 __preparedStmtOfDeleteAllEstProdByKey;

  private final z_2 __preparedStmtOfDeleteAllEstProd;

  @Override
  public String getEstimateUniqueKey(final long orgId) {
    // Returns the newest serverModifiedDate text for the org, not a generated key. DESC with LIMIT
    // 1 keeps a single row. The result is null when the org has no estimates or that row's date is
    // NULL.
    final String _sql = "SELECT serverModifiedDate FROM EstimateEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByUniqueKey(final String uniqueId) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteEstimateKey.b();
    int _argIndex = 1;
    if (uniqueId == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, uniqueId);
    }
    // The inner finally calls __db.j() before the outer one returns the statement, so the
    // statement is handed back only after the bracket is closed.
    try {
      __db.e();
      try {
        // __db.F() on the next line runs only if o() returns. A throw skips it and goes straight
        // to __db.j().
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteEstimateKey.h(_stmt);
    }
  }

  @Override
  public void updateEstimateStatus(final String uniqueId) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfToImpSetEstimateEnable.b();
    int _argIndex = 1;
    if (uniqueId == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, uniqueId);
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
      __preparedStmtOfToImpSetEstimateEnable.h(_stmt);
    }
  }

  @Override
  public void insertRoundOff(final EstOrdRoundOffEntity roundOff) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfEstOrdRoundOffEntity.j(roundOff);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteEstimateKeyList(final List<String> uniqueIds) {
    __db.d();
    final StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("DELETE FROM EstProdEntity WHERE uniqueFKEstimate IN (");
    // A null list still gets one placeholder, and the null branch below binds it, so the
    // placeholder count always equals the number of bound indices. For example, ["a", null, "c"]
    // gets 3 placeholders. The null keeps index 2, so "c" stays at 3.
    final int _inputSize = uniqueIds == null ? 1 : uniqueIds.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text changes with the list length, so this statement is built for each call instead
    // of coming from a z_2 field. It is not given back through h().
    final k_2 _stmt = __db.g(_sql);
    int _argIndex = 1;
    if (uniqueIds == null) {
      _stmt.g0(_argIndex);
    } else {
      // _argIndex rises once per item, null or not, in list order. Reordering or skipping items
      // would shift every later binding.
      for (String _item : uniqueIds) {
        if (_item == null) {
          _stmt.g0(_argIndex);
        } else {
          _stmt.l(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.e();
    try {
      _stmt.o();
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public long countAllEstimates() {
    // Only rows whose orgId is 0 or NULL are counted, and rows of any other org are left out.
    // COUNT(*) always yields a row, so the 0L branch is only a fallback for an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM EstimateEntity WHERE orgId = 0 OR orgId IS NULL";
    final u_2 _statement = u_2.d(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long countActiveEstimates() {
    // Counts EstDiscEntity rows, not EstimateEntity rows, with the same orgId 0 or NULL filter.
    final String _sql = "SELECT COUNT(*) FROM EstDiscEntity WHERE orgId = 0 OR orgId IS NULL";
    final u_2 _statement = u_2.d(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long countEstimatesByLedger(final String ledgerId, final long orgId) {
    // ledgerId is matched against uniqueFKProduct in EstProdEntity, and the count is limited to
    // the given orgId.
    final String _sql = "Select COUNT(*) FROM EstProdEntity WHERE uniqueFKProduct =? AND orgId=?";
    final u_2 _statement = u_2.d(_sql, 2);
    int _argIndex = 1;
    if (ledgerId == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, ledgerId);
    }
    _argIndex = 2;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteProductsByKey(final String uniqueKey) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteEstProdList.b();
    int _argIndex = 1;
    if (uniqueKey == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, uniqueKey);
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
      __preparedStmtOfDeleteEstProdList.h(_stmt);
    }
  }

  @Override
  public void deleteProductsByEstimate(final String uniqueEstimateId) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteEstOrdRoundOffList.b();
    int _argIndex = 1;
    if (uniqueEstimateId == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, uniqueEstimateId);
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
      __preparedStmtOfDeleteEstOrdRoundOffList.h(_stmt);
    }
  }

  @Override
  public EstimateClientEntity getEstimateClient(final String id, final long orgId) {
    // The LEFT JOIN keeps an estimate that has no matching client. In that case orgName,
    // clientEmail and contactPersonName come back NULL and are set as null. CE.email is aliased so
    // it is read back under the name clientEmail.
    final String _sql = "SELECT EE.* , CE.orgName, CE.email AS clientEmail, CE.contactPersonName FROM EstimateEntity AS EE LEFT JOIN ClientEntity AS CE ON EE.uniqueFKClient == CE.uniqueKeyClient WHERE EE.uniqueEstimateId = ? AND EE.orgId=? ORDER BY EE.createDate DESC, EE.deviceCreatedDate DESC";
    final u_2 _statement = u_2.d(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, id);
    }
    _argIndex = 2;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      // Indexes are looked up by name because EE.* decides the column order. A column renamed in
      // the entity must be renamed in these lookups too.
      final int _cursorIndexOfEstimateId = a_2.e(_cursor, "estimateId");
      final int _cursorIndexOfEstimateNumber = a_2.e(_cursor, "estimateNumber");
      final int _cursorIndexOfUniqueEstimateId = a_2.e(_cursor, "uniqueEstimateId");
      final int _cursorIndexOfUniqueFKClient = a_2.e(_cursor, "uniqueFKClient");
      final int _cursorIndexOfUniqueFKSales = a_2.e(_cursor, "uniqueFKSales");
      final int _cursorIndexOfProductAmount = a_2.e(_cursor, "productAmount");
      final int _cursorIndexOfAmount = a_2.e(_cursor, "amount");
      final int _cursorIndexOfTermAndCondition = a_2.e(_cursor, "termAndCondition");
      final int _cursorIndexOfTaxOnFlag = a_2.e(_cursor, "taxOnFlag");
      final int _cursorIndexOfDiscountOnFlag = a_2.e(_cursor, "discountOnFlag");
      final int _cursorIndexOfTaxType = a_2.e(_cursor, "taxType");
      final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
      final int _cursorIndexOfEstimateStatus = a_2.e(_cursor, "estimateStatus");
      final int _cursorIndexOfEnable = a_2.e(_cursor, "enable");
      final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = a_2.e(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfHeaderEstimate = a_2.e(_cursor, "headerEstimate");
      final int _cursorIndexOfFooterEstimate = a_2.e(_cursor, "footerEstimate");
      final int _cursorIndexOfNotes = a_2.e(_cursor, "notes");
      final int _cursorIndexOfEstimateRefNo = a_2.e(_cursor, "estimateRefNo");
      final int _cursorIndexOfUserCustomFields = a_2.e(_cursor, "userCustomFields");
      final int _cursorIndexOfPoNumber = a_2.e(_cursor, "poNumber");
      final int _cursorIndexOfPoDate = a_2.e(_cursor, "poDate");
      final int _cursorIndexOfOrgName = a_2.e(_cursor, "orgName");
      final int _cursorIndexOfClientEmail = a_2.e(_cursor, "clientEmail");
      final int _cursorIndexOfContactPersonName = a_2.e(_cursor, "contactPersonName");
      final EstimateClientEntity _result;
      // Only the first row is read. When several rows share the id and org, the ORDER BY makes
      // that the newest by createDate, then by deviceCreatedDate. No match gives null.
      if (_cursor.moveToFirst()) {
        _result = new EstimateClientEntity();
        _result.setEstimateId(_cursor.getLong(_cursorIndexOfEstimateId));
        final String _tmpEstimateNumber;
        if (_cursor.isNull(_cursorIndexOfEstimateNumber)) {
          _tmpEstimateNumber = null;
        } else {
          _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
        }
        _result.setEstimateNumber(_tmpEstimateNumber);
        final String _tmpUniqueEstimateId;
        if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
          _tmpUniqueEstimateId = null;
        } else {
          _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
        }
        _result.setUniqueEstimateId(_tmpUniqueEstimateId);
        final String _tmpUniqueFKClient;
        if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
          _tmpUniqueFKClient = null;
        } else {
          _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
        }
        _result.setUniqueFKClient(_tmpUniqueFKClient);
        final String _tmpUniqueFKSales;
        if (_cursor.isNull(_cursorIndexOfUniqueFKSales)) {
          _tmpUniqueFKSales = null;
        } else {
          _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
        }
        _result.setUniqueFKSales(_tmpUniqueFKSales);
        // Numeric columns are read with no isNull check, unlike the text columns around them.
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
        // createDate and serverModifiedDate use DateConverter, deviceCreatedDate uses
        // DeviceDateConverter, and poDate uses DueDateConverter. Each column must keep the
        // converter that matches how its text was stored.
        _result.setCreateDate(DateConverter.toDate(_tmp));
        _result.setEstimateStatus(_cursor.getInt(_cursorIndexOfEstimateStatus));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(DateConverter.toDate(_tmp_2));
        final String _tmpHeaderEstimate;
        if (_cursor.isNull(_cursorIndexOfHeaderEstimate)) {
          _tmpHeaderEstimate = null;
        } else {
          _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
        }
        _result.setHeaderEstimate(_tmpHeaderEstimate);
        final String _tmpFooterEstimate;
        if (_cursor.isNull(_cursorIndexOfFooterEstimate)) {
          _tmpFooterEstimate = null;
        } else {
          _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
        }
        _result.setFooterEstimate(_tmpFooterEstimate);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _result.setNotes(_tmpNotes);
        final String _tmpEstimateRefNo;
        if (_cursor.isNull(_cursorIndexOfEstimateRefNo)) {
          _tmpEstimateRefNo = null;
        } else {
          _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
        }
        _result.setEstimateRefNo(_tmpEstimateRefNo);
        final String _tmpUserCustomFields;
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _tmpUserCustomFields = null;
        } else {
          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        }
        _result.setUserCustomFields(_tmpUserCustomFields);
        final String _tmpPoNumber;
        if (_cursor.isNull(_cursorIndexOfPoNumber)) {
          _tmpPoNumber = null;
        } else {
          _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        }
        _result.setPoNumber(_tmpPoNumber);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPoDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
        }
        _result.setPoDate(DueDateConverter.toDate(_tmp_3));
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _result.setOrgName(_tmpOrgName);
        final String _tmpClientEmail;
        if (_cursor.isNull(_cursorIndexOfClientEmail)) {
          _tmpClientEmail = null;
        } else {
          _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
        }
        _result.setClientEmail(_tmpClientEmail);
        final String _tmpContactPersonName;
        if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
          _tmpContactPersonName = null;
        } else {
          _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        }
        _result.setContactPersonName(_tmpContactPersonName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertEstimateWithRoundOff(final EstimateEntity invoice,
      final List<EstProdEntity> products, final List<EstOrdTaxEntity> taxes,
      final List<EstOtherChargeEntity> charges, final EstOrdRoundOffEntity roundOff) {
    __db.d();
    // All five writes sit inside one __db.e() and __db.j() bracket, and __db.F() follows only the
    // last one. An exception from any adapter skips __db.F() for the whole group.
    __db.e();
    try {
      __insertionAdapterOfEstimateEntity.k(invoice);
      __insertionAdapterOfEstProdEntity.j(products);
      __insertionAdapterOfEstOrdTaxEntity.j(taxes);
      __insertionAdapterOfEstOtherChargeEntity.j(charges);
      __insertionAdapterOfEstOrdRoundOffEntity.k(roundOff);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteTaxesById(final long taxId) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteEstOrdTaxByEstId.b();
    int _argIndex = 1;
    _stmt.A(_argIndex, taxId);
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteEstOrdTaxByEstId.h(_stmt);
    }
  }

  @Override
  public void clearAllEstimateData() {
    __db.d();
    // This statement takes no arguments, so nothing is bound before o().
    final k_2 _stmt = __preparedStmtOfDeleteAllEstProdByKey.b();
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteAllEstProdByKey.h(_stmt);
    }
  }

  @Override
  public void deleteTaxesByKeys(final List<String> uniqueKey) {
    __db.d();
    final StringBuilder _stringBuilder = e_2.b();
    // Removes EstOrdTaxEntity rows by uniqueFKEstimate. It binds a null or mixed list the same way
    // as deleteEstimateKeyList.
    _stringBuilder.append("DELETE FROM EstOrdTaxEntity WHERE uniqueFKEstimate IN (");
    final int _inputSize = uniqueKey == null ? 1 : uniqueKey.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final k_2 _stmt = __db.g(_sql);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _stmt.g0(_argIndex);
    } else {
      for (String _item : uniqueKey) {
        if (_item == null) {
          _stmt.g0(_argIndex);
        } else {
          _stmt.l(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.e();
    try {
      _stmt.o();
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void clearTaxes() {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteAllEstOrdTaxList.b();
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteAllEstOrdTaxList.h(_stmt);
    }
  }

  @Override
  public int countEstimatesByKeys(final List<String> invoiceKey) {
    __db.d();
    final StringBuilder _stringBuilder = e_2.b();
    // Despite the method name, this builds and runs a DELETE on EstimateEntity. The int returned
    // is the value of _stmt.o().
    _stringBuilder.append("DELETE FROM EstimateEntity WHERE uniqueEstimateId IN (");
    final int _inputSize = invoiceKey == null ? 1 : invoiceKey.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final k_2 _stmt = __db.g(_sql);
    int _argIndex = 1;
    if (invoiceKey == null) {
      _stmt.g0(_argIndex);
    } else {
      for (String _item : invoiceKey) {
        if (_item == null) {
          _stmt.g0(_argIndex);
        } else {
          _stmt.l(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.e();
    try {
      // The result is captured before __db.F(). If __db.F() throws, __db.j() still runs and no
      // value is returned.
      final int _result = _stmt.o();
      __db.F();
      return _result;
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteRoundOffById(final long paymentId) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteAllRoundOff.b();
    int _argIndex = 1;
    _stmt.A(_argIndex, paymentId);
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteAllRoundOff.h(_stmt);
    }
  }

  @Override
  public void updateRoundOff(final EstOrdRoundOffEntity entity) {
    __db.d();
    __db.e();
    try {
      // Passes the entity through the round-off insertion adapter, the same call
      // insertEstimateWithRoundOff uses for its last write.
      __insertionAdapterOfEstOrdRoundOffEntity.k(entity);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteChargesById(final long paymentId) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteAllEstProd.b();
    int _argIndex = 1;
    _stmt.A(_argIndex, paymentId);
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteAllEstProd.h(_stmt);
    }
  }

  @Override
  public void deleteChargesByKeys(final List<String> uniqueKey) {
    __db.d();
    final StringBuilder _stringBuilder = e_2.b();
    // Removes EstOrdRoundOffEntity rows matched on uniqueKeyOtherTable, not EstOtherChargeEntity
    // rows. Placeholders are built and bound as in the other list deletes.
    _stringBuilder.append("DELETE FROM EstOrdRoundOffEntity WHERE uniqueKeyOtherTable IN (");
    final int _inputSize = uniqueKey == null ? 1 : uniqueKey.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final k_2 _stmt = __db.g(_sql);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _stmt.g0(_argIndex);
    } else {
      for (String _item : uniqueKey) {
        if (_item == null) {
          _stmt.g0(_argIndex);
        } else {
          _stmt.l(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.e();
    try {
      _stmt.o();
      __db.F();
    } finally {
      __db.j();
    }
  }
}
