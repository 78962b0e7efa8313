/*
 * Wraps a PullUniqueKeyRequest so that Gson reads and writes it under the single JSON key
 * pullRequest.
 */
package com.cydanex.bookkeeping.syncManagement.syncApiResponse;

import com.google.gson.annotations.SerializedName;

public class PullIdRequest {

    @SerializedName("pullRequest")
    private PullUniqueKeyRequest pullRequest;

    public PullUniqueKeyRequest getPullRequest() {
        return pullRequest;
    }

    public void setPullRequest(PullUniqueKeyRequest pullRequest) {
        this.pullRequest = pullRequest;
    }
}
