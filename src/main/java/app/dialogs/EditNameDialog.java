/*
 * Lets the user rename an account, a product or a category in one dialog and passes the new name
 * to a listener. A caller picks the mode with editAccount, editProduct or editCategory. Each
 * stores the item, the listener and the type in fields and copies them into the arguments bundle.
 * onCreateDialog reads the bundle back so a recreated fragment still knows what it edits, then
 * prefills the name field and wires the buttons. On save the input is compared with the current
 * name ignoring case, and only a different name reaches the listener and closes the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.models.AccountDetailModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class EditNameDialog extends DialogFragment {
    TextView titleView;
    Button confirmButton;
    Button cancelButton;
    EditText nameField;
    private Dialog dialog;
    /**
     * Not saved in the arguments; after recreation it comes from onAttach, which tries the parent
     * fragment and then the host context.
     */
    private OnNameSavedListener listener;
    AccountDetailModel account;
    ProductEntity product;
    ProductCategoryEntity category;
    // 0 = account, 1 = product, 2 = category
    private int dialogType = 0;

    /**
     * Skips the dismiss when the dialog is null or not showing.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void bindViews() {
        nameField = dialog.findViewById(R.id.editText_name);
        titleView = dialog.findViewById(R.id.tv_title);
        confirmButton = dialog.findViewById(R.id.btn_confirm);
        cancelButton = dialog.findViewById(R.id.btn_cancel);
    }

    /**
     * Values already in memory win over the bundle: items are filled only while still null, and a
     * missing type key keeps the current dialogType. The items are cast back from the Serializable
     * values that saveArguments stored.
     */
    private void readArguments(Bundle args) {
        dialogType = args.getInt("arg_dialog_type", dialogType);
        if (account == null && args.containsKey("arg_account_list_model")) {
            account = (AccountDetailModel) args.getSerializable("arg_account_list_model");
        }
        if (product == null && args.containsKey("arg_product_entity")) {
            product = (ProductEntity) args.getSerializable("arg_product_entity");
        }
        if (category == null && args.containsKey("arg_category_entity")) {
            category = (ProductCategoryEntity) args.getSerializable("arg_category_entity");
        }
    }

    private void onCancelClick(View view) {
        dismissDialog();
    }

    /**
     * The comparison trims the input and ignores case, so with a current name "Cash" the input "
     * cash " counts as unchanged and only shows a toast. Each mode uses its own toast text, and
     * any type other than 0 and 1 takes the category branch. Any exception is printed and leaves
     * the dialog open.
     */
    private void onSaveClick(View view) {
        try {
            if (dialogType == 0) {
                if (!account.getNameOfAccount().toLowerCase().equals(nameField.getText().toString().trim().toLowerCase())) {
                    if (Utils.isObjNotNull(listener)) {
                        listener.onNameSaved(account, nameField.getText().toString());
                    }
                    dismissDialog();
                } else {
                    Utils.showToastMsg(requireContext(), getString(R.string.same_name));
                }
            } else if (dialogType == 1) {
                if (!product.getProductName().toLowerCase().equals(nameField.getText().toString().trim().toLowerCase())) {
                    if (Utils.isObjNotNull(listener)) {
                        listener.onNameSaved(product, nameField.getText().toString());
                    }
                    dismissDialog();
                } else {
                    Utils.showToastMsg(requireContext(), getString(R.string.name_same));
                }
            } else if (!category.getProductCategoryName().equalsIgnoreCase(nameField.getText().toString().trim())) {
                if (Utils.isObjNotNull(listener)) {
                    listener.onNameSaved(category, nameField.getText().toString());
                }
                dismissDialog();
            } else {
                Utils.showToastMsg(requireContext(), getString(R.string.category_exists));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses an existing arguments bundle when there is one and writes all four keys, including
     * items left null, so the bundle matches the current fields.
     */
    private void saveArguments() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putInt("arg_dialog_type", dialogType);
        args.putSerializable("arg_account_list_model", account);
        args.putSerializable("arg_product_entity", product);
        args.putSerializable("arg_category_entity", category);
        setArguments(args);
    }

    /**
     * Picks the title and text by dialogType; the account branch keeps the layout's own title. The
     * cursor then moves to the end of the prefilled name so typing appends to it.
     */
    private void fillFields() {
        if (dialogType == 1) {
            titleView.setText(getString(R.string.title_product));
            nameField.setText(getString(R.string.hint_enter_product_name));
            nameField.setText(product.getProductName());
        } else if (dialogType == 2) {
            titleView.setText(getString(R.string.title_category));
            nameField.setText(getString(R.string.hint_enter_category_name));
            nameField.setText(category.getProductCategoryName());
        } else {
            nameField.setText(account.getNameOfAccount());
        }
        nameField.setSelection(nameField.getText().toString().length());
    }

    private void setClickListeners() {
        confirmButton.setOnClickListener(this::onSaveClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * Each edit method must be called before the dialog is created, because onCreateDialog reads
     * the type and item only at creation time.
     */
    public void editCategory(ProductCategoryEntity itemModel, OnNameSavedListener listener) {
        dialogType = 2;
        this.listener = listener;
        category = itemModel;
        saveArguments();
    }

    public void editProduct(ProductEntity itemModel, OnNameSavedListener listener) {
        dialogType = 1;
        this.listener = listener;
        product = itemModel;
        saveArguments();
    }

    public void editAccount(AccountDetailModel itemModel, OnNameSavedListener listener) {
        dialogType = 0;
        this.listener = listener;
        account = itemModel;
        saveArguments();
    }

    /**
     * Only fills a missing listener: one passed to an edit method is kept, otherwise the parent
     * fragment is tried before the host context.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (listener == null) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof OnNameSavedListener) {
                    listener = (OnNameSavedListener) parentFragment;
                } else if (context instanceof OnNameSavedListener) {
                    listener = (OnNameSavedListener) context;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        try {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            readArguments(args);
            // When the item for the current mode is absent, no content view, views or listeners
            // are set up and the bare dialog is returned.
            if ((dialogType == 1 && !Utils.isObjNotNull(product))
                    || (dialogType == 2 && !Utils.isObjNotNull(category))
                    || (dialogType == 0 && !Utils.isObjNotNull(account))) {
                dialog.dismiss();
            } else {
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_edit_account_name);
                bindViews();
                fillFields();
                setClickListeners();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public interface OnNameSavedListener {
        void onNameSaved(Object item, String newName);
    }
}
