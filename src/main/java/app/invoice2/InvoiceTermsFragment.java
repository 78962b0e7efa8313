/*
 * Builds the return's first screen from the activity-scoped SalesReturnViewModel. onCreateView
 * wires the line and terms lists and starts the background loads on first creation only. It then
 * ties the invoice load, or the stored-return load, to the loaded flag that comes after the tax
 * lists. Each emission of the product lines replaces the fragment's working list, refreshes the
 * view model's totals and redraws the rows, grand total and header. The line dialog and the row
 * delete icon both change that working list in place and hand it back through setProductLines.
 */
package app.invoice2;

import app.adapters.ProductTaxAdapter;
import app.dialogs.ProductLineItemDialog;
import app.listeners.QuantityListener;
import app.viewmodel.SalesReturnViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.ModularTermsAndConditionAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * First step of a sales return, hosted by SalesReturnActivity and sharing its SalesReturnViewModel.
 * It loads the taxes, then the returned invoice lines (or the stored return in edit mode), lists the
 * lines with their return quantities and the terms, and goes on to the refund step.
 */
public class InvoiceTermsFragment extends Fragment implements QuantityListener, ProductLineItemDialog.ItemActionListener {

    SalesReturnViewModel termsViewModel;
    ModularTermsAndConditionAdapter termsAdapter;
    List<String> terms = new ArrayList<>();
    /**
     * The list last delivered by getProductLines. Row positions from the adapter and dialog index
     * into it, so it has to match what the adapter shows.
     */
    private List<ProductEntity> products = new ArrayList<>();
    private ProductTaxAdapter productAdapter;
    /**
     * Settings taken from the view model, used for the currency and date texts and passed on to
     * the line adapter and the line dialog.
     */
    private DeviceSettingEntity deviceSetting;
    TextView clientNameText, returnNoText, returnDateText, grandTotalText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_invoice_terms, container, false);
        clientNameText = v.findViewById(R.id.clientNameText);
        returnNoText = v.findViewById(R.id.returnNoText);
        returnDateText = v.findViewById(R.id.returnDateText);
        grandTotalText = v.findViewById(R.id.grandTotalText);
        // Scoped to the activity, so the view model and everything loaded into it outlive a
        // recreation of this fragment's view.
        termsViewModel = new ViewModelProvider(requireActivity()).get(SalesReturnViewModel.class);
        deviceSetting = termsViewModel.getDeviceSettings();
        termsViewModel.setFeatureSettings(deviceSetting);

        RecyclerView productRecycler = v.findViewById(R.id.productRecycler);
        productRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        productAdapter = new ProductTaxAdapter(getActivity(), this, deviceSetting, 1002);
        productRecycler.setAdapter(productAdapter);
        RecyclerView termsRecycler = v.findViewById(R.id.termsRecycler);
        termsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        termsAdapter = new ModularTermsAndConditionAdapter(getActivity());
        termsRecycler.setAdapter(termsAdapter);

        termsViewModel.getProductLines().observe(getViewLifecycleOwner(), this::showProducts);
        termsViewModel.getTermsAndConditions().observe(getViewLifecycleOwner(), new InvoiceTermsObserver(this));
        v.findViewById(R.id.nextButton).setOnClickListener(view -> termsViewModel.onSaveClicked());

        // Loads and header defaults are started only on first creation; a recreated fragment finds
        // them already held by the activity-scoped view model.
        if (savedInstanceState == null) {
            termsViewModel.loadAccountsInBackground();
            if (termsViewModel.isEditMode()) {
                // The stored return brings its own number and date; its payments follow once it is loaded.
                termsViewModel.getSavedSalesReturn().observe(getViewLifecycleOwner(), salesReturn -> {
                    termsViewModel.loadLinkedPaymentsInBackground();
                    showHeader();
                });
            } else {
                FormatNoEntity formatNo = AccountingApplication.getInstance().getFormatNo();
                termsViewModel.setFormatNo(formatNo);
                // The number is the format name followed by the running number, e.g. name "SR-"
                // and number 12 give "SR-12".
                termsViewModel.setSalesReturnNumber(formatNo.getSalesReturnFormatName() + formatNo.getSalesReturnFormatNo());
                termsViewModel.setSalesReturnDate(new Date());
            }
            termsViewModel.loadTaxListsInBackground();
        }
        // The invoice lines are matched against the tax lists, so they load after them.
        termsViewModel.getLoadedFlag().observe(getViewLifecycleOwner(), loaded -> {
            // A recreated view receives the flag again; lines already present mean the load has
            // run, so it is not started a second time.
            if (termsViewModel.getProductLines().getValue() != null) {
                return;
            }
            if (termsViewModel.isEditMode()) {
                termsViewModel.startLoadSalesReturn();
            } else {
                termsViewModel.loadInvoiceInBackground();
            }
        });
        // Drawn now from whatever the view model already holds, and drawn again as the lines and,
        // in edit mode, the stored return arrive.
        showHeader();
        return v;
    }

    private void showHeader() {
        if (termsViewModel.getClient() != null) {
            clientNameText.setText(termsViewModel.getClient().getOrgName());
        }
        returnNoText.setText(termsViewModel.getSalesReturnNumber());
        if (termsViewModel.getSalesReturnDate() != null) {
            returnDateText.setText(Utils.getDateText(deviceSetting, termsViewModel.getSalesReturnDate()));
        }
    }

    private void showProducts(List<ProductEntity> list) {
        if (list == null) {
            return;
        }
        // Keeps the delivered list itself rather than a copy, so later edits by position change
        // that same list.
        products = list;
        productAdapter.setProducts(products);
        // Totals are recomputed before the grand total is read, so the text reflects this list.
        termsViewModel.refreshCalculatedValues();
        grandTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), termsViewModel.getGrandTotal(), false));
        showHeader();
    }

    /**
     * A row tap opens the line dialog, where the quantity to return is set (at most what is left of the
     * invoice line).
     */
    @Override
    public void onDecrement(int position) {
        // The dialog mode follows the screen mode: editing a stored return or building a new one.
        String mode = termsViewModel.isEditMode() ? "edit_details" : "add_details";
        ProductLineItemDialog dialog = new ProductLineItemDialog();
        // The tax list is passed as the LiveData's current value, which is null if the taxes have
        // not been set yet.
        dialog.configure(mode, products.get(position), position, this, deviceSetting,
                termsViewModel.getLineItemTaxes().getValue(), termsViewModel.getDiscountOnFlag3(),
                null, 1002, termsViewModel.getCustomDashboardSettings());
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        dialog.show(getChildFragmentManager(), "ReturnProductDialog");
    }

    /**
     * The row's delete icon.
     */
    @Override
    public void onIncrement(int position) {
        onDeleteItem(position);
    }

    @Override
    public void onItemSaved(ProductEntity item, int position, double qtyChange) {
        // The saved line takes the place of the one at the same position before the list goes back
        // to the view model.
        products.set(position, item);
        termsViewModel.setProductLines(products);
    }

    @Override
    public void onDeleteItem(int position) {
        // Removing shifts every later line up by one, and the shortened list is what goes back to
        // the view model.
        products.remove(position);
        termsViewModel.setProductLines(products);
    }
}
