/*
 * Chains upload options onto an UploadArgs builder. On start it builds the arguments and passes
 * them to the client's upload, which returns the launcher.
 */
package app.upload;

import requests.UploadRequestBuilder;

public class ApiCall extends UploadRequestBuilder<ActionItem, UploadFailure, UploadErrorException> {
    private final FilesClient client;
    private final UploadArgs.Builder requestBuilder;

    /**
     * Both arguments are required, and a null one throws NullPointerException naming it.
     */
    ApiCall(FilesClient client, UploadArgs.Builder builder) {
        if (client == null) {
            throw new NullPointerException("_client");
        }
        this.client = client;
        if (builder == null) {
            throw new NullPointerException("_builder");
        }
        this.requestBuilder = builder;

    }


    @Override
    public UploadLauncher start() {
        UploadArgs r = requestBuilder.build();
        return client.upload(r);
    }

    public ApiCall addOption(UploadOption option) {
        requestBuilder.setOption(option);
         return this;
    }
}
