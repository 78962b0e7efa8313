/*
 * Shows a profit-and-loss breakdown of sales, sales returns, purchases, expenses, other income,
 * other expenses and opening and closing stock, each in a collapsible section backed by a
 * RecyclerView. onCreateView binds the views, observes LiveData from a ProfitLossViewModel scoped
 * to the host activity, creates one adapter per backing list and shows a shimmer skeleton. Each
 * list update clears and refills the fragment's own list, which its adapter holds, then notifies
 * the adapter. Totals arrive separately through setProfitAndLossDetails, which formats each
 * amount, works out gross and net profit or loss and hides the skeleton. Header clicks only open
 * and close sections.
 */
package com.cydanex.bookkeeping.fragments;

import a2.ClosingStockObserver;
import a2.ExpenseObserver;
import a2.OpeningStockObserver;
import a2.OtherExpenseObserver;
import a2.PurchaseObserver;
import a2.SalesObserver;
import a2.SalesReturnObserver;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.OpeningClosingStockListAdapter;
import com.cydanex.bookkeeping.adapters.ProfitLossAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import h2.ProfitLossViewModel;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment registers itself as the view model's ProfitLossListener in onCreateView, and it
 * receives the totals through setProfitAndLossDetails, the listener method.
 */
public class ProfitLossOpeningClosingFragment extends Fragment implements ProfitLossViewModel.ProfitLossListener {
    /**
     * Each adapter keeps a reference to one of these final lists, so the lists are changed in
     * place with clear and addAll and never reassigned; a new list object would leave its adapter
     * showing stale rows.
     */
    private final List<ProfitAndLossEntityNew> otherIncomeList = new ArrayList<>();
    private final List<ProfitAndLossEntityNew> otherExpenseList = new ArrayList<>();
    private final List<ProfitAndLossEntityNew> salesList = new ArrayList<>();
    private final List<ProfitAndLossEntityNew> expenseList = new ArrayList<>();
    private final List<ProfitAndLossEntityNew> purchaseList = new ArrayList<>();
    private final List<RemainingStockEntity> openingStockList = new ArrayList<>();
    private final List<RemainingStockEntity> closingStockList = new ArrayList<>();
    private final List<ProfitAndLossEntityNew> salesReturnList = new ArrayList<>();
    /**
     * Every update of a ProfitLossAdapter list passes this value to setAdapterViewType before
     * notifying; the two stock adapters never receive it.
     */
    private final int adapterViewType = 3;
    @BindView(R.id.profitLoss_ll)
    LinearLayout profitLossll;

    @BindView(R.id.profitLossOpennigClossingRl)
    RelativeLayout profitLossOpennigClossingRl;

    /**
     * Only setProfitAndLossDetails changes this banner, and only when inventory is enabled in the
     * device settings.
     */
    @BindView(R.id.ll_negative_inventory)
    LinearLayout ll_negative_inventory;

    //total
    @BindView(R.id.grossTotal_tv)
    TextView grossTotalTv;

    @BindView(R.id.grossLabel_tv)
    TextView grossLabelTv;

    @BindView(R.id.profitLossStatus_tv)
    TextView profitLossStatusTv;

    @BindView(R.id.profitLossAmount_tv)
    TextView profitLossAmountTv;

    //sales
    @BindView(R.id.salesLedger_rv)
    RecyclerView salesLedgerRv;

    @BindView(R.id.saleNoItem_tv)
    TextView saleNoItem;

    @BindView(R.id.sales_tv)
    TextView salesTv;

    @BindView(R.id.saleLabel_tv)
    TextView saleLabel;

    @BindView(R.id.otherExpensesTitle)
    TextView otherExpensesTitle; //other expenses title

    @BindView(R.id.otherIncomeTitle)
    TextView otherIncomeTitle; //other income title

    //other expenses total tv
    @BindView(R.id.otherExpenseTotal_tv)
    TextView otherExpensesTotalTv; //other expenses total tv

    @BindView(R.id.no_other_expense_record)
    TextView noOtherExpenseRecord; //other expenses list

