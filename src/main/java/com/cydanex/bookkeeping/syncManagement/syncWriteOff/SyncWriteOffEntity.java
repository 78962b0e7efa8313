/*
 * Holds one write-off record as exchanged with the sync server: its keys, organisation,
 * timestamps, enable flag, amount, push flag and id, with an attached ledger object.
 * WriteOffController reads and writes these records only through the plain getters and setters
 * below, and matches pulled records against requested keys by uniqueKeyWriteOff.
 */
package com.cydanex.bookkeeping.syncManagement.syncWriteOff;

import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;

public class SyncWriteOffEntity {

  /*
   * Primary Keys and Basic Data
   * */
  private long orgId;
  private long serverUpdatedTime;
  private long deviceCreateDate;
  /**
   * Key that pullWriteOffData uses to tell which requested write-offs the server returned. Each
   * returned key is removed from the requested sublist, and any keys left over are retried.
   */
  private String uniqueKeyWriteOff;
  /**
   * Key strings stay null until their setters are called, because the no-argument constructor sets
   * no fields.
   */
  private String uniqueKeyFKLedger;
  private String uniqueKeyOtherFK;
  private String uniqueKeyClientAccountEntity;
  private int enable;

  /*
   * Actual Data
   * */
  private double amount;

  /**
   * Ledger object carried with the write-off. It is held by reference, so the setter stores the
   * caller's instance.
   */
  private SyncLedgerEntity ledgerEntity;
  private int rejectedFor;
  private int pushFlag;
  private int writeOffId;

  /**
   * Leaves numeric fields at zero and references at null, so a caller must set each value it
   * needs.
   */
  public SyncWriteOffEntity() {
  }


  public double getAmount() {
    return this.amount;
  }

  public long getDeviceCreateDate() {
    return this.deviceCreateDate;
  }

  public int getEnable() {
    return this.enable;
  }

  public SyncLedgerEntity getLedgerEntity() {
    return this.ledgerEntity;
  }

  public long getOrgId() {
    return this.orgId;
  }

  public int getPushFlag() {
    return this.pushFlag;
  }

  public int getRejectedFor() {
    return this.rejectedFor;
  }

  public long getServerUpdatedTime() {
    return this.serverUpdatedTime;
  }

  public String getUniqueKeyClientAccountEntity() {
    return this.uniqueKeyClientAccountEntity;
  }

  public String getUniqueKeyFKLedger() {
    return this.uniqueKeyFKLedger;
  }

  public String getUniqueKeyOtherFK() {
    return this.uniqueKeyOtherFK;
  }

  public String getUniqueKeyWriteOff() {
    return this.uniqueKeyWriteOff;
  }

  public int getWriteOffId() {
    return this.writeOffId;
  }

  public void setAmount(double amount) {
    this.amount = amount;
  }

  public void setDeviceCreateDate(long deviceCreateDate) {
    this.deviceCreateDate = deviceCreateDate;
  }

  public void setEnable(int enable) {
    this.enable = enable;
  }


  public void setLedgerEntity(SyncLedgerEntity ledgerEntity) {
    this.ledgerEntity = ledgerEntity;
  }

  public void setOrgId(long orgId) {
    this.orgId = orgId;
  }

  public void setPushFlag(int pushFlag) {
    this.pushFlag = pushFlag;
  }

  public void setRejectedFor(int rejectedFor) {
    //Unused
  }

  public void setServerUpdatedTime(long serverUpdatedTime) {
    this.serverUpdatedTime = serverUpdatedTime;
  }

  public void setUniqueKeyClientAccountEntity(String uniqueKeyClientAccountEntity) {
    this.uniqueKeyClientAccountEntity = uniqueKeyClientAccountEntity;
  }

  public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
    this.uniqueKeyFKLedger = uniqueKeyFKLedger;
  }

  public void setUniqueKeyOtherFK(String uniqueKeyOtherFK) {
    this.uniqueKeyOtherFK = uniqueKeyOtherFK;
  }

  public void setUniqueKeyWriteOff(String uniqueKeyWriteOff) {
    this.uniqueKeyWriteOff = uniqueKeyWriteOff;

  }

  public void setWriteOffId(int writeOffId) {
    this.writeOffId = writeOffId;
  }
}
