/*
 * Shows one month's tax breakdown from a TaxReportModel passed in the arguments under
 * "taxReportModel". Sales tax entries go into one list and purchase tax entries, grouped by
 * account, into another, each with a total formatted in the device currency. onCreate reads the
 * model and onCreateView binds the views and attaches both adapters. The lists and totals are
 * filled only when a model was supplied; otherwise the adapters stay empty and the totals keep
 * their layout text.
 */
package com.cydanex.bookkeeping.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.TaxReportPurchaseAdapter;
import com.cydanex.bookkeeping.adapters.TaxReportSalesAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryLedgerEntityAccountModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.TaxReportModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

public class TaxReportDetailedDistribution extends Fragment {


    View rootView;

    TaxReportModel taxReportModel;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.salesTaxRv)
    RecyclerView salesTaxRv;
    @BindView(R.id.purchaseTaxRv)
    RecyclerView purchaseTaxRv;
    @BindView(R.id.noSalesTaxMessageTv)
    LinearLayout noSalesTaxMessageTv;
    @BindView(R.id.noPurchaseTaxMessageTv)
    LinearLayout noPurchaseTaxMessageTv;

    @BindView(R.id.salesTaxLL)
    LinearLayout salesTaxLL;
    @BindView(R.id.purchaseTaxLL)
    LinearLayout purchaseTaxLL;
    @BindView(R.id.salesTaxTotalAmount)
    TextView salesTaxTotalAmount;
    @BindView(R.id.purchaseTaxTotalAmount)
    TextView purchaseTaxTotalAmount;
    @BindView(R.id.listOfTaxTv)
    TextView listOfTaxTv;

    private DeviceSettingEntity deviceSetting;

    TaxReportSalesAdapter salesAdapter;
    TaxReportPurchaseAdapter purchaseAdapter;

    public TaxReportDetailedDistribution() {

    }

    /**
     * Adds every entry's amount; an empty list gives 0.0. For example, entries of 10.5 and 4.5
     * give 15.0. A null list throws.
     */
    private double sumAmounts(List<LedgerEntryLedgerEntityAccountModel> ledgerEntities){
        double totalAmount = 0.0;
        for(LedgerEntryLedgerEntityAccountModel ledgerEntryLedgerEntityAccountModel : ledgerEntities){
            totalAmount += ledgerEntryLedgerEntityAccountModel.getAmount();
        }
        return totalAmount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Stays null when the arguments lack this key, and onCreateView then skips filling the
            // views.
            taxReportModel = (TaxReportModel) getArguments().getSerializable("taxReportModel");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_tax_report_detailed_distribution, container, false);
        ButterKnife.bind(this, rootView);

        salesTaxRv.setLayoutManager(new LinearLayoutManager(getContext()));
        purchaseTaxRv.setLayoutManager(new LinearLayoutManager(getContext()));

        // Shared by both adapters and the two total fields; the totals code dereferences it
        // without a null check.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        salesAdapter = new TaxReportSalesAdapter(getContext(), deviceSetting);
        purchaseAdapter = new TaxReportPurchaseAdapter(getContext(), deviceSetting);

        salesTaxRv.setAdapter(salesAdapter);
        purchaseTaxRv.setAdapter(purchaseAdapter);

        if(Utils.isObjNotNull(taxReportModel)) {

            // The heading is built by string concatenation, which is what the SetTextI18n lint
            // suppression on this method covers.
            listOfTaxTv.setText("List of Taxes in " + taxReportModel.getMonth());
            salesAdapter.setEntries(taxReportModel.getTaxSalesLedgerList());
            // The purchase rows come from the per-account map, while the purchase total is summed
            // from getTaxPurchaseLedgerList, so the two sources must hold the same entries for the
            // total to match the rows.
            purchaseAdapter.setEntriesByAccount(taxReportModel.getPurchaseHashMap());
            salesTaxTotalAmount.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    sumAmounts(taxReportModel.getTaxSalesLedgerList()),
                    false));
            purchaseTaxTotalAmount.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    sumAmounts(taxReportModel.getTaxPurchaseLedgerList()),
                    false));
        }

        return rootView;
    }
}