    @BindView(R.id.otherExpenseList_rv)
    RecyclerView otherExpenseListRv; //other expenses list

    @BindView(R.id.otherExpenseDetails_Layout)
    LinearLayout otherExpenseDetailsLayout;

    @BindView(R.id.otherExpenseLayout)
    RelativeLayout otherExpenseLayout;

    @BindView(R.id.otherIncomeLayout)
    RelativeLayout otherIncomeLayout;

    @BindView(R.id.otherIncomeTotal_tv)
    TextView otherIncomeTotalTv;

    @BindView(R.id.no_other_income_record)
    TextView noOtherIncomeRecord; //other income list

    @BindView(R.id.otherIncomeDetails_Layout)
    LinearLayout otherIncomeDetailsLayout;

    @BindView(R.id.otherIncomeList_rv)
    RecyclerView otherIncomeListRv; //other income list

    //sales return
    @BindView(R.id.salesReturnLayout)
    RelativeLayout salesReturnLayout;

    @BindView(R.id.salesReturnTotal_tv)
    TextView salesReturnTotalTv;

    @BindView(R.id.no_sales_return_record)
    TextView noSalesReturnRecord;

    @BindView(R.id.saleReturnList_rv)
    RecyclerView salesReturnListRv;

    @BindView(R.id.salesReturnDetails_Layout)
    LinearLayout salesReturnDetailsLayout;

    //expensesDisscount
    @BindView(R.id.expenseDiscountLedger_rv)
    RecyclerView expenseDiscLedgerRv;

    @BindView(R.id.expenseNoItem_tv)
    TextView expenseNoItem;

    @BindView(R.id.expense_tv)
    TextView expenseTv;

    @BindView(R.id.expenseLabel_tv)
    TextView expenseLabel;

    @BindView(R.id.expense_rl)
    RelativeLayout expenseRl;

    //purchase
    @BindView(R.id.purchaseLedger_rv)
    RecyclerView purchaseLedgerRv;

    @BindView(R.id.purchaseNoItem_tv)
    TextView purchaseNoItem;

    @BindView(R.id.purchase_tv)
    TextView purchaseTv;

    @BindView(R.id.purchaseLabel_tv)
    TextView purchaseLabel;

    @BindView(R.id.purchase_rl)
    RelativeLayout purchaseRl;

    //opening stock
    @BindView(R.id.openingStock_tv)
    TextView openingStockTv;

    @BindView(R.id.openingStockNoItem_tv)
    TextView openingStockNoItem;

    @BindView(R.id.openingStockLabel_tv)
    TextView openingStockLabel;

    @BindView(R.id.openingStockRv)
    RecyclerView openingStockRv;

    //closing stock
    @BindView(R.id.closingStock_tv)
    TextView closingStockTv;

    @BindView(R.id.closingStockNoItem_tv)
    TextView closingStockNoItem;

    @BindView(R.id.closingStockLabel_tv)
    TextView closingStockLabel;

