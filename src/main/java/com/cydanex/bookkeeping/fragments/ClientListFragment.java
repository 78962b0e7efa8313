/*
 * Shows clients in a RecyclerView in one of two modes picked from the fragment arguments: mode 1
 * observes the view model's primary clients and any other mode observes its secondary clients.
 * Each emitted list is sorted by sortOrder, stored back into the view model, handed to the adapter
 * and followed by refreshList. refreshList saves the order under "sort_client", reapplies any open
 * search query and hides the shimmer skeleton shown from setup. Menu items switch the sort order,
 * while the FAB and item clicks open AddClientActivity to add or edit.
 */
package com.cydanex.bookkeeping.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.adapters.ClientListAdapter;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import app.viewmodel.ClientListViewModel;

import java.util.List;

// Show list of clients and handle client related actions
public class ClientListFragment extends Fragment implements ContextMenuClickCallBack {

    private static final String TAG = ClientListFragment.class.getSimpleName();
    @BindView(R.id.clientListRv)
    RecyclerView clientListRv;
    @BindView(R.id.addNewClientBtnLayout)
    LinearLayout addNewClientBtnLayout;
    @BindView(R.id.clientAddFab)
    FloatingActionButton clientAddFab;
    private ClientListAdapter adapter;
    /**
     * Latest list from an observer; null until the first non-null emission.
     */
    private List<ClientEntity> clientList;
    private ClientListViewModel viewModel;
    private DeviceSettingEntity deviceSetting;
    /**
     * 1 means primary mode; any other value takes the secondary branches, including 0 when the
     * fragment has no arguments.
     */
    private int clientMode;
    private SearchView searchView;
    /**
     * 0 pairs with the clients menu item and 1 with contactPerson; read in onCreateView and
     * written on every refreshList.
     */
    private int sortOrder = 0;
    /**
     * Assigned in onCreateOptionsMenu; updateMenuCheckedState needs them set before it runs.
     */
    private MenuItem contactPersonItem, clientsItem;
    @BindView(R.id.noItemLL)
    LinearLayout noItemLL;
    /**
     * Placeholder rows shown from setupRecyclerView until refreshList first hides them.
     */
    private SkeletonScreen shimmerController;
    private Handler handler;

    /**
     * Mode-1 observer; null lists are ignored, and the same list object goes to the view model and
     * to the adapter. setClients runs before refreshList so the notify or refilter sees the new
     * data.
     */
    private Observer<List<ClientEntity>> clientListObserver = new Observer<List<ClientEntity>>() {
        @Override
        public void onChanged(List<ClientEntity> clientEntities) {
            if (Utils.isObjNotNull(clientEntities)) {
                clientList = clientEntities;
                viewModel.sortClients(clientList, sortOrder);
                viewModel.setPrimaryClients(clientList);
                adapter.setClients(clientList);
                updateEmptyState(clientList);
                refreshList();
            }
        }
    };

    /**
     * Mode-2 counterpart of clientListObserver, storing the list through setSecondaryClients
     * instead.
     */
    private Observer<List<ClientEntity>> contactListObserver = new Observer<List<ClientEntity>>() {
        @Override
        public void onChanged(List<ClientEntity> contactEntities) {
            Utils.printLogVerboseForObjects(TAG, "clientEntity : " + contactEntities);
            if(Utils.isObjNotNull(contactEntities))
            {
                clientList = contactEntities;
                viewModel.sortClients(clientList, sortOrder);
                viewModel.setSecondaryClients(clientList);
                adapter.setClients(clientList);
                updateEmptyState(clientList);
                refreshList();
            }
        }
    };


    /**
     * Mode 1 adds with client_type 1; every other mode, 0 included, adds with client_type 2, and
     * both pass an empty "add_mode" extra.
     */
    private void startAddClientActivity(View view) {
        if (clientMode == 1) // open AddClientActivity with client type 1
        {
            Intent intent = new Intent(getActivity(), AddClientActivity.class);
            intent.putExtra("client_type", 1);
            intent.putExtra("add_mode", "");
            startActivity(intent);
        } else // open AddClientActivity with client type 2
        {
            Intent intent = new Intent(getActivity(), AddClientActivity.class);
            intent.putExtra("client_type", 2);
            intent.putExtra("add_mode", "");
            startActivity(intent);
        }
    }

    // Save the sort order and refresh the client list
    private void refreshList() {
        // Saved on every call, including each observer emission, so the stored order always
        // matches sortOrder.
        FilterSharedPreference.saveSortPreferences(getActivity(),"sort_client",sortOrder);
        if (adapter != null && clientList != null) {
            // With no search view yet, the whole list is redrawn. Otherwise, unless searchView.isIconified()
            // holds, the typed query is applied again, lowercased and trimmed as in
            // onQueryTextChange, so a new or resorted list stays filtered.
            if (searchView == null || searchView.isIconified())
                adapter.notifyDataSetChanged();
            else
                adapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
        }
        // Hidden on each call; the first emission ends the loading skeleton.
        if (shimmerController != null)
            shimmerController.hide();
    }

