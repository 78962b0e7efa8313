/*
 * Drives a payment screen for a current-asset transaction, using a CapitalTransactionViewModel
 * scoped to the host activity. The view model's LiveData lists of pending payment links,
 * already-paid links, available advances and accounts feed two RecyclerView adapters and some
 * cached fields. Each change leads to calculateValues(), and the CalculatedValueModel it delivers
 * is drawn by updateCalculatedValues. Dialog callbacks (add, update, delete) and unlink callbacks
 * edit the cached lists in place and hand them back through setPaymentLinks or
 * setAlreadyPaidLinks. The device setting's invoice payment tracking flag chooses between an
 * invoice-style summary card and an outstanding-balance card.
 */
package com.cydanex.bookkeeping.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.AlreadyPaidListAdapter;
import com.cydanex.bookkeeping.adapters.PaymentListNewAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.dialog.AddPaymentDialog;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import viewmodel.CapitalTransactionViewModel;

import java.util.ArrayList;
import java.util.List;

public class CurrentAssetPaymentFragment extends Fragment implements AddPaymentDialog.PaymentActionListener, AlreadyPaidListAdapter.PaymentUnlinkListener {
    /**
     * Lists the pending payment links through paymentListAdapter. alreadyPaidListRv lists earlier
     * payments through alreadyPaidAdapter.
     */
    @BindView(R.id.accountListRv)
    RecyclerView accountListRv;
    @BindView(R.id.disableInvoiceValueTv)
    TextView disableInvoiceValueTv;
    @BindView(R.id.disableInvoiceValueTitleTv)
    TextView disableInvoiceValueTitleTv;
    @BindView(R.id.disablePaidNowTv)
    TextView disablePaidNowTv;
    @BindView(R.id.previousOutstandingSign)
    TextView previousOutstandingSign;
    @BindView(R.id.previousOutstandingTitleTv)
    TextView previousOutstandingTitleTv;
    @BindView(R.id.previousOutstandingTv)
    TextView previousOutstandingTv;
    @BindView(R.id.currentOutstandingTitleTv)
    TextView currentOutstandingTitleTv;
    @BindView(R.id.currentOutstandingTv)
    TextView currentOutstandingTv;
    @BindView(R.id.manageAdvancesLayout)
    RelativeLayout manageAdvancesLayout;
    @BindView(R.id.paymentCarryForwardLayout)
    RelativeLayout paymentCarryForwardLayout;
    @BindView(R.id.paymentCarryForwardTv)
    TextView paymentCarryForwardTv;

