/*
 * Backs an expandable list of payments grouped under a string key. Each group is a PaymentModel
 * from groupsByKey, and its children are the PaymentClientEntity rows stored under the same key in
 * childrenByGroup. Group order is the LinkedHashMap's insertion order, fixed into groupKeys when
 * the adapter is built, and every position lookup goes from position to key to map entry. Group
 * rows show an expand icon, the payment date, debit and credit totals and the overall amount.
 * Child rows show the account, a counterparty label and non-zero debit or credit amounts, colored
 * by the dark_mode preference.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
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
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PaymentExpandableAdapter extends BaseExpandableListAdapter {



    private Context context;
    /**
     * Must hold a list for every key in groupsByKey, because getChild and getChildrenCount call
     * methods on the looked-up list directly.
     */
    private LinkedHashMap<String, List<PaymentClientEntity>> childrenByGroup;
    private LinkedHashMap<String, PaymentModel> groupsByKey;
    private ArrayList<String> groupKeys;
    private DeviceSettingEntity settings;


    public PaymentExpandableAdapter(Context context, LinkedHashMap<String, List<PaymentClientEntity>> childrenByGroup, LinkedHashMap<String, PaymentModel> groupsByKey, DeviceSettingEntity settings) {
        this.context = context;
        this.childrenByGroup = childrenByGroup;
        this.groupsByKey = groupsByKey;
        this.settings = settings;
        // Snapshot of the group keys; later changes to groupsByKey do not change the group count
        // or the order the list sees.
        this.groupKeys = new ArrayList<>(groupsByKey.keySet());
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        return childrenByGroup.get(groupKeys.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, in line with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {



        PaymentClientEntity childText = (PaymentClientEntity) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.exp_lv_item_entity, null);
        }

        TextView txtAccountName = convertView.findViewById(R.id.account_name);
        TextView txtTotalDr = convertView.findViewById(R.id.total_dr);
        TextView txtTotalCr = convertView.findViewById(R.id.total_cr);


        String accountName = childText.getNameOfAccount();
        String subItemText = "";

        // The label after the arrow prefers the organisation name. Without one, account type 5
        // maps to the vendor string, 8 to the client string, and any other type to an empty label.
        if(childText.getOrgName() != null){
            subItemText = childText.getOrgName();
        }
        else {
            switch (childText.getAccountType()) {
                case 5:
                    subItemText = context.getString(R.string.vendor);
                    break;
                case 8:
                    subItemText = context.getString(R.string.client);
                    break;
                default:
                    subItemText = "";
            }
        }

        // A zero debit or credit shows as empty text, so a child row normally shows only the side
        // that has a value. Both fields are cleared explicitly because convertView may still carry
        // text from another child.
        if (childText.getTotalDr() != 0) {
            txtTotalDr.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), childText.getTotalDr(), 11) + (context.getString(R.string.dr)));
        }
        else {
            txtTotalDr.setText("");
        }
        if (childText.getTotalCr() != 0) {
            txtTotalCr.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), childText.getTotalCr(), 11) + (context.getString(R.string.cr)));
        }
        else {
            txtTotalCr.setText("");
        }


        if (Utils.isObjNotNull(childText)) {

            try {

                // Java string concatenation would otherwise put the literal text null into the
                // HTML when the account has no name.
                if (accountName == null) accountName = "";


                // Dark mode selects a lighter palette. In both palettes, crDrType 1 puts the arrow
                // in the second span with the label, and any other value keeps the arrow in the
                // first span with the account name. The two parts then swap colors.
                if(PreferenceUtils.readFromPreferences(context,"dark_mode",false)){

                    if(childText.getCrDrType()==1){
                        txtAccountName.setText(Html.fromHtml("<font color=#8B9DBD>"+accountName + "</font><font color=#FFFFFF> -> " + subItemText+" </font>"));
                    }
                    else{
                        txtAccountName.setText(Html.fromHtml("<font color=#FFFFFF>"+accountName + " -> </font><font color=#8B9DBD>" + subItemText+" </font>"));
                    }

                }
                else{
                    if(childText.getCrDrType()==1){
                        txtAccountName.setText(Html.fromHtml("<font color=#717C91>"+accountName + "</font><font color=#0b1038> -> " + subItemText+" </font>"));
                    }
                    else{
                        txtAccountName.setText(Html.fromHtml("<font color=#0b1038>"+accountName + " -> </font><font color=#717C91>" + subItemText+" </font>"));
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return childrenByGroup.get(groupKeys.get(groupPosition)).size();

    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupsByKey.get(groupKeys.get(groupPosition));
    }

    @Override
    public int getGroupCount() {

        return groupKeys.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PaymentModel headerTitle = (PaymentModel) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                convertView = inflater.inflate(R.layout.exp_lv_group_expenses, null);
            }
        }

        if (convertView != null) {

            ImageView imageView = convertView.findViewById(R.id.image_view_expand);
            TextView dateOfExpense = convertView.findViewById(R.id.date_of_expenses);
            TextView totalDrAmount = convertView.findViewById(R.id.total_dr_amount);
            TextView totalAmount = convertView.findViewById(R.id.total_amount);
            TextView totalCrAmount = convertView.findViewById(R.id.total_cr_amount);

            if (Utils.isObjNotNull(headerTitle)) {
                // The icon is reset on every call because the expanded state changes while the
                // same view is reused.
                if (isExpanded) {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
                } else {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                }
                imageView.setVisibility(View.VISIBLE);

                // The date pattern comes from the date format flag in the device settings.
                dateOfExpense.setText(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(settings.getDateFormat()), headerTitle.getDateOfPayment()));
                try {

                        // Unlike the child rows, group totals are shown even when they are zero,
                        // and each carries the debit or credit suffix string.
                        totalDrAmount.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), headerTitle.getTotalDr(), 11) + context.getString(R.string.dr));
                        totalCrAmount.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), headerTitle.getTotalCr(), 11) + context.getString(R.string.cr));


                    // The overall amount is formatted with the currency symbol, while the debit
                    // and credit totals above use only the currency format.
                    totalAmount.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), headerTitle.getAmount(),false));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so click listeners on the list receive child clicks.
        return true;
    }


}
