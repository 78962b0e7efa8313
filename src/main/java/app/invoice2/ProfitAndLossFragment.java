/*
 * Shows a profit-and-loss report whose data comes from an activity-scoped ProfitLossViewModel.
 * onCreateView binds the views, attaches seven LiveData observers and registers the fragment as
 * the view model's summary listener. Each observer copies its delivered list into a list owned by
 * the fragment and refreshes that list's RecyclerView adapter. Totals arrive separately through
 * onSummaryChanged, which formats them with the device currency settings, shows or hides rows,
 * computes the gross and net balance and hides the loading skeleton. onClick expands or collapses
 * each report row by toggling its list or section and swapping the row's end icon.
 */
package app.invoice2;

import app.viewmodel.ProfitLossViewModel;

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
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ProfitAndLossAdapter2;
import app.adapters.RemainingStockAdapter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

public class ProfitAndLossFragment extends Fragment implements ProfitLossViewModel.ReportSummaryListener, View.OnClickListener {
    /**
     * Each of these lists is created once and passed to its adapter in onCreateView. The update
     * methods clear and refill the same object and then notify the adapter, so the reference must
     * never be reassigned.
     */
    private final List<ProfitAndLossEntityNew> directItems = new ArrayList();
    private final List<ProfitAndLossEntityNew> indirectItems = new ArrayList();
    private final List<ProfitAndLossEntityNew> salesItems = new ArrayList();
    private final List<ProfitAndLossEntityNew> purchaseItems = new ArrayList();
    private final List<ProfitAndLossEntityNew> closingStockItems = new ArrayList();
    private final List<RemainingStockEntity> remainingStockItems = new ArrayList();
    private final List<RemainingStockEntity> openingStockItems = new ArrayList();
    private final List<ProfitAndLossEntityNew> valuationItems = new ArrayList();
    /**
     * Passed to setDisplayMode on every ProfitAndLossAdapter2 before each refresh.
     */
    private final int spanCount = 3;
    RecyclerView remainingStockList;
    TextView openingStockValue;
    RecyclerView openingStockList;
    TextView balanceStatus;
    RelativeLayout valuationRow;
    LinearLayout valuationSection;
    RecyclerView valuationList;
    TextView emptyValuationLabel;
    TextView valuationValue;
    private double salesTotal = 0.0d;
    /**
     * Number of closing-stock entries whose negative closing stock count is above zero. It is
     * rebuilt from zero on each non-null delivery, and entries are counted only while inventory is
     * enabled.
     */
    private double negativeStockCount = 0.0d;
    private double remainingStockTotal = 0.0d;
    private double openingStockTotal = 0.0d;
    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view and can
     * be shared with other fragments of the same activity.
     */
    private ProfitLossViewModel viewModel;
    /**
     * Read from the application singleton on each view creation. It supplies the currency symbol,
     * the currency format and the inventory switch used by the update methods and the summary.
     */
    private DeviceSettingEntity deviceSettings;
    private ProfitAndLossAdapter2 salesAdapter;
    private RemainingStockAdapter remainingStockAdapter;
    private RemainingStockAdapter openingStockAdapter;
    private ProfitAndLossAdapter2 purchaseAdapter;
    private ProfitAndLossAdapter2 valuationAdapter;
    private ProfitAndLossAdapter2 closingStockAdapter;
    private ProfitAndLossAdapter2 directAdapter;
    private ProfitAndLossAdapter2 indirectAdapter;

    /**
     * Held as fields so each observer is one fixed instance. They are attached to the view
     * lifecycle owner, so LiveData stops delivering to them once the view is destroyed.
     */
    private final Observer<List<ProfitAndLossEntityNew>> valuationObserver = this::updateValuationList;
    private final Observer<List<ProfitAndLossEntityNew>> directObserver = this::updateDirectList;
    private final Observer<List<ProfitAndLossEntityNew>> salesObserver = this::updateSalesList;
    private final Observer<List<ProfitAndLossEntityNew>> purchaseObserver = this::updatePurchaseList;
    private final Observer<List<ProfitAndLossEntityNew>> closingStockObserver = this::updateClosingStockList;
    private final Observer<List<RemainingStockEntity>> remainingStockObserver = this::updateRemainingStockList;
    private final Observer<List<RemainingStockEntity>> openingStockObserver = this::updateOpeningStockList;


