/*
 * Shows report entries in a single RecyclerView in one of two modes, chosen by the "index"
 * argument, and sends taps on a report to its report screen. Index 0 observes the favourites
 * source into favList; changes made in ReportFavAdapter3 are held in the view model as pending
 * reports until the clear menu item saves the sequence. Any other index observes all reports,
 * marked as favourites, into reportList. Both adapters call back onUpdated with a report code or a
 * star toggle, which either starts an activity with its extras or adds or removes a favourite in
 * the activity-scoped FavouriteReportViewModel. Inventory-gated reports show a message dialog that
 * offers inventory settings instead.
 */
package app.invoice2;

import app.dialogs.MessageDialogFragment;

import app.listeners.ValueCallback2;

import app.viewmodel.FavouriteReportViewModel;

import app.adapters.BackupRestoreAdapter;
import app.adapters.ReportFavAdapter2;
import app.adapters.ReportFavAdapter3;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.BalanceSheetActivity;
import com.cydanex.bookkeeping.activities.COGSAvgReportByProductActivity;
import com.cydanex.bookkeeping.activities.CashFlowActivity;
import com.cydanex.bookkeeping.activities.DayBookReportActivity;
import com.cydanex.bookkeeping.activities.ExpenseDetailReportActivity;
import com.cydanex.bookkeeping.activities.InventoryListActivity;
import com.cydanex.bookkeeping.activities.InventorySettingActivity;
import com.cydanex.bookkeeping.activities.ProductwiseProfitLossActivity;
import com.cydanex.bookkeeping.activities.ProfitAndLossActivity;
import com.cydanex.bookkeeping.activities.ProfitLossByInvoiceAndClientActivity;
import com.cydanex.bookkeeping.activities.ReportInvoiceAgingActivity;
import com.cydanex.bookkeeping.activities.ReportOrderActivity;
import com.cydanex.bookkeeping.activities.ReportPaymentActivity;
import com.cydanex.bookkeeping.activities.ReportProductActivity;
import com.cydanex.bookkeeping.activities.ReportProfitLossActivity;
import com.cydanex.bookkeeping.activities.ReportTopFiveProductClientActivity;
import com.cydanex.bookkeeping.activities.SalePurchaseTaxReportActivity;
import com.cydanex.bookkeeping.activities.SalesPurchaseDetailReportActivity;
import com.cydanex.bookkeeping.activities.SalesPurchaseReturnReportActivity;
import com.cydanex.bookkeeping.activities.TrialBalanceActivity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReportFavEntity;
import com.cydanex.bookkeeping.models.BackupAndRestoreModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReportsFragment extends Fragment implements ValueCallback2, BackupRestoreAdapter.OnActionSelectedListener {

    /**
     * Backing list for ReportFavAdapter2 in the all-reports mode; reportObserver clears and
     * refills it in place on each emission.
     */
    private final List<ReportFavEntity> reportList = new ArrayList<>();
    /**
     * Backing list for ReportFavAdapter3 in the favourites mode, refilled in place by favObserver
     * in the same way.
     */
    private final ArrayList<ReportFavEntity> favList = new ArrayList<>();
    RecyclerView recyclerView;
    LinearLayout emptyView;
    /**
     * Read once in onCreateView, so a later change to the inventory setting is only seen after the
     * view is created again.
     */
    private DeviceSettingEntity deviceSetting;
    private ReportFavAdapter2 reportAdapter;
    private ReportFavAdapter3 favAdapter;
    private FavouriteReportViewModel viewModel;
    /**
     * Set only in onCreateOptionsMenu, which runs only in the favourites mode because only that
     * mode calls setHasOptionsMenu(true); onFavoritesChanged and onOptionsItemSelected both use
     * it.
     */
    private MenuItem clearItem;
    /**
     * Holds the choice dialog opened by showBackupDialog, so that onActionSelected can dismiss it
     * when an item is tapped.
     */
    private Dialog dialog;
    /**
     * A non-empty emission replaces favList with the filterDefaultReports result and shows the
     * list. A null or empty emission shows the empty view and calls setSaveStatus(true) instead.
     */
    private final Observer<List<ReportFavEntity>> favObserver =
            new Observer<List<ReportFavEntity>>() {
                @Override
                public void onChanged(List<ReportFavEntity> reportList) {
                    if (Utils.isObjNotNull(reportList)) {
                        if (reportList.size() > 0) {
                            favList.clear();
                            // favList is the list passed to ReportFavAdapter3 in onCreateView, so
                            // it is refilled rather than reassigned before notifyDataSetChanged.
                            favList.addAll(viewModel.filterDefaultReports(reportList));
                            favAdapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            viewModel.setSaveStatus(true);
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        viewModel.setSaveStatus(true);
                    }
                }
            };
    /**
     * Null emissions are ignored and leave the current list on screen; an empty but non-null list
     * still hides the empty view and shows an empty RecyclerView.
     */
    private final Observer<List<ReportFavEntity>> reportObserver =
            new Observer<List<ReportFavEntity>>() {
                @Override
                public void onChanged(List<ReportFavEntity> reports) {
                    if (Utils.isObjNotNull(reports)) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        reportList.clear();
                        // markFavourites decides which entries the adapter shows as starred; the
                        // result, not the raw emission, becomes the adapter data.
                        reportList.addAll(viewModel.markFavourites(reports));
                        reportAdapter.notifyDataSetChanged();
                    }
                }
            };

    /**
     * Both views come from fragment_report_fav and must be bound before either observer fires,
     * because both observers toggle their visibility.
     */
    private void bindViews(View _view) {
        recyclerView = _view.findViewById(R.id.reportFavRV);
        emptyView = _view.findViewById(R.id.emptyView);
    }

    /**
     * Called by ReportFavAdapter3 with the changed favourites. It shows the clear item and stores
     * the list as pending in the view model, where it stays until onOptionsItemSelected saves it.
     */
    private void onFavoritesChanged(List res) {
        clearItem.setVisible(true);
        viewModel.setPendingReports(res);
    }

    /**
     * Builds a titled list dialog from dialog_backup_restore with this fragment as the adapter's
     * action listener, so a tap on an item arrives in onActionSelected.
     */
    private void showBackupDialog(ArrayList<BackupAndRestoreModel> list, String title) {
        dialog = new Dialog(getContext());
        Window window = dialog.getWindow();
        // Stops here with an exception if the dialog has no window, before the background is made
        // transparent.
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_backup_restore);
        RecyclerView recyclerView = dialog.findViewById(R.id.backupRV);
        TextView label = dialog.findViewById(R.id.heading);
        label.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BackupRestoreAdapter adapter = new BackupRestoreAdapter(getContext(), this);
        adapter.setItems(list);
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    /**
     * The message cannot be dismissed by cancelling. Only the btnTwo button opens
     * InventorySettingActivity; any other button id does nothing in this callback.
     */
    private void showInventoryRequiredDialog() {
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setCancelable(false);
        dialog.showMessage(getActivity(),
                           getString(R.string.inventory_required_for_report),
                           getString(R.string.go_to_inventory_settings),
                           new ValueCallback2() {
                               @Override
                               public void onUpdated(int i, int i1, Object o) {
                                   if (i == R.id.btnTwo) {
                                       startActivity(new Intent(getContext(), InventorySettingActivity.class));
                                   }
                               }
                           });
        dialog.show(getChildFragmentManager(), "NewMessageFragment");
    }

    /**
     * Handles the two COGS choices built in case 5023. The dialog is dismissed first for any id: 1
     * opens the inventory list with forInventory 2, 2 opens the average COGS report by product,
     * and other ids only close the dialog.
     */
    @Override
    public void onActionSelected(int i) {
        dialog.dismiss();
        switch (i) {
            case 1: {
                startActivity(new Intent(getContext(), InventoryListActivity.class).putExtra("forInventory", 2));
                break;
            }
            case 2: {
                Intent intent = new Intent(getContext(), COGSAvgReportByProductActivity.class);
                intent.putExtra("sortType", 1);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Reached only in the favourites mode; the captured clearItem is later shown by
     * onFavoritesChanged and hidden again after a save.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onPrepareOptionsMenu(menu);
        inflater.inflate(R.menu.menu_clear, menu);
        clearItem = menu.findItem(R.id.action_clear);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_fav, container, false);
        bindViews(view);
        // Scoped to the host activity, so every fragment of that activity that asks the provider
        // gets this same FavouriteReportViewModel instance.
        viewModel = new ViewModelProvider(requireActivity()).get(FavouriteReportViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        Bundle arguments = getArguments();
        // Without arguments, neither an observer nor an adapter is set, and the list stays empty.
        if (arguments != null) {
            // A bundle with no "index" key reads as 0 and so opens the favourites mode.
            if (arguments.getInt("index", 0) == 0) {
                // Bound to the view's lifecycle, so the observer stops when the view is destroyed
                // and does not stack up when the view is created again.
                viewModel.getReportFavSource().observe(getViewLifecycleOwner(), favObserver);
                // The clear item commits the favourites changed here; it lives in this mode's menu.
                setHasOptionsMenu(true);
                // This fragment receives report and star taps through ValueCallback2, while the
                // lambda receives favourite changes, which go to the pending list.
                favAdapter =
                        new ReportFavAdapter3(getContext(), favList, this, res -> onFavoritesChanged(res));
                recyclerView.setAdapter(favAdapter);
            } else {
                // All-reports mode has no options menu, so clearItem stays unset and is never
                // touched here.
                viewModel.getFavouriteReports().observe(getViewLifecycleOwner(), reportObserver);
                reportAdapter = new ReportFavAdapter2(getContext(), reportList, this);
                recyclerView.setAdapter(reportAdapter);
            }
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Saves the pending favourites sequence in the background and hides the item until the
        // next change shows it again through onFavoritesChanged.
        if (item.getItemId() == R.id.action_clear) {
            viewModel.saveSequenceInBackground();
            clearItem.setVisible(false);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * componentId is either a report code from 5001 to 5031 or R.id.favouriteCheck; unknown ids do
     * nothing. The target activities read the extra keys and values set here, so both must match
     * what those activities expect. Inventory-gated reports show showInventoryRequiredDialog when
     * deviceSetting is null or inventory is off.
     */
    @Override
    public void onUpdated(int componentId, int position, Object context) {
        switch (componentId) {
            // Several reports share one activity and differ only in an extra: 5001, 5007 and 5009
            // by PaymentReportFor, and 5002 and 5006 by ProductReportFor.
            case 5001: {
                Intent intent = new Intent(getContext(), ReportPaymentActivity.class);
                intent.putExtra("PaymentReportFor", 111);
                startActivity(intent);
                break;
            }
            case 5002: {
                Intent intent = new Intent(getContext(), ReportProductActivity.class);
                intent.putExtra("ProductReportFor", 777);
                startActivity(intent);
                break;
            }
            // 5003 and 5004 open the same screen and differ only in the "from" value, topClient or
            // topProduct.
            case 5003: {
                Intent intent = new Intent(getContext(), ReportTopFiveProductClientActivity.class);
                intent.putExtra("from", "topClient");
                startActivity(intent);
                break;
            }
            case 5004: {
                Intent intent = new Intent(getContext(), ReportTopFiveProductClientActivity.class);
                intent.putExtra("from", "topProduct");
                startActivity(intent);
                break;
            }
            // 5005 and 5008 share the aging report and differ by the Sale or Purchase string.
            case 5005: {
                Intent intent = new Intent(getContext(), ReportInvoiceAgingActivity.class);
                intent.putExtra("InvoiceAgingReportFor", "Sale");
                startActivity(intent);
                break;
            }
            case 5006: {
                Intent intent = new Intent(getContext(), ReportProductActivity.class);
                intent.putExtra("ProductReportFor", 888);
                startActivity(intent);
                break;
            }
            case 5007: {
                Intent intent = new Intent(getContext(), ReportPaymentActivity.class);
                intent.putExtra("PaymentReportFor", 222);
                startActivity(intent);
                break;
            }
            case 5008: {
                Intent intent = new Intent(getContext(), ReportInvoiceAgingActivity.class);
                intent.putExtra("InvoiceAgingReportFor", "Purchase");
                startActivity(intent);
                break;
            }
            case 5009: {
                Intent intent = new Intent(getContext(), ReportPaymentActivity.class);
                intent.putExtra("PaymentReportFor", 666);
                startActivity(intent);
                break;
            }
            case 5010: {
                // Every gated case uses this same test: a device setting must exist and report
                // inventory enabled, or else the inventory message is shown.
                if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                    startActivity(new Intent(getContext(), InventoryListActivity.class).putExtra("forInventory", 0));
                } else {
                    showInventoryRequiredDialog();
                }
                break;
            }
            case 5011: {
                Intent intent = new Intent(getContext(), ReportProfitLossActivity.class);
                intent.putExtra("ProfitLossReportUsing", "COGS");
                startActivity(intent);
                break;
            }
            case 5012: {
                if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                    Intent intent = new Intent(getContext(), ReportProfitLossActivity.class);
                    intent.putExtra("ProfitLossReportUsing", "OpeningClosing");
                    startActivity(intent);
                } else {
                    showInventoryRequiredDialog();
                }
                break;
            }
            // 5013 opens tab 0 with no inventory check, while 5014 needs inventory before it opens
            // tab 1 of the same activity.
            case 5013: {
                Intent intent = new Intent(getContext(), ProfitAndLossActivity.class);
                intent.putExtra("tabToShow", 0);
                startActivity(intent);
                break;
            }
            case 5014: {
                if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                    Intent intent = new Intent(getContext(), ProfitAndLossActivity.class);
                    intent.putExtra("tabToShow", 1);
                    startActivity(intent);
                } else {
                    showInventoryRequiredDialog();
                }
                break;
            }
            case 5015: {
                startActivity(new Intent(getContext(), DayBookReportActivity.class));
                break;
            }
            case 5016: {
                startActivity(new Intent(getContext(), BalanceSheetActivity.class));
                break;
            }
            case 5017: {
                startActivity(new Intent(getContext(), TrialBalanceActivity.class));
                break;
            }
            case 5018: {
                startActivity(new Intent(getContext(), CashFlowActivity.class));
                break;
            }
            case 5019: {
                Intent intent = new Intent(getContext(), ReportOrderActivity.class);
                intent.putExtra("orderType", 444);
                startActivity(intent);
                break;
            }
            case 5020: {
                Intent intent = new Intent(getContext(), ReportOrderActivity.class);
                intent.putExtra("orderType", 555);
                startActivity(intent);
                break;
            }
            case 5021:
                startActivity(new Intent(getContext(), ProductwiseProfitLossActivity.class));
                break;
            case 5022: {
                if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                    startActivity(new Intent(getContext(), InventoryListActivity.class).putExtra("forInventory", 1));
                } else {
                    showInventoryRequiredDialog();
                }
                break;
            }
            case 5023: {
                if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                    // The two choices carry ids 1 and 2, which match the cases handled in
                    // onActionSelected.
                    ArrayList<BackupAndRestoreModel> arrayList = new ArrayList<>();
                    arrayList.add(
                            new BackupAndRestoreModel(getString(R.string.qty_by_product),
                                                      R.drawable.purchase_ic,
                                                      1));
                    arrayList.add(
                            new BackupAndRestoreModel(getString(R.string.qty_avg_by_product),
                                                      R.drawable.sales_ic,
                                                      2));
                    showBackupDialog(arrayList, getString(R.string.cogs));
                } else {
                    showInventoryRequiredDialog();
                }
                break;
            }
            case 5024: {
                if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                    Intent intent = new Intent(getContext(), ProfitLossByInvoiceAndClientActivity.class);
                    intent.putExtra("ProfitAndLossBy", "Invoice");
                    startActivity(intent);
                } else {
                    showInventoryRequiredDialog();
                }
                break;
            }
            case 5025: {
                if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                    Intent intent = new Intent(getContext(), ProfitLossByInvoiceAndClientActivity.class);
                    intent.putExtra("ProfitAndLossBy", "Client");
                    startActivity(intent);
                } else {
                    showInventoryRequiredDialog();
                }
                break;
            }
            case 5026: {
                // 5026 and 5027 open the same detail report and differ only in report_type, 2 or
                // 1.
                Intent intent = new Intent(getActivity(), SalesPurchaseDetailReportActivity.class);
                intent.putExtra("report_type", 2);
                startActivity(intent);
                break;
            }
            case 5027: {
                Intent intent = new Intent(getActivity(), SalesPurchaseDetailReportActivity.class);
                intent.putExtra("report_type", 1);
                startActivity(intent);
                break;
            }
            case 5028: {
                startActivity(new Intent(getActivity(), SalePurchaseTaxReportActivity.class));
                break;
            }
            case 5029: {
                // 5029 and 5030 do the same for the return report, with report_type 3 or 4.
                Intent intent = new Intent(getActivity(), SalesPurchaseReturnReportActivity.class);
                intent.putExtra("report_type", 3);
                startActivity(intent);
                break;
            }
            case 5030: {
                Intent intent = new Intent(getActivity(), SalesPurchaseReturnReportActivity.class);
                intent.putExtra("report_type", 4);
                startActivity(intent);
                break;
            }
            case 5031: {
                startActivity(new Intent(getActivity(), ExpenseDetailReportActivity.class));
                break;
            }
            case R.id.favouriteCheck: {
                // Star toggle: 1 adds the report to favourites, 2 removes it
                if (Utils.isObjNotNull(context)) {
                    // The cast expects the adapter to pass a ReportFavEntity for this id. Here
                    // position carries the toggle code, not a list index, so values other than 1
                    // and 2 change nothing.
                    ReportFavEntity rpt = (ReportFavEntity) context;
                    if (position == 1) {
                        viewModel.addFavourite(rpt);
                    } else if (position == 2) {
                        viewModel.removeFavourite(rpt);
                    }
                }
                break;
            }
        }
    }
}
