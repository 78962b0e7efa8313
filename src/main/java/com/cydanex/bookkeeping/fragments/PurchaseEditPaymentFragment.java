/*
 * Edits the payments tied to a purchase invoice, using an InvoiceItemsController view model scoped
 * to the activity, so other screens see the same state. The view model publishes lists of new and
 * already-paid payment links, available advances, accounts and calculated totals. Observers here
 * copy those into local state and adapters, then ask the view model to recalculate, and the
 * calculated-values observer redraws every amount. Callbacks from AddPaymentDialog and from the
 * already-paid adapter change the local lists and push them back into the view model, which closes
 * the loop. onCreateView builds the adapters before it registers the observers, because the
 * observers call into those adapters.
 */
package com.cydanex.bookkeeping.fragments;

import android.os.Bundle;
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
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.dialog.AddPaymentDialog;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import h2.InvoiceItemsController;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the dialog's listener for add, update and delete, and as the already-paid adapter's
 * listener for unlinking.
 */
public class PurchaseEditPaymentFragment extends Fragment implements AddPaymentDialog.PaymentActionListener, AlreadyPaidListAdapter.PaymentUnlinkListener {

    @BindView(R.id.advancePayAmount)
    TextView advancePayAmount;
    @BindView(R.id.advancePayTitle)
    TextView advancePayTitle;
    @BindView(R.id.manageAdvancesChk)
    CheckBox manageAdvancesChk;
    @BindView(R.id.accountListRv)
    RecyclerView accountListRv;

    @BindView(R.id.balanceTitleTv)
    TextView balanceTitleTv;
    @BindView(R.id.balanceTv)
    TextView balanceTv;
    @BindView(R.id.alreadyPayAmount)
    TextView alreadyPayAmount;
    @BindView(R.id.alreadyPaidListRv)
    RecyclerView alreadyPaidListRv;
    @BindView(R.id.manageAdvancesLayout)
    RelativeLayout manageAdvancesLayout;
    @BindView(R.id.advanceManagedAmountTv)
    TextView advanceManagedAmountTv;
    @BindView(R.id.invAdvanceManagedAmountTv)
    TextView invAdvanceManagedAmountTv;
    @BindView(R.id.adjustedAgainstInvoiceTitleTv)
    TextView adjustedAgainstInvoiceTitleTv;
    @BindView(R.id.adjustAgainstInvoiceTv)
    TextView adjustAgainstInvoiceTv;
    @BindView(R.id.totalTv)
    TextView totalTv;
    @BindView(R.id.totalPaidNowRl)
    RelativeLayout totalPaidNowRl;
    @BindView(R.id.totalPaidEarlierTv)
    TextView totalPaidEarlierTv;
    @BindView(R.id.newInvoicePaymentPaidTv)
    TextView newInvoicePaymentPaidTv;
    @BindView(R.id.paidNowTv)
    TextView paidNowTv;
    @BindView(R.id.totalPaidEarlierRl)
    RelativeLayout totalPaidEarlierRl;
    @BindView(R.id.oldPaymentsLayout)
    RelativeLayout oldPaymentsLayout;
    @BindView(R.id.paymentCarryForwardTv)
    TextView paymentCarryForwardTv;
    @BindView(R.id.paymentCarryForwardLayout)
    RelativeLayout paymentCarryForwardLayout;
    @BindView(R.id.manageAdvancePaymentLayout)
    LinearLayout manageAdvancePaymentLayout;
    @BindView(R.id.newInvoicePaymentPaidRl)
    RelativeLayout newInvoicePaymentPaidRl;
    @BindView(R.id.newInvoicePaymentTitleTv)
    TextView newInvoicePaymentTitleTv;
    @BindView(R.id.invoiceAmountTitleTv)
    TextView invoiceAmountTitleTv;

    @BindView(R.id.paymentCalculationCard)
    CardView paymentCalculationCard;


