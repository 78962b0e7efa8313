/*
 * Receives a refreshed list of TaxReportModel entries, and clicks on a single report.
 */
package com.cydanex.bookkeeping.viewInterfaces;

import com.cydanex.bookkeeping.models.TaxReportModel;

import java.util.List;

public interface TaxReportsCallBack {
    void onReportsChange(List<TaxReportModel> taxReportsList);
    void onReportClick(TaxReportModel model);
}
