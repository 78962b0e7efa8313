/*
 * Tells the user that a barcode already belongs to a product, and passes the user's choice to a
 * DuplicateFoundListener. The product comes in through the constructor and the listener through
 * setListener, which must be called before any button is tapped. onCreateDialog builds the dialog,
 * binds the views, fills the message from the product's name and makes this class the click
 * listener of four views.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ProductEntity;

public class DuplicateBarocdeFoundDlg extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.txtDlgNoBtn)
    TextView txtDlgNoBtn;
    @BindView(R.id.txtDlgYesBtn)
    TextView txtDlgYesBtn;
    @BindView(R.id.txtDlgOkBtn)
    TextView txtDlgOkBtn;
    @BindView(R.id.dlg_nc_TvMsg)
    TextView txtMsg;
    private Dialog dialog;
    private Context context;
    private DuplicateFoundListener listener;
    private ProductEntity product;

    public DuplicateBarocdeFoundDlg(ProductEntity product) {
        this.product = product;
    }

    /**
     * Used when the system recreates the dialog, e.g. on rotation; it then has no product or
     * listener and closes at once.
     */
    public DuplicateBarocdeFoundDlg() {
    }

    private void showMessage() {
        // The product name is wrapped in double quotes and put into the format string. The Yes
        // button's text becomes the edit word and the product word, joined by a space.
        txtMsg.setText(String.format(context.getString(R.string.barocde_already_exist_msg), "\"" + product.getProductName() + "\""));
        txtDlgYesBtn.setText(context.getString(R.string.edit) + " " + context.getString(R.string.product));
    }

    private void bindClickListeners() {
        txtDlgYesBtn.setOnClickListener(this);
        txtDlgNoBtn.setOnClickListener(this);
        txtDlgOkBtn.setOnClickListener(this);
        txtMsg.setOnClickListener(this);
    }

    /**
     * Only two ids act. No passes true with a null product, Yes passes false with the stored
     * product, and both then close the dialog. Clicks on the Ok button and on the message are
     * registered but match no case, so nothing happens.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtDlgNoBtn:
                listener.onDecision(true, null);
                dialog.dismiss();
                break;
            case R.id.txtDlgYesBtn:
                listener.onDecision(false, product);
                dialog.dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (product == null) {
            // Recreated by the system without its product and listener: close at once
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        context = getActivity();
        dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside touches do not close the dialog, but cancelable is left unchanged, so the back
        // key still closes it without calling the listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.duplicate_barcode_found_dlg_frag);
        ButterKnife.bind(this, dialog);
        showMessage();
        bindClickListeners();
        return dialog;
    }

    public void setListener(DuplicateFoundListener listener) {
        this.listener = listener;
    }

    public interface DuplicateFoundListener {
        void onDecision(boolean anotherCode, ProductEntity product);
    }
}
