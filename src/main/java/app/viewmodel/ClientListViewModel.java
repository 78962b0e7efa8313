/*
 * Exposes two client lists, type 1 and type 2, for a screen and sorts them by organisation or
 * contact name. The fetch methods return DAO LiveData that the caller observes. Nothing here
 * observes those queries itself, so the caller stores the results through the setters and reads
 * them back through the getters. Sorting works in place on whatever list is passed in.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ClientListViewModel extends AndroidViewModel {

    private AccountingAppDatabase database;
    private long organisationId;
    /**
     * Stays null until setPrimaryClients is called; getPrimaryClients returns it as is.
     */
    private List<ClientEntity> primaryClients;
    private List<ClientEntity> secondaryClients;

    public ClientListViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    private final Comparator<ClientEntity> orgNameComparator = (client, otherClient) -> compareByOrgName(client, otherClient);

    private final Comparator<ClientEntity> contactNameComparator = (client, otherClient) -> compareByContactName(client, otherClient);

    /**
     * Lowers both organisation names first, so "acme" and "Acme" compare equal.
     */
    private static int compareByOrgName(ClientEntity client, ClientEntity otherClient) {
        return client.getOrgName().toLowerCase().compareTo(otherClient.getOrgName().toLowerCase());
    }

    /**
     * Empty contact names equal each other and sort after every non-empty name; for example "",
     * "bob", "Alice" sorts to "Alice", "bob", "". Non-empty names compare case-insensitively.
     */
    private static int compareByContactName(ClientEntity client, ClientEntity otherClient) {
        if (client.getContactPersonName().isEmpty()) {
            return otherClient.getContactPersonName().isEmpty() ? 0 : 1;
        } else if (otherClient.getContactPersonName().isEmpty()) {
            return -1;
        } else {
            return client.getContactPersonName().toLowerCase().compareTo(otherClient.getContactPersonName().toLowerCase());
        }
    }

    public List<ClientEntity> getPrimaryClients() {
        return primaryClients;
    }

    public List<ClientEntity> getSecondaryClients() {
        return secondaryClients;
    }

    /**
     * Returns the DAO's LiveData for clients of type 1 only. The DAO's first parameter is the
     * enable flag, so 0 selects enabled clients.
     */
    public LiveData<List<ClientEntity>> fetchPrimaryClients() {
        List<Integer> types = new ArrayList<>();
        types.add(1);
        return database.clientsDao().getPagedClientsList(0, types);
    }

    /**
     * Uses the same enable flag 0 as fetchPrimaryClients, but selects type 2 clients.
     */
    public LiveData<List<ClientEntity>> fetchSecondaryClients() {
        List<Integer> types = new ArrayList<>();
        types.add(2);
        return database.clientsDao().getPagedClientsList(0, types);
    }

    public void setPrimaryClients(List<ClientEntity> primaryClients) {
        this.primaryClients = primaryClients;
    }

    public void setSecondaryClients(List<ClientEntity> secondaryClients) {
        this.secondaryClients = secondaryClients;
    }

    /**
     * Selection 1 sorts by contact name and any other value by organisation name; the passed list
     * is reordered in place and nothing is stored.
     */
    public void sortClients(List<ClientEntity> clients, int selection) {
        try {
            if (selection == 1) {
                Collections.sort(clients, contactNameComparator);
            } else {
                Collections.sort(clients, orgNameComparator);
            }
        } catch (Exception e) {
            // Sorting failures are ignored and the list keeps its order
        }
    }
}
