package app.upload;

import com.dropbox.core.DbxApiException;
import com.dropbox.core.LocalizedText;
import com.dropbox.core.v2.files.UploadError;

public class UploadErrorException extends DbxApiException {

    /**
     * The error reported by the API function called.
     */
    public final UploadError error;

    /**
     * @param errorValue The error returned by the API function called.
     */
    public UploadErrorException(final String path, final String _userMessage, final LocalizedText _userMessageLocale, final UploadError errorValue) {
        // super must run first, so the message is built before errorValue is checked. A null
        // errorValue still throws afterwards.
        super(_userMessage, _userMessageLocale, DbxApiException.buildMessage(path, _userMessageLocale, errorValue));
        if (errorValue == null) {
            throw new NullPointerException("errorValue");
        }
        this.error = errorValue;
    }

}
