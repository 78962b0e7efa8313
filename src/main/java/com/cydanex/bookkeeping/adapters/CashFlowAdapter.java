/*
 * Feeds an expandable list with a cash-flow report. Each group is a dated payment summary from
 * parentReportList, and its children are the account lines stored under the same key in
 * childReportList. Group order is fixed at construction by copying the parent map's keys, which
 * keep insertion order in a LinkedHashMap. Positions then map to keys through that copy. Both row
 * views inflate a layout only when nothing is recycled and format amounts with the currency
 * settings passed in.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.PaymentModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class CashFlowAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Snapshot of the parent keys: group position n is the nth key inserted. It is not rebuilt, so
     * keys added to the maps later never appear as groups.
     */
    private ArrayList<String> mParentKeys;
    private LinkedHashMap<String, List<PaymentClientEntity>> childReportList;
    private LinkedHashMap<String, PaymentModel> parentReportList;

    private DeviceSettingEntity deviceSettingEntity;
    private int shownBy;

    public CashFlowAdapter(Context context, LinkedHashMap<String,
            List<PaymentClientEntity>> childReportList, LinkedHashMap<String, PaymentModel> parentReportList
            , DeviceSettingEntity deviceSetting) {
        mContext = context;
        this.childReportList = childReportList;
        this.parentReportList = parentReportList;
        this.deviceSettingEntity = deviceSetting;
        mParentKeys = new ArrayList<>(parentReportList.keySet());
    }

    @Override
    public int getGroupCount() {
        return mParentKeys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every parent key needs a child list. If a key is missing from childReportList,
        // requireNonNull throws NullPointerException instead of reporting zero children.
        return Objects.requireNonNull(childReportList.get(mParentKeys.get(groupPosition))).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentReportList.get(mParentKeys.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return Objects.requireNonNull(childReportList.get(mParentKeys.get(groupPosition))).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and change when data moves; hasStableIds reports false to match.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PaymentModel parentItem = (PaymentModel) getGroup(groupPosition);
        // A recycled view is reused. Otherwise the layout is inflated with no parent, so its root
        // layout params are not applied.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                convertView = inflater.inflate(R.layout.item_cash_flow_parent_layout, null);
            }
        }
        // If no inflater is available, convertView stays null and null is returned.
        if (convertView != null) {
            ImageView imgView = convertView.findViewById(R.id.imgExpandViewIcon);
            TextView txtViewParentCol1, txtViewParentCol2, txtViewParentCol3, txtViewParentCol21;
            txtViewParentCol1 = convertView.findViewById(R.id.txtViewParentCol1);
            txtViewParentCol2 = convertView.findViewById(R.id.txtViewParentCol2);
            txtViewParentCol3 = convertView.findViewById(R.id.txtViewParentCol3);
            txtViewParentCol21 = convertView.findViewById(R.id.txtViewParentCol21);
            if (Utils.isObjNotNull(parentItem)) {
                // Minus icon when expanded, plus when collapsed.
                if (isExpanded) {
                    imgView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_minus_blue));
                } else {
                    imgView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_plus_blue));
                }
                imgView.setVisibility(View.VISIBLE);
                String date = (String) DateFormat.format("dd MMM yyyy", parentItem.getDateOfPayment());
                txtViewParentCol1.setText(date);
                // Debit and credit totals show no currency symbol and get the dr and cr suffixes;
                // the net amount shows the symbol. A formatting exception is only printed, so
                // these fields may keep a recycled row's text.
                try {
                    txtViewParentCol2.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), parentItem.getTotalDr(), 11) + mContext.getString(R.string.dr));
                    txtViewParentCol21.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), parentItem.getTotalCr(), 11) + mContext.getString(R.string.cr));
                    txtViewParentCol3.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), parentItem.getAmount(), false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PaymentClientEntity childItem = (PaymentClientEntity) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_cash_flow_child_layout, null);
        }
        TextView txtViewChildCol1, txtViewChildCol2, txtViewChildCol21;
        txtViewChildCol1 = convertView.findViewById(R.id.txtViewChildCol1);
        txtViewChildCol2 = convertView.findViewById(R.id.txtViewChildCol2);
        txtViewChildCol21 = convertView.findViewById(R.id.txtViewChildCol21);
        String nameOfAccount = childItem.getNameOfAccount();
        String orgName = "";
        // The organisation name is preferred. Without one, account type 5 gets the expense label,
        // 8 gets the tax-account label, and any other type leaves it empty.
        if (childItem.getOrgName()!=null){
            orgName = childItem.getOrgName();
        }else {
            switch (childItem.getAccountType()) {
                case 5:
                    orgName = mContext.getString(R.string.expense);
                    break;
                case 8:
                    orgName = mContext.getString(R.string.tax_account);
                    break;
                default:
                    break;
            }
        }
        // A zero total leaves its column blank instead of showing 0 with the dr or cr suffix.
        if (childItem.getTotalDr() != 0) {
            txtViewChildCol2.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), childItem.getTotalDr(), 11) + mContext.getString(R.string.dr));
        } else {
            txtViewChildCol2.setText("");
        }
        if (childItem.getTotalCr() != 0) {
            txtViewChildCol21.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), childItem.getTotalCr(), 11) + mContext.getString(R.string.cr));
        } else {
            txtViewChildCol21.setText("");
        }
        if (Utils.isObjNotNull(childItem)) {
            try {
                // Joins account and organisation names with an arrow. crDrType 1 gives the account
                // name the first colour and the organisation the second; any other value swaps the
                // two.
                if (childItem.getCrDrType() == 1) {
                    txtViewChildCol1.setText(Html.fromHtml("<font color=" + "#717C91" + ">" + nameOfAccount + "</font>" + "<font color=" + "#0b1038" + "> -> " + orgName + " " + "</font>"));
                } else {
                    txtViewChildCol1.setText(Html.fromHtml("<font color=" + "#0b1038" + ">" + nameOfAccount + " -> " + "</font>" + "<font color=" + "#717C91" + ">" + orgName + " " + "</font>"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
