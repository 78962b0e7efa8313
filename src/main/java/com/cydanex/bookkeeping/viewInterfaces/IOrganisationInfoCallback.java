/*
 * Supplies the organisation form's entered values, such as business id, contact details, address
 * and website, on top of the default message callbacks.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface IOrganisationInfoCallback extends DefaultCallbacks {
    String getBusinessId();

    String getOrganizationName();

    String getPersonName();

    String getContactNo();

    String getEmail();

    String getAddress();

    String getWebsiteLink();
}