    @BindView(R.id.closingStockRv)
    RecyclerView closingStockRv;
    /**
     * ViewModelProvider gets this from requireActivity(), so other fragments in the same activity
     * share the instance and its data.
     */
    private ProfitLossViewModel viewModel;
    /**
     * Read from the application in onCreateView; it supplies the currency symbol, the currency
     * format and the inventory flag, and every adapter receives it.
     */
    private DeviceSettingEntity deviceSetting;
    private ProfitLossAdapter salesAdapter;
    private ProfitLossAdapter expenseAdapter;
    private ProfitLossAdapter purchaseAdapter;
    private OpeningClosingStockListAdapter openingStockAdapter;
    private OpeningClosingStockListAdapter closingStockAdapter;
    private ProfitLossAdapter salesReturnAdapter;
    private ProfitLossAdapter otherIncomeAdapter;
    private ProfitLossAdapter otherExpenseAdapter;
    /**
     * Shown at the end of onCreateView and hidden only inside the net profit and net loss branches
     * of setProfitAndLossDetails.
     */
    private SkeletonScreen shimmerHandle;
    /**
     * negativeStockCount is reset to zero and recounted on every non-null purchase update, and the
     * two stock totals are reset on each stock update.
     */
    private double netAmount = 0,negativeStockCount = 0,openingStockTotal = 0,closingStockTotal = 0;
    //observers
    private final Observer<List<ProfitAndLossEntityNew>> otherExpenseObserver = new OtherExpenseObserver(this);
    /**
     * These instances are created once with the fragment, so each run of onCreateView registers
     * the same observer objects against the new view lifecycle.
     */
    private final Observer<List<ProfitAndLossEntityNew>> salesObserver = new SalesObserver(this);
    private final Observer<List<ProfitAndLossEntityNew>> expenseObserver = new ExpenseObserver(this);
    private final Observer<List<ProfitAndLossEntityNew>> purchaseObserver = new PurchaseObserver(this);
    private final Observer<List<ProfitAndLossEntityNew>> salesReturnObserver = new SalesReturnObserver(this);
    private final Observer<List<RemainingStockEntity>> openingStockObserver = new OpeningStockObserver(this);
    private final Observer<List<RemainingStockEntity>> closingStockObserver = new ClosingStockObserver(this);