    private void updateMenuCheckedState() {
        // Values other than 0 and 1 leave both items' checked state unchanged.
        switch (sortOrder) {
            case 0:
                clientsItem.setChecked(true);
                break;
            case 1:
                contactPersonItem.setChecked(true);
                break;
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        clientListRv.setLayoutManager(linearLayoutManager);
        // Passing this as the callback routes the adapter's clicks to onItemClick.
        adapter = new ClientListAdapter(getActivity(), this);
        clientListRv.setAdapter(adapter);
        // update empty state cases
        noItemLL.setVisibility(View.GONE);
        // The list stays visible during loading so the skeleton rows appear instead of the empty
        // view.
        clientListRv.setVisibility(View.VISIBLE);

        // Shows 10 rows of the shimmer_customer_supplier layout, shimmering for 600 ms at a
        // 20-degree angle, until hide() restores the real adapter.
        shimmerController = Skeleton.bind(clientListRv)
                .adapter(adapter)
                .shimmer(true)
                .color(R.color.shimmer_color_light)
                .angle(20)
                .duration(600)
                .count(10)
                .load(R.layout.shimmer_customer_supplier)
                .show();
    }


    /**
     * Exactly one of the two views is visible afterwards; an empty list shows noItemLL. Callers
     * pass a non-null list.
     */
    private void updateEmptyState(List<ClientEntity> clients) {
        if (clients.size() > 0) {
            noItemLL.setVisibility(View.GONE);
            clientListRv.setVisibility(View.VISIBLE);
        } else {
            clientListRv.setVisibility(View.GONE);
            noItemLL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onPrepareOptionsMenu(menu);
        inflater.inflate(R.menu.menu_client_list, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Kept in a field so refreshList can reapply the current query after a reload or resort.
        searchView = (androidx.appcompat.widget.SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.type));
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //return false so that the SearchView will handle action, else handled by listener
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing before the first emission, or while the list is empty, filters nothing; a
                // later refreshList reapplies the query if the SearchView is still expanded.
                if (Utils.isObjNotNull(clientList) && !clientList.isEmpty()) {
                    adapter.getFilter().filter(newText.toLowerCase().trim());
                }
                return false;
            }
        });

        contactPersonItem = menu.findItem(R.id.contactPerson);
        clientsItem = menu.findItem(R.id.clients);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cient_list, container, false);
        ButterKnife.bind(this, view);
        // Scoped to the activity, so this fragment shares the ViewModel instance that other users
        // of the same activity's provider get.
        viewModel = new ViewModelProvider(requireActivity()).get(ClientListViewModel.class);
        // get device settings
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        handler = new Handler();
        setHasOptionsMenu(true);

        // get the arguments passed to this fragment
        Bundle args = getArguments();
        // Example: arguments holding "client_list" give mode 1, other arguments give 2, and no
        // arguments leave 0.
        if (args != null) {
            if (args.containsKey("client_list")) {
                clientMode = 1;
            } else {
                clientMode = 2;
            }
        }
        // Must run before the observers are attached so the first emission is sorted with the
        // saved order.
        loadSortPreference();
        // The adapter must exist before observing, because the observers call adapter.setClients.
        setupRecyclerView();

        // add fab to launch AddClientActivity
        clientAddFab.setOnClickListener(view1 -> {
            startAddClientActivity(view1);
        });

        // register listeners according to the client mode
        if (clientMode == 1) {
            viewModel.fetchPrimaryClients().observe(getViewLifecycleOwner(), clientListObserver);
        } else {
            viewModel.fetchSecondaryClients().observe(getViewLifecycleOwner(), contactListObserver);
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Re-sorts the current list in the new order, then refreshList persists it and redraws
            // or refilters.
            case R.id.clients:
                sortOrder = 0;
                viewModel.sortClients(clientList, sortOrder);
                refreshList();
                break;
            case R.id.contactPerson:
                sortOrder = 1;
                viewModel.sortClients(clientList, sortOrder);
                refreshList();
                break;
        }
        // Ticked after the switch, so the item of the order just picked is the one checked.
        updateMenuCheckedState();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onItemClick(int action, int position, Object object) {
        switch (action) {
            // Copies the adapter's current clients into the view model slot of this mode.
            case 121212: {
                if (adapter != null) {
                    if (clientMode == 1)
                        viewModel.setPrimaryClients(adapter.getClients());
                    else
                        viewModel.setSecondaryClients(adapter.getClients());
                }
            }
            break;
            // Opens AddClientActivity in edit mode with the clicked entity; types 1 and 11 open as
            // client_type 1, type 2 as client_type 2, and other types open nothing.
            case R.id.itemView: {
                if (object != null) {
                    ClientEntity modifiedClientEntity = (ClientEntity) object;
                    if (modifiedClientEntity.getClientType() == 1 || modifiedClientEntity.getClientType() == 11) {
                        Intent intent = new Intent(getActivity(), AddClientActivity.class);
                        intent.putExtra("client_type", 1);
                        intent.putExtra("edit_mode", "");
                        intent.putExtra("Updatable", "");
                        intent.putExtra("clientData", modifiedClientEntity);
                        startActivity(intent);
                    } else if (modifiedClientEntity.getClientType() == 2) {
                        Intent intent = new Intent(getActivity(), AddClientActivity.class);
                        intent.putExtra("client_type", 2);
                        intent.putExtra("edit_mode", "");
                        intent.putExtra("Updatable", "");
                        intent.putExtra("clientData", modifiedClientEntity);
                        startActivity(intent);
                    }
                }
            }
            break;
        }

    }


    /**
     * Defaults to whatever FilterSharedPreference returns when "sort_client" was never saved.
     */
    private void loadSortPreference()
    {
        sortOrder = FilterSharedPreference.getSortPreferences(getActivity(),"sort_client");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
