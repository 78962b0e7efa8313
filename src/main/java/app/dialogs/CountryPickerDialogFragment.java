/*
 * Shows a searchable country list from CountryCurrencyAdapter and reports the tapped row's item id
 * to a CountrySelectListener, then dismisses. onCreateDialog builds the dialog on the host
 * activity, finds the views, attaches the adapter and wires the item, cancel and search callbacks.
 * Search text is lowercased and trimmed before it reaches the adapter's filter. The listener is
 * set only through setListener and is not kept across recreation.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.adapters.CountryCurrencyAdapter;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class CountryPickerDialogFragment extends DialogFragment {

    public interface CountrySelectListener {
        void onCountrySelected(int position);
    }

    private Dialog dialog;
    private CountrySelectListener listener;

    TextView titleView;
    Button cancelButton;
    ListView countryList;
    SearchView searchView;

    private void findViews() {
        try {
            cancelButton = dialog.findViewById(R.id.btn_country_cancel);
            countryList = dialog.findViewById(R.id.lv_country);
            searchView = dialog.findViewById(R.id.sv_search);
            titleView = dialog.findViewById(R.id.tv_country_title);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Reports the adapter's item id narrowed to int, not the position, which only locates the row
     * within the current, possibly filtered, list; with no listener it only dismisses.
     */
    private void onItemClicked(AdapterView<?> parent, View view, int position, long code) {
        Utils.printLogVerbose("SelectCountryDialog", "Position = " + position);
        if (Utils.isObjNotNull(listener)) listener.onCountrySelected((int) code);
        dialog.dismiss();
    }

    private void onCancelClicked(View v) {
        dialog.dismiss();
    }

    private void bindListeners() {
        countryList.setOnItemClickListener((parent, view, position, code) ->
                onItemClicked(parent, view, position, code));
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    public void setListener(CountrySelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity no dialog is built, and the dialog field is returned as it stands.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {

            dialog = new Dialog(fragmentActivity);
            Objects.requireNonNull(dialog.getWindow())
                .setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_country_picker);
            findViews();
            titleView.setText(getString(R.string.country));
            // The adapter is final so the anonymous query listener below can use it for filtering.
            final CountryCurrencyAdapter adapter = new CountryCurrencyAdapter(fragmentActivity);
            countryList.setAdapter(adapter);
            bindListeners();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String text) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String text) {
                    // Filtering runs on every text change; returning false leaves SearchView's
                    // default handling in place.
                    adapter.getFilter().filter(text.toLowerCase().trim());
                    return false;
                }
            });
        }
        return dialog;
    }
}