    @BindView(R.id.balanceTitleTv)
    TextView balanceTitleTv;
    @BindView(R.id.advancePayTitle)
    TextView advancePayTitle;
    @BindView(R.id.invoiceCalculationCard)
    CardView invoiceCalculationCard;
    @BindView(R.id.outstandingCalculationCard)
    CardView outstandingCalculationCard;
    @BindView(R.id.invoiceAmountTitleTv)
    TextView invoiceAmountTitleTv;
    @BindView(R.id.invAdvanceManagedAmountTv)
    TextView invAdvanceManagedAmountTv;
    @BindView(R.id.totalTv)
    TextView totalTv;
    @BindView(R.id.balanceTv)
    TextView balanceTv;
    @BindView(R.id.payableReceivableStatusTv)
    TextView payableReceivableStatusTv;
    @BindView(R.id.paymentCalculationCard)
    CardView paymentCalculationCard;
    @BindView(R.id.newInvoicePaymentTitleTv)
    TextView newInvoicePaymentTitleTv;
    @BindView(R.id.oldPaymentsLayout)
    RelativeLayout oldPaymentsLayout;
    @BindView(R.id.totalPaidEarlierRl)
    RelativeLayout totalPaidEarlierRl;
    @BindView(R.id.totalPaidEarlierTv)
    TextView totalPaidEarlierTv;
    @BindView(R.id.totalPaidNowRl)
    RelativeLayout totalPaidNowRl;
    @BindView(R.id.paidNowTv)
    TextView paidNowTv;
    @BindView(R.id.newInvoicePaymentPaidRl)
    RelativeLayout newInvoicePaymentPaidRl;
    @BindView(R.id.newInvoicePaymentPaidTv)
    TextView newInvoicePaymentPaidTv;
    @BindView(R.id.adjustedAgainstInvoiceTitleTv)
    TextView adjustedAgainstInvoiceTitleTv;
    @BindView(R.id.adjustAgainstInvoiceTv)
    TextView adjustAgainstInvoiceTv;
    @BindView(R.id.alreadyPaidListRv)
    RecyclerView alreadyPaidListRv;
    @BindView(R.id.advancePayAmount)
    TextView advancePayAmount;
    @BindView(R.id.advanceManagedAmountTv)
    TextView advanceManagedAmountTv;
    @BindView(R.id.alreadyPayAmount)
    TextView alreadyPayAmount;
    /**
     * Holds the advance-payment controls; updateManageAdvanceVisibility shows it only when
     * advances exist and the available advance amount is positive.
     */
    @BindView(R.id.manageAdvancePaymentLayout)
    LinearLayout manageAdvancePaymentLayout;
    @BindView(R.id.manageAdvancesChk)
    CheckBox manageAdvancesChk;
    /**
     * Created in onCreateView on the main thread, so its posted Runnables run on the main looper;
     * worker threads use it to show dialogs.
     */
    private Handler handler;
    private CapitalTransactionViewModel paymentViewModel;
    /**
     * Replaced wholesale by each accounts LiveData emission; a dialog opened before the first
     * emission receives this initial empty list.
     */
    private List<AccountsEntity> accountsList = new ArrayList<>();
    private PaymentListNewAdapter paymentListAdapter;
    /**
     * Set to a fresh empty list in onCreateView, then replaced by the very list object the
     * payment-links observer receives; addPayment, deletePayment and updatePayment mutate that
     * object before republishing it.
     */
    private List<PaymentLinkModel> paymentLinks;
    /**
     * Stays null until the already-paid observer delivers a non-null list; onPaymentUnlink removes
     * from it by index.
     */
    private List<PaymentLinkModel> alreadyPaidLinks;
    private AlreadyPaidListAdapter alreadyPaidAdapter;
    /**
     * Read once from the view model in onCreateView. The app-setting observer later updates only
     * the view model's copy, so labels and currency formatting here keep the value seen at view
     * creation.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Reassigned from the payment-available LiveData and only checked for being non-null and
     * non-empty.
     */
    private List<PaymentAvailableEntity> paymentAvailableList = new ArrayList<>();

