/*
 * Declares the operations on EcommSettings rows: one insert, updates that set some columns, a
 * delete of all rows, an orgId reassignment, an existence check, and three reads that return
 * LiveData, two of them filtered by orgId. EcommSettingsDaoImpl supplies the SQL behind each one.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.entities.EcommSettings;

import java.util.Date;

public interface EcommSettingsDao {
  long insert(EcommSettings mEcommSettings);

  LiveData<EcommSettings> observeByOrgId(long orgId);

  void updateSettings(String siteSettings, Date deviceModifiedDate, String ecomSaleOrderPrefix, Date serverUpdatedTime,
      int pushFlag, int enableOnlineStore, String storeName);

  void updateSiteSettings(String siteSettings);

  LiveData<Integer> observeEnableOnlineStore();

  void updateEnableOnlineStore(int enableOnlineStore);

  void deleteAll();

  void updateOrgId(long orgId);

  LiveData<String> observeStoreName(long orgId);

  int existsByOrgId(long orgId);
}
