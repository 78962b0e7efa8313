/*
 * Lets the user choose which dashboard widgets or features are shown and reorder them, in a list
 * where shown widgets come first and hidden ones follow under a section label. The list passed to
 * the constructor is sorted and then edited in place. Checkbox taps change a widget's shown flag
 * and re-sort the list, and moves arrive through onRangeChanged, which swaps entries. getWidgets
 * returns that same list. The screen string chooses between dashboard rules and feature rules.
 * Touches on a row record the widget's shown state, which isValid then reports.
 */
package com.cydanex.bookkeeping.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Collections;
import java.util.List;

import app.listeners.ValidationListener;

public class CustomizeDashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ValidationListener {

    private List<CustomDashboardModel> widgets;
    private Context context;
    /**
     * Holds the shown state of the last widget whose checkbox or drag image was touched; it starts
     * true so isValid passes before any touch.
     */
    private boolean rememberedShow = true;
    private String screen;
    /**
     * Set when the adapter is attached; until then onValidationReset does nothing.
     */
    private RecyclerView recyclerView;

    public CustomizeDashboardAdapter(Context context, List<CustomDashboardModel> widgets, String screen) {
        this.context = context;
        this.screen = screen;
        this.widgets = widgets;
        if (widgets != null) {
            // The sort works on the caller's list and is stable, so shown widgets keep their
            // relative order ahead of hidden ones: widgets A, B, C, D with shown flags false,
            // true, false, true become B, D, A, C.
            Collections.sort(widgets, CustomizeDashboardAdapter::compareByShow);
        }
    }

    // Hides the purchase order widget (key 107)
    private void hideCountWidget(List<CustomDashboardModel> widgets) {

        for (int i = 0; i < widgets.size(); i++) {
            // Every entry with key 107 is hidden, not just the first one found.
            if (widgets.get(i).getWidgetUniqueKey() == 107) {
                widgets.get(i).setShow(false);
            }
        }

    }

