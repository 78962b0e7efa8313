/*
 * Shows customer and supplier payments that can be linked, lets the user pick them row by row or
 * with a select-all box per group, and saves the picked ones. onCreateView binds the views and
 * creates the view model and a PaymentMappingHelper. Only when a device setting exists does it set
 * up both lists, start loading and observe the helper's two LiveData lists. Each arriving list
 * replaces customerItems or supplierItems, which the select-all, save and empty-state code all
 * read. Done saves through the view model, whose mapping summary value opens
 * MappingSummaryActivity.
 */
package com.cydanex.bookkeeping.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.MappingSummaryActivity;
import com.cydanex.bookkeeping.adapters.MappingPaymentListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.PaymentLinkingAvailableModel;
import com.cydanex.bookkeeping.utilities.Utils;

import helpers.PaymentMappingHelper;

import interfaces.ActionCallback;

import viewmodels.PaymentMappingViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentMappingFragment extends Fragment implements ActionCallback {

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.mappingPaymentClientRv)
    RecyclerView mappingPaymentClientRv;

    @BindView(R.id.noItemLL)
    LinearLayout noItemLL;

    @BindView(R.id.optionLayout)
    LinearLayout optionLayout;

    @BindView(R.id.mappingPaymentSupplierRv)
    RecyclerView mappingPaymentSupplierRv;

    @BindView(R.id.customerLayout)
    RelativeLayout customerLayout;

    @BindView(R.id.supplierLayout)
    RelativeLayout supplierLayout;

    @BindView(R.id.selectAllCustomerChk)
    CheckBox selectAllCustomerChk;

    @BindView(R.id.selectAllSupplierChk)
    CheckBox selectAllSupplierChk;

    @BindView(R.id.customerArrowBtn)
    ImageView customerArrowBtn;

    @BindView(R.id.supplierArrowBtn)
    ImageView supplierArrowBtn;

    @BindView(R.id.customerCountTv)
    TextView customerCountTv;

    @BindView(R.id.supplierCountTv)
    TextView supplierCountTv;

    PaymentMappingViewModel viewModel;

    DeviceSettingEntity deviceSetting;

    MappingPaymentListAdapter clientAdapter;

    MappingPaymentListAdapter supplierAdapter;

    /**
     * Both start empty so the selection checks work before any list arrives. Each is replaced, not
     * filled, by the matching LiveData value, and then holds the same list object that is passed
     * to its adapter.
     */
    List<PaymentLinkingAvailableModel> customerItems = new ArrayList();
    List<PaymentLinkingAvailableModel> supplierItems = new ArrayList();

    PaymentMappingHelper mappingManager;
    Handler handler;

    AccountingAppDatabase database;

    public PaymentMappingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_mapping, container,false);
        ButterKnife.bind(this, view);
        // A ViewModelProvider scoped to this fragment returns the same PaymentMappingViewModel
        // across configuration changes; setCallback hands it this fragment as its ActionCallback.
        viewModel = new ViewModelProvider(this).get(PaymentMappingViewModel.class);
        viewModel.setCallback(this);
        mappingManager = new PaymentMappingHelper(requireContext());
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(requireContext());
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        // Without a device setting nothing is loaded and both adapters stay null. The listeners
        // below are still attached, and the select-all handlers then skip their work because of
        // their adapter null check.
        if (Utils.isObjNotNull(deviceSetting)) {
            setupRecyclerViews();
            // Loading starts before the observers are added; a value set in between is still
            // delivered, because LiveData passes its latest value to an observer when it becomes
            // active.
            mappingManager.loadPayments();
            // getViewLifecycleOwner ties each observer to this view's lifetime, so updates stop
            // once the view is destroyed and are not doubled when a new view is created.
            mappingManager.getCustomerPayments().observe(getViewLifecycleOwner(), this::setCustomerList);
            mappingManager.getSupplierPayments().observe(getViewLifecycleOwner(), this::setSupplierList);
        }
        selectAllCustomerChk.setOnClickListener(this::onSelectAllCustomerClick);
        selectAllSupplierChk.setOnClickListener(this::onSelectAllSupplierClick);
        customerLayout.setOnClickListener(this::toggleCustomerList);
        supplierLayout.setOnClickListener(this::toggleSupplierList);
        viewModel.getMappingSummary().observe(getViewLifecycleOwner(), this::openMappingSummary);
        return view;
    }

    /**
     * Cancel closes the host activity without saving. Done gathers every selected item, customers
     * first and then suppliers, and passes them to saveMapping; with nothing selected it only
     * shows a toast. For example, customers [A selected, B not] and suppliers [C selected] give
     * [A, C].
     */
    @OnClick({R.id.doneBtn, R.id.cancelBtn})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cancelBtn:
                getActivity().finish();
                break;
            case R.id.doneBtn:
                Utils.shouldClickButton(view);
                if (hasAnySelected()) {
                    List<PaymentLinkingAvailableModel> selectedItems = new ArrayList();
                    for (int i = 0; i < customerItems.size(); i++) {
                        if (customerItems.get(i).isSelected()) {
                            selectedItems.add(customerItems.get(i));
                        }
                    }
                    for (int i = 0; i < supplierItems.size(); i++) {
                        if (supplierItems.get(i).isSelected()) {
                            selectedItems.add(supplierItems.get(i));
                        }
                    }
                    viewModel.saveMapping(selectedItems);
                } else {
                    Utils.showToastMsg(requireContext(), getString(R.string.payment_mapping_alert));
                }
                break;
        }
    }

    /**
     * Stops at the first selected item; two empty lists give false, so done shows the alert
     * instead of saving.
     */
    private boolean hasAnySelected() {
        for (int i = 0; i < customerItems.size(); i++) {
            if (customerItems.get(i).isSelected()) {
                return true;
            }
        }
        for (int i = 0; i < supplierItems.size(); i++) {
            if (supplierItems.get(i).isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the box only when every customer item is selected; an empty list leaves allSelected
     * true, so the box shows checked. setChecked does not fire the box's click listener, so this
     * never re-runs onSelectAllCustomerClick.
     */
    private void updateCustomerSelectAll() {
        boolean allSelected = true;
        for (int i = 0; i < customerItems.size(); i++) {
            if (!customerItems.get(i).isSelected()) {
                allSelected = false;
                break;
            }
        }
        selectAllCustomerChk.setChecked(allSelected);
    }

    /**
     * Same rule for suppliers: three items with one unselected give an unchecked box.
     */
    private void updateSupplierSelectAll() {
        boolean allSelected = true;
        for (int i = 0; i < supplierItems.size(); i++) {
            if (!supplierItems.get(i).isSelected()) {
                allSelected = false;
                break;
            }
        }
        selectAllSupplierChk.setChecked(allSelected);
    }

    /**
     * The placeholder is shown, and the options and scroll area hidden, only when both lists are
     * empty; one non-empty list is enough to show them.
     */
    private void updateEmptyState() {
        if (customerItems.isEmpty() && supplierItems.isEmpty()) {
            noItemLL.setVisibility(View.VISIBLE);
            optionLayout.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.GONE);
        } else {
            noItemLL.setVisibility(View.GONE);
            optionLayout.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager, because one layout manager can be
     * attached to only one RecyclerView at a time. Both adapters take the device setting, and this
     * method runs only after the null check in onCreateView.
     */
    private void setupRecyclerViews() {
        // Setup Client RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        mappingPaymentClientRv.setLayoutManager(layoutManager);
        
        // Setup Supplier RecyclerView
        LinearLayoutManager supplierLayoutManager = new LinearLayoutManager(requireContext());
        mappingPaymentSupplierRv.setLayoutManager(supplierLayoutManager);

        clientAdapter = new MappingPaymentListAdapter(requireContext(), deviceSetting);
        // A row toggle in either list re-syncs only that list's select-all box.
        clientAdapter.setLinkListener(new MappingPaymentListAdapter.OnLinkToggleListener() {
            @Override
            public void onLinkToggled() {
                updateCustomerSelectAll();
            }
        });
        mappingPaymentClientRv.setAdapter(clientAdapter);

        supplierAdapter = new MappingPaymentListAdapter(requireContext(), deviceSetting);
        supplierAdapter.setLinkListener(new MappingPaymentListAdapter.OnLinkToggleListener() {
            @Override
            public void onLinkToggled() {
                updateSupplierSelectAll();
            }
        });
        mappingPaymentSupplierRv.setAdapter(supplierAdapter);
    }

    /**
     * The CheckBox has already flipped its state when its click listener runs, so isChecked gives
     * the new value, which is copied to every customer item.
     */
    private void onSelectAllCustomerClick(View view) {
        // If list is available, apply the selectAllCustomerChk state to every item
        if (Utils.isObjNotNull(customerItems) && Utils.isObjNotNull(clientAdapter)) {
            for (int i = 0; i < customerItems.size(); i++) {
                customerItems.get(i).setSelected(selectAllCustomerChk.isChecked());
            }
            clientAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The supplier models are edited in place, so notifyDataSetChanged is needed to rebind the
     * rows; without it, visible rows keep showing their old checkbox state.
     */
    private void onSelectAllSupplierClick(View view) {
        // If list is available, apply the selectAllSupplierChk state to every item
        if (Utils.isObjNotNull(supplierItems) && Utils.isObjNotNull(supplierAdapter)) {
            for (int i = 0; i < supplierItems.size(); i++) {
                supplierItems.get(i).setSelected(selectAllSupplierChk.isChecked());
            }
            supplierAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only VISIBLE counts as expanded; a list in any other state is made visible. The arrow points
     * down when the list is collapsed and up when it is expanded.
     */
    private void toggleCustomerList(View view) {
        if (mappingPaymentClientRv.getVisibility() == View.VISIBLE) {
            // Collapse
            mappingPaymentClientRv.setVisibility(View.GONE);
            customerArrowBtn.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_down_arrow));
        } else {
            // Expand
            mappingPaymentClientRv.setVisibility(View.VISIBLE);
            customerArrowBtn.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_up_arrow));
        }
    }

    private void toggleSupplierList(View view) {
        if (mappingPaymentSupplierRv.getVisibility() == View.VISIBLE) {
            // Collapse
            mappingPaymentSupplierRv.setVisibility(View.GONE);
            supplierArrowBtn.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_down_arrow));
        } else {
            // Expand
            mappingPaymentSupplierRv.setVisibility(View.VISIBLE);
            supplierArrowBtn.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_up_arrow));
        }
    }

    /**
     * Required by ActionCallback; count updates are ignored on this screen.
     */
    @Override
    public void onCountChanged(int count) {
    }

    /**
     * msgId is a string resource ID, resolved with getString before the toast is shown.
     */
    @Override
    public void showMessage(int msgId) {
        Utils.showToastMsg(requireContext(), getString(msgId));
    }

    /**
     * Closes the host activity, which ends this screen.
     */
    @Override
    public void onComplete() {
        getActivity().finish();
    }

    /**
     * A null list still replaces customerItems but changes no view. Otherwise the header row is
     * hidden for an empty list, the count shows the list size, and the select-all box and empty
     * state are recomputed. For example, an empty customer list with two supplier items hides the
     * customer header, shows 0, checks the box and keeps the options visible.
     */
    private void setCustomerList(List<PaymentLinkingAvailableModel> list) {
        customerItems = list;
        if (Utils.isObjNotNull(customerItems)) {
            clientAdapter.setPaymentModels(customerItems);
            if (customerItems.isEmpty()) {
                customerLayout.setVisibility(View.GONE);
            } else {
                customerLayout.setVisibility(View.VISIBLE);
            }
            customerCountTv.setText(String.valueOf(customerItems.size()));
            updateCustomerSelectAll();
            updateEmptyState();
        }
    }

    /**
     * The empty state is recomputed here and when a customer list arrives. It uses whichever customer list is current when the
     * supplier list arrives.
     */
    private void setSupplierList(List<PaymentLinkingAvailableModel> list) {
        supplierItems = list;
        if (Utils.isObjNotNull(supplierItems)) {
            supplierAdapter.setPaymentModels(supplierItems);
            if (supplierItems.isEmpty()) {
                supplierLayout.setVisibility(View.GONE);
            } else {
                supplierLayout.setVisibility(View.VISIBLE);
            }
            supplierCountTv.setText(String.valueOf(supplierItems.size()));
        }
        updateEmptyState();
        updateSupplierSelectAll();
    }

    /**
     * A null value is ignored. The list goes into the intent as a Serializable extra under
     * "mapping_summary", so the cast throws ClassCastException if its implementation is not
     * serializable. This activity is then finished, so back does not return to it.
     */
    private void openMappingSummary(List dtoList) {
        if (dtoList != null) {
            Intent intent = new Intent(requireContext(), MappingSummaryActivity.class);
            intent.putExtra("mapping_summary", (Serializable) dtoList);
            startActivity(intent);
            getActivity().finish();
        }
    }
}
