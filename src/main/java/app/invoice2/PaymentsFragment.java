/*
 * Runs the payment step of a sales invoice, sharing one activity-scoped SalesInvoiceViewModel with
 * the rest of the flow. onCreateView binds the views, creates two lists (the payments recorded for
 * this invoice and the credits linked to it), and observes the view model's live data for
 * accounts, those two lists, available payments, app settings and calculated totals. User actions
 * (the add and edit payment dialogs, the credit row menu, the adjust checkbox, the write-off
 * dialog) edit the local lists or view-model flags. They then push the lists back or call
 * recalculateTotals. The view model answers through its calculated-value live data, which
 * renderCalculatedValues draws. Views and adapters must exist before any observer fires, which
 * sets the order of steps in onCreateView.
 */
package app.invoice2;

import app.dialogs.PaymentEntryDialog2;

import app.viewmodel.SalesInvoiceViewModel;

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

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.adapters.PaymentLinkAdapter2;
import app.adapters.PaymentLinkHistoryAdapter;
import app.dialogs.OptionDialogFragment;

public class PaymentsFragment extends Fragment implements
        PaymentEntryDialog2.PaymentDialogListener, PaymentLinkAdapter2.PaymentMenuListener, OptionDialogFragment.OptionListener, View.OnClickListener {

    /**
     * Copy of the balance last written to remainingText; only updateRemainingAmount sets it.
     */
    private double outstandingAmount = 0;
    RecyclerView paymentRecyclerView;
    RecyclerView creditRecyclerView;
    TextView totalInvoiceText;
    TextView adjustAmountText;
    TextView balanceText;
    TextView remainingText;

    TextView headerText;
    RelativeLayout carryForwardLayout;
    TextView carryForwardText;
    TextView customBalanceText;
    CardView carryForwardCard;

    /**
     * Replaced as a whole by the accounts live data and handed to each payment dialog; it stays
     * empty until the first emission.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    private PaymentLinkHistoryAdapter invoiceAdapter;
    private PaymentLinkAdapter2 creditAdapter;
    private SalesInvoiceViewModel viewModel;
    /**
     * Local copy of the invoice's payments; the row positions reported by the dialogs index into
     * this list. It starts as an empty list in onCreateView, is replaced by linksObserver, and
     * every edit pushes it back through setPaymentsLiveData.
     */
    private List<PaymentLinkModel> paymentLinks;
    /**
     * Stays null until creditsObserver delivers a list; onPaymentMenuClick removes rows from it by
     * adapter position.
     */
    private List<PaymentLinkModel> creditLinks;

    LinearLayout balanceLayout;

    TextView amountPaidSummaryText;

    // Summary Row 1
    TextView paidEarlierText;

    // Main payment components
    CheckBox adjustCheckBox;
    TextView amountPaidText;
    RelativeLayout headerLayout;
    TextView creditsAppliedText;
    RelativeLayout adjustOptionsLayout;

    // Summary section
    RelativeLayout paidEarlierLayout;
    RelativeLayout adjustAgainstInvoiceLayout;
    RelativeLayout adjustAmountLayout;
    RelativeLayout writeOffLayout;
    TextView paidEarlierSummaryText;
    TextView writeOffText;
    DeviceSettingEntity deviceSetting;
    TextView adjustAmountSummaryText;

    RelativeLayout toggleLayout;


    /**
     * Must run before bindClickListeners, which reads toggleLayout from the field set here.
     */
    private void bindViews(View view) {
        totalInvoiceText = view.findViewById(R.id.totalInvoice);
        adjustAmountText = view.findViewById(R.id.adjustAmount);
        balanceText = view.findViewById(R.id.balanceText);
        paymentRecyclerView = view.findViewById(R.id.paymentDetails);
        headerText = view.findViewById(R.id.headerText);
        customBalanceText = view.findViewById(R.id.custom_balance);
        carryForwardLayout = view.findViewById(R.id.carryForwardLayout);
        carryForwardText = view.findViewById(R.id.carryForwardAmount);
        balanceLayout = view.findViewById(R.id.balanceLayout);
        amountPaidSummaryText = view.findViewById(R.id.amountPaidSummary);
        paidEarlierText = view.findViewById(R.id.paidEarlierText);
        remainingText = view.findViewById(R.id.remainingText);
        adjustCheckBox = view.findViewById(R.id.adjustCheckBox);
        amountPaidText = view.findViewById(R.id.amountPaidText);
        headerLayout = view.findViewById(R.id.headerLayout);
        creditsAppliedText = view.findViewById(R.id.creditsAppliedText);
        adjustOptionsLayout = view.findViewById(R.id.adjustOptionsLayout);

        paidEarlierLayout = view.findViewById(R.id.paidEarlierLayout);
        adjustAmountLayout = view.findViewById(R.id.adjustAmountLayout);
        writeOffLayout = view.findViewById(R.id.writeOffLayout);
        paidEarlierSummaryText = view.findViewById(R.id.paidEarlierSummaryText);
        writeOffText = view.findViewById(R.id.writeOffText);
        adjustAmountSummaryText = view.findViewById(R.id.adjustAmountSummaryText);
        adjustAgainstInvoiceLayout = view.findViewById(R.id.adjustAgainstInvoiceLayout);
        toggleLayout = view.findViewById(R.id.toggleLayout);
        creditRecyclerView = view.findViewById(R.id.unallocatedCreditsRecyclerView);
        carryForwardCard = view.findViewById(R.id.carryForwardCard);
    }

    private void setAccounts(List<AccountsEntity> accounts) {
        this.accounts = accounts;
    }

    /**
     * A null setting is ignored. Otherwise the derived DeviceSettingEntity goes to the view model
     * and to the balance label. The deviceSetting field, which renderCalculatedValues formats
     * with, is read once in onCreateView and not changed here.
     */
    private void applyAppSetting(AppSettingEntity appSetting) {
        if (Utils.isObjNotNull(appSetting)) {
            DeviceSettingEntity setting = Utils.getDeviceSetting(appSetting);
            viewModel.setDeviceSetting(setting);
            applyCustomBalanceLabel(setting);
        }
    }

    /**
     * The dialog gets the balance minus the amount already paid; for example, a balance of 500
     * with 200 paid passes 300. The row's model and position go with it, so the dialog can report
     * back through onPaymentUpdated with the same index into paymentLinks.
     */
    private void showUpdatePaymentDialog(PaymentLinkModel model, int position) {
        PaymentEntryDialog2 dialog = new PaymentEntryDialog2();

        double totalPayment = viewModel.getBalanceAmount() - viewModel.getTotalAmount();
        dialog.setupForClient(accounts, viewModel.getClient(),
                viewModel.getRoundOffText(), totalPayment, viewModel.getInvoiceDate(),
                viewModel.getGrandTotal(), model, position,
                PaymentEntryDialog2.TYPE_FROM_INVOICE,
                PaymentEntryDialog2.DIRECTION_RECEIVE, this);
        dialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
    }

    /**
     * After writing the balance it calls recalculateTotals, so the calculated-value observer runs
     * renderCalculatedValues again.
     */
    private void updateRemainingAmount() {
        outstandingAmount = viewModel.getBalanceAmount();
        remainingText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), outstandingAmount, false));
        viewModel.recalculateTotals();
    }

    /**
     * Draws one CalculatedValueModel. The paid and remaining figures come from
     * viewModel.getTotalAmount and getBalanceAmount, not from the model. Each optional row is
     * shown only when its amount is above zero, so a zero or negative amount hides it. The history
     * adapter is refreshed last so its rows pick up the new state.
     */
    private void renderCalculatedValues(CalculatedValueModel value) {
        // Show/hide adjust options based on main checkbox
        if (adjustCheckBox.isChecked()) {
            // The adjust options follow the checkbox state at render time, so toggling the
            // checkbox changes them on the next render that its recalculation triggers.
            adjustOptionsLayout.setVisibility(View.VISIBLE);
        } else {
            adjustOptionsLayout.setVisibility(View.GONE);
        }

        amountPaidText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(),
                viewModel.getTotalAmount(), false));

        amountPaidSummaryText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(),
                viewModel.getTotalAmount(), false));

        if (Utils.isObjNotNull(deviceSetting)) {
            if (value.getAdjustAgainstInvoiceAmount() > 0) {
                adjustAgainstInvoiceLayout.setVisibility(View.VISIBLE);
                adjustAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), value.getAdjustAgainstInvoiceAmount(), false));
            } else {
                adjustAgainstInvoiceLayout.setVisibility(View.GONE);
            }

            totalInvoiceText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                    value.getTotalInvoiceAmount(), false));

            balanceText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                    value.getBalanceAmount(), false));

            if (value.getCarryForwardAmount() > 0) {
                carryForwardLayout.setVisibility(View.VISIBLE);
                carryForwardCard.setVisibility(View.VISIBLE);
                carryForwardText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                        value.getCarryForwardAmount(), false));
            } else {
                carryForwardLayout.setVisibility(View.GONE);
                carryForwardCard.setVisibility(View.GONE);
            }

            if (value.getAdjustAgainstInvoiceAmount() > 0) {
                adjustAmountSummaryText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        value.getAdjustAgainstInvoiceAmount(), false));
                adjustAmountLayout.setVisibility(View.VISIBLE);
            } else {
                adjustAmountLayout.setVisibility(View.GONE);
            }

            paidEarlierText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    value.getTotalPaidEarlier(), false));

            // The credit-list toggle is shown only when something was paid earlier, so the credit
            // list can be opened only in that case.
            if (value.getTotalPaidEarlier() > 0) {
                paidEarlierLayout.setVisibility(View.VISIBLE);
                toggleLayout.setVisibility(View.VISIBLE);
            } else {
                paidEarlierLayout.setVisibility(View.GONE);
                toggleLayout.setVisibility(View.GONE);
            }

            if (value.getWriteOffAmount() > 0) {
                writeOffLayout.setVisibility(View.VISIBLE);
            } else {
                writeOffLayout.setVisibility(View.GONE);
            }

            paidEarlierSummaryText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    value.getTotalPaidEarlier(), false));

            // Credits applied is the adjusted amount plus the carry-forward; for example, 150
            // adjusted and 50 carried forward shows 200.
            creditsAppliedText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    value.getAdjustAgainstInvoiceAmount() + value.getCarryForwardAmount(), false));

            writeOffText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    value.getWriteOffAmount(), false));

            double remaining = viewModel.getBalanceAmount();
            remainingText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), remaining, false));
        }

        invoiceAdapter.notifyDataSetChanged();
    }

    /**
     * Parses the custom-fields JSON into a CustomFieldEntity. If parsing yields null, the label is
     * left as it is. An empty balance name falls back to the R.string.balance text.
     */
    private void applyCustomBalanceLabel(DeviceSettingEntity setting) {
        Gson gson = new Gson();
        CustomFieldEntity customFieldEntity = gson.fromJson(setting.getCustomFields(),
                CustomFieldEntity.class);
        if (Utils.isObjNotNull(customFieldEntity)) {
            if (!TextUtils.isEmpty(customFieldEntity.getBalance())) {
                customBalanceText.setText(customFieldEntity.getBalance());
            } else {
                customBalanceText.setText(getString(R.string.balance));
            }
        }
    }

    /**
     * Needs viewModel to be set, since both adapters take its device setting. Tapping a history
     * row opens the update dialog for that row and position. The credit adapter reports its menu
     * clicks to this fragment through PaymentMenuListener.
     */
    private void setupRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        paymentRecyclerView.setLayoutManager(layoutManager);
        invoiceAdapter = new PaymentLinkHistoryAdapter(getActivity());
        invoiceAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        paymentRecyclerView.setAdapter(invoiceAdapter);

        invoiceAdapter.setListener((paymentLink, position) -> {
            showUpdatePaymentDialog(paymentLink, position);
        });

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        creditAdapter = new PaymentLinkAdapter2(getActivity(), this);
        creditRecyclerView.setLayoutManager(layoutManager2);
        creditAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        creditRecyclerView.setAdapter(creditAdapter);
    }


    /**
     * The balance row is shown only when at least one available payment exists and the balance is
     * above zero. For example, a list of two entries with a balance of 0 hides the row, and a null
     * or empty list hides it too. When the row is shown, updateRemainingAmount also triggers a
     * recalculation.
     */
    private void updateSummaryVisibility() {
        if (Utils.isObjNotNull(availablePayments) && !availablePayments.isEmpty()) {
            double adjustAgainstInvoice = viewModel.getBalanceAmount();
            double remaining = adjustAgainstInvoice;

            if (remaining > 0) {
                balanceLayout.setVisibility(View.VISIBLE);
                updateRemainingAmount();



            } else {
                balanceLayout.setVisibility(View.GONE);
            }
        } else {
            balanceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores null. It keeps the emitted list itself as paymentLinks, so the callbacks below edit
     * that same list before pushing it back.
     */
    private Observer<List<PaymentLinkModel>> linksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> t) {
            if (Utils.isObjNotNull(t)) {
                paymentLinks = t;
                invoiceAdapter.setPayments(t);
                viewModel.recalculateTotals();
            }
        }
    };

    /**
     * Ignores null. It keeps the emitted list as creditLinks, which onPaymentMenuClick later edits
     * by position.
     */
    private Observer<List<PaymentLinkModel>> creditsObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> t) {
            if (Utils.isObjNotNull(t)) {
                creditLinks = t;
                creditAdapter.setPaymentLinks(t);
                viewModel.recalculateTotals();
            }
        }
    };

    /**
     * Replaced by the available-payments observer, which may store null; updateSummaryVisibility
     * checks for that.
     */
    private List<PaymentAvailableEntity> availablePayments = new ArrayList<>();

    /**
     * Moves a linked credit back to the available pool. It re-adds the credit with its invoice
     * amount, drops the link by its unique key, removes the row at this position from creditLinks,
     * and publishes the shortened list. The position must match creditLinks, so these steps must
     * not be reordered against a refresh of the list.
     */
    @Override
    public void onPaymentMenuClick(PaymentLinkModel model, int position) {
        viewModel.addPaymentAvailable(model, model.getInvoiceAmount());
        viewModel.removePaymentLink(model.getUniqueKeyLink());
        creditLinks.remove(position);
        viewModel.setLinkedPayments(creditLinks);
    }

    /**
     * Appends the new payment, then republishes the whole list, so linksObserver refreshes the
     * adapter and the totals.
     */
    @Override
    public void onPaymentCreated(PaymentLinkModel paymentLink) {
        paymentLinks.add(paymentLink);
        viewModel.setPaymentsLiveData(paymentLinks);
    }

    @Override
    public void onDeleteRequested(int position) {
        // A position of -1 means no existing row; new-payment dialogs are opened with -1.
        if (position != -1) {
            paymentLinks.remove(position);
            viewModel.setPaymentsLiveData(paymentLinks);
        }
    }

    @Override
    public void onPaymentUpdated(PaymentLinkModel paymentLink, int position) {
        // Any exception from set, such as an index outside the list, is swallowed. The list is
        // then neither changed nor republished.
        try {
            paymentLinks.set(position, paymentLink);
            viewModel.setPaymentsLiveData(paymentLinks);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Uses the same remaining figure as the edit dialog, with a null model, position -1
            // and TYPE_NEW, so the result arrives through onPaymentCreated.
            case R.id.addPayment:
                Utils.shouldClickButton(v);
                PaymentEntryDialog2 dialog = new PaymentEntryDialog2();


                double totalPayment = viewModel.getBalanceAmount() - viewModel.getTotalAmount();
                dialog.setupForClient(accounts, viewModel.getClient(),
                        viewModel.getRoundOffText(),
                        totalPayment, viewModel.getInvoiceDate(),
                        viewModel.getGrandTotal(), null, -1,
                        PaymentEntryDialog2.TYPE_NEW,
                        PaymentEntryDialog2.DIRECTION_RECEIVE, this);

                dialog.show(getChildFragmentManager(), "AddPaymentDialog");
                break;
            case R.id.nextBtn2:
                Utils.shouldClickButton(v);
                // Moves on with the inventory recalculation without the grand-total and write-off
                // checks that nextBtn makes.
                viewModel.updateInventoryRecalculation();
                break;

            case R.id.nextBtn:
                Utils.shouldClickButton(v);
                // A negative grand total stops here with a message and nothing is recalculated.
                if(viewModel.getGrandTotal() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.no_adjustment_left));
                    return;
                }

                // A write-off larger than what is left must be removed before going on
                if(viewModel.getWriteOffAmount()> 0 && viewModel.getGrandTotal() < viewModel.getWriteOffAmount()) {
                    // The dialog cannot be dismissed, so the user must pick a button; the choice
                    // arrives in onOptionSelected.
                    OptionDialogFragment optionDialogFragment = new OptionDialogFragment();
                    optionDialogFragment.setCancelable(false);
                    optionDialogFragment.configure(getActivity(), getString(R.string.msg_delete_writeoff),
                            getString(R.string.cancel), getString(R.string.ok),
                            getString(R.string.delete), this);
                    optionDialogFragment.show(getParentFragmentManager(), "WriteOffDeleteDialog");
                    return;
                }

                viewModel.updateInventoryRecalculation();
                break;

            case R.id.toggleLayout:

                // Only switches the credit list between shown and gone; no data is reloaded.
                if(creditRecyclerView.getVisibility() == View.VISIBLE) {
                    creditRecyclerView.setVisibility(View.GONE);
                } else {
                    creditRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here: views come first, then the view model, then the adapters, and the
        // observers last, because the observers touch the adapters and views as soon as live data
        // delivers.
        View view = inflater.inflate(R.layout.payment_layout, container, false);

        bindViews(view);
        bindClickListeners(view);

        paymentLinks = new ArrayList<>();
        // Scoped to the activity, so other fragments of the same activity that request this class
        // get the same instance and state.
        viewModel = new ViewModelProvider(requireActivity()).get(SalesInvoiceViewModel.class);
        // Read once; renderCalculatedValues and updateRemainingAmount format currency with this
        // captured value.
        deviceSetting = viewModel.getDeviceSetting();

        viewModel.getAccountsLiveData2().observe(getViewLifecycleOwner(), accountsEntities -> setAccounts(accountsEntities));

        setupRecyclerViews();

        viewModel.getSelectedPaymentsLiveData().observe(getViewLifecycleOwner(), linksObserver);

        viewModel.getPaymentLinkOptionsLiveData().observe(getViewLifecycleOwner(), creditsObserver);

        // Recalculates once at start-up so the calculated-value observer draws totals right away.
        viewModel.recalculateTotals();

        // Observe app settings
        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), this::applyAppSetting);

        // Observe available payments
        viewModel.getPaymentAvailableLiveData().observe(getViewLifecycleOwner(), new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> t) {
                availablePayments = t;
                updateSummaryVisibility();
            }
        });

        // Setup adjust checkbox listener
        adjustCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the flag before recalculating, so the new totals reflect the checkbox
                // state.
                viewModel.setAdjustmentFlag(isChecked);
                viewModel.recalculateTotals();
            }
        });

        viewModel.getCalculatedValueLiveData().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel t) {
                renderCalculatedValues(t);
            }
        });

        return view;
    }

    /**
     * addPayment and the two next buttons are found on the root view and are not kept in fields.
     */
    private void bindClickListeners(View v) {
        v.findViewById(R.id.addPayment).setOnClickListener(this);
        v.findViewById(R.id.nextBtn).setOnClickListener(this);
        v.findViewById(R.id.nextBtn2).setOnClickListener(this);
        toggleLayout.setOnClickListener(this);
    }

    /**
     * Only the button whose id is R.id.cancel clears the write-off to zero and recalculates; any
     * other button id leaves everything unchanged.
     */
    @Override
    public void onOptionSelected(int buttonId) {
        if(R.id.cancel == buttonId) {
            viewModel.setWriteOffAmount(0);
            viewModel.recalculateTotals();
        }
    }
}
