/*
 * Bundles the records that make up one write-off: a LedgerEntity, its WriteOffEntity and the list
 * of LedgerEntryEntity rows. They can then be loaded, passed along and saved as one unit.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.WriteOffEntity;

import java.util.List;

public class WriteOffAllData implements Cloneable {

    private LedgerEntity ledgerEntity;
    private WriteOffEntity writeOffEntity;
    /**
     * A list despite the singular name. It stays null until setLedgerEntryEntity is called, and
     * the setter keeps the caller's list reference rather than a copy.
     */
    private List<LedgerEntryEntity> ledgerEntryEntity;

    public LedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    public List<LedgerEntryEntity> getLedgerEntryEntity() {
        return ledgerEntryEntity;
    }

    public WriteOffEntity getWriteOffEntity() {
        return writeOffEntity;
    }

    public void setLedgerEntity(LedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    public void setLedgerEntryEntity(List<LedgerEntryEntity> ledgerEntryEntity) {
        this.ledgerEntryEntity = ledgerEntryEntity;
    }

    public void setWriteOffEntity(WriteOffEntity writeOffEntity) {
        this.writeOffEntity = writeOffEntity;
    }

}
