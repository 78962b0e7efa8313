/*
 * Lists sync records the server rejected, grouped by entity kind, and lets the user retry a
 * duplicate-payment record by repairing local payment and link rows. onCreateView reads the device
 * setting and, only when it exists, builds the adapter and starts observing the view model's
 * rejected data. Each emission rebuilds two shared maps and refreshes the adapter, the empty view
 * and the host activity's sync layout. A tapped item is repaired and posted back on a background
 * thread. Results return to the main thread, which closes the progress dialog and shows an error
 * toast if the key is still recorded as rejected.
 */
package app.invoice2;

import app.dialogs.MessageDialog;

import app.viewmodel.SyncRejectedViewModel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.DuplicatePaymentScenariosActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeletedRecordEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncRejected.SyncRejectedController;
import com.cydanex.bookkeeping.syncManagement.syncRejected.SyncRejectedHelper;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.adapters.RejectedDataExpandableAdapter;

public class DuplicatePaymentFragment extends Fragment implements RejectedDataExpandableAdapter.RejectedDataActionListener, SyncPostCallback {

    ExpandableListView groupListView;
    LinearLayout emptyView, listContainer;

    MessageDialog progressDialog;
    AccountingAppDatabase database;
    DeviceSettingEntity deviceSetting;

    Handler handler;
    private List<SyncRejectedDataModel> rejectedItems = new ArrayList<>();

    /**
     * Group name to one record of that group; a later record of the same group overwrites the
     * value, but the key keeps the position of its first insertion. Passed to the adapter by
     * reference in initAdapter and again through updateData.
     */
    private final LinkedHashMap<String, SyncRejectedDataModel> entityGroups = new LinkedHashMap<>();
    /**
     * Group name to every record of that group in list order; shares keys with entityGroups
     * because both loops map entity types to the same names.
     */
    private final LinkedHashMap<String, List<SyncRejectedDataModel>> groupedItems = new LinkedHashMap<>();

    /**
     * Holds only the record currently being retried; it is cleared and refilled on each retry and
     * handed to the sync controller.
     */
    private List<SyncRejectedDataModel> selectedItems;

    /**
     * Read from preferences with a default of 0, both in onCreateView and again in initAdapter.
     */
    private long organisationId;

    RejectedDataExpandableAdapter adapter;

    SyncRejectedHelper syncHelper;
    SyncRejectedController syncController;
    SyncRejectedViewModel syncViewModel;

    public DuplicatePaymentFragment() {
    }

