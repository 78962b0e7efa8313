/*
 * Hosts a two-step expense editor built from fragments. Step one is added on creation; when it
 * calls onBack through NavigationActions, a payment step is added above it on the back stack,
 * chosen by edit mode and the payment-tracking setting. The back key pops that step, or at the
 * root either finishes or shows an unsaved-changes dialog, depending on the device setting. Edit
 * mode, the edited expense and the device setting are held in the activity-scoped
 * ExpenseEditorViewModel, and onPageSelected returns a button code as the activity result.
 */
package com.cydanex.bookkeeping.activities;

import com.cydanex.bookkeeping.fragments.ExpenseStepOneFragment;
import app.invoice2.PaymentDetailsFragment;
import app.invoice2.PaymentFragment;

import app.listeners.NavigationActions;

import app.viewmodel.ExpenseEditorViewModel;

import app.accounting.account.FormatNoStore;

import app.dialogs.UnsavedChangesDialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class ExpenseModuleActivity extends EdgeToEdgeActivity implements NavigationActions, UnsavedChangesDialog.InvoiceTypeListener {

    private static final String TAG = "ExpenseModuleActivity";

    Toolbar toolbar;
    private FragmentManager fragmentManager;
    /**
     * Created once in initFragments and reused each time the second step is shown.
     */
    private PaymentFragment stepTwoFragment;
    private PaymentDetailsFragment editPaymentFragment;

    private ExpenseStepOneFragment stepOneFragment;
    private ExpenseEditorViewModel viewModel;
    private DeviceSettingEntity deviceSetting;
    /**
     * Set from the intent; when true, leaving through onHome or onPageSelected also opens
     * ExpenseListActivity.
     */
    private boolean fromDashboard = false;

    private void generateIds() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        stepOneFragment = new ExpenseStepOneFragment();
        stepTwoFragment = new PaymentFragment();
        editPaymentFragment = new PaymentDetailsFragment();
    }

    /**
     * Turns off the unsaved-changes prompt and stores that setting through FormatNoStore before
     * finishing; onUnsavedChoice runs this on a new thread.
     */
    private void discardAndFinish() {
        deviceSetting.setShowUnsavedMessage(false);
        FormatNoStore formatNoStore = new FormatNoStore();
        formatNoStore.insertUpdateAppSetting(deviceSetting);
        finish();
    }

    /**
     * "Stay here" only dismisses the dialog.
     */
    private static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void onLeaveConfirmed(DialogInterface d, int id) {
        // Goes back only when a second step is on the back stack; at the root, onBackPressed would
        // open the unsaved-changes dialog instead.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count >= 1) {
            onBackPressed();
        }
        d.cancel();
    }

    /**
     * Picks the second step: with payment tracking set to 1 and edit mode on, the payment-details
     * fragment; in every other case, the payment fragment. It is added rather than replaced, so
     * step one stays underneath and popping back stack entry "1" shows it again. The toolbar then
     * shows the expense format number.
     */
    private void showNextStep() {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                if (viewModel.isEditMode()) {
                    ft.add(R.id.replaceableLayout, editPaymentFragment, "expenseEditPaymentFragment")
                            .addToBackStack("1").commit();
                } else {
                    ft.add(R.id.replaceableLayout, stepTwoFragment, "expenseStepTwoFragment")
                            .addToBackStack("1").commit();
                }

            } else {
                ft.add(R.id.replaceableLayout, stepTwoFragment, "expenseStepTwoFragment")
                        .addToBackStack("1").commit();

            }

            Utils.hideKeyboard(this);
            toolbar.setTitle(viewModel.getExpenseFormatNo());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showStepOne() {
        // Not added to the back stack, so a back-stack count of 0 means step one is showing.
        fragmentManager.beginTransaction()
                .add(R.id.replaceableLayout, stepOneFragment, "expenseStepOneFragment")
                .commit();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        // Toolbar navigation takes the same path as the back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Drawable drawable = toolbar.getNavigationIcon();
        Objects.requireNonNull(drawable).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_module);

        generateIds();

        // Setup Crashlytics
        Utils.logInCrashlatics(TAG);

        setUpToolbar();

        viewModel = new ViewModelProvider(this).get(ExpenseEditorViewModel.class);
        viewModel.setView(this);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel.setDeviceSetting(deviceSetting);
        // Finishing is requested when no device setting is loaded, but the rest of onCreate still
        // runs.
        if (deviceSetting == null) {
            finish();
        }

        fromDashboard = getIntent().getBooleanExtra("fromDashboardCreateNewButton", false);
        // The presence of the extra, whatever its value, turns on edit mode; a null "data" expense
        // only shows a toast and is still passed to the view model.
        if (getIntent().hasExtra("edit_mode")) {
            viewModel.setEditMode(true);

            ExpensesEntity expense = (ExpensesEntity) getIntent().getSerializableExtra("data");
            if (expense == null) {
                Toast.makeText(this, "ExpenseEntity is null", Toast.LENGTH_SHORT).show();
            }
            viewModel.setExpense(expense);
        }

        initFragments();
        showStepOne();
    }

    @Override
    public void onBack() {
        // Reached from the fragments through NavigationActions; it moves forward to the second
        // step.
        showNextStep();
    }

    @Override
    public void onOpenUrl(String item) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Shows the given text in a confirmation dialog; "continue" goes to onLeaveConfirmed.
        builder.setMessage(item)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.stay_here), (dialog1, id) -> cancelDialog(dialog1, id))
                .setNegativeButton(getString(R.string.cont), (dialog2, id) -> onLeaveConfirmed(dialog2, id));
        final AlertDialog alert = builder.create();
        alert.setTitle(getString(R.string.open_vendors_list));
        alert.show();
    }

    @Override
    public void onTabSelected(int position) {
        // The position is used as a string resource id.
        Utils.showToastMsg(this, this.getString(position));
    }

    @Override
    public void onHome() {
        if (fromDashboard) {
            Intent dashboardIntent = new Intent(this, ExpenseListActivity.class);
            startActivity(dashboardIntent);
        }
        finish();
    }

    @Override
    public void onLogout() {
        // Not used
    }

    @Override
    public void onBackPressed() {
        // For example, with step two shown the count is 1, so it is popped and the title reset; at
        // count 0 the dialog appears only when deviceSetting asks for it.
        int fragmentCount = getSupportFragmentManager().getBackStackEntryCount();
        if (fragmentCount >= 1) {
            getSupportFragmentManager().popBackStack();
            Utils.hideKeyboard(this);
            toolbar.setTitle(getString(R.string.expense_title));
        } else {

            if (deviceSetting != null) {
                if (deviceSetting.isShowUnsavedMessage()) {
                    UnsavedChangesDialog dialog = new UnsavedChangesDialog();
                    dialog.setCancelable(false);
                    dialog.configure(this, this);
                    dialog.show(getSupportFragmentManager(), "UnSavedAlertDialog");
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onPageSelected(int buttonCode) {
        // Returns the button code with RESULT_OK before finishing.
        Intent data = new Intent();
        data.putExtra("buttonCode", buttonCode);
        setResult(RESULT_OK, data);
        if (fromDashboard) {
            Intent dashboardIntent = new Intent(this, ExpenseListActivity.class);
            startActivity(dashboardIntent);
        }
        finish();
    }

    @Override
    public void onUnsavedChoice(int buttonId, boolean listItem) {

        // Only the primary button acts: with listItem set it also turns off the prompt through
        // discardAndFinish, otherwise it just finishes; other buttons do nothing here.
        if (buttonId == R.id.primary) {
            if (listItem) {
                new Thread(this::discardAndFinish).start();
            } else {
                finish();
            }
        }
    }
}
