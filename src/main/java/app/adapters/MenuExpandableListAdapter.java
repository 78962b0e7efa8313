/*
 * Feeds a two-level menu to an ExpandableListView. Top-level MenuModel entries come from menus,
 * and each group's children are looked up in childMenus by that group's unique menu id. Group rows
 * show the name with the menu icon (tinted when a tint color is set) on the left and an expand
 * indicator on the right; the indicator becomes transparent when the group has no children. Child
 * rows show their name, and the child with menu id 1163 gains a red dot when setNotifications has
 * supplied a duplicate-payment or payment-advance event. Group and child ids are plain positions.
 */
package app.adapters;

import app.notifications.NotificationChecker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.MenuModel;
import com.cydanex.bookkeeping.models.NotificationModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MenuExpandableListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<MenuModel> menus;
    private final HashMap<Integer, List<MenuModel>> childMenus;
    /**
     * May stay null; getChildView checks it with Utils.isListNotNull before reading it.
     */
    private List<NotificationModel> notifications;

    public MenuExpandableListAdapter(Context context, List<MenuModel> menus, HashMap<Integer, List<MenuModel>> childMenus) {
        this.context = context;
        this.menus = menus;
        this.childMenus = childMenus;
    }

    public void setNotifications(List<NotificationModel> notifications) {
        // Does not notify the list, so a new list takes effect only when rows are next redrawn.
        this.notifications = notifications;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Throws NullPointerException if childMenus has no list under the group's id.
        // getChildrenCount reports 0 for such a group, so the list view normally never asks.
        return Objects.requireNonNull(childMenus.get(menus.get(groupPosition).getUniqueMenuId())).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final MenuModel childMenu = (MenuModel) getChild(groupPosition, childPosition);
        // Reuses the recycled row when one is given and inflates a new one only otherwise.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (infalInflater != null) {
                convertView = infalInflater.inflate(R.layout.list_dashboard_child_item, null);
            }
        }
        if (convertView != null && childMenu != null) {
            TextView txtListChild = convertView.findViewById(R.id.txt_dashboard_child_item);
            // The plain name is always written first, so a recycled row that showed the dot loses
            // it when no matching notification remains.
            txtListChild.setText(context.getString(childMenu.getNameStringId()));
            if (childMenu.getUniqueMenuId() == 1163 && Utils.isListNotNull(notifications)) {
                for (NotificationModel notification : notifications) {
                    // Each matching notification writes the same spanned text again, so one match
                    // or several give the same result.
                    if (notification.getNotificationEvent() == NotificationChecker.eventDuplicatePayment || notification.getNotificationEvent() == NotificationChecker.eventPaymentAdvance) {
                        // Append a red dot marker to the menu name
                        String showString = context.getString(childMenu.getNameStringId()) + "  \u2B24";
                        // For a name "Payments" the text is "Payments  ⬤". The marker sits at
                        // index 10, so both spans cover 10 to 11 and leave the name untouched.
                        int showChar = showString.lastIndexOf("\u2B24");
                        Spannable spannable = new SpannableString(showString);
                        spannable.setSpan(new ForegroundColorSpan(Color.RED), showChar, showChar + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // AbsoluteSizeSpan with a plain int sizes the marker in pixels, not scaled
                        // units.
                        spannable.setSpan(new AbsoluteSizeSpan(24), showChar, showChar + 1, 0);
                        txtListChild.setText(spannable);
                    }
                }
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 instead of throwing when the menus, the group entry or its child list is
        // missing.
        if (menus == null || menus.get(groupPosition) == null) {
            return 0;
        }
        if (childMenus == null || childMenus.get(menus.get(groupPosition).getUniqueMenuId()) == null) {
            return 0;
        }
        return Objects.requireNonNull(childMenus.get(menus.get(groupPosition).getUniqueMenuId())).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return menus.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return menus.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final MenuModel groupMenu = (MenuModel) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (infalInflater != null) {
                convertView = infalInflater.inflate(R.layout.list_dashboard_group_item, null);
            }
        }
        if (convertView != null) {
            TextView lblListHeader = convertView.findViewById(R.id.txt_dashboard_group_item);
            if (groupMenu != null) {
                lblListHeader.setText(context.getString(groupMenu.getNameStringId()));
                Drawable menuIcon = ContextCompat.getDrawable(context, groupMenu.getIconResourceId());
                // Picks between two drawable resource ids depending on whether the group is
                // expanded.
                int expandImgId = isExpanded ? 2131231409 : 2131231198;
                // A childless group gets a transparent indicator instead of an arrow, which keeps
                // the header text aligned with other rows.
                if (getChildrenCount(groupPosition) == 0) {
                    expandImgId = R.drawable.transparent_icon;
                }
                Drawable expandIcon = ContextCompat.getDrawable(context, expandImgId);
                // getTintColor holds a color resource id; 0 means no tint, and the drawable keeps
                // its own colors.
                if (menuIcon != null && groupMenu.getTintColor() != 0) {
                    menuIcon.setColorFilter(ContextCompat.getColor(context, groupMenu.getTintColor()), PorterDuff.Mode.SRC_IN);
                }
                lblListHeader.setCompoundDrawablesWithIntrinsicBounds(menuIcon, null, expandIcon, null);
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
        return true;
    }
}
