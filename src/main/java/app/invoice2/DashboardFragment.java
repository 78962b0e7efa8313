/*
 * Shows a profit-and-loss dashboard from a ProfitLossViewModel shared across the activity.
 * onCreateView binds the views and registers this fragment as the model's totals listener. When a
 * device setting exists, it builds adapters over lists owned by the fragment and observes seven
 * LiveData streams; each observer refills its list in place, refreshes the adapter and updates an
 * empty label or section. onTotalsChanged formats the eight totals with the device currency and
 * picks the profit/loss and wallet labels. Clicks on the header rows expand or collapse their
 * sections.
 */
package app.invoice2;

import app.viewmodel.ProfitLossViewModel;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProfitAndLossAdapter2;
import app.adapters.RemainingStockAdapter2;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements both interfaces so one instance is the view model's totals callback and the single
 * click handler for every toggle row; onClick tells the rows apart by view id.
 */
public class DashboardFragment extends Fragment
        implements ProfitLossViewModel.ReportTotalsListener, View.OnClickListener {

    private static final String TAG = "F4";
    /**
     * Each list is handed to its adapter's constructor and afterwards is only cleared and refilled
     * in place, never reassigned, so an update is always followed by notifyDataSetChanged on the
     * matching adapter.
     */
    private final List<ProfitAndLossEntityNew> salesItems = new ArrayList<>();
    private final List<ProfitAndLossEntityNew> purchaseItems = new ArrayList<>();
    private final List<ProfitAndLossEntityNew> receivableItems = new ArrayList<>();
    private final List<ProfitAndLossEntityNew> payableItems = new ArrayList<>();
    private final List<ProfitAndLossEntityNew> expenseItems = new ArrayList<>();
    private final List<ProfitAndLossEntityNew> stockSummaryItems = new ArrayList<>();
    private final List<RemainingStockEntity> stockItems = new ArrayList<>();
    private final List<RemainingStockEntity> negativeStockItems = new ArrayList<>();
    /**
     * Skeleton placeholder laid over payablesContainer at the end of onCreateView; onTotalsChanged
     * hides it once a context is available.
     */
    private SkeletonScreen progressDialog;
    private ProfitLossViewModel viewModel;
    /**
     * Captured in onCreateView and used for adapter construction and for string lookups in
     * onTotalsChanged.
     */
    private Context context;
    /**
     * Read from the application in onCreateView; when it is null, initializeContent is skipped, so
     * no adapters or observers exist and onTotalsChanged returns at its first check.
     */
    private DeviceSettingEntity deviceSetting;
    private ProfitAndLossAdapter2 salesAdapter;
    private ProfitAndLossAdapter2 purchasesAdapter;
    private ProfitAndLossAdapter2 receivablesAdapter;
    private ProfitAndLossAdapter2 payablesAdapter;
    private ProfitAndLossAdapter2 expensesAdapter;
    private ProfitAndLossAdapter2 stockSummaryAdapter;
    private RemainingStockAdapter2 stockAdapter;
    private RemainingStockAdapter2 negativeStockAdapter;
    /**
     * Raised by negativeStockObserver and set back to zero only inside stockObserver.
     */
    private int negativeStockCount = 0;
    private int salesCount = 0;
    /**
     * One observer per LiveData stream, each forwarding the emitted list to its update method;
     * they are registered with the view lifecycle owner in initializeContent.
     */
    private final Observer<List<ProfitAndLossEntityNew>> salesObserver =
            list -> updateSales(list);

    private final Observer<List<ProfitAndLossEntityNew>> purchasesObserver =
            list -> updatePurchases(list);

    private final Observer<List<ProfitAndLossEntityNew>> receivablesObserver =
            list -> updateReceivables(list);

    private final Observer<List<ProfitAndLossEntityNew>> expensesObserver =
            list -> updateExpenses(list);

    RecyclerView salesListRecycler;
    RecyclerView expenseListRecycler;
    RecyclerView receivablesRecycler;
    RecyclerView stockRecycler;
    RecyclerView purchasesRecycler;
    TextView incomeLabelAmount;
    TextView expenseLabelAmount;
    TextView expenseArrow;
    TextView purchaseTitle;
    TextView summaryArrow;
    LinearLayout receivablesContainer;
    LinearLayout payablesContainer;
    LinearLayout summaryContainer;
    LinearLayout purchaseContainer;
    TextView salesEmptyLabel;
    TextView expenseEmptyLabel;
    TextView stockEmptyLabel;
    TextView stockLabel;
    TextView payablesAmount;
    TextView receivablesAmount;
    TextView stockTotalLabel;
    TextView stockCountLabel;
    TextView expenseHeader;
    TextView incomeHeader, incomeTitle, expenseTitle;
    RelativeLayout stockSection, negativeStockSection;

    LinearLayout expenseContainer, incomeContainer;

    TextView receivablesEmptyView;

    TextView expenseAmount, incomeAmount;

    /**
     * Routes the direct-cost stream into updateStockSummary, which fills stockSummaryItems, the
     * list behind the adapter placed in purchasesRecycler.
     */
    private final Observer<List<ProfitAndLossEntityNew>> payablesObserver =
            list -> updateStockSummary(list);


    /**
     * Fed by the inventory stream. A non-null list replaces stockItems and refreshes stockAdapter,
     * while a null emission keeps the previous items. The empty check afterwards runs either way
     * and only ever hides negativeStockSection; making it visible again happens in the summary
     * branch of onClick.
     */
    private final Observer<List<RemainingStockEntity>> stockObserver =
            new Observer<List<RemainingStockEntity>>() {
                @Override
                public void onChanged(List<RemainingStockEntity> list) {
                    if (list != null) {
                        negativeStockCount = 0;
                        stockItems.clear();
                        stockItems.addAll(list);
                        if (deviceSetting.isInventoryEnable()) {
                            stockItems.size();
                        }
                        stockAdapter.notifyDataSetChanged();
                    }
                    if (stockItems.isEmpty()) {
                        negativeStockSection.setVisibility(View.GONE);
                    }
                }
            };

    RecyclerView expenseRecycler;
    TextView profitValue;
    TextView profitLabel;
    RelativeLayout summaryToggleRow, expensesToggleRow, expenseRow, incomeRow;
    LinearLayout salesContainer;
    RecyclerView salesRecycler;
    TextView salesEmptyView;
    TextView salesAmount;
    RelativeLayout salesToggleRow;
    LinearLayout negativeStockWarning;

    RelativeLayout negativeStockRow;

    TextView closingStockAmount;

    RecyclerView negativeStockRecycler;

    /**
     * Must run after bindViews, because the five row fields it uses are null until then and the
     * first call would throw. The receivables row is looked up here directly instead of being kept
     * in a field.
     */
    private void setClickListeners(View v) {
        expenseRow.setOnClickListener(this);
        expensesToggleRow.setOnClickListener(this);
        summaryToggleRow.setOnClickListener(this);
        incomeRow.setOnClickListener(this);
        salesToggleRow.setOnClickListener(this);
        v.findViewById(R.id.receivablesToggleRow).setOnClickListener(this);
    }

    /**
     * Each lookup is cast to the field's type, so an id missing from the layout leaves the field
     * null and a widget of another type throws ClassCastException. Field names do not always match
     * the ids they are bound to (purchaseTitle holds purchasesAmount, and salesEmptyLabel and
     * salesEmptyView hold each other's ids), so trace a widget by its id.
     */
    private void bindViews(View v) {
        salesListRecycler = (RecyclerView) v.findViewById(R.id.salesListRecyclerView);
        expenseListRecycler = (RecyclerView) v.findViewById(R.id.expensesRecyclerView);
        receivablesRecycler = (RecyclerView) v.findViewById(R.id.receivablesRecyclerView);
        stockRecycler = (RecyclerView) v.findViewById(R.id.stockRecyclerView);
        purchasesRecycler = (RecyclerView) v.findViewById(R.id.purchasesRecyclerView);
        incomeLabelAmount = (TextView) v.findViewById(R.id.incomeAmountLabel);
        expenseLabelAmount = (TextView) v.findViewById(R.id.expenseAmountLabel);
        expenseArrow = (TextView) v.findViewById(R.id.expenseArrow);
        purchaseTitle = (TextView) v.findViewById(R.id.purchasesAmount);
        summaryArrow = (TextView) v.findViewById(R.id.summaryArrow);
        receivablesContainer = (LinearLayout) v.findViewById(R.id.receivablesContainer);
        payablesContainer = (LinearLayout) v.findViewById(R.id.payablesContainer);
        summaryContainer = (LinearLayout) v.findViewById(R.id.summaryContainer);
        purchaseContainer = (LinearLayout) v.findViewById(R.id.purchasesContainer);
        salesEmptyLabel = (TextView) v.findViewById(R.id.salesEmptyView);
        expenseEmptyLabel = (TextView) v.findViewById(R.id.expenseEmptyView);
        stockEmptyLabel = (TextView) v.findViewById(R.id.stockEmptyView);
        stockLabel = (TextView) v.findViewById(R.id.stockLabelAmount);
        payablesAmount = (TextView) v.findViewById(R.id.payablesAmount);
        receivablesAmount = (TextView) v.findViewById(R.id.receivablesAmount);
        expenseHeader = (TextView) v.findViewById(R.id.expenseHeader);
        incomeHeader = (TextView) v.findViewById(R.id.incomeHeader);
        stockSection = (RelativeLayout) v.findViewById(R.id.stockSection);
        negativeStockSection = (RelativeLayout) v.findViewById(R.id.negativeStockSection);
        incomeTitle = (TextView) v.findViewById(R.id.incomeTitle);
        expenseTitle = (TextView) v.findViewById(R.id.expenseTitle);
        expenseContainer = (LinearLayout) v.findViewById(R.id.expenseContainer);
        receivablesEmptyView = (TextView) v.findViewById(R.id.receivableEmptyView);
        expenseAmount = (TextView) v.findViewById(R.id.expenseAmount);
        incomeAmount = (TextView) v.findViewById(R.id.incomeAmount);
        incomeContainer = (LinearLayout) v.findViewById(R.id.incomeContainer);
        expensesEmptyView = (TextView) v.findViewById(R.id.expenseProductEmptyView);
        expenseRecycler = (RecyclerView) v.findViewById(R.id.expenseRecyclerView);
        profitValue = (TextView) v.findViewById(R.id.profitValue);
        profitLabel = (TextView) v.findViewById(R.id.profitLabel);
        summaryToggleRow = (RelativeLayout) v.findViewById(R.id.summaryToggleRow);
        expensesToggleRow = (RelativeLayout) v.findViewById(R.id.expensesToggleRow);
        expenseRow = (RelativeLayout) v.findViewById(R.id.expenseRow);
        incomeRow = (RelativeLayout) v.findViewById(R.id.incomeRow);
        salesContainer = (LinearLayout) v.findViewById(R.id.salesContainer);
        salesRecycler = (RecyclerView) v.findViewById(R.id.salesRecyclerView);
        salesEmptyView = (TextView) v.findViewById(R.id.salesEmptyLabel);
        salesAmount = (TextView) v.findViewById(R.id.salesAmount);
        salesToggleRow = (RelativeLayout) v.findViewById(R.id.salesToggleRow);
        negativeStockWarning = (LinearLayout) v.findViewById(R.id.negativeStockWarning);
        negativeStockRow = (RelativeLayout) v.findViewById(R.id.negativeStockRow);
        closingStockAmount = (TextView) v.findViewById(R.id.closingStockAmount);
        negativeStockRecycler = (RecyclerView) v.findViewById(R.id.negativeStockRecyclerView);
        stockTotalLabel = (TextView) v.findViewById(R.id.stockEmptyView2);
        stockCountLabel = (TextView) v.findViewById(R.id.stockEmptyView3);
    }

    /**
     * Fed by the income stream. A non-null list replaces salesItems, sets display mode 3 and
     * refreshes the adapter. The empty label is then set from salesItems as it stands, so a null
     * emission keeps the old rows and recomputes the label from them; an emission of zero items
     * shows the label.
     */
    private void updateSales(List<ProfitAndLossEntityNew> list) {
        if (Utils.isObjNotNull(list)) {
            salesCount = 0;
            salesItems.clear();
            salesItems.addAll(list);
            salesAdapter.setDisplayMode(3);
            if (deviceSetting.isInventoryEnable()) {
                salesItems.size();
            }
            salesAdapter.notifyDataSetChanged();
        }
        if (salesItems.isEmpty()) {
            salesEmptyLabel.setVisibility(View.VISIBLE);
        } else {
            salesEmptyLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Fed by the other-income stream. When the list is empty it hides the whole salesToggleRow,
     * not just its contents, and shows salesEmptyView instead; the row comes back as soon as a
     * non-empty list arrives.
     */
    private void updatePurchases(List<ProfitAndLossEntityNew> list) {
        if (Utils.isObjNotNull(list)) {
            purchaseItems.clear();
            purchaseItems.addAll(list);
            purchasesAdapter.setDisplayMode(3);
            purchasesAdapter.notifyDataSetChanged();
        }
        if (purchaseItems.isEmpty()) {
            salesToggleRow.setVisibility(View.GONE);
            salesEmptyView.setVisibility(View.VISIBLE);
        } else {
            salesToggleRow.setVisibility(View.VISIBLE);
            salesEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Fed by the direct-income stream; it fills receivableItems behind the receivables recycler
     * and toggles receivablesEmptyView by the resulting size.
     */
    private void updateReceivables(List<ProfitAndLossEntityNew> list) {
        if (Utils.isObjNotNull(list)) {
            receivableItems.clear();
            receivableItems.addAll(list);
            receivablesAdapter.setDisplayMode(3);
            receivablesAdapter.notifyDataSetChanged();
        }
        if (receivableItems.isEmpty()) {
            receivablesEmptyView.setVisibility(View.VISIBLE);
        } else {
            receivablesEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty result hides stockSection, but nothing here shows it again; its visible state is
     * otherwise set only by initializeContent from the inventory flag.
     */
    private void updateStockSummary(List<ProfitAndLossEntityNew> list) {
        if (Utils.isObjNotNull(list)) {
            stockSummaryItems.clear();
            stockSummaryItems.addAll(list);
            stockSummaryAdapter.setDisplayMode(3);
            stockSummaryAdapter.notifyDataSetChanged();
        }
        if (stockSummaryItems.isEmpty()) {
            stockSection.setVisibility(View.GONE);
        }
    }

    /**
     * After refreshing the expense list, it calls updateProfitList, which reads the other-expense
     * list from the view model directly, so that second list is refreshed only when an expenses
     * emission arrives.
     */
    private void updateExpenses(List<ProfitAndLossEntityNew> list) {
        if (Utils.isObjNotNull(list)) {
            Log.v("expenseDataReceived", "received");
            expenseItems.clear();
            expenseItems.addAll(list);
            expensesAdapter.setDisplayMode(3);
            expensesAdapter.notifyDataSetChanged();
            Log.v("expenseDataReceived", "notify");
        }
        if (expenseItems.isEmpty()) {
            expenseEmptyLabel.setVisibility(View.VISIBLE);
        } else {
            expenseEmptyLabel.setVisibility(View.GONE);
        }
        updateProfitList();
    }

    /**
     * Attaches the expenses adapter to expenseListRecycler; the constant 333 is passed to the
     * adapter as is.
     */
    private void setupExpenseAdapter() {
        expensesAdapter = new ProfitAndLossAdapter2(context, deviceSetting,
                expenseItems, 333);
        expenseListRecycler.setAdapter(expensesAdapter);
    }

    /**
     * The caller already checks deviceSetting, and the check here repeats it. The stock label and
     * section visibility depend on the inventory flag. Adapters are created before any observe
     * call because every observer ends in notifyDataSetChanged on its adapter. Observing with the
     * view lifecycle owner removes these observers when the view is destroyed, so a recreated view
     * does not stack duplicate observers.
     */
    private void initializeContent() {
        if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
            String label = getString(R.string.stock) + " (-)";
            stockLabel.setText(label);
            stockSection.setVisibility(View.VISIBLE);
        } else {
            String label = getString(R.string.menu_stock) + " (-)";
            stockLabel.setText(label);
            stockSection.setVisibility(View.GONE);
        }
        setupSalesAdapter();
        setupPurchaseAdapter();
        setupReceivableAdapters();
        setupExpenseAdapter();
        setupStockAdapters();
        // Stream-to-section mapping: income to sales, other income to purchases, direct income to
        // receivables, direct cost to the stock summary, expenses to expenses, inventory to stock
        // and current stock to negative stock.
        viewModel.getIncomeLive().observe(getViewLifecycleOwner(), salesObserver);
        viewModel.getOtherIncomeLive().observe(getViewLifecycleOwner(), purchasesObserver);
        viewModel.getDirectIncomeLive().observe(getViewLifecycleOwner(), receivablesObserver);
        viewModel.getDirectCostLive().observe(getViewLifecycleOwner(), payablesObserver);
        viewModel.getExpensesLive().observe(getViewLifecycleOwner(), expensesObserver);
        viewModel.getInventoryLive().observe(getViewLifecycleOwner(), stockObserver);
        viewModel.getStockCurrentLive().observe(getViewLifecycleOwner(), negativeStockObserver);
    }

    /**
     * Pulls the other-expense list synchronously from the view model instead of observing it. A
     * null result leaves payableItems and expensesEmptyView untouched. Otherwise the list is
     * refilled and expensesEmptyView is toggled by the resulting size.
     */
    private void updateProfitList() {
        List<ProfitAndLossEntityNew> list = viewModel.getOtherExpenseList();

        if (list != null) {
            if (Utils.isObjNotNull(list)) {
                payableItems.clear();
                payableItems.addAll(list);
                payablesAdapter.setDisplayMode(3);
                payablesAdapter.notifyDataSetChanged();
            }
            if (payableItems.isEmpty()) {
                expensesEmptyView.setVisibility(View.VISIBLE);
            } else {
                expensesEmptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bound in bindViews to expenseProductEmptyView and driven only by updateProfitList.
     */
    TextView expensesEmptyView;
    /**
     * Fed by the current-stock stream. With inventory enabled, it adds one to negativeStockCount
     * for each item whose getNegativeClosingStockCount() is above zero. The counter is zeroed only
     * in stockObserver, so two emissions here with 3 such items each, and no stock emission
     * between them, leave it at 6.
     */
    private final Observer<List<RemainingStockEntity>> negativeStockObserver =
            new Observer<List<RemainingStockEntity>>() {
                @Override
                public void onChanged(List<RemainingStockEntity> list) {
                    if (list != null) {
                        negativeStockItems.clear();
                        negativeStockItems.addAll(list);
                        if (deviceSetting.isInventoryEnable()) {
                            int count = negativeStockItems.size();
                            for (int i = 0; i < count; i++)
                                if (negativeStockItems.get(i).getNegativeClosingStockCount() > 0)
                                    negativeStockCount += 1;
                        }
                        negativeStockAdapter.notifyDataSetChanged();
                    }
                    // An empty list hides negativeStockRow; only the summary branch of onClick
                    // shows it again.
                    if (negativeStockItems.isEmpty()) {
                        negativeStockRow.setVisibility(View.GONE);
                    }
                }
            };

    /**
     * Builds both adapters with the constant 444. The payables adapter gets getActivity() as its
     * context instead of the stored context, and it is placed in expenseRecycler.
     */
    private void setupReceivableAdapters() {
        receivablesAdapter = new ProfitAndLossAdapter2(context, deviceSetting,
                receivableItems, 444);
        receivablesRecycler.setAdapter(receivablesAdapter);
        payablesAdapter = new ProfitAndLossAdapter2(getActivity(), deviceSetting,
                payableItems, 444);
        expenseRecycler.setAdapter(payablesAdapter);
    }

    /**
     * Each recycler gets its own LinearLayoutManager, because a RecyclerView rejects a layout
     * manager that is already attached to another one. The stock-summary adapter, built with the
     * constant 222, is placed in purchasesRecycler.
     */
    private void setupStockAdapters() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        stockRecycler.setLayoutManager(layoutManager1);
        negativeStockRecycler.setLayoutManager(layoutManager2);
        stockAdapter = new RemainingStockAdapter2(context, deviceSetting, stockItems);
        stockRecycler.setAdapter(stockAdapter);
        negativeStockAdapter = new RemainingStockAdapter2(context, deviceSetting, negativeStockItems);
        negativeStockRecycler.setAdapter(negativeStockAdapter);
        stockSummaryAdapter = new ProfitAndLossAdapter2(context, deviceSetting,
                stockSummaryItems, 222);
        purchasesRecycler.setAdapter(stockSummaryAdapter);
    }

    /**
     * Puts the sales adapter, built with the constant 111, into salesListRecycler.
     */
    private void setupSalesAdapter() {
        salesAdapter = new ProfitAndLossAdapter2(context, deviceSetting,
                salesItems, 111);
        salesListRecycler.setAdapter(salesAdapter);
    }

    /**
     * The purchases adapter also gets the constant 111 and goes into salesRecycler, the recycler
     * whose row updatePurchases shows and hides.
     */
    private void setupPurchaseAdapter() {
        purchasesAdapter = new ProfitAndLossAdapter2(context, deviceSetting,
                purchaseItems, 111);
        salesRecycler.setAdapter(purchasesAdapter);
    }

    /**
     * Each branch flips one container between VISIBLE and GONE and sets the right-hand drawable of
     * a paired text view: circle_arrow_right when collapsed, up_arrow when expanded. Any state
     * other than VISIBLE, INVISIBLE included, counts as collapsed and is expanded.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.receivablesToggleRow) {
            if (receivablesContainer.getVisibility() == View.VISIBLE) {
                receivablesContainer.setVisibility(View.GONE);
                expenseArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.circle_arrow_right, 0);
            } else {
                receivablesContainer.setVisibility(View.VISIBLE);
                expenseArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
            }
        } else if (id == R.id.salesToggleRow) {
            if (salesContainer.getVisibility() == View.VISIBLE) {
                salesContainer.setVisibility(View.GONE);
                salesAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.circle_arrow_right, 0);
            } else {
                salesContainer.setVisibility(View.VISIBLE);
                salesAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
            }
        } else if (id == R.id.expenseRow) {
            if (expenseContainer.getVisibility() == View.VISIBLE) {
                expenseContainer.setVisibility(View.GONE);
                expenseTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.circle_arrow_right, 0);
            } else {
                expenseContainer.setVisibility(View.VISIBLE);
                expenseTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
            }
        } else if (id == R.id.incomeRow) {
            if (incomeContainer.getVisibility() == View.VISIBLE) {
                incomeContainer.setVisibility(View.GONE);
                incomeAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.circle_arrow_right, 0);
            } else {
                incomeContainer.setVisibility(View.VISIBLE);
                incomeAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
            }
        } else if (id == R.id.expensesToggleRow) {
            if (purchaseContainer.getVisibility() == View.VISIBLE) {
                purchaseContainer.setVisibility(View.GONE);
                purchaseTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.circle_arrow_right, 0);
            } else {
                purchaseContainer.setVisibility(View.VISIBLE);
                purchaseTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
            }
        } else if (id == R.id.summaryToggleRow) {
            if (summaryContainer.getVisibility() == View.VISIBLE) {
                summaryContainer.setVisibility(View.GONE);
                negativeStockSection.setVisibility(View.GONE);
                negativeStockRow.setVisibility(View.GONE);
                summaryArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.circle_arrow_right, 0);
            } else {
                summaryContainer.setVisibility(View.VISIBLE);
                negativeStockSection.setVisibility(View.VISIBLE);
                negativeStockRow.setVisibility(View.VISIBLE);
                summaryArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
            }
            if (stockSummaryItems.isEmpty() && stockItems.isEmpty() && negativeStockItems.isEmpty()) {
                stockEmptyLabel.setVisibility(View.VISIBLE);
                stockRecycler.setVisibility(View.GONE);
                negativeStockRecycler.setVisibility(View.GONE);
                negativeStockSection.setVisibility(View.GONE);
                negativeStockRow.setVisibility(View.GONE);
            } else {
                stockEmptyLabel.setVisibility(View.GONE);
                stockRecycler.setVisibility(View.VISIBLE);
                negativeStockRecycler.setVisibility(View.VISIBLE);
                negativeStockSection.setVisibility(View.VISIBLE);
                negativeStockRow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The order matters: views are bound before listeners and text are set, the view model and
     * device setting are obtained before initializeContent, and the placeholder is shown last,
     * over a container that is already bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        bindViews(view);
        setClickListeners(view);
        Utils.logInCrashlatics(TAG);
        context = getContext();
        if (context != null) {
            // Each header gets a localized string with a (+) or (-) suffix; which widget shows
            // which string follows the code, not the field names.
            String hintIn = getString(R.string.income) + " (+)";
            String hintIn2 = getString(R.string.sales) + " (+)";
            String hintEx2 = getString(R.string.purchases) + " (-)";
            String hintEx = getString(R.string.expense) + " (-)";
            expenseHeader.setText(hintIn);
            incomeTitle.setText(hintIn2);
            incomeHeader.setText(hintEx);
            expenseAmount.setText(hintEx2);
        }

        // Scoped to the activity, so fragments of the same activity share this instance and it
        // survives configuration changes; this fragment registers itself for totals before any
        // observers are attached.
        viewModel = new ViewModelProvider(requireActivity()).get(ProfitLossViewModel.class);
        viewModel.setTotalsListener(this);
        // A null setting leaves the fragment with bound views and a placeholder but no adapters or
        // observers.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (Utils.isObjNotNull(deviceSetting)) {
            initializeContent();
        }
        progressDialog = Skeleton.bind(payablesContainer)
                .color(R.color.primary_blue_dark)
                .load(R.layout.dialog_progressbar)
                .show();
        return view;
    }

    /**
     * Receives eight totals from the view model and writes them into the view. The whole body is
     * wrapped so that any exception is printed and recorded to Crashlytics instead of reaching the
     * caller.
     */
    @Override
    public void onTotalsChanged(double totalIncome,
                                double orderTotal,
                                double otherExpense,
                                double purchaseTotal,
                                double resale,
                                double totalReceivables,
                                double totalPayables,
                                double totalClosingStock) {

        try {

            // Returns without changes when there is no setting or the fragment has no context, for
            // example when it is not attached.
            if (deviceSetting == null || getContext() == null) return;
            // A missing currency symbol is formatted as an empty prefix.
            String symbol =
                    deviceSetting.getCurrencySymbol() == null ? "" : deviceSetting.getCurrencySymbol();

            expenseArrow.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                    deviceSetting.getCurrencyFormat(),
                    totalIncome,
                    false));

            salesAmount.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                    deviceSetting.getCurrencyFormat(),
                    orderTotal,
                    false));

            // Feature entry 109 decides visibility. When it is present and its isShow() is true,
            // the resale row is always shown, even at zero. Otherwise the row is hidden at exactly
            // zero and shown for any other value; with the entry absent, resale 0 hides the row
            // and 12.5 shows it.
            if (viewModel.getFeatureSettings().get(109) != null
                    && Objects.requireNonNull(viewModel.getFeatureSettings().get(109)).isShow()) {
                incomeAmount.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                        deviceSetting.getCurrencyFormat(),
                        resale,
                        false));
                incomeRow.setVisibility(View.VISIBLE);
            } else {
                if (resale == 0) {
                    incomeRow.setVisibility(View.GONE);
                } else {
                    incomeAmount.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                            deviceSetting.getCurrencyFormat(),
                            resale,
                            false));
                    incomeRow.setVisibility(View.VISIBLE);
                }
            }

            // Follows the same rule as the resale row, based on entry 109, for otherExpense and
            // expenseRow.
            if (viewModel.getFeatureSettings().get(109) != null
                    && Objects.requireNonNull(viewModel.getFeatureSettings().get(109)).isShow()) {
                expenseTitle.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                        deviceSetting.getCurrencyFormat(), otherExpense, false));
                expenseRow.setVisibility(View.VISIBLE);
            } else {
                if (otherExpense == 0) {
                    expenseRow.setVisibility(View.GONE);
                } else {
                    expenseTitle.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                            deviceSetting.getCurrencyFormat(), otherExpense, false));
                    expenseRow.setVisibility(View.VISIBLE);
                }
            }
            purchaseTitle.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                    deviceSetting.getCurrencyFormat(),
                    purchaseTotal,
                    false));

            // Feature entry 102 works the same way for the summary row, which shows receivables,
            // closing stock, payables and their sum. Without it, the row is hidden when
            // receivables plus payables is exactly zero, whatever the closing stock is; for
            // example, 0, 0 and 500 hide the row.
            if (viewModel.getFeatureSettings().get(102) != null
                    && Objects.requireNonNull(viewModel.getFeatureSettings().get(102)).isShow()) {
                receivablesAmount.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                        deviceSetting.getCurrencyFormat(),
                        totalReceivables,
                        false));
                closingStockAmount.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                        deviceSetting.getCurrencyFormat(),
                        totalClosingStock,
                        false));
                payablesAmount.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                        deviceSetting.getCurrencyFormat(),
                        totalPayables,
                        false));
                summaryArrow.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                        deviceSetting.getCurrencyFormat(),
                        totalReceivables + totalPayables + totalClosingStock,
                        false));
                summaryToggleRow.setVisibility(View.VISIBLE);
            } else {
                if (totalReceivables + totalPayables == 0) {
                    summaryToggleRow.setVisibility(View.GONE);
                } else {
                    receivablesAmount.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                            deviceSetting.getCurrencyFormat(),
                            totalReceivables,
                            false));
                    closingStockAmount.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                            deviceSetting.getCurrencyFormat(),
                            totalClosingStock,
                            false));
                    payablesAmount.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                            deviceSetting.getCurrencyFormat(),
                            totalPayables,
                            false));
                    summaryArrow.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                            deviceSetting.getCurrencyFormat(),
                            totalReceivables + totalPayables + totalClosingStock,
                            false));
                    summaryToggleRow.setVisibility(View.VISIBLE);
                }
            }
            // Income is compared with the sum of five totals, and the displayed value is always
            // the non-negative difference. Example: income 1000 against 200+100+300+50+150=800
            // shows profit 200 in green; income 700 shows loss 100 in red. A tie counts as profit
            // 0.
            double totalCost = orderTotal + totalReceivables + purchaseTotal + totalPayables + totalClosingStock;
            if (totalIncome >= totalCost) {
                if (getContext() != null) {
                    profitLabel.setText(getString(R.string.profit));
                    profitLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                    profitValue.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                }
                profitValue.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                        deviceSetting.getCurrencyFormat(),
                        totalIncome - totalCost,
                        false));
            } else {
                if (getContext() != null) {
                    profitLabel.setText(getString(R.string.loss));
                    profitLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                    profitValue.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                }
                profitValue.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                        deviceSetting.getCurrencyFormat(),
                        totalCost - totalIncome,
                        false));
            }

            // The wallet result uses different groupings: otherExpense is on the income side, and
            // resale is with the costs. Example: 1000+100=1100 against 900 shows wallet profit
            // 200; a tie shows wallet profit 0.
            final double total1 =
                    totalIncome + otherExpense;
            final double total2 = purchaseTotal + orderTotal + totalReceivables + totalPayables + resale + totalClosingStock;

            // The placeholder is hidden in both branches, but only when a context is available.
            if (total2 > total1) {
                if (getContext() != null) {
                    incomeLabelAmount.setText(context.getString(R.string.wallet_loss));
                    progressDialog.hide();
                }
                expenseLabelAmount.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                        deviceSetting.getCurrencyFormat(),
                        total2 - total1,
                        false));
            } else {
                if (getContext() != null) {
                    incomeLabelAmount.setText(context.getString(R.string.wallet_profit));
                    progressDialog.hide();
                }
                expenseLabelAmount.setText(Utils.convertDoubleToStringWithCurrency(symbol,
                        deviceSetting.getCurrencyFormat(),
                        total1 - total2,
                        false));
            }

            // With inventory enabled, the warning is shown only when getInventoryTotal() is below
            // zero. With inventory disabled, the warning keeps whatever visibility it already had.
            if (deviceSetting.isInventoryEnable()) {
                if (Utils.isObjNotNull(viewModel.getInventoryTotal()) && viewModel.getInventoryTotal() < 0) {
                    negativeStockWarning.setVisibility(View.VISIBLE);
                } else {
                    negativeStockWarning.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
