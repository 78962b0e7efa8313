/*
 * Reads and writes rows of the OrganizationEntity table through the single database handle held in
 * __db, which every adapter, statement and query here shares. Whole-entity writes go through two
 * adapters that bind all 21 columns in one fixed order, turning the three date columns into
 * strings through three separate converter classes. Single-column writes use statements built once
 * in the constructor, each obtained with b(), bound, run between __db.e() and __db.j() with
 * __db.F() called only on success, and passed to h() in a finally block. Reads bind an orgId, turn
 * cursor rows into new OrganizationEntity objects with the same converters, and close the cursor
 * in a finally block. The pushFlag column ties methods together: updateNamePinHint sets it to 2,
 * update(long) sets it to 3, and getById only matches flags 0, 1 and 2.
 */
package app.database.dao;

import X.i_2;
import X.j_2;
import X.r_2;
import X.u_2;
import X.z_2;

import a0.a_2;
import a0.b_2;

import android.database.Cursor;

import androidx.lifecycle.w_2;

import app.database.converters.DateConverter;
import app.database.converters.DeviceDateConverter;
import app.database.converters.ServerDateConverter;

import c0.k_2;

import com.cydanex.bookkeeping.database.entities.OrganizationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrganizationDao2 implements OrganizationDao {
  /**
   * Handle passed to every adapter and statement built in the constructor and used by every
   * method, so all reads and writes here go through this one object.
   */
  private final r_2 __db;

  /**
   * Adapter for whole-entity inserts. Its SQL and its binding order, defined in the constructor,
   * must list the same 21 columns in the same order.
   */
  private final j_2<OrganizationEntity> __insertionAdapterOfOrganizationEntity;

  /**
   * Adapter for whole-entity updates. It binds the same 21 columns as the insertion adapter, plus
   * a 22nd placeholder that picks the row by defaultOrganisationId.
   */
  private final i_2<OrganizationEntity> __updateAdapterOfOrganizationEntity;

  /**
   * Statement with two placeholders, the organization name first and the orgId second. It changes
   * only rows with that orgId.
   */
  private final z_2 __preparedStmtOfUpdate;

  /**
   * Statement with no WHERE clause, so one run changes the registeredEMail and email columns of
   * every row in the table, whatever its orgId.
   */
  private final z_2 __preparedStmtOfUpdate_1;

  /**
   * Changes pin and hint by orgId and also forces pushFlag to 2. Binding order is pin, hint,
   * orgId.
   */
  private final z_2 __preparedStmtOfUPdateNamePinHint;

  /**
   * Sets pushFlag to 3 and writes a server modification date for one orgId. Its first placeholder
   * is the date string and its second is the orgId.
   */
  private final z_2 __preparedStmtOfUPdateMOD;

  /**
   * One-placeholder statement that sets pushFlag to 3 for one orgId and leaves every other column
   * alone. Used by update(long).
   */
  private final z_2 __preparedStmtOfUpdate_2;

  /**
   * Changes personName by orgId. The name goes in placeholder 1 and the orgId in placeholder 2.
   */
  private final z_2 __preparedStmtOfUpdateByOrgId;

  /**
   * Changes storeName by orgId, the column read back by getNameLive. Used by updateDetails.
   */
  private final z_2 __preparedStmtOfUpdateStorename;

  /**
   * Removes every OrganizationEntity row with no condition. Used by delete().
   */
  private final z_2 __preparedStmtOfDeleteAllOrganization;

  /**
   * Builds all adapters and statements at once against the same handle, so their SQL text is fixed
   * for the life of this object and each method only binds values before running.
   */
  public OrganizationDao2(r_2 __db) {
    this.__db = __db;
    // Anonymous subclass whose e() supplies the insert SQL and whose i() fills its 21 placeholders
    // from one entity.
    this.__insertionAdapterOfOrganizationEntity = new j_2<OrganizationEntity>(__db) {
      @Override
      protected String e() {
        // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a unique or
        // primary key and write this one in its place, rather than fail. nullif(?, 0) turns a
        // defaultOrganisationId of 0 into NULL and passes any other value unchanged: 0 becomes
        // NULL, 7 stays 7.
        return "INSERT OR REPLACE INTO `OrganizationEntity` (`defaultOrganisationId`,`orgId`,`organizationName`,`personName`,`address`,`email`,`contactNo`,`imagePath`,`registeredEMail`,`userId`,`createdDate`,`deviceModifiedDate`,`serverModifiedDate`,`businessId`,`websiteLink`,`logoPath`,`signPath`,`pin`,`hint`,`pushFlag`,`storeName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders of the insert SQL. Position n here must match the n-th column
      // listed in e(); adding or moving a column means changing both.
      @Override
      protected void i(k_2 statement, OrganizationEntity entity) {
        // Positions 1, 2, 10 and 20 take the entity's values with no null test. Every other
        // position has a branch that uses g0 for a null value and l for a non-null one.
        statement.A(1, entity.getDefaultOrganisationId());
        statement.A(2, entity.getOrgId());
        // A null organization name takes the g0 path for position 3. Any other string, including
        // an empty one, goes through l.
        if (entity.getOrganizationName() == null) {
          statement.g0(3);
        } else {
          statement.l(3, entity.getOrganizationName());
        }
        if (entity.getPersonName() == null) {
          statement.g0(4);
        } else {
          statement.l(4, entity.getPersonName());
        }
        if (entity.getAddress() == null) {
          statement.g0(5);
        } else {
          statement.l(5, entity.getAddress());
        }
        if (entity.getEmail() == null) {
          statement.g0(6);
        } else {
          statement.l(6, entity.getEmail());
        }
        if (entity.getContactNo() == null) {
          statement.g0(7);
        } else {
          statement.l(7, entity.getContactNo());
        }
        if (entity.getImagePath() == null) {
          statement.g0(8);
        } else {
          statement.l(8, entity.getImagePath());
        }
        if (entity.getRegisteredEMail() == null) {
          statement.g0(9);
        } else {
          statement.l(9, entity.getRegisteredEMail());
        }
        // userId, like the two ids at positions 1 and 2, is bound with no null branch.
        statement.A(10, entity.getUserId());
        final String _tmp;
        // Each of the three date columns has its own converter: created uses ServerDateConverter,
        // device-modified uses DeviceDateConverter, server-modified uses DateConverter. The
        // readers below pair each column with the same converter's toDate, and that pairing must
        // stay in step for a stored string to read back.
        _tmp = ServerDateConverter.fromDate(entity.getCreatedDate());
        if (_tmp == null) {
          statement.g0(11);
        } else {
          statement.l(11, _tmp);
        }
        // If the converter returns null for the device date, position 12 takes the g0 branch like
        // any other null string.
        final String _tmp_1;
        _tmp_1 = DeviceDateConverter.fromDate(entity.getDeviceModifiedDate());
        if (_tmp_1 == null) {
          statement.g0(12);
        } else {
          statement.l(12, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverter.fromDate(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          statement.g0(13);
        } else {
          statement.l(13, _tmp_2);
        }
        if (entity.getBusinessId() == null) {
          statement.g0(14);
        } else {
          statement.l(14, entity.getBusinessId());
        }
        if (entity.getWebsiteLink() == null) {
          statement.g0(15);
        } else {
          statement.l(15, entity.getWebsiteLink());
        }
        if (entity.getLogoPath() == null) {
          statement.g0(16);
        } else {
          statement.l(16, entity.getLogoPath());
        }
        if (entity.getSignPath() == null) {
          statement.g0(17);
        } else {
          statement.l(17, entity.getSignPath());
        }
        if (entity.getPin() == null) {
          statement.g0(18);
        } else {
          statement.l(18, entity.getPin());
        }
        if (entity.getHint() == null) {
          statement.g0(19);
        } else {
          statement.l(19, entity.getHint());
        }
        // pushFlag is stored exactly as the entity holds it. Unlike the single-column statements,
        // this path never forces it to 2 or 3.
        statement.A(20, entity.getPushFlag());
        if (entity.getStoreName() == null) {
          statement.g0(21);
        } else {
          statement.l(21, entity.getStoreName());
        }
      }
    };
    // Anonymous subclass whose e() supplies the whole-row UPDATE and whose i() binds 22 positions
    // for one entity.
    this.__updateAdapterOfOrganizationEntity = new i_2<OrganizationEntity>(__db) {
      @Override
      protected String e() {
        // UPDATE OR ABORT makes SQLite stop the statement and undo its own changes if a constraint
        // is broken. The row is chosen only by defaultOrganisationId at placeholder 22, so an
        // entity whose id matches no row changes nothing.
        return "UPDATE OR ABORT `OrganizationEntity` SET `defaultOrganisationId` = ?,`orgId` = ?,`organizationName` = ?,`personName` = ?,`address` = ?,`email` = ?,`contactNo` = ?,`imagePath` = ?,`registeredEMail` = ?,`userId` = ?,`createdDate` = ?,`deviceModifiedDate` = ?,`serverModifiedDate` = ?,`businessId` = ?,`websiteLink` = ?,`logoPath` = ?,`signPath` = ?,`pin` = ?,`hint` = ?,`pushFlag` = ?,`storeName` = ? WHERE `defaultOrganisationId` = ?";
      }

      // Binds positions 1 to 21 in the same order and with the same null branches and converters
      // as the insert binder, then binds the key again for the WHERE clause.
      @Override
      protected void i(k_2 statement, OrganizationEntity entity) {
        statement.A(1, entity.getDefaultOrganisationId());
        statement.A(2, entity.getOrgId());
        if (entity.getOrganizationName() == null) {
          statement.g0(3);
        } else {
          statement.l(3, entity.getOrganizationName());
        }
        if (entity.getPersonName() == null) {
          statement.g0(4);
        } else {
          statement.l(4, entity.getPersonName());
        }
        if (entity.getAddress() == null) {
          statement.g0(5);
        } else {
          statement.l(5, entity.getAddress());
        }
        if (entity.getEmail() == null) {
          statement.g0(6);
        } else {
          statement.l(6, entity.getEmail());
        }
        if (entity.getContactNo() == null) {
          statement.g0(7);
        } else {
          statement.l(7, entity.getContactNo());
        }
        if (entity.getImagePath() == null) {
          statement.g0(8);
        } else {
          statement.l(8, entity.getImagePath());
        }
        if (entity.getRegisteredEMail() == null) {
          statement.g0(9);
        } else {
          statement.l(9, entity.getRegisteredEMail());
        }
        statement.A(10, entity.getUserId());
        final String _tmp;
        _tmp = ServerDateConverter.fromDate(entity.getCreatedDate());
        if (_tmp == null) {
          statement.g0(11);
        } else {
          statement.l(11, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DeviceDateConverter.fromDate(entity.getDeviceModifiedDate());
        if (_tmp_1 == null) {
          statement.g0(12);
        } else {
          statement.l(12, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverter.fromDate(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          statement.g0(13);
        } else {
          statement.l(13, _tmp_2);
        }
        if (entity.getBusinessId() == null) {
          statement.g0(14);
        } else {
          statement.l(14, entity.getBusinessId());
        }
        if (entity.getWebsiteLink() == null) {
          statement.g0(15);
        } else {
          statement.l(15, entity.getWebsiteLink());
        }
        if (entity.getLogoPath() == null) {
          statement.g0(16);
        } else {
          statement.l(16, entity.getLogoPath());
        }
        if (entity.getSignPath() == null) {
          statement.g0(17);
        } else {
          statement.l(17, entity.getSignPath());
        }
        if (entity.getPin() == null) {
          statement.g0(18);
        } else {
          statement.l(18, entity.getPin());
        }
        if (entity.getHint() == null) {
          statement.g0(19);
        } else {
          statement.l(19, entity.getHint());
        }
        statement.A(20, entity.getPushFlag());
        if (entity.getStoreName() == null) {
          statement.g0(21);
        } else {
          statement.l(21, entity.getStoreName());
        }
        // Binds the entity's defaultOrganisationId a second time, for the WHERE clause. Because
        // position 1 sets the column to that same value, the key of the matched row stays the
        // same: an entity with id 5 updates row 5 and leaves its id at 5.
        statement.A(22, entity.getDefaultOrganisationId());
      }
    };
    // Each of the following anonymous subclasses only overrides e() to return its SQL string.
    // Callers bind the placeholders by position before running the statement.
    this.__preparedStmtOfUpdate = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE OrganizationEntity SET organizationName = ? WHERE orgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate_1 = new z_2(__db) {
      @Override
      public String e() {
        // Two placeholders and no row filter. deleteByName binds the same value at both positions.
        final String _query = "UPDATE OrganizationEntity SET registeredEMail = ?,email=?";
        return _query;
      }
    };
    this.__preparedStmtOfUPdateNamePinHint = new z_2(__db) {
      @Override
      public String e() {
        // pushFlag = 2 is part of the SQL text, so every call of updateNamePinHint sets the flag
        // whatever it was before.
        final String _query = "UPDATE OrganizationEntity SET pin = ?, hint = ?, pushFlag = 2 WHERE orgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUPdateMOD = new z_2(__db) {
      @Override
      public String e() {
        // The date is a caller-supplied string at placeholder 1, so its format is whatever the
        // caller binds there, not what a converter produces.
        final String _query = "UPDATE OrganizationEntity SET pushFlag = 3, serverModifiedDate =? WHERE orgId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate_2 = new z_2(__db) {
      @Override
      public String e() {
        // After this runs, getById no longer returns the row, because its filter accepts only
        // flags 0, 1 and 2. getOrganization still does.
        final String _query = "UPDATE OrganizationEntity SET pushFlag = 3 WHERE orgId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByOrgId = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE OrganizationEntity SET personName = ? WHERE orgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStorename = new z_2(__db) {
      @Override
      public String e() {
        // Binding order is store name first, orgId second, matching updateDetails.
        final String _query = "UPDATE OrganizationEntity SET storeName=?  WHERE orgId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOrganization = new z_2(__db) {
      @Override
      public String e() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM OrganizationEntity";
        return _query;
      }
    };
  }

  /**
   * Returns a new empty list each call, so this DAO lists no converter classes that must be
   * supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Runs the insertion adapter inside the e()/j() bracket. F() is reached only if l() returns
   * without throwing, and its result is returned after F(). On an exception F() is skipped, j()
   * still runs, and the exception reaches the caller.
   */
  @Override
  public long insert(final OrganizationEntity organizationEntity) {
    __db.d();
    __db.e();
    try {
      final long _result = __insertionAdapterOfOrganizationEntity.l(organizationEntity);
      __db.F();
      return _result;
    } finally {
      __db.j();
    }
  }

  /**
   * Removes all organization rows. The statement is passed to h() in the outer finally, so this
   * happens even if running it or the e()/j() bracket throws.
   */
  @Override
  public void delete() {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteAllOrganization.b();
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteAllOrganization.h(_stmt);
    }
  }

  /**
   * Same bracket as insert, but through the update adapter. Whatever count j() reports for the
   * entity is returned to the caller.
   */
  @Override
  public int update(final OrganizationEntity organizationEntity) {
    __db.d();
    __db.e();
    try {
      final int _total = __updateAdapterOfOrganizationEntity.j(organizationEntity);
      __db.F();
      return _total;
    } finally {
      __db.j();
    }
  }

  /**
   * Writes name into storeName, not into organizationName, for rows whose orgId matches. For
   * example, updateDetails(4, "Main") binds "Main" at position 1 and 4 at position 2. A null name
   * takes the g0 branch at position 1.
   */
  @Override
  public void updateDetails(final long orgId, final String name) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfUpdateStorename.b();
    int _argIndex = 1;
    if (name == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, name);
    }
    // The orgId always goes in position 2 because the SQL lists storeName before the WHERE clause.
    _argIndex = 2;
    _stmt.A(_argIndex, orgId);
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfUpdateStorename.h(_stmt);
    }
  }

  /**
   * Binds pin at 1, hint at 2 and orgId at 3, as the statement's SQL orders them; the SQL also
   * sets pushFlag to 2. For example, updateNamePinHint(9, "1234", null) takes the g0 branch for
   * position 2 and binds 9 at position 3.
   */
  @Override
  public void updateNamePinHint(final long orgId, final String pin, final String hint) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfUPdateNamePinHint.b();
    int _argIndex = 1;
    if (pin == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, pin);
    }
    _argIndex = 2;
    if (hint == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, hint);
    }
    _argIndex = 3;
    _stmt.A(_argIndex, orgId);
    // Placeholders are filled before the try, so all three are set by the time the statement runs
    // inside the e()/j() bracket.
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfUPdateNamePinHint.h(_stmt);
    }
  }

  /**
   * Sets pushFlag to 3 for every row with this orgId. No other column changes, and no date is
   * written, unlike the statement that also writes serverModifiedDate.
   */
  @Override
  public void update(final long id) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfUpdate_2.b();
    int _argIndex = 1;
    _stmt.A(_argIndex, id);
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfUpdate_2.h(_stmt);
    }
  }

  /**
   * Returns the first row with the given orgId, whatever its pushFlag, or null when no row has
   * that orgId.
   */
  @Override
  public OrganizationEntity getOrganization(final long orgId) {
    final String _sql = "SELECT * FROM OrganizationEntity WHERE orgId = ?";
    // The second argument is the number of placeholders, 1 here for the orgId.
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    __db.d();
    // The query runs with false and null as its last two arguments. The cursor is closed in the
    // finally below.
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDefaultOrganisationId = a_2.e(_cursor, "defaultOrganisationId");
      final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
      final int _cursorIndexOfOrganizationName = a_2.e(_cursor, "organizationName");
      final int _cursorIndexOfPersonName = a_2.e(_cursor, "personName");
      final int _cursorIndexOfAddress = a_2.e(_cursor, "address");
      final int _cursorIndexOfEmail = a_2.e(_cursor, "email");
      final int _cursorIndexOfContactNo = a_2.e(_cursor, "contactNo");
      final int _cursorIndexOfImagePath = a_2.e(_cursor, "imagePath");
      final int _cursorIndexOfRegisteredEMail = a_2.e(_cursor, "registeredEMail");
      final int _cursorIndexOfUserId = a_2.e(_cursor, "userId");
      final int _cursorIndexOfCreatedDate = a_2.e(_cursor, "createdDate");
      final int _cursorIndexOfDeviceModifiedDate = a_2.e(_cursor, "deviceModifiedDate");
      final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfBusinessId = a_2.e(_cursor, "businessId");
      final int _cursorIndexOfWebsiteLink = a_2.e(_cursor, "websiteLink");
      final int _cursorIndexOfLogoPath = a_2.e(_cursor, "logoPath");
      final int _cursorIndexOfSignPath = a_2.e(_cursor, "signPath");
      final int _cursorIndexOfPin = a_2.e(_cursor, "pin");
      final int _cursorIndexOfHint = a_2.e(_cursor, "hint");
      final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
      final int _cursorIndexOfStoreName = a_2.e(_cursor, "storeName");
      final OrganizationEntity _result;
      // Only the first row is read. If several rows share the orgId, the one returned depends on
      // the order the database gives, since the SQL has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final String _tmpOrganizationName;
        // Each text column is tested for NULL first, so a NULL in the row becomes a null field on
        // the entity rather than a value from getString.
        if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
          _tmpOrganizationName = null;
        } else {
          _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        }
        final String _tmpPersonName;
        if (_cursor.isNull(_cursorIndexOfPersonName)) {
          _tmpPersonName = null;
        } else {
          _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpContactNo;
        if (_cursor.isNull(_cursorIndexOfContactNo)) {
          _tmpContactNo = null;
        } else {
          _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
        }
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final String _tmpRegisteredEMail;
        if (_cursor.isNull(_cursorIndexOfRegisteredEMail)) {
          _tmpRegisteredEMail = null;
        } else {
          _tmpRegisteredEMail = _cursor.getString(_cursorIndexOfRegisteredEMail);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        final String _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        }
        final String _tmpWebsiteLink;
        if (_cursor.isNull(_cursorIndexOfWebsiteLink)) {
          _tmpWebsiteLink = null;
        } else {
          _tmpWebsiteLink = _cursor.getString(_cursorIndexOfWebsiteLink);
        }
        final String _tmpLogoPath;
        if (_cursor.isNull(_cursorIndexOfLogoPath)) {
          _tmpLogoPath = null;
        } else {
          _tmpLogoPath = _cursor.getString(_cursorIndexOfLogoPath);
        }
        final String _tmpSignPath;
        if (_cursor.isNull(_cursorIndexOfSignPath)) {
          _tmpSignPath = null;
        } else {
          _tmpSignPath = _cursor.getString(_cursorIndexOfSignPath);
        }
        final String _tmpPin;
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _tmpPin = null;
        } else {
          _tmpPin = _cursor.getString(_cursorIndexOfPin);
        }
        final String _tmpHint;
        if (_cursor.isNull(_cursorIndexOfHint)) {
          _tmpHint = null;
        } else {
          _tmpHint = _cursor.getString(_cursorIndexOfHint);
        }
        final String _tmpStoreName;
        if (_cursor.isNull(_cursorIndexOfStoreName)) {
          _tmpStoreName = null;
        } else {
          _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
        }
        // The entity is built only after every column has been read into locals. The three id-like
        // columns and pushFlag are read straight from the cursor with no null test.
        _result = new OrganizationEntity();
        _result.setDefaultOrganisationId(_cursor.getLong(_cursorIndexOfDefaultOrganisationId));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setOrganizationName(_tmpOrganizationName);
        _result.setPersonName(_tmpPersonName);
        _result.setAddress(_tmpAddress);
        _result.setEmail(_tmpEmail);
        _result.setContactNo(_tmpContactNo);
        _result.setImagePath(_tmpImagePath);
        _result.setRegisteredEMail(_tmpRegisteredEMail);
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        // Each stored date string goes back through the toDate of the same converter that wrote
        // it, so a null string reaches toDate unchanged.
        _result.setCreatedDate(ServerDateConverter.toDate(_tmp));
        _result.setDeviceModifiedDate(DeviceDateConverter.toDate(_tmp_1));
        _result.setServerModifiedDate(DateConverter.toDate(_tmp_2));
        _result.setBusinessId(_tmpBusinessId);
        _result.setWebsiteLink(_tmpWebsiteLink);
        _result.setLogoPath(_tmpLogoPath);
        _result.setSignPath(_tmpSignPath);
        _result.setPin(_tmpPin);
        _result.setHint(_tmpHint);
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setStoreName(_tmpStoreName);
      } else {
        // No matching row gives null, not an empty entity, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps run even if building
      // the entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as getOrganization. Rows that update(long) has marked with flag 3 make this
   * return null even though the orgId exists.
   */
  @Override
  public OrganizationEntity getById(final long orgId) {
    // The flag tests are grouped, so only rows with the given orgId and pushFlag 0, 1 or 2 match.
    final String _sql = "SELECT * FROM OrganizationEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0)";
    // The single placeholder is the orgId. The flag values are fixed in the SQL text and cannot be
    // changed by the caller.
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    __db.d();
    // If every matching row has flag 3, the cursor is empty and the method returns null.
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDefaultOrganisationId = a_2.e(_cursor, "defaultOrganisationId");
      final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
      final int _cursorIndexOfOrganizationName = a_2.e(_cursor, "organizationName");
      final int _cursorIndexOfPersonName = a_2.e(_cursor, "personName");
      final int _cursorIndexOfAddress = a_2.e(_cursor, "address");
      final int _cursorIndexOfEmail = a_2.e(_cursor, "email");
      final int _cursorIndexOfContactNo = a_2.e(_cursor, "contactNo");
      final int _cursorIndexOfImagePath = a_2.e(_cursor, "imagePath");
      final int _cursorIndexOfRegisteredEMail = a_2.e(_cursor, "registeredEMail");
      final int _cursorIndexOfUserId = a_2.e(_cursor, "userId");
      final int _cursorIndexOfCreatedDate = a_2.e(_cursor, "createdDate");
      final int _cursorIndexOfDeviceModifiedDate = a_2.e(_cursor, "deviceModifiedDate");
      final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfBusinessId = a_2.e(_cursor, "businessId");
      final int _cursorIndexOfWebsiteLink = a_2.e(_cursor, "websiteLink");
      final int _cursorIndexOfLogoPath = a_2.e(_cursor, "logoPath");
      final int _cursorIndexOfSignPath = a_2.e(_cursor, "signPath");
      final int _cursorIndexOfPin = a_2.e(_cursor, "pin");
      final int _cursorIndexOfHint = a_2.e(_cursor, "hint");
      final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
      final int _cursorIndexOfStoreName = a_2.e(_cursor, "storeName");
      final OrganizationEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpOrganizationName;
        if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
          _tmpOrganizationName = null;
        } else {
          _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        }
        final String _tmpPersonName;
        if (_cursor.isNull(_cursorIndexOfPersonName)) {
          _tmpPersonName = null;
        } else {
          _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpContactNo;
        if (_cursor.isNull(_cursorIndexOfContactNo)) {
          _tmpContactNo = null;
        } else {
          _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
        }
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final String _tmpRegisteredEMail;
        if (_cursor.isNull(_cursorIndexOfRegisteredEMail)) {
          _tmpRegisteredEMail = null;
        } else {
          _tmpRegisteredEMail = _cursor.getString(_cursorIndexOfRegisteredEMail);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        final String _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        }
        final String _tmpWebsiteLink;
        if (_cursor.isNull(_cursorIndexOfWebsiteLink)) {
          _tmpWebsiteLink = null;
        } else {
          _tmpWebsiteLink = _cursor.getString(_cursorIndexOfWebsiteLink);
        }
        final String _tmpLogoPath;
        if (_cursor.isNull(_cursorIndexOfLogoPath)) {
          _tmpLogoPath = null;
        } else {
          _tmpLogoPath = _cursor.getString(_cursorIndexOfLogoPath);
        }
        final String _tmpSignPath;
        if (_cursor.isNull(_cursorIndexOfSignPath)) {
          _tmpSignPath = null;
        } else {
          _tmpSignPath = _cursor.getString(_cursorIndexOfSignPath);
        }
        final String _tmpPin;
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _tmpPin = null;
        } else {
          _tmpPin = _cursor.getString(_cursorIndexOfPin);
        }
        final String _tmpHint;
        if (_cursor.isNull(_cursorIndexOfHint)) {
          _tmpHint = null;
        } else {
          _tmpHint = _cursor.getString(_cursorIndexOfHint);
        }
        final String _tmpStoreName;
        if (_cursor.isNull(_cursorIndexOfStoreName)) {
          _tmpStoreName = null;
        } else {
          _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
        }
        _result = new OrganizationEntity();
        _result.setDefaultOrganisationId(_cursor.getLong(_cursorIndexOfDefaultOrganisationId));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setOrganizationName(_tmpOrganizationName);
        _result.setPersonName(_tmpPersonName);
        _result.setAddress(_tmpAddress);
        _result.setEmail(_tmpEmail);
        _result.setContactNo(_tmpContactNo);
        _result.setImagePath(_tmpImagePath);
        _result.setRegisteredEMail(_tmpRegisteredEMail);
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setCreatedDate(ServerDateConverter.toDate(_tmp));
        _result.setDeviceModifiedDate(DeviceDateConverter.toDate(_tmp_1));
        _result.setServerModifiedDate(DateConverter.toDate(_tmp_2));
        _result.setBusinessId(_tmpBusinessId);
        _result.setWebsiteLink(_tmpWebsiteLink);
        _result.setLogoPath(_tmpLogoPath);
        _result.setSignPath(_tmpSignPath);
        _result.setPin(_tmpPin);
        _result.setHint(_tmpHint);
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setStoreName(_tmpStoreName);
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
   * Binds the orgId once and passes the table name, false and a Callable to __db.n().e(),
   * returning whatever w_2 that yields. The Callable does the actual query.
   */
  @Override
  public w_2<OrganizationEntity> getLive(final long orgId) {
    final String _sql = "SELECT * FROM OrganizationEntity WHERE orgId = ?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    // The array names the only table this query reads, OrganizationEntity.
    return __db.n().e(new String[]{"OrganizationEntity"}, false, new Callable<OrganizationEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Runs the bound query on each call and maps the first row the same way getOrganization
      // does, returning null when no row matches.
      @Override
      public OrganizationEntity call() {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDefaultOrganisationId = a_2.e(_cursor, "defaultOrganisationId");
          final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
          final int _cursorIndexOfOrganizationName = a_2.e(_cursor, "organizationName");
          final int _cursorIndexOfPersonName = a_2.e(_cursor, "personName");
          final int _cursorIndexOfAddress = a_2.e(_cursor, "address");
          final int _cursorIndexOfEmail = a_2.e(_cursor, "email");
          final int _cursorIndexOfContactNo = a_2.e(_cursor, "contactNo");
          final int _cursorIndexOfImagePath = a_2.e(_cursor, "imagePath");
          final int _cursorIndexOfRegisteredEMail = a_2.e(_cursor, "registeredEMail");
          final int _cursorIndexOfUserId = a_2.e(_cursor, "userId");
          final int _cursorIndexOfCreatedDate = a_2.e(_cursor, "createdDate");
          final int _cursorIndexOfDeviceModifiedDate = a_2.e(_cursor, "deviceModifiedDate");
          final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
          final int _cursorIndexOfBusinessId = a_2.e(_cursor, "businessId");
          final int _cursorIndexOfWebsiteLink = a_2.e(_cursor, "websiteLink");
          final int _cursorIndexOfLogoPath = a_2.e(_cursor, "logoPath");
          final int _cursorIndexOfSignPath = a_2.e(_cursor, "signPath");
          final int _cursorIndexOfPin = a_2.e(_cursor, "pin");
          final int _cursorIndexOfHint = a_2.e(_cursor, "hint");
          final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
          final int _cursorIndexOfStoreName = a_2.e(_cursor, "storeName");
          final OrganizationEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpOrganizationName;
            if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
              _tmpOrganizationName = null;
            } else {
              _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
            }
            final String _tmpPersonName;
            if (_cursor.isNull(_cursorIndexOfPersonName)) {
              _tmpPersonName = null;
            } else {
              _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpContactNo;
            if (_cursor.isNull(_cursorIndexOfContactNo)) {
              _tmpContactNo = null;
            } else {
              _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpRegisteredEMail;
            if (_cursor.isNull(_cursorIndexOfRegisteredEMail)) {
              _tmpRegisteredEMail = null;
            } else {
              _tmpRegisteredEMail = _cursor.getString(_cursorIndexOfRegisteredEMail);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            final String _tmpBusinessId;
            if (_cursor.isNull(_cursorIndexOfBusinessId)) {
              _tmpBusinessId = null;
            } else {
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            }
            final String _tmpWebsiteLink;
            if (_cursor.isNull(_cursorIndexOfWebsiteLink)) {
              _tmpWebsiteLink = null;
            } else {
              _tmpWebsiteLink = _cursor.getString(_cursorIndexOfWebsiteLink);
            }
            final String _tmpLogoPath;
            if (_cursor.isNull(_cursorIndexOfLogoPath)) {
              _tmpLogoPath = null;
            } else {
              _tmpLogoPath = _cursor.getString(_cursorIndexOfLogoPath);
            }
            final String _tmpSignPath;
            if (_cursor.isNull(_cursorIndexOfSignPath)) {
              _tmpSignPath = null;
            } else {
              _tmpSignPath = _cursor.getString(_cursorIndexOfSignPath);
            }
            final String _tmpPin;
            if (_cursor.isNull(_cursorIndexOfPin)) {
              _tmpPin = null;
            } else {
              _tmpPin = _cursor.getString(_cursorIndexOfPin);
            }
            final String _tmpHint;
            if (_cursor.isNull(_cursorIndexOfHint)) {
              _tmpHint = null;
            } else {
              _tmpHint = _cursor.getString(_cursorIndexOfHint);
            }
            final String _tmpStoreName;
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null;
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            }
            _result = new OrganizationEntity();
            _result.setDefaultOrganisationId(_cursor.getLong(_cursorIndexOfDefaultOrganisationId));
            _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _result.setOrganizationName(_tmpOrganizationName);
            _result.setPersonName(_tmpPersonName);
            _result.setAddress(_tmpAddress);
            _result.setEmail(_tmpEmail);
            _result.setContactNo(_tmpContactNo);
            _result.setImagePath(_tmpImagePath);
            _result.setRegisteredEMail(_tmpRegisteredEMail);
            _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
            _result.setCreatedDate(ServerDateConverter.toDate(_tmp));
            _result.setDeviceModifiedDate(DeviceDateConverter.toDate(_tmp_1));
            _result.setServerModifiedDate(DateConverter.toDate(_tmp_2));
            _result.setBusinessId(_tmpBusinessId);
            _result.setWebsiteLink(_tmpWebsiteLink);
            _result.setLogoPath(_tmpLogoPath);
            _result.setSignPath(_tmpSignPath);
            _result.setPin(_tmpPin);
            _result.setHint(_tmpHint);
            _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _result.setStoreName(_tmpStoreName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per call. The statement stays alive until finalize().
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns every row with this orgId as a list in cursor order, whatever the pushFlag.
   */
  @Override
  public List<OrganizationEntity> getAllByOrg(final long orgId) {
    final String _sql = "SELECT * FROM OrganizationEntity WHERE orgId=?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDefaultOrganisationId = a_2.e(_cursor, "defaultOrganisationId");
      final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
      final int _cursorIndexOfOrganizationName = a_2.e(_cursor, "organizationName");
      final int _cursorIndexOfPersonName = a_2.e(_cursor, "personName");
      final int _cursorIndexOfAddress = a_2.e(_cursor, "address");
      final int _cursorIndexOfEmail = a_2.e(_cursor, "email");
      final int _cursorIndexOfContactNo = a_2.e(_cursor, "contactNo");
      final int _cursorIndexOfImagePath = a_2.e(_cursor, "imagePath");
      final int _cursorIndexOfRegisteredEMail = a_2.e(_cursor, "registeredEMail");
      final int _cursorIndexOfUserId = a_2.e(_cursor, "userId");
      final int _cursorIndexOfCreatedDate = a_2.e(_cursor, "createdDate");
      final int _cursorIndexOfDeviceModifiedDate = a_2.e(_cursor, "deviceModifiedDate");
      final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfBusinessId = a_2.e(_cursor, "businessId");
      final int _cursorIndexOfWebsiteLink = a_2.e(_cursor, "websiteLink");
      final int _cursorIndexOfLogoPath = a_2.e(_cursor, "logoPath");
      final int _cursorIndexOfSignPath = a_2.e(_cursor, "signPath");
      final int _cursorIndexOfPin = a_2.e(_cursor, "pin");
      final int _cursorIndexOfHint = a_2.e(_cursor, "hint");
      final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
      final int _cursorIndexOfStoreName = a_2.e(_cursor, "storeName");
      // The list is sized to the row count before the loop. No matching rows gives an empty list,
      // never null.
      final List<OrganizationEntity> _result = new ArrayList<OrganizationEntity>(_cursor.getCount());
      // moveToNext on a fresh cursor steps onto the first row, so the loop visits every row once,
      // starting from the first.
      while(_cursor.moveToNext()) {
        final OrganizationEntity _item;
        final String _tmpOrganizationName;
        if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
          _tmpOrganizationName = null;
        } else {
          _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        }
        final String _tmpPersonName;
        if (_cursor.isNull(_cursorIndexOfPersonName)) {
          _tmpPersonName = null;
        } else {
          _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpContactNo;
        if (_cursor.isNull(_cursorIndexOfContactNo)) {
          _tmpContactNo = null;
        } else {
          _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
        }
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final String _tmpRegisteredEMail;
        if (_cursor.isNull(_cursorIndexOfRegisteredEMail)) {
          _tmpRegisteredEMail = null;
        } else {
          _tmpRegisteredEMail = _cursor.getString(_cursorIndexOfRegisteredEMail);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        final String _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        }
        final String _tmpWebsiteLink;
        if (_cursor.isNull(_cursorIndexOfWebsiteLink)) {
          _tmpWebsiteLink = null;
        } else {
          _tmpWebsiteLink = _cursor.getString(_cursorIndexOfWebsiteLink);
        }
        final String _tmpLogoPath;
        if (_cursor.isNull(_cursorIndexOfLogoPath)) {
          _tmpLogoPath = null;
        } else {
          _tmpLogoPath = _cursor.getString(_cursorIndexOfLogoPath);
        }
        final String _tmpSignPath;
        if (_cursor.isNull(_cursorIndexOfSignPath)) {
          _tmpSignPath = null;
        } else {
          _tmpSignPath = _cursor.getString(_cursorIndexOfSignPath);
        }
        final String _tmpPin;
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _tmpPin = null;
        } else {
          _tmpPin = _cursor.getString(_cursorIndexOfPin);
        }
        final String _tmpHint;
        if (_cursor.isNull(_cursorIndexOfHint)) {
          _tmpHint = null;
        } else {
          _tmpHint = _cursor.getString(_cursorIndexOfHint);
        }
        final String _tmpStoreName;
        if (_cursor.isNull(_cursorIndexOfStoreName)) {
          _tmpStoreName = null;
        } else {
          _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
        }
        // Each row gets a new entity with the same field mapping and converters as the single-row
        // readers.
        _item = new OrganizationEntity();
        _item.setDefaultOrganisationId(_cursor.getLong(_cursorIndexOfDefaultOrganisationId));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setOrganizationName(_tmpOrganizationName);
        _item.setPersonName(_tmpPersonName);
        _item.setAddress(_tmpAddress);
        _item.setEmail(_tmpEmail);
        _item.setContactNo(_tmpContactNo);
        _item.setImagePath(_tmpImagePath);
        _item.setRegisteredEMail(_tmpRegisteredEMail);
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setCreatedDate(ServerDateConverter.toDate(_tmp));
        _item.setDeviceModifiedDate(DeviceDateConverter.toDate(_tmp_1));
        _item.setServerModifiedDate(DateConverter.toDate(_tmp_2));
        _item.setBusinessId(_tmpBusinessId);
        _item.setWebsiteLink(_tmpWebsiteLink);
        _item.setLogoPath(_tmpLogoPath);
        _item.setSignPath(_tmpSignPath);
        _item.setPin(_tmpPin);
        _item.setHint(_tmpHint);
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setStoreName(_tmpStoreName);
        _result.add(_item);
      }
      // The list is returned before the finally runs, and the cursor and statement are still
      // closed and released after that.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the latest server modification date of the organization.
  @Override
  public String getName(final long id) {
    // Only one column is selected, so the value is read at cursor index 0. Dates are compared as
    // the stored strings, so "latest" is the greatest string in sort order. SQLite sorts NULL
    // below any string, so with DESC a NULL comes back only when every matching row's date is
    // NULL. No matching row also gives null.
    final String _sql = "SELECT serverModifiedDate FROM OrganizationEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, id);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Like getLive but selects storeName alone, the column that updateDetails writes. Each call()
   * returns the first matching row's value, or null when there is no row or the value is NULL.
   */
  @Override
  public w_2<String> getNameLive(final long id) {
    final String _sql = "SELECT storeName FROM OrganizationEntity WHERE orgId = ?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, id);
    // The Callable keeps the bound statement across calls and releases it only in finalize(), as
    // in getLive.
    return __db.n().e(new String[]{"OrganizationEntity"}, false, new Callable<String>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public String call() {
        // Every call() runs a new query and closes its own cursor in the finally. The statement is
        // not released here.
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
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
        }
      }
    });
  }

  // Writes the value into both the registered e-mail and the e-mail of every row.
  @Override
  public void deleteByName(final String name) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfUpdate_1.b();
    int _argIndex = 1;
    if (name == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, name);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, name);
    }
    // The same e()/F()/j() bracket and finally-time h() call as the other single-statement writes.
    // The statement is passed to h() even if the update throws.
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfUpdate_1.h(_stmt);
    }
  }
}
