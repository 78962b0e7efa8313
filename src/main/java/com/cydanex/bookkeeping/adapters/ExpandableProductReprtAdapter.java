/*
 * Builds an expandable product report from two insertion-ordered maps that share string keys:
 * parentReportList holds one summary row per group, and listDataChild holds the rows under it.
 * Group order is fixed at construction by copying the parent map's keys into mParentKeys. That
 * list turns every group position into a key for both maps. Column visibility and the display mode
 * are read once from the sales or purchase product filter chosen by reportType, so a filter change
 * takes effect only in a new adapter. Amounts and quantities use the supplied device setting's
 * currency format.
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

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportProductResult;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.FilterModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableProductReprtAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * The empty initial map is always replaced by the constructor argument.
     */
    private LinkedHashMap<String, ReportProductResult> parentReportList = new LinkedHashMap<>();
    /**
     * The empty initial map is always replaced by the constructor argument; a key missing here
     * means the group has no children.
     */
    private LinkedHashMap<String, List<ReportProductResult>> listDataChild = new LinkedHashMap<>();


    /**
     * A copy taken at construction, so keys added to the parent map later do not change the group
     * count or order.
     */
    private ArrayList<String> mParentKeys;
    /**
     * Copied from the filter's column two (quantity) and column three (amount) flags; the same
     * flags hide or show both group and child cells.
     */
    private boolean isQuantityChecked, isAmountChecked;
    /**
     * The filter's shownBy value. 1 drops the unit from group quantities and selects the
     * product-line icon in child rows.
     */
    private int showBy;

    private DeviceSettingEntity deviceSettingEntity;

    public ExpandableProductReprtAdapter(Context context,DeviceSettingEntity deviceSettingEntity , LinkedHashMap<String, ReportProductResult> mListOfParents,
                                         LinkedHashMap<String, List<ReportProductResult>> childList , int reportType) {
        this.mContext = context;
        this.parentReportList = mListOfParents;
        this.listDataChild = childList;
        this.deviceSettingEntity = deviceSettingEntity;

        // Kept as a default FilterModel when reportType matches neither product constant, so the
        // columns and showBy then come from its defaults.
        FilterModel filterModel = new FilterModel();
        if (reportType == Constance.SALE_PRODUCT) {
            filterModel = FilterSharedPreference.getSalesProductFilter(mContext);
        } else if (reportType == Constance.PURCHASE_PRODUCT) {
            filterModel = FilterSharedPreference.getPurchaseProductFilter(mContext);
        }

        isQuantityChecked = filterModel.isShowColTwo();
        isAmountChecked = filterModel.isShowColThree();
        showBy = filterModel.getShownBy();

        // Copied in the map's insertion order, so group position i maps to the i-th key inserted.
        mParentKeys = new ArrayList<>(mListOfParents.keySet());

    }

    @Override
    public int getGroupCount() {
        return mParentKeys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A key with no child list reports 0 children instead of failing.
        if (listDataChild.get(mParentKeys.get(groupPosition)) == null)
            return 0;
        else
            return listDataChild.get(mParentKeys.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Looks up the summary through the position-to-key list rather than by position in the
        // map.
        return parentReportList.get(mParentKeys.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no null guard, so a child list must exist for the group's key; this holds
        // whenever getChildrenCount reported children.
        return listDataChild.get(mParentKeys.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        ReportProductResult menuGroup = (ReportProductResult) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; a recycled convertView skips this step and is only
            // rebound.
            convertView = layoutInflater.inflate(R.layout.item_product_report_listgroup, null);
        }

        if (convertView != null) {

            ImageView imgExpandViewIcon = convertView.findViewById(R.id.imgExpandViewIcon);
            TextView txtViewParentCol1 = convertView.findViewById(R.id.txtViewParentCol1);
            TextView txtViewParentCol2 = convertView.findViewById(R.id.txtViewParentCol2);
            TextView txtViewParentCol3 = convertView.findViewById(R.id.txtViewParentCol3);
            View viewBeforeCol1 = convertView.findViewById(R.id.viewBeforeCol1);
            View viewBeforeCol2 = convertView.findViewById(R.id.viewBeforeCol2);


            // Icon, visibility and text are bound only when Utils.isObjNotNull accepts the group.
            // Otherwise the view is returned as it was.
            if (Utils.isObjNotNull(menuGroup)) {
                if (isExpanded) {
                    imgExpandViewIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_minus_blue));
                } else {
                    imgExpandViewIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_plus_blue));
                }

                // Both the cell and its separator are set in both directions, because a recycled
                // view keeps the previous row's visibility.
                if (isQuantityChecked) {
                    viewBeforeCol1.setVisibility(View.VISIBLE);
                    txtViewParentCol2.setVisibility(View.VISIBLE);
                } else {
                    viewBeforeCol1.setVisibility(View.GONE);
                    txtViewParentCol2.setVisibility(View.GONE);
                }

                if (isAmountChecked) {
                    viewBeforeCol2.setVisibility(View.VISIBLE);
                    txtViewParentCol3.setVisibility(View.VISIBLE);
                } else {
                    viewBeforeCol2.setVisibility(View.GONE);
                    txtViewParentCol3.setVisibility(View.GONE);
                }

                // The title is set before the try block, so it stays even if formatting below
                // throws.
                txtViewParentCol1.setText(menuGroup.getTitleName());

                // Any exception thrown while formatting is printed and swallowed, for example from
                // a null deviceSettingEntity. The row then keeps the title, and whichever column
                // text was set before the failure.
                try {
                    txtViewParentCol3.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), menuGroup.getAmount(), 11));
                    // Group rows with showBy 1 show the bare formatted quantity. Any other value
                    // appends a space and the units; for example, quantity 3 with units "box"
                    // shows the formatted 3 followed by " box".
                    if (showBy == 1){
                        txtViewParentCol2.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), menuGroup.getQuantity(), 12));
                    } else {
                        txtViewParentCol2.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), menuGroup.getQuantity(), 12) + " " + menuGroup.getUnits());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        // The child is found through the same position-to-key mapping as the groups.
        ReportProductResult menuItem = (ReportProductResult) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_product_report_list_child, null);
        }

        TextView txtViewChildCol1 = (TextView) convertView.findViewById(R.id.txtViewChildCol1);
        TextView txtViewChildCol2 = (TextView) convertView.findViewById(R.id.txtViewChildCol2);
        TextView txtViewChildCol3 = (TextView) convertView.findViewById(R.id.txtViewChildCol3);
        ImageView imgExpandViewIcon = convertView.findViewById(R.id.imgExpandViewIcon);

        View viewBeforeCol1 = convertView.findViewById(R.id.viewBeforeCol1);
        View viewBeforeCol2 = convertView.findViewById(R.id.viewBeforeCol2);

        if (Utils.isObjNotNull(menuItem)) {
            txtViewChildCol1.setText(menuItem.getTitleName());
            try {
                // Child quantities always carry the units, whatever showBy is. This differs from
                // group rows.
                txtViewChildCol2.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), menuItem.getQuantity(), 12) + " " + menuItem.getUnits());
                txtViewChildCol3.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), menuItem.getAmount(), 11));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // A showBy value of 1 gives the product-line icon and any other value gives the
            // calendar icon. Both are tinted with the hint text colour.
            if (showBy == 1) {
                imgExpandViewIcon.setImageResource(R.drawable.ic_product_line_icon);
                imgExpandViewIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.hint_text_color_new), PorterDuff.Mode.SRC_IN);
            } else {
                imgExpandViewIcon.setImageResource(R.drawable.ic_calender);
                imgExpandViewIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.hint_text_color_new), PorterDuff.Mode.SRC_IN);
            }
        }

        // Applied outside the null check on the item, so the child columns always follow the same
        // filter flags as the group columns.
        if (isQuantityChecked) {
            viewBeforeCol1.setVisibility(View.VISIBLE);
            txtViewChildCol2.setVisibility(View.VISIBLE);
        } else {
            viewBeforeCol1.setVisibility(View.GONE);
            txtViewChildCol2.setVisibility(View.GONE);
        }

        if (isAmountChecked) {
            viewBeforeCol2.setVisibility(View.VISIBLE);
            txtViewChildCol3.setVisibility(View.VISIBLE);
        } else {
            viewBeforeCol2.setVisibility(View.GONE);
            txtViewChildCol3.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
