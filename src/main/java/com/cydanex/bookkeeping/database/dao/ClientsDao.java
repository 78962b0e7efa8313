/*
 * Declares access to ClientEntity records and to ClientAmountEntity rows that pair clients with
 * amounts. Clients can be read one at a time by id, name or unique key, as lists by type, as
 * LiveData for observers, or through a paging DataSource.Factory that loads them in pages. Writes
 * cover insert, update, hard delete, a soft delete and a sync-status update.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;

import java.util.List;

public interface ClientsDao {

    long insert(ClientEntity clientEntity);

    void updateOrganisationId(long organisationId);

    void delete(ClientEntity clientEntity);

    void update(ClientEntity clientEntity);

    void updateClientSyncStatus(String clientUniqueKey);

    /**
     * Takes pushFlag and active values along with the key, so the row is changed rather than
     * removed, unlike delete.
     */
    void clientSoftDelete(String clientUniqueKey, int pushFlag, int active);

    void clientDeleteByAccount(String accountUniqueKey);

    ClientEntity getClientEntity(long clientId);

    LiveData<List<ClientEntity>> getClientLiveListByType(int clientTypeId);

    LiveData<List<ClientEntity>> getClientLiveListByType(List<Integer> clientTypeId);

    List<ClientEntity> getClientListByType(List<Integer> clientTypeId);

    /**
     * Returns a DataSource.Factory keyed by Integer positions, which a paged list uses to load
     * clients page by page instead of all at once.
     */
    DataSource.Factory<Integer, ClientEntity> getClientsList(int customExpandArray);

    LiveData<List<ClientAmountEntity>> getCustomerList();

    LiveData<List<ClientAmountEntity>> getSupplierList();

    List<ClientEntity> getLstClientEntity();


    /**
     * Takes a single type and a list of types as separate arguments.
     */
    LiveData<List<ClientEntity>> getPagedClientsList(int firstType, List<Integer> customExpandArray);

    ClientEntity getClientListByName(String clientName);

    int getClientCountByType(int clientType);

    List<ClientAmountEntity> getClientReceivableList(String accKey);

    List<ClientAmountEntity> getClientPayableList(String accKey);

    List<String> getSupplierInvoiceBalance();

    ClientEntity getClientEntityByUniqueKeyClient(String clientUniqueKey);

    /** The name of the client a payment of the organisation belongs to, or null. */
    String getOrgNameByPaymentKey(String uniqueKeyPayment, long orgId);
}
