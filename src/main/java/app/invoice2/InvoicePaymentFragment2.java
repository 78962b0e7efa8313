/*
 * Shows the payment side of a purchase invoice: totals, balance, carry-forward, amounts paid
 * earlier and available credit, plus the invoice's payment rows and its linked payments. All of it
 * is held by a PurchaseViewModel shared with the host activity. Each LiveData observer stores its
 * list or setting and asks the view model to calculateValues; the result returns through
 * getCalculatedValues and is drawn by showCalculatedValues. Payment dialogs report created,
 * updated or deleted rows through the listener methods, which edit invoiceLinks and push it back
 * with setAdvancePayments, while a menu tap on a linked payment removes that link. The save button
 * checks the grand total before calling recalculateInventory.
 */
package app.invoice2;

import app.dialogs.PaymentEntryDialog2;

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
import app.viewmodel.PurchaseViewModel;

/**
 * Serves as listener for the payment dialog, for the linked-payment menu and for its own clickable
 * rows and buttons.
 */
public class InvoicePaymentFragment2 extends Fragment implements PaymentEntryDialog2.PaymentDialogListener, PaymentLinkAdapter2.PaymentMenuListener, View.OnClickListener {

    // ── Views ─────────────────────────────────────────────────────────────────
    TextView totalInvoiceText;
    TextView adjustAmountText;
    TextView balanceText;
    TextView customBalanceText;
    TextView carryForwardText;
    TextView paidEarlierText;
    TextView paidAmountText;
    TextView availableCreditText;
    TextView availableCreditSummary;
    TextView totalAdjustText;
    TextView paidEarlierSummary;
    TextView adjustText;
    TextView paymentsTitleLabel;
    TextView unpaidLabel;
    TextView balanceLabel;
    TextView linkedPaymentsLabel;

    RecyclerView invoiceList;
    RecyclerView paymentLinkList;

    LinearLayout paymentSection;

    CardView carryForwardCard;

    RelativeLayout carryForwardRow;
    RelativeLayout paidRow;
    RelativeLayout creditRow;
    RelativeLayout paidEarlierRow;
    RelativeLayout adjustToggleRow;
    RelativeLayout linkedPaymentsHeader;

    CheckBox applyCreditCheckBox;

    /**
     * Lists the invoice's payment rows from invoiceLinks; tapping a row opens the update dialog
     * for that row and its position.
     */
    private PaymentLinkHistoryAdapter invoiceAdapter;
    /**
     * Shows the linked payments; its menu taps arrive in onPaymentMenuClick.
     */
    PaymentLinkAdapter2 linkAdapter;

    // ── Data ──────────────────────────────────────────────────────────────────
    private PurchaseViewModel viewModel;
    private DeviceSettingEntity deviceSetting;
    /**
     * Last advance total set by updatePaidAmount; showCalculatedValues reads the same total into a
     * local and leaves this field unchanged.
     */
    private double paidAmount = 0.0;
    /**
     * Latest value from getAccountsLive, handed to every payment dialog; empty until the first
     * emission.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    /**
     * Can be null after a null emission; updatePaymentSection treats null the same as empty.
     */
    private List<PaymentAvailableEntity> availablePayments = new ArrayList<>();
    /**
     * Set to an empty list in onCreateView so dialog callbacks can add to it before the first
     * emission. Afterwards it is replaced by each non-null emission of getPaymentLinks and edited
     * in place by the callbacks.
     */
    private List<PaymentLinkModel> invoiceLinks;
    /**
     * Null until getLinkedPayments emits a non-null list; onPaymentMenuClick removes rows from it.
     */
    private List<PaymentLinkModel> paymentLinks;

