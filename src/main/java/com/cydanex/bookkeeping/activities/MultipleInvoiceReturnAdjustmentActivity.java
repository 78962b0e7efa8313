/*
 * Lets the user spread a return's value across a client's open invoice balances and then save
 * those links. onCreate reads the client and return type from the intent, asks
 * PaymentLinkViewModel for balances (one query for return type 1, another otherwise) and observes
 * the result into balanceInvoices and the adapter. Tapping a row opens AdjustInvoiceReturnActivity
 * with that invoice's remaining balance, and the list it returns replaces the invoice's adjusted
 * list in onActivityResult. Confirm sums the paid-now amounts over all invoices and saves the
 * links only when that total is positive. The view model reports back through the
 * LifecycleListener callbacks.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.adapters.InvoiceBalanceAdapter;
import app.listeners.LifecycleListener;
import app.viewmodel.PaymentLinkViewModel;

public class MultipleInvoiceReturnAdjustmentActivity extends EdgeToEdgeActivity implements LifecycleListener {

    // UI Components
    Toolbar toolbar;

    TextView clientNameText, headerText;
    RecyclerView invoiceRecycler;
    Button confirmButton;
    private InvoiceBalanceAdapter invoiceAdapter;

    // View Model
    private PaymentLinkViewModel viewModel;

    // Model and Data
    private ClientEntity client;
    /**
     * Read from the intent with a default of 1. It selects which balances are fetched, the header
     * text, the return_type sent to the adjustment screen and the type passed to saveLinks.
     */
    private int returnType;
    DeviceSettingEntity deviceSetting;
    /**
     * Tags the adjustment launch so onActivityResult skips results from any other request.
     */
    private final int requestCode = 9954;
    /**
     * Replaced by the observed list on each load and changed in place when an adjustment comes
     * back; submitAdjustments totals and saves this list.
     */
    List<InvoiceBalanceEntity> balanceInvoices = new ArrayList<>();
    TextView clientTypeTv;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        clientNameText = findViewById(R.id.clientName);
        headerText = findViewById(R.id.header);
        invoiceRecycler = findViewById(R.id.recyclerViewInvoiceReturnAdjustment);
        confirmButton = findViewById(R.id.buttonConfirm);
    }


    // ---------------EVENT HANDLERS---------------
    private void submitAdjustments() {
        // Sums across all invoices. For example, one invoice with paid-now amounts 120 and 80 and
        // another with none gives 200, which is positive, so the links are saved; a total of 0
        // shows the toast instead.
        double total = 0;
        for (int i = 0; i < balanceInvoices.size(); i++) {
            total += calculateAdjustedTotal(balanceInvoices.get(i).getInvoiceAdjustedList());
        }

        if (total > 0) {
            viewModel.saveLinks(balanceInvoices, returnType);
        } else {
            Utils.showToastMsg(this, getString(R.string.plz_enter_adjusted_amount));
        }
    }

    private double calculateAdjustedTotal(ArrayList<InvoiceLinkModel> linkedInvoices) {
        double paidTotal = 0;
        // A null list counts as zero, so invoices not yet adjusted add nothing. The sum goes
        // through Utils.round before it is returned.
        if (linkedInvoices != null) {
            for (int i = 0; i < linkedInvoices.size(); i++) {
                paidTotal += linkedInvoices.get(i).getPaidNow();
            }
        }
        return Utils.round(paidTotal, 11);
    }

    private void onInvoicesLoaded(List<InvoiceBalanceEntity> list) {
        // Both casts require the view model to deliver an ArrayList. openAdjustment later sends
        // balanceInvoices on as an ArrayList extra.
        this.balanceInvoices = (ArrayList<InvoiceBalanceEntity>) list;
        invoiceAdapter.setItems((ArrayList<InvoiceBalanceEntity>) list);
    }

    private void onConfirmClicked(View view) {
        submitAdjustments();
    }

    private void openAdjustment(InvoiceBalanceEntity entity, int position) {
        // Both branches build the same request and differ only in the return_type extra: 1002 when
        // returnType is 1, and 1001 otherwise.
        if (entity != null) {
            if (returnType == 1) {
                // The balance sent is what is still open after earlier adjustments: a balance of
                // 500 with 300 already adjusted sends 200. The tapped item goes out as
                // current_adjustment_item, the key onActivityResult reads to find which invoice to
                // update.
                double adjustedTotalBalance = calculateAdjustedTotal(entity.getInvoiceAdjustedList());
                Intent intent = new Intent(this, AdjustInvoiceReturnActivity.class);
                intent.putExtra("type", AdjustInvoiceReturnActivity.TYPE_BALANCE_ADJUST);
                intent.putExtra("unique_key_client", client.getUniqueKeyClient());
                intent.putExtra("invoice_date", entity.getInvoiceCreatedDate().getTime());
                intent.putExtra("client_name", client.getOrgName());
                intent.putExtra("invoice_no", entity.getInvoiceNo());
                intent.putExtra("return_type", 1002);
                intent.putExtra("balance_amount", entity.getBalanceAmount() - adjustedTotalBalance);
                intent.putExtra("current_adjustment_item", entity);
                intent.putExtra("all_balance_invoice_return", ((ArrayList<InvoiceBalanceEntity>) balanceInvoices));
                startActivityForResult(intent, requestCode);
            } else {
                double adjustedTotalBalance = calculateAdjustedTotal(entity.getInvoiceAdjustedList());
                Intent intent = new Intent(this, AdjustInvoiceReturnActivity.class);
                intent.putExtra("type", AdjustInvoiceReturnActivity.TYPE_BALANCE_ADJUST);
                intent.putExtra("unique_key_client", client.getUniqueKeyClient());
                intent.putExtra("invoice_date", entity.getInvoiceCreatedDate().getTime());
                intent.putExtra("client_name", client.getOrgName());
                intent.putExtra("invoice_no", entity.getInvoiceNo());
                intent.putExtra("return_type", 1001);
                intent.putExtra("balance_amount", entity.getBalanceAmount() - adjustedTotalBalance);
                intent.putExtra("current_adjustment_item", entity);
                intent.putExtra("all_balance_invoice_return", ((ArrayList<InvoiceBalanceEntity>) balanceInvoices));
                startActivityForResult(intent, requestCode);
            }
        }

    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle(getString(R.string.invoice_adjustment));
    }

    private void setUpRecycler() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        invoiceRecycler.setLayoutManager(lm);
        invoiceAdapter = new InvoiceBalanceAdapter(this, this::openAdjustment);
        invoiceAdapter.setSettings(deviceSetting);
        invoiceRecycler.setAdapter(invoiceAdapter);
    }


    /**
     * LifecycleListener callback; the int is used as a string resource id and shown as a toast.
     */
    @Override
    public void onSelect(int type) {
        Utils.showToastMsg(this, getString(type));
    }

    @Override
    public void onRemove(int indexToRemove) {

    }

    /**
     * A reset through LifecycleListener closes this screen.
     */
    @Override
    public void onReset() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only for this screen's own request code and only when they carry an
        // adjustedInvoice extra; the result code itself is not checked.
        if (requestCode == this.requestCode) {
            if (data != null) {
                if (data.hasExtra("adjustedInvoice")) {
                    // invoices for adjustments

                    InvoiceBalanceEntity entity = (InvoiceBalanceEntity) data.getSerializableExtra("current_adjustment_item");
                    ArrayList<InvoiceLinkModel> linkedInvoices = (ArrayList<InvoiceLinkModel>) data.getSerializableExtra("adjustedInvoice");
                    if (entity != null) {
                        // The invoice is matched by its unique key and its adjusted list is
                        // replaced, not appended to, so adjusting an invoice again overwrites the
                        // earlier split. Every entry with that key is updated.
                        for (int i = 0; i < balanceInvoices.size(); i++) {
                            if (balanceInvoices.get(i).getUniqueKeyInvoice().equals(entity.getUniqueKeyInvoice())) {
                                //adjusted invoices
                                balanceInvoices.get(i).setInvoiceAdjustedList(linkedInvoices);
                            }
                        }
                    }
                    // Redraws the whole list so rows show their new adjustments; this also runs
                    // when the returned item is null.
                    invoiceAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is caught and only printed, leaving the activity open with
        // whatever was set up before it.
        try {
            setContentView(R.layout.activity_multiple_invoice_return_adjustment);
            generateIds();

            setUpToolbar();

            // setView registers this activity as the view model's LifecycleListener.
            viewModel = new ViewModelProvider(this).get(PaymentLinkViewModel.class);
            viewModel.setView(this);
            // Must be read before setUpRecycler, which hands it to the adapter.
            deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

            if (getIntent().hasExtra("client_details")) {
                client = (ClientEntity) getIntent().getSerializableExtra("client_details");
            }
            returnType = getIntent().getIntExtra("return_type", 1);
            // A missing client or an empty organisation name finishes the activity.
            if (client == null || !Utils.isStringNotNull(client.getOrgName())) {
                finish();
            }
            clientNameText.setText(client.getOrgName());
            setUpRecycler();

            if (returnType == 1) {
                headerText.setText(getString(R.string.return_invoice_balances));
                viewModel.fetchInvoiceBalancesFromDate(client);
            } else {
                headerText.setText(getString(R.string.purchase_return_invoice_balances));
                viewModel.fetchInvoiceBalances(client);
            }
            // Each list delivered here becomes balanceInvoices through onInvoicesLoaded, replacing
            // any adjustments held in memory.
            viewModel.getInvoiceBalanceList().observe(this, this::onInvoicesLoaded);
            confirmButton.setOnClickListener(this::onConfirmClicked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