    /**
     * Shown at the end of onCreateView over the loading container and hidden only from
     * onSummaryChanged, so the placeholder stays until the first summary arrives.
     */
    private SkeletonScreen loadingOverlay;
    TextView balanceValue;
    TextView incomeTitle;
    TextView costOfSalesTitle;
    TextView directExpenseTitle;
    TextView indirectExpenseTitle;
    TextView grossIncomeTitle;
    RelativeLayout salesRow;
    RecyclerView salesList;
    TextView emptySalesLabel;
    RelativeLayout closingStockRow;
    RecyclerView closingStockList;
    TextView emptyClosingStockLabel;
    RelativeLayout purchaseRow;
    RecyclerView purchaseList;
    TextView emptyPurchaseLabel;
    RelativeLayout indirectRow;
    LinearLayout indirectSection;
    RecyclerView indirectList;
    TextView emptyIndirectLabel;
    RelativeLayout directRow;
    LinearLayout directSection;
    RecyclerView directList;
    TextView emptyDirectLabel;
    TextView totalIncomeLabel;
    TextView totalExpenseLabel;
    TextView salesValue;
    TextView closingStockValue;
    TextView purchaseValue;
    TextView indirectValue;
    TextView directValue;
    TextView remainingStockValue;
    LinearLayout loadingContainer;
    TextView emptyOpeningStockLabel;
    TextView emptyRemainingStockLabel;
    TextView netOtherValue;
    TextView balanceStatusLabel;
    LinearLayout negativeStockWarning;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(2131493251, container, false);
        // bindViews must run before setClickListeners and the adapter setup, since both
        // dereference the view fields it fills.
        bindViews(view);

        setClickListeners(view);

        // Appends " (+)" to headings on the income side and " (-)" to headings on the cost side.
        if (getContext() != null) {
            incomeTitle.setText(getString(2131888945) + " (+)");
            costOfSalesTitle.setText(getString(2131888780) + " (-)");
            directExpenseTitle.setText(getString(2131887241) + " (-)");
            indirectExpenseTitle.setText(getString(2131888461) + " (-)");
            grossIncomeTitle.setText(getString(2131886886) + " (+)");
            totalExpenseLabel.setText(getString(2131888495) + " (-)");
            totalIncomeLabel.setText(getString(2131888496) + " (+)");
        }

        deviceSettings = AccountingApplication.getInstance().getDeviceSetting();

        viewModel = new ViewModelProvider(requireActivity()).get(ProfitLossViewModel.class);
        // From now on the view model calls onSummaryChanged on this fragment.
        viewModel.setSummaryListener(this);

        // Pairing of sources to lists: income feeds sales, direct income feeds direct, expenses
        // feed purchase, and cost of sales feeds closing stock. Opening stock feeds
        // remainingStockItems, closing stock feeds openingStockItems, and other income feeds
        // valuation. The observers are attached before the adapters exist, and a view-lifecycle
        // observer is not called until that lifecycle is started, which happens after onCreateView
        // returns.
        viewModel.getIncomeLive().observe(getViewLifecycleOwner(), salesObserver);

        viewModel.getDirectIncomeLive().observe(getViewLifecycleOwner(), directObserver);

        viewModel.getExpensesLive().observe(getViewLifecycleOwner(), purchaseObserver);

        viewModel.getCostOfSalesLive().observe(getViewLifecycleOwner(), closingStockObserver);

        viewModel.getOpeningStockLive().observe(getViewLifecycleOwner(), remainingStockObserver);

        viewModel.getClosingStockLive().observe(getViewLifecycleOwner(), openingStockObserver);

        viewModel.getOtherIncomeLive().observe(getViewLifecycleOwner(), valuationObserver);

