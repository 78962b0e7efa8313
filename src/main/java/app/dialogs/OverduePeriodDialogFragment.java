/*
 * Lets the user pick one overdue period from a radio list, passes the chosen label string to a
 * PeriodSelectListener, and dismisses. setDefaultPeriod stores the preselected label in the
 * arguments so it survives recreation, and onCreateDialog reads it back before building the
 * window. initRecyclerView must run before setupAdapter, because the adapter is attached to the
 * RecyclerView it finds. The list comes from the overdue_periods array with an "all" entry in
 * front. The listener comes from setListener, or else from the parent fragment or the activity in
 * onAttach.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RadioListAdapter;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;

public class OverduePeriodDialogFragment extends DialogFragment {

    public interface PeriodSelectListener {
        void onPeriodSelected(String days);
    }

    private PeriodSelectListener listener;
    private Dialog dialog;

    private RecyclerView periodList;
    /**
     * Label handed to RadioListAdapter as the preselected row; it comes from setDefaultPeriod or
     * from the arguments.
     */
    private String selectedPeriod;
    private RadioListAdapter periodAdapter;
    private ArrayList<String> periods;

    private void initRecyclerView() {
        periodList = dialog.findViewById(R.id.rv_list);
        periodList.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    private void setupAdapter() {
        periods = new ArrayList<>();
        periods.addAll(Arrays.asList(getResources().getStringArray(R.array.overdue_periods)));
        // Drop the first three entries of the array and put "all" on top
        periods.remove(getResources().getStringArray(R.array.overdue_periods)[0]);
        // Removal is by value, each call dropping the first equal element: with distinct entries
        // [a, b, c, d, e], the list ends as [all, d, e].
        periods.remove(getResources().getStringArray(R.array.overdue_periods)[1]);
        periods.remove(getResources().getStringArray(R.array.overdue_periods)[2]);
        periods.add(0, getResources().getString(R.string.all));
        periodAdapter = new RadioListAdapter(getContext(), periods, selectedPeriod);
        periodAdapter.setSelectionListener(new RadioListAdapter.SelectionListener() {
            @Override
            public void onItemSelected(int index) {
                // index is the row in periods, so row 0 reports the "all" label itself.
                if (Utils.isObjNotNull(listener)) listener.onPeriodSelected(periods.get(index));
                dialog.dismiss();
            }
        });
        periodList.setAdapter(periodAdapter);
    }

    private void placeholder() {

    }


    public void setListener(PeriodSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Merges into any existing arguments; call before the dialog is shown.
     */
    public void setDefaultPeriod(String defaultPeriod) {
        this.selectedPeriod = defaultPeriod;
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        bundle.putString("arg_default_overdue_period", defaultPeriod);
        setArguments(bundle);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (listener == null) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof PeriodSelectListener){
                listener = (PeriodSelectListener) parentFragment;
            } else if (context instanceof PeriodSelectListener) {
                listener = (PeriodSelectListener) context;
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        dialog = new Dialog(requireContext());

        try {

            Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
            // Falls back to the field, so a value set directly stays when the key is absent.
            selectedPeriod = bundle.getString("arg_default_overdue_period", selectedPeriod);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.dialog_generic_single_select_list);

            initRecyclerView();
            setupAdapter();
            placeholder();

        } catch (Exception e) {
            // Any failure, including a null window, is logged and sent to Crashlytics, and the
            // dialog is still returned.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return dialog;
    }
}
