/*
 * Shows a fixed menu of capital, loan, asset, income, expense and investment transaction kinds in
 * a RecyclerView, and opens the matching entry screen when one is picked. onCreate inflates the
 * layout, binds views, sets up the toolbar, builds the rows and hands them to a ReportFavAdapter
 * that also receives this activity as its ValueCallback2 listener. A choice comes back through
 * onUpdated, which switches on its first argument to pick the target activity and, in most cases,
 * forwards that number as the transaction_type extra. The first constructor argument of each row
 * is exactly the set of values onUpdated handles (12 to 36 without 26), so the two methods must be
 * kept in step.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReportFavAdapter;
import app.listeners.ValueCallback2;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReportFavEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements ValueCallback2 so the adapter created in onCreate can report the chosen row back to
 * onUpdated.
 */
public class CapitalTransactionTypeActivity extends EdgeToEdgeActivity implements ValueCallback2 {

    Toolbar toolbar;

    RecyclerView recyclerView;

    /**
     * Must run after setContentView, because findViewById only searches the inflated layout; the
     * Toolbar is looked up under the appBarLayout id.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.appBarLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * Rows are added in this order, which is not id order (16 comes before 15, and 17 before 19,
     * 21, 18, 20). The second argument groups rows in steps of 1000 from 1000 to 8000, and the
     * fifth numbers the rows 1, 2, 3 and onward inside each group. Labels are resolved through
     * getString, so they follow the current resource configuration.
     */
    private List<ReportFavEntity> buildReportFavList() {
        List<ReportFavEntity> reportFavList = new ArrayList<>();
        reportFavList.add(new ReportFavEntity(12, 1000,
                false, false, 1, 0, getString(R.string.opening_capital_account)));
        reportFavList.add(new ReportFavEntity(13, 1000,
                false, false, 2, 0, getString(R.string.opening_drawings_account)));
        reportFavList.add(new ReportFavEntity(14, 2000,
                false, false, 1, 0, getString(R.string.long_term_loan_received_bank)));
        reportFavList.add(new ReportFavEntity(16, 2000,
                false, false, 2, 0, getString(R.string.loan_from_partner_director)));
        reportFavList.add(new ReportFavEntity(15, 2000,
                false, false, 3, 0, getString(R.string.loan_from_partner_llp)));

        reportFavList.add(new ReportFavEntity(17, 3000,
                false, false, 1, 0, getString(R.string.prop_plant_equipment)));
        reportFavList.add(new ReportFavEntity(19, 3000,
                false, false, 2, 0, getString(R.string.intangible_assets)));
        reportFavList.add(new ReportFavEntity(21, 3000,
                false, false, 3, 0, getString(R.string.explore_asset)));
        reportFavList.add(new ReportFavEntity(18, 3000,
                false, false, 4, 0, getString(R.string.land_building)));
        reportFavList.add(new ReportFavEntity(20, 3000,
                false, false, 5, 0, getString(R.string.other_inv_account)));

        reportFavList.add(new ReportFavEntity(22, 4000,
                false, false, 1, 0, getString(R.string.other_incomes)));

        reportFavList.add(new ReportFavEntity(23, 5000,
                false, false, 1, 0, getString(R.string.other_expense)));
        reportFavList.add(new ReportFavEntity(24, 5000,
                false, false, 2, 0, getString(R.string.finance_cost)));
        reportFavList.add(new ReportFavEntity(25, 5000,
                false, false, 3, 0, getString(2131887638)));

        reportFavList.add(new ReportFavEntity(27, 6000,
                false, false, 1, 0, getString(R.string.reserve_and_surplus)));
        reportFavList.add(new ReportFavEntity(28, 6000,
                false, false, 2, 0, getString(R.string.investment_acc)));

        reportFavList.add(new ReportFavEntity(29, 7000,
                false, false, 1, 0, getString(R.string.invt_subsidiary)));
        reportFavList.add(new ReportFavEntity(30, 7000,
                false, false, 2, 0, getString(R.string.invt_associate)));
        reportFavList.add(new ReportFavEntity(31, 7000,
                false, false, 3, 0, getString(R.string.invt_partnership_firms)));

        reportFavList.add(new ReportFavEntity(32, 8000,
                false, false, 1, 0, getString(2131887572)));
        reportFavList.add(new ReportFavEntity(34, 8000,
                false, false, 2, 0, getString(2131887554)));
        reportFavList.add(new ReportFavEntity(36, 8000,
                false, false, 3, 0, getString(2131887591)));
        reportFavList.add(new ReportFavEntity(33, 8000,
                false, false, 4, 0, getString(R.string.equity_debenture_cert)));
        // Id 35 uses the same label string as id 20 in the 3000 group, so the two rows read alike
        // but reach onUpdated as different numbers.
        reportFavList.add(new ReportFavEntity(35, 8000,
                false, false, 5, 0, getString(R.string.other_inv_account)));
        return reportFavList;
    }

