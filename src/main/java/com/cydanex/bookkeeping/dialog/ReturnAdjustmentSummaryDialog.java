/*
 * Shows one client's open invoices (or purchases) and the return balances still available, then
 * lets the user skip to payment, adjust by hand, or adjust automatically. initialization must be
 * called before the dialog is shown, because onCreateDialog reads the client and paymentType
 * there. paymentType 1 selects the sales tables and strings, and any other value selects the
 * purchase ones. onCreateDialog loads two lists on a worker thread and posts their sizes back
 * through the Handler. The automatic path reuses those same two lists: after a confirmation, it
 * matches each return balance against the invoices in order, batch-inserts the resulting link
 * rows, and dismisses the dialog on the main thread.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReturnAdjustmentSummaryDialog extends DialogFragment {

    public static final String TAG = ReturnAdjustmentSummaryDialog.class.getSimpleName();
    /**
     * The window built in onCreateDialog; the skip and manual clicks close it, and so does each
     * adjustment thread once its insert is done.
     */
    private Dialog dialog;
    @SuppressWarnings("unused")
    @BindView(R.id.subtitle)
    TextView subtitle;
    @SuppressWarnings("unused")
    @BindView(R.id.autoAdjustInvoiceBtn)
    TextView autoAdjustInvoiceBtn;
    @SuppressWarnings("unused")
    @BindView(R.id.manualAdjustedInvoiceBtn)
    TextView manualAdjustedInvoiceBtn;
    private ClientEntity clientEntity;
    /**
     * Compared only with 1: 1 takes every sales branch, and any other value takes the purchase
     * branch.
     */
    private int paymentType;
    private AccountingAppDatabase database;
    /**
     * Created with no Looper argument inside onCreateDialog, so it is bound to the main thread,
     * and runnables posted from the worker threads run there and may touch views.
     */
    private Handler handler;
    @BindView(R.id.clientNameTv)
    TextView clientNameTv;
    @BindView(R.id.invoiceReturnDetailsTv)
    TextView invoiceReturnDetailsTv;
    /**
     * Starts empty and is replaced by the loader thread; the adjustment methods then remove fully
     * covered entries from it and lower partly covered ones in place.
     */
    List<InvoiceLinkModel> allInvoiceBalanceList = new ArrayList<>();
    /**
     * Return entries whose getBalanceAmount is still to be spread over the invoices; replaced by
     * the loader thread, like the invoice list.
     */
    List<InvoiceBalanceEntity> allInvoiceReturnBalanceList = new ArrayList<>();
    /**
     * Gets the clicked button id, 0 and the client for the skip and manual choices; the caller
     * decides what follows.
     */
    ContextMenuClickCallBack contextMenuClickCallBack;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView, or the bound views would not exist yet.
        dialog = new Dialog(getContext());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_return_adjustment_summary);
        ButterKnife.bind(this, dialog);
        // Must run before the loader starts, since the runnable uses database and handler.
        createObjects();
        // The queries run off the main thread; with a null client nothing loads and the texts keep
        // their layout values.
        Runnable runnable = () -> {
            if (clientEntity != null) {
                if (paymentType == 1) {
                    allInvoiceBalanceList = database.salesDao().getUnPaidInvoices(clientEntity.getUniqueKeyClient());
                    allInvoiceReturnBalanceList = database.salesReturnDao().getAllSalesReturnBalanceAvailableListByClient(clientEntity.getUniqueKeyClient());
                } else {
                    allInvoiceBalanceList = database.purchaseDao().getUnPaidPurchase(clientEntity.getUniqueKeyClient());
                    allInvoiceReturnBalanceList = database.purchaseReturnDao().getAllPurchaseReturnBalanceAvailableListByClient(clientEntity.getUniqueKeyClient());
                }
                // Only the two counts cross back to the main thread; for example, 2 returns and 5
                // unpaid invoices give setDescription(2, 5).
                handler.post(() -> setDescription(allInvoiceReturnBalanceList.size(), allInvoiceBalanceList.size()));
            }
        };
        new Thread(runnable).start();
        return dialog;
    }

    /**
     * Fills the header texts for the chosen side; the format strings take the return count first,
     * then the invoice count.
     */
    private void setDescription(int returnListSize, int invoiceListSize) {
        clientNameTv.setText(clientEntity.getOrgName());
        if (paymentType == 1) {
            invoiceReturnDetailsTv.setText(getString(R.string.auto_Adjust_sale_return, returnListSize,invoiceListSize));
            autoAdjustInvoiceBtn.setText(R.string.auto_adjust_sale_return_with_invoice);
            manualAdjustedInvoiceBtn.setText(R.string.manually_adjust_sale_return_with_invoice);
            subtitle.setText(R.string.adjust_sales_return);
        } else {
            invoiceReturnDetailsTv.setText(getString(R.string.auto_Adjust_purchase_return, returnListSize,invoiceListSize));
            autoAdjustInvoiceBtn.setText(R.string.auto_adjust_purchase_return_with_invoice);
            manualAdjustedInvoiceBtn.setText(R.string.manually_adjust_purchase_return_with_invoice);
            subtitle.setText(R.string.adjust_purchase_return);
        }

    }

    /**
     * Fetches the shared database instance and the main-thread Handler used by every background
     * runnable in this class.
     */
    private void createObjects() {
        database = AccountingAppDatabase.getInstance(getActivity());
        handler = new Handler();
    }

    /**
     * Stores the inputs read by onCreateDialog and the click handlers; call it before the dialog
     * is shown.
     */
    public void initialization(ClientEntity clientEntity, int paymentType, ContextMenuClickCallBack contextMenuClickCallBack) {
        this.clientEntity = clientEntity;
        this.paymentType = paymentType;
        this.contextMenuClickCallBack = contextMenuClickCallBack;
    }

    /**
     * Skip and manual pass control straight to the callback and close the dialog. Auto leaves the
     * dialog open until its adjustment thread finishes and dismisses it.
     */
    @OnClick({R.id.skipToPaymentBtn, R.id.autoAdjustInvoiceBtn, R.id.manualAdjustedInvoiceBtn})
    void onViewClick(View view) {
        Utils.shouldClickButton(view);
        switch (view.getId()) {
            case R.id.skipToPaymentBtn:
                contextMenuClickCallBack.onItemClick(R.id.skipToPaymentBtn, 0, clientEntity);
                dialog.dismiss();
                break;
            case R.id.autoAdjustInvoiceBtn:
                confirmUserToAdjust();
                break;
            case R.id.manualAdjustedInvoiceBtn:
                contextMenuClickCallBack.onItemClick(R.id.manualAdjustedInvoiceBtn, 0, clientEntity);
                dialog.dismiss();
                break;
        }
    }

    /**
     * Runs only while attached to an activity. The alert cannot be cancelled by touching outside
     * it, so the user must press OK or Cancel.
     */
    private void confirmUserToAdjust() {
        if( getActivity() != null) {
            String message;
            if (paymentType == 1) {
                message = getString(R.string.msg_auto_adjust_sale_return_with_invoice);
            } else {
                message = getString(R.string.msg_auto_adjust_purchase_return_with_invoice);
            }
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            // Inside these lambdas, dialog is the alert's own parameter, so cancel() closes the
            // alert, not the summary dialog.
            alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.ok), (dialog, id) -> {
                if (paymentType == 1) {
                    adjustSaleReturnWithInvoices();
                } else {
                    adjustPurchaseReturnWithInvoice();
                }
                dialog.cancel();
            }).setNegativeButton(getString(R.string.cancel), (dialog, id) -> dialog.cancel());
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Matches return balances to invoices greedily in list order. Example: a return of 100 against
     * invoices with 30 and 120 available links 30, which clears the first invoice, and then links
     * 70 to the second, which keeps 50 for the next return.
     */
    private void adjustPurchaseReturnWithInvoice() {
        Runnable runnable = () -> {
            AccountsEntity accountsEntity = database.accountsDao().getAccountsEntityByClientId(clientEntity.getUniqueKeyClient());
            List<LinkWithPaymentEntity> linkWithPaymentEntities = new ArrayList<>();
            // Each return entry starts again from the head of the invoice list as the previous
            // returns left it.
            for (int notAdjustItemCount = 0; notAdjustItemCount < allInvoiceReturnBalanceList.size(); notAdjustItemCount++) {
                //invoiceBalanceEntity list of purchaseReturnEntity
                double amountNotAdjusted = allInvoiceReturnBalanceList.get(notAdjustItemCount).getBalanceAmount();
                String uniqueKeyPurchaseReturn = allInvoiceReturnBalanceList.get(notAdjustItemCount).getUniqueKeyInvoice();
                for (int adjustItemCount = 0; adjustItemCount < allInvoiceBalanceList.size(); adjustItemCount++) {
                    //invoiceBalanceEntity list of invoiceEntity
                    InvoiceLinkModel invoiceLinkModel = allInvoiceBalanceList.get(adjustItemCount);
                    double amountToAdjusted = allInvoiceBalanceList.get(adjustItemCount).getAvailableBalance();
                    // Once this return is used up, the remaining invoices are skipped for it.
                    if (amountNotAdjusted != 0) {
                        // The invoice is covered in full, so the link takes the invoice's amount
                        // and the return keeps the rest.
                        if (amountNotAdjusted >= amountToAdjusted) {
                            // can adjust full amount, move to next item
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L));
                            // The purchase path writes transaction link type 4 and link type 6;
                            // the sales path writes 2 and 5.
                            linkWithPaymentEntity.setTransactionLinkType(4);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(getActivity(), "LinkWithPaymentEntity"));
                            // Rounded by Utils.roundOffByType with type 11 before it is stored.
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(amountToAdjusted, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(invoiceLinkModel.getUniqueKeyInvoice());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyPurchaseReturn);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(accountsEntity.getUniqueKeyOfAccount());
                            linkWithPaymentEntity.setLinkType(6);
                            linkWithPaymentEntity.setUniqueKeyFKLedger("");
                            linkWithPaymentEntities.add(linkWithPaymentEntity);
                            amountNotAdjusted -= amountToAdjusted;
                            // The decrement keeps the index on the entry that shifted into this
                            // slot, so no invoice is skipped.
                            allInvoiceBalanceList.remove(adjustItemCount);
                            adjustItemCount--;
                        } else {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L));
                            linkWithPaymentEntity.setTransactionLinkType(4);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(getActivity(), "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(amountNotAdjusted, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(invoiceLinkModel.getUniqueKeyInvoice());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyPurchaseReturn);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(accountsEntity.getUniqueKeyOfAccount());
                            linkWithPaymentEntity.setLinkType(6);
                            linkWithPaymentEntity.setUniqueKeyFKLedger("");
                            linkWithPaymentEntities.add(linkWithPaymentEntity);
                            // Only the in-memory balance is lowered, so later returns see what is
                            // left; the database receives only the link rows.
                            allInvoiceBalanceList.get(adjustItemCount).setAvailableBalance(amountToAdjusted - amountNotAdjusted);
                            amountNotAdjusted = 0;
                        }
                    }
                }
            }
            // All links go in one batch after both loops; if either list is empty, the batch is
            // empty.
            database.linkWithPaymentDao().insert(linkWithPaymentEntities);
            // The toast and dismiss need the main thread, so they are posted through the handler.
            handler.post(() -> {
                Utils.showToastMsg(getActivity(), getString(R.string.purchase_return_adjusted_with_invoices));
                dialog.dismiss();
            });

        };
        new Thread(runnable).start();
    }

    /**
     * Same greedy matching as the purchase path, against unpaid sales invoices with the sales link
     * codes. It also records the return key and the invoice key of every link it builds.
     */
    private void adjustSaleReturnWithInvoices() {
        Runnable runnable = () -> {
            AccountsEntity accountsEntity = database.accountsDao().getAccountsEntityByClientId(clientEntity.getUniqueKeyClient());
            List<LinkWithPaymentEntity> linkWithPaymentEntities = new ArrayList<>();
            // Gains one entry per link, in step with linkWithPaymentEntities; the return-key list
            // below does the same.
            List<String> listPreviouslyInvoicePaymentKeyLinkedId = new ArrayList<>();
            List<String> listPreviouslySalesReturnPaymentKeyLinkedId = new ArrayList<>();
            for (int notAdjustItemCount = 0; notAdjustItemCount < allInvoiceReturnBalanceList.size(); notAdjustItemCount++) {
                //invoiceBalanceEntity list of salesReturnEntity
                double amountNotAdjusted = allInvoiceReturnBalanceList.get(notAdjustItemCount).getBalanceAmount();
                String uniqueKeySalesReturn = allInvoiceReturnBalanceList.get(notAdjustItemCount).getUniqueKeyInvoice();
                for (int adjustItemCount = 0; adjustItemCount < allInvoiceBalanceList.size(); adjustItemCount++) {
                    //invoiceBalanceEntity list of invoiceEntity
                    InvoiceLinkModel invoiceLinkModel = allInvoiceBalanceList.get(adjustItemCount);
                    double amountToAdjusted = allInvoiceBalanceList.get(adjustItemCount).getAvailableBalance();
                    if (amountNotAdjusted != 0) {
                        if (amountNotAdjusted >= amountToAdjusted) {
                            // can adjust full amount, move to next item
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L));
                            linkWithPaymentEntity.setTransactionLinkType(2);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(getActivity(), "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(amountToAdjusted, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(invoiceLinkModel.getUniqueKeyInvoice());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeySalesReturn);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(accountsEntity.getUniqueKeyOfAccount());
                            linkWithPaymentEntity.setLinkType(5);
                            linkWithPaymentEntity.setUniqueKeyFKLedger("");
                            linkWithPaymentEntities.add(linkWithPaymentEntity);
                            amountNotAdjusted -= amountToAdjusted;
                            listPreviouslySalesReturnPaymentKeyLinkedId.add(uniqueKeySalesReturn);
                            listPreviouslyInvoicePaymentKeyLinkedId.add(invoiceLinkModel.getUniqueKeyInvoice());
                            allInvoiceBalanceList.remove(adjustItemCount);
                            adjustItemCount--;
                        } else {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L));
                            linkWithPaymentEntity.setTransactionLinkType(2);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(getActivity(), "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(amountNotAdjusted, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(invoiceLinkModel.getUniqueKeyInvoice());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeySalesReturn);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(accountsEntity.getUniqueKeyOfAccount());
                            linkWithPaymentEntity.setLinkType(5);
                            linkWithPaymentEntity.setUniqueKeyFKLedger("");
                            linkWithPaymentEntities.add(linkWithPaymentEntity);
                            // Keeps the invoice in the list with its balance lowered; with 40
                            // available and 15 left on the return, 25 stays.
                            allInvoiceBalanceList.get(adjustItemCount).setAvailableBalance(amountToAdjusted - amountNotAdjusted);
                            listPreviouslySalesReturnPaymentKeyLinkedId.add(uniqueKeySalesReturn);
                            listPreviouslyInvoicePaymentKeyLinkedId.add(invoiceLinkModel.getUniqueKeyInvoice());
                            amountNotAdjusted = 0;
                        }
                    }
                }
            }
            database.linkWithPaymentDao().insert(linkWithPaymentEntities);
            handler.post(() -> {
                Utils.showToastMsg(getActivity(), getString(R.string.sales_return_adjusted_with_invoices));
                dialog.dismiss();
            });

        };
        new Thread(runnable).start();
    }
}
