/*
 * Runs the manual "payment received" screen, which alternates a client-selection fragment and a
 * payment-form fragment in one frame layout according to an integer payment mode taken from the
 * launching intent. It also defines the MODE_* numbers that ManualPaymentGivenActivity reads.
 * onCreate gives the mode and client to a PaymentReceiveViewModel, then, once the app-settings
 * LiveData delivers a value, loads the payment from the intent or builds a new one and shows the
 * first fragment. Hosted fragments drive later steps through the NavigationActions callbacks, with
 * onBack switching fragments or saving link adjustments and onHome closing the screen.
 */
package com.cydanex.bookkeeping.activities;

import app.invoice2.PaymentReceiveFragment2;
import app.invoice2.ManualPaymentFragment2;

import app.listeners.NavigationActions;

import app.viewmodel.PaymentReceiveViewModel;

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
public class ManualPaymentReceiveActivity extends EdgeToEdgeActivity implements NavigationActions {

    private static final String TAG = ManualPaymentReceiveActivity.class.getSimpleName();
    /**
     * Values carried in the payment_mode extra and compared by value in both payment activities;
     * the six modes are 11 to 16.
     */
    public static int MODE_NEW_RECEIPT = 11;

    public static int MODE_RECEIPT_CLIENT_SELECT = 12;
    public static int MODE_ADVANCE_RECEIPT = 13;

    public static int MODE_EDIT_RECEIPT = 14;
    public static int MODE_VIEW_RECEIPT_CLIENT = 15;

    public static int MODE_VIEW_RECEIPT_FORM = 16;
    Toolbar toolbar;
    PaymentReceiveViewModel viewModel;
    DeviceSettingEntity deviceSettingEntity;
    ClientEntity clientEntity;
    PaymentEntity paymentEntity;
    /**
     * Holds the fragment created most recently by showClientFragment; each call replaces it with a
     * new instance.
     */
    PaymentReceiveFragment2 clientFragment;
    /**
     * Holds the form fragment created most recently by showFormFragment; each call replaces it.
     */
    ManualPaymentFragment2 formFragment;
    int paymentMode;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws NullPointerException if setSupportActionBar left no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        // The up arrow goes through onBackPressed, so it pops a stacked fragment before it closes
        // the screen.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The navigation icon exists only after home-as-up is enabled above; requireNonNull throws
        // if it is missing.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Show client fragment
     * @param isAddToBackStack whether to show this fragment with animation or not
     */
    private void showClientFragment(boolean isAddToBackStack) {
        clientFragment = new PaymentReceiveFragment2();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (isAddToBackStack) {
            ft.setCustomAnimations(R.anim.frag_slide_from_right, R.anim.frag_slide_to_left,
                    R.anim.frag_slide_from_left, R.anim.frag_slide_to_right);
            // Stacked display: back pops to the previous fragment with the reversed slide;
            // commitAllowingStateLoss lets it run even after state has been saved.
            ft.replace(R.id.frameLayout, clientFragment, "ManualPayReceiveClientFragment").addToBackStack("1").commitAllowingStateLoss();
        } else {
            // First display is not stacked, so back from it finishes the activity.
            ft.replace(R.id.frameLayout, clientFragment, "ManualPayReceiveClientFragment").commit();
        }
    }

    /**
     * Show the form fragment
     * @param isAddToBackStack whether to show this fragment with animation or not
     */
    private void showFormFragment(boolean isAddToBackStack) {
        formFragment = new ManualPaymentFragment2();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (isAddToBackStack) {
            ft.setCustomAnimations(R.anim.frag_slide_from_right, R.anim.frag_slide_to_left,
                    R.anim.frag_slide_from_left, R.anim.frag_slide_to_right);
            // Plain commit() throws IllegalStateException if called after the activity has saved
            // its state.
            ft.replace(R.id.frameLayout, formFragment, "ManualPayReceiveFormFragment").addToBackStack("1").commit();
        } else {
            ft.replace(R.id.frameLayout, formFragment, "ManualPayReceiveFormFragment").commit();
        }
    }

    @Override
    public void onBack() {
        // Moves to the next step of the current mode. Example: MODE_NEW_RECEIPT (11) starts on the
        // form, so onBack pushes the client fragment; MODE_RECEIPT_CLIENT_SELECT (12) starts on
        // the client fragment, so the form is pushed. Modes 15 and 16 do nothing.
        if (paymentMode == MODE_NEW_RECEIPT) {
            showClientFragment(true);
        } else if (paymentMode == MODE_RECEIPT_CLIENT_SELECT) {
            showFormFragment(true);
        } else if (paymentMode == MODE_ADVANCE_RECEIPT) {
            // Advance mode does not switch fragments; the view model saves the link adjustments
            // instead.
            viewModel.saveLinkAdjustments();
        } else if (paymentMode == MODE_EDIT_RECEIPT) {
            showClientFragment(true);
        }
    }

