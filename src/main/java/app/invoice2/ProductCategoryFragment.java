/*
 * Lists product categories in groups and lets the user rename a category or merge a group. The
 * categories and category groups come from an activity-scoped AccountAndProductViewModel. Each
 * categories emission is handed back to the view model, and the grouped lists are observed
 * separately to fill the adapter or show the empty state. Renaming runs through EditNameDialog,
 * which reports back via onNameSaved. Merging needs confirmation in a dialog that cannot be
 * cancelled.
 */
package app.invoice2;

import app.dialogs.MessageDialogFragment;
import app.listeners.ValueCallback2;

import app.dialogs.EditNameDialog;

import app.viewmodel.AccountAndProductViewModel;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;

import java.util.List;

import app.adapters.ProductCategoryGroupAdapter;

public class ProductCategoryFragment extends Fragment implements ProductCategoryGroupAdapter.ProductCategoryClickListener, EditNameDialog.OnNameSavedListener {
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity.
     */
    AccountAndProductViewModel categoryViewModel;
    ProductCategoryGroupAdapter categoryAdapter;
    DeviceSettingEntity deviceSetting;
    Handler uiHandler;
    private ImageView iconImage;
    private TextView primaryText;
    private TextView secondaryText;
    private TextView tertiaryText;
    private TextView headerText;
    private RecyclerView categoriesRecycler;
    private LinearLayout nonEmptyLayout;
    private LinearLayout emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_category_activity, container, false);
        bindViews(view);

        uiHandler = new Handler();
        categoryViewModel = new ViewModelProvider(requireActivity()).get(AccountAndProductViewModel.class);
        // Taken from the application. If it is null, the labels still render but no adapter or
        // observers are set up.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        setLabels();
        if (deviceSetting != null) {
            setupRecycler();

            // Each categories emission is passed straight back to the view model. The grouped
            // lists arrive through the getCategoryGroups observer below.
            categoryViewModel.getCategories().observe(getViewLifecycleOwner(), this::submitCategories);

            categoryViewModel.getCategoryGroups().observe(getViewLifecycleOwner(), this::showCategoryList);

        }

        return view;
    }

    private void bindViews(View view) {

        categoriesRecycler = view.findViewById(R.id.rv);
        nonEmptyLayout = view.findViewById(R.id.layoutNonEmpty);
        emptyLayout = view.findViewById(R.id.layoutEmpty);
        headerText = view.findViewById(R.id.headingText);
        secondaryText = view.findViewById(R.id.optionalText);
        primaryText = view.findViewById(R.id.headerText);
        tertiaryText = view.findViewById(R.id.contentText);
        iconImage = view.findViewById(R.id.iconImageView);

    }

    private void submitCategories(List<ProductCategoryEntity> categories) {
        categoryViewModel.submitCategories(categories);
    }

    private void showCategoryList(List<List<ProductCategoryEntity>> groups) {

        // A null emission leaves both layouts as they are. An empty list shows the empty state.
        if (groups != null) {
            if (!groups.isEmpty()) {
                nonEmptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                categoryAdapter.setGroups(groups);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                nonEmptyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onProductCategoryClicked(ProductCategoryEntity categoryEntity) {
        // The dialog is set up with the clicked category, and this fragment is its listener. That
        // is why onNameSaved can cast its object to ProductCategoryEntity.
        EditNameDialog dialog = new EditNameDialog();
        dialog.editCategory(categoryEntity, this);
        dialog.show(getChildFragmentManager(), "AccountRenameDialog");
    }


    @Override
    public void onGroupClicked(List<ProductCategoryEntity> categoryGroup) {

        // Cannot be cancelled, so it only closes through one of its buttons.
        MessageDialogFragment confirmDialog = new MessageDialogFragment();
        confirmDialog.setCancelable(false);
        confirmDialog.showMessageWithCancel(
                getActivity(),
                getString(R.string.text_accounts_similar_names),
                getString(R.string.text_merge),
                getString(R.string.button_cancel),
                (ValueCallback2) (int dType, int pos, Object obj) ->
                        onMergeSelected(categoryGroup, dType, pos, obj)
        );
        confirmDialog.show(getChildFragmentManager(), "ProductCategoryMergeDialog");
    }

    private void onMergeSelected(List<ProductCategoryEntity> categoryGroup, int dType, int pos, Object obj) {
        // Merges only on the OK button and only when the group has at least two entries. Just the
        // first two are passed. For a group of three, entries 0 and 1 are merged and entry 2 is
        // left as is.
        if (dType == R.id.ok_button && categoryGroup != null && categoryGroup.size() >= 2) {
            categoryViewModel.mergeCategories(categoryGroup.get(0), categoryGroup.get(1));
        }
    }

    @Override
    public void onNameSaved(Object object, String name) {
        // The cast relies on the object being the category given to editCategory in
        // onProductCategoryClicked.
        categoryViewModel.renameCategory((ProductCategoryEntity) object, name);
    }


    private void setLabels() {
        // Runs whether or not a device setting exists, because it only uses fixed resources.
        iconImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_blue_tag));
        primaryText.setText(getString(R.string.text_product_categories_label));
        tertiaryText.setText(getString(R.string.text_product_create_categories_note));
        headerText.setText(getString(R.string.text_only_for_party_accounts));
        secondaryText.setText(getString(R.string.text_create_categories_to_assign_products));
    }


    private void setupRecycler() {
        // The adapter needs the device setting, which is why it is only created inside the null
        // check in onCreateView.
        categoryAdapter = new ProductCategoryGroupAdapter(getActivity(), deviceSetting, this);
        categoriesRecycler.setAdapter(categoryAdapter);
    }
}
