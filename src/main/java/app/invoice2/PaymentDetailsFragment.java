/*
 * Shows and edits the payments attached to an expense inside an editor that shares
 * ExpenseEditorViewModel with its activity. LiveData from the view model fills the local lists and
 * the views: selected payments, available payment links, advances, accounts, computed totals and
 * app settings. User actions write back to the view model: the add and update payment dialogs,
 * applying a payment link, the carry-forward checkbox and the pay and cancel buttons. The view
 * model then recalculates, and the calculated-values observer redraws the summary. The view model
 * and both adapters must exist before the observers that use them are registered.
 */
package app.invoice2;

import app.dialogs.PaymentEntryDialog2;

import app.viewmodel.ExpenseEditorViewModel;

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

import androidx.appcompat.app.AlertDialog;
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

/**
 * Acts as the listener for the payment entry dialog, for the available-links adapter's menu and
 * for the four clickable views, so all of their callbacks land in this one class.
 */
public class PaymentDetailsFragment extends Fragment implements PaymentEntryDialog2.PaymentDialogListener, PaymentLinkAdapter2.PaymentMenuListener, View.OnClickListener {

    TextView totalInvoiceText;
    TextView adjustText;
    TextView balanceText;
    RecyclerView selectedRecycler;
    TextView customerBalanceText;
    RelativeLayout carryForwardLayout;
    CardView carryForwardCard;
    TextView carryForwardText;
    LinearLayout paymentsSection;
    TextView paidEarlierText;
    TextView totalAmountText;
    CheckBox creditCheckBox;
    TextView creditAmountText;
    RelativeLayout summaryLayout;
    TextView totalAdjustText;
    RelativeLayout creditDetailsLayout;
    RelativeLayout paidEarlierLayout;
    TextView paidEarlierAmountText;
    TextView netAmountText;
    TextView adjustAmountText;
    RelativeLayout listHeaderLayout;
    RecyclerView availableRecycler;
    RelativeLayout expandHeader;
    private PaymentLinkHistoryAdapter selectedAdapter;
    private PaymentLinkAdapter2 availableAdapter;
    private ExpenseEditorViewModel viewModel;
    TextView paidLabel, creditLabel, totalLabel, balanceLabel;
    LinearLayout addPaymentButton;

    /**
     * Formats every amount in the summary and is null-checked before use; it comes from the view
     * model at creation and is replaced whenever app settings arrive.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Holds the most recent advances sum written by updateTotalAmount.
     */
    private double totalAmount = 0;
    /**
     * Starts empty and is replaced by the accounts LiveData; the payment dialogs receive whatever
     * list is here when they open.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    /**
     * Replaced by the list the selected-payments LiveData delivers, so later add, update and
     * delete calls change that delivered list before pushing it back.
     */
    private List<PaymentLinkModel> selectedPayments = new ArrayList<>();
    private List<PaymentLinkModel> availablePayments = new ArrayList<>();
    /**
     * Advances from the view model; their presence decides whether the payments section can be
     * shown.
     */
    private List<PaymentAvailableEntity> paymentMethods = new ArrayList<>();

