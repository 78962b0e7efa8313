/*
 * Read-only view of a client form: each contact, address and narration field as a string, and the
 * client type as an int.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface IClientDetailsCallback {
    String getOrganizationName();

    String getContactNo();

    String getContactPerson();

    String getEmail();

    String getBusinessId();

    String getBusinessDetail();

    String getAddress();

    String getShippingAddress();

    String getNarration();

    int clientType();
}
