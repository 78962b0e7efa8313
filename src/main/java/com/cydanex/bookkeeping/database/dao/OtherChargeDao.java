/*
 * Declares the writes on other-charge rows: batch insert and delete, deletion of every charge
 * under one or several parent keys, and two updates that fill in organisation ids.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;

import java.util.List;

public interface OtherChargeDao {

    void insertOtherCharge(List<OtherChargeEntity> otherChargeEntities);

    void deleteOthercharge(List<OtherChargeEntity> addOtherChargeList);

    void deleteAllOtherChargeFromParent(String uniqueKeyOtherTable);

    void updateOrganisationId(long orgId);

    void updateOrganisationIdOtherIncome(long orgId);

    void deleteAllOtherChargeFromParent(List<String> uniqueKeyOtherTable);

}
