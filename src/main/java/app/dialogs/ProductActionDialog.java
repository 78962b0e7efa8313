/*
 * Shows a small menu for one product with edit, delete and close options. The product comes
 * through the constructor. The listener must be set with setListener before an edit or delete
 * click. onCreateDialog builds the dialog from the layout, names the product in the message and
 * labels the delete option, and onClick routes each choice to the listener. A dialog created
 * without a product dismisses itself at once.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.Utils;

public class ProductActionDialog extends DialogFragment implements View.OnClickListener {
    TextView editOption;
    TextView deleteOption;
    TextView closeOption;
    TextView messageView;

    private ProductEntity product;
    private Dialog dialog;
    private Context context;
    private ProductActionListener listener;

    public ProductActionDialog(ProductEntity product) {
        this.product = product;
    }

    /**
     * Used when the system recreates the dialog, e.g. on rotation; it then has no product and
     * closes at once.
     */
    public ProductActionDialog() {
    }

    /**
     * Fills the format string with the product name wrapped in double quotes, for example Soap
     * becomes "Soap"; the delete label is the delete and product strings joined by one space.
     * Errors are printed and reported through Utils.
     */
    private void populateViews() {
        try {
            if (Utils.isObjNotNull(messageView)) {
                String message = String.format(context.getString(R.string.what_do_you_want_to_do_with), "\"" + product.getProductName() + "\"");
                messageView.setText(message);
            }
            if (Utils.isObjNotNull(deleteOption)) {
                String actionName = context.getString(R.string.delete) + " " + context.getString(R.string.product);
                deleteOption.setText(actionName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Utils.recordExceptionOnFirebase(ex);
        }
    }

    private void bindViews() {
        editOption = dialog.findViewById(R.id.item1);
        deleteOption = dialog.findViewById(R.id.item2);
        closeOption = dialog.findViewById(R.id.close_option);
        messageView = dialog.findViewById(R.id.product_message);
    }

    /**
     * Every view here is assumed to exist in the layout; a missing id would throw on
     * setOnClickListener.
     */
    private void bindClickListeners() {
        deleteOption.setOnClickListener(this);
        editOption.setOnClickListener(this);
        closeOption.setOnClickListener(this);
        messageView.setOnClickListener(this);
    }

    /**
     * Must be called before an edit or delete click, because onClick calls the listener without a
     * null check.
     */
    public void setListener(ProductActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View viewClicked) {
        // Edit passes a null product and delete passes the product. Close only dismisses.
        // Any other view id does nothing.
        switch (viewClicked.getId()) {
            case R.id.item1:
                listener.onProductOptionSelected(true, null);
                dialog.dismiss();
                break;

            case R.id.item2:
                listener.onProductOptionSelected(false, product);
                dialog.dismiss();
                break;

            case R.id.close_option:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (product == null) {
            // Recreated by the system without its product and listener: close at once
            dismissAllowingStateLoss();
            // The default dialog from super is returned so the method still hands back a dialog
            // while the dismissal takes effect.
            return super.onCreateDialog(savedInstanceState);
        }
        context = getActivity();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside touches are ignored, but since setCancelable is not called, the back key can
        // still cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_product_actions);

        bindViews();
        populateViews();
        bindClickListeners();
        return dialog;
    }

    public interface ProductActionListener {
        void onProductOptionSelected(boolean editSelected, ProductEntity productEntity);
    }

}
