/*
 * Lets the user pick a saved name or type a new one for a charge or tax account, and hands it to
 * AddAccountViewModel to save. onCreate wires the views, toolbar and adapter, then configures the
 * activity-scoped view model with the account type from the launching intent. It observes the view
 * model's live list of names before asking it to load them. A tapped entry or the typed text goes
 * through the same two calls, setAccountName then saveAccount. onReset arrives through the
 * listener registered with the view model; it returns RESULT_OK to the caller and closes.
 */
package com.cydanex.bookkeeping.activities;

import app.viewmodel.AddAccountViewModel;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StringListAdapter;
import app.listeners.LifecycleListener;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OtherChargeActivity extends EdgeToEdgeActivity implements
        StringListAdapter.StringClickListener, LifecycleListener, View.OnClickListener {

    private static final String logTag = OtherChargeActivity.class.getSimpleName();

    private DeviceSettingEntity deviceSetting;
    /**
     * Starts empty and is replaced as a whole by each non-null list the view model publishes; the
     * adapter is handed this same list.
     */
    private List<String> names = new ArrayList<>();
    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView summaryText, emptyHintText, headerText;
    EditText inputField;
    StringListAdapter adapter;
    AddAccountViewModel viewModel;
    /**
     * Read from the "fromAccountType" extra; 111 selects the other-charge header and any other
     * value selects the other-tax header.
     */
    int accountType;
    TextView saveBtn;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        inputField = findViewById(R.id.input_field);
        emptyHintText = findViewById(R.id.empty_hint_text);
        summaryText = findViewById(R.id.summary_text);
        headerText = findViewById(R.id.header_text);
    }

    private void setClickListeners() {
        findViewById(R.id.add_btn).setOnClickListener(this);
    }

    private void setUpAdapter() {
        // The activity is passed twice: as the context and as the StringClickListener that
        // receives onItemClick.
        adapter = new StringListAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if setSupportActionBar installed no action bar, rather
        // than failing later on a null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon())
                .setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }


    @Override
    public void onRemove(int position) {

    }


    @Override
    public void onSelect(int position) {
        Utils.showToastMsg(this, getString(position));
    }

    @Override
    public void onReset() {
        // The result carries an empty Intent, so the caller receives only the RESULT_OK code.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onItemClick(String item, int position) {
        // A tapped saved name is reused exactly as listed; unlike the add button, no trimming is
        // applied.
        viewModel.setAccountName(item);
        viewModel.saveAccount();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.add_btn:
                // Surrounding whitespace is trimmed, so "  Freight " is saved as "Freight"; an
                // empty field is passed on as "" with no check here.
                viewModel.setAccountName(inputField.getText().toString().trim());
                viewModel.saveAccount();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_charge);
        generateIds();
        setClickListeners();
        Utils.logInCrashlatics(logTag);
        setUpToolbar();

        // When the extra is missing the default 111 is used, so the screen behaves as the
        // other-charge variant.
        accountType = getIntent().getIntExtra("fromAccountType", 111);
        // ViewModelProvider(this) scopes the view model to this activity, so it and its loaded
        // names survive configuration changes.
        viewModel = new ViewModelProvider(this).get(AddAccountViewModel.class);
        // Registers this activity as the view model's LifecycleListener, the channel through which
        // onReset is delivered.
        viewModel.setListener(this);
        viewModel.setAccountType(accountType);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        setUpAdapter();
        if (accountType == 111) {
            headerText.setText(getString(R.string.other_charge));
        } else {
            headerText.setText(getString(R.string.other_tax));
        }

        viewModel.getAccountNamesLive()
                .observe(this, new Observer<List<String>>() {
                    @Override
                    public void onChanged(List<String> strings) {
                        // A null emission is ignored, leaving the previous list and views as they
                        // were.
                        if (Utils.isObjNotNull(strings)) {
                            names = strings;
                            if (names.size() > 0) {
                                emptyHintText.setVisibility(View.VISIBLE);
                                summaryText.setText(getResources().getString(R.string.saved) + " " + getResources().getString(R.string._0_entries_found));
                            } else {
                                emptyHintText.setVisibility(View.GONE);
                                summaryText.setText(getResources().getString(R.string._0_entries_found));
                            }
                            adapter.setItems(names);
                        }
                    }
                });

        // Loading starts last, once the observer and the adapter are in place to receive the
        // result.
        viewModel.loadAvailableNames();
    }
}