    // ── LiveData observers ────────────────────────────────────────────────────
    private Observer<List<PaymentLinkModel>> invoiceLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> models) {
            // Null emissions are ignored; each list is shown and triggers a recalculation, whose
            // result reaches showCalculatedValues through getCalculatedValues.
            if (Utils.isObjNotNull(models)) {
                invoiceLinks = models;
                invoiceAdapter.setPayments(invoiceLinks);
                viewModel.calculateValues();
            }
        }
    };

    private Observer<List<PaymentLinkModel>> paymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> models) {
            // Same pattern as the invoice-link observer, feeding the linked-payment adapter.
            if (Utils.isObjNotNull(models)) {
                paymentLinks = models;
                linkAdapter.setPaymentLinks(paymentLinks);
                viewModel.calculateValues();
            }
        }
    };

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_payment_layout_2, container, false);

        // bindViews runs first because setClickListeners uses adjustToggleRow.
        bindViews(view);
        setClickListeners(view);

        invoiceLinks = new ArrayList<>();
        // Scoped to the activity, so this fragment shares its PurchaseViewModel with the other
        // fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(PurchaseViewModel.class);
        // All currency formatting in this fragment uses this value. The app-setting observer below
        // replaces it with newer settings and also hands them to the view model and the custom label.
        deviceSetting = viewModel.getDeviceSetting();

        // Each emission replaces the account list later passed to the payment dialogs.
        viewModel.getAccountsLive().observe(getViewLifecycleOwner(), (accountsEntities -> setAccounts(accountsEntities)));

        // The adapters must exist before the link observers below, which call setPayments and
        // setPaymentLinks on them.
        setupRecyclerViews();

        viewModel.getPaymentLinks().observe(getViewLifecycleOwner(), invoiceLinksObserver);
        viewModel.getLinkedPayments().observe(getViewLifecycleOwner(), paymentLinksObserver);
        // Requests a calculation without waiting for either link list to emit.
        viewModel.calculateValues();

        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), new Observer<AppSettingEntity>() {
            @Override
            public void onChanged(AppSettingEntity setting) {
                // A null setting keeps the previous one, and the custom label is left as it is.
                if (Utils.isObjNotNull(setting)) {
                    // The field, the view model and the label all receive the newer setting, and
                    // the values are recomputed so the amounts are shown with it.
                    deviceSetting = Utils.getDeviceSetting(setting);
                    viewModel.setDeviceSetting(deviceSetting);
                    showCustomBalance(deviceSetting);
                    viewModel.calculateValues();
                }
            }
        });

        viewModel.getPaymentsAvailable().observe(getViewLifecycleOwner(), new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> models) {
                // Section visibility is re-evaluated on every emission, null included.
                availablePayments = models;
                updatePaymentSection();
            }
        });

        // The checked state goes to setSaved, and showCalculatedValues also reads the box directly
        // to show or hide creditRow.
        applyCreditCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.setSaved(isChecked);
                viewModel.calculateValues();
            }
        });

        // Every calculation result redraws all amounts and visibilities.
        viewModel.getCalculatedValues().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel model) {
                showCalculatedValues(model);
            }
        });

        // Section labels come from string resources, set once per view creation.
        paymentsTitleLabel.setText(getString(R.string.payment_entry_text));
        unpaidLabel.setText(getString(R.string.invoices));
        balanceLabel.setText(getString(R.string.balance));
        linkedPaymentsLabel.setText(getString(R.string.payment_links));

        return view;
    }

    // ── Setup helpers ─────────────────────────────────────────────────────────

    private void bindViews(View view) {
        totalInvoiceText = view.findViewById(R.id.total_invoice_text);
        adjustAmountText = view.findViewById(R.id.adjust_amount_text_id);
        balanceText = view.findViewById(R.id.balance_text_id);
        invoiceList = view.findViewById(R.id.invoice_item_list_id_2);
        customBalanceText = view.findViewById(R.id.custom_balance_label_3);
        carryForwardRow = view.findViewById(R.id.carry_forward_amount_row);
        carryForwardCard = view.findViewById(R.id.carry_forward_amount_row_card);
        carryForwardText = view.findViewById(R.id.carry_forward_amount_text_id);
        paymentSection = view.findViewById(R.id.payment_entry_view_id_section);
        paidEarlierText = view.findViewById(R.id.this_transaction_text_id);
        paidAmountText = view.findViewById(R.id.paid_amount_text_id);
        applyCreditCheckBox = view.findViewById(R.id.paid_amount_check_box_id);
        availableCreditText = view.findViewById(R.id.paid_amount_text_id_2);
        availableCreditSummary = view.findViewById(R.id.paid_amount_text_id_3);
        paidRow = view.findViewById(R.id.paid_row_id);
        totalAdjustText = view.findViewById(R.id.total_adjust_text);
        creditRow = view.findViewById(R.id.paid_amount_row_id);
        paidEarlierRow = view.findViewById(R.id.this_transaction_row_id);
        paidEarlierSummary = view.findViewById(R.id.this_transaction_text_id_2);
        adjustText = view.findViewById(R.id.adjust_amount_text_id_2);
        linkedPaymentsHeader = view.findViewById(R.id.payments_header);
        paymentLinkList = view.findViewById(R.id.payment_items_list_id);
        adjustToggleRow = view.findViewById(R.id.adjust_section_toggle_id);
        paymentsTitleLabel = view.findViewById(R.id.payments_title_text);
        unpaidLabel = view.findViewById(R.id.linked_amount_label);
        balanceLabel = view.findViewById(R.id.paid_amount_label);
        linkedPaymentsLabel = view.findViewById(R.id.payments_title_text_2);
    }

    private void setClickListeners(View view) {
        adjustToggleRow.setOnClickListener(this);
        view.findViewById(R.id.due_date_entry_row).setOnClickListener(this);
        view.findViewById(R.id.save_amount_button).setOnClickListener(this);
        view.findViewById(R.id.edit_purchase_button).setOnClickListener(this);
    }

    private void setupRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        invoiceList.setLayoutManager(layoutManager);
        invoiceAdapter = new PaymentLinkHistoryAdapter(getActivity());
        // Both adapters receive the view model's device setting only here, at creation.
        invoiceAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        invoiceList.setAdapter(invoiceAdapter);
        invoiceAdapter.setListener((model, pos) -> {
            openUpdatePaymentDialog(model, pos);
        });

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        // Created with this fragment as its menu listener, so its menu taps reach
        // onPaymentMenuClick.
        linkAdapter = new PaymentLinkAdapter2(getActivity(), this);
        paymentLinkList.setLayoutManager(layoutManager2);
        linkAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        paymentLinkList.setAdapter(linkAdapter);
    }

    private void showCustomBalance(DeviceSettingEntity deviceSetting) {
        Gson gson = new Gson();
        // Gson returns null for null or empty JSON, and the label then keeps its current text; a
        // blank balance field falls back to due_amount_4. This runs only from the app-setting
        // observer.
        CustomFieldEntity customField = gson.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(customField)) {
            if (!TextUtils.isEmpty(customField.getBalance())) {
                customBalanceText.setText(customField.getBalance());
            } else {
                customBalanceText.setText(getString(R.string.due_amount_4));
            }
        }
    }

    // ── UI update helpers ─────────────────────────────────────────────────────

    private void updatePaymentSection() {
        // For example, with three available payments and a grand total of 0 the section stays
        // hidden; only a non-empty list together with a total above 0 shows it and refreshes the
        // paid amount.
        if (Utils.isObjNotNull(availablePayments) && !availablePayments.isEmpty()) {
            if (viewModel.computeGrandTotal() > 0) {
                paymentSection.setVisibility(View.VISIBLE);
                updatePaidAmount();
            } else {
                paymentSection.setVisibility(View.GONE);
            }
        } else {
            paymentSection.setVisibility(View.GONE);
        }
    }

    private void updatePaidAmount() {
        // Stores the advance total in the field, shows it and recalculates; deviceSetting is used
        // without a null check here, unlike in showCalculatedValues.
        paidAmount = viewModel.getTotalAdvanceAvailable();
        paidAmountText.setText(Utils.convertDoubleToStringWithCurrency(
                deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), paidAmount, false));
        viewModel.calculateValues();
    }

    private void showCalculatedValues(CalculatedValueModel calculatedValues) {
        // With no device setting nothing is formatted, but the invoice rows are still redrawn at
        // the end.
        if (Utils.isObjNotNull(deviceSetting)) {
            if (applyCreditCheckBox.isChecked()) {
                creditRow.setVisibility(View.VISIBLE);
            } else {
                creditRow.setVisibility(View.GONE);
            }

            // Both available-credit fields show the view model's paid amount rather than a value
            // from the calculated model.
            availableCreditText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getPaidAmount(), false));
            availableCreditSummary.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getPaidAmount(), false));
            adjustAmountText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                    calculatedValues.getAdjustAgainstInvoiceAmount(), false));
            totalInvoiceText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                    calculatedValues.getTotalInvoiceAmount(), false));
            balanceText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                    calculatedValues.getBalanceAmount(), false));

            // The carry-forward row and card follow the same test: both appear only for an amount
            // above 0.
            if (calculatedValues.getCarryForwardAmount() > 0.0) {
                carryForwardRow.setVisibility(View.VISIBLE);
                carryForwardText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                        calculatedValues.getCarryForwardAmount(), false));
            } else {
                carryForwardRow.setVisibility(View.GONE);
            }

            if (calculatedValues.getCarryForwardAmount() > 0.0) {
                carryForwardCard.setVisibility(View.VISIBLE);
            } else {
                carryForwardCard.setVisibility(View.GONE);
            }

            adjustText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                    calculatedValues.getAdjustAgainstInvoiceAmount(), false));

            // The paid-earlier row and the toggle for the linked-payment list appear only when the
            // total paid earlier is above 0; zero or less hides both.
            if (calculatedValues.getTotalPaidEarlier() > 0.0) {
                adjustToggleRow.setVisibility(View.VISIBLE);
                paidEarlierRow.setVisibility(View.VISIBLE);
            } else {
                paidEarlierRow.setVisibility(View.GONE);
                adjustToggleRow.setVisibility(View.GONE);
            }

            paidEarlierText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                    calculatedValues.getTotalPaidEarlier(), false));
            paidEarlierSummary.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                    calculatedValues.getTotalPaidEarlier(), false));

            // For example, an adjustment of 300 and a carry-forward of 50 show 350 as the total
            // adjusted.
            double totalAdjusted = calculatedValues.getAdjustAgainstInvoiceAmount() + calculatedValues.getCarryForwardAmount();
            totalAdjustText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAdjusted, false));

            // Reads the advance total into a local; the paidAmount field is set only in
            // updatePaidAmount.
            double paidAmount = viewModel.getTotalAdvanceAvailable();
            paidAmountText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), paidAmount, false));
        }
        // Runs after every result, whether or not a device setting is present.
        invoiceAdapter.notifyDataSetChanged();
    }

    // ── Payment dialog helpers ────────────────────────────────────────────────

    private void setAccounts(List<AccountsEntity> accountsEntities) {
        accounts = accountsEntities;
    }

    private void openUpdatePaymentDialog(PaymentLinkModel model, int position) {
        PaymentEntryDialog2 dialog = new PaymentEntryDialog2();
        // Balance offered to the dialog: a grand total of 1000 with 400 already paid gives 600.
        // computeGrandTotal feeds this figure, while calculateGrandTotal is passed as a separate
        // argument.
        double balanceForPaymentLink = viewModel.computeGrandTotal() - viewModel.getPaidAmount();
        // The row and its position go to the dialog with TYPE_FROM_INVOICE; onPaymentUpdated later
        // replaces the entry at the position it receives.
        dialog.setupForClient(accounts, viewModel.getClient(), viewModel.getReference(),
                balanceForPaymentLink, viewModel.getCreateDate(), viewModel.calculateGrandTotal(), model,
                position, PaymentEntryDialog2.TYPE_FROM_INVOICE, PaymentEntryDialog2.DIRECTION_GIVE, this);
        dialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
    }

    // ── Callbacks ─────────────────────────────────────────────────────────────

    @Override
    public void onPaymentMenuClick(PaymentLinkModel model, int position) {
        // The link's invoice amount is returned to the advance and the link is removed by its key
        // in the view model; the local list then drops the row at position and is pushed back.
        viewModel.applyAdvancePayment(model, model.getInvoiceAmount());
        viewModel.removePaymentLink(model.getUniqueKeyLink());
        paymentLinks.remove(position);
        viewModel.setLinkedPayments(paymentLinks);
    }

    @Override
    public void onPaymentCreated(PaymentLinkModel paymentLinkModel) {
        // Appends the new payment to invoiceLinks and pushes the whole list through
        // setAdvancePayments.
        invoiceLinks.add(paymentLinkModel);
        viewModel.setAdvancePayments(invoiceLinks);
    }

    @Override
    public void onDeleteRequested(int position) {
        // Drops the row at the given position and pushes the list back.
        invoiceLinks.remove(position);
        viewModel.setAdvancePayments(invoiceLinks);
    }

    @Override
    public void onPaymentUpdated(PaymentLinkModel paymentLinkModel, int position) {
        // A position outside the list leaves it unchanged and nothing is pushed.
        try {
            invoiceLinks.set(position, paymentLinkModel);
            viewModel.setAdvancePayments(invoiceLinks);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.due_date_entry_row: {
                Utils.shouldClickButton(v);
                // Opens the same dialog for a new payment: no model, position -1 and TYPE_NEW,
                // with the balance computed as in openUpdatePaymentDialog.
                PaymentEntryDialog2 dialog = new PaymentEntryDialog2();
                double balanceForPaymentLink = viewModel.computeGrandTotal() - viewModel.getPaidAmount();
                dialog.setupForClient(accounts, viewModel.getClient(), viewModel.getReference(),
                        balanceForPaymentLink, viewModel.getCreateDate(), viewModel.calculateGrandTotal(), null,
                        -1, PaymentEntryDialog2.TYPE_NEW, PaymentEntryDialog2.DIRECTION_GIVE, this);
                dialog.show(getChildFragmentManager(), "AddPaymentDialog");
                break;
            }

            case R.id.adjust_section_toggle_id:
                // Toggles only the linked-payment list; its header and the toggle row keep the
                // visibility showCalculatedValues gave them.
                if (paymentLinkList.getVisibility() == View.VISIBLE) {
                    paymentLinkList.setVisibility(View.GONE);
                } else {
                    paymentLinkList.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.save_amount_button:
                Utils.shouldClickButton(v);
                // A grand total below zero shows a toast and stops; zero or more goes on to
                // recalculateInventory.
                if (viewModel.calculateGrandTotal() < 0.0d) {
                    Utils.showToastMsg(getActivity(), getString(R.string.invalid_total_alert));
                } else {
                    viewModel.recalculateInventory();
                }
                break;

            case R.id.edit_purchase_button:
                Utils.shouldClickButton(v);
                viewModel.openPurchaseScreen();
                break;

            default:
                break;
        }
    }
}