    /**
     * Shows the advance section only when at least one payment-available entry exists and the view
     * model reports a positive available advance. For example, two entries with 0 available keeps
     * it hidden. An empty or null list hides it without asking the view model at all.
     */
    private void updateManageAdvanceVisibility() {
        if (Utils.isObjNotNull(paymentAvailableList) && !paymentAvailableList.isEmpty()) {
            // Uses the available advance amount for the visibility test, while updateAdvanceAmount
            // displays the separate advance balance amount.
            double totalAdvanceAmount = paymentViewModel.getAvailableAdvanceAmount();
            if (totalAdvanceAmount > 0) {
                manageAdvancePaymentLayout.setVisibility(View.VISIBLE);
                updateAdvanceAmount();
            } else {
                manageAdvancePaymentLayout.setVisibility(View.GONE);

            }
        } else {
            manageAdvancePaymentLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Called on the main thread from a row click, so the client and transaction type are read
     * directly before the dialog is posted. Type 28 opens a receive dialog, and any other type,
     * including 27, a give dialog. deletePayment and updatePayment index paymentLinks directly, so
     * the position handed over here must be the row's index in that list.
     */
    private void showUpdatePaymentDialog(PaymentLinkModel paymentLinkModel, int position) {
        final ClientEntity clientEntity = paymentViewModel.getClientEntity();
        final int paymentType = paymentViewModel.getTransactionType() == 28 ? AddPaymentDialog.TYPE_RECEIVE : AddPaymentDialog.TYPE_GIVE;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With no client entity nothing is shown and no message is given.
                if (clientEntity != null) {
                    AddPaymentDialog addPaymentDialog = new AddPaymentDialog();
                    addPaymentDialog.initNewPayment(Utils.getAccountList(accountsList), clientEntity, paymentViewModel.getTransactionDate(),
                            paymentViewModel.getAvailableAdvanceAmount(), paymentViewModel.getTotalAmount(), paymentViewModel.getBalanceAmount(), paymentLinkModel,
                            position, AddPaymentDialog.MODE_EDIT, paymentType, CurrentAssetPaymentFragment.this);
                    // Uses the child fragment manager, so the dialog is attached to this fragment
                    // and can call back into it as listener.
                    addPaymentDialog.show(getChildFragmentManager(), "UpdatePaymentDialog");

                }
            }
        });
    }

    /**
     * Writes the advance balance only when a device setting is present, because formatting needs
     * its currency symbol and format. The recalculation request runs either way.
     */
    private void updateAdvanceAmount() {
        double totalAdvanceBalanceAmount = paymentViewModel.getAdvanceBalanceAmount();
        if (Utils.isObjNotNull(deviceSetting)) {
            advancePayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAdvanceBalanceAmount, false));
        }
        paymentViewModel.calculateValues();
    }

    /**
     * Draws one CalculatedValueModel. The manage-advances row follows the checkbox before the
     * device-setting check, so it stays correct even without a setting. Every other amount is
     * formatted with the device setting's currency and is skipped when that setting is null.
     */
    private void updateCalculatedValues(CalculatedValueModel calculatedValueModel) {
        if (manageAdvancesChk.isChecked()) {
            manageAdvancesLayout.setVisibility(View.VISIBLE);
        } else {
            manageAdvancesLayout.setVisibility(View.GONE);
        }
        if (Utils.isObjNotNull(deviceSetting)) {
            // Tracking value 1 fills the invoice-style card. Any other value fills the outstanding
            // card set up by setupLabels when tracking is 0.
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                if (manageAdvancesChk.isChecked()) {
                    manageAdvancesLayout.setVisibility(View.VISIBLE);
                } else {
                    manageAdvancesLayout.setVisibility(View.GONE);
                }
                // The same managed-advance amount is shown in both the advance section and the
                // invoice card, and it is read from the view model rather than the calculated
                // model.
                advanceManagedAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), paymentViewModel.getManagedAdvanceAmount(), false));
                invAdvanceManagedAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), paymentViewModel.getManagedAdvanceAmount(), false));
                adjustAgainstInvoiceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount(), false));
                totalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalInvoiceAmount(), false));
                balanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getBalanceAmount(), false));
                // A positive carry-forward shows both its own row and the whole payment
                // calculation card. Zero or a negative value hides both, so the card disappears
                // when nothing is carried forward.
                if (calculatedValueModel.getCarryForwardAmount() > 0) {
                    paymentCarryForwardLayout.setVisibility(View.VISIBLE);
                    paymentCarryForwardTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getCarryForwardAmount(), false));
                } else {
                    paymentCarryForwardLayout.setVisibility(View.GONE);
                }
                if (calculatedValueModel.getCarryForwardAmount() > 0) {
                    paymentCalculationCard.setVisibility(View.VISIBLE);
                } else {
                    paymentCalculationCard.setVisibility(View.GONE);
                }
                newInvoicePaymentPaidTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount(), false));

                // Hides the earlier-payments header whenever nothing was paid earlier, overriding
                // the edit-mode visibility chosen in setupLabels on every recalculation.
                if (calculatedValueModel.getTotalPaidEarlier() > 0) {
                    oldPaymentsLayout.setVisibility(View.VISIBLE);
                    totalPaidEarlierRl.setVisibility(View.VISIBLE);
                } else {
                    totalPaidEarlierRl.setVisibility(View.GONE);
                    oldPaymentsLayout.setVisibility(View.GONE);
                }
                alreadyPayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalPaidEarlier(), false));
                totalPaidEarlierTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalPaidEarlier(), false));
                // Paid now is the amount adjusted against the asset plus the carry-forward. For
                // example, 300 adjusted and 50 carried forward shows 350.
                paidNowTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount() + calculatedValueModel.getCarryForwardAmount(), false));
                double totalAdvanceBalanceAmount = paymentViewModel.getAdvanceBalanceAmount();
                advancePayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAdvanceBalanceAmount, false));
            } else {
                // Outstanding amounts are shown as absolute values, and the sign and title carry
                // the direction. For example, a previous outstanding of -120 shows 120 with a
                // minus sign and the advance-available title, while 0 counts as outstanding with a
                // plus.
                previousOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(calculatedValueModel.getPreviousInvoiceOutstanding()), false));
                disableInvoiceValueTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalInvoiceAmount(), false));
                disablePaidNowTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getPaidNowAmount(), false));
                currentOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(calculatedValueModel.getCurrentInvoiceOutstanding()), false));
                if (calculatedValueModel.getPreviousInvoiceOutstanding() >= 0) {
                    previousOutstandingTitleTv.setText(getString(R.string.previous_outstanding));
                    previousOutstandingSign.setText(getString(R.string.plus));
                } else {
                    previousOutstandingTitleTv.setText(getString(R.string.disable_advance_available));
                    previousOutstandingSign.setText(getString(R.string.minus));
                }
                // For transaction type 27, a positive current outstanding is labelled payable and
                // a negative one receivable. Every other type swaps the two labels.
                if (paymentViewModel.getTransactionType() == 27) {
                    // At exactly zero only the status label is hidden; the outstanding title keeps
                    // whatever text the last nonzero value gave it.
                    if (calculatedValueModel.getCurrentInvoiceOutstanding() == 0) {
                        payableReceivableStatusTv.setVisibility(View.GONE);
                    } else if (calculatedValueModel.getCurrentInvoiceOutstanding() > 0) {
                        currentOutstandingTitleTv.setText(getString(R.string.currency_outstanding));
                        payableReceivableStatusTv.setVisibility(View.VISIBLE);
                        payableReceivableStatusTv.setText(getString(R.string.payable));
                    } else {
                        currentOutstandingTitleTv.setText(getString(R.string.payment_carry_forward));
                        payableReceivableStatusTv.setVisibility(View.VISIBLE);
                        payableReceivableStatusTv.setText(getString(R.string.receivable));
                    }
                } else {
                    if (calculatedValueModel.getCurrentInvoiceOutstanding() == 0) {
                        payableReceivableStatusTv.setVisibility(View.GONE);
                    } else if (calculatedValueModel.getCurrentInvoiceOutstanding() > 0) {
                        currentOutstandingTitleTv.setText(getString(R.string.currency_outstanding));
                        payableReceivableStatusTv.setVisibility(View.VISIBLE);
                        payableReceivableStatusTv.setText(getString(R.string.receivable));
                    } else {
                        currentOutstandingTitleTv.setText(getString(R.string.payment_carry_forward));
                        payableReceivableStatusTv.setVisibility(View.VISIBLE);
                        payableReceivableStatusTv.setText(getString(R.string.payable));
                    }
                }


            }
        }
        // Rows are refreshed on every recalculation, even without a device setting, so
        // paymentListAdapter must already exist. onCreateView ensures this by running
        // setupRecyclerViews before any observer is registered.
        paymentListAdapter.notifyDataSetChanged();
    }

    /**
     * Parses the device setting's custom-field JSON with Gson. A null JSON string makes Gson
     * return null, and the method then leaves the current title as it is. A non-empty custom
     * balance label replaces the title, and an empty one restores the default string.
     */
    private void updateBalanceTitle(DeviceSettingEntity deviceSettingEntity) {
        Gson gson = new Gson();
        CustomFieldEntity customFieldEntity = gson.fromJson(deviceSettingEntity.getCustomFields(), CustomFieldEntity.class);
        if (!Utils.isObjNotNull(customFieldEntity)) return;
        if (!TextUtils.isEmpty(customFieldEntity.getBalance())) {
            balanceTitleTv.setText(customFieldEntity.getBalance());
        } else {
            balanceTitleTv.setText(getString(R.string.balance));
        }
    }

    /**
     * Needs paymentViewModel to be assigned first, because both adapters take its device setting.
     * Row types other than the two handled are ignored.
     */
    private void setupRecyclerViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        accountListRv.setLayoutManager(linearLayoutManager);
        paymentListAdapter = new PaymentListNewAdapter(getActivity());
        paymentListAdapter.setDeviceSetting(paymentViewModel.getDeviceSetting());
        accountListRv.setAdapter(paymentListAdapter);
        paymentListAdapter.setOnItemClickListener((paymentLinkModel, position, rowType) -> {
            switch (rowType) {
                case PaymentListNewAdapter.ROW_UPDATE_CLICK:
                    showUpdatePaymentDialog(paymentLinkModel, position);
                    break;

                case PaymentListNewAdapter.OTHER_PRODUCT_SELECTION_VIEW_CLICK:
                    // Takes the link from the adapter's own list at the clicked position, not from
                    // the model passed to the listener, and hands it to the background restore.
                    runPaymentInBackground(paymentListAdapter.getPaymentLinks().get(position), position);
                    break;
            }


        });

        LinearLayoutManager alreadyPaidLayoutManager = new LinearLayoutManager(getActivity());
        alreadyPaidAdapter = new AlreadyPaidListAdapter(getActivity(), this);
        alreadyPaidListRv.setLayoutManager(alreadyPaidLayoutManager);
        alreadyPaidAdapter.setDeviceSetting(paymentViewModel.getDeviceSetting());
        alreadyPaidListRv.setAdapter(alreadyPaidAdapter);


    }

    /**
     * Dereferences deviceSetting without a check, so onCreateView calls it only when a setting is
     * present. Tracking 0 shows the outstanding card with the asset-value title. Any other value
     * shows the invoice card, with the earlier-payments header visible only in edit mode.
     */
    private void setupLabels() {
        newInvoicePaymentTitleTv.setText(getString(R.string.payment_against_asset));
        adjustedAgainstInvoiceTitleTv.setText(getString(R.string.adjusted_against_asset));
        invoiceAmountTitleTv.setText(getString(R.string.asset_value));
        // Type 27 is treated as the supplier side and every other type as the customer side,
        // matching the payable and receivable labelling in updateCalculatedValues.
        if (paymentViewModel.getTransactionType() == 27) {
            advancePayTitle.setText(getString(R.string.label_advance_payment_supplier));
        } else {
            advancePayTitle.setText(getString(R.string.label_advance_payment_customer));
        }
        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            outstandingCalculationCard.setVisibility(View.VISIBLE);
            invoiceCalculationCard.setVisibility(View.GONE);
            disableInvoiceValueTitleTv.setText(getString(R.string.asset_value));
            oldPaymentsLayout.setVisibility(View.GONE);
        } else {
            outstandingCalculationCard.setVisibility(View.GONE);
            invoiceCalculationCard.setVisibility(View.VISIBLE);
            if (paymentViewModel.isEditMode()) {
                oldPaymentsLayout.setVisibility(View.VISIBLE);
            } else {
                oldPaymentsLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Starts a new thread for each click and restores the link's invoice amount through the view
     * model. Links whose payment-available id is 0 are skipped, so nothing is restored for them.
     */
    private void runPaymentInBackground(PaymentLinkModel paymentLinkModel, int position) {
        new Thread(() -> {
            if (paymentLinkModel.getPaymentAvailableId() != 0) {
                Double invoiceAmount = paymentLinkModel.getInvoiceAmount();

                paymentViewModel.restorePaymentAmount(paymentLinkModel, invoiceAmount);
            }
        }).start();
    }

    private void showAddPaymentDialog() {
        // The client is read off the main thread, the dialog is shown on it
        new Thread(new Runnable() {
            @Override
            public void run() {

                final ClientEntity clientEntity = paymentViewModel.getClientEntity();
                final int paymentType = paymentViewModel.getTransactionType() == 28 ? AddPaymentDialog.TYPE_RECEIVE : AddPaymentDialog.TYPE_GIVE;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main looper through handler, as required for showing a
                        // fragment dialog. A null client shows nothing.
                        if (clientEntity != null) {


                            AddPaymentDialog addPaymentDialog = new AddPaymentDialog();
                            // Opens in MODE_NEW with no link and position -1, since no existing
                            // row is involved.
                            addPaymentDialog.initNewPayment(Utils.getAccountList(accountsList), clientEntity, paymentViewModel.getTransactionDate(),
                                    paymentViewModel.getAvailableAdvanceAmount(), paymentViewModel.getTotalAmount(), paymentViewModel.getBalanceAmount(), null, -1, AddPaymentDialog.MODE_NEW, paymentType, CurrentAssetPaymentFragment.this);
                            addPaymentDialog.show(getChildFragmentManager(), "AddPaymentDialog");

                        }

                    }
                });

            }
        }).start();

    }


    /**
     * The order matters here: views are bound first, then the handler and the activity-scoped view
     * model are created, and the adapters are built before any LiveData is observed. All observers
     * use the view lifecycle owner, so they stop when the view is destroyed while the shared view
     * model lives on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment_edit_module, container, false);
        ButterKnife.bind(this, rootView);
        handler = new Handler();
        paymentLinks = new ArrayList<>();
        // Scoping to requireActivity() gives every fragment of the same activity the same
        // CapitalTransactionViewModel instance, so payment state is shared with the host.
        paymentViewModel = new ViewModelProvider(requireActivity()).get(CapitalTransactionViewModel.class);
        deviceSetting = paymentViewModel.getDeviceSetting();

        paymentViewModel.getAccountListLiveData().observe(getViewLifecycleOwner(), new Observer<List<AccountsEntity>>() {
            @Override
            public void onChanged(List<AccountsEntity> accountsEntities) {
                accountsList = accountsEntities;
            }
        });

        setupRecyclerViews();
        paymentViewModel.getPaymentLinksLiveData().observe(getViewLifecycleOwner(), paymentLinksObserver);
        paymentViewModel.getAlreadyPaidLinksLiveData().observe(getViewLifecycleOwner(), alreadyPaidObserver);
        // Earlier payments are loaded only in edit mode, and only when the view model says they
        // still need loading.
        if (paymentViewModel.isEditMode() && paymentViewModel.shouldLoadOldPayments()) {
            paymentViewModel.loadOldPayments();
        }

        // Requests an initial calculation so the summary is drawn even before any list emits.
        paymentViewModel.calculateValues();
        AccountingApplication.getInstance().getAppSettingLiveData().observe(getViewLifecycleOwner(), new Observer<AppSettingEntity>() {
            @Override
            public void onChanged(AppSettingEntity appSettingEntity) {
                // A null app setting is ignored. Otherwise the derived device setting goes to the
                // view model and the balance title, but not to the deviceSetting field.
                if (!Utils.isObjNotNull(appSettingEntity)) return;
                DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);
                paymentViewModel.setDeviceSetting(Utils.getDeviceSetting(appSettingEntity));

                updateBalanceTitle(deviceSettingEntity);
            }
        });
        paymentViewModel.getPaymentAvailableLiveData().observe(getViewLifecycleOwner(), new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> paymentAvailableEntities) {
                // Cached so that updateManageAdvanceVisibility can test it; the section is
                // re-evaluated on every emission.
                paymentAvailableList = paymentAvailableEntities;
                updateManageAdvanceVisibility();
            }
        });
        manageAdvancesChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle stores the flag in the view model before recalculating, so the next
                // CalculatedValueModel reflects the new choice.
                paymentViewModel.setManageAdvances(b);
                paymentViewModel.calculateValues();
            }
        });
        paymentViewModel.getCalculatedValueLiveData().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel calculatedValueModel) {
                updateCalculatedValues(calculatedValueModel);
            }
        });
        // setupLabels reads deviceSetting without a null check, so labels stay at their layout
        // defaults when no setting was available at creation.
        if (Utils.isObjNotNull(deviceSetting)) {
            setupLabels();
        }


        return rootView;
    }

    /**
     * Built as a field initializer, so it exists before onCreateView registers it. A null list is
     * ignored. Otherwise the received list itself is kept, shown and followed by a recalculation.
     */
    private Observer<List<PaymentLinkModel>> paymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
            if (!Utils.isObjNotNull(paymentLinkModels)) return;
            CurrentAssetPaymentFragment.this.paymentLinks = paymentLinkModels;
            paymentListAdapter.setPaymentLinks(paymentLinkModels);
            paymentViewModel.calculateValues();

        }
    };
    /**
     * Works like paymentLinksObserver but for earlier payments, and it sets alreadyPaidLinks,
     * which onPaymentUnlink depends on.
     */
    private Observer<List<PaymentLinkModel>> alreadyPaidObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
            if (!Utils.isObjNotNull(paymentLinkModels)) return;
            alreadyPaidLinks = paymentLinkModels;
            alreadyPaidAdapter.setPaymentLinks(paymentLinkModels);
            paymentViewModel.calculateValues();

        }
    };

    /**
     * Add, save and cancel pass through Utils.shouldClickButton first; the earlier-payments header
     * only toggles its list.
     */
    @OnClick({R.id.addPaymentBtn, R.id.cancelBtn, R.id.oldPaymentsLayout, R.id.saveBtn})
    void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.addPaymentBtn:
                Utils.shouldClickButton(view);
                showAddPaymentDialog();
                break;
            case R.id.oldPaymentsLayout:
                if (alreadyPaidListRv.getVisibility() == View.VISIBLE) {
                    alreadyPaidListRv.setVisibility(View.GONE);
                } else {
                    alreadyPaidListRv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.saveBtn:
                Utils.shouldClickButton(view);
                // Save is refused with a toast while the balance is negative. For example, -0.01
                // blocks saving, while 0 is allowed through to savePayment with the current
                // transaction type.
                if (paymentViewModel.getBalanceAmount() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                    return;
                }
                paymentViewModel.savePayment(paymentViewModel.getTransactionType());
                break;
            case R.id.cancelBtn:
                Utils.shouldClickButton(view);
                paymentViewModel.cancelPayment();
                break;
        }
    }

    /**
     * Restores the link's invoice amount first, then deletes the stored link by its unique key,
     * then drops the row from the cached list and republishes it. position must be a valid index
     * into alreadyPaidLinks; an out-of-range value makes remove throw after the restore and delete
     * have already run.
     */
    @Override
    public void onPaymentUnlink(PaymentLinkModel paymentLinkModel, int position) {
        paymentViewModel.restorePaymentAmount(paymentLinkModel, paymentLinkModel.getInvoiceAmount());
        paymentViewModel.deletePaymentLink(paymentLinkModel.getUniqueKeyLink());
        alreadyPaidLinks.remove(position);
        paymentViewModel.setAlreadyPaidLinks(alreadyPaidLinks);
    }

    /**
     * Appends to the cached list and republishes the same list object. paymentLinks is non-null
     * here because onCreateView initialises it and the observer ignores null lists.
     */
    @Override
    public void addPayment(PaymentLinkModel paymentLink) {
        paymentLinks.add(paymentLink);
        paymentViewModel.setPaymentLinks(paymentLinks);
    }

    /**
     * Removes by index using remove(int); an out-of-range position throws and nothing is
     * republished.
     */
    @Override
    public void deletePayment(int position) {
        paymentLinks.remove(position);
        paymentViewModel.setPaymentLinks(paymentLinks);
    }

    /**
     * Replaces the link at position and republishes. Any exception, such as an out-of-range
     * position, is caught and ignored, which leaves both the cached list and the view model
     * unchanged.
     */
    @Override
    public void updatePayment(PaymentLinkModel paymentLink, int position) {
        try {
            paymentLinks.set(position, paymentLink);
            paymentViewModel.setPaymentLinks(paymentLinks);
        } catch (Exception e) {

        }
    }

}
