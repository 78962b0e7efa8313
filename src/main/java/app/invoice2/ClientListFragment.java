/*
 * Shows either the primary or the secondary client list and keeps it in sync with the
 * activity-scoped ClientListViewModel. Which list is chosen once in onCreateView, from whether the
 * arguments carry a "client_list" key. The matching LiveData observer sorts each non-null list
 * with the current sortOrder, stores it back in the view model and hands it to the adapter. It
 * then toggles the empty view and calls refreshList, which saves the sort choice, reapplies any
 * open search filter and hides the loading skeleton. The options menu supplies search and the two
 * sort orders, and row taps and adapter notifications come back through onUpdated.
 */
package app.invoice2;

import app.listeners.ValueCallback2;
import app.viewmodel.ClientListViewModel;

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

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import app.adapters.ClientListAdapter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

public class ClientListFragment extends Fragment
        implements ValueCallback2 {

    private static final String logTag = "T";
    /**
     * Last list delivered by an observer; it is null until then, which the search listener and
     * refreshList check before touching the adapter.
     */
    private List<ClientEntity> clients;
    /**
     * 1 shows primary clients and 2 secondary ones; it stays 0 when there are no arguments, which
     * every check treats like 2 because they only test for 1.
     */
    private int clientListMode;
    private DeviceSettingEntity deviceSetting;
    private ClientListAdapter clientAdapter;
    private ClientListViewModel viewModel;
    /**
     * 0 is descending and 1 ascending, as updateSortMenuChecks and onOptionsItemSelected map them;
     * onCreateView overwrites it from the saved preference.
     */
    private int sortOrder = 0;
    private SearchView searchView;
    /**
     * Set only in onCreateOptionsMenu, so both are null until the menu has been built.
     */
    private MenuItem sortAscendingItem, sortDescendingItem;
    /**
     * Placeholder skeleton shown over the recycler by setupRecyclerView and hidden by the first
     * refreshList.
     */
    private SkeletonScreen overlayTip;
    private Handler handler;

    // view objects ;-
    RecyclerView recyclerView;
    FloatingActionButton addButton;
    LinearLayout headerLayout;
    LinearLayout emptyView;

    // binding the views ;-
    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        addButton = view.findViewById(R.id.add_button);
        headerLayout = view.findViewById(R.id.layout_header);
        emptyView = view.findViewById(R.id.empty_layout);
    }

    // add click ;-
    private void onAddClientClicked(View view) {
        // The client_type extra follows the list being shown: 1 for the primary list, 2 otherwise,
        // each time with an empty add_mode extra.
        if (clientListMode == 1) {
            Intent intent = new Intent(getActivity(), AddClientActivity.class);
            intent.putExtra("client_type", 1);
            intent.putExtra("add_mode", "");
            startActivity(intent);

        } else {
            Intent intent = new Intent(getActivity(), AddClientActivity.class);
            intent.putExtra("client_type", 2);
            intent.putExtra("add_mode", "");
            startActivity(intent);

        }
    }

    private void refreshList() {

        // Both sort menu cases end in refreshList, so saving here on every refresh persists any
        // sort change the user makes.
        FilterSharedPreference.saveSortPreferences(
                getActivity(),
                "sort_client",
                sortOrder
        );

        if ((clientAdapter != null) &&
                (clients != null)) {
            // A non-iconified search view means a query is open, so the filter is rerun with its
            // lowercased, trimmed text instead of showing the whole list; for example a query of "
            // Ann " filters by "ann".
            if ((searchView != null) &&
                    (!searchView.isIconified())) {
                clientAdapter.getFilter().filter(
                        searchView.getQuery().toString()
                                .toLowerCase().trim()
                );
            } else {
                clientAdapter.notifyDataSetChanged();
            }
        }

        // Hiding the skeleton here means it stays up until the first non-null list arrives or a
        // sort item is picked.
        if (overlayTip != null) {
            overlayTip.hide();
        }

    }

    private void loadSortPreference() {
        sortOrder = FilterSharedPreference.getSortPreferences(
                getActivity(),
                "sort_client"
        );
    }

    private void updateSortMenuChecks() {
        // Values other than 0 and 1 leave both menu items as they were.
        switch (sortOrder) {
            case 0: {
                sortDescendingItem.setChecked(true);
            }
            break;
            case 1: {
                sortAscendingItem.setChecked(true);
            }
            break;
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        clientAdapter = new ClientListAdapter(getActivity(), this);
        recyclerView.setAdapter(clientAdapter);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Ten shimmering placeholder rows from loading_dialog are drawn until refreshList hides
        // them; the empty view is hidden just before, so it does not show while loading.
        overlayTip = Skeleton.bind(recyclerView)
                .adapter(clientAdapter)
                .shimmer(true)
                .color(R.color.colorDim)
                .angle(20)
                .duration(600)
                .count(10)
                .load(R.layout.loading_dialog)
                .show();
    }

    // Change the visibility of empty view according to list size ;-
    private void updateEmptyState(List<ClientEntity> list) {
        // Called with each non-null list; an empty one swaps the recycler out for the empty view.
        if (list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onPrepareOptionsMenu(menu);

        inflater.inflate(R.menu.sort_and_search_menu, menu);

        // The search field is the action view of the search item, so searchView exists only once
        // the menu is inflated.
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) item.getActionView();

        // set search query hint ;-
        searchView.setQueryHint(getString(R.string.spl_client_text_search));

        // call search query ;-
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // drop the focus after submitting ;-
                searchView.clearFocus();
                // Returning false leaves the submit to the SearchView's own handling after the
                // focus is dropped.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing before any clients have loaded, or when there are none, does nothing, so
                // the filter never runs on an absent list.
                if ((!Utils.isObjNotNull(clients)) ||
                        (clients.isEmpty()))
                    return false;

                // The query is lowercased and trimmed the same way as in refreshList, so a typed
                // query and a reapplied one filter alike.
                clientAdapter.getFilter().filter(s.toLowerCase().trim());
                return false;
            }
        });

        // to update the sort checked element ;
        sortAscendingItem = menu.findItem(R.id.action_sort_ascending);
        sortDescendingItem = menu.findItem(R.id.action_sort_descending);

    }

    // Observer to fetch the list of client ;-
    private Observer<List<ClientEntity>> filteredClientsObserver =
            new Observer<List<ClientEntity>>() {
                @Override
                public void onChanged(List<ClientEntity> clientEntities) {
                    // A null delivery is ignored, leaving the previous list, the adapter and the
                    // skeleton untouched.
                    if (Utils.isObjNotNull(clientEntities)) {
                        clients = clientEntities;
                        // The list is sorted with the saved order before it is stored and shown,
                        // so the first display already follows the user's preference.
                        viewModel.sortClients(clients, sortOrder);

                        // keep the list in the view model ;-
                        viewModel.setPrimaryClients(clients);
                        clientAdapter.setClients(clients);
                        updateEmptyState(clients);
                        refreshList();

                    }
                }
            };

    private Observer<List<ClientEntity>> allClientsObserver =
            new Observer<List<ClientEntity>>() {
                @Override
                public void onChanged(List<ClientEntity> clientEntities) {
                    Utils.printLogVerboseForObjects(logTag, "clientEntity : " + clientEntities);
                    // Same steps as the primary observer, except the list is stored as the
                    // secondary clients; it is registered only when clientListMode is not 1.
                    if (Utils.isObjNotNull(clientEntities)) {
                        clients = clientEntities;
                        viewModel.sortClients(clients, sortOrder);

                        // keep the list in the view model ;-
                        viewModel.setSecondaryClients(clients);
                        clientAdapter.setClients(clients);
                        updateEmptyState(clients);
                        refreshList();
                    }
                }
            };

    // init the fragment view ;-
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_client_list, container, false);

        // bind the views ;-
        bindViews(view);

        // other stuff ;-
        viewModel = new ViewModelProvider(requireActivity()).get(ClientListViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        handler = new Handler();

        // Without this, the options menu is not created for this fragment, and neither are the
        // search and sort items.
        setHasOptionsMenu(true);

        // recognize which client list to show ;-
        Bundle bundle = getArguments();
        // When arguments exist, the "client_list" key selects the primary list; with no arguments,
        // clientListMode keeps its default 0.
        if (bundle != null) {
            if (bundle.containsKey("client_list")) {
                clientListMode = 1;

            } else {
                clientListMode = 2;
            }
        }

        // load previously saved user preference ;-
        loadSortPreference();

        // recycler view setup
        setupRecyclerView();

        // add button listener ;-
        addButton.setOnClickListener(this::onAddClientClicked);

        // Observe for modifications ;-
        if (clientListMode == 1) {
            // Only one list is observed per fragment. loadSortPreference and setupRecyclerView run
            // before this because both observers sort with sortOrder and call clientAdapter.
            viewModel.fetchPrimaryClients().observe(getViewLifecycleOwner(), filteredClientsObserver);
        } else {
            // secondary clients ;-
            viewModel.fetchSecondaryClients().observe(getViewLifecycleOwner(), allClientsObserver);
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_sort_descending: {
                sortOrder = 0;
                // Sorting the held list and refreshing also saves the new order, through
                // refreshList.
                viewModel.sortClients(clients, sortOrder);
                refreshList();
            }
            break;

            case R.id.action_sort_ascending: {
                sortOrder = 1;
                viewModel.sortClients(clients, sortOrder);
                refreshList();
            }
            break;
        }
        // Ticked after the switch, so the item of the order just picked is the one checked.
        updateSortMenuChecks();
        // The parent's result is returned for every item, including the two sort items handled
        // above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUpdated(int viewType, int pos, Object extra) {

        // store the adapter's visible list in the view model ;-
        if (viewType == 121212) {
            // When the adapter reports viewType 121212, its visible clients replace the stored
            // list of whichever kind this fragment shows.
            if (clientAdapter != null) {
                if (clientListMode == 1) {
                    // primary client
                    viewModel.setPrimaryClients(clientAdapter.getVisibleClients());
                } else {
                    // secondary client
                    viewModel.setSecondaryClients(clientAdapter.getVisibleClients());
                }
            }
        }

        // A tap on a client row carries the client as extra; a null extra stops here.
        if (viewType == R.id.client_layout) {

            if (extra == null)
                return;

            ClientEntity client = (ClientEntity) extra;

            // opening the respective activity for the client ;-
            if ((client.getClientType() == 1) ||
                    (client.getClientType() == 11)) {
                Intent intent = new Intent(getActivity(), AddClientActivity.class);
                intent.putExtra(
                        "client_type",
                        1
                );
                intent.putExtra("edit_mode", "");
                intent.putExtra("Updatable", "");
                intent.putExtra("clientData", client);
                startActivity(intent);

            } else if (client.getClientType() == 2) {
                Intent intent = new Intent(getActivity(), AddClientActivity.class);
                intent.putExtra(
                        "client_type",
                        2
                );
                intent.putExtra("edit_mode", "");
                intent.putExtra("Updatable", "");
                intent.putExtra(
                        "clientData",
                        client
                );
                startActivity(intent);
            }
        }
    }
}