    /**
     * A rejected data value keeps the previous rows, but the empty-state check below still runs.
     * An empty list hides the whole sales-return layout, header included, and shows only the
     * no-record text.
     */
    private void updateSalesReturnList(List data){
        if (Utils.isObjNotNull(data)) {
            salesReturnList.clear();
            salesReturnList.addAll(data);
            salesReturnAdapter.setAdapterViewType(adapterViewType);
            salesReturnAdapter.notifyDataSetChanged();
        }
        // The check reads the stored list rather than data, so it reflects whatever rows are kept
        // after a rejected update.
        if(salesReturnList.isEmpty()){
            noSalesReturnRecord.setVisibility(View.VISIBLE);
            salesReturnLayout.setVisibility(View.GONE);
        }else {
            noSalesReturnRecord.setVisibility(View.GONE);
            salesReturnLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the no-record text is switched here; whether the other-income layout is shown is
     * decided by setProfitAndLossDetails from the dashboard setting and the amount.
     */
    private void updateOtherIncomeList(List data){
        if (Utils.isObjNotNull(data)) {
            otherIncomeList.clear();
            otherIncomeList.addAll(data);
            otherIncomeAdapter.setAdapterViewType(adapterViewType);
            otherIncomeAdapter.notifyDataSetChanged();
        }
        if(otherIncomeList.isEmpty()){
            noOtherIncomeRecord.setVisibility(View.VISIBLE);
        }else {
            noOtherIncomeRecord.setVisibility(View.GONE);
        }
    }

    /**
     * No empty-state text is set here; onClick shows saleNoItem when the section is expanded while
     * salesList is empty.
     */
    private void updateSalesList(List data){
        if (Utils.isObjNotNull(data)) {
            salesList.clear();
            salesList.addAll(data);
            salesAdapter.setAdapterViewType(adapterViewType);
            salesAdapter.notifyDataSetChanged();
        }
    }


    /**
     * After the expense rows are replaced, or kept when data is rejected, the other-expense rows
     * are refreshed too, so one expense delivery updates both sections.
     */
    private void updateExpenseList(List data) {
        if (Utils.isObjNotNull(data)) {
            expenseList.clear();
            expenseList.addAll(data);
            expenseAdapter.setAdapterViewType(adapterViewType);
            expenseAdapter.notifyDataSetChanged();
        }
        // The other-expense list is read from the view model here rather than passed in, so it
        // shows whatever the view model holds at the moment expenses arrive.
        updateOtherExpenseList();
    }

    /**
     * Replaces the purchase rows and, with inventory enabled, counts how many rows report a
     * positive negative-closing-stock count.
     */
    private void updatePurchaseList(List data) {
        if (Utils.isObjNotNull(data)) {
            negativeStockCount = 0;
            purchaseList.clear();
            purchaseList.addAll(data);
            purchaseAdapter.setAdapterViewType(adapterViewType);
            // With inventory disabled, negativeStockCount stays at the zero set above.
            if (deviceSetting.isInventoryEnable()) {
                int size = purchaseList.size();
                for (int i = 0; i < size; i++) {
                    // The value is checked with Utils.isObjNotNull before the > 0 comparison. For
                    // example, rows with counts 2, null and 0 give negativeStockCount 1.
                    if (Utils.isObjNotNull(purchaseList.get(i).getNegativeClosingStockCount())){
                        if (purchaseList.get(i).getNegativeClosingStockCount()>0){
                            negativeStockCount = negativeStockCount + 1;
                        }
                    }

                }
            }
            // The adapter is notified after counting, and only when data was accepted.
            purchaseAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Resets openingStockTotal, replaces the opening stock rows and refreshes the adapter;
     * rejected data leaves rows and total unchanged.
     */
    private void updateOpeningStockList(List data) {
        if (Utils.isObjNotNull(data)) {
            openingStockTotal = 0;
            openingStockList.clear();
            openingStockList.addAll(data);
            if (deviceSetting.isInventoryEnable()) {
                int size = openingStockList.size();
                for (int i = 0; i < size; i++) {
                }
            }
            openingStockAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Resets closingStockTotal, replaces the closing stock rows and refreshes the adapter;
     * rejected data leaves rows and total unchanged.
     */
    private void updateClosingStockList(List data) {
        if (Utils.isObjNotNull(data)) {
            closingStockTotal = 0;
            closingStockList.clear();
            closingStockList.addAll(data);
            if (deviceSetting.isInventoryEnable()) {
                int size = closingStockList.size();
                for (int i = 0; i < size; i++) {
                }
            }
            closingStockAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Pulls the other-expense rows from the view model and is called only from updateExpenseList.
     */
    private void updateOtherExpenseList(){
        List<ProfitAndLossEntityNew> data = viewModel.getOtherExpenseList();
        // A null list skips both the row update and the empty-state text, unlike the sales-return
        // and other-income updates, which still set the text.
        if (data != null) {
            if (Utils.isObjNotNull(data)) {
                otherExpenseList.clear();
                otherExpenseList.addAll(data);
                otherExpenseAdapter.setAdapterViewType(adapterViewType);
                otherExpenseAdapter.notifyDataSetChanged();
            }
            if (otherExpenseList.isEmpty()) {
                noOtherExpenseRecord.setVisibility(View.VISIBLE);
            } else {
                noOtherExpenseRecord.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from onCreateView inside the getContext() check, so both adapters exist before any
     * list delivery uses them.
     */
    private void initOtherAdapters(){
        // Both other-income and other-expense adapters get the same type code, 444, and the
        // activity as their context.
        otherIncomeAdapter = new ProfitLossAdapter(getActivity(),deviceSetting,otherIncomeList,444);
        otherIncomeListRv.setAdapter(otherIncomeAdapter);
        otherExpenseAdapter = new ProfitLossAdapter(getActivity(),deviceSetting,otherExpenseList,444);
        otherExpenseListRv.setAdapter(otherExpenseAdapter);
    }

    /**
     * All eight headers follow one pattern. If the section is visible it is hidden and the arrow
     * points down; otherwise it is shown and the arrow points up. The visibility itself holds the
     * open or closed state.
     */
    @OnClick({R.id.salesRl, R.id.expenseRl, R.id.purchaseRl,R.id.openingStockRl,R.id.closingStockRl,
            R.id.salesReturnLayout,R.id.otherIncomeLayout,R.id.otherExpenseLayout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.salesRl:
                // Collapsing also hides the no-item text; expanding shows it only when salesList
                // is empty at that moment.
                if (salesLedgerRv.getVisibility() == View.VISIBLE) {
                    salesLedgerRv.setVisibility(View.GONE);
                    saleNoItem.setVisibility(View.GONE);
                    salesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    salesLedgerRv.setVisibility(View.VISIBLE);
                    if (salesList.size() <= 0) {
                        saleNoItem.setVisibility(View.VISIBLE);
                    }
                    salesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;
            case R.id.salesReturnLayout:
                // The sales-return, other-income and other-expense cases toggle a whole details
                // container; their no-record text is set by the update methods, not here.
                if (salesReturnDetailsLayout.getVisibility() == View.VISIBLE) {
                    salesReturnDetailsLayout.setVisibility(View.GONE);
                    salesReturnTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    salesReturnDetailsLayout.setVisibility(View.VISIBLE);
                    salesReturnTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;
            case R.id.otherIncomeLayout:
                if (otherIncomeDetailsLayout.getVisibility() == View.VISIBLE) {
                    otherIncomeDetailsLayout.setVisibility(View.GONE);
                    otherIncomeTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    otherIncomeDetailsLayout.setVisibility(View.VISIBLE);
                    otherIncomeTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;
            case R.id.otherExpenseLayout:
                if (otherExpenseDetailsLayout.getVisibility() == View.VISIBLE) {
                    otherExpenseDetailsLayout.setVisibility(View.GONE);
                    otherExpensesTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    otherExpenseDetailsLayout.setVisibility(View.VISIBLE);
                    otherExpensesTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;
            case R.id.expenseRl:
                if (expenseDiscLedgerRv.getVisibility() == View.VISIBLE) {
                    expenseDiscLedgerRv.setVisibility(View.GONE);
                    expenseNoItem.setVisibility(View.GONE);
                    expenseTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    // Expense, purchase and stock sections follow the sales pattern: the no-item
                    // text is shown on expand only for an empty list and is always hidden on
                    // collapse.
                    if (expenseList.size() <= 0) {
                        expenseNoItem.setVisibility(View.VISIBLE);
                    }
                    expenseDiscLedgerRv.setVisibility(View.VISIBLE);
                    expenseTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;
            case R.id.purchaseRl:
                if (purchaseLedgerRv.getVisibility() == View.VISIBLE) {
                    purchaseLedgerRv.setVisibility(View.GONE);
                    purchaseNoItem.setVisibility(View.GONE);
                    purchaseTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    if (purchaseList.size() <= 0) {
                        purchaseNoItem.setVisibility(View.VISIBLE);
                    }
                    purchaseLedgerRv.setVisibility(View.VISIBLE);
                    purchaseTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;
            case R.id.openingStockRl:
                if (openingStockRv.getVisibility() == View.VISIBLE) {
                    openingStockRv.setVisibility(View.GONE);
                    openingStockNoItem.setVisibility(View.GONE);
                    openingStockTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    openingStockRv.setVisibility(View.VISIBLE);
                    if (openingStockList.size() <= 0) {
                        openingStockNoItem.setVisibility(View.VISIBLE);
                    }
                    openingStockTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;
            case R.id.closingStockRl:
                if (closingStockRv.getVisibility() == View.VISIBLE) {
                    closingStockRv.setVisibility(View.GONE);
                    closingStockNoItem.setVisibility(View.GONE);
                    closingStockTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    closingStockRv.setVisibility(View.VISIBLE);
                    if (closingStockList.size() <= 0) {
                        closingStockNoItem.setVisibility(View.VISIBLE);
                    }
                    closingStockTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;
            default: {
                break;
            }
        }
    }

    /**
     * Order matters here: binding first, then labels, settings and observers, then adapters, then
     * the skeleton.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profit_loss_opening_closing, container, false);
        // Must run before any bound field is used, including the label texts set just below.
        ButterKnife.bind(this, view);
        // The (+) and (-) suffixes match the signs in setProfitAndLossDetails: sales, closing
        // stock and other income add, while purchase, expense, opening stock and other expenses
        // subtract.
        if (getContext() != null) {
            String saleLabel = getString(R.string.sale) + " (+)";
            String purchaseLabel = getString(R.string.purchase) + " (-)";
            String expenseLabel = getString(R.string.expense) + " (-)";
            String openingStockLabel = getString(R.string.opening_stock) + " (-)";
            String closingStockLabel = getString(R.string.closing_stock) + " (+)";
            String otherIncomeTitle = getString(R.string.other_income) + " (+)";
            String otherExpensesTitle = getString(R.string.other_expenses) + " (-)";
            this.saleLabel.setText(saleLabel);
            this.purchaseLabel.setText(purchaseLabel);
            this.expenseLabel.setText(expenseLabel);
            this.openingStockLabel.setText(openingStockLabel);
            this.closingStockLabel.setText(closingStockLabel);
            this.otherExpensesTitle.setText(otherExpensesTitle);
            this.otherIncomeTitle.setText(otherIncomeTitle);
        }
        // deviceSetting must be set before the adapters are built, because each adapter
        // constructor receives it.
        AccountingApplication app = AccountingApplication.getInstance();
        deviceSetting = app.getDeviceSetting();
        viewModel = new ViewModelProvider(requireActivity()).get(ProfitLossViewModel.class);
        // Lets the view model call setProfitAndLossDetails on this fragment.
        viewModel.setProfitLossListener(this);
        // LiveData delivers to an observer only once its owner is at least STARTED, which comes
        // after onCreateView returns. That is why the adapters created further down already exist
        // at the first delivery.
        viewModel.getExpenseLiveData().observe(getViewLifecycleOwner(), expenseObserver);
        viewModel.getSalesLiveData().observe(getViewLifecycleOwner(), salesObserver);
        viewModel.getPurchaseLiveData().observe(getViewLifecycleOwner(), purchaseObserver);
        viewModel.getSalesReturnLiveData().observe(getViewLifecycleOwner(), salesReturnObserver);
        viewModel.getOpeningStockLiveData().observe(getViewLifecycleOwner(), openingStockObserver);
        viewModel.getClosingStockLiveData().observe(getViewLifecycleOwner(), closingStockObserver);
        viewModel.getOtherExpenseLiveData().observe(getViewLifecycleOwner(), otherExpenseObserver);

        // If there is no context, no adapters are created, and any later list update would hit
        // null adapter fields.
        if (getContext() != null) {
            initOtherAdapters();

            // Sales and sales-return adapters share type code 111, expense uses 333 and purchase
            // 222; the codes are passed unchanged to ProfitLossAdapter.
            salesAdapter = new ProfitLossAdapter(getContext(), deviceSetting, salesList, 111);
            salesLedgerRv.setAdapter(salesAdapter);

            salesReturnAdapter = new ProfitLossAdapter(getContext(), deviceSetting, salesReturnList, 111);
            salesReturnListRv.setAdapter(salesReturnAdapter);

            expenseAdapter = new ProfitLossAdapter(getContext(), deviceSetting, expenseList, 333);
            expenseDiscLedgerRv.setAdapter(expenseAdapter);

            purchaseAdapter = new ProfitLossAdapter(getContext(), deviceSetting, purchaseList,222);
            purchaseLedgerRv.setAdapter(purchaseAdapter);

            // The stock adapters take no type code and are never given an adapter view type.
            openingStockAdapter = new OpeningClosingStockListAdapter(getContext(),deviceSetting,openingStockList);
            openingStockRv.setAdapter(openingStockAdapter);

            closingStockAdapter = new OpeningClosingStockListAdapter(getContext(),deviceSetting,closingStockList);
            closingStockRv.setAdapter(closingStockAdapter);

        }
        // The skeleton covers profitLossll with a shimmer layout and stays until
        // setProfitAndLossDetails reaches one of its net branches.
        this.shimmerHandle = Skeleton.bind(profitLossll)
                .shimmer(true)
                .angle(20)
                .color(R.color.shimmer_color_light)
                .duration(600)
                .load(R.layout.shimmer_profit_loss_cogs)
                .show();
        return view;
    }

    /**
     * All work runs inside a try block. Any exception is printed and recorded with Crashlytics,
     * leaving the views as far as they got; if it comes before the net branch, the skeleton stays
     * visible.
     */
    @Override
    public void setProfitAndLossDetails(double sales, double salesReturn, double otherIncome, double purchase, double expense, double otherExpense, double openingStock, double closingStock) {
        Log.d("INVE", "onPostExecute: '");
        Log.d("INVE", "setProfitAndLossDetails: ");
        try {
            // Without device settings or a context, nothing on screen changes.
            if (deviceSetting != null && getContext() != null) {
                String symbol;
                String currencyFormat;
                // A null symbol becomes an empty string, so amounts are formatted without a
                // currency symbol.
                if (deviceSetting.getCurrencySymbol() == null) {
                    symbol = "";
                } else {
                    symbol = deviceSetting.getCurrencySymbol();
                }
                currencyFormat = deviceSetting.getCurrencyFormat();
                openingStockTv.setText(Utils.convertDoubleToStringWithCurrency(symbol, currencyFormat, openingStock,false));
                salesTv.setText(Utils.convertDoubleToStringWithCurrency(symbol, currencyFormat, sales,false));
                // && binds tighter than ||, so the row shows when the dashboard entry fetched with
                // 102 exists and isShow() is true, or whenever purchase is non-zero. A hidden row
                // keeps its previous text.
                if (viewModel.getDashboardModels().get(102) != null &&
                        ((CustomDashboardModel) viewModel.getDashboardModels().get(102)).isShow() || purchase != 0){
                    purchaseTv.setText(Utils.convertDoubleToStringWithCurrency(symbol, currencyFormat, purchase,false));
                    purchaseRl.setVisibility(View.VISIBLE);
                }else {
                    purchaseRl.setVisibility(View.GONE);
                }

                salesReturnTotalTv.setText(Utils.convertDoubleToStringWithCurrency(symbol, currencyFormat, salesReturn,false));
                expenseTv.setText(Utils.convertDoubleToStringWithCurrency(symbol, currencyFormat, expense,false));
                // The expense row is always made visible, whatever the amount.
                expenseRl.setVisibility(View.VISIBLE);
                closingStockTv.setText(Utils.convertDoubleToStringWithCurrency(symbol, currencyFormat, closingStock,false));
                // The rule matches the purchase row but uses the dashboard entry fetched with 109,
                // or a non-zero otherExpense.
                if (viewModel.getDashboardModels().get(109) != null &&
                        ((CustomDashboardModel) viewModel.getDashboardModels().get(109)).isShow() || otherExpense != 0){
                    otherExpensesTotalTv.setText(Utils.convertDoubleToStringWithCurrency(symbol, currencyFormat, otherExpense,false));
                    otherExpenseLayout.setVisibility(View.VISIBLE);
                }else {
                    otherExpenseLayout.setVisibility(View.GONE);
                }

                // Other income is governed by the same 109 entry as other expenses, so with that
                // entry shown both sections appear even at zero.
                if (viewModel.getDashboardModels().get(109) != null &&
                        ((CustomDashboardModel) viewModel.getDashboardModels().get(109)).isShow() || otherIncome!=0){
                    otherIncomeTotalTv.setText(Utils.convertDoubleToStringWithCurrency(symbol, currencyFormat, otherIncome,false));
                    otherIncomeLayout.setVisibility(View.VISIBLE);
                }else {
                    otherIncomeLayout.setVisibility(View.GONE);
                }
                // Gross result compares sales plus closing stock against sales return, purchase,
                // expense and opening stock. For example, sales 1000 and closing 200 give 1200;
                // return 50, purchase 600, expense 100 and opening 150 give 900; that is a gross
                // profit of 300. A tie counts as profit with 0.
                if ((sales + closingStock) >= (salesReturn + purchase + expense + openingStock) ) {
                        if (getContext() != null) {

                            grossLabelTv.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorAccent));
                            grossTotalTv.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorAccent));
                            grossLabelTv.setText(R.string.gross_profit);
                        }
                        // The amount shown is always the non-negative difference; profit or loss
                        // is shown only by the label and the accent or red colour.
                        grossTotalTv.setText(Utils.convertDoubleToStringWithCurrency(symbol, currencyFormat,  ((sales + closingStock) - (salesReturn + purchase + expense + openingStock)),false));

                    } else {
                        if (getContext() != null) {

                            grossLabelTv.setText(R.string.gross_loss);
                            grossLabelTv.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.red));
                            grossTotalTv.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.red));
                        }

                        // Loss case: with sales 500 and closing 100 against the same 900, it shows
                        // a gross loss of 400 in red.
                        grossTotalTv.setText(Utils.convertDoubleToStringWithCurrency(symbol, currencyFormat,  ((salesReturn + purchase + expense + openingStock) - (sales + closingStock)),false));
                    }

                // Net adds other income to the gross side and other expenses to the cost side.
                // Continuing the profit example with other income 40 and other expense 90 gives
                // 1240 against 990, a net profit of 250.
                if (((sales + closingStock) + otherIncome) >= ((salesReturn + openingStock) + purchase  + expense + otherExpense)) {
                    if (getContext() != null) {
                        profitLossStatusTv.setText(R.string.net_profit);
                        // The skeleton is hidden in both net branches, but only when a context
                        // exists.
                        shimmerHandle.hide();
                    }
                    if (Utils.isObjNotNull(deviceSetting)) {
                        profitLossAmountTv.setText(Utils.convertDoubleToStringWithCurrency(symbol, currencyFormat, (((sales + closingStock) + otherIncome) - (salesReturn + openingStock + purchase +
                                expense + otherExpense)),false));
                    }


                } else {
                    if (getContext() != null) {
                        profitLossStatusTv.setText(R.string.net_loss);
                        shimmerHandle.hide();
                    }
                    if (Utils.isObjNotNull(deviceSetting)) {
                        profitLossAmountTv.setText(Utils.convertDoubleToStringWithCurrency(symbol, currencyFormat, ((salesReturn + openingStock + purchase+
                                expense + otherExpense) - ((sales + closingStock) + otherIncome)),false));
                    }

                }
                // With inventory disabled, the banner is never touched and keeps the visibility it
                // already has.
                if (deviceSetting.isInventoryEnable()) {
                    // A null remaining stock value hides the banner; only a strictly negative
                    // value shows it.
                    if (Utils.isObjNotNull(viewModel.getRemainingStockValue()) && viewModel.getRemainingStockValue() < 0) {
                        Log.d("INVE", "setProfitAndLossDetails: 1");
                        ll_negative_inventory.setVisibility(View.VISIBLE);
                    } else {
                        ll_negative_inventory.setVisibility(View.GONE);
                        Log.d("INVE", "setProfitAndLossDetails: 2");
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Recording to Crashlytics keeps failures visible in crash reports, while the screen
            // stays up without an error message.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    // Entry points used by the observer classes to deliver list updates
    public static void dispatchExpenseList(ProfitLossOpeningClosingFragment fragment, List list) {
        // Each dispatch method forwards the list unchanged to the matching private update. It must
        // run only after onCreateView has bound the views and created the adapters, since the
        // updates use both.
        fragment.updateExpenseList(list);
    }

    public static void dispatchOpeningStockList(ProfitLossOpeningClosingFragment fragment, List list) {
        // Also resets openingStockTotal whenever the list is accepted.
        fragment.updateOpeningStockList(list);
    }

    public static void dispatchSalesList(ProfitLossOpeningClosingFragment fragment, List list) {
        fragment.updateSalesList(list);
    }

    public static void dispatchPurchaseList(ProfitLossOpeningClosingFragment fragment, List list) {
        // Also recounts negativeStockCount when inventory is enabled.
        fragment.updatePurchaseList(list);
    }

    public static void dispatchClosingStockList(ProfitLossOpeningClosingFragment fragment, List list) {
        // Also resets closingStockTotal whenever the list is accepted.
        fragment.updateClosingStockList(list);
    }

    public static void dispatchSalesReturnList(ProfitLossOpeningClosingFragment fragment, List list) {
        // An empty result hides the whole sales-return layout.
        fragment.updateSalesReturnList(list);
    }

    public static void dispatchOtherIncomeList(ProfitLossOpeningClosingFragment fragment, List list) {
        // Changes only the rows and the no-record text; the other-income layout visibility is left
        // to setProfitAndLossDetails.
        fragment.updateOtherIncomeList(list);
    }
}
