/*
 * Backs an ExpandableListView whose groups are plain titles and whose children are lines of
 * HTML-formatted text. The children of a group are found by using the group title as the key into
 * childrenMap, so each entry in groups must be a key there. Group rows show the title in bold with
 * an arrow icon that reflects the expanded state. Child rows render their string through
 * Html.fromHtml. Both kinds of row reuse convertView when one is supplied.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanex.bookkeeping.R;

import java.util.LinkedHashMap;
import java.util.List;

public class HtmlExpandableAdapter extends BaseExpandableListAdapter {

  private Context context;
  private List<String> groups;
  private LinkedHashMap<String, List<String>> childrenMap;

  public HtmlExpandableAdapter(Context context, List<String> groups,
                               LinkedHashMap<String, List<String>> childrenMap) {

    this.context = context;
    this.groups = groups;
    this.childrenMap = childrenMap;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    // The map lookup result is dereferenced directly, so every title in groups must have a
    // non-null child list.
    return childrenMap.get(groups.get(groupPosition)).get(childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // Child ids are just positions within the group, which fits with hasStableIds returning false.
    return childPosition;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                           View convertView, ViewGroup parent) {

    final String childText = (String) getChild(groupPosition, childPosition);

    // A layout is inflated only when no recycled view is supplied, and it is inflated without a
    // parent.
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) this.context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(R.layout.item_report, null);
    }

    TextView txtListChild = convertView
        .findViewById(R.id.lblListItem);

    // Html.fromHtml turns the markup in the child string into styled text.
    txtListChild.setText(Html.fromHtml(childText));
    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return childrenMap.get(groups.get(groupPosition)).size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return groups.get(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return groups.size();
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded,
                           View convertView, ViewGroup parent) {

    String headerTitle = (String) getGroup(groupPosition);
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) this.context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(R.layout.item_group_expandable_list,
          null);
    }

    TextView lblListHeader = convertView
        .findViewById(R.id.lblListHeader);

    ImageView toggleImageView = convertView
        .findViewById(R.id.toggleImageView);

    // The arrow is set on every call because a recycled convertView may come from a group in the
    // other state.
    if (isExpanded) {
      toggleImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp));
    } else {
      toggleImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_right_black_24dp));
    }
    lblListHeader.setTypeface(null, Typeface.BOLD);
    lblListHeader.setText(headerTitle);

    return convertView;
  }

  @Override
  public boolean hasStableIds() {
    // Ids are positions, so they do not stay tied to the same data when the lists change.
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }
}
