/*
 * Shows two selectable lists of payments available for linking, one from getInvoicePaymentLinks
 * and one from getAdvancePaymentLinks, and sends the chosen ones off to be linked. onCreateView
 * binds the views and shows a loading dialog. When a device setting exists, it also builds both
 * adapters, queues a check and observes both LiveData sources. Each arrival replaces its list,
 * updates that section's header, count and select-all box, and switches between the empty view and
 * the content. Proceed merges the selected items from both lists and passes them to the view
 * model, whose linked-payments result opens the summary screen and finishes the host activity.
 */
package app.invoice2;

import app.dialogs.MessageDialog;

import app.viewmodel.PaymentLinkViewModel2;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.MappingSummaryActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.PaymentLinkingAvailableModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.adapters.PaymentLinkingAdapter;
import app.listeners.LifecycleListener;
import app.notifications.NotificationChecker;

public class PaymentLinkingFragment extends Fragment implements LifecycleListener, View.OnClickListener
{
    NotificationChecker repository;
    Handler handler;
    /**
     * Both lists start empty rather than null, so updateEmptyState, hasSelectedItems and the
     * select-all loops can run before any data arrives; each observer callback later replaces the
     * whole list.
     */
    List<PaymentLinkingAvailableModel> primaryItems = new ArrayList<>();
    List<PaymentLinkingAvailableModel> secondaryItems = new ArrayList<>();
    PaymentLinkViewModel2 viewModel;
    PaymentLinkingAdapter primaryAdapter, secondaryAdapter;
    AccountingAppDatabase database;
    DeviceSettingEntity deviceSetting;
    MessageDialog progressDialog;
    RecyclerView primaryRecycler, secondaryRecycler;
    LinearLayout emptyView, contentView;
    CheckBox primarySelectAll, secondarySelectAll;
    RelativeLayout primaryHeader, secondaryHeader;
    ImageView primaryArrow, secondaryArrow;
    TextView primaryCount, secondaryCount;
    NestedScrollView scrollView;

    private void setClickListeners(View view)
    {
        view.findViewById(R.id.btn_proceed).setOnClickListener(this);
        view.findViewById(R.id.ivBack).setOnClickListener(this);
    }

    private void bindViews(View view) {
        primaryRecycler = view.findViewById(R.id.primaryRecycler1);
        emptyView = view.findViewById(R.id.emptyView);
        secondaryRecycler = view.findViewById(R.id.primaryRecycler2);
        primaryHeader = view.findViewById(R.id.headerLayout1);
        primarySelectAll = view.findViewById(R.id.cbSelectAllReceived);
        primaryArrow = view.findViewById(R.id.ivArrow1);
        secondaryHeader = view.findViewById(R.id.headerLayout2);
        secondarySelectAll = view.findViewById(R.id.cbSelectAllSent);
        secondaryArrow = view.findViewById(R.id.ivArrow2);
        primaryCount = view.findViewById(R.id.tvCount1);
        secondaryCount = view.findViewById(R.id.tvCount2);
        contentView = view.findViewById(R.id.contentLayout);
        scrollView = view.findViewById(R.id.nestedScrollView);
    }

    /**
     * Header visibility, count text, select-all state and the empty-state refresh all happen only
     * when the response is non-null. An empty list hides the header, so no zero-count section is
     * shown.
     */
    private void onPrimaryItemsLoaded(List response) {
        primaryItems = response;
        if (Utils.isListNotNull(primaryItems)) {
            primaryAdapter.setItems(primaryItems);

            if (primaryItems.isEmpty()) {
                primaryHeader.setVisibility(View.GONE);
            } else {
                primaryHeader.setVisibility(View.VISIBLE);
            }

            primaryCount.setText(String.valueOf(primaryItems.size()));
            // For example, a response of 4 items with all selected sets the count to "4" and
            // checks the select-all box; one unselected item leaves it unchecked.
            updatePrimarySelectAll();
            updateEmptyState();
        }
    }

