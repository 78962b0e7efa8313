/*
 * Gson type token for List<UserData>, used by saveSession to parse the stored switch-user JSON
 * into typed entries.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.models.switch_user.UserData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserListTypeToken extends TypeToken<List<UserData>> {
    final RegistrationViewModel2.SessionSaveTask sessionSaveTask;

    UserListTypeToken(RegistrationViewModel2.SessionSaveTask sessionSaveTask) {
        this.sessionSaveTask = sessionSaveTask;
    }
}
