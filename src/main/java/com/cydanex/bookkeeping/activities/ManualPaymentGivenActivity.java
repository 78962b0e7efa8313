/*
 * Runs the manual "payment given" screen, which shows a client-selection fragment and a
 * payment-form fragment one at a time in a single frame layout. An integer payment mode from the
 * launching intent decides which fragment appears first and what onBack does. onCreate passes the
 * mode and client to a ManualPaymentViewModel scoped to this activity, then waits for the
 * app-settings LiveData before it loads or builds the PaymentEntity and shows the first fragment.
 * The hosted screens report through the NavigationActions callbacks: onBack moves to the other
 * fragment or updates payment links, and onHome closes the screen. Mode numbers come from
 * ManualPaymentReceiveActivity, so both payment screens share one numbering.
 */
package com.cydanex.bookkeeping.activities;

import app.invoice2.ManualPaymentFragment;
import app.invoice2.ManualPaymentReceiveFragment;

import app.listeners.NavigationActions;

import app.viewmodel.ManualPaymentViewModel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;
import java.util.Objects;

/**
 * This class contains the code for both client selection fragment and form fragment
 */
public class ManualPaymentGivenActivity extends EdgeToEdgeActivity implements NavigationActions {

    private static final String TAG = ManualPaymentReceiveActivity.class.getSimpleName();

    Toolbar toolbar;
    /**
     * Obtained through ViewModelProvider with this activity as owner, so the same instance
     * survives configuration changes and holds the payment being edited.
     */
    private ManualPaymentViewModel viewModel;
    private DeviceSettingEntity deviceSettingEntity;
    private ClientEntity clientEntity;
    private PaymentEntity paymentEntity;
    /**
     * One of the MODE_* values (11 to 16) from ManualPaymentReceiveActivity, or MODE_NEW_RECEIPT
     * (11) when the intent has no payment_mode extra.
     */
    private int paymentMode;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        // Routing the up arrow through onBackPressed makes it pop a stacked fragment first and
        // close the activity only when none is stacked.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Must follow setDisplayHomeAsUpEnabled, which gives the toolbar the navigation icon;
        // requireNonNull throws NullPointerException if the icon is absent.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Show client fragment
     * @param isAddToBackStack whether to show this fragment with animation or not
     */
    private void showClientFragment(boolean isAddToBackStack) {
        // A new fragment is built on every call, so nothing from an earlier display of the client
        // step is kept in the fragment itself.
        ManualPaymentFragment manualPaymentFragment = new ManualPaymentFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (isAddToBackStack) {
            ft.setCustomAnimations(R.anim.frag_slide_from_right, R.anim.frag_slide_to_left,
                    R.anim.frag_slide_from_left, R.anim.frag_slide_to_right);
            // The back stack entry lets onBackPressed return to the fragment being replaced,
            // playing the from_left/to_right pair in reverse; commitAllowingStateLoss lets the
            // switch go through even after the activity state has been saved.
            ft.replace(R.id.frameLayout, manualPaymentFragment, "manualPayGivenClientFragment").addToBackStack("1").commitAllowingStateLoss();
        } else {
            // First display: with no back stack entry, pressing back here finishes the activity
            // instead of popping.
            ft.replace(R.id.frameLayout, manualPaymentFragment, "manualPayGivenClientFragment").commit();
        }
    }

    /**
     * Show the form fragment
     * @param isAddToBackStack whether to show this fragment with animation or not
     */
    private void showFormFragment(boolean isAddToBackStack) {
        ManualPaymentReceiveFragment manualPaymentFragment = new ManualPaymentReceiveFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (isAddToBackStack) {
            ft.setCustomAnimations(R.anim.frag_slide_from_right, R.anim.frag_slide_to_left,
                    R.anim.frag_slide_from_left, R.anim.frag_slide_to_right);
            // Uses plain commit(), which throws IllegalStateException if it runs after the
            // activity has saved its state.
            ft.replace(R.id.frameLayout, manualPaymentFragment, "manualPayGivenFormFragment").addToBackStack("1").commit();
        } else {
            ft.replace(R.id.frameLayout, manualPaymentFragment, "manualPayGivenFormFragment").commit();
        }
    }

