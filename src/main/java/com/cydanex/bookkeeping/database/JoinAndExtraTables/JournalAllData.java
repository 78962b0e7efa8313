/*
 * Groups one journal with what is needed to show or edit it: the journal row, its ledger, that
 * ledger's entries and the journal's attachments. It has no logic and no defaults, so every field
 * is null until its setter runs.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;

import java.util.List;

public class JournalAllData {

    private JournalEntity journalEntity ;
    private LedgerEntity ledgerEntity;
    /**
     * Holds a list of LedgerEntryEntity rows. The getter hands back the same list the setter
     * stored, not a copy.
     */
    private List<LedgerEntryEntity> ledgerEntryEntity;
    private List<AttachmentEntity> journalAttachmentList;

    public List<AttachmentEntity> getJournalAttachmentList() {
        return journalAttachmentList;
    }

    public JournalEntity getJournalEntity() {
        return journalEntity;
    }

    public LedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    public List<LedgerEntryEntity> getLedgerEntryEntity() {
        return ledgerEntryEntity;
    }

    public void setJournalAttachmentList(List<AttachmentEntity> journalAttachmentList) {
        this.journalAttachmentList = journalAttachmentList;
    }

    public void setJournalEntity(JournalEntity journalEntity) {
        this.journalEntity = journalEntity;
    }

    public void setLedgerEntity(LedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    public void setLedgerEntryEntity(List<LedgerEntryEntity> ledgerEntryEntity) {
        this.ledgerEntryEntity = ledgerEntryEntity;
    }
}
