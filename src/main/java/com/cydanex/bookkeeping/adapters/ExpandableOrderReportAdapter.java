/*
 * Supplies rows for an expandable order report: groups come from parentList, and each group's rows
 * are found in childListDetail under the group's key value. Group and child rows share one column
 * set: name, order number with date, ordered quantity and pending quantity. The current
 * FilterModel decides on every bind which of the last three columns and their separators are
 * visible. setUpdatedFilter must be called before the list draws any row, because both view
 * methods read filterModel without a null check. Quantities are formatted with the device
 * setting's currency format, fetched once when the adapter is built.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.FilterModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableOrderReportAdapter  extends BaseExpandableListAdapter {

    private Context context;
    private List<OrderReportData> parentList; // header titles
    /**
     * Insertion-ordered map from a group's key value to its rows. Every group in parentList needs
     * an entry here, because getChildrenCount reads the size with no fallback.
     */
    private LinkedHashMap<String, List<OrderReportData>> childListDetail;
    /**
     * Set only through setUpdatedFilter. It is read on every bind to choose visible columns, icons
     * and the unit suffix.
     */
    private FilterModel filterModel;
    /**
     * When this is null, the quantity columns are still made visible but their text is not set.
     */
    private DeviceSettingEntity deviceSettingEntity;

    public ExpandableOrderReportAdapter(Context context, List<OrderReportData> parentList, LinkedHashMap<String, List<OrderReportData>> childListDetail) {
        this.context = context;
        this.parentList = parentList;
        this.childListDetail = childListDetail;

        // Fetched from the application once here instead of on every row.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Uses the same key lookup as getChildrenCount; the child position indexes into that
        // group's list.
        List<OrderReportData> childList = childListDetail.get(parentList.get(groupPosition).getKeyValue());
        assert  childList != null;
        return childList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Position within the group only; not unique across groups.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final OrderReportData child = (OrderReportData) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                // Inflated only when the list has no view to recycle; after that the same view is
                // rebound for other rows.
                convertView = layoutInflater.inflate(R.layout.item_order_report_list_child, null);
            }
        }
        if (convertView != null) {
            ImageView imgExpandViewIcon = convertView.findViewById(R.id.imgExpandViewIcon);
            TextView nameTv = convertView.findViewById(R.id.nameTv);
            TextView orderedNoTv = convertView.findViewById(R.id.orderedNoTv);
            TextView orderedQtyTv = convertView.findViewById(R.id.orderedQtyTv);
            TextView pendingQtyTv = convertView.findViewById(R.id.pendingQtyTv);
            View viewBeforeCol1 = convertView.findViewById(R.id.viewBeforeCol1);
            View viewBeforeCol2 = convertView.findViewById(R.id.viewBeforeCol2);
            View viewBeforeCol3 = convertView.findViewById(R.id.viewBeforeCol3);

                // The child is used without a null check.
                nameTv.setText(child.getName());

            // Column two appears only when fixed assets are not shown and the filter enables it.
            // Showing fixed assets hides it no matter what column two is set to.
            if (!filterModel.isShowFixedAssets()) {
                if (filterModel.isShowColTwo()){
                    orderedNoTv.setVisibility(View.VISIBLE);
                    viewBeforeCol1.setVisibility(View.VISIBLE);
                    // Order number on the first line and the display-formatted order date on the
                    // second. Example: order number 15 renders as "15", a line break, then the
                    // formatted date.
                    orderedNoTv.setText(child.getOrderNo() +"\n"+ DateUtil.convertDateToStringForDisplay(child.getOrderDate()));
                } else {
                    orderedNoTv.setVisibility(View.GONE);
                    viewBeforeCol1.setVisibility(View.GONE);
                }
            } else {
                orderedNoTv.setVisibility(View.GONE);
                viewBeforeCol1.setVisibility(View.GONE);
            }
            // Each branch sets both the cell and its separator, in both directions, because a
            // recycled view keeps the visibility left by the row it last showed.
            if (filterModel.isShowColThree()){
                orderedQtyTv.setVisibility(View.VISIBLE);
                viewBeforeCol2.setVisibility(View.VISIBLE);
                if (deviceSettingEntity != null){
                    // The unit is appended after a space only when Utils.isStringNotNull accepts
                    // it. Example: an ordered quantity of 5 with unit "kg" shows the formatted 5
                    // followed by " kg"; with no unit, only the number shows.
                    orderedQtyTv.setText(Utils.isStringNotNull(child.getUnit()) ? Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), child.getOrderQty(), 12)+ " "+ child.getUnit() : Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), child.getOrderQty(), 12));
                }
            } else {
                orderedQtyTv.setVisibility(View.GONE);
                viewBeforeCol2.setVisibility(View.GONE);
            }

            if (filterModel.isShowColFour()){
                pendingQtyTv.setVisibility(View.VISIBLE);
                viewBeforeCol3.setVisibility(View.VISIBLE);
                if (deviceSettingEntity != null){
                    // The pending quantity follows the same unit rule as the ordered quantity
                    // above.
                    pendingQtyTv.setText(Utils.isStringNotNull(child.getUnit()) ? Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), child.getPendingQty(), 12)+ " "+ child.getUnit() : Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), child.getPendingQty(), 12));
                }
            } else {
                pendingQtyTv.setVisibility(View.GONE);
                viewBeforeCol3.setVisibility(View.GONE);
            }

            // A shownBy value of 4 gives the product-line icon and any other value gives the
            // user-profile icon. Both are tinted with the hint text colour.
            if (filterModel.getShownBy() == 4){
                imgExpandViewIcon.setImageResource(R.drawable.ic_product_line_icon);
                imgExpandViewIcon.setColorFilter(ContextCompat.getColor(context, R.color.hint_text_color_new), PorterDuff.Mode.SRC_IN);
            } else {
                imgExpandViewIcon.setImageResource(R.drawable.ic_user_profile_settings);
                imgExpandViewIcon.setColorFilter(ContextCompat.getColor(context, R.color.hint_text_color_new), PorterDuff.Mode.SRC_IN);
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires an entry for every group key; unlike the menu adapter, there is no fallback to
        // 0.
        List<OrderReportData> childList = childListDetail.get(parentList.get(groupPosition).getKeyValue());
        assert  childList != null;
        return childList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positional id, so it shifts when parentList changes.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final OrderReportData menuGroup = (OrderReportData) getGroup(groupPosition);
        // Decided by the filter alone, so it is computed once per call. In group rows the unit is
        // appended only when shownBy is 5 and the unit is non-empty, whereas child rows append any
        // non-empty unit.
        boolean isTotalAmountColumn = (filterModel.getShownBy() == 5);

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                convertView = layoutInflater.inflate(R.layout.item_order_report_listgroup, null);
            }
        }
        if (convertView != null) {
            ImageView imgExpandViewIcon = convertView.findViewById(R.id.imgExpandViewIcon);
            TextView nameTv = convertView.findViewById(R.id.nameTv);
            TextView orderedNoTv = convertView.findViewById(R.id.orderedNoTv);
            TextView orderedQtyTv = convertView.findViewById(R.id.orderedQtyTv);
            TextView pendingQtyTv = convertView.findViewById(R.id.pendingQtyTv);
            View viewBeforeCol1 = convertView.findViewById(R.id.viewBeforeCol1);
            View viewBeforeCol2 = convertView.findViewById(R.id.viewBeforeCol2);
            View viewBeforeCol3 = convertView.findViewById(R.id.viewBeforeCol3);

            // Set before the null check on the group, so the plus or minus icon follows the
            // expansion state even when the group is null.
            if (isExpanded) {
                imgExpandViewIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus_blue));
            } else {
                imgExpandViewIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_blue));
            }
            if (menuGroup != null) {
                    nameTv.setText(menuGroup.getName());

                // The same column-two rule as in child rows: fixed assets hide it, otherwise the
                // filter decides. Group rows set only its visibility here, never its text.
                if (!filterModel.isShowFixedAssets()) {
                    if (filterModel.isShowColTwo()) {
                        orderedNoTv.setVisibility(View.VISIBLE);
                        viewBeforeCol1.setVisibility(View.VISIBLE);
                    } else {
                        orderedNoTv.setVisibility(View.GONE);
                        viewBeforeCol1.setVisibility(View.GONE);
                    }
                } else {
                    orderedNoTv.setVisibility(View.GONE);
                    viewBeforeCol1.setVisibility(View.GONE);
                }

                if (filterModel.isShowColThree()) {
                    orderedQtyTv.setVisibility(View.VISIBLE);
                    viewBeforeCol2.setVisibility(View.VISIBLE);
                    if (deviceSettingEntity != null) {
                        // Example: with shownBy 5, quantity 10 and unit "pcs", the cell shows the
                        // formatted 10 followed by " pcs". With any other shownBy value it shows
                        // just the formatted 10.
                        orderedQtyTv.setText(Utils.isStringNotNull(menuGroup.getUnit()) && isTotalAmountColumn ? Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), menuGroup.getOrderQty(), 12) + " " + menuGroup.getUnit()
                                : Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), menuGroup.getOrderQty(), 12));
                    }
                } else {
                    orderedQtyTv.setVisibility(View.GONE);
                    viewBeforeCol2.setVisibility(View.GONE);
                }

                if (filterModel.isShowColFour()) {
                    pendingQtyTv.setVisibility(View.VISIBLE);
                    viewBeforeCol3.setVisibility(View.VISIBLE);
                    if (deviceSettingEntity != null) {
                        // The pending quantity applies the same shownBy-5 unit rule as the ordered
                        // quantity.
                        pendingQtyTv.setText(Utils.isStringNotNull(menuGroup.getUnit()) && isTotalAmountColumn ? Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), menuGroup.getPendingQty(), 12) + " " + menuGroup.getUnit()
                                : Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), menuGroup.getPendingQty(), 12));
                    }
                } else {
                    pendingQtyTv.setVisibility(View.GONE);
                    viewBeforeCol3.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * Replaces the filter reference only. Rows pick up the new filter the next time they are
     * bound, so it must be set before the first draw.
     */
    public void setUpdatedFilter(FilterModel model) {
        this.filterModel = model;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they cannot be stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