        if (getContext() != null) {
            // The sales and valuation adapters share the mode value 111, purchase uses 333 and
            // closing stock uses 222. Both stock lists use RemainingStockAdapter, which takes no
            // mode.
            setupAdapters();

            salesAdapter = new ProfitAndLossAdapter2(getContext(), deviceSettings, salesItems, 111);
            salesList.setAdapter(salesAdapter);

            valuationAdapter = new ProfitAndLossAdapter2(getContext(), deviceSettings, valuationItems, 111);
            valuationList.setAdapter(valuationAdapter);

            purchaseAdapter = new ProfitAndLossAdapter2(getContext(), deviceSettings, purchaseItems, 333);
            purchaseList.setAdapter(purchaseAdapter);

            closingStockAdapter = new ProfitAndLossAdapter2(getContext(), deviceSettings, closingStockItems, 222);
            closingStockList.setAdapter(closingStockAdapter);

            remainingStockAdapter = new RemainingStockAdapter(getContext(), deviceSettings, remainingStockItems);
            remainingStockList.setAdapter(remainingStockAdapter);

            openingStockAdapter = new RemainingStockAdapter(getContext(), deviceSettings, openingStockItems);
            openingStockList.setAdapter(openingStockAdapter);
        }

        // Binds a placeholder layout over loadingContainer and shows it at once; it stays until
        // hide() is called.
        loadingOverlay = Skeleton.bind(loadingContainer).color(2131100886).load(2131493535).show();
        return view;
    }

    private void setupAdapters() {
        // Both expense adapters get mode 444 and are built from the activity rather than from
        // getContext().
        directAdapter = new ProfitAndLossAdapter2(getActivity(), deviceSettings, directItems, 444);
        directList.setAdapter(directAdapter);
        indirectAdapter = new ProfitAndLossAdapter2(getActivity(), deviceSettings, indirectItems, 444);
        indirectList.setAdapter(indirectAdapter);
    }

    /**
     * Makes this fragment the single click handler for every report row; onClick dispatches on the
     * clicked view's id, so each id set here needs a matching branch there. Three rows are looked
     * up by id here because bindViews keeps no field for them.
     */
    private void setClickListeners(View view) {
        view.findViewById(2131299327).setOnClickListener(this);
        purchaseRow.setOnClickListener(this);
        directRow.setOnClickListener(this);
        indirectRow.setOnClickListener(this);
        closingStockRow.setOnClickListener(this);
        view.findViewById(2131298550).setOnClickListener(this);
        view.findViewById(2131296974).setOnClickListener(this);
        valuationRow.setOnClickListener(this);
    }

    /**
     * Fills every view field from the inflated report layout. An id that is absent from the layout
     * leaves its field null, and the failure appears later when that field is used.
     */
    private void bindViews(View view) {
        salesValue = view.findViewById(2131299338);
        salesRow = view.findViewById(2131298956);
        purchaseValue = view.findViewById(2131297556);
        closingStockValue = view.findViewById(2131299036);
        remainingStockValue = view.findViewById(2131298553);
        openingStockValue = view.findViewById(2131296976);
        netOtherValue = view.findViewById(2131298953);
        balanceStatusLabel = view.findViewById(2131298959);
        loadingContainer = view.findViewById(2131298962);
        salesList = view.findViewById(2131299317);
        closingStockList = view.findViewById(2131298998);
        purchaseList = view.findViewById(2131297524);
        remainingStockList = view.findViewById(2131298551);
        openingStockList = view.findViewById(2131296975);
        balanceValue = view.findViewById(2131297683);
        incomeTitle = view.findViewById(2131299268);
        costOfSalesTitle = view.findViewById(2131298995);
        directExpenseTitle = view.findViewById(2131297528);
        indirectExpenseTitle = view.findViewById(2131298543);
        grossIncomeTitle = view.findViewById(2131296972);
        emptySalesLabel = view.findViewById(2131299271);
        emptyClosingStockLabel = view.findViewById(2131299000);
        emptyPurchaseLabel = view.findViewById(2131297537);
        emptyRemainingStockLabel = view.findViewById(2131298546);
        emptyOpeningStockLabel = view.findViewById(2131296973);
        balanceStatus = view.findViewById(2131297680);
        totalIncomeLabel = view.findViewById(2131298618);
        directValue = view.findViewById(2131298620);
        directList = view.findViewById(2131298617);
        indirectList = view.findViewById(2131298604);
        directSection = view.findViewById(2131298614);
        emptyDirectLabel = view.findViewById(2131298429);
        totalExpenseLabel = view.findViewById(2131298610);
        indirectValue = view.findViewById(2131298611);
        indirectSection = view.findViewById(2131298601);
        emptyIndirectLabel = view.findViewById(2131298428);
        closingStockRow = view.findViewById(2131299023);
        purchaseRow = view.findViewById(2131297546);
        directRow = view.findViewById(2131298616);
        indirectRow = view.findViewById(2131298603);
        valuationSection = view.findViewById(2131299321);
        valuationList = view.findViewById(2131299323);
        emptyValuationLabel = view.findViewById(2131298438);
        valuationValue = view.findViewById(2131299325);
        valuationRow = view.findViewById(2131299322);
        negativeStockWarning = view.findViewById(2131298191);
    }

    @Override
    public void onClick(View view) {
        // Each branch tests the current visibility. A collapse hides the list and its empty label
        // and sets the first end icon. An expand shows the list, shows the empty label only when
        // the backing list has no items, and sets the other icon. For example, with salesItems
        // empty, one tap shows the list and the empty label, and a second tap hides both.
        int id = view.getId();
        if (id == 2131299327) {
            if (salesList.getVisibility() == View.VISIBLE) {
                salesList.setVisibility(View.GONE);
                emptySalesLabel.setVisibility(View.GONE);
                salesValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
            } else {
                salesList.setVisibility(View.VISIBLE);
                if (salesItems.size() <= 0) {
                    emptySalesLabel.setVisibility(View.VISIBLE);
                }
                salesValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
            }
        } else if (id == 2131299322) {
            if (valuationSection.getVisibility() == View.VISIBLE) {
                valuationSection.setVisibility(View.GONE);
                valuationValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
            } else {
                valuationSection.setVisibility(View.VISIBLE);
                valuationValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
            }
        } else if (id == 2131298616) {
            if (directSection.getVisibility() == View.VISIBLE) {
                directSection.setVisibility(View.GONE);
                directValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
            } else {
                directSection.setVisibility(View.VISIBLE);
                directValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
            }
        } else if (id == 2131298603) {
            if (indirectSection.getVisibility() == View.VISIBLE) {
                indirectSection.setVisibility(View.GONE);
                indirectValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
            } else {
                indirectSection.setVisibility(View.VISIBLE);
                indirectValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
            }
        } else if (id == 2131297546) {
            if (purchaseList.getVisibility() == View.VISIBLE) {
                purchaseList.setVisibility(View.GONE);
                emptyPurchaseLabel.setVisibility(View.GONE);
                purchaseValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
            } else {
                if (purchaseItems.size() <= 0) {
                    emptyPurchaseLabel.setVisibility(View.VISIBLE);
                }
                purchaseList.setVisibility(View.VISIBLE);
                purchaseValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
            }
        } else if (id == 2131299023) {
            if (closingStockList.getVisibility() == View.VISIBLE) {
                closingStockList.setVisibility(View.GONE);
                emptyClosingStockLabel.setVisibility(View.GONE);
                closingStockValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
            } else {
                if (closingStockItems.size() <= 0) {
                    emptyClosingStockLabel.setVisibility(View.VISIBLE);
                }
                closingStockList.setVisibility(View.VISIBLE);
                closingStockValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
            }
        } else if (id == 2131298550) {
            if (remainingStockList.getVisibility() == View.VISIBLE) {
                remainingStockList.setVisibility(View.GONE);
                emptyRemainingStockLabel.setVisibility(View.GONE);
                remainingStockValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
            } else {
                remainingStockList.setVisibility(View.VISIBLE);
                if (remainingStockItems.size() <= 0) {
                    emptyRemainingStockLabel.setVisibility(View.VISIBLE);
                }
                remainingStockValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
            }
        } else if (id == 2131296974) {
            if (openingStockList.getVisibility() == View.VISIBLE) {
                openingStockList.setVisibility(View.GONE);
                emptyOpeningStockLabel.setVisibility(View.GONE);
                openingStockValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
            } else {
                openingStockList.setVisibility(View.VISIBLE);
                if (openingStockItems.size() <= 0) {
                    emptyOpeningStockLabel.setVisibility(View.VISIBLE);
                }
                openingStockValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
            }
        }
    }


    /**
     * A null delivery keeps the previous items, but visibility is still re-evaluated from what is
     * stored. An empty valuation list also hides its header row, so that row cannot be tapped to
     * expand.
     */
    private void updateValuationList(List<ProfitAndLossEntityNew> list) {
        if (Utils.isObjNotNull(list)) {
            valuationItems.clear();
            valuationItems.addAll(list);

            valuationAdapter.setDisplayMode(spanCount);
            valuationAdapter.notifyDataSetChanged();
        }
        if (valuationItems.isEmpty()) {
            emptyValuationLabel.setVisibility(View.VISIBLE);
            valuationRow.setVisibility(View.GONE);
        } else {
            emptyValuationLabel.setVisibility(View.GONE);
            valuationRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null delivery keeps the previous items. The empty label always follows the size of the
     * stored list after the update.
     */
    private void updateDirectList(List list) {
        if (Utils.isObjNotNull(list)) {
            directItems.clear();
            directItems.addAll(list);
            directAdapter.setDisplayMode(spanCount);
            directAdapter.notifyDataSetChanged();
        }
        if (directItems.isEmpty()) {
            emptyDirectLabel.setVisibility(View.VISIBLE);
        } else {
            emptyDirectLabel.setVisibility(View.GONE);
        }
    }

    /**
     * The sales empty label is not touched here. Only onClick sets it, based on the list size at
     * the moment the row is expanded.
     */
    private void updateSalesList(List<ProfitAndLossEntityNew> list) {
        if (Utils.isObjNotNull(list)) {
            salesItems.clear();
            salesItems.addAll(list);
            salesAdapter.setDisplayMode(spanCount);
            salesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After the purchase list is stored, the indirect list is refreshed from the view model.
     * Indirect entries therefore change only when the expenses LiveData emits.
     */
    private void updatePurchaseList(List<ProfitAndLossEntityNew> list) {
        if (Utils.isObjNotNull(list)) {
            purchaseItems.clear();
            purchaseItems.addAll(list);
            purchaseAdapter.setDisplayMode(spanCount);
            purchaseAdapter.notifyDataSetChanged();
        }
        updateIndirectList();
    }

    /**
     * Example: with inventory enabled and entries whose counts are 2, null, 0 and 5,
     * negativeStockCount ends at 2. The null check comes before the comparison, so the comparison
     * never sees a null value.
     */
    private void updateClosingStockList(List<ProfitAndLossEntityNew> list) {

        if (Utils.isObjNotNull(list)) {
            // Reset before refilling so counts from an earlier delivery do not accumulate; with
            // inventory disabled, the count stays 0.
            negativeStockCount = 0;
            closingStockItems.clear();
            closingStockItems.addAll(list);
            closingStockAdapter.setDisplayMode(spanCount);
            if (deviceSettings.isInventoryEnable()) {
                // Counts the items whose closing stock went negative
                for (int i = 0, size = closingStockItems.size(); i < size; i++) {
                    if (Utils.isObjNotNull(closingStockItems.get(i).getNegativeClosingStockCount())) {
                        if (closingStockItems.get(i).getNegativeClosingStockCount() > 0) {
                            negativeStockCount += 1;
                        }
                    }
                }
            }
            closingStockAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the list delivered by the opening-stock LiveData. A null delivery keeps the
     * previous items and the previous adapter state.
     */
    private void updateRemainingStockList(List<RemainingStockEntity> list) {

        if (Utils.isObjNotNull(list)) {
            remainingStockTotal = 0;
            remainingStockItems.clear();
            remainingStockItems.addAll(list);
            if (deviceSettings.isInventoryEnable()) {
                for (int i = 0, size = remainingStockItems.size(); i < size; i++) {

                }
            }
            remainingStockAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the list delivered by the closing-stock LiveData. A null delivery keeps the
     * previous items.
     */
    private void updateOpeningStockList(List<RemainingStockEntity> list) {

        if (Utils.isObjNotNull(list)) {
            openingStockTotal = 0;
            openingStockItems.clear();
            openingStockItems.addAll(list);
            if (deviceSettings.isInventoryEnable()) {
                for (int i = 0, size = openingStockItems.size(); i < size; i++) {

                }
            }
            openingStockAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pulls the list from the view model synchronously instead of observing it. A null result
     * skips both the refresh and the empty-label update, leaving the previous state on screen.
     */
    private void updateIndirectList() {
        List<ProfitAndLossEntityNew> list = viewModel.getOtherExpenseList();
        if (list != null) {
            if (Utils.isObjNotNull(list)) {
                indirectItems.clear();
                indirectItems.addAll(list);
                indirectAdapter.setDisplayMode(spanCount);
                indirectAdapter.notifyDataSetChanged();
            }
            if (indirectItems.isEmpty()) {
                emptyIndirectLabel.setVisibility(View.VISIBLE);
            } else {
                emptyIndirectLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the eight report amounts from the view model and writes each one to its row with
     * the device currency settings. It decides which optional rows appear, computes a gross and a
     * net balance, picks the status texts and colours for each, hides the loading skeleton, and,
     * when inventory is enabled, sets the negative-stock warning.
     */
    @Override
    public void onSummaryChanged(double sales, double valuation, double direct, double closingStock, double purchase, double indirect, double remainingStock, double opening) {
        String symbol;
        Log.d("INVE", "onPostExecute: '");
        Log.d("INVE", "setProfitAndLossDetails: ");
        try {
            // Returns without touching the UI when settings are missing or the fragment is not
            // attached to a context.
            if (deviceSettings == null || getContext() == null) {
                return;
            }

            // A missing currency symbol becomes an empty string, so the formatting calls never
            // receive null.
            if (deviceSettings.getCurrencySymbol() == null) {
                symbol = "";
            } else {
                symbol = deviceSettings.getCurrencySymbol();
            }

            remainingStockValue.setText(Utils.convertDoubleToStringWithCurrency(symbol, deviceSettings.getCurrencyFormat(), remainingStock, false));
            salesValue.setText(Utils.convertDoubleToStringWithCurrency(symbol, deviceSettings.getCurrencyFormat(), sales, false));
            // The closing-stock row shows when feature setting 102 exists and is set to show, or
            // when the amount is nonzero. When the row is hidden, its text is left as it was.
            if ((viewModel.getFeatureSettings().get(102) != null && viewModel.getFeatureSettings().get(102).isShow())
                    || closingStock != 0) {
                closingStockValue.setText(Utils.convertDoubleToStringWithCurrency(symbol, deviceSettings.getCurrencyFormat(), closingStock, false));
                closingStockRow.setVisibility(View.VISIBLE);
            } else {
                closingStockRow.setVisibility(View.GONE);
            }
            valuationValue.setText(Utils.convertDoubleToStringWithCurrency(symbol, deviceSettings.getCurrencyFormat(), valuation, false));
            purchaseValue.setText(Utils.convertDoubleToStringWithCurrency(symbol, deviceSettings.getCurrencyFormat(), purchase, false));
            // The purchase row is always made visible, whatever the amount.
            purchaseRow.setVisibility(View.VISIBLE);
            openingStockValue.setText(Utils.convertDoubleToStringWithCurrency(symbol, deviceSettings.getCurrencyFormat(), opening, false));
            // Feature setting 109 governs both the indirect and the direct row. Each row is also
            // shown when its own amount is nonzero.
            if ((viewModel.getFeatureSettings().get(109) != null && viewModel.getFeatureSettings().get(109).isShow())
                    || indirect != 0) {
                indirectValue.setText(Utils.convertDoubleToStringWithCurrency(symbol, deviceSettings.getCurrencyFormat(), indirect, false));
                indirectRow.setVisibility(View.VISIBLE);
            } else {
                indirectRow.setVisibility(View.GONE);
            }
            if ((viewModel.getFeatureSettings().get(109) != null && viewModel.getFeatureSettings().get(109).isShow())
                    || direct != 0) {
                directValue.setText(Utils.convertDoubleToStringWithCurrency(symbol, deviceSettings.getCurrencyFormat(), direct, false));
                directRow.setVisibility(View.VISIBLE);
            } else {
                directRow.setVisibility(View.GONE);
            }

            // Example: sales 1000 and opening 200 give an income of 1200. Valuation 100, closing
            // stock 300, purchase 400 and remaining stock 150 give a cost of 950. The first branch
            // then shows 250.
            double grossIncomeTotal = sales + opening;
            double grossCostTotal = valuation + closingStock + purchase + remainingStock;
            double difference_gross;


            // Equal totals take this branch, showing zero with the first status text and colour.
            // Only the magnitude of the difference is printed, and the branch alone signals its
            // direction.
            if (grossIncomeTotal >= grossCostTotal) {
                difference_gross = grossIncomeTotal - grossCostTotal;

                if (getContext() != null) {
                    balanceStatus.setTextColor(ContextCompat.getColor(getContext(), 2131099794));
                    balanceValue.setTextColor(ContextCompat.getColor(getContext(), 2131099794));
                    balanceStatus.setText(2131887356);
                }
                balanceValue.setText(Utils.convertDoubleToStringWithCurrency(symbol, deviceSettings.getCurrencyFormat(), difference_gross, false));
            } else {
                // Example: an income of 900 against a cost of 950 shows 50 with the second status
                // text and colour.
                difference_gross = grossCostTotal - grossIncomeTotal;

                if (getContext() != null) {
                    balanceStatus.setText(2131887355);
                    balanceStatus.setTextColor(ContextCompat.getColor(getContext(), 2131100855));
                    balanceValue.setTextColor(ContextCompat.getColor(getContext(), 2131100855));
                }
                balanceValue.setText(Utils.convertDoubleToStringWithCurrency(symbol, deviceSettings.getCurrencyFormat(), difference_gross, false));
            }

            // Direct is added to the income side and indirect to the cost side. Continuing the
            // example, direct 50 gives 1250 and indirect 80 gives 1030, so the net amount shown is
            // 220 under the first label.
            double otherIncomeTotal = grossIncomeTotal + direct;
            double otherCostTotal = valuation + remainingStock + closingStock + purchase + indirect;
            double finalProfit;

            if (otherIncomeTotal >= otherCostTotal) {
                finalProfit = otherIncomeTotal - otherCostTotal;

                if (getContext() != null) {
                    balanceStatusLabel.setText(2131888341);
                    // Hidden in both branches, so any summary that gets this far removes the
                    // placeholder.
                    loadingOverlay.hide();
                }
                if (Utils.isObjNotNull(deviceSettings)) {
                    netOtherValue.setText(Utils.convertDoubleToStringWithCurrency(symbol, deviceSettings.getCurrencyFormat(), finalProfit, false));
                }

            } else {
                finalProfit = otherCostTotal - otherIncomeTotal;

                if (getContext() != null) {
                    balanceStatusLabel.setText(2131888340);
                    loadingOverlay.hide();
                }
                if (Utils.isObjNotNull(deviceSettings)) {
                    netOtherValue.setText(Utils.convertDoubleToStringWithCurrency(symbol, deviceSettings.getCurrencyFormat(), finalProfit, false));
                }
            }


            // The warning depends on the view model's inventory total being below zero, not on
            // negativeStockCount. With inventory disabled, the warning's visibility is left
            // unchanged.
            if (deviceSettings.isInventoryEnable()) {
                if (Utils.isObjNotNull(viewModel.getInventoryTotal()) && viewModel.getInventoryTotal() < 0) {
                    Log.d("INVE", "setProfitAndLossDetails: 1");
                    negativeStockWarning.setVisibility(View.VISIBLE);
                } else {
                    negativeStockWarning.setVisibility(View.GONE);
                    Log.d("INVE", "setProfitAndLossDetails: 2");
                }
            }

        } catch (Exception e) {
            // Any exception stops the remaining updates, and the stack trace is printed and
            // reported to Crashlytics. If the exception is thrown before a hide() call, the
            // loading placeholder stays visible.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


}
