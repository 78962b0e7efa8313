/*
 * Shows groups of duplicate products and takes the user through merging them. updateMergeList
 * switches between the product list and an empty-state panel for a given list of groups. A merge
 * request from the adapter opens a confirm dialog. An OK result passed to handleDialogResult keeps
 * the group in pendingMergeList and opens AddProductActivity on the group's first product. When
 * that activity returns OK under request code 1009, each later product of the group is merged into
 * the returned product, and the static helpers let code outside the class reach the private
 * handlers.
 */
package com.cydanex.bookkeeping.fragments;

import callbacks.PendingMergesObserver;
import callbacks.ProductGroupsObserver;
import callbacks.MergeConfirmListener;

import android.app.Activity;
import android.content.Intent;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddProductActivity;
import com.cydanex.bookkeeping.adapters.ProductMergeAdapter;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.dialog.AccountRenameDialog;

import viewmodels.MergeAccountViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dialogs.ConfirmDialog;

public class MergeProductFragment extends Fragment
    implements ProductMergeAdapter.MergeAdapterListener, AccountRenameDialog.RenameListener {

    @BindView
    RecyclerView accountListRv;
    @BindView
    LinearLayout mainViewLayout;
    @BindView
    LinearLayout noItemLL;
    @BindView
    TextView noDuplicateEntriesTitle;
    @BindView
    TextView duplicateEntryDescription;
    @BindView
    TextView duplicateErrorTitle;
    @BindView
    TextView duplicateErrorDescription;
    @BindView
    ImageView errorEmptyImage;
    ProductMergeAdapter adapter;
    DeviceSettingEntity deviceSetting;
    MergeAccountViewModel viewModel;
    Handler handler;
    /**
     * Holds the chosen group between handleDialogResult and onActivityResult; it starts empty, so
     * a result that arrives before any confirmation fails the size check and merges nothing.
     */
    List<ProductEntity> pendingMergeList = new ArrayList<>();

    /**
     * A null list leaves the screen unchanged; an empty one shows noItemLL and hides the list;
     * otherwise the list is shown and the groups go to the adapter, which setupAdapter creates in
     * onCreateView.
     */
    private void updateMergeList(List dialog) {
        if (dialog != null) {
            if (!dialog.isEmpty()) {
                mainViewLayout.setVisibility(View.VISIBLE);
                noItemLL.setVisibility(View.GONE);
                adapter.setProductGroups(dialog);
            } else {
                noItemLL.setVisibility(View.VISIBLE);
                mainViewLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only when the OK button was pressed. The list must hold at least one product, because
     * its first element is sent as the "data" extra; the whole list is kept for the merge that
     * follows the result.
     */
    private void handleDialogResult(List argumentPosition, int buttonId, int requestCode, Object extra) {
        if (buttonId == R.id.dialogOk) {
            pendingMergeList = argumentPosition;
            Intent i = new Intent(this.getActivity(), AddProductActivity.class);
            i.putExtra("merge_product", true);
            i.putExtra("data", (Serializable)argumentPosition.get(0));
            i.putExtra("Updatable", true);
            // 1009 is the request code that onActivityResult checks before merging.
            startActivityForResult(i,
                    1009);
        }
    }

    /**
     * Fills the shared empty-state image and texts with product-specific content; requireNonNull
     * throws when the fragment has no activity.
     */
    private void setEmptyStateContent() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        errorEmptyImage.setImageDrawable(
                ContextCompat.getDrawable(activity, R.drawable.ic_menu_merge_product));
        duplicateErrorTitle.setText(getString(R.string.product_merge_title));
        duplicateErrorDescription.setText(getString(R.string.product_merge_description));
        noDuplicateEntriesTitle.setText(getString(R.string.no_duplicate_product_place_holder));
        duplicateEntryDescription.setText(getString(R.string.product_merge_description_2));
    }

    private void setupAdapter() {
        // This fragment is passed as the adapter's listener, so the adapter's callbacks arrive in
        // the overrides below.
        adapter = new ProductMergeAdapter(getActivity(), deviceSetting,
                this);
        accountListRv.setAdapter(adapter);
    }

    @Override
    public void onProductNameConfirmed(Object product, String s) {
        // Renames through the view model; the object is cast to ProductEntity, so any other type
        // throws ClassCastException.
        viewModel.renameProduct((ProductEntity)product, s);
    }

    @Override
    public void onRenameProduct(ProductEntity product) {}

    @Override
    public void onViewInventory(ProductEntity selectedAccounts) {
        // A null product opens nothing. Otherwise a rename dialog is shown with this fragment as
        // its listener, on the child fragment manager, so the dialog is tied to this fragment.
        if (selectedAccounts != null) {
            AccountRenameDialog d = new AccountRenameDialog();
            d.setup(selectedAccounts, this);
            d.show(getChildFragmentManager(), "AccountRenameDialog");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Other request codes and results that are not OK are ignored.
            if (requestCode == 1009) {
                if ((data != null) && (data.hasExtra("merge_product"))) {
                    ProductEntity product =
                            (ProductEntity)data.getSerializableExtra("merge_product");
                    // The merge runs only when two or more entries are pending and the returned
                    // product has the unique key of the first one. Every entry after the first is
                    // merged into it.
                    if (pendingMergeList != null) {
                        if (pendingMergeList.size() >= 2) {
                            if ((product != null)
                                    && pendingMergeList.get(0).getUniqueKeyProduct().equals(
                                            product.getUniqueKeyProduct())) {
                                // Example: pending [A, B, C] and a returned product keyed like A
                                // give mergeProducts(product, B), then mergeProducts(product, C).
                                // The returned product, not A itself, is the target of the merge.
                                for (ProductEntity source : pendingMergeList.subList(1, pendingMergeList.size())) {
                                    viewModel.mergeProducts(product, source);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merge_account, container, false);
        // Binding comes first, because setEmptyStateContent and setupAdapter write to the bound
        // views.
        ButterKnife.bind(this, view);
        handler = new Handler();

        // Scoped to the activity, so fragments of the same activity share one
        // MergeAccountViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(MergeAccountViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        setEmptyStateContent();
        // Without a device setting, no adapter is created and neither LiveData is observed, so
        // only the empty-state text is set.
        if (deviceSetting != null) {
            setupAdapter();
            // Observers follow the view lifecycle, so they stop with the view, and LiveData
            // delivers only once that lifecycle is started, after the adapter exists.
            viewModel.duplicateGroups().observe(getViewLifecycleOwner(), new ProductGroupsObserver(this));

            viewModel.pendingMerges().observe(getViewLifecycleOwner(), new PendingMergesObserver(this));
        }

        return view;
    }

    @Override
    public void onMergeProducts(List<ProductEntity> entries) {
        ConfirmDialog dialog = new ConfirmDialog();
        // Not cancelable, so the dialog closes only through its buttons; the entries travel with
        // the MergeConfirmListener.
        dialog.setCancelable(false);
        dialog.configure(getActivity(), getString(R.string.merge_product),
                getString(R.string.merge_product_dialog_message), getString(R.string.cancel),
                new MergeConfirmListener(this, entries));
        dialog.show(getChildFragmentManager(), "ProductMergeDialog");
    }

    /**
     * Static bridges that let code outside this class call the private handlers on a given
     * fragment instance.
     */
    public static void applyMergeList(MergeProductFragment fragment, List list) {
        fragment.updateMergeList(list);
    }

    public static void submitListFor(MergeProductFragment fragment, List entries) {
        fragment.submitList(entries);
    }

    public static void handleDialogResultFor(
            MergeProductFragment fragment, List list, int which, int requestCode, Object data) {
        fragment.handleDialogResult(list, which, requestCode, data);
    }

    /**
     * Passes the list to the view model to save; nothing on screen changes here.
     */
    private void submitList(List entries) { viewModel.saveMergeList(entries); }
}