    /**
     * Adapter for payments added in this session; each row click reopens the dialog in edit mode
     * for that row.
     */
    private PaymentListNewAdapter paymentListAdapter;
    AlreadyPaidListAdapter alreadyPaidListAdapter;
    private InvoiceItemsController viewModel;
    private DeviceSettingEntity deviceSetting;
    /**
     * Replaced by the view model's list on each non-null emission; the dialog callbacks change it
     * in place and then hand it back through setNewPaymentLinks.
     */
    private List<PaymentLinkModel> newPaymentLinks;
    /**
     * Set only by the already-paid observer; onPaymentUnlink removes entries from it by adapter
     * position.
     */
    private List<PaymentLinkModel> alreadyPaidLinks;
    private double advanceAmount = 0;
    /**
     * Replaced on each accounts emission and passed to every payment dialog, so a dialog opened
     * before the first emission gets the empty list.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    private List<PaymentAvailableEntity> availablePayments = new ArrayList<>();

    public PurchaseEditPaymentFragment() {

    }

    /**
     * Null emissions are ignored. Otherwise the adapter gets the new list and the totals are
     * recalculated, because payment amounts feed the balance and carry-forward values.
     */
    private Observer<List<PaymentLinkModel>> newPaymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> model) {
            if (Utils.isObjNotNull(model)) {

                newPaymentLinks = model;
                paymentListAdapter.setPaymentLinks(newPaymentLinks);
                viewModel.calculateValues();
            }
        }
    };

    /**
     * Mirrors the new-payments observer for payments already linked to the invoice; the
     * recalculation updates the total paid earlier and the balance.
     */
    private Observer<List<PaymentLinkModel>> alreadyPaidLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> model) {
            if (Utils.isObjNotNull(model)) {
                alreadyPaidLinks = model;

                alreadyPaidListAdapter.setPaymentLinks(alreadyPaidLinks);
                viewModel.calculateValues();
            }
        }
    };

    /**
     * Shows the advance section only when some advances are available and the amount still payable
     * is above zero. For example, with advances present and a payable amount of 0, the section
     * stays hidden.
     */
    private void updateAdvanceVisibility() {

        if (Utils.isObjNotNull(availablePayments) && !availablePayments.isEmpty()) {
            if (viewModel.getPayableAmount() > 0) {
                manageAdvancePaymentLayout.setVisibility(View.VISIBLE);
                updateAdvancePayAmount();
            } else {
                manageAdvancePaymentLayout.setVisibility(View.GONE);
            }
        } else {
            manageAdvancePaymentLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The dialog gets the payable amount less what advances already cover; for example, payable
     * 1000 with 300 covered by advances gives 700. The row position travels with the model, so the
     * dialog can report back through updatePayment or deletePayment.
     */
    private void showUpdatePaymentDialog(PaymentLinkModel linkModel, int selectedPosition) {
        AddPaymentDialog paymentDialog = new AddPaymentDialog();

        double calculatedTotalAmount = viewModel.getPayableAmount() - viewModel.getAdvanceManagedAmount();

        paymentDialog.initNewPayment(
                accounts,
                viewModel.getClientEntity(),
                viewModel.getInvoiceDate(),
                calculatedTotalAmount,
                viewModel.getInvoiceNumber(),
                viewModel.getBalanceAmount(),
                linkModel,
                selectedPosition,
                AddPaymentDialog.MODE_EDIT,
                AddPaymentDialog.TYPE_GIVE,
                (AddPaymentDialog.PaymentActionListener) this
        );
        paymentDialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
    }

    /**
     * Stores and shows the view model's advance amount, then recalculates so the totals take the
     * advances into account.
     */
    private void updateAdvancePayAmount() {
        advanceAmount = viewModel.getAdvancePaymentAmount();
        advancePayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), advanceAmount, false));
        viewModel.calculateValues();
    }


    /**
     * Every recalculation reaches the screen through this observer, so any change to the view
     * model's totals is reflected here.
     */
    private Observer<CalculatedValueModel> calculatedValuesObserver = new Observer<CalculatedValueModel>() {
        @Override
        public void onChanged(CalculatedValueModel calculatedValueModel) {
            updateCalculationViews(calculatedValueModel);
        }
    };

    /**
     * All amount views are skipped while deviceSetting is null, since the currency formatting
     * needs it; the adapter is still refreshed at the end.
     */
    private void updateCalculationViews(CalculatedValueModel calculatedValueModel) {

        if (Utils.isObjNotNull(deviceSetting)) {

            // The advances detail row follows the checkbox, which the change listener in
            // onCreateView has also passed to the view model.
            if (manageAdvancesChk.isChecked()) {
                manageAdvancesLayout.setVisibility(View.VISIBLE);
            } else {
                manageAdvancesLayout.setVisibility(View.GONE);
            }


            // The same managed-advance amount is shown in two places, so both must be updated
            // together.
            advanceManagedAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), viewModel.getAdvanceManagedAmount(), false));

            invAdvanceManagedAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), viewModel.getAdvanceManagedAmount(), false));

            adjustAgainstInvoiceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount(), false));


            totalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalInvoiceAmount(), false));
            balanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), calculatedValueModel.getBalanceAmount(), false));

            // The carry-forward row and the payment calculation card share one condition, so a
            // carry-forward of exactly 0 hides both.
            if (calculatedValueModel.getCarryForwardAmount() > 0) {
                paymentCarryForwardLayout.setVisibility(View.VISIBLE);
                paymentCarryForwardTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValueModel.getCarryForwardAmount(), false));
            } else {
                paymentCarryForwardLayout.setVisibility(View.GONE);
            }

            //Payment calculation card is shown only when there is a carry forward amount
            if (calculatedValueModel.getCarryForwardAmount() > 0) {
                paymentCalculationCard.setVisibility(View.VISIBLE);
            } else {
                paymentCalculationCard.setVisibility(View.GONE);
            }

            newInvoicePaymentPaidTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount(), false));

            // The earlier-payments header and its row appear only when something was paid before;
            // the list toggled by oldPaymentsLayout keeps its own visibility.
            if (calculatedValueModel.getTotalPaidEarlier() > 0) {
                oldPaymentsLayout.setVisibility(View.VISIBLE);
                totalPaidEarlierRl.setVisibility(View.VISIBLE);
            } else {
                totalPaidEarlierRl.setVisibility(View.GONE);
                oldPaymentsLayout.setVisibility(View.GONE);
            }

            alreadyPayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalPaidEarlier(), false));
            totalPaidEarlierTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalPaidEarlier(), false));
            // The amount paid now is the part adjusted against the invoice plus the carry-forward;
            // for example, 400 adjusted with 100 carried forward shows 500.
            paidNowTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount() + calculatedValueModel.getCarryForwardAmount(), false));

            // The advance amount is read again from the view model on every recalculation, so the
            // label tracks changes made outside updateAdvancePayAmount.
            double manageAdvances = viewModel.getAdvancePaymentAmount();

            advancePayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), manageAdvances, false));
        }
        // The payment rows are refreshed on every recalculation, even when the amounts above were
        // not drawn.
        paymentListAdapter.notifyDataSetChanged();
    }

    /**
     * The settings' custom-field JSON may set a balance label. If the parse yields null, the title
     * is left as it is; if the label is empty, the default balance string is used.
     */
    private void updateBalanceTitle(DeviceSettingEntity deviceSetting) {
        CustomFieldEntity customFields = new Gson().fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(customFields)) {
            if (!TextUtils.isEmpty(customFields.getBalance())) {
                balanceTitleTv.setText(customFields.getBalance());
            } else {
                balanceTitleTv.setText(getString(R.string.balance));
            }
        }
    }

    /**
     * Must run before the observers in onCreateView are registered, because their first emissions
     * call setPaymentLinks on these adapters.
     */
    private void setupRecyclerViews() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        accountListRv.setLayoutManager(llm);
        paymentListAdapter = new PaymentListNewAdapter(getActivity());
        paymentListAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        accountListRv.setAdapter(paymentListAdapter);
        // Tapping a new payment opens the edit dialog for that row and its position.
        paymentListAdapter.setOnItemClickListener((linkModel, selectedPosition) -> showUpdatePaymentDialog(linkModel, selectedPosition));


        LinearLayoutManager alreadyPaidLlm = new LinearLayoutManager(getActivity());
        // Passes this fragment as the unlink listener, so removing an earlier payment arrives at
        // onPaymentUnlink.
        alreadyPaidListAdapter = new AlreadyPaidListAdapter(getActivity(), this);
        alreadyPaidListRv.setLayoutManager(alreadyPaidLlm);
        alreadyPaidListAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        alreadyPaidListRv.setAdapter(alreadyPaidListAdapter);
    }

    /**
     * Reverts the link's amount in the view model and records its key before removing it, so the
     * save step can tell which existing links were dropped. Republishing the list triggers the
     * observer, which recalculates.
     */
    @Override
    public void onPaymentUnlink(PaymentLinkModel paymentLinkModel, int selectedPosition) {
        viewModel.revertLinkedPayment(paymentLinkModel, paymentLinkModel.getInvoiceAmount());
        viewModel.addRemovedLinkKey(paymentLinkModel.getUniqueKeyLink());
        alreadyPaidLinks.remove(selectedPosition);
        viewModel.setAlreadyPaidLinks(alreadyPaidLinks);
    }

    /**
     * Appends the dialog's new payment and republishes it, so the observer refreshes the adapter
     * and the totals.
     */
    @Override
    public void addPayment(PaymentLinkModel paymentLinkModel) {
        newPaymentLinks.add(paymentLinkModel);
        viewModel.setNewPaymentLinks(newPaymentLinks);
    }

    @Override
    public void deletePayment(int selectedPosition) {
        newPaymentLinks.remove(selectedPosition);
        viewModel.setNewPaymentLinks(newPaymentLinks);
    }

    @Override
    public void updatePayment(PaymentLinkModel paymentLinkModel, int selectedPosition) {
        // An exception from set, such as a position out of range, is swallowed; the list is then
        // left unchanged and nothing is republished.
        try {
            newPaymentLinks.set(selectedPosition, paymentLinkModel);
            viewModel.setNewPaymentLinks(newPaymentLinks);
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_edit_module, container, false);
        // Binding must happen before any field view is used below.
        ButterKnife.bind(this, view);
        // Starts with an empty list so adding a payment works before the first emission, which
        // then replaces it.
        newPaymentLinks = new ArrayList<>();
        // Being scoped to the activity, this view model instance is shared with any other fragment
        // of the same activity that asks for the class.
        viewModel = new ViewModelProvider(requireActivity()).get(InvoiceItemsController.class);

        // Captured once here; the app-setting observer below updates the view model and the
        // balance title, but not this field.
        deviceSetting = viewModel.getDeviceSetting();

        viewModel.getAccountsList().observe(getViewLifecycleOwner(), list -> accounts = list);

        // The adapters exist from here on, which the observers registered next rely on.
        setupRecyclerViews();

        //New Payment list
        viewModel.getNewPaymentLinks().observe(getViewLifecycleOwner(), newPaymentLinksObserver);

        //Existing payments which were made
        viewModel.getAlreadyPaidLinks().observe(getViewLifecycleOwner(), alreadyPaidLinksObserver);
        // Calculates once at start, so totals exist even if neither link list emits a non-null
        // value.
        viewModel.calculateValues();

        AccountingApplication.getInstance().getAppSettingLiveData().observe(getViewLifecycleOwner(),
                (AppSettingEntity dbAppSettings) -> {
                    // Null settings are skipped; otherwise the derived device setting goes to the
                    // view model and the balance title is refreshed.
                    if (Utils.isObjNotNull(dbAppSettings)) {
                        DeviceSettingEntity deviceSetting = Utils.getDeviceSetting(dbAppSettings);
                        viewModel.setDeviceSetting(deviceSetting);
                        updateBalanceTitle(deviceSetting);
                    }
                }
        );

        // Each change in available advances re-runs the visibility check, which may recalculate
        // through updateAdvancePayAmount.
        viewModel.getAvailablePayments().observe(getViewLifecycleOwner(), new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> pae) {

                availablePayments = pae;
                updateAdvanceVisibility();
            }
        });

        // Toggling only updates the view model and recalculates; the advances row then changes
        // visibility through the calculated-values observer.
        manageAdvancesChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.setManageAdvances(isChecked);
                viewModel.calculateValues();
            }
        });


        // All amount and visibility updates reach the screen only once this observer is
        // registered.
        viewModel.getCalculatedValues().observe(getViewLifecycleOwner(), calculatedValuesObserver);

        // These titles give the shared layout its purchase-specific wording.
        newInvoicePaymentTitleTv.setText(getString(R.string.payment_against_purchase));
        adjustedAgainstInvoiceTitleTv.setText(getString(R.string.adjusted_against_purchase));
        advancePayTitle.setText(getString(R.string.label_advance_payment_supplier));
        invoiceAmountTitleTv.setText(getString(R.string.purchase_value));

        return view;
    }

    /**
     * One handler serves four buttons and tells them apart by view id.
     */
    @OnClick({R.id.addPaymentBtn, R.id.oldPaymentsLayout, R.id.cancelBtn, R.id.saveBtn})
    void onViewCLick(View view) {
        switch (view.getId()) {

            case R.id.addPaymentBtn:
                Utils.shouldClickButton(view);
                AddPaymentDialog paymentDialog = new AddPaymentDialog();

                // Same amount as in the edit dialog: the payable amount less the part covered by
                // advances.
                double calculatedTotalAmount = viewModel.getPayableAmount() - viewModel.getAdvanceManagedAmount();

                // A null link and position -1 with MODE_NEW mean there is no existing row, so the
                // result comes back through addPayment.
                paymentDialog.initNewPayment(
                        accounts,
                        viewModel.getClientEntity(),
                        viewModel.getInvoiceDate(),
                        calculatedTotalAmount,
                        viewModel.getInvoiceNumber(),
                        viewModel.getBalanceAmount(),
                        null,
                        -1,
                        AddPaymentDialog.MODE_NEW,
                        AddPaymentDialog.TYPE_GIVE,
                        this
                );
                paymentDialog.show(getChildFragmentManager(), "AddPaymentDialog");
                break;

            case R.id.oldPaymentsLayout:
                // Toggles only the earlier-payments list; the header's own visibility is set in
                // updateCalculationViews.
                if (alreadyPaidListRv.getVisibility() == View.VISIBLE) {
                    alreadyPaidListRv.setVisibility(View.GONE);
                } else {
                    alreadyPaidListRv.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.cancelBtn:
                Utils.shouldClickButton(view);
                viewModel.cancelPaymentEdit();
                break;

            case R.id.saveBtn:

                Utils.shouldClickButton(view);
                // Saving is refused while the balance is negative; for example, a balance of -50
                // shows the toast and nothing is saved.
                if (viewModel.getBalanceAmount() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                } else {
                    viewModel.savePayments();
                }
                break;
        }
    }


}