    /**
     * Both load callbacks refresh the empty state, and through it hide the loading dialog, so
     * the dialog stays up until either list arrives.
     */
    private void onSecondaryItemsLoaded(List response) {
        secondaryItems = response;
        if (Utils.isListNotNull(secondaryItems)) {
            secondaryAdapter.setItems(secondaryItems);

            if (secondaryItems.isEmpty()) {
                secondaryHeader.setVisibility(View.GONE);
            } else {
                secondaryHeader.setVisibility(View.VISIBLE);
            }

            secondaryCount.setText(String.valueOf(secondaryItems.size()));
        }

        updateEmptyState();
        updateSecondarySelectAll();
    }

    /**
     * The flag stays true for an empty list because the loop never runs. For example, with 3 items
     * where the second is unselected, the loop breaks at i = 1 and the box is unchecked. It is
     * also called from the adapter's selection listener, so row taps keep the box in step.
     */
    private void updatePrimarySelectAll() {
        boolean allSelected = true;
        for (int i = 0; i < primaryItems.size(); i++) {
            if (!primaryItems.get(i).isSelected()) {
                allSelected = false;
                break;
            }
        }
        primarySelectAll.setChecked(allSelected);
    }

    private void updateSecondarySelectAll() {
        boolean allSelected = true;
        for (int i = 0; i < secondaryItems.size(); i++) {
            if (!secondaryItems.get(i).isSelected()) {
                allSelected = false;
                break;
            }
        }
        secondarySelectAll.setChecked(allSelected);
    }

    /**
     * The content shows as soon as either list has items and the empty view only when both are
     * empty. Every call also dismisses the loading dialog, whichever list triggered it.
     */
    private void updateEmptyState() {
        if (primaryItems.isEmpty() && secondaryItems.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        }

        hideProgress();
    }

    /**
     * By the time this click listener runs, the checkbox has already flipped, so every item takes
     * the box's new state. notifyDataSetChanged then redraws every row to match.
     */
    private void togglePrimarySelection(View view) {
        if (Utils.isListNotNull(primaryItems)) {
            for (int i = 0; i < primaryItems.size(); i++) {
                primaryItems.get(i).setSelected(primarySelectAll.isChecked());
            }
            primaryAdapter.notifyDataSetChanged();
        }
    }

