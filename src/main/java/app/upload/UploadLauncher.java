/*
 * Binds a transport uploader and file name to the ActionItem and UploadFailure serializers.
 */
package app.upload;

import core.BaseUploader;
import core.WrappedError;
import transport.HttpTransport;

public class UploadLauncher extends BaseUploader<ActionItem,UploadFailure,UploadErrorException> {

    public UploadLauncher(final HttpTransport.Uploader client, final String fileName){
        super(client, ActionItem.Serializer.INSTANCE, UploadFailure.Serializer.INSTANCE,fileName);
    }

    /**
     * Builds the exception with the fixed 2/files/upload route and the wrapped error's user
     * message, locale and value.
     */
    @Override
    protected UploadErrorException newException(WrappedError error) {
        return new UploadErrorException("2/files/upload", error.getUserMessage(), error.getUserMessageLocale(), (UploadFailure) error.getErrorValue());
    }
}
