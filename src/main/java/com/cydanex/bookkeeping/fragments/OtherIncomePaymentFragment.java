/*
 * Shows and edits the payments recorded against one other-income entry, using a view model shared
 * with its host activity. onCreateView wires everything: it observes the view model's accounts,
 * new payment links, already-paid links, available advances, app setting and calculated totals,
 * and pushes each change into adapters or summary views. Payment dialogs report back through
 * addPayment, updatePayment and deletePayment. Those edit the fragment's paymentLinks list and
 * hand it back to the view model, whose LiveData then reaches paymentLinksObserver, which
 * refreshes the adapter and asks for a recalculation. Client lookups run on a worker thread, and
 * their results return to the main thread through handler before a dialog opens. The device
 * setting's invoicePaymentTracking flag chooses between a detailed invoice breakdown and a simpler
 * outstanding-balance card.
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
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.dialog.AddPaymentDialog;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import viewmodel.OtherIncomeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback target for both AddPaymentDialog (add, edit, delete) and
 * AlreadyPaidListAdapter (unlink).
 */
public class OtherIncomePaymentFragment extends Fragment implements AddPaymentDialog.PaymentActionListener, AlreadyPaidListAdapter.PaymentUnlinkListener {
    @BindView(R.id.accountListRv)
    RecyclerView accountListRv;

    @BindView(R.id.oldPaymentsLayout)
    RelativeLayout oldPaymentsLayout;
    @BindView(R.id.disablePaidNowTv)
    TextView disablePaidNowTv;
    @BindView(R.id.newInvoicePaymentPaidRl)
    RelativeLayout newInvoicePaymentPaidRl;
    @BindView(R.id.newInvoicePaymentPaidTv)
    TextView newInvoicePaymentPaidTv;
    @BindView(R.id.newInvoicePaymentTitleTv)
    TextView newInvoicePaymentTitleTv;
    @BindView(R.id.totalPaidEarlierRl)
    RelativeLayout totalPaidEarlierRl;
    @BindView(R.id.totalPaidEarlierTv)
    TextView totalPaidEarlierTv;
    @BindView(R.id.totalPaidNowRl)
    RelativeLayout totalPaidNowRl;

    @BindView(R.id.paidNowTv)
    TextView paidNowTv;
    @BindView(R.id.adjustAgainstInvoiceTv)
    TextView adjustAgainstInvoiceTv;
    @BindView(R.id.totalTv)
    TextView totalTv;
    @BindView(R.id.balanceTv)
    TextView balanceTv;
    @BindView(R.id.paymentCarryForwardLayout)
    RelativeLayout paymentCarryForwardLayout;
    @BindView(R.id.paymentCarryForwardTv)
    TextView paymentCarryForwardTv;
    @BindView(R.id.balanceTitleTv)
    TextView balanceTitleTv;

    @BindView(R.id.oldPaymentListRv)
    RecyclerView alreadyPaidListRv;
    @BindView(R.id.invoiceAmountTitleTv)
    TextView invoiceAmountTitleTv;

    @BindView(R.id.advancePayAmount)
    TextView advancePayAmount;
    @BindView(R.id.alreadyPayAmount)
    TextView alreadyPayAmount;
    @BindView(R.id.manageAdvancesLayout)
    RelativeLayout manageAdvancesLayout;
    @BindView(R.id.advanceManagedAmountTv)
    TextView advanceManagedAmountTv;

    @BindView(R.id.invAdvanceManagedAmountTv)
    TextView invAdvanceManagedAmountTv;

    @BindView(R.id.manageAdvancePaymentLayout)
    LinearLayout manageAdvancePaymentLayout;
    @BindView(R.id.manageAdvancesChk)
    CheckBox manageAdvancesChk;
    @BindView(R.id.disableInvoiceValueTv)
    TextView disableInvoiceValueTv;
    @BindView(R.id.disableInvoiceValueTitleTv)
    TextView disableInvoiceValueTitleTv;
    @BindView(R.id.advancePayTitle)
    TextView advancePayTitle;
    @BindView(R.id.adjustedAgainstInvoiceTitleTv)
    TextView adjustedAgainstInvoiceTitleTv;
    @BindView(R.id.invoiceCalculationCard)
    CardView invoiceCalculationCard;
    @BindView(R.id.outstandingCalculationCard)
    CardView outstandingCalculationCard;
    @BindView(R.id.payableReceivableStatusTv)
    TextView payableReceivableStatusTv;

