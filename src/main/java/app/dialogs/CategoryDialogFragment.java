/*
 * Collects a balance-sheet category name in a dialog and hands a filled BalanceSheetCategoryEntity
 * back through a ValueCallback2, either as a new category or as an edit of an existing one. The
 * host calls setup, which stores the inputs in fields and also copies them into the fragment
 * arguments. onCreateDialog reads those arguments back, so the dialog can be rebuilt after
 * recreation. The listener cannot travel in a bundle, so onAttach looks for it on the parent
 * fragment or activity. A non-null parent category switches the dialog to edit mode. Before the
 * listener is called and the dialog dismissed, each save path checks that the name is not empty
 * and not a case-insensitive duplicate of a name in existingCategories.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.listeners.ValueCallback2;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ChildCategoryModel;
import com.cydanex.bookkeeping.database.entities.BalanceSheetCategoryEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class CategoryDialogFragment extends DialogFragment {

    /**
     * Bound in onCreateDialog; the checks and both save paths read the name from it, so none of
     * them can run before the dialog exists.
     */
    EditText nameInput;
    /**
     * Names to compare against for duplicates; setup replaces it with the caller's list, and
     * onCreateDialog with the copy from the arguments when that copy is non-null.
     */
    List<BalanceSheetCategoryEntity> existingCategories = new ArrayList<>();
    /**
     * Set in onCreateDialog from the parent category's name in edit mode; in add mode it stays
     * empty.
     */
    private String originalName = "";
    private Dialog dialog;
    private boolean isAsset;
    private int categorySequence;
    private int categoryType;
    private long organisationId;
    /**
     * Non-null means edit mode; its two keys decide which entity updateCategory changes and which
     * key it ends up with.
     */
    private ChildCategoryModel parentCategory;
    private ValueCallback2 listener;

    public CategoryDialogFragment() {
    }

    public CategoryDialogFragment(ValueCallback2 callback) {
        this.listener = callback;
    }

    /**
     * Works like isNameUnique, but accepts an unchanged name: when the trimmed, lower-cased input
     * equals originalName, every iteration skips the comparison and the method returns true.
     * Example: with original "Cash", input " cash " passes even though "Cash" is in the list,
     * while input "Bank" fails if any entry is "bank". A toast is shown on the first clash.
     */
    private boolean isNameUniqueExcludingOriginal() {
        for (int i = 0; i < existingCategories.size(); i++) {
            if (!originalName.toLowerCase().trim().equals(nameInput.getText().toString().toLowerCase().trim())) {
                if (nameInput.getText().toString().toLowerCase().trim().equals(existingCategories.get(i).getNameOfCategory().trim().toLowerCase())) {
                    Utils.showToastMsg(requireContext(), getString(R.string.this_category_name_already_exists));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Compares the trimmed, lower-cased input with each existing name and returns false with a
     * toast on the first match; an empty list always passes.
     */
    private boolean isNameUnique() {
        for (int i = 0; i < existingCategories.size(); i++) {
            if (nameInput.getText().toString().toLowerCase().trim().equals(existingCategories.get(i).getNameOfCategory().trim().toLowerCase())) {
                Utils.showToastMsg(requireContext(), getString(R.string.this_category_name_already_exists));
                return false;
            }
        }
        return true;
    }

    /**
     * The toast names the field with the asset or liability wording, matching the hint chosen in
     * onCreateDialog.
     */
    private boolean isNameNotEmpty() {
        if (!TextUtils.isEmpty(nameInput.getText().toString().trim())) return true;
        else {
            String title;
            if (isAsset)
                title = String.format(getString(R.string.please_enter_field_name), getString(R.string.name_of_asset_category));
            else
                title = String.format(getString(R.string.please_enter_field_name), getString(R.string.liability_category_hint));

            Utils.showToastMsg(requireContext(), title);
            return false;
        }
    }

    private void onAddClicked(View view) {
        addNewCategory();
    }

    private void onUpdateClicked(View view) {
        updateCategory();
    }

    private void onCancelClicked(View view) {
        dialog.dismiss();
    }

    /**
     * With no listener nothing happens and the dialog stays open; the same holds for
     * updateCategory.
     */
    private void addNewCategory() {
        if (listener != null) {
            int type;
            // The parent type is 1 for an asset dialog and 2 otherwise.
            if (isAsset) type = 1;
            else type = 2;


            // The emptiness check runs first and && short-circuits, so a blank name never reaches
            // the duplicate scan and only one toast appears.
            if (isNameNotEmpty() && isNameUnique()) {
                // The key is generated for the entity's table name; the remaining fields come from
                // setup and from the organisation id read in onCreateDialog.
                String uniqueId = Utils.getUniquekeyForTableRowId(requireContext(), "BalanceSheetCategoryEntity");
                BalanceSheetCategoryEntity category = new BalanceSheetCategoryEntity();
                category.setCategorySequence(categorySequence);
                category.setOrgId(organisationId);
                category.setNameOfCategory(nameInput.getText().toString().trim());
                category.setUniqueKeyCategory(uniqueId);
                category.setCategoryType(categoryType);
                category.setIsDefault(1);
                category.setDeviceCreateDate(new Date());
                category.setParentType(type);
                category.setPushFlag(1);
                category.setEnable(0);

                // The listener tells an add from an update by the view id passed first; the second
                // argument is -1 on both paths.
                listener.onUpdated(R.id.ok_button, -1, category);
                dialog.dismiss();
            }
        }
    }

    /**
     * Reachable only through the update button, which onCreateDialog shows only when
     * parentCategory is non-null, so parentCategory is used here without a check.
     */
    private void updateCategory() {
        if (listener != null) {
            if (isNameNotEmpty() && isNameUniqueExcludingOriginal()) {
                BalanceSheetCategoryEntity updateCategory = new BalanceSheetCategoryEntity();

                // When the parent key is set, the matching entity from existingCategories is
                // edited in place and keeps its other fields. With no key or no match, a fresh
                // entity is sent that carries only the four fields set below.
                if (Utils.isStringNotNull(parentCategory.getUniqueKeyOfParentCategory())) {
                    for (int i = 0; i < existingCategories.size(); i++) {
                        if (parentCategory.getUniqueKeyOfParentCategory().equals(existingCategories.get(i).getUniqueKeyCategory())) {
                            updateCategory = existingCategories.get(i);
                            break;
                        }
                    }
                }
                updateCategory.setNameOfCategory(nameInput.getText().toString().trim());
                updateCategory.setPushFlag(2);
                updateCategory.setDeviceCreateDate(new Date());
                // The key is taken from the category's own unique key and replaces the key of any
                // entity found above.
                updateCategory.setUniqueKeyCategory(parentCategory.getUniqueKeyCategory());

                listener.onUpdated(R.id.update_button, -1, updateCategory);
                dialog.dismiss();
            }
        }
    }

    /**
     * Must run before the fragment's state is saved, because setArguments throws after that. The
     * list is copied into an ArrayList so the bundle can store it as a Serializable. The listener
     * is kept only in the field.
     */
    public void setup(boolean isAsset, int categorySequence, int categoryType, ValueCallback2 listener, ChildCategoryModel parentCategory, List<BalanceSheetCategoryEntity> allSubCategories) {
        this.isAsset = isAsset;
        this.categorySequence = categorySequence;
        this.categoryType = categoryType;
        this.listener = listener;
        this.parentCategory = parentCategory;
        this.existingCategories = allSubCategories;

        Bundle bundle;
        if (getArguments() != null) bundle = getArguments();
        else bundle = new Bundle();

        bundle.putBoolean("arg_is_asset", isAsset);
        bundle.putInt("arg_category_sequence", categorySequence);
        bundle.putInt("arg_category_type", categoryType);
        bundle.putSerializable("arg_child_category_model", parentCategory);
        bundle.putSerializable("arg_all_sub_categories_list", allSubCategories != null ? new ArrayList<>(allSubCategories) : null);
        setArguments(bundle);
    }

    /**
     * Takes effect only when no listener was passed in, for example after recreation. If both the
     * parent fragment and the host implement ValueCallback2, the parent fragment wins.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (listener == null) {
                Fragment frag = getParentFragment();
                if (frag instanceof ValueCallback2)
                    listener = (ValueCallback2) frag;
                else if (context instanceof ValueCallback2)
                    listener = (ValueCallback2) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        try {
            Bundle bundle;
            if (getArguments() != null)
                bundle = getArguments();
            else
                bundle = new Bundle();

            // Each read falls back to the current field, so values from setup survive when the
            // arguments lack a key.
            isAsset = bundle.getBoolean("arg_is_asset", isAsset);
            categorySequence = bundle.getInt("arg_category_sequence", categorySequence);
            categoryType = bundle.getInt("arg_category_type", categoryType);

            if (bundle.containsKey("arg_child_category_model")) {
                parentCategory = (ChildCategoryModel) bundle.getSerializable("arg_child_category_model");
            }

            if (bundle.containsKey("arg_all_sub_categories_list")) {
                ArrayList<BalanceSheetCategoryEntity> list = (ArrayList<BalanceSheetCategoryEntity>) bundle.getSerializable("arg_all_sub_categories_list");
                // A null list in the arguments leaves existingCategories as it is.
                if (list != null) existingCategories = list;
            }

            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_category_item);
            dialog.setCancelable(false);
            // Defaults to 0 when no organisation id is stored; every new entity carries this
            // value.
            organisationId = PreferenceUtils.readFromPreferences(requireContext(), "organisation_id", 0L);

            Button add_button = dialog.findViewById(R.id.ok_button);
            Button update_button = dialog.findViewById(R.id.update_button);
            Button cancel_button = dialog.findViewById(R.id.cancel_btn);
            nameInput = dialog.findViewById(R.id.edit_item_name);

            TextView title = dialog.findViewById(R.id.title_message);

            if (isAsset) {
                title.setText(R.string.add_asset_category);
                nameInput.setHint(R.string.name_of_asset_category);
            } else {
                title.setText(R.string.addliabilitycat);
                nameInput.setHint(R.string.liability_category_hint);
            }

            // Edit mode prefills the parent category's name, remembers it for
            // isNameUniqueExcludingOriginal and swaps the add button for the update button.
            if (Utils.isObjNotNull(parentCategory)) {
                nameInput.setText(parentCategory.getParentCategoryName());
                originalName = parentCategory.getParentCategoryName();
                add_button.setVisibility(View.GONE);
                update_button.setVisibility(View.VISIBLE);
            }

            add_button.setOnClickListener(this::onAddClicked);
            update_button.setOnClickListener(this::onUpdateClicked);
            cancel_button.setOnClickListener(this::onCancelClicked);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }
}
