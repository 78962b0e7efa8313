/*
 * Edits, adds or deletes one product category. initialize records the edited position, the entity
 * (null for a new category), the full category list and the listener, and copies all but the
 * listener into the fragment arguments; onCreateDialog reads them back, binds views and, only when
 * an entity exists, fills the inputs and reveals the delete button. Save trims both inputs and
 * rejects empty values, the default category name and names already in the list, then either
 * builds a new entity and reports it through onCategoryAdded or changes the existing one and
 * reports it through onCategoryUpdated. Delete reports the position through onCategoryDeleted.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ProductCategoryDialog extends DialogFragment implements View.OnClickListener
{
    private EditText nameInput, unitInput;
    private CheckBox forgedCheckBox;
    private Button cancelButton, saveButton, deleteButton;
    /**
     * Null means add mode and non-null means edit mode; onCreateDialog and the save handler both
     * branch on this.
     */
    private ProductCategoryEntity category;
    /**
     * Starts as an empty list so the duplicate check has something to scan when initialize is
     * never called and no list is in the arguments.
     */
    private List<ProductCategoryEntity> categories = new ArrayList<>();
    /**
     * Index of the edited category within categories; the duplicate check skips this index and the
     * update and delete callbacks return it.
     */
    private int position;
    private ProductCategoryListener listener;
    private Dialog dialog;

    public interface ProductCategoryListener
    {
        void onCategoryUpdated(int position, ProductCategoryEntity updatedCategory);

        void onCategoryDeleted(int position);

        void onCategoryAdded(ProductCategoryEntity newCategory);
    }

    private void dismissDialog()
    {
        // Checking isShowing keeps a second dismissal from running on a dialog that is already
        // closed.
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    // ---------------- View Binding ----------------

    private void bindViews()
    {
        nameInput = dialog.findViewById(R.id.name_input);
        unitInput = dialog.findViewById(R.id.unit_input);
        forgedCheckBox = dialog.findViewById(R.id.units_forged_input);
        cancelButton = dialog.findViewById(R.id.cancel_button);
        saveButton = dialog.findViewById(R.id.save_button);
        deleteButton = dialog.findViewById(R.id.delete_button);
    }

    // ---------------- Bundle Handling ----------------

    private void readArguments(Bundle args)
    {
        try
        {
            position = args.getInt("arg_position", position);

            // Arguments only fill fields that are still unset, so values given to initialize on
            // this same instance win; on a recreated fragment the fields start empty and come from
            // the bundle.
            if(category == null && args.containsKey("arg_product_category_entity"))
            {
                category = (ProductCategoryEntity) args.getSerializable("arg_product_category_entity");
            }

            if((categories == null || categories.isEmpty()) && args.containsKey("arg_product_category_entity_list"))
            {
                Object obj = args.getSerializable("arg_product_category_entity_list");
                if(obj != null)
                {
                    categories = (List<ProductCategoryEntity>) obj;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private boolean isDuplicateName(String name)
    {
        if(!categories.isEmpty())
        {
            for(int i = 0; i < categories.size(); i++)
            {
                // Skipping the edited entry lets a category keep its own name, e.g. with list
                // Rice, Sugar and position 0, saving 'rice' returns false, while position 1 with
                // 'RICE' matches index 0 and returns true.
                if(i == position) continue;

                ProductCategoryEntity entry = categories.get(i);
                if(entry.getProductCategoryName().equalsIgnoreCase(name))
                    return true;
            }
        }
        return false;
    }

    private boolean isDefaultName(String name)
    {
        // Compares against the localized default category name, ignoring case, so a user category
        // cannot take that name.
        String defaultName = requireContext().getString(R.string.product_category_default);
        return defaultName.equalsIgnoreCase(name);
    }

    private void saveArguments()
    {
        try
        {
            Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
            bundle.putInt("arg_position", position);
            bundle.putSerializable("arg_product_category_entity", category);
            // A fresh ArrayList is stored so the value is Serializable whatever List type the
            // caller passed.
            bundle.putSerializable("arg_product_category_entity_list", new ArrayList<>(categories));
            setArguments(bundle);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // ---------------- Fill Data ----------------

    private void populateFields()
    {
        nameInput.setText(category.getProductCategoryName());
        unitInput.setText(category.getUnit());

        // Only value 1 checks the box; any other value leaves the layout's initial state.
        if(category.getUnitForgedFlag() == 1)
            forgedCheckBox.setChecked(true);

        nameInput.clearFocus();
        unitInput.clearFocus();

        // The delete button is made visible only here, so it appears only when an existing
        // category is being edited.
        deleteButton.setVisibility(View.VISIBLE);
    }

    // ---------------- Listeners ----------------

    private void bindClickListeners()
    {
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    // ---------------- Public Initialize ----------------
    public void initialize(int position, ProductCategoryEntity entity, List<ProductCategoryEntity> categories, ProductCategoryListener categoryListener)
    {
        this.position = position;
        this.category = entity;
        this.categories = categories;
        this.listener = categoryListener;

        // Arguments are written at once so the values survive recreation; the listener cannot be
        // stored and is recovered in onAttach.
        saveArguments();
    }

    // ---------------- Lifecycle ----------------

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        try
        {
            if(listener == null)
            {
                Fragment parentFragment = getParentFragment();

                if(parentFragment instanceof ProductCategoryListener)
                    listener = (ProductCategoryListener) parentFragment;

                else if(context instanceof ProductCategoryListener)
                    listener = (ProductCategoryListener) context;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            int vId = v.getId();
            if(vId == R.id.cancel_button)
            {
                dismissDialog();
            }
            else if(vId == R.id.delete_button)
            {
                Utils.shouldClickButton(v);
                if(Utils.isObjNotNull(listener))
                    listener.onCategoryDeleted(position);
                dismissDialog();
            }
            else if(vId == R.id.save_button)
            {
                Utils.shouldClickButton(v);
                String name = nameInput.getText().toString().trim();
                String unit = unitInput.getText().toString().trim();
                // Organisation id from preferences, 0 when none is stored; only the add branch
                // uses it.
                long orgId = PreferenceUtils.readFromPreferences(requireContext(), "organisation_id", 0L);

                // Checks run in this order and each failure shows a toast and leaves the dialog
                // open: empty input, the default name, then a duplicate.
                if(TextUtils.isEmpty(name) || TextUtils.isEmpty(unit))
                {
                    Utils.showToastMsg(requireContext(), getString(R.string.error_msg_product_category));
                }
                else
                {
                    if(isDefaultName(name))
                    {
                        Utils.showToastMsg(requireContext(), getString(R.string.warning_msg_category_entity));
                    }
                    else if(isDuplicateName(name))
                    {
                        Utils.showToastMsg(requireContext(), getString(R.string.toast_category_already_exists));
                    }
                    else
                    {
                        // Add new
                        if(!Utils.isObjNotNull(category))
                        {
                            category = new ProductCategoryEntity();
                            category.setProductCategoryName(name);
                            category.setUnit(unit);
                            category.setOrgId(orgId);
                            // New rows get push flag 1, while the update branch sets 2.
                            category.setPushFlag(1);
                            category.setUnitForgedFlag(forgedCheckBox.isChecked() ? 1 : 0);
                            // A new entity gets the creation time and a unique key from Utils for
                            // 'ProductCategory'; the update branch leaves these and the
                            // organisation id as they were.
                            category.setDeviceCreatedDate(new Date());
                            category.setUniqueKeyProductCategory(Utils.getUniquekeyForTableRowId(requireContext(), "ProductCategory"));

                            if(Utils.isObjNotNull(listener))
                                listener.onCategoryAdded(category);
                        }
                        // Update existing
                        else
                        {
                            // Changes the entity held by this dialog in place before passing it
                            // back with its position.
                            category.setProductCategoryName(name);
                            category.setUnit(unit);
                            category.setPushFlag(2);
                            category.setUnitForgedFlag(forgedCheckBox.isChecked() ? 1 : 0);

                            if(Utils.isObjNotNull(listener))
                                listener.onCategoryUpdated(position, category);
                        }
                        dismissDialog();
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure in click handling is sent to Utils.recordExceptionOnFirebase and the
            // dialog stays as it is.
            Utils.recordExceptionOnFirebase(e);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        dialog = new Dialog(requireContext());

        try
        {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            readArguments(args);

            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_product_category);
            bindViews();

            // Only edit mode fills the inputs; in add mode they stay as the layout defines them.
            if(Utils.isObjNotNull(category))
            {
                populateFields();
            }

            bindClickListeners();
        }
        catch (Exception e)
        {
            Utils.recordExceptionOnFirebase(e);
        }

        return dialog;
    }
}
