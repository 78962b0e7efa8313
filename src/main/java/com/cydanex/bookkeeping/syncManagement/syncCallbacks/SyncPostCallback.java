package com.cydanex.bookkeeping.syncManagement.syncCallbacks;

import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullIdResponse;

public interface SyncPostCallback {
    /**
     * Result codes passed as serverConnectCode. DeleteEntryController also passes a body status
     * value through that same parameter.
     */
    int SYNC_SUCCESSFUL = 1;
    int SYNC_FAIL = 2;
    int SYNC_REPORTED_SUCCESS = 3;

    /**
     * functionCode names the sync flow that produced the result; DeleteEntryController always
     * passes 51.
     */
    void onServerResponse(int serverConnectCode, int functionCode);

    void onServerResponseWhenRejected(int rejectCode);

    void onServerResponseWhenReported(int reportCode);

    /**
     * This method is used to return a list of unique Ids that need to be pulled from server to local db.
     *
     * @param pullIdResponse List of Unique Ids
     */
    void uniqueIdsForPullingData(PullIdResponse pullIdResponse);
}
