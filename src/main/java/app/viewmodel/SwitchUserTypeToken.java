/*
 * Captures the generic type ArrayList<UserData> for Gson, which AppSettingsViewModel uses to parse
 * the stored switch-user list.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.models.switch_user.UserData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SwitchUserTypeToken extends TypeToken<ArrayList<UserData>> {
    final AppSettingsViewModel viewModel;

    SwitchUserTypeToken(AppSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
