package app.upload;

import core.ApiException;
import core.LocalizedMessage;

public class UploadErrorException extends ApiException {

    /**
     * The error reported by the API function called.
     */
    public final UploadFailure error;

    /**
     * @param errorValue The error returned by the API function called.
     */
    public UploadErrorException(final String path, final String _userMessage, final LocalizedMessage _userMessageLocale, final UploadFailure errorValue) {
        // super must run first, so the message is built before errorValue is checked. A null
        // errorValue still throws afterwards.
        super(_userMessage, _userMessageLocale, ApiException.buildMessage(path, _userMessageLocale, errorValue));
        if (errorValue == null) {
            throw new NullPointerException("errorValue");
        }
        this.error = errorValue;
    }

}