    /**
     * Receives each AppSettingEntity emitted by the application's setting LiveData and does
     * nothing with it.
     */
    private static void onAppSettingChanged(AppSettingEntity appSettingEntity) {
    }

    /**
     * The toolbar's up arrow behaves the same as the system back action.
     */
    private void onNavigationClicked(View v) {
        onBackPressed();
    }

    /**
     * setSupportActionBar must come before getSupportActionBar, or the latter can be null and
     * requireNonNull throws. The navigation icon is read after up navigation is enabled, and
     * requireNonNull turns a missing icon into an immediate NullPointerException. SRC_ATOP tints
     * the icon white.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before generateIds looks up views; setUpToolbar in turn
        // needs the toolbar that generateIds found.
        setContentView(R.layout.activity_capital_transaction_type2);
        generateIds();
        Utils.logInCrashlatics(CapitalTransactionTypeActivity.class.getSimpleName());
        setUpToolbar();
        List<ReportFavEntity> reportFavList = buildReportFavList();
        // The activity is passed twice: once as the context and once as the ValueCallback2 that
        // receives row taps.
        ReportFavAdapter reportFavAdapter = new ReportFavAdapter(this, reportFavList, this);
        recyclerView.setAdapter(reportFavAdapter);

        // An exception from obtaining or observing the application's setting data is sent to
        // Crashlytics instead of ending the activity. The adapter is already attached by this
        // point, so the menu stays usable.
        try {
            AccountingApplication.getInstance().getAppSettingData().observe(this,
                    CapitalTransactionTypeActivity::onAppSettingChanged);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Only status selects a destination; status2 and o are ignored. Example: status 14 opens
     * CapitalTransactionPaymentActivity with transaction_type 14, and status 27 opens
     * CapitalCurrentAssetActivity with 27. Values with no case, including 26 which no row uses,
     * fall through to default and open nothing.
     */
    @Override
    public void onUpdated(int status, int status2, Object o) {
        Intent intent;
        switch (status) {
            case 12:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 12);
                startActivity(intent);
                break;
            case 13:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 13);
                startActivity(intent);
                break;
            // 14 and 15 share the payment screen, which receives the number as its
            // transaction_type extra.
            case 14:
                intent = new Intent(this, CapitalTransactionPaymentActivity.class);
                intent.putExtra("transaction_type", 14);
                startActivity(intent);
                break;
            case 15:
                intent = new Intent(this, CapitalTransactionPaymentActivity.class);
                intent.putExtra("transaction_type", 15);
                startActivity(intent);
                break;
            // 16 is the only value routed to CapitalDepreciationActivity.
            case 16:
                intent = new Intent(this, CapitalDepreciationActivity.class);
                intent.putExtra("transaction_type", 16);
                startActivity(intent);
                break;
            case 17:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 17);
                startActivity(intent);
                break;
            case 18:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 18);
                startActivity(intent);
                break;
            case 19:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 19);
                startActivity(intent);
                break;
            case 20:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 20);
                startActivity(intent);
                break;
            case 21:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 21);
                startActivity(intent);
                break;
            // 22 is the only case that starts its screen without a transaction_type extra.
            case 22:
                intent = new Intent(this, OtherIncomeActivity.class);
                startActivity(intent);
                break;
            case 23:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 23);
                startActivity(intent);
                break;
            case 24:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 24);
                startActivity(intent);
                break;
            case 25:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 25);
                startActivity(intent);
                break;
            // 27 and 28 go to CapitalCurrentAssetActivity; every other numbered case except 14,
            // 15, 16 and 22 goes to CapitalAccountTransactionActivity.
            case 27:
                intent = new Intent(this, CapitalCurrentAssetActivity.class);
                intent.putExtra("transaction_type", 27);
                startActivity(intent);
                break;
            case 28:
                intent = new Intent(this, CapitalCurrentAssetActivity.class);
                intent.putExtra("transaction_type", 28);
                startActivity(intent);
                break;
            case 29:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 29);
                startActivity(intent);
                break;
            case 30:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 30);
                startActivity(intent);
                break;
            case 31:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 31);
                startActivity(intent);
                break;
            case 32:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 32);
                startActivity(intent);
                break;
            case 33:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 33);
                startActivity(intent);
                break;
            case 34:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 34);
                startActivity(intent);
                break;
            case 35:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 35);
                startActivity(intent);
                break;
            case 36:
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("transaction_type", 36);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
