/*
 * Shows the signed-in devices in an expandable list. Each group is a DeviceCategoryModel. Its
 * children are the DeviceModel list stored in devicesByCategory under the category's name string
 * resource id. A child row chooses which blocks to show from its device type string ("2", "5" or
 * "6"). It then marks the row whose uuid equals currentUuid as the current session and flags rows
 * whose uuid is in selectedUuids. Tapping a child opens a popup menu, and the chosen item's id,
 * the child position and a DeviceInfoModel of uuid and displayed name are forwarded to
 * actionListener.onUpdated.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.DeviceCategoryModel;
import com.cydanex.bookkeeping.models.DeviceInfoModel;
import com.cydanex.bookkeeping.models.DeviceModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class DeviceListAdapter extends BaseExpandableListAdapter {

    private final Context context;

    /**
     * Receives every popup menu choice; it must be set, since onPopupMenuItemClick calls it
     * without a check.
     */
    ValueCallback2 actionListener;

    private List<DeviceCategoryModel> categories;

    /**
     * Keyed by the category's name string resource id, not by group position, so lookups always go
     * through categories first.
     */
    private HashMap<Integer, List<DeviceModel>> devicesByCategory;

    /**
     * Compared with equals on every child render, so it must be non-null; setData leaves it
     * unchanged.
     */
    String currentUuid;

    /**
     * May be null, which the child view checks through isListNotNull before calling contains.
     */
    ArrayList<String> selectedUuids;

    public DeviceListAdapter(Context context, ValueCallback2 actionListener, List<DeviceCategoryModel> categories, HashMap<Integer, List<DeviceModel>> devicesByCategory,
                             String currentUuid, ArrayList<String> selectedUuids) {
        this.context = context;
        this.actionListener = actionListener;
        this.categories = categories;
        this.devicesByCategory = devicesByCategory;
        this.currentUuid = currentUuid;
        this.selectedUuids = selectedUuids;
    }

    /**
     * Returning true marks the menu click as handled.
     */
    private boolean onPopupMenuItemClick(int position, DeviceInfoModel deviceInfoModel, MenuItem menuItem) {
        actionListener.onUpdated(menuItem.getItemId(), position, deviceInfoModel);
        return true;
    }

    @SuppressLint("RestrictedApi")
    private void showPopupMenu(View view, String uuid, String deviceName, int position) {

        // The themed wrapper makes both the PopupMenu and the helper use the PopupWrap style.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.PopupWrap);
        PopupMenu popup = new PopupMenu(wrapper, view);

        // deviceName is the name the row displayed when it was rendered, not necessarily a field
        // of the model.
        DeviceInfoModel deviceInfoModel = new DeviceInfoModel(uuid, deviceName);
        popup.getMenuInflater().inflate(R.menu.logout_forced, popup.getMenu());


        // The helper, not the PopupMenu, shows the menu so icons are forced visible and it aligns
        // to the end. Item clicks still reach the PopupMenu's listener because both share the same
        // menu.
        MenuPopupHelper menuHelper = new MenuPopupHelper(wrapper, (MenuBuilder) popup.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);
        popup.setOnMenuItemClickListener(m -> onPopupMenuItemClick(position, deviceInfoModel, m));
        menuHelper.show();
    }

    public void setShowing(boolean showing) {
        hidden = !showing;
        notifyDataSetChanged();
    }

    /**
     * Replaces categories, the device map and the selection by reference and redraws all groups.
     */
    public void setData(List<DeviceCategoryModel> categoryModels, HashMap<Integer, List<DeviceModel>> map, ArrayList<String> selectedUuids) {
        categories = categoryModels;
        devicesByCategory = map;
        this.selectedUuids = selectedUuids;
        notifyDataSetChanged();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Any null along the lookup gives 0, so a category without a device list shows as an empty
        // group instead of failing.
        if (categories != null && categories.get(groupPosition) != null && devicesByCategory != null && devicesByCategory.get(categories.get(groupPosition).getNameStringId()) != null) {

            return devicesByCategory.get(categories.get(groupPosition).getNameStringId()).size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Unlike getChildrenCount, this assumes categories is non-null.
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        DeviceCategoryModel device = (DeviceCategoryModel) getGroup(groupPosition);

        // Reuses the recycled header when there is one; inflating with a null parent drops the
        // root layout params from the XML.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.device_item_parent, null);
        }


        Drawable image;
        // The arrow reflects the expansion state and is drawn at the end of the header text.
        if (isExpanded) {
            image = context.getResources().getDrawable(R.drawable.arrow_up);
        } else {
            image = context.getResources().getDrawable(R.drawable.arrow_down);
        }
        TextView txtListChild = convertView.findViewById(R.id.textHeader);

        txtListChild.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
        txtListChild.setTypeface(null, Typeface.BOLD);

        ImageView icon = convertView.findViewById(R.id.deviceImage);
        icon.setImageResource(device.getIconResourceId());
        txtListChild.setText(context.getString(device.getNameStringId()));

        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        List<DeviceModel> deviceModels = devicesByCategory.get(categories.get(groupPosition).getNameStringId());
        // Fails fast with NullPointerException if the category has no list. The list view only
        // asks for children that getChildrenCount counted, and that count is 0 in that case.
        Objects.requireNonNull(deviceModels);

        return deviceModels.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    boolean hidden = false;

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        DeviceModel deviceModel = (DeviceModel) getChild(groupPosition, childPosition);

        View viewFinal = convertView;

        if (viewFinal == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewFinal = inflater.inflate(R.layout.device_item_child, null);
        }

        if (viewFinal != null) {
            final TextView deviceCategoryTextView = viewFinal.findViewById(R.id.deviceCategoryTextView);
            final TextView marketNameTextView = viewFinal.findViewById(R.id.textviewClickEvent);
            final TextView deviceModelTextView = viewFinal.findViewById(R.id.textviewClickEvent1);
            final TextView osVersionTextView = viewFinal.findViewById(R.id.osversion);
            final TextView osName = viewFinal.findViewById(R.id.OS);
            final TextView appVersionTextViewClickEvent = viewFinal.findViewById(R.id.version);
            final TextView browserTextView = viewFinal.findViewById(R.id.textviewClickEvent2);
            final TextView myTextViewClickEvent = viewFinal.findViewById(R.id.mytextviewClickEvent);
            final TextView brandTextView = viewFinal.findViewById(R.id.textviewEvent);
            final TextView countTextView = viewFinal.findViewById(R.id.textviewClickEvent4);
            final TextView myTextViewDate = viewFinal.findViewById(R.id.mytextviewClickEventDate);

            final LinearLayout linearlayoutClickEvent = viewFinal.findViewById(R.id.linearlayoutClickEvent);
            final LinearLayout linearLayoutOfSixthColumn = viewFinal.findViewById(R.id.linearlayoutofSixthColumn);
            final LinearLayout linearLayoutOfFifthColumn = viewFinal.findViewById(R.id.linearGone);
            final LinearLayout brandGoneLinearLayout = viewFinal.findViewById(R.id.brandGone);
            final LinearLayout osLinearLayout = viewFinal.findViewById(R.id.linearGoneOne);

            final LinearLayout lastActiveLinearLayout = viewFinal.findViewById(R.id.lastActive);

            final LinearLayout currentSessionTextView = viewFinal.findViewById(R.id.currentSessionTextView);
            final LinearLayout selectedTextView = viewFinal.findViewById(R.id.selectedTextView);


            // Type "2" shows the click-event and brand blocks and hides the fifth and sixth
            // columns. A custom name wins over the market name.
            if (deviceModel.getDeviceType().equals("2")) {

                linearlayoutClickEvent.setVisibility(View.VISIBLE);
                linearLayoutOfSixthColumn.setVisibility(View.GONE);
                linearLayoutOfFifthColumn.setVisibility(View.GONE);
                brandGoneLinearLayout.setVisibility(View.VISIBLE);
                lastActiveLinearLayout.setVisibility(View.VISIBLE);

                if (Utils.isStringNotNull(deviceModel.getCustomDeviceNameByClient())) {
                    marketNameTextView.setText(deviceModel.getCustomDeviceNameByClient());
                } else {
                    marketNameTextView.setText(deviceModel.getDeviceMarketName());
                }
                appVersionTextViewClickEvent.setText(deviceModel.getAppVersion());

                brandTextView.setText(deviceModel.getDeviceBrand());

                // The count is shown with a trailing period, for example 3 becomes "3.".
                countTextView.setText(deviceModel.getCount() + ".");

            }
            // The type checks are separate ifs, but "2", "6" and "5" are distinct, so at most one
            // block runs per row.
            if (deviceModel.getDeviceType().equals("6")) {

                linearlayoutClickEvent.setVisibility(View.GONE);
                linearLayoutOfFifthColumn.setVisibility(View.GONE);
                linearLayoutOfSixthColumn.setVisibility(View.VISIBLE);
                brandGoneLinearLayout.setVisibility(View.GONE);
                lastActiveLinearLayout.setVisibility(View.VISIBLE);
                if (Utils.isStringNotNull(deviceModel.getCustomDeviceNameByClient())) {
                    marketNameTextView.setText(deviceModel.getCustomDeviceNameByClient());
                } else {
                    // Without a custom name this type shows the generic web browser label.
                    marketNameTextView.setText(R.string.webbrowser);
                }


                countTextView.setText(deviceModel.getCount() + ".");

            }
            if (deviceModel.getDeviceType().equals("5")) {
                linearlayoutClickEvent.setVisibility(View.GONE);
                linearLayoutOfSixthColumn.setVisibility(View.GONE);
                linearLayoutOfFifthColumn.setVisibility(View.VISIBLE);
                lastActiveLinearLayout.setVisibility(View.VISIBLE);

                // Name fallback order: client custom name, then the user-given device name, then
                // the generic device or browser label.
                if (Utils.isStringNotNull(deviceModel.getCustomDeviceNameByClient())) {
                    marketNameTextView.setText(deviceModel.getCustomDeviceNameByClient());
                } else if (Utils.isStringNotNull(deviceModel.getDeviceNamebyUser())) {
                    marketNameTextView.setText(deviceModel.getDeviceNamebyUser());
                } else {
                    marketNameTextView.setText(context.getString(R.string.device_name_or_browser_name));
                }

                brandGoneLinearLayout.setVisibility(View.GONE);
                // The OS version is preferred; when it is empty, the operating system name is
                // shown instead.
                if (Utils.isStringNotNull(deviceModel.getOsVersion())) {
                    myTextViewClickEvent.setText(deviceModel.getOsVersion());
                } else {
                    myTextViewClickEvent.setText(deviceModel.getOperatingSystem());
                }
                countTextView.setText(deviceModel.getCount() + ".");

                // language codes 2 and 7 stack the OS details vertically
                final int currentApiVersion = PreferenceUtils.readFromPreferencesInt(context, "language_code", 0);
                // A missing preference reads as 0, which gives the horizontal layout.
                if (currentApiVersion != 2 && currentApiVersion != 7) {
                    osLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                } else {
                    osLinearLayout.setOrientation(LinearLayout.VERTICAL);
                }
            }


            String uuid = deviceModel.getUuid();

            // Runs after the type blocks and overrides their last-active visibility. The current
            // device shows the current session label in place of a last-active time, and a device
            // with neither a time nor a match hides both.
            if (currentUuid.equals(uuid)) {
                lastActiveLinearLayout.setVisibility(View.GONE);
                currentSessionTextView.setVisibility(View.VISIBLE);
            } else if (Utils.isStringNotNull(deviceModel.getLastActiveTime())) {
                currentSessionTextView.setVisibility(View.GONE);
                myTextViewDate.setText(deviceModel.getLastActiveTime());
            } else {
                currentSessionTextView.setVisibility(View.GONE);
                lastActiveLinearLayout.setVisibility(View.GONE);
            }

            if (Utils.isListNotNull(selectedUuids) && selectedUuids.contains(uuid)) {
                selectedTextView.setVisibility(View.VISIBLE);
            } else {
                selectedTextView.setVisibility(View.GONE);
            }


            // These fields are filled for every type; which of them are visible depends on the
            // type block above.
            browserTextView.setText(deviceModel.getBrowser());
            osName.setText(deviceModel.getOperatingSystem());
            deviceCategoryTextView.setText(R.string.device_model);
            deviceModelTextView.setText(deviceModel.getDeviceModel());
            osVersionTextView.setText(deviceModel.getOsVersion());


            // Read after the type blocks, so it captures the name actually displayed, including
            // any fallback label.
            String deviceName = marketNameTextView.getText().toString();

            viewFinal.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Utils.shouldClickButton(v);

                    // Only the child position within its group is passed on, so the callback
                    // receives no group index.
                    showPopupMenu(v, uuid, deviceName, childPosition);

                }
            });

        }
        return viewFinal;
    }

    @Override
    public boolean hasStableIds() {
        // False because ids are positions, which shift when setData changes the lists.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