    private void toggleSecondarySelection(View view) {
        if (Utils.isListNotNull(secondaryItems)) {
            for (int i = 0; i < secondaryItems.size(); i++) {
                secondaryItems.get(i).setSelected(secondarySelectAll.isChecked());
            }
            secondaryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tapping the header collapses or expands the list. arrow_down marks a collapsed list and
     * icon_expand_less an expanded one.
     */
    private void togglePrimaryList(View view) {
        if (primaryRecycler.getVisibility() == View.VISIBLE) {
            primaryRecycler.setVisibility(View.GONE);
            primaryArrow.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.arrow_down));
        } else {
            primaryRecycler.setVisibility(View.VISIBLE);
            primaryArrow.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_expand_less));
        }
    }

    private void toggleSecondaryList(View view) {
        if (secondaryRecycler.getVisibility() == View.VISIBLE) {
            secondaryRecycler.setVisibility(View.GONE);
            secondaryArrow.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.arrow_down));
        } else {
            secondaryRecycler.setVisibility(View.VISIBLE);
            secondaryArrow.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_expand_less));
        }
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be attached
     * to only one RecyclerView at a time. Both adapters receive deviceSetting, so this runs only
     * after that field is set.
     */
    private void setupRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        primaryRecycler.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(requireContext());
        secondaryRecycler.setLayoutManager(layoutManager2);

        primaryAdapter = new PaymentLinkingAdapter(requireContext(), deviceSetting);
        primaryAdapter.setListener(new PaymentLinkingAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                updatePrimarySelectAll();
            }
        });
        primaryRecycler.setAdapter(primaryAdapter);

        secondaryAdapter = new PaymentLinkingAdapter(requireContext(), deviceSetting);
        secondaryAdapter.setListener(new PaymentLinkingAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                updateSecondarySelectAll();
            }
        });
        secondaryRecycler.setAdapter(secondaryAdapter);
    }

    /**
     * Returns on the first selected item found, checking the primary list before the secondary
     * one; it returns false only when nothing in either list is selected.
     */
    private boolean hasSelectedItems() {
        for (int i = 0; i < primaryItems.size(); i++) {
            if (primaryItems.get(i).isSelected()) {
                return true;
            }
        }
        for (int i = 0; i < secondaryItems.size(); i++) {
            if (secondaryItems.get(i).isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null result is ignored. The list is passed under the "mapping_summary" extra, so the cast
     * needs the concrete list to be Serializable. Finishing the host activity afterwards removes
     * this screen from the back stack.
     */
    private void openMappingSummary(List response) {
        if (response != null) {
            Intent intent = new Intent(requireContext(), MappingSummaryActivity.class);
            intent.putExtra("mapping_summary", (Serializable) response);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * The dialog is added as a tagged fragment through a fresh transaction. Each call creates a
     * new instance and overwrites the field, so hideProgress can only dismiss the latest one.
     * Being cancelable lets the user dismiss it.
     */
    public void showProgress(String message) {
        progressDialog = new MessageDialog();
        progressDialog.setCancelable(true);
        progressDialog.setMessage(message);

        FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
        ft.add(progressDialog, "ProgressDialogFragment");
        ft.commit();
    }

    /**
     * It dismisses only a dialog that is currently added. dismissAllowingStateLoss avoids the
     * exception a normal dismiss would throw after the activity's state has been saved.
     */
    public void hideProgress() {
        if (Utils.isObjNotNull(progressDialog) && progressDialog.isAdded())
            progressDialog.dismissAllowingStateLoss();
    }

    @Override
    public void onSelect(int pos) {
        Utils.showToastMsg(requireContext(), getString(pos));
    }

    @Override
    public void onRemove(int pos) {}

    @Override
    public void onReset() {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_linking_container_fragment, container, false);
        bindViews(view);
        setClickListeners(view);

        progressDialog = new MessageDialog();
        // The dialog is shown before any data source is created, so it covers the whole load. It
        // is dismissed only through updateEmptyState, which the list callbacks call.
        showProgress(getString(R.string.loading_linkable_payments));

        viewModel = new ViewModelProvider(this).get(PaymentLinkViewModel2.class);
        viewModel.setListener(this);
        repository = new NotificationChecker(requireContext());
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(requireContext());
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        // Without a device setting, no adapters or observers are created. Nothing then calls
        // updateEmptyState, so the dialog stays until the user cancels it.
        if (Utils.isObjNotNull(deviceSetting)) {
            setupRecyclerViews();

            // The check is queued before the two sources are observed. Each observer is bound to
            // the view's lifecycle, so it stops delivering when the view is destroyed.
            repository.queuePaymentAdvanceCheck();

            repository.getInvoicePaymentLinks().observe(getViewLifecycleOwner(), this::onPrimaryItemsLoaded);
            repository.getAdvancePaymentLinks().observe(getViewLifecycleOwner(), this::onSecondaryItemsLoaded);
        }

        primarySelectAll.setOnClickListener(this::togglePrimarySelection);
        secondarySelectAll.setOnClickListener(this::toggleSecondarySelection);
        primaryHeader.setOnClickListener(this::togglePrimaryList);
        secondaryHeader.setOnClickListener(this::toggleSecondaryList);

        // The linked-payments result arrives only after startLinking is called from the proceed
        // button. Its value goes straight to openMappingSummary.
        viewModel.getLinkedPayments().observe(getViewLifecycleOwner(), this::openMappingSummary);

        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_proceed) {
            Utils.shouldClickButton(v);
            if (hasSelectedItems()) {
                // Selected primary items come first, then selected secondary items, each in list
                // order; this combined list is what startLinking receives.
                List<PaymentLinkingAvailableModel> selectedItems = new ArrayList<>();
                for (int i = 0; i < primaryItems.size(); i++) {
                    if (primaryItems.get(i).isSelected()) {
                        selectedItems.add(primaryItems.get(i));
                    }
                }
                for (int i = 0; i < secondaryItems.size(); i++) {
                    if (secondaryItems.get(i).isSelected()) {
                        selectedItems.add(secondaryItems.get(i));
                    }
                }
                viewModel.startLinking(selectedItems);
            } else {
                // With nothing selected in either list, no request is made and only a message is
                // shown.
                Utils.showToastMsg(requireContext(), getString(R.string.must_not_be_empty));
            }
        } else if (id == R.id.ivBack) {
            // The back icon finishes the host activity instead of popping this fragment.
            getActivity().finish();
        }
    }
}