    @Override
    public void onBack() {
        // Called by a hosted fragment to move on. Example: in MODE_NEW_RECEIPT (11) onCreate shows
        // the form first, so onBack pushes the client fragment; in MODE_RECEIPT_CLIENT_SELECT (12)
        // the order is reversed and the form is pushed. Modes 15 and 16 have no branch and do
        // nothing.
        if (paymentMode == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT) {
            showClientFragment(true);
        } else if (paymentMode == ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT) {
            showFormFragment(true);
        } else if (paymentMode == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
           // Advance mode stays on the form and hands the step to the view model instead of
           // switching fragments.
           viewModel.updatePaymentLinks();
        } else if (paymentMode == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
            showClientFragment(true);
        }
    }

    @Override
    public void onOpenUrl(String url) {
    }

    @Override
    public void onTabSelected(int msgResource) {
        Utils.showToastMsg(ManualPaymentGivenActivity.this, getString(msgResource));
    }

    @Override
    public void onHome() {
        // In advance mode the launching intent is reused as the result, so the caller gets all its
        // original extras back plus count=1 with RESULT_OK.
        if (paymentMode == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
            try {
                Intent returnIntent = getIntent();
                returnIntent.putExtra("count", 1);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } catch (Exception exception) {
                // If anything throws before finish(), the exception is printed and sent to
                // Crashlytics and the screen stays open.
                exception.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        } else {
            ManualPaymentGivenActivity.this.finish();
        }
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onBackPressed() {
        // Pops one fragment at a time while any are stacked; the first fragment, shown without a
        // back stack entry, is left at depth zero, where back closes the activity.
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (entryCount >= 1) {
            getSupportFragmentManager().popBackStack();
            Utils.hideKeyboard(ManualPaymentGivenActivity.this);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with the receive screen; the fragments are placed in its frameLayout.
        setContentView(R.layout.activity_payment_receive);
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        // The view and context must be set before the observer below starts feeding data into the
        // view model.
        viewModel = new ViewModelProvider(this).get(ManualPaymentViewModel.class);
        viewModel.setView(this);
        viewModel.setContext(this);
        // Initial device setting; the observer replaces it with one built from the current app
        // settings.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        paymentMode = getIntent().getIntExtra("payment_mode",
                ManualPaymentReceiveActivity.MODE_NEW_RECEIPT);
        // A missing client_entity extra closes the screen.
        clientEntity = (ClientEntity) getIntent().getSerializableExtra("client_entity");
        if (clientEntity == null) {
            finish();
        }
        // Mode and client reach the view model before any fragment is created, so the first
        // fragment can read them.
        viewModel.setPaymentType(paymentMode);
        viewModel.setClient(clientEntity);

        // LiveData calls onChanged once settings are available and again on each change while the
        // activity is started, so every change re-runs the set-up below and replaces the fragment
        // shown.
        AccountingApplication.getInstance().getAppSettingData().observe(ManualPaymentGivenActivity.this, new Observer<AppSettingEntity>() {
            @Override
            public void onChanged(AppSettingEntity appSettingEntity) {
                if (Utils.isObjNotNull(appSettingEntity)) {
                    deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);
                    viewModel.setDeviceSetting(deviceSettingEntity);
                    FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNo();
                    viewModel.setFormatNo(formatNoEntity);
                    // Default number is the format name followed by the next number, e.g. "PAY"
                    // and 12 give "PAY12"; an existing payment overrides it just below.
                    viewModel.setPaymentNo(formatNoEntity.getPaymentGivenFormatName() + formatNoEntity.getPaymentGivenFormatNo());
                    // A payment passed in the intent is loaded; otherwise a new one is built in
                    // the else branch.
                    if (getIntent().hasExtra("payment_entity")) {
                        paymentEntity = (PaymentEntity) getIntent().
                                getSerializableExtra("payment_entity");
                        if (paymentEntity == null) {
                            finish();
                        }
                        viewModel.setPaymentNo(paymentEntity.getPaymentNo());
                        viewModel.setNarration(paymentEntity.getNote());
                        viewModel.setPaymentDate(paymentEntity.getDateOfPayment());
                        // Advance mode takes the amount from the advance_payment_available extra
                        // (0 if absent) rather than from the payment record.
                        if (paymentMode == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
                            viewModel.setClient((ClientEntity) getIntent().getSerializableExtra("client_entity"));
                            viewModel.setPaymentAmount(getIntent().getDoubleExtra("advance_payment_available", 0));
                            viewModel.setPayment(paymentEntity);
                            viewModel.setAccount((AccountsEntity) getIntent().getSerializableExtra("account_entity"));
                            viewModel.setPaymentDate(paymentEntity.getDateOfPayment());
                        } else if (paymentMode == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT ||
                                paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
                            viewModel.setClient((ClientEntity) getIntent().getSerializableExtra("client_entity"));
                            viewModel.setPayment(paymentEntity);
                            viewModel.setNarration(paymentEntity.getNote());
                            viewModel.setAccount((AccountsEntity) getIntent().getSerializableExtra("account_entity"));
                            viewModel.setPaymentDate(paymentEntity.getDateOfPayment());
                            viewModel.setPaymentAmount(paymentEntity.getAmount());
                        }
                    } else {
                        // Organisation id from preferences, 0 if it was never stored.
                        long organisationID = PreferenceUtils.readFromPreferences(ManualPaymentGivenActivity.this,
                                "organisation_id", 0L);
                        paymentEntity = new PaymentEntity();
                        paymentEntity.setUniqueKeyFKAccount("");
                        paymentEntity.setServerModifiedDate(new Date());
                        // Fixed starting flags for a new given payment; the view model and form
                        // work from these values.
                        paymentEntity.setCrDrType(1);
                        paymentEntity.setOrgId(organisationID);
                        paymentEntity.setTransactionType(0);
                        paymentEntity.setPaymentAdjustmentFlag(1);
                        paymentEntity.setOtherUniqueKeyFK("");
                        // A unique key for the PaymentEntity table is generated here, before the
                        // record is saved.
                        paymentEntity.setUniqueKeyPayment(Utils.getUniquekeyForTableRowId(ManualPaymentGivenActivity.this, "PaymentEntity"));
                        // The record's own number starts empty; the generated display number is
                        // held in the view model by setPaymentNo above.
                        paymentEntity.setPaymentNo("");
                        // Links the new payment to the client from the intent.
                        paymentEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                    }
                    // Runs for both branches, so the view model always receives the loaded or
                    // newly built payment before a fragment is shown.
                    viewModel.setPayment(paymentEntity);
                    // Modes 11, 13 and 14 open on the form fragment; 12, 15 and 16 open on the
                    // client fragment. None of these is stacked.
                    if (paymentMode == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT) {
                        showFormFragment(false);
                    } else if (paymentMode == ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT) {
                        showClientFragment(false);
                    } else if (paymentMode == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
                        showFormFragment(false);
                    } else if (paymentMode == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
                        showFormFragment(false);
                    } else if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
                        showClientFragment(false);
                    } else if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
                        showClientFragment(false);
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_draft, menu);
        menu.findItem(R.id.action_add);
        MenuItem deleteItem = menu.findItem(R.id.action_delete);

        // Read again from the intent into a local; it matches the field set in onCreate.
        int paymentMode = getIntent().getIntExtra("payment_mode",
                ManualPaymentReceiveActivity.MODE_NEW_RECEIPT);
        // The two view modes hide the delete (clear draft) action; every other mode keeps it
        // visible.
        if (ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT == paymentMode ||
                ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM == paymentMode) {
            deleteItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            // The wording depends on mode and back stack depth. Example: in MODE_NEW_RECEIPT,
            // after onBack has pushed the client fragment (depth 1) the text is clear_payment, and
            // on the first form (depth 0) it is clear_client. Advance mode has a single text;
            // modes 14 to 16 fall to the last depth test.
            String msg = paymentMode == ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT ?
                    getSupportFragmentManager().getBackStackEntryCount() >= 1 ?
                            getString(R.string.message_manual_payment_draft_clear_selected_client) :
                            getString(R.string.message_manual_payment_draft_clear_select_client) :
                    paymentMode == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT ?
                            getSupportFragmentManager().getBackStackEntryCount() >= 1 ?
                                    getString(R.string.message_manual_payment_draft_clear_payment) :
                                    getString(R.string.message_manual_payment_draft_clear_client) :
                            paymentMode == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT ?
                                    getString(R.string.message_manual_payment_draft_clear_advance_payment) :
                                    getSupportFragmentManager().getBackStackEntryCount() >= 1 ?
                                            getString(R.string.message_manual_payment_draft_clear_payment) :
                                            getString(R.string.message_manual_payment_draft_clear_client);
            // Only shows the confirmation dialog with a Clear button; any clearing happens through
            // that dialog, not in this method.
            Utils.showMessageDialogBox(ManualPaymentGivenActivity.this, getString(R.string.label_draft),
                    msg, getSupportFragmentManager(), getString(R.string.clear));
        }
        // Passes every item, delete included, to the superclass, whose return value is the result.
        return super.onOptionsItemSelected(item);
    }
}