    /**
     * Null emissions are ignored, so the last non-null list stays on screen. Every update also
     * recalculates totals and re-runs refreshPaymentState, which can open the full-payment dialog.
     */
    private Observer<List<PaymentLinkModel>> selectedPaymentsObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLists) {
            if (Utils.isObjNotNull(paymentLists)) {
                selectedPayments = paymentLists;
                selectedAdapter.setPayments(selectedPayments);
                viewModel.recalculateTotals();
                refreshPaymentState();
            }
        }
    };

    /**
     * Mirrors the selected-payments observer for payment links that can still be applied. The
     * adapter gets the same list object that onPaymentMenuClick later removes items from by
     * position.
     */
    private Observer<List<PaymentLinkModel>> availablePaymentsObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> availablePaymentsFromApi) {
            if (Utils.isObjNotNull(availablePaymentsFromApi)) {
                availablePayments = availablePaymentsFromApi;
                availableAdapter.setPaymentLinks(availablePayments);
                viewModel.recalculateTotals();
                refreshPaymentState();
            }
        }
    };

    /**
     * Order matters here: views are found first, the view model is fetched, and the adapters are
     * built before the observers that call them are registered.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_payment_details_2, container, false);

        // ---- Findviews by ID ----
        totalInvoiceText = root.findViewById(R.id.total_invoice_text);
        adjustText = root.findViewById(R.id.adjust_text);
        balanceText = root.findViewById(R.id.balance_text);
        selectedRecycler = root.findViewById(R.id.selected_recycler);
        customerBalanceText = root.findViewById(R.id.customer_balance_text);
        carryForwardLayout = root.findViewById(R.id.carryForwardLayout);
        carryForwardCard = root.findViewById(R.id.carryForwardCard);
        carryForwardText = root.findViewById(R.id.carryForwardText);
        paymentsSection = root.findViewById(R.id.payments_section);
        paidEarlierText = root.findViewById(R.id.paid_earlier_text);
        totalAmountText = root.findViewById(R.id.total_amount_text);
        creditCheckBox = root.findViewById(R.id.credit_checkbox);
        creditAmountText = root.findViewById(R.id.credit_amount_text);
        summaryLayout = root.findViewById(R.id.summaryLayout);
        totalAdjustText = root.findViewById(R.id.totalAdjustText);
        creditDetailsLayout = root.findViewById(R.id.creditDetailsLayout);
        paidEarlierLayout = root.findViewById(R.id.paidEarlierLayout);
        paidEarlierAmountText = root.findViewById(R.id.paidEarlierAmountText);
        netAmountText = root.findViewById(R.id.netAmountText);
        adjustAmountText = root.findViewById(R.id.adjustAmountText);
        listHeaderLayout = root.findViewById(R.id.listHeaderLayout);
        availableRecycler = root.findViewById(R.id.availableRecycler);
        expandHeader = root.findViewById(R.id.expandHeader);
        addPaymentButton = root.findViewById(R.id.add_payment_button);
        paidLabel = root.findViewById(R.id.paid_label);
        creditLabel = root.findViewById(R.id.credit_label);
        totalLabel = root.findViewById(R.id.total_label);
        balanceLabel = root.findViewById(R.id.balance_label);

        // The click listeners are attached only after the views have been found, because
        // setClickListeners uses the expandHeader and addPaymentButton fields.
        setClickListeners(root);

        // The list starts empty so that size checks in refreshPaymentState and validatePayments
        // work before the first LiveData emission.
        selectedPayments = new ArrayList<>();
        // Viewmodel
        viewModel = new ViewModelProvider(requireActivity()).get(ExpenseEditorViewModel.class);
        deviceSetting = viewModel.getDeviceSetting();

        viewModel.getAccountsLive().observe(getViewLifecycleOwner(), accountsList -> setAccounts(accountsList));
        // Creates both adapters, which the selected and available observers registered on the next
        // two lines call directly.
        setupRecyclers();
        viewModel.getSelectedPaymentsLive().observe(getViewLifecycleOwner(), selectedPaymentsObserver);
        viewModel.getPaymentLinksLive().observe(getViewLifecycleOwner(), availablePaymentsObserver);
        viewModel.recalculateTotals();

        // App settings come from the application object, not the view model; each emission
        // refreshes the formatting settings and the balance label.
        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), appSettingEntity -> applyAppSettings(appSettingEntity));

        // Each advances emission replaces paymentMethods and re-evaluates the payments section,
        // even when the new list is null.
        viewModel.getAdvancesLive().observe(getViewLifecycleOwner(), new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> paymentAdvanceAvailableEntities) {
                paymentMethods = paymentAdvanceAvailableEntities;
                updatePaymentsVisibility();
            }
        });

        // Only the view model's flag changes here; updateSummary later reads the box's checked
        // state directly to show or hide the credit details.
        creditCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.setCarryForwardEnabled(isChecked);
                viewModel.recalculateTotals();
            }
        });


        // The single redraw path for the amounts. Every recalculation that emits new values passes
        // through updateSummary.
        viewModel.getCalculatedValues().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel calculatedValueModel) {
                updateSummary(calculatedValueModel);
            }
        });

        paidLabel.setText(getString(R.string.paid));
        creditLabel.setText(getString(R.string.avail_credit));
        totalLabel.setText(getString(R.string.total));
        balanceLabel.setText(getString(R.string.balance_amount));

        return root;
    }

    /**
     * All four clickable views share this fragment's onClick and are told apart there by view id.
     */
    private void setClickListeners(View rootView) {
        expandHeader.setOnClickListener(this);
        addPaymentButton.setOnClickListener(this);
        rootView.findViewById(R.id.button_pay).setOnClickListener(this);
        rootView.findViewById(R.id.button_cancel).setOnClickListener(this);
    }

    /**
     * Without a client, the add button dims to 0.6 alpha as soon as any selected or available
     * payment exists, matching validatePayments, which refuses to add in that case. Example: no
     * client and one selected payment gives 0.6 alpha, and tapping the button shows a toast
     * instead of a dialog. With a client, the button always stays at full alpha.
     */
    private void refreshPaymentState() {
        if (!Utils.isObjNotNull(viewModel.getClient())) {
            if (selectedPayments.size() < 1 && availablePayments.size() < 1) {
                addPaymentButton.setAlpha(1.0f);
            } else {
                addPaymentButton.setAlpha(0.6f);
            }
        } else {
            addPaymentButton.setAlpha(1.0f);
        }

        // This runs on every emission of either payment list, so in edit mode without a client the
        // full-payment prompt can appear again after each change while its condition holds.
        if (viewModel.getClient() == null && viewModel.isEditMode()) {
            showFullPaymentDialog();
        }
    }

    /**
     * The section is visible only when advances exist, the balance is above zero and a client is
     * set. Example: with advances present but a balance of 0, it stays hidden. Only the visible
     * branch refreshes the advances total.
     */
    private void updatePaymentsVisibility() {
        if (Utils.isObjNotNull(paymentMethods) && !paymentMethods.isEmpty()) {
            //Paymentlink payment visible
            if (viewModel.getBalance() > 0 && viewModel.getClient() != null) {
                paymentsSection.setVisibility(View.VISIBLE);
                updateTotalAmount();
            } else {
                paymentsSection.setVisibility(View.GONE);
            }
        } else {
            paymentsSection.setVisibility(View.GONE);
        }
    }

    /**
     * Prompts only when there is exactly one selected payment and its full-payment amount differs
     * from the expense total by exact double comparison. Example: with a total of 500 and a
     * payment whose full amount is 300, the dialog appears. Choosing convert sets amount, invoice
     * amount and full amount to 500, so the next check finds them equal and does not prompt.
     */
    private void showFullPaymentDialog() {
        if (selectedPayments.size() == 1 && viewModel.getTotalAmount() != selectedPayments.get(0).getFullPaymentAmount()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.full_amount_invoice))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.convert_payment), (dialog, id) -> {
                        // The payment object is changed in place and setSelectedPayments is not
                        // called, so only the explicit recalculation below reflects the new
                        // amounts.
                        selectedPayments.get(0).setAmount(viewModel.getTotalAmount());
                        selectedPayments.get(0).setInvoiceAmount(viewModel.getTotalAmount());
                        selectedPayments.get(0).setFullPaymentAmount(viewModel.getTotalAmount());
                        viewModel.recalculateTotals();
                        dialog.cancel();
                    })
                    .setNegativeButton(getString(R.string.cancel), (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.setTitle(getString(R.string.confirmation));
            alert.show();
        }
    }

    private void setAccounts(List<AccountsEntity> accounts) {
        this.accounts = accounts;
    }

    /**
     * Null settings are skipped, leaving the previous deviceSetting and balance label in place.
     */
    private void applyAppSettings(AppSettingEntity appSettingEntity) {
        if (Utils.isObjNotNull(appSettingEntity)) {
            // The settings derived from the app settings go to the view model. The deviceSetting
            // field used for formatting here is refreshed as well.
            DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);
            viewModel.setDeviceSetting(deviceSettingEntity);
            deviceSetting = deviceSettingEntity;
            updateBalanceText(deviceSettingEntity);
        }
    }

    /**
     * Opens the entry dialog for an existing payment, passing its position with it. When the
     * dialog reports back, onPaymentUpdated replaces the entry at the index it receives. The
     * no-client and client setups differ in whether a client is supplied.
     */
    private void showUpdatePaymentDialog(PaymentLinkModel paymentLink, int adapterPosition) {

        PaymentEntryDialog2 paymentDialog = new PaymentEntryDialog2();
        if (viewModel.getClient() == null) {
            paymentDialog.setupForNoClient(accounts, true, viewModel.getExpenseFormatNo(), viewModel.getBalance(), viewModel.getExpenseDate(), viewModel.getTotalAmount(), paymentLink, adapterPosition, PaymentEntryDialog2.TYPE_FROM_INVOICE, PaymentEntryDialog2.DIRECTION_GIVE, this);
        } else {
            paymentDialog.setupForClient(accounts, viewModel.getClient(), viewModel.getExpenseFormatNo(), viewModel.getBalance(), viewModel.getExpenseDate(), viewModel.getTotalAmount(), paymentLink, adapterPosition, PaymentEntryDialog2.TYPE_FROM_INVOICE, PaymentEntryDialog2.DIRECTION_GIVE, this);
        }
        paymentDialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
    }

    /**
     * The advances sum is recorded and shown when formatting settings exist. Totals are
     * recalculated even when the text cannot be formatted.
     */
    private void updateTotalAmount() {
        totalAmount = viewModel.sumAdvances();
        if (Utils.isObjNotNull(deviceSetting)) {
            totalAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAmount, false));
        }
        viewModel.recalculateTotals();
    }

    /**
     * Uses the emitted model for invoice total, adjustment, balance, carry forward and
     * paid-earlier amounts, but reads the credit and net figures from viewModel.getAdjustAmount
     * instead.
     */
    private void updateSummary(CalculatedValueModel calculatedValues) {
        if (creditCheckBox.isChecked()) {
            creditDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            creditDetailsLayout.setVisibility(View.GONE);
        }
        // All amount formatting depends on deviceSetting, which is read in onCreateView and
        // refreshed from the app settings. When
        // it is null, only the credit layout visibility and the adapter refresh happen.
        if (Utils.isObjNotNull(deviceSetting)) {

            if (creditCheckBox.isChecked()) {
                creditDetailsLayout.setVisibility(View.VISIBLE);
            } else {
                creditDetailsLayout.setVisibility(View.GONE);
            }

            //Set Credit available
            creditAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getAdjustAmount(), false));

            //Sets Net amount
            netAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getAdjustAmount(), false));


            //Set balance and adjust amount
            adjustText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValues.getAdjustAgainstInvoiceAmount(), false));
            totalInvoiceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValues.getTotalInvoiceAmount(), false));

            balanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValues.getBalanceAmount(), false));

            //Carry forward check box
            if (calculatedValues.getCarryForwardAmount() > 0) {
                carryForwardLayout.setVisibility(View.VISIBLE);
                carryForwardText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValues.getCarryForwardAmount(), false));
            } else {
                carryForwardLayout.setVisibility(View.GONE);
            }
            //Available Credit card
            if (calculatedValues.getCarryForwardAmount() > 0) {
                carryForwardCard.setVisibility(View.VISIBLE);
            } else {
                carryForwardCard.setVisibility(View.GONE);
            }

            //Adjusted against
            adjustAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValues.getAdjustAgainstInvoiceAmount(), false));

            //=====  Paid Earlier Amount   =====//
            if (calculatedValues.getTotalPaidEarlier() > 0) {
                expandHeader.setVisibility(View.VISIBLE);
                paidEarlierLayout.setVisibility(View.VISIBLE);
            } else {
                paidEarlierLayout.setVisibility(View.GONE);
                expandHeader.setVisibility(View.GONE);
            }

            paidEarlierText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValues.getTotalPaidEarlier(), false));
            paidEarlierAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValues.getTotalPaidEarlier(), false));

            //Total Adjust
            totalAdjustText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValues.getAdjustAgainstInvoiceAmount() + calculatedValues.getCarryForwardAmount(), false));

            //Total Amount
            double sumAdvanceAmount = viewModel.sumAdvances();
            totalAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), sumAdvanceAmount, false));
        }

        // Runs even when deviceSetting is null, so the selected list is redrawn on every
        // recalculation.
        selectedAdapter.notifyDataSetChanged();
    }

    /**
     * Parses the custom-fields JSON from the device setting. A non-empty balance label from it
     * replaces the default text; an empty one falls back to the standard string. When parsing
     * yields null, the label is left as it was.
     */
    private void updateBalanceText(DeviceSettingEntity deviceSetting) {
        Gson gson = new Gson();
        CustomFieldEntity customField = gson.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(customField)) {
            if (!TextUtils.isEmpty(customField.getBalance())) {
                customerBalanceText.setText(customField.getBalance());
            } else {
                customerBalanceText.setText(getString(R.string.balance));
            }
        }
    }

    /**
     * Each adapter receives the device setting once, at creation. applyAppSettings later updates
     * only the fragment's field and the view model, not these adapters.
     */
    private void setupRecyclers() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        selectedRecycler.setLayoutManager(layoutManager);
        selectedAdapter = new PaymentLinkHistoryAdapter(getActivity());
        selectedAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        selectedRecycler.setAdapter(selectedAdapter);
        // Tapping a row in the selected list opens the update dialog for that payment and its
        // position.
        selectedAdapter.setListener((paymentLinkModel, position) -> showUpdatePaymentDialog(paymentLinkModel, position));

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        // The fragment is passed as the menu listener, so actions on an available link arrive in
        // onPaymentMenuClick.
        availableAdapter = new PaymentLinkAdapter2(getActivity(), this);
        availableRecycler.setLayoutManager(layoutManager2);
        availableAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        availableRecycler.setAdapter(availableAdapter);
    }

    /**
     * Restricts adding only when there is no client: any selected payment, or failing that any
     * available link, blocks it with the same toast. With a client, it always returns true.
     */
    private boolean validatePayments() {
        if (!Utils.isObjNotNull(viewModel.getClient())) {
            if (selectedPayments != null && selectedPayments.size() >= 1) {
                Utils.showToastMsg(getActivity(), getString(R.string.payment_available_for_invoice));
                return false;
            } else if (availablePayments != null && availablePayments.size() >= 1) {
                Utils.showToastMsg(getActivity(), getString(R.string.payment_available_for_invoice));
                return false;
            }
        }
        return true;
    }

    /**
     * The link's invoice amount is read and applied as an advance before the link is removed,
     * first by key in the view model and then by position in the local list. Pushing the shortened
     * list back triggers the available-payments observer to redraw and recalculate.
     */
    @Override
    public void onPaymentMenuClick(PaymentLinkModel paymentLink, int position) {
        viewModel.applyAdvance(paymentLink, paymentLink.getInvoiceAmount());
        viewModel.removePaymentLink(paymentLink.getUniqueKeyLink());
        availablePayments.remove(position);
        viewModel.setPaymentLinks(availablePayments);
    }

    /**
     * New payments are appended and the list is pushed back, so the selected observer updates the
     * adapter and the totals.
     */
    @Override
    public void onPaymentCreated(PaymentLinkModel paymentLinkModel) {
        selectedPayments.add(paymentLinkModel);
        viewModel.setSelectedPayments(selectedPayments);
    }

    /**
     * The position must index selectedPayments; the change reaches the screen through the
     * selected-payments observer.
     */
    @Override
    public void onDeleteRequested(int position) {
        selectedPayments.remove(position);
        viewModel.setSelectedPayments(selectedPayments);
    }

    /**
     * An index outside the list falls into the catch, which leaves the list unchanged and pushes
     * nothing to the view model.
     */
    @Override
    public void onPaymentUpdated(PaymentLinkModel payment, int updateIndex) {
        try {
            selectedPayments.set(updateIndex, payment);
            viewModel.setSelectedPayments(selectedPayments);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, which requires the ids to be compile-time constants in the
        // generated R class.
        switch (v.getId()) {
            case R.id.add_payment_button:
                Utils.shouldClickButton(v);
                if (validatePayments()) {
                    // A new payment is opened with no existing payment and position -1, marking it
                    // as new rather than an update.
                    PaymentEntryDialog2 paymentDialog = new PaymentEntryDialog2();
                    if (viewModel.getClient() == null) {
                        paymentDialog.setupForNoClient(accounts, true, viewModel.getExpenseFormatNo(), viewModel.getBalance(), viewModel.getExpenseDate(), viewModel.getTotalAmount(), null, -1, PaymentEntryDialog2.TYPE_NEW, PaymentEntryDialog2.DIRECTION_GIVE, this);
                    } else {
                        paymentDialog.setupForClient(accounts, viewModel.getClient(), viewModel.getExpenseFormatNo(), viewModel.getBalance(), viewModel.getExpenseDate(), viewModel.getTotalAmount(), null, -1, PaymentEntryDialog2.TYPE_NEW, PaymentEntryDialog2.DIRECTION_GIVE, this);
                    }
                    paymentDialog.show(getChildFragmentManager(), "AddPaymentDialog");
                }
                break;
            case R.id.button_cancel:
                Utils.shouldClickButton(v);
                viewModel.dismiss();
                break;
            case R.id.button_pay:
                Utils.shouldClickButton(v);
                // A negative total is rejected first; a total of exactly zero passes this check.
                if (viewModel.getTotalAmount() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.invoice_amount_0));
                } else if (viewModel.sumPaidAmounts() > viewModel.getTotalAmount()) {
                    Utils.showToastMsg(getActivity(), getString(R.string.paid_amount_greater));
                } else {
                    viewModel.saveUpdate();
                }
                break;
            case R.id.expandHeader:
                // Toggles the available-links list between visible and gone on each tap of the
                // header.
                if (availableRecycler.getVisibility() == View.VISIBLE) {
                    availableRecycler.setVisibility(View.GONE);
                } else {
                    availableRecycler.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