    @Override
    public void onOpenUrl(String url) {
    }

    @Override
    public void onTabSelected(int msgResource) {
        Utils.showToastMsg(ManualPaymentReceiveActivity.this, getString(msgResource));
    }

    @Override
    public void onHome() {
        // Advance mode returns the launching intent itself as the result, with count=1 added and
        // RESULT_OK, so the caller also gets its own extras back.
        if (paymentMode == MODE_ADVANCE_RECEIPT) {
            try {
                Intent returnIntent = getIntent();
                returnIntent.putExtra("count", 1);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } catch (Exception exception) {
                // On failure before finish() the exception is printed and recorded, and the
                // activity stays open.
                exception.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        } else {
            ManualPaymentReceiveActivity.this.finish();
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
        // Pops one stacked fragment at a time and hides the keyboard; at depth zero back closes
        // the activity.
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (entryCount >= 1) {
            getSupportFragmentManager().popBackStack();
            Utils.hideKeyboard(ManualPaymentReceiveActivity.this);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_receive);
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        viewModel = new ViewModelProvider(this).get(PaymentReceiveViewModel.class);
        viewModel.setView(this);
        // View and context are set before the observer below starts pushing data into the view
        // model.
        viewModel.setContext(this);

        // Falls back to MODE_NEW_RECEIPT (11) when the intent has no payment_mode extra.
        paymentMode = getIntent().getIntExtra("payment_mode",
                MODE_NEW_RECEIPT);
        clientEntity = (ClientEntity) getIntent().getSerializableExtra("client_entity");
        // A missing client_entity extra closes the screen.
        if (clientEntity == null) {
            finish();
        }
        // Mode and client are set before any fragment is created, so the first fragment can read
        // them.
        viewModel.setPaymentType(paymentMode);
        viewModel.setClient(clientEntity);

        // LiveData calls onChanged once settings exist and again on each change while the activity
        // is started; each call repeats the set-up and replaces the fragment shown.
        AccountingApplication.getInstance().getAppSettingData().observe(ManualPaymentReceiveActivity.this, new Observer<AppSettingEntity>() {
            @Override
            public void onChanged(AppSettingEntity appSettingEntity) {
                // Any exception in the set-up is printed and recorded; if it is thrown before a
                // fragment is shown, the frame stays empty.
                try {
                    if (Utils.isObjNotNull(appSettingEntity)) {
                        deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);
                        viewModel.setDeviceSetting(deviceSettingEntity);
                        FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNo();
                        viewModel.setFormatNo(formatNoEntity);
                        // Without format data the number falls back to an empty string; otherwise
                        // it is name plus next number, e.g. "REC" and 5 give "REC5".
                        if (formatNoEntity != null){
                            viewModel.setPaymentNo(formatNoEntity.getPaymentReceiveFormatName() + formatNoEntity.getPaymentReceiveFormatNo());
                        } else {
                            viewModel.setPaymentNo("");
                        }
                        if (getIntent().hasExtra("payment_entity")) {
                            paymentEntity = (PaymentEntity) getIntent().
                                    getSerializableExtra("payment_entity");
                            // If the extra holds null, nothing is copied and null reaches
                            // setPayment below.
                            if (Utils.isObjNotNull(paymentEntity)) {
                                viewModel.setPaymentNo(paymentEntity.getPaymentNo());
                                viewModel.setNote(paymentEntity.getNote());
                                viewModel.setPaymentDate(paymentEntity.getDateOfPayment());
                                // Advance mode takes the amount from the advance_payment_available
                                // extra (0 if absent), not from the payment record.
                                if (paymentMode == MODE_ADVANCE_RECEIPT) {
                                    viewModel.setClient((ClientEntity) getIntent().getSerializableExtra("client_entity"));
                                    viewModel.setAmount(getIntent().getDoubleExtra("advance_payment_available", 0));
                                    viewModel.setPayment(paymentEntity);
                                    viewModel.setAccount((AccountsEntity) getIntent().getSerializableExtra("account_entity"));
                                    viewModel.setPaymentDate(paymentEntity.getDateOfPayment());
                                } else if (paymentMode == MODE_EDIT_RECEIPT ||
                                        paymentMode == MODE_VIEW_RECEIPT_FORM) {
                                    viewModel.setClient((ClientEntity) getIntent().getSerializableExtra("client_entity"));
                                    viewModel.setPayment(paymentEntity);
                                    viewModel.setNote(paymentEntity.getNote());
                                    viewModel.setAccount((AccountsEntity) getIntent().getSerializableExtra("account_entity"));
                                    viewModel.setPaymentDate(paymentEntity.getDateOfPayment());
                                    viewModel.setAmount(paymentEntity.getAmount());
                                }
                            }
                        } else {
                            // Organisation id from preferences; 0 if it was never stored.
                            long organisationID = PreferenceUtils.readFromPreferences(ManualPaymentReceiveActivity.this,
                                    "organisation_id", 0L);
                            paymentEntity = new PaymentEntity();
                            paymentEntity.setUniqueKeyFKAccount("");
                            paymentEntity.setServerModifiedDate(new Date());
                            // Fixed starting flags for a new received payment.
                            paymentEntity.setCrDrType(1);
                            paymentEntity.setOrgId(organisationID);
                            paymentEntity.setTransactionType(0);
                            paymentEntity.setPaymentAdjustmentFlag(1);
                            paymentEntity.setOtherUniqueKeyFK("");
                            // Generates a unique key for the PaymentEntity table before the record
                            // is saved.
                            paymentEntity.setUniqueKeyPayment(Utils.getUniquekeyForTableRowId(ManualPaymentReceiveActivity.this, "PaymentEntity"));
                            // The record's number starts empty; the view model keeps the generated
                            // display number from setPaymentNo above.
                            paymentEntity.setPaymentNo("");
                            paymentEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                        }
                        // Called after both branches, so the view model holds the current payment
                        // before a fragment is shown.
                        viewModel.setPayment(paymentEntity);
                        // Modes 11, 13 and 14 open on the form fragment; 12, 15 and 16 open on the
                        // client fragment, all without a back stack entry.
                        if (paymentMode == MODE_NEW_RECEIPT) {
                            showFormFragment(false);
                        } else if (paymentMode == MODE_RECEIPT_CLIENT_SELECT) {
                            showClientFragment(false);
                        } else if (paymentMode == MODE_ADVANCE_RECEIPT) {
                            showFormFragment(false);
                        } else if (paymentMode == MODE_EDIT_RECEIPT) {
                            showFormFragment(false);
                        } else if (paymentMode == MODE_VIEW_RECEIPT_CLIENT) {
                            showClientFragment(false);
                        } else if (paymentMode == MODE_VIEW_RECEIPT_FORM) {
                            showClientFragment(false);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Utils.recordExceptionOnFirebase(exception);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_draft, menu);
        menu.findItem(R.id.action_add);
        MenuItem deleteItem = menu.findItem(R.id.action_delete);

        // Read again from the intent into a local that matches the field set in onCreate.
        int paymentMode = getIntent().getIntExtra("payment_mode",
                MODE_NEW_RECEIPT);
        // The delete action is hidden only in the two view modes.
        if (MODE_VIEW_RECEIPT_CLIENT == paymentMode ||
                MODE_VIEW_RECEIPT_FORM == paymentMode) {
            deleteItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            // The message depends on mode and back stack depth. Example: in
            // MODE_RECEIPT_CLIENT_SELECT, once onBack has pushed the form (depth 1) the text is
            // clear_selected_client; on the first client screen (depth 0) it is
            // clear_select_client. Modes 14 to 16 use the last depth test.
            String msg = paymentMode == MODE_RECEIPT_CLIENT_SELECT ?
                    getSupportFragmentManager().getBackStackEntryCount() >= 1 ?
                            getString(R.string.message_manual_payment_draft_clear_selected_client) :
                            getString(R.string.message_manual_payment_draft_clear_select_client) :
                    paymentMode == MODE_NEW_RECEIPT ?
                            getSupportFragmentManager().getBackStackEntryCount() >= 1 ?
                                    getString(R.string.message_manual_payment_draft_clear_payment) :
                                    getString(R.string.message_manual_payment_draft_clear_client) :
                            paymentMode == MODE_ADVANCE_RECEIPT ?
                                    getString(R.string.message_manual_payment_draft_clear_advance_payment) :
                                    getSupportFragmentManager().getBackStackEntryCount() >= 1 ?
                                            getString(R.string.message_manual_payment_draft_clear_payment) :
                                            getString(R.string.message_manual_payment_draft_clear_client);
            // Shows only the confirmation dialog, with a Yes button; any clearing is handled
            // through that dialog.
            Utils.showMessageDialogBox(ManualPaymentReceiveActivity.this, getString(R.string.label_draft),
                    msg, getSupportFragmentManager(), getString(R.string.message_yes));
        }
        // Every item, delete included, is also passed to the superclass, whose return value is the
        // result.
        return super.onOptionsItemSelected(item);
    }
}
