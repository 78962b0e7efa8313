/*
 * Shows two collapsible, checkable lists of payments that can be linked, one fed by invoice
 * payment links (the customer list) and one by advance payment links (the supplier list), and
 * sends the checked rows off for mapping. onCreate binds views, builds both adapters and observes
 * LiveData from NotificationChecker. Each update replaces the matching list field and refreshes
 * its adapter, row count, section visibility, select-all box and the shared empty state. The done
 * button gathers checked rows from both lists for the view model, whose summary LiveData opens
 * MappingSummaryActivity and closes this screen.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.NotificationChecker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.MappingPaymentListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.PaymentLinkingAvailableModel;
import com.cydanex.bookkeeping.utilities.Utils;

import com.cydanex.bookkeeping.dialog.CustomAlertDlgFrag;
import interfaces.PaymentMappingView;

import com.cydanex.bookkeeping.viewModels.PaymentMappingViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PaymentMappingActivity extends BaseActivity implements PaymentMappingView {

    public static final String TAG = "PaymentMappingActivity";
    AccountingAppDatabase database;
    DeviceSettingEntity deviceSetting;
    Handler handler;
    MappingPaymentListAdapter customerAdapter;
    MappingPaymentListAdapter supplierAdapter;
    PaymentMappingViewModel viewModel;
    NotificationChecker presenter;
    /**
     * Both lists start empty so the selection loops have something to walk before the first
     * LiveData update; the list handlers then replace them with whatever list each update
     * delivers.
     */
    List<PaymentLinkingAvailableModel> customerList = new ArrayList<>();
    List<PaymentLinkingAvailableModel> supplierList = new ArrayList<>();
    @BindView(R.id.mappingPaymentClientRv)
    RecyclerView mappingPaymentClientRv;
    @BindView(R.id.noItemLL)
    LinearLayout noItemLL;
    @BindView(R.id.mappingPaymentSupplierRv)
    RecyclerView mappingPaymentSupplierRv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.customerLayout)
    RelativeLayout customerLayout;
    @BindView(R.id.selectAllCustomerChk)
    CheckBox selectAllCustomerChk;
    @BindView(R.id.customerArrowBtn)
    ImageView customerArrowBtn;
    @BindView(R.id.supplierLayout)
    RelativeLayout supplierLayout;
    @BindView(R.id.selectAllSupplierChk)
    CheckBox selectAllSupplierChk;
    @BindView(R.id.supplierArrowBtn)
    ImageView supplierArrowBtn;
    @BindView(R.id.customerCountTv)
    TextView customerCountTv;
    @BindView(R.id.supplierCountTv)
    TextView supplierCountTv;
    @BindView(R.id.optionLayout)
    LinearLayout optionLayout;

    /**
     * Checks the customer select-all box only if every row is selected, stopping at the first
     * unselected row; an empty list leaves isAllSelected true, so the box ends up checked.
     * Example: rows [selected, unselected, selected] stop at index 1 and uncheck the box.
     */
    private void updateCustomerSelectAll() {
        boolean isAllSelected = true;
        for (int i = 0; i < customerList.size(); i++) {
            if (!customerList.get(i).isSelected()) {
                isAllSelected = false;
                break;
            }
        }
        selectAllCustomerChk.setChecked(isAllSelected);
    }

    /**
     * Supplier counterpart of updateCustomerSelectAll, with the same result for an empty list.
     */
    private void updateSupplierSelectAll() {
        boolean isAllSelected = true;
        for (int i = 0; i < supplierList.size(); i++) {
            if (!supplierList.get(i).isSelected()) {
                isAllSelected = false;
                break;
            }
        }
        selectAllSupplierChk.setChecked(isAllSelected);
    }

    /**
     * optionLayout is hidden only when both lists are null or empty; a single non-empty list is
     * enough to show it and hide the no-items view.
     */
    private void updateEmptyState() {
        if ((customerList == null || customerList.isEmpty())
                && (supplierList == null || supplierList.isEmpty())) {
            noItemLL.setVisibility(View.VISIBLE);
            optionLayout.setVisibility(View.GONE);
        } else {
            noItemLL.setVisibility(View.GONE);
            optionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true at the first selected row, checking customers before suppliers; the done button
     * uses this to choose between mapping and a warning toast.
     */
    private boolean hasSelectedItems() {
        for (int i = 0; i < customerList.size(); i++) {
            if (customerList.get(i).isSelected()) {
                return true;
            }
        }

        for (int i = 0; i < supplierList.size(); i++) {
            if (supplierList.get(i).isSelected()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Takes the raw List from LiveData and makes it the customer list. For a non-null list it
     * gives the rows to the adapter, hides the section when it has no rows, shows the count and
     * resyncs the select-all box; updateEmptyState runs even for null. Example: four rows, all
     * selected, show "4" and a checked box.
     */
    private void onCustomerListChanged(List customers) {
        this.customerList = customers;
        if (Utils.isObjNotNull(this.customerList)) {
            customerAdapter.setPaymentModels(customerList);
            if (customerList.isEmpty()) {
                customerLayout.setVisibility(View.GONE);
            } else {
                customerLayout.setVisibility(View.VISIBLE);
            }
            customerCountTv.setText(String.valueOf(customerList.size()));
            updateCustomerSelectAll();
        }
        updateEmptyState();
    }

    /**
     * Supplier counterpart of onCustomerListChanged, with the same null and empty handling.
     */
    private void onSupplierListChanged(List suppliers) {
        this.supplierList = suppliers;
        if (Utils.isObjNotNull(this.supplierList)) {
            supplierAdapter.setPaymentModels(supplierList);
            if (supplierList.isEmpty()) {
                supplierLayout.setVisibility(View.GONE);
            } else {
                supplierLayout.setVisibility(View.VISIBLE);
            }
            supplierCountTv.setText(String.valueOf(supplierList.size()));
            updateSupplierSelectAll();
        }
        // The empty state is refreshed on both customer and supplier updates; a null list counts
        // as empty.
        updateEmptyState();
    }

    /**
     * Copies the box's checked state onto every customer row, then redraws the whole list because
     * any row may have changed. A CheckBox toggles itself before its click listener runs, so
     * isChecked already gives the new state.
     */
    private void onSelectAllCustomerClick(View view) {
        if (Utils.isObjNotNull(customerList)) {
            for (int i = 0; i < customerList.size(); i++) {
                customerList.get(i).setSelected(selectAllCustomerChk.isChecked());
            }
            customerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Supplier counterpart of onSelectAllCustomerClick.
     */
    private void onSelectAllSupplierClick(View view) {
        if (Utils.isObjNotNull(supplierList)) {
            for (int i = 0; i < supplierList.size(); i++) {
                supplierList.get(i).setSelected(selectAllSupplierChk.isChecked());
            }
            supplierAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes the toolbar the action bar with an up arrow that calls onBackPressed, then tints that
     * arrow black. The icon is read after setDisplayHomeAsUpEnabled, which puts it in place;
     * requireNonNull throws if the action bar or icon is absent.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Collapses or expands the customer list according to its current visibility, showing a down
     * arrow when collapsed and an up arrow when expanded.
     */
    private void onCustomerLayoutClick(View view) {
        if (mappingPaymentClientRv.getVisibility() == View.VISIBLE) {
            mappingPaymentClientRv.setVisibility(View.GONE);
            customerArrowBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_down_arrow));
        } else {
            mappingPaymentClientRv.setVisibility(View.VISIBLE);
            customerArrowBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_up_arrow));
        }
    }

    /**
     * Supplier counterpart of onCustomerLayoutClick.
     */
    private void onSupplierLayoutClick(View view) {
        if (mappingPaymentSupplierRv.getVisibility() == View.VISIBLE) {
            mappingPaymentSupplierRv.setVisibility(View.GONE);
            supplierArrowBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_down_arrow));
        } else {
            mappingPaymentSupplierRv.setVisibility(View.VISIBLE);
            supplierArrowBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_up_arrow));
        }
    }


    /**
     * A null list is ignored. Otherwise the list goes into the intent under "mapping_summary", and
     * this screen finishes so that back does not return to it. The cast needs a Serializable
     * runtime list type.
     */
    private void openMappingSummary(List mappedIds) {
        if (mappedIds != null) {
            Intent intent = new Intent(this, MappingSummaryActivity.class);
            intent.putExtra("mapping_summary", (Serializable) mappedIds);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager because one layout manager can serve only
     * one RecyclerView. Both adapters take deviceSetting, so this must run after it is loaded. A
     * row toggle in an adapter re-evaluates only that section's select-all box.
     */
    private void setUpRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mappingPaymentClientRv.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManagerSupplier = new LinearLayoutManager(this);
        mappingPaymentSupplierRv.setLayoutManager(layoutManagerSupplier);

        customerAdapter = new MappingPaymentListAdapter(this, deviceSetting);
        customerAdapter.setLinkListener(new MappingPaymentListAdapter.OnLinkToggleListener() {
            @Override
            public void onLinkToggled() {
                updateCustomerSelectAll();
            }
        });
        mappingPaymentClientRv.setAdapter(customerAdapter);

        supplierAdapter = new MappingPaymentListAdapter(this, deviceSetting);
        supplierAdapter.setLinkListener(new MappingPaymentListAdapter.OnLinkToggleListener() {
            @Override
            public void onLinkToggled() {
                updateSupplierSelectAll();
            }
        });
        mappingPaymentSupplierRv.setAdapter(supplierAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_mapping);
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        viewModel = new ViewModelProvider(this).get(PaymentMappingViewModel.class);
        viewModel.setActivityCallBack(this);
        presenter = new NotificationChecker(this);
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(this);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (Utils.isObjNotNull(deviceSetting)) {
            // The adapters must exist before the list handlers run, since those call
            // setPaymentModels on them.
            setUpRecyclerViews();
            presenter.queuePaymentAdvanceCheck();
            presenter.getInvoicePaymentLinks().observe(this, customers -> onCustomerListChanged(customers));
            presenter.getAdvancePaymentLinks().observe(this, suppliers -> onSupplierListChanged(suppliers));
        }

        selectAllCustomerChk.setOnClickListener(view -> onSelectAllCustomerClick(view));

        selectAllSupplierChk.setOnClickListener(view -> onSelectAllSupplierClick(view));

        customerLayout.setOnClickListener(view -> onCustomerLayoutClick(view));

        supplierLayout.setOnClickListener(view -> onSupplierLayoutClick(view));

        // Opens the summary once the selected payments have been mapped
        viewModel.getMappingSummaryLiveData().observe(this, list -> openMappingSummary(list));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_manual_payment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.helpMenu) {
            // The help item opens a dialog with the payment-mapping help text and a change-setting
            // button; the string passed to show is the fragment's tag.
            CustomAlertDlgFrag confirmationDialogFragment = new CustomAlertDlgFrag();
            confirmationDialogFragment.initialization(this, getString(R.string.help),
                    getString(R.string.msg_payment_mapping_help), "",
                    getString(R.string.change_setting),
                    new CustomAlertDlgFrag.DialogActionCallBack() {
                        @Override
                        public void onDialogButtonClick(int dialogId) {
                            // The "change setting" button leads to the payment tracking settings
                            if (dialogId == R.id.dialogCancel) {
                                startActivity(new Intent(PaymentMappingActivity.this, SettingsPaymentTrackingActivity.class));
                                finish();
                            }
                        }
                    });
            confirmationDialogFragment.show(getSupportFragmentManager(), "AskUserToChangeSettings");
        }
        // Every item, help included, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.cancelBtn, R.id.doneBtn})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cancelBtn:
                onBackPressed();
                break;
            case R.id.doneBtn:
                Utils.shouldClickButton(view);
                // Collects the checked customer rows and then the checked supplier rows, each in
                // list order, into one list. Example: customers [a selected, b not] and suppliers
                // [c selected] give [a, c]. With nothing checked, only a toast appears.
                if (hasSelectedItems()) {
                    List<PaymentLinkingAvailableModel> selectedItems = new ArrayList<>();
                    for (int i = 0; i < customerList.size(); i++) {
                        if (customerList.get(i).isSelected()) {
                            selectedItems.add(customerList.get(i));
                        }
                    }
                    for (int i = 0; i < supplierList.size(); i++) {
                        if (supplierList.get(i).isSelected()) {
                            selectedItems.add(supplierList.get(i));
                        }
                    }
                    viewModel.doMappingMigration(selectedItems);
                } else {
                    Utils.showToastMsg(this, getString(R.string.payment_mapping_alert));
                }

                break;
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    @Override
    public void showToast(int resId) {
        Utils.showToastMsg(this, getString(resId));
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
