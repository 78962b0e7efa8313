/*
 * Edits a list of tax rates in a RecyclerView, where the user can add rows, remove rows, mark one
 * row as default and save. configure supplies the list, settings and listener and also stores a
 * copy of the list in the arguments; onCreateDialog takes the list from the arguments, so the
 * adapter and all later edits work on that copy. Saving removes duplicate tax values, sorts
 * ascending and removes zero rates before passing the list to TaxRateListener, while cancel only
 * dismisses. The adapter is built only when device settings are available, and its callbacks
 * change the same taxRates list that it displays.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TaxEditAdapter;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TaxRateDialog extends DialogFragment implements View.OnClickListener {

    private Dialog dialog;
    /**
     * Listener
     */
    private TaxRateListener listener;
    /**
     * Adapter
     */
    private TaxEditAdapter adapter;
    private DeviceSettingEntity settings;
    /**
     * Data
     */
    private List<TaxValueModel> taxRates = new ArrayList<>();
    /**
     * Orders rates by ascending tax value, for example 5, 12.5, 18.
     */
    private static Comparator<TaxValueModel> taxComparator = (model, model1)
            -> compareTaxValues(model, model1);
    /**
     * Views
     */
    RecyclerView recyclerView;
    /**
     * Recyclerview movements
     */
    private LinearLayoutManager layoutManager;

    /**
     * Bind click listeners
     */
    private void bindClickListeners() {
        dialog.findViewById(R.id.tvTaxCancel).setOnClickListener(this);
        dialog.findViewById(R.id.tvSave).setOnClickListener(this);
        dialog.findViewById(R.id.llAddNewTax).setOnClickListener(this);
    }

    /**
     * Bind views
     */
    private void bindViews() {
        recyclerView = dialog.findViewById(R.id.rvTaxEdit);
    }

    /**
     * Comparator for comparing tax rates
     */
    private static int compareTaxValues(TaxValueModel first, TaxValueModel second) {
        return Double.compare(first.getTaxValue(), second.getTaxValue());
    }

    /**
     * Remove duplicate rates if any. Only considering tax value
     */
    private List<TaxValueModel> removeDuplicateRates(List<TaxValueModel> taxRates) {
        // Keyed by tax value, so a later row with the same value replaces the stored model but
        // keeps the first occurrence's position; for example [5(a), 10, 5(b)] becomes [5(b), 10].
        Map<Double, TaxValueModel> tempTaxRates = new LinkedHashMap<>();
        for (int i = 0; i < taxRates.size(); i++) {
            tempTaxRates.put(taxRates.get(i).getTaxValue(), taxRates.get(i));
        }
        // Builds and returns a new list, so the caller must use the return value, as saveRates
        // does.
        taxRates = new ArrayList<>(tempTaxRates.values());
        return taxRates;
    }

    /**
     * Save rates
     */
    private void saveRates() {
        taxRates = removeDuplicateRates(taxRates);
        Collections.sort(taxRates, taxComparator);
        // Works in place on taxRates, which at this point is already the deduplicated, sorted
        // copy.
        removeZeroRates(taxRates);
        // Without a listener the rates are still processed but not reported.
        if (listener != null) {
            listener.onRatesSaved(taxRates);
        }
    }

    /**
     * Remove zero rates
     */
    private void removeZeroRates(List<TaxValueModel> taxRates) {
        // Stepping i back after a removal re-checks the element that shifted into index i; for
        // example [0, 0, 5] loses both zeros.
        for (int i = 0; i < taxRates.size(); i++) {
            if (taxRates.get(i).getTaxValue() == 0) {
                taxRates.remove(i);
                i--;
            }
        }
    }

    /**
     * Set default rate
     */
    private void setDefaultRate(int position) {
        // Only the row at the given position ends up as default; a position outside the list
        // clears the flag on every row.
        for (int i = 0; i < taxRates.size(); i++) {
            if (i == position) {
                taxRates.get(i).setDefault(true);
            } else {
                taxRates.get(i).setDefault(false);
            }
        }
        // Refreshes every row, since any row's default flag may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Configure dialog to set necessary data from outside of Activity
     */
    public void configure(List<TaxValueModel> taxRates, DeviceSettingEntity settings, TaxRateListener listener) {
        // The field holds the caller's list while the arguments hold a copy; onCreateDialog
        // replaces the field with that copy.
        this.taxRates = taxRates;
        this.listener = listener;
        this.settings = settings;
        // Reuses existing arguments so any other keys in them are kept.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        bundle.putSerializable("arg_tax_rate_list", new ArrayList<>(taxRates));
        setArguments(bundle);
    }

    /**
     * Attaching context
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Only fills in a missing listener, preferring a parent fragment over the context.
            if (listener == null) {
                Fragment fragment = getParentFragment();
                if (fragment instanceof TaxRateListener) {
                    listener = (TaxRateListener) fragment;
                } else if (context instanceof TaxRateListener) {
                    listener = (TaxRateListener) context;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle clicks
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTaxCancel:
                dialog.dismiss();
                break;
            case R.id.tvSave:
                Utils.hideKeyboard(getActivity());
                saveRates();
                dialog.dismiss();
                break;
            case R.id.llAddNewTax:
                // A new row is added only when the last row's value is above zero, so unfilled
                // rows cannot pile up at the end; an empty list always accepts a row.
                if (taxRates.size() > 0) {
                    if (taxRates.get(
                            taxRates.size() - 1
                    ).getTaxValue() > 0) {
                        taxRates.add(new TaxValueModel());
                        adapter.notifyItemInserted(taxRates.size() - 1);
                        // Both scroll calls target the newly added last row.
                        recyclerView.smoothScrollToPosition(taxRates.size() - 1);
                        layoutManager.scrollToPosition(taxRates.size() - 1);
                    } else {
                        Utils.showToastMsg(requireContext(), getString(R.string.please_fill_the_empty_field));
                    }
                } else {
                    taxRates.add(new TaxValueModel());
                    adapter.notifyItemInserted(taxRates.size() - 1);
                }
                break;
        }
    }

    /**
     * Create Dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        try {
            Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
            // The list from the arguments replaces the field, which also restores the rows after
            // recreation.
            if (bundle.containsKey("arg_tax_rate_list")) {
                List<TaxValueModel> list = (List<TaxValueModel>) bundle.getSerializable("arg_tax_rate_list");
                if (list != null) {
                    taxRates = list;
                }
            }
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.bottom_sheet_tax_edit);
            bindViews();
            bindClickListeners();
            layoutManager = new LinearLayoutManager(requireContext());
            recyclerView.setLayoutManager(layoutManager);
            // Settings passed to configure take precedence over the application's current ones.
            if (settings == null) {
                settings = AccountingApplication.getInstance().getDeviceSetting();
            }
            if (settings != null) {
                adapter = new TaxEditAdapter(requireContext(), taxRates, settings, new TaxEditAdapter.TaxEditListener() {
                    @Override
                    public void onRemove(int position) {
                        // Removes the row from the shared list the adapter displays, then notifies
                        // only that position.
                        taxRates.remove(position);
                        adapter.notifyItemRemoved(position);
                    }

                    @Override
                    public void onSelect(int position) {
                        setDefaultRate(position);
                    }

                });
                recyclerView.setAdapter(adapter);
                // An empty list gets one blank row, so there is always a row to edit.
                if (taxRates != null && taxRates.isEmpty()) {
                    taxRates.add(new TaxValueModel());
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Interface for communication between Activity and Dialog
     */
    public interface TaxRateListener {
        /**
         * Receives the list with duplicate values removed, sorted ascending and with zero rates
         * removed.
         */
        void onRatesSaved(List<TaxValueModel> taxRates);
    }
}
