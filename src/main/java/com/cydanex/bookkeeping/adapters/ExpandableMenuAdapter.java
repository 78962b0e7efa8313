/*
 * Feeds an expandable navigation menu in which each group is a MenuModel from parentList, and its
 * children are found in childListDetail under that group's unique menu id. Group rows show a
 * localized title, the group's icon (tinted when a tint colour is set) and a right-hand arrow that
 * follows the expansion state. Childless groups get a right-pointing arrow instead. Child rows
 * show only a localized title. Rows are inflated once and then rebound through convertView, and
 * all ids are plain positions.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.MenuModel;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<MenuModel> parentList; // header titles
    /**
     * Keyed by MenuModel unique menu id, not by group position; a group whose id has no entry is
     * treated as having no children.
     */
    private HashMap<Integer, List<MenuModel>> childListDetail;

    public ExpandableMenuAdapter(Context context, List<MenuModel> parentList, HashMap<Integer, List<MenuModel>> childListDetail) {
        this.context = context;
        this.parentList = parentList;
        this.childListDetail = childListDetail;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the group by position and uses its unique id as the key, so the map must hold
        // an entry for any group that reports children.
        List<MenuModel> childList = childListDetail.get(parentList.get(groupPosition).getUniqueMenuId());
        assert childList != null;
        return childList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Position within the group only, so two groups can return the same id; this matches
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final MenuModel child = (MenuModel) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                // Inflated without a parent view; once created, the view is reused for later rows
                // and only its text is rebound below.
                convertView = layoutInflater.inflate(R.layout.item_menu_child, null);
            }
        }
        if (convertView != null) {
            TextView childTitleTv = convertView
                    .findViewById(R.id.childTitleTv);

            if (child != null) {
                // Names are stored as string resource ids and resolved on every bind, so the text
                // follows the context's current locale.
                childTitleTv.setText(context.getString(child.getNameStringId()));
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any missing level yields 0: a null list, a null group, a null map or a missing key. Zero
        // makes getGroupView draw the right arrow.
        if (parentList != null && parentList.get(groupPosition) != null && childListDetail != null && childListDetail.get(parentList.get(groupPosition).getUniqueMenuId()) != null){
            return Objects.requireNonNull(childListDetail.get(parentList.get(groupPosition).getUniqueMenuId())).size();
        } else {
            return 0;
        }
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
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final MenuModel menuGroup = (MenuModel) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                convertView = layoutInflater.inflate(R.layout.item_menu_group, null);
            }
        }
        if (convertView != null) {
            TextView parentTitleTv = convertView.findViewById(R.id.parentTitleTv);

            if (menuGroup != null) {
                parentTitleTv.setText(context.getString(menuGroup.getNameStringId()));
                Drawable leftIcon = ContextCompat.getDrawable(context, menuGroup.getIconResourceId());

                Drawable rightImage;
                // Example: a group with 3 children shows the up arrow when expanded and the down
                // arrow when collapsed. A group with 0 children is switched to the right arrow
                // whatever isExpanded says.
                int iconRes = isExpanded ? R.drawable.ic_up_arrow : R.drawable.ic_down_arrow;
                if (getChildrenCount(groupPosition) == 0) {
                    iconRes = R.drawable.ic_right_arrow;
                    rightImage = ContextCompat.getDrawable(context, iconRes);
                } else {
                    rightImage = ContextCompat.getDrawable(context, iconRes);
                }
                // A tint value of 0 means no tint. Any other value is treated as a colour resource
                // id, resolved through ContextCompat.getColor and applied with SRC_IN so the icon
                // takes that solid colour.
                if (leftIcon != null && menuGroup.getTintColor() != 0) {
                    leftIcon.setColorFilter(ContextCompat.getColor(context, menuGroup.getTintColor()), PorterDuff.Mode.SRC_IN);
                }

                // Both drawables sit at their intrinsic size on either side of the title text;
                // passing null leaves the top and bottom slots empty.
                parentTitleTv.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, rightImage, null);
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they shift whenever groups are added or removed.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
