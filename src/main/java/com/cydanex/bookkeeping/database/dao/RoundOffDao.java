/*
 * Declares the operations callers have on RoundOff rows: an insert that returns a long, deletes by
 * entity, by one or many ledger keys and by parent key, a lookup by ledger key, and an
 * organisation-id update.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import java.util.List;

/**
 * Data access for the RoundOff tables; Room's RoundOffDao_Impl implements it.
 */
public interface RoundOffDao {

    long insertRoundOff(RoundOffEntity roundOffEntity);
    void deleteRoundOff(RoundOffEntity roundOffEntity);
    void deleteAllRoundOffByUniqueKeyLedger(String uniqueKeyLedger);
    void deleteRoundOffByParentKey(String uniqueOtherTableKey);
    void updateOrganisationId(long orgId);
    RoundOffEntity getRoundOffByUniqueFKLedger(String uniqueKeyLedger);
    void deleteAllRoundOffByUniqueKeyLedgerBulk(List<String> uniqueKeyLedgerList);
}
