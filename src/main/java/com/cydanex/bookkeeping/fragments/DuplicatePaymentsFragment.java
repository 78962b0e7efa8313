/*
 * Shows an organisation's sync-rejected records in an expandable list grouped under entity-type
 * titles, and lets the user resend one record. New lists come in through the static
 * setRejectedList. updateRejectedList then rebuilds two maps shared with the adapter (one header
 * model per title, and every model per title), and refreshExpandableList switches between the list
 * and the empty view. A sync tap checks the inconsistent-payment worker and the network, then on a
 * background thread deletes local payments or links for the key, builds a payment post model and
 * sends it through the controller. initialize must run before observation or syncing, because it
 * creates the database, the adapter and selectedModels.
 */
package com.cydanex.bookkeeping.fragments;

import observers.RejectedDataChangeObserver;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.DuplicatePaymentScenariosActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAllData;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;
import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.PaymentDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncPayment.SyncPaymentEntity;
import com.cydanex.bookkeeping.syncManagement.syncRejected.SyncRejectedController;
import com.cydanex.bookkeeping.syncManagement.syncRejected.SyncRejectedHelper;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import viewmodels.RejectedDataViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import adapters.RejectedExpandableAdapter;

public class DuplicatePaymentsFragment extends Fragment implements RejectedExpandableAdapter.ItemListener,
        SyncPostCallback {
    /**
     * These three views are assigned by DuplicatePaymentsFragment_ViewBinding when
     * ButterKnife.bind runs in onCreateView, and they are null before that.
     */
    @BindView(R.id.ElvPayments)
    ExpandableListView ElvPayments;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.noItemLL)
    LinearLayout noItemLL;
    /**
     * Read from the application in onCreateView. When it is null the fragment skips initialize and
     * observation, so the list stays empty and hasItems returns false.
     */
    DeviceSettingEntity deviceSetting;
    RejectedDataViewModel viewModel;
    AccountingAppDatabase database;
    SyncRejectedHelper syncRejectedHelper;
    /**
     * Receives this fragment as its SyncPostCallback and carries the post made in syncSingleItem.
     */
    SyncRejectedController syncRejectedController;
    /**
     * Created on the UI thread in onCreateView. The worker thread later replaces it with a
     * main-looper handler so the progress dialog is dismissed on the UI thread.
     */
    Handler handler;
    /**
     * Copy of the last list passed to updateRejectedList; each update replaces it rather than
     * appending to it.
     */
    private List<SyncRejectedDataModel> rejectedDataList = new ArrayList<>();
    /**
     * Maps each title to one representative model. When several models share a title the last one
     * wins, but the title keeps the position of its first appearance, because LinkedHashMap orders
     * by first insertion.
     */
    private final LinkedHashMap<String, SyncRejectedDataModel> rejectedDataByTitle = new LinkedHashMap<>();
    /**
     * Maps each title to every model with that title, in input order. The adapter holds these same
     * map instances, so they are cleared and refilled in place rather than replaced.
     */
    private final LinkedHashMap<String, List<SyncRejectedDataModel>> groupedRejectedData = new LinkedHashMap<>();
    private RejectedExpandableAdapter adapter;
    /**
     * Observer bound to this fragment and registered on the view model's data in
     * observeRejectedData.
     */
    Observer<List<SyncRejectedDataModel>> rejectedDataObserver = new RejectedDataChangeObserver(this);
    private long organisationId;
    private ProgressDialog progressDialog;
    /**
     * Holds the single item being synced: syncSingleItem clears it and adds one model before
     * handing it to the background thread.
     */
    private List<SyncRejectedDataModel> selectedModels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_duplicate_payment, container, false);
        // Binding must come before any use of ElvPayments, mainLayout or noItemLL, which
        // initialize and refreshExpandableList rely on.
        ButterKnife.bind(this, view);
        handler = new Handler();
        // Defaults to 0 when no organisation is stored; initialize reads the same preference
        // again.
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", (long) 0);
        viewModel = new ViewModelProvider(requireActivity()).get(RejectedDataViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        progressDialog = new ProgressDialog(requireContext());
        // Not cancelable, so the user cannot close it while the sync thread runs; only the dismiss
        // posted from that thread closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        if (deviceSetting != null) {
            initialize();
            observeRejectedData();
        }
        return view;
    }

    /**
     * Creates the database, controller, helper, selection list and adapter, and attaches the
     * adapter. Any exception is printed and leaves the remaining fields null, so later calls that
     * use them can fail.
     */
    private void initialize() {
        try {
            database = AccountingAppDatabase.getInstance(requireContext());
            organisationId = PreferenceUtils.readFromPreferences(requireContext(), "organisation_id",
                    (long) 0);
            syncRejectedController = new SyncRejectedController(requireContext(), this);
            syncRejectedHelper = new SyncRejectedHelper(requireContext());
            selectedModels = new ArrayList<>();
            // The adapter gets the live maps that updateRejectedList mutates, so it starts empty
            // and is refreshed through updateData.
            adapter = new RejectedExpandableAdapter(requireContext(), deviceSetting,
                    rejectedDataByTitle, groupedRejectedData, this);
            ElvPayments.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resends one rejected record; without a network it only shows a toast. Otherwise it shows the
     * dialog and starts a thread that deletes local data for the key by entity type, builds the
     * post model from selectedModels, posts it, starts the sync service, and finally dismisses the
     * dialog on the main looper.
     */
    private void syncSingleItem(SyncRejectedDataModel item) {
        if (Utils.isNetworkAvailable(requireContext())) {
            selectedModels.clear();
            selectedModels.add(item);
            // Captured on the UI thread because requireContext throws once the fragment is
            // detached, and the thread may still be running after that.
            final Context appContext = requireContext().getApplicationContext();
            progressDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Type 25 removes the key's payments with their links and ledger rows, and
                    // type 26 removes the key's links; types 27 and 28 delete nothing locally
                    // before posting.
                    if (item.getEntityType() == 25) {
                        deletePaymentsByKey(item.getUniqueKey());
                    } else if (item.getEntityType() == 26) {
                        deleteLinksByKey(item.getUniqueKey());
                    } else if (item.getEntityType() == 27) {

                    } else if (item.getEntityType() == 28) {

                    }

                    // Built after the deletions, so the issue status computed in
                    // collectSyncPayments reflects whether records for the key remain. The result
                    // is null when nothing was collected.
                    PostSyncDataModel postSyncDataModel = buildPostModel(selectedModels);
                    syncRejectedController.postInconsistentDataToServer(postSyncDataModel);
                    Utils.startSyncingService(appContext, true);
                    // A main-looper handler is needed because this code runs on the worker thread,
                    // and the ProgressDialog must be touched from the UI thread.
                    handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                }
            }).start();
        } else {
            Utils.showToastMsg(requireContext(),
                    getString(R.string.msg_check_internet_connection));
        }
    }

    /**
     * Rebuilds both maps from a raw list whose elements are cast to SyncRejectedDataModel in the
     * loops. Entity types 1 to 9, 11, 12, 14 and 21 each get their own string title, types 25 to
     * 28 share the inconsistent-link title, and other types get no title. Example: [25 A, 12 B, 26
     * C] gives rejectedDataByTitle {link: C, payments: B} and groupedRejectedData {link: [A, C],
     * payments: [B]}.
     */
    private void updateRejectedList(List rejectedList) {
        rejectedDataList.clear();
        // A copy, so later changes to the caller's list do not change the grouping source.
        rejectedDataList = new ArrayList<>(rejectedList);
        rejectedDataByTitle.clear();
        groupedRejectedData.clear();
        // First pass: keeps one header model per title and skips types that have no title.
        for (SyncRejectedDataModel syncRejectedDataModel :
                rejectedDataList) {
            if (syncRejectedDataModel.getEntityType() == 1) {
                rejectedDataByTitle.put(getString(R.string.sale), syncRejectedDataModel);
            } else if (syncRejectedDataModel.getEntityType() == 2) {
                rejectedDataByTitle.put(getString(R.string.purchase), syncRejectedDataModel);
            } else if (syncRejectedDataModel.getEntityType() == 3) {
                rejectedDataByTitle.put(getString(R.string.sale_return), syncRejectedDataModel);
            } else if (syncRejectedDataModel.getEntityType() == 4) {
                rejectedDataByTitle.put(getString(R.string.purchase_return), syncRejectedDataModel);
            } else if (syncRejectedDataModel.getEntityType() == 5) {
                rejectedDataByTitle.put(getString(R.string.sale_order), syncRejectedDataModel);
            } else if (syncRejectedDataModel.getEntityType() == 6) {
                rejectedDataByTitle.put(getString(R.string.purchase_order), syncRejectedDataModel);
            } else if (syncRejectedDataModel.getEntityType() == 7) {
                rejectedDataByTitle.put(getString(R.string.expense), syncRejectedDataModel);
            } else if (syncRejectedDataModel.getEntityType() == 8) {
                rejectedDataByTitle.put(getString(R.string.estimate), syncRejectedDataModel);
            } else if (syncRejectedDataModel.getEntityType() == 9) {
                rejectedDataByTitle.put(getString(R.string.account), syncRejectedDataModel);
            } else if (syncRejectedDataModel.getEntityType() == 11) {
                rejectedDataByTitle.put(getString(R.string.journal), syncRejectedDataModel);
            } else if (syncRejectedDataModel.getEntityType() == 12) {
                rejectedDataByTitle.put(getString(R.string.payments), syncRejectedDataModel);
            } else if (syncRejectedDataModel.getEntityType() == 14) {
                rejectedDataByTitle.put(getString(R.string.capital_transaction), syncRejectedDataModel);
            } else if (syncRejectedDataModel.getEntityType() == 21) {
                rejectedDataByTitle.put(getString(R.string.product), syncRejectedDataModel);
            } else if (syncRejectedDataModel.getEntityType() == 25
                    || syncRejectedDataModel.getEntityType() == 26
                    || syncRejectedDataModel.getEntityType() == 27
                    || syncRejectedDataModel.getEntityType() == 28) {
                rejectedDataByTitle.put(getString(R.string.lbl_link_payment_with_inconsistent_amount), syncRejectedDataModel);
            }
        }

        // Second pass: appends each model to its title's list, creating the list the first time
        // that title is seen.
        for (SyncRejectedDataModel rejectedDataModel : rejectedDataList) {
            String key = "";
            if (rejectedDataModel.getEntityType() == 1) {
                key = getString(R.string.sale);
            } else if (rejectedDataModel.getEntityType() == 2) {
                key = getString(R.string.purchase);
            } else if (rejectedDataModel.getEntityType() == 3) {
                key = getString(R.string.sale_return);
            } else if (rejectedDataModel.getEntityType() == 4) {
                key = getString(R.string.purchase_return);
            } else if (rejectedDataModel.getEntityType() == 5) {
                key = getString(R.string.sale_order);
            } else if (rejectedDataModel.getEntityType() == 6) {
                key = getString(R.string.purchase_order);
            } else if (rejectedDataModel.getEntityType() == 7) {
                key = getString(R.string.expense);
            } else if (rejectedDataModel.getEntityType() == 8) {
                key = getString(R.string.estimate);
            } else if (rejectedDataModel.getEntityType() == 9) {
                key = getString(R.string.account);
            } else if (rejectedDataModel.getEntityType() == 11) {
                key = getString(R.string.journal);
            } else if (rejectedDataModel.getEntityType() == 12) {
                key = getString(R.string.payments);
            } else if (rejectedDataModel.getEntityType() == 14) {
                key = getString(R.string.capital_transaction);
            } else if (rejectedDataModel.getEntityType() == 21) {
                key = getString(R.string.product);
            } else if (rejectedDataModel.getEntityType() == 25
                    || rejectedDataModel.getEntityType() == 26
                    || rejectedDataModel.getEntityType() == 27
                    || rejectedDataModel.getEntityType() == 28) {
                key = getString(R.string.lbl_link_payment_with_inconsistent_amount);
            }
            if (Utils.isStringNotNull(key)) {
                if (groupedRejectedData.containsKey(key)) {
                    List<SyncRejectedDataModel> list = groupedRejectedData.get(key);
                    Objects.requireNonNull(list).add(rejectedDataModel);
                } else {
                    List<SyncRejectedDataModel> list = new ArrayList<>();
                    list.add(rejectedDataModel);
                    groupedRejectedData.put(key, list);
                }
            }
        }
        refreshExpandableList();
    }

    /**
     * Hands the rebuilt maps to the adapter and uses the group count to switch between the list
     * and the empty view. The host activity's action visibility follows the same rule, so the host
     * must be a DuplicatePaymentScenariosActivity or the cast fails.
     */
    private void refreshExpandableList() {
        adapter.updateData(rejectedDataByTitle, groupedRejectedData);
        adapter.notifyDataSetChanged();

        if (adapter.getGroupCount() > 0) {
            ElvPayments.setVisibility(View.VISIBLE);
            noItemLL.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            ((DuplicatePaymentScenariosActivity) getActivity()).setActionVisibility(View.VISIBLE);
        } else {
            ElvPayments.setVisibility(View.GONE);
            noItemLL.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            ((DuplicatePaymentScenariosActivity) getActivity()).setActionVisibility(View.GONE);
        }
    }

    /**
     * Triggers a load for the organisation, then observes the returned data with the view
     * lifecycle owner, so delivery is tied to the fragment's view; failures are only printed.
     */
    private void observeRejectedData() {
        try {
            viewModel.loadRejectedData(organisationId);
            viewModel.getRejectedData(organisationId)
                    .observe(getViewLifecycleOwner(), rejectedDataObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the other response callbacks below are empty, so server results do not update the
     * list from here.
     */
    @Override
    public void uniqueIdsForPullingData(PullIdResponse pullIdResponse) {

    }

    @Override
    public void onServerResponse(int responseCode, int httpRequestType) {

    }

    @Override
    public void onItemAction(String actionType, int position) {

    }

    /**
     * Refuses to start a manual sync while the worker named SyncInconsistentPaymentDataWorkManager
     * is running and shows the please-wait message instead, so the two never run together.
     */
    @Override
    public void onSyncItemClicked(SyncRejectedDataModel syncRejectedDataModel) {
        if (Utils.isMyWorkerRunning(requireContext(), "SyncInconsistentPaymentDataWorkManager")) {
            Utils.showToastMsg(requireContext(), getString(R.string.please_wait));
        } else {
            syncSingleItem(syncRejectedDataModel);
        }
    }

    @Override
    public void onServerResponseWhenReported(int responseCode) {

    }

    @Override
    public void onServerResponseWhenRejected(int responseCode) {

    }

    /**
     * Deletes one link row by its link key and id, then the rejected-payment record keyed by the
     * link's payment key; a null link is ignored.
     */
    public void deleteLinkWithPayment(LinkWithPaymentEntity linkWithPaymentEntity) {
        if (Utils.isObjNotNull(linkWithPaymentEntity)) {
            database.linkWithPaymentDao()
                    .deleteByLinkKey(linkWithPaymentEntity.getUniqueKeyLink(), linkWithPaymentEntity.getLinkWithPaymentId());
            database.rejectedPaymentDao()
                    .delete(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
        }
    }

    /**
     * Deletes the given links first, each by its payment key and link id together with its
     * rejected-payment record. It then deletes the payment's account transactions and statements
     * by ledger key, its rejected-payment record, and finally the payment with its ledger. Either
     * argument may be null or empty, and its part is then skipped.
     */
    public void deletePaymentAndLinks(PaymentEntity paymentEntity, List<LinkWithPaymentEntity> linkWithPaymentEntities) {
        if (Utils.isListNotNull(linkWithPaymentEntities)) {
            for (LinkWithPaymentEntity linkWithPaymentEntity :
                    linkWithPaymentEntities) {
                database.linkWithPaymentDao()
                        .deleteByPaymentKey(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity(),
                                linkWithPaymentEntity.getLinkWithPaymentId());
                database.rejectedPaymentDao()
                        .delete(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
            }
        }
        if (Utils.isObjNotNull(paymentEntity)) {
            database.accountTransactionDao()
                    .deleteByLedgerKey(paymentEntity.getUniqueKeyFKLedger());
            database.accountStatementDao()
                    .deleteByLedgerKey(paymentEntity.getUniqueKeyFKLedger());
            database.rejectedPaymentDao()
                    .delete(paymentEntity.getUniqueKeyPayment());
            database.paymentDao()
                    .deletePaymentAndLedger(paymentEntity.getUniqueKeyPayment(), paymentEntity.getUniqueKeyFKLedger());
        }
    }

    /**
     * Loads every link for the key and deletes each one. An exception stops the loop and is
     * printed, so some links may already be gone.
     */
    public void deleteLinksByKey(String linkUniqueKey) {
        try {
            List<LinkWithPaymentEntity> linkWithPaymentEntities =
                    database.linkWithPaymentDao()
                            .getLinkWithPaymentList(linkUniqueKey);
            if (Utils.isListNotNull(linkWithPaymentEntities)) {
                for (LinkWithPaymentEntity linkWithPayment :
                        linkWithPaymentEntities) {
                    deleteLinkWithPayment(linkWithPayment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the key's payments and the key's links once, then calls deletePaymentAndLinks for each
     * payment with that same link list. With no payments, no links are deleted either.
     */
    public void deletePaymentsByKey(String paymentUniqueKey) {
        try {
            List<PaymentEntity> paymentEntities =
                    database.paymentDao()
                            .getPaymentList(paymentUniqueKey);
            List<LinkWithPaymentEntity> linkWithPaymentEntities =
                    database.linkWithPaymentDao()
                            .getLinkWithPaymentList(paymentUniqueKey);
            if (Utils.isListNotNull(paymentEntities)) {
                for (PaymentEntity paymentEntity :
                        paymentEntities) {
                    deletePaymentAndLinks(paymentEntity, linkWithPaymentEntities);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the selection is empty, when collectSyncPayments yields no payments, or
     * when an exception occurs before the model is created. Otherwise the model carries only the
     * payment list.
     */
    public PostSyncDataModel buildPostModel(List<SyncRejectedDataModel> selectedModels) {
        PostSyncDataModel postSyncDataModel = null;

        try {
            if (!Utils.isListNotNull(selectedModels)) {
                return postSyncDataModel;
            }

            List<SyncPaymentEntity> postPayments = collectSyncPayments(selectedModels);
            if (!Utils.isListNotNull(postPayments)) {
                return postSyncDataModel;
            }
            postSyncDataModel = new PostSyncDataModel();
            postSyncDataModel.setPaymentList(postPayments);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return postSyncDataModel;
    }

    /**
     * Returns null for an empty selection. Otherwise it first adds every payment from
     * getPaymentDataList(28), selected or not, with issue status 0 and rejected-for 6, then
     * converts each payment found for every selected model's key.
     */
    public List<SyncPaymentEntity> collectSyncPayments(List<SyncRejectedDataModel> selectedModels) {
        List<SyncPaymentEntity> syncPaymentEntities = null;
        PaymentDataHelper paymentDataHelper = new PaymentDataHelper();
        try {
            if (Utils.isListNotNull(selectedModels)) {
                syncPaymentEntities = new ArrayList<SyncPaymentEntity>();
                List<PaymentAllData> allOfflinePayments = database.paymentDao()
                        .getPaymentDataList(28);
                if (Utils.isListNotNull(allOfflinePayments)) {
                    for (int i = 0; i < allOfflinePayments.size(); i++) {
                        SyncPaymentEntity syncPaymentEntity =
                                paymentDataHelper.getSyncPaymentEntityByPaymentData(allOfflinePayments.get(i),
                                        organisationId);
                        syncPaymentEntity.setIssueStatus(0);
                        syncPaymentEntity.setRejectedFor(6);
                        syncPaymentEntities.add(syncPaymentEntity);
                    }
                }

                for (SyncRejectedDataModel syncRejectedDataModel :
                        selectedModels) {
                    List<PaymentAllData> allDuplicatePayments = database.paymentDao()
                            .getPaymentDataByKey(syncRejectedDataModel.getUniqueKey());
                    // If getPaymentDataByKey returns null this throws, and the outer catch returns
                    // the entities gathered so far.
                    for (int i = 0; i < allDuplicatePayments.size(); i++) {
                        SyncPaymentEntity syncPaymentEntity =
                                paymentDataHelper.getSyncPaymentEntityByPaymentData(allDuplicatePayments.get(i),
                                        organisationId);
                        if (Utils.isListNotNull(allDuplicatePayments)) {
                            // Issue status is 0 when local records of the item's kind still exist
                            // for the key and 1 when none remain. Type 25 checks payments, type 26
                            // checks links by key and type 27 checks linked payments, with
                            // rejected-for 3, 4 and 5. Example: after syncSingleItem has deleted a
                            // type 25 key's payments, getPaymentList finds none, giving status 1
                            // and rejected-for 3. Type 28 and other types are added with the
                            // helper's values as set.
                            if (syncRejectedDataModel.getEntityType() == 25) {
                                List<PaymentEntity> paymentEntities =
                                        database.paymentDao()
                                                .getPaymentList(syncRejectedDataModel.getUniqueKey());
                                if (Utils.isListNotNull(paymentEntities)) {
                                    syncPaymentEntity.setIssueStatus(0);
                                } else {
                                    syncPaymentEntity.setIssueStatus(1);
                                }
                                syncPaymentEntity.setRejectedFor(3);
                            } else if (syncRejectedDataModel.getEntityType() == 26) {
                                List<LinkWithPaymentEntity> linkEntities =
                                        database.linkWithPaymentDao()
                                                .getLinkWithPaymentList(syncRejectedDataModel.getUniqueKey());
                                if (Utils.isListNotNull(linkEntities)) {
                                    syncPaymentEntity.setIssueStatus(0);
                                } else {
                                    syncPaymentEntity.setIssueStatus(1);
                                }
                                syncPaymentEntity.setRejectedFor(4);
                            } else if (syncRejectedDataModel.getEntityType() == 27) {
                                List<LinkWithPaymentEntity> linkWithPaymentEntities =
                                        database.linkWithPaymentDao()
                                                .getLinkedPaymentList(syncRejectedDataModel.getUniqueKey());
                                if (Utils.isListNotNull(linkWithPaymentEntities)) {
                                    syncPaymentEntity.setIssueStatus(0);
                                } else {
                                    syncPaymentEntity.setIssueStatus(1);
                                }
                                syncPaymentEntity.setRejectedFor(5);
                            }

                            syncPaymentEntities.add(syncPaymentEntity);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return syncPaymentEntities;
    }

    /**
     * False before initialize has built the adapter, which includes whenever device settings were
     * missing, and false when no groups exist.
     */
    public boolean hasItems() {
        return Utils.isObjNotNull(adapter) && adapter.getGroupCount() > 0;
    }

    /**
     * Static entry point that hands a new list to the given fragment. It updates views, so call it
     * on the UI thread.
     */
    public static void setRejectedList(DuplicatePaymentsFragment duplicatePaymentsFragment,
                                       List items) {
        duplicatePaymentsFragment.updateRejectedList(items);
    }
}