    /**
     * Needs bindViews to have run, since it attaches the adapter to groupListView, and passes the
     * deviceSetting read in onCreateView. Any exception is printed and swallowed, which can leave
     * adapter null; hasGroups checks for that.
     */
    private void initAdapter() {
        try {
            database = AccountingAppDatabase.getInstance(requireContext());
            organisationId = PreferenceUtils.readFromPreferences(requireContext(), "organisation_id", 0L);
            syncController = new SyncRejectedController(requireContext(), this);

            syncHelper = new SyncRejectedHelper(requireContext());
            selectedItems = new ArrayList<>();

            adapter = new RejectedDataExpandableAdapter(requireContext(), deviceSetting, entityGroups, groupedItems, this);
            groupListView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a network connection it only shows a toast and changes nothing.
     */
    private void retryRejectedItem(SyncRejectedDataModel model) {
        if (Utils.isNetworkAvailable(requireContext())) {
            selectedItems.clear();
            selectedItems.add(model);
            showProgressDialog(getString(R.string.please_wait));
            // The database repairs and the server post run on a new thread so the main thread is
            // not blocked.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 25: duplicate payment, 26: duplicate payment link, 27/28: inconsistent links
                        if (model.getEntityType() == 25) {
                            deletePayments(model.getUniqueKey());
                        } else if (model.getEntityType() == 26) {
                            deleteLinks(model.getUniqueKey());
                        } else if (model.getEntityType() == 27 || model.getEntityType() == 28) {
                            fixLinkedEntities(model.getUniqueKey(), model.getEntityType());
                        }
                        // Runs after the local repair whatever the entity type, so types outside
                        // 25–28 are posted unchanged.
                        syncController.postInconsistentDataToServer(selectedItems, false);

                        // A non-null, non-empty key found after posting is treated as a failed
                        // retry and reported with the error toast; otherwise the dialog just
                        // closes.
                        String message = database.syncRejectedDao().findRejectedKey(model.getUniqueKey());
                        // Bound to the main looper so the dialog and toast calls run on the UI
                        // thread.
                        handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    dismissProgressDialog();
                                    if (Utils.isStringNotNull(message)) {
                                        Utils.showToastMsg(requireContext(), requireContext().getString(R.string.error_msg));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } else {
            Utils.showToastMsg(requireContext(), getString(R.string.no_network_toast));
        }
    }

    private void bindViews(View view) {
        groupListView = view.findViewById(R.id.groupListView);
        listContainer = view.findViewById(R.id.listContainer);
        emptyView = view.findViewById(R.id.emptyView);
    }


    /**
     * Observer callback: replaces rejectedItems with the emitted list and rebuilds both maps from
     * it. Example: records of types 25, 1, 27 give entityGroups keys in the order
     * duplicate_payment, ledger, with the type 27 record as the duplicate_payment value;
     * groupedItems maps duplicate_payment to [25, 27] and ledger to [1]. Types with no branch,
     * such as 10 or 13, land in neither map.
     */
    private void showRejectedData(List<SyncRejectedDataModel> rejectedData) {
        rejectedItems.clear();
        rejectedItems = rejectedData;
        entityGroups.clear();
        groupedItems.clear();

        // First pass: picks one representative record per group for the group headers.
        for (SyncRejectedDataModel model : rejectedItems) {
            if (model.getEntityType() == 1) {
                entityGroups.put(getString(R.string.ledger), model);
            } else if (model.getEntityType() == 2) {
                entityGroups.put(getString(R.string.category), model);
            } else if (model.getEntityType() == 3) {
                entityGroups.put(getString(R.string.product), model);
            } else if (model.getEntityType() == 4) {
                entityGroups.put(getString(R.string.cash_information), model);
            } else if (model.getEntityType() == 5) {
                entityGroups.put(getString(R.string.godown), model);
            } else if (model.getEntityType() == 6) {
                entityGroups.put(getString(R.string.link), model);
            } else if (model.getEntityType() == 7) {
                entityGroups.put(getString(R.string.invoice), model);
            } else if (model.getEntityType() == 8) {
                entityGroups.put(getString(R.string.transaction), model);
            } else if (model.getEntityType() == 9) {
                entityGroups.put(getString(R.string.transaction_mode_status), model);
            } else if (model.getEntityType() == 11) {
                entityGroups.put(getString(R.string.link_with_invoice), model);
            } else if (model.getEntityType() == 12) {
                entityGroups.put(getString(R.string.external_gstin), model);
            }else if (model.getEntityType() == 14) {
                entityGroups.put(getString(R.string.external_gstin_state_code), model);
            }else if (model.getEntityType() == 21) {
                entityGroups.put(getString(2131888721), model);
            }else if (model.getEntityType() >= 25 && model.getEntityType() <= 31) {
                // all duplicate payment scenarios share one group
                entityGroups.put(getString(R.string.duplicate_payment), model);
            }
        }

        // Second pass: collects every record under its group name for the child rows.
        for (SyncRejectedDataModel model : rejectedItems) {

            // Stays empty for an unmatched type, so the check below skips that record.
            String groupName = "";

            if (model.getEntityType() == 1) {
                groupName = getString(R.string.ledger);
            } else if (model.getEntityType() == 2) {
                groupName = getString(R.string.category);
            } else if (model.getEntityType() == 3) {
                groupName = getString(R.string.product);
            } else if (model.getEntityType() == 4) {
                groupName = getString(R.string.cash_information);
            } else if (model.getEntityType() == 5) {
                groupName = getString(R.string.godown);
            } else if (model.getEntityType() == 6) {
                groupName = getString(R.string.link);
            } else if (model.getEntityType() == 7) {
                groupName = getString(R.string.invoice);
            } else if (model.getEntityType() == 8) {
                groupName = getString(R.string.transaction);
            } else if (model.getEntityType() == 9) {
                groupName = getString(R.string.transaction_mode_status);
            } else if (model.getEntityType() == 11) {
                groupName = getString(R.string.link_with_invoice);
            } else if (model.getEntityType() == 12) {
                groupName = getString(R.string.external_gstin);
            } else if (model.getEntityType() == 14) {
                groupName = getString(R.string.external_gstin_state_code);
            } else if (model.getEntityType() == 21) {
                groupName = getString(2131888721);
            } else if (model.getEntityType() >= 25 && model.getEntityType() <= 31) {
                groupName = getString(R.string.duplicate_payment);
            }


            if (Utils.isStringNotNull(groupName)) {
                if (groupedItems.containsKey(groupName)) {
                    Objects.requireNonNull(groupedItems.get(groupName)).add(model);
                } else {
                    ArrayList<SyncRejectedDataModel> elements = new ArrayList<>();
                    elements.add(model);
                    groupedItems.put(groupName, elements);
                }
            }
        }

        updateListVisibility();
    }

    /**
     * Group count decides between the list and the empty view. The host activity must be a
     * DuplicatePaymentScenariosActivity or the cast throws.
     */
    private void updateListVisibility() {

        adapter.updateData(entityGroups, groupedItems);
        adapter.notifyDataSetChanged();

        if (adapter.getGroupCount() > 0) {
            groupListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            ((DuplicatePaymentScenariosActivity) getActivity()).setSyncLayoutVisibility(View.VISIBLE);

        } else {
            groupListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
            ((DuplicatePaymentScenariosActivity) getActivity()).setSyncLayoutVisibility(View.GONE);

        }
    }


    /**
     * Asks the view model to load keys for the organisation, then observes with the view's
     * lifecycle so updates stop when the view is destroyed.
     */
    private void observeRejectedData() {
        try {
            syncViewModel.loadRejectedKeys(organisationId);
            syncViewModel.getRejectedDataById(organisationId).observe(getViewLifecycleOwner(), dataObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    androidx.lifecycle.Observer<List<SyncRejectedDataModel>> dataObserver = this::showRejectedData;

    //for loading show
    public void showProgressDialog(String msgTxt) {
        progressDialog = new MessageDialog();
        progressDialog.setCancelable(true);
        progressDialog.setMessage(msgTxt);
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(progressDialog, "ProgressDialogFragment");
        transaction.commitAllowingStateLoss();
    }


    /**
     * Removes the link row by link key and link id, then the rejected entry stored under the
     * link's payment key; a null link is ignored.
     */
    public void deleteLink(LinkWithPaymentEntity linkWithPaymentEntity) {
        if (Utils.isObjNotNull(linkWithPaymentEntity)) {

            database.linkWithPaymentDao().deleteLinkWithPaymentById(linkWithPaymentEntity.getUniqueKeyLink(), linkWithPaymentEntity.getLinkWithPaymentId());
            database.syncRejectedDao().delete(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
        }
    }

    /**
     * Writes a deletion record for the link key (entity type 19, push flag 1, this organisation)
     * before removing the link row. Unlike deleteLink it leaves rejected entries in place.
     */
    public void recordLinkDeletion(LinkWithPaymentEntity linkWithPaymentEntity) {
        if (Utils.isObjNotNull(linkWithPaymentEntity)) {

            DeletedRecordEntity deletedRecordEntity = new DeletedRecordEntity();
            deletedRecordEntity.setCreatedDate(new Date());
            deletedRecordEntity.setEntityType(19);
            deletedRecordEntity.setOrgId(organisationId);
            deletedRecordEntity.setUniqueKeyEntity(linkWithPaymentEntity.getUniqueKeyLink());
            deletedRecordEntity.setPushFlag(1);
            database.deletedRecordDao().insert(deletedRecordEntity);

            database.linkWithPaymentDao().deleteLinkWithPaymentById(linkWithPaymentEntity.getUniqueKeyLink(), linkWithPaymentEntity.getLinkWithPaymentId());
        }
    }

    /**
     * Refuses while either named sync worker is running, so a retry never overlaps a sync; a
     * record without a unique key only gets the error toast.
     */
    @Override
    public void onEntityDetailsRequested(SyncRejectedDataModel syncRejectedDataModel) {
        if (Utils.isMyWorkerRunning(requireContext(), "SyncInconsistentPaymentDataWorkManager") || Utils.isMyWorkerRunning(requireContext(), "SyncWorkManager")) {
            Utils.showToastMsg(requireContext(), getString(R.string.please_wait));
        } else {
            if (Utils.isStringNotNull(syncRejectedDataModel.getUniqueKey())) {
                retryRejectedItem(syncRejectedDataModel);
            } else {
                Utils.showToastMsg(requireContext(), requireContext().getString(R.string.error_msg));
            }
        }
    }

    /**
     * Resolve requests from the adapter have no effect here.
     */
    @Override
    public void onEntityResolveRequested(String uniqueKey, int entityType) {

    }

    /**
     * Removes every given link by its payment key and link id along with its rejected entry. It
     * then deletes the payment's ledger, that ledger's entries, the payment's rejected entry and
     * the payment row itself. A null payment still lets the link deletions run.
     */
    public void deletePaymentWithLinks(PaymentEntity paymentEntity, List<LinkWithPaymentEntity> linkWithPaymentEntityList) {

        if (Utils.isListNotNull(linkWithPaymentEntityList)) {
            for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntityList) {
                database.linkWithPaymentDao().deleteLinkWithPaymentForPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity(), linkWithPaymentEntity.getLinkWithPaymentId());
                database.syncRejectedDao().delete(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
            }
        }
        if (Utils.isObjNotNull(paymentEntity)) {
            database.ledgerDao().deleteLedgerByLedgerId(paymentEntity.getUniqueKeyFKLedger());
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(paymentEntity.getUniqueKeyFKLedger());
            database.syncRejectedDao().delete(paymentEntity.getUniqueKeyPayment());
            database.paymentDao().deletePaymentByUniqueKeyAndFKLedger(paymentEntity.getUniqueKeyPayment(), paymentEntity.getUniqueKeyFKLedger());
        }
    }

    /**
     * Only closes a dialog that is attached, so calling it before any dialog is shown does
     * nothing.
     */
    public void dismissProgressDialog() {
        if (Utils.isObjNotNull(progressDialog) && progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }


    /**
     * Type 27 deletes the links found by key, with a deletion record for each; when none are found
     * it uses the links found by transaction key instead. Type 28 copies a positive payment amount
     * onto the first link of that payment in this organisation and marks it with push flag 2.
     * Other types change nothing, and any exception, such as a missing payment or no links, ends
     * the repair without an update.
     */
    public void fixLinkedEntities(String referenceKey, int entityType) {
        try {
            if (entityType == 27) {
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentsByKey(referenceKey);
                if (Utils.isListNotNull(linkWithPaymentEntityList)) {
                    for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntityList) {
                        recordLinkDeletion(linkWithPaymentEntity);
                    }
                } else {
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList1 = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(referenceKey);
                    for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntityList1) {
                        recordLinkDeletion(linkWithPaymentEntity);
                    }
                }
            } else if (entityType == 28) {

                PaymentEntity paymentEntity = database.paymentDao().getPaymentUniqueKeyPayment(referenceKey);
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinksForPayment(referenceKey, organisationId);
                if (paymentEntity.getAmount() > 0) {
                    linkWithPaymentEntityList.get(0).setAmount(paymentEntity.getAmount());
                    linkWithPaymentEntityList.get(0).setPushFlag(2);
                    linkWithPaymentEntityList.get(0).setDeviceCreateDate(new Date());
                    database.linkWithPaymentDao().update(linkWithPaymentEntityList.get(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the type 27 repair, no deletion record is written, and the rejected entries keyed by
     * each link's payment key are removed.
     */
    public void deleteLinks(String paymentId) {
        try {
            List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentsByKey(paymentId);
            if (Utils.isListNotNull(linkWithPaymentEntityList)) {
                for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntityList) {
                    deleteLink(linkWithPaymentEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same link list goes to every payment. For example, with two payments and three links
     * under the key, the three link deletions run on the first call and run again on the second.
     */
    public void deletePayments(String uniqueKey) {
        try {
            List<PaymentEntity> paymentEntityList = database.paymentDao().getPaymentsByUniqueKey(uniqueKey);
            List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentsByKey(uniqueKey);

            if (Utils.isListNotNull(paymentEntityList)) {
                for (PaymentEntity payment : paymentEntityList) {
                    deletePaymentWithLinks(payment, linkWithPaymentEntityList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter setup and observing happen only when the application has a device setting; otherwise
     * the list keeps no adapter and hasGroups returns false.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sync_dialog, container, false);
        bindViews(rootView);
        // Created without a looper argument, so it uses the looper of the calling thread, which is
        // the main thread here.
        handler = new Handler();
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        syncViewModel = new ViewModelProvider(requireActivity()).get(SyncRejectedViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        // Pre-created so dismissProgressDialog has an unattached dialog to check before the first
        // show.
        progressDialog = new MessageDialog();

        if (deviceSetting != null) {
            initAdapter();
            observeRejectedData();
        }
        return rootView;
    }

    /**
     * False when initAdapter never ran or failed before creating the adapter.
     */
    public boolean hasGroups() {
        return Utils.isObjNotNull(adapter) && adapter.getGroupCount() > 0;
    }

    /**
     * The sync callbacks have no effect here; retryRejectedItem reads the outcome back from the
     * rejected-key table instead.
     */
    @Override
    public void onServerResponse(int pushFlag, int id) {

    }

    @Override
    public void onServerResponseWhenRejected(int entityType) {

    }

    @Override
    public void onServerResponseWhenReported(int entityType) {

    }

    @Override
    public void uniqueIdsForPullingData(PullIdResponse pullId) {

    }
}