    @BindView(R.id.previousOutstandingTitleTv)
    TextView previousOutstandingTitleTv;
    @BindView(R.id.previousOutstandingTv)
    TextView previousOutstandingTv;
    @BindView(R.id.previousOutstandingSign)
    TextView previousOutstandingSign;
    @BindView(R.id.currentOutstandingTitleTv)
    TextView currentOutstandingTitleTv;
    @BindView(R.id.currentOutstandingTv)
    TextView currentOutstandingTv;

    @BindView(R.id.paymentCalculationCard)
    CardView paymentCalculationCard;

    /**
     * Replaced with the view model's account list by applyAccountNames; this is the list passed to
     * every payment dialog.
     */
    List<AccountsEntity> accounts = new ArrayList<>();
    OtherIncomeViewModel viewModel;
    /**
     * Created in onCreateView on the main thread, so runnables posted from worker threads run
     * where views and dialogs may be touched.
     */
    Handler handler;

    /**
     * Captured once in onCreateView; later app-setting changes are written to the view model, not
     * to this field, so formatting and mode checks here use the value read at creation.
     */
    private DeviceSettingEntity deviceSetting;


    private PaymentListNewAdapter paymentListAdapter;
    /**
     * Starts as an empty list in onCreateView and is then replaced by whatever list the
     * payment-links LiveData delivers; dialog callbacks mutate it in place before publishing it
     * back.
     */
    private List<PaymentLinkModel> paymentLinks;
    private AlreadyPaidListAdapter alreadyPaidAdapter;
    /**
     * Stays null until alreadyPaidObserver first receives a non-null list; onPaymentUnlink removes
     * entries from it by index.
     */
    private List<PaymentLinkModel> alreadyPaidLinks;
    /**
     * Read from preferences with a default of 0; used to scope the client lookup.
     */
    long organisationId;

    /**
     * Can be replaced with null by the LiveData observer, which is why
     * updateAdvancePaymentVisibility checks for null before size.
     */
    private List<PaymentAvailableEntity> paymentAvailableList = new ArrayList<>();

    /**
     * Looks up the client of the selected income on a new thread, then builds the dialog on the
     * handler's thread. MODE_NEW with a null model and index -1 means the dialog answers through
     * addPayment. If no client matches the key and organisation, nothing is shown.
     */
    private void showAddPaymentDialog() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The client key comes from the selected income's getUniqueKeyFKOtherTable,
                // narrowed to the current organisation.
                ClientEntity client = AccountingAppDatabase.getDatabase(getActivity()).clientDao().findClient(viewModel.getSelectedIncome().getUniqueKeyFKOtherTable(), organisationId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (client != null) {
                            AddPaymentDialog dialog = new AddPaymentDialog();
                            dialog.initNewPayment(accounts, client, viewModel.getInvoiceNo(), viewModel.getTotalAmount(), viewModel.getPaymentDate(), viewModel.getBalance(), null, -1, AddPaymentDialog.MODE_NEW,AddPaymentDialog.TYPE_RECEIVE, OtherIncomePaymentFragment.this);
                            dialog.show(getChildFragmentManager(), "AddPaymentDialog");
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Order matters here. The unlinked amount is handed back to the view model and the link key
     * dropped first. Then the row is removed by its adapter index, and the shortened list is
     * republished so alreadyPaidObserver rebinds the adapter and triggers a recalculation.
     */
    @Override
    public void onPaymentUnlink(PaymentLinkModel model, int index) {
        viewModel.restoreUnlinkedAmount(model, model.getInvoiceAmount());
        viewModel.removeLinkKey(model.getUniqueKeyLink());
        alreadyPaidLinks.remove(index);
        viewModel.setAlreadyPaidLinks(alreadyPaidLinks);
    }

    /**
     * Same background lookup as showAddPaymentDialog, but opens the dialog in MODE_EDIT with the
     * tapped model and its index, so the dialog's result comes back through updatePayment at that
     * position.
     */
    private void updatePaymentLink(PaymentLinkModel model, final int index) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ClientEntity client = AccountingAppDatabase.getDatabase(getActivity()).clientDao().findClient(viewModel.getSelectedIncome().getUniqueKeyFKOtherTable(), organisationId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (client != null) {
                            AddPaymentDialog dialog = new AddPaymentDialog();
                            dialog.initNewPayment(accounts, client, viewModel.getInvoiceNo(), viewModel.getTotalAmount(), viewModel.getPaymentDate(), viewModel.getBalance(), model, index, AddPaymentDialog.MODE_EDIT,AddPaymentDialog.TYPE_RECEIVE, OtherIncomePaymentFragment.this);
                            dialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Must run after viewModel is assigned and before the payment-link observers are attached,
     * because those observers call into both adapters. Each RecyclerView gets its own
     * LinearLayoutManager because a layout manager cannot be shared between two RecyclerViews.
     */
    private void setupRecyclerViews() {
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        accountListRv.setLayoutManager(linearLayoutManager);
        paymentListAdapter = new PaymentListNewAdapter(getActivity());
        paymentListAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        accountListRv.setAdapter(paymentListAdapter);
        // Tapping a new-payment row opens the edit dialog for that row.
        paymentListAdapter.setOnItemClickListener((model, index) -> updatePaymentLink(model, index));
        RecyclerView.LayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        alreadyPaidAdapter = new AlreadyPaidListAdapter(getActivity(), this);
        alreadyPaidListRv.setLayoutManager(linearLayoutManager2);
        alreadyPaidAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        alreadyPaidListRv.setAdapter(alreadyPaidAdapter);
    }
    /**
     * Ignores null lists. It keeps the delivered list as paymentLinks, so later add, delete and
     * update callbacks edit that same list before republishing it.
     */
    private Observer<List<PaymentLinkModel>> paymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> linkModels) {
            if (Utils.isObjNotNull(linkModels)) {
                paymentLinks = linkModels;
                paymentListAdapter.setPaymentLinks(linkModels);
                // Totals depend on the links, so each change asks the view model to recompute.
                viewModel.refresh();
            }
        }
    };
    /**
     * Same pattern as paymentLinksObserver, but for payments linked earlier; it gives
     * alreadyPaidLinks its first non-null value.
     */
    private Observer<List<PaymentLinkModel>> alreadyPaidObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> linkModels) {
            if (Utils.isObjNotNull(linkModels)) {
                alreadyPaidLinks = linkModels;
                alreadyPaidAdapter.setPaymentLinks(linkModels);
                viewModel.refresh();
            }
        }
    };


