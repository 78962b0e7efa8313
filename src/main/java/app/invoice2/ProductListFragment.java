/*
 * Shows the user's products as groups in a list, lets a product be renamed and lets a whole group
 * be merged into one product. On view creation it binds the views, takes the product view model
 * shared with the host activity and reads the device settings. Only when settings exist does it
 * build the adapter and observe both the product list and the grouped list. Clicking a group asks
 * for confirmation, stores that group in selectedProducts and opens AddProductActivity for its
 * first product with request code 1009. The activity result then merges every later product of the
 * stored group into the returned product.
 */
package app.invoice2;

import app.dialogs.EditNameDialog;
import app.dialogs.MessageDialogFragment;

import app.viewmodel.AccountAndProductViewModel;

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

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddProductActivity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;

import app.adapters.ProductGroupAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProductListFragment extends Fragment implements ProductGroupAdapter.GroupActionListener, EditNameDialog.OnNameSavedListener {

    RecyclerView productList;
    LinearLayout contentLayout, emptyLayout;
    ImageView emptyIcon;
    TextView hintView, descriptionView, firstLabelView, secondLabelView;
    AccountAndProductViewModel viewModel;
    ProductGroupAdapter adapter;
    Handler handler;
    DeviceSettingEntity settings;
    /**
     * Holds the group confirmed for merging from the moment AddProductActivity is launched until
     * its result arrives. Each new confirmation replaces it.
     */
    List<ProductEntity> selectedProducts = new ArrayList<>();

    private void bindViews(View view) {
        productList = view.findViewById(R.id.product_list);
        contentLayout = view.findViewById(R.id.list_content);
        emptyLayout = view.findViewById(R.id.empty_layout);
        hintView = view.findViewById(R.id.hint);
        descriptionView = view.findViewById(R.id.sub_header);
        firstLabelView = view.findViewById(R.id.first_label);
        secondLabelView = view.findViewById(R.id.second_label);
        emptyIcon = view.findViewById(R.id.empty_img);
    }

    /**
     * Forwards every product list emitted by getProducts back into the view model through
     * submitProducts, without filtering it here.
     */
    private void onProductsLoaded(List<ProductEntity> productEntities) {
        viewModel.submitProducts(productEntities);
    }

    /**
     * A null emission leaves both layouts untouched. An empty list only swaps in the empty layout
     * and does not clear the adapter, so its previous groups stay in it, hidden.
     */
    private void updateListVisibility(List<List<ProductEntity>> accountsEntities) {
        if (accountsEntities != null) {
            if (!accountsEntities.isEmpty()) {
                contentLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                adapter.setGroups(accountsEntities);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the OK button acts, and state and data are not used. The group must be non-empty
     * because its first product is the one sent for editing and becomes the merge target. Request
     * code 1009 must match the check in onActivityResult.
     */
    private void onMergeConfirmed(List<ProductEntity> srcProducts, int which, int state, Object data) {
        if (which == R.id.ok_button) {
            selectedProducts = srcProducts;
            Intent intent = new Intent(getActivity(), AddProductActivity.class);
            intent.putExtra("merge_product", true);
            intent.putExtra("data", (Serializable) srcProducts.get(0));
            intent.putExtra("Updatable", true);
            startActivityForResult(intent, 1009);
        }
    }

    private void setupEmptyState() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        emptyIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.accounts_icon));
        secondLabelView.setText(getString(R.string.add_payment_from));
        firstLabelView.setText(getString(R.string.no_product_found));
        hintView.setText(getString(R.string.hint_product));
        descriptionView.setText(getString(R.string.str_sub_product));
    }

    /**
     * Needs settings to be set, so it is only called from onCreateView after settings were found
     * non-null.
     */
    private void setupAdapter() {
        adapter = new ProductGroupAdapter(getActivity(), settings, this);
        productList.setAdapter(adapter);
    }

    /**
     * A null product is ignored. Passing this fragment as the listener makes the dialog report the
     * new name back through onNameSaved.
     */
    @Override
    public void onProductClick(ProductEntity product) {
        if (product != null) {
            EditNameDialog dialog = new EditNameDialog();
            dialog.editProduct(product, this);
            dialog.show(getChildFragmentManager(), "AccountRenameDialog");
        }
    }

    /**
     * The cast holds because the dialog is only opened from onProductClick, with a ProductEntity.
     */
    @Override
    public void onNameSaved(Object item, String value) {
        viewModel.renameProduct((ProductEntity) item, value);
    }

    @Override
    public void onProductDelete(ProductEntity product) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == FragmentActivity.RESULT_OK) {
            if (requestCode == 1009 && data != null && data.hasExtra("merge_product")) {
                ProductEntity mergedProduct = (ProductEntity) data.getSerializableExtra("merge_product");
                // The result is applied only if it carries the same unique key as the first
                // product of the stored group. Every entry after the first is passed as a merge
                // source.
                if (selectedProducts != null && selectedProducts.size() >= 2 && mergedProduct != null && selectedProducts.get(0).getUniqueKeyProduct().equals(mergedProduct.getUniqueKeyProduct())) {
                    // For example, a stored group [A, B, C] whose result carries A's unique key
                    // leads to mergeProducts(result, B) and then mergeProducts(result, C). A group
                    // of one never reaches this loop.
                    for (ProductEntity srcProduct : selectedProducts.subList(1, selectedProducts.size())) {
                        viewModel.mergeProducts(mergedProduct, srcProduct);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);
        bindViews(view);
        handler = new Handler();
        // Scoped to the activity, so this fragment shares the same view model instance with any
        // other fragment of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(AccountAndProductViewModel.class);
        settings = AccountingApplication.getInstance().getDeviceSetting();
        // Empty-state texts are set even when settings are missing. In that case no adapter is
        // created and no observers are attached.
        setupEmptyState();
        if (settings != null) {
            setupAdapter();
            // Both observers are bound to the view lifecycle, so they stop when the view is
            // destroyed and are added again when it is recreated.
            viewModel.getProducts().observe(getViewLifecycleOwner(), this::onProductsLoaded);
            viewModel.getProductGroups().observe(getViewLifecycleOwner(), this::updateListVisibility);
        }

        return view;
    }

    @Override
    public void onGroupClick(List<ProductEntity> subList) {
        // Not cancelable, so the user must pick one of the two buttons. The group is captured by
        // the lambda and handed to onMergeConfirmed.
        MessageDialogFragment mMessageDialogFragment = new MessageDialogFragment();
        mMessageDialogFragment.setCancelable(false);
        mMessageDialogFragment.showMessageWithCancel(getActivity(), getString(R.string.merge_product_msg), getString(R.string.merge_product), getString(R.string.cancel),
                (which, state, data) -> onMergeConfirmed(subList, which, state, data));
        mMessageDialogFragment.show(getChildFragmentManager(), "ProductMergeDialog");
    }
}