    // Checks whether the purchase widget (key 102) is shown
    private boolean hasVisibleFeature(List<CustomDashboardModel> widgets) {

        for (int i = 0; i < widgets.size(); i++) {
            if (widgets.get(i).isShow() && widgets.get(i).getWidgetUniqueKey() == 102) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onValidationReset() {
        // RecyclerView throws if notified while it computes layout, so the full refresh runs only
        // when the list is attached, not laying out and not scrolling.
        if (recyclerView != null && !recyclerView.isComputingLayout() &&
                recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onRangeChanged(int fromPosition, int toPosition) {
        // Keys 1 and 101 may only swap into a slot holding a shown widget, so they never enter the
        // hidden section; any other widget moves freely.
        int movingWidget = widgets.get(fromPosition).getWidgetUniqueKey();
        if (movingWidget != 1 && movingWidget != 101) {
            Collections.swap(widgets, fromPosition, toPosition);
            // A widget that lands right below a hidden one has entered the hidden section and is
            // hidden too. For example, shown flags T, T, T, F with a move from 2 to 3 give T, T,
            // F, T; the entry at 2 is hidden, so the moved widget becomes F. Moving up never
            // switches a widget back on.
            if (toPosition != 0 && !widgets.get(toPosition-1).isShow()) {
                widgets.get(toPosition).setShow(false);
            }
            notifyItemMoved(fromPosition, toPosition);
        } else if (widgets.get(toPosition).isShow()) {
            Collections.swap(widgets, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final CustomDashboardViewHolder viewHolder = (CustomDashboardViewHolder) holder;
        final CustomDashboardModel model = this.widgets.get(position);
        if (Utils.isObjNotNull(model)) {
            // The first row never shows a section label.
            if (position == 0) {
                viewHolder.visibleWidgetsTv.setVisibility(View.GONE);
            } else {
                // The section label is shown only where the shown state differs from the previous item.
                boolean sameStatusAsPrev = widgets.get(position-1).isShow() == model.isShow();
                if (sameStatusAsPrev) {
                    viewHolder.visibleWidgetsTv.setVisibility(View.GONE);
                } else {
                    viewHolder.visibleWidgetsTv.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.bindWidget(model, position);
        }

        // The listeners read the holder's position at touch time, not the bound position, so they
        // stay correct after moves. They return false so the checkbox and image still get the
        // touch.
        viewHolder.widgetTitleCb.setOnTouchListener((view, event) -> onSwitchTouch(viewHolder.getAdapterPosition(), view, event));

        viewHolder.switchSequenceImg.setOnTouchListener((view, event) -> onTitleTouch(viewHolder.getAdapterPosition(), view, event));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(this.context).inflate(R.layout.item_customize_dashboard, parent, false);

        return new CustomDashboardViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null widget list, which the constructor accepts, shows as an empty list.
        return this.widgets != null ? widgets.size() : 0;
    }

    public List<CustomDashboardModel> getWidgets() {
        // Returns the live list, carrying every shown flag and order change the user made.
        return this.widgets;
    }

    private int getTitleResource(int widgetID) {
        // Keys 1 to 10 and 101 to 110 each have a title, 115 shares the inventory title with 10,
        // and any other key gives 0, which bindWidget treats as no title.
        switch (widgetID) {
            case 1: return R.string.invoice_purchase;
            case 2: return R.string.receivables_payables;
            case 3: return R.string.expenses;
            case 4: return R.string.cash_and_bank;
            case 5: return R.string.profitAndLoss;
            case 6: return R.string.taxes;
            case 7: return R.string.balance_sheet_capital;
            case 8: return R.string.sale_order_purchase_order;
            case 9: return R.string.estimates_quotations;
            case 10: return R.string.inventory;
            case 115: return R.string.inventory;
            case 101: return R.string.sale;
            case 102: return R.string.purchase;
            case 103: return R.string.expenses;
            case 104: return R.string.cash_and_bank;
            case 105: return R.string.journal;
            case 106: return R.string.sale_order;
            case 107: return R.string.purchase_order;
            case 108: return R.string.estimates_quotations;
            case 109: return R.string.capital_account;
            case 110: return R.string.tax;
            default: return 0;
        }
    }

    private static int compareByShow(CustomDashboardModel o1, CustomDashboardModel o2) {
        // The arguments are reversed so that true sorts before false: a shown o1 against a hidden
        // o2 gives Boolean.compare(false, true) = -1, which puts o1 first.
        return Boolean.compare(o2.isShow(), o1.isShow());
    }

    private boolean onTitleTouch(int position, View view, MotionEvent event) {
        if (position != RecyclerView.NO_POSITION) {
            // Reads the flag on touch, before any check change from the same gesture reaches
            // onCheckChanged; onSwitchTouch does the same.
            rememberedShow = widgets.get(position).isShow();
        }
        return false;
    }

    private boolean onSwitchTouch(int position, View view, MotionEvent event) {
        if (position != RecyclerView.NO_POSITION) {
            rememberedShow = widgets.get(position).isShow();
        }
        return false;
    }

    @Override
    public boolean isValid() {
        // Reports whether the last touched widget was shown at the moment of the touch, or true if
        // nothing has been touched yet.
        return rememberedShow;
    }

    class CustomDashboardViewHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.widgetTitleCb)
        CheckBox widgetTitleCb;
        @BindView(R.id.widgetCountTv)
        TextView widgetCountTv;
        @BindView(R.id.widgetCountDivider)
        View widgetCountDivider;
        @BindView(R.id.visibleWidgetsTv)
        TextView visibleWidgetsTv;
        @BindView(R.id.switchSequenceImg)
        ImageView switchSequenceImg;

        private CustomDashboardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // bindWidget calls setChecked, so this listener also fires during binding;
            // onCheckChanged ignores those calls by requiring the button to be pressed.
            widgetTitleCb.setOnCheckedChangeListener(CustomDashboardViewHolder.this::onCheckChanged);
        }

        // Orders shown widgets before hidden ones
        private int compareShow(CustomDashboardModel leftWidget, CustomDashboardModel rightWidget) {
            return Boolean.compare(rightWidget.isShow(), leftWidget.isShow());
        }

        private void bindWidget(CustomDashboardModel widget, int position) {
            // Relies on onBindViewHolder having set the section label's visibility just before
            // this call, so the label text is set only on rows that show it.
            if (position == 0) {
                this.visibleWidgetsTv.setVisibility(View.GONE);
            } else if (this.visibleWidgetsTv.getVisibility() == View.VISIBLE) {
                int visibleTitle = screen.equalsIgnoreCase("DASHBOARD") ?
                                  R.string.hidden_widgets : R.string.disable_feature;
                visibleWidgetsTv.setText(visibleTitle);
            }
            // The count is 1-based, so the widget at adapter position 0 shows "1".
            this.widgetCountTv.setText(String.valueOf(getAdapterPosition() + 1));

            // Only keys that map to a title resource set the checkbox text.
            if (getTitleResource(widget.getWidgetUniqueKey()) != 0) {
                this.widgetTitleCb.setText(context.getText(getTitleResource(widget.getWidgetUniqueKey())));
            }
            this.widgetTitleCb.setChecked(widget.isShow());

            // Keys 1, 101 and 103 cannot be toggled by tap and are dimmed to 60% opacity; the else
            // branch restores both because rows are recycled.
            if (widget.getWidgetUniqueKey() == 1 ||
                widget.getWidgetUniqueKey() == 101 ||
                widget.getWidgetUniqueKey() == 103) {
                this.widgetTitleCb.setClickable(false);
                this.widgetTitleCb.setAlpha(0.6f);
            } else {
                this.widgetTitleCb.setClickable(true);
                this.widgetTitleCb.setAlpha(1.0f);
            }

            // The drag image, divider and count appear only for shown widgets on the dashboard
            // screen; other screens show just the checkbox and labels.
            boolean showSwitchAndCount = widget.isShow() && screen.equalsIgnoreCase("DASHBOARD");
            int visibility = showSwitchAndCount ? View.VISIBLE : View.GONE;
            this.switchSequenceImg.setVisibility(visibility);
            this.widgetCountDivider.setVisibility(visibility);
            this.widgetCountTv.setVisibility(visibility);
        }

        private void onCheckChanged(CompoundButton compoundButton, boolean isChecked) {
            // isPressed is true only during a user tap, so a setChecked call from bindWidget
            // changes nothing, and -1 skips a row that has lost its position.
            if (getAdapterPosition() != -1 && compoundButton.isPressed()) {
                if (screen.equalsIgnoreCase("DASHBOARD")) {
                    // On the dashboard the flag follows the checkbox for every widget; the
                    // purchase rules below apply only to other screens.
                    widgets.get(getAdapterPosition()).setShow(isChecked);
                } else if (!isChecked && widgets.get(getAdapterPosition()).getWidgetUniqueKey() == 102) {
                    // Turning purchase off also turns purchase order off
                    hideCountWidget(widgets);
                    widgets.get(getAdapterPosition()).setShow(isChecked);
                } else if (isChecked && widgets.get(getAdapterPosition()).getWidgetUniqueKey() == 107) {
                    // Purchase order can only be turned on while purchase is shown
                    boolean hasVisibleFeature = hasVisibleFeature(widgets);
                    // The widget takes the purchase widget's state rather than isChecked, so while
                    // key 102 is hidden it stays hidden and the toast says why; the refresh below
                    // then resets the checkbox to match.
                    widgets.get(getAdapterPosition()).setShow(hasVisibleFeature);
                    if (!hasVisibleFeature) {
                        Utils.showToastMsg(context, context.getString(R.string.enable_purchase_feature));
                    }
                } else {
                    widgets.get(getAdapterPosition()).setShow(isChecked);
                }
                // Re-sorting moves the toggled widget across the section boundary. For example,
                // unchecking the second of shown flags T, T, T, F puts it third, after the other
                // two shown widgets, because the sort is stable. The full refresh then renumbers
                // the counts and moves the section label.
                Collections.sort(widgets, this::compareShow);
                CustomizeDashboardAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