    /**
     * Appends the dialog's new link and republishes it, which reaches paymentLinksObserver and
     * recomputes totals.
     */
    @Override
    public void addPayment(PaymentLinkModel model) {
        paymentLinks.add(model);
        viewModel.setPaymentLinks(paymentLinks);
    }

    @Override
    public void deletePayment(int position) {
        // position is the row index supplied by the dialog; the int overload removes by index, not
        // by object.
        paymentLinks.remove(position);
        viewModel.setPaymentLinks(paymentLinks);
    }

    @Override
    public void updatePayment(PaymentLinkModel model, final int index) {
        // index is the one passed to updatePaymentLink when the dialog opened; List.set throws if
        // the list has since shrunk below it.
        try {
            paymentLinks.set(index, model);
            viewModel.setPaymentLinks(paymentLinks);
        } catch (Exception e) {
            // an index that is no longer in the list is ignored
        }
    }


    /**
     * Views are bound before anything touches them, and paymentLinks is non-null before any dialog
     * callback can run. The view model is fetched before setupRecyclerViews, which reads its
     * device setting. Observers are attached afterwards so their first delivery finds the adapters
     * ready.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_payment_edit_module, container, false);
        ButterKnife.bind(this, root);
        handler = new Handler();
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0l);
        paymentLinks = new ArrayList<>();
        // Scoped to the activity, so other fragments of the same activity get the same
        // OtherIncomeViewModel instance and its state.
        viewModel = new ViewModelProvider(requireActivity()).get(OtherIncomeViewModel.class);
        deviceSetting = viewModel.getDeviceSetting();
        // Each delivered account list has its display names rewritten before being stored for the
        // dialogs.
        viewModel.getAccountsLiveData().observe(getViewLifecycleOwner(), list -> applyAccountNames(list));
        setupRecyclerViews();
        viewModel.getPaymentLinksLiveData().observe(getViewLifecycleOwner(), paymentLinksObserver);
        viewModel.getAlreadyPaidLiveData().observe(getViewLifecycleOwner(), alreadyPaidObserver);
        viewModel.refresh();
        // Derives a device setting from the app setting, stores it in the view model and updates
        // the balance label; the fragment's own deviceSetting field is left as it was.
        AccountingApplication.getInstance().getAppSettingLiveData().observe(getViewLifecycleOwner(), new Observer<AppSettingEntity>() {
            @Override
            public void onChanged(AppSettingEntity appSettingEntity) {
                if (Utils.isObjNotNull(appSettingEntity)) {
                    DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);
                    viewModel.setDeviceSetting(deviceSettingEntity);
                    updateBalanceTitle(deviceSettingEntity);
                }

            }
        });
        // A change in available advances can show or hide the manage-advances section.
        viewModel.getPaymentAvailableLiveData().observe(getViewLifecycleOwner(), new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> paymentAvailableEntities) {
                paymentAvailableList = paymentAvailableEntities;
                updateAdvancePaymentVisibility();
            }
        });
        // Toggling the checkbox stores the choice and recomputes, which in turn updates the
        // manage-advances row through updateCalculationValues.
        manageAdvancesChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.setManageAdvances(isChecked);
                viewModel.refresh();
            }
        });
        // All summary figures are drawn from each CalculatedValueModel the view model publishes.
        viewModel.getCalculatedValues().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel calculatedValueModel) {
                updateCalculationValues(calculatedValueModel);

            }
        });
        // Labels and card choice are applied only when a device setting was available at creation.
        if (Utils.isObjNotNull(deviceSetting)) {
            setupLabelsAndCards();
        }
        return root;
    }

    /**
     * The advance section needs both at least one available advance and a positive income total.
     * For example, a one-entry list with a total of 0 keeps it hidden, and a null or empty list
     * always hides it.
     */
    private void updateAdvancePaymentVisibility() {
        if (!Utils.isObjNotNull(paymentAvailableList) || paymentAvailableList.isEmpty()) {
            manageAdvancePaymentLayout.setVisibility(View.GONE);
        } else {
            if (viewModel.getTotalAmount() > 0) {
                manageAdvancePaymentLayout.setVisibility(View.VISIBLE);
                updateAdvanceAmount();
            } else {
                manageAdvancePaymentLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses a raw List, so elements are treated as AccountsEntity without a check. Names are
     * rewritten in place on the delivered entities, so the view model's objects carry the
     * converted names too.
     */
    private void applyAccountNames(List list) {
        this.accounts = list;
        int n = this.accounts.size();
        for (int i = 0; i < n; i++) {
            this.accounts.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), this.accounts.get(i).getNameOfAccount()));
        }

    }

