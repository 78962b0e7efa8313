/*
 * Counts the ledger, sales and purchase keys that are not yet synced and, when any exist, lets the
 * user submit them for server validation before switching organisation. onCreate reads the stored
 * organisation id, shows a progress dialog and asks OrgSwitchViewModel to load the keys. Observers
 * copy each list into a field and update its count label. Submit sends the three lists as JSON,
 * and a successful validation result triggers switchOrganisation for the same organisation id.
 */
package com.cydanex.bookkeeping.activities;

import app.viewmodel.OrgSwitchViewModel;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.DataValidationRequest;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class DataValidationActivity extends EdgeToEdgeActivity {

    /**
     * Read once from preferences in onCreate with a default of 0, and reused for both validation
     * and the switch.
     */
    long organisationId;
    /**
     * One dialog is shown both while keys load and while validation runs; the purchase-keys and
     * validated observers dismiss it.
     */
    private ProgressDialog progressDialog;
    Toolbar toolbar;
    TextView totalCountView, ledgerCountView, salesCountView, purchaseCountView;
    Button submitButton;
    private OrgSwitchViewModel viewModel;
    /**
     * These start empty so the submit decision and the request still work before every list has
     * arrived; each observer replaces its list with the one delivered.
     */
    private List<String> ledgerKeys = new ArrayList<>();
    private List<String> salesKeys = new ArrayList<>();
    private List<String> purchaseKeys = new ArrayList<>();

    private void generateIds() {
        totalCountView = findViewById(R.id.totalCountView);
        salesCountView = findViewById(R.id.salesCountView);
        ledgerCountView = findViewById(R.id.ledgerCountView);
        purchaseCountView = findViewById(R.id.purchaseCountView);
        submitButton = findViewById(R.id.submitButton);
        toolbar = findViewById(R.id.toolbar);
    }

    private void init() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.msg_please_wait));
        progressDialog.show();
        // The dialog shown here is dismissed by the purchase-keys observer, not when ledger or
        // sales keys arrive.
        viewModel.loadUnsyncedKeys();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon())
                .setColorFilter(getResources().getColor(R.color.title_bg_brown), PorterDuff.Mode.SRC_ATOP);


    }

    private void observeViewModel() {
        viewModel.getUnsyncedKeys().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> keys) {
                // The unsynced-keys stream fills the ledger list and its count label.
                ledgerKeys = keys;
                ledgerCountView.setText(getResources().getString(R.string.md002_label) + "-: " + ledgerKeys.size());
            }
        });
        viewModel.getSalesKeys().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> keys) {
                salesKeys = keys;
                salesCountView.setText(getResources().getString(R.string.md003_label) + "-: " + salesKeys.size());
            }
        });
        viewModel.getPurchaseKeys().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> keys) {
                progressDialog.dismiss();
                purchaseKeys = keys;
                purchaseCountView.setText(getResources().getString(R.string.md001_label) + "-: " + purchaseKeys.size());
                // Uses the ledger and sales lists as last delivered, which are still the empty
                // starting lists if those have not arrived yet. INVISIBLE rather than GONE keeps
                // the button's space in the layout.
                if (ledgerKeys.size() > 0 || salesKeys.size() > 0 || purchaseKeys.size() > 0) {
                    submitButton.setVisibility(View.VISIBLE);
                } else {
                    submitButton.setVisibility(View.INVISIBLE);
                }

            }
        });
        viewModel.getTotalCount().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long totalCount) {
                totalCountView.setText(getResources().getString(R.string.md004_label) + "-: " + totalCount);
            }
        });
        viewModel.getOrgUpdated().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isUpdated) {
                // Once the organisation update reports true, the total shown is reset to 0; false
                // leaves it unchanged.
                if (isUpdated) {
                    totalCountView.setText(getResources().getString(R.string.md004_label) + "-: 0");
                }
            }
        });

        viewModel.getValidated().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                progressDialog.dismiss();
                // Failure only shows a toast. On success the organisation is switched.
                if (!b) {
                    Utils.showToastMsg(DataValidationActivity.this, getString(R.string.error_msg_data_validation_betone));
                } else {
                    // Switches the organisationId that was read in onCreate.
                    viewModel.switchOrganisation(organisationId);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_data_validation);
        // The view model must exist before init, which asks it to load keys, and before the
        // observers are attached.
        viewModel = new ViewModelProvider(this).get(OrgSwitchViewModel.class);
        this.organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
        generateIds();
        setUpToolbar();
        init();
        observeViewModel();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation needs the network. submitValidation shows the dialog, and the
                // switch for the same organisationId starts once validation succeeds.
                if (Utils.isNetworkAvailable(DataValidationActivity.this)) {
                    submitValidation();
                } else {
                    Utils.showToastMsg(DataValidationActivity.this, getString(R.string.error_network_required_for_validation));
                }
            }
        });
    }

    public void submitValidation() {
        progressDialog.show();
        // The user id defaults to 0 when none is stored.
        long userId = PreferenceUtils.readFromPreferences(this, "user_id", 0L);
        DataValidationRequest request = new DataValidationRequest();
        String deviceId = Utils.getAndroidId(this);
        // Sends the lists as last observed, and the timestamp is the current time converted by
        // DateUtil to a UTC long.
        long currentTime = DateUtil.convertDateToLongUTCDate(new Date());
        request.setLedgerUniqueKeyList(ledgerKeys);
        request.setSalesUniqueKeyList(salesKeys);
        request.setPurchaseUniqueKeyList(purchaseKeys);
        // The three key lists travel as one JSON string alongside the organisation, user, device
        // id and time.
        String data = new Gson().toJson(request);
        viewModel.validateData(organisationId, userId, deviceId, currentTime, data);
    }


    private static final String TAG = ReceiptListActivity.class.getSimpleName();

}
