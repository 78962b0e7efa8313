/*
 * Declares storage operations for favourite report entries: batch insert and update, single
 * delete, and reads ordered by sequence number, one of them observable.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.entities.ReportFavEntity;

import java.util.List;

public interface MenuDao {

    void insert(List<ReportFavEntity> reportFavEntities);

    void delete(ReportFavEntity reportFavEntities);

    void update(List<ReportFavEntity> reportFavEntities);

    LiveData<List<ReportFavEntity>> getFavouriteReportListLive();

    List<ReportFavEntity> getFavouriteReportList();
}