    /**
     * Shows the view model's advance amount, formatted with the stored currency symbol and format,
     * then asks for a recalculation.
     */
    private void updateAdvanceAmount() {
        double advncePayAmount = viewModel.getAdvancePayAmount();
        if (Utils.isObjNotNull(deviceSetting)) {
            advancePayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), advncePayAmount, false));
        }
        viewModel.refresh();
    }

    /**
     * Renders one calculation result. With invoicePaymentTracking equal to 1 it fills the detailed
     * invoice card. With any other value it fills the outstanding card, using absolute amounts
     * plus a separate sign and title. The payment list is redrawn in every case, even with no
     * device setting.
     */
    private void updateCalculationValues(CalculatedValueModel calculatedValueModel) {
        // Set before the device-setting check so the row follows the checkbox even when
        // deviceSetting is null.
        if (manageAdvancesChk.isChecked()) {
            manageAdvancesLayout.setVisibility(View.VISIBLE);
        } else {
            manageAdvancesLayout.setVisibility(View.GONE);
        }
        if (Utils.isObjNotNull(deviceSetting)) {
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                if (manageAdvancesChk.isChecked()) {
                    manageAdvancesLayout.setVisibility(View.VISIBLE);
                } else {
                    manageAdvancesLayout.setVisibility(View.GONE);
                }
                advanceManagedAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getAdvanceManagedAmount(), false));
                invAdvanceManagedAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getAdvanceManagedAmount(), false));
                adjustAgainstInvoiceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount(), false));
                totalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalInvoiceAmount(), false));
                balanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getBalanceAmount(), false));
                // The carry-forward row and the payment calculation card share the same condition:
                // both appear only when carry-forward is above 0.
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
                // The old-payments header and the earlier-paid row appear together only when
                // something was paid earlier.
                if (calculatedValueModel.getTotalPaidEarlier() > 0) {
                    oldPaymentsLayout.setVisibility(View.VISIBLE);
                    totalPaidEarlierRl.setVisibility(View.VISIBLE);
                } else {
                    totalPaidEarlierRl.setVisibility(View.GONE);
                    oldPaymentsLayout.setVisibility(View.GONE);
                }
                alreadyPayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalPaidEarlier(), false));
                totalPaidEarlierTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalPaidEarlier(), false));
                // Paid now is the adjusted amount plus the carry-forward; for example 300 adjusted
                // and 50 carried forward shows 350.
                double paidNowTotal = calculatedValueModel.getAdjustAgainstInvoiceAmount() + calculatedValueModel.getCarryForwardAmount();
                paidNowTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), paidNowTotal, false));
                double advncePayAmount = viewModel.getAdvancePayAmount();
                advancePayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), advncePayAmount, false));
            } else {
                // Math.abs strips the sign for display; the sign is conveyed by
                // previousOutstandingSign and the title chosen below.
                previousOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(calculatedValueModel.getPreviousInvoiceOutstanding()), false));
                disableInvoiceValueTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalInvoiceAmount(), false));
                disablePaidNowTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getPaidNowAmount(), false));
                currentOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(calculatedValueModel.getCurrentInvoiceOutstanding()), false));
                // A previous outstanding of -200 shows as 200, with the minus sign and the
                // advance-available title; 0 or above uses the plus sign and the
                // previous-outstanding title.
                if (calculatedValueModel.getPreviousInvoiceOutstanding() >= 0) {
                    previousOutstandingTitleTv.setText(getString(R.string.previous_outstanding));
                    previousOutstandingSign.setText(getString(R.string.plus));
                } else {
                    previousOutstandingTitleTv.setText(getString(R.string.disable_advance_available));
                    previousOutstandingSign.setText(getString(R.string.minus));
                }
                // A positive current outstanding is labelled receivable and a negative one
                // payable. At exactly 0 the status is hidden and the title keeps whatever text it
                // had before.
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
        // Redraws the new-payment rows after every recalculation.
        paymentListAdapter.notifyDataSetChanged();

    }

    /**
     * Reads the balance label from the device setting's custom-fields JSON. A non-empty custom
     * label wins, and an empty one falls back to the default string. If the JSON yields no object,
     * the title is left unchanged.
     */
    private void updateBalanceTitle(DeviceSettingEntity deviceSetting) {
        CustomFieldEntity customField2 = new Gson().fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(customField2)) {
            if (!TextUtils.isEmpty(customField2.getBalance())) {
                balanceTitleTv.setText(customField2.getBalance());
            } else {
                balanceTitleTv.setText(getString(R.string.balance));
            }
        }
    }

    /**
     * Sets the income-specific labels. A tracking value of 0 shows only the outstanding card and
     * hides old payments. Any other value shows the invoice card, with the old-payments header
     * only when the view model reports earlier payments.
     */
    private void setupLabelsAndCards() {
        newInvoicePaymentTitleTv.setText(getString(R.string.payment_against_income));
        adjustedAgainstInvoiceTitleTv.setText(getString(R.string.adjusted_against_income));
        invoiceAmountTitleTv.setText(getString(R.string.income_amount));
        advancePayTitle.setText(getString(R.string.label_advance_payment_customer));
        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            outstandingCalculationCard.setVisibility(View.VISIBLE);
            invoiceCalculationCard.setVisibility(View.GONE);
            disableInvoiceValueTitleTv.setText(getString(R.string.income_amount));
            oldPaymentsLayout.setVisibility(View.GONE);
        } else {
            outstandingCalculationCard.setVisibility(View.GONE);
            invoiceCalculationCard.setVisibility(View.VISIBLE);
            if (viewModel.hasAlreadyPaid()) {
                oldPaymentsLayout.setVisibility(View.VISIBLE);
            } else {
                oldPaymentsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ButterKnife routes clicks from these four views here.
     */
    @OnClick({R.id.addPaymentBtn, R.id.cancelBtn, R.id.saveBtn, R.id.oldPaymentsLayout})
    void onViewCLick(View view) {
        switch (view.getId()) {

            case R.id.addPaymentBtn:
                Utils.shouldClickButton(view);
                showAddPaymentDialog();
                break;
            case R.id.cancelBtn:
                Utils.shouldClickButton(view);
                viewModel.cancel();
                break;
            case R.id.saveBtn:
                Utils.shouldClickButton(view);
                // Saving is refused while the balance is below zero, so for example -10 shows a
                // toast, whereas 0 or more proceeds to save.
                if (viewModel.getBalance() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                } else {
                    viewModel.save();
                }
                break;
            case R.id.oldPaymentsLayout:
                // Tapping the old-payments header expands or collapses the already-paid list.
                if (alreadyPaidListRv.getVisibility() == View.VISIBLE) {
                    alreadyPaidListRv.setVisibility(View.GONE);
                } else {
                    alreadyPaidListRv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
