/*
 * Login and sign-up view contract: supplies entered credentials and organisation name, shows
 * messages and dialogs through the inherited callbacks, and is told when the organisation is
 * saved.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface ILoginSignUpListener extends DefaultDialogCallback, DefaultCallbacks {
    String getLoginEmail();

    String getLoginPassword();

    String getSignUpEmail();

    String getSignUpPassword();

    String getSignUpConfirmPassword();

    String getOrganisationName();

    void getShowMessageString(String messageId);

    void onOrganisationSave();
}
