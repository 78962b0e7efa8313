package response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of changePassword; code 200 when the password was changed.
 */
public class ChangePasswordResponse {

    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }
}
