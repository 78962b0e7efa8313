/*
 * Holds one bank or cash transfer row together with its DR and CR accounts: the unique keys, names
 * and type codes of both accounts, the amount, the narration, the dates and a ready-made display
 * date string. Almost every member is a plain getter or setter. The one exception is
 * setCreatedDate, which also rebuilds displayDate from the date format currently chosen in the
 * application's device setting. Because of that, call order matters: setDisplayDate called after
 * setCreatedDate replaces the formatted string, and setCreatedDate called later formats it again
 * from createdDate.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Date;

public class TransferPaymentAccountEntity {

    private String uniqueKeyBankCashTransferEntity;
    private String uniqueKeyFKAccountKeyDR;
    private String uniqueKeyFKAccountKeyCR;
    private String uniqueKeyLedgerEntity;
    private int pushFlag;
    private Date createdDate;
    private long orgId;
    private Date deviceCreatedDate;
    private Date serverCreatedDate;
    private String formatNo;
    private String paymentStatus;
    private String nameOfAccountDR;
    private String nameOfAccountCR;
    private int accountTypeDR;
    private int accountTypeCR;
    private long bankCashTransferEntityId;
    private String narration;
    /**
     * Derived from createdDate by setCreatedDate, but it can also be set on its own through
     * setDisplayDate. Nothing keeps the two fields in step after that.
     */
    private String displayDate;

    private double amount;

    public int getAccountTypeCR() {
        return accountTypeCR;
    }

    public int getAccountTypeDR() {
        return accountTypeDR;
    }

    public double getAmount() {
        return amount;
    }

    public long getBankCashTransferEntityId() {
        return bankCashTransferEntityId;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public String getFormatNo() {
        return formatNo;
    }

    public String getNameOfAccountCR() {
        return nameOfAccountCR;
    }

    public String getNameOfAccountDR() {
        return nameOfAccountDR;
    }

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerCreatedDate() {
        return serverCreatedDate;
    }

    public String getUniqueKeyBankCashTransferEntity() {
        return uniqueKeyBankCashTransferEntity;
    }

    public String getUniqueKeyFKAccountKeyCR() {
        return uniqueKeyFKAccountKeyCR;
    }

    public String getUniqueKeyFKAccountKeyDR() {
        return uniqueKeyFKAccountKeyDR;
    }

    public String getUniqueKeyLedgerEntity() {
        return uniqueKeyLedgerEntity;
    }

    public void setAccountTypeCR(int accountTypeCR) {
        this.accountTypeCR = accountTypeCR;
    }

    public void setAccountTypeDR(int accountTypeDR) {
        this.accountTypeDR = accountTypeDR;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBankCashTransferEntityId(long bankCashTransferEntityId) {
        this.bankCashTransferEntityId = bankCashTransferEntityId;
    }

    /**
     * Stores the date and then formats it at once. It reads the format flag from
     * AccountingApplication's device setting on every call, so rows formatted before the user
     * changes that setting keep the old format until this method runs again for them.
     */
    public void setCreatedDate(Date createdDate)
    {
        this.createdDate = createdDate;
        // DateUtil.getDateFormatByFlag turns the device's date-format flag into a format, and
        // convertDateToStringForDisplay applies that format to the date just stored. The
        // application instance and its device setting must therefore be available whenever this
        // setter runs.
        this.displayDate =  DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(AccountingApplication.getInstance().getDeviceSetting().getDateFormat()),this.createdDate);
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    /**
     * Overwrites the derived string without touching createdDate. Use it only when the caller
     * already has the text it wants shown.
     */
    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }

    public void setNameOfAccountCR(String nameOfAccountCR) {
        this.nameOfAccountCR = nameOfAccountCR;
    }

    public void setNameOfAccountDR(String nameOfAccountDR) {
        this.nameOfAccountDR = nameOfAccountDR;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerCreatedDate(Date serverCreatedDate) {
        this.serverCreatedDate = serverCreatedDate;
    }

    public void setUniqueKeyBankCashTransferEntity(String uniqueKeyBankCashTransferEntity) {
        this.uniqueKeyBankCashTransferEntity = uniqueKeyBankCashTransferEntity;
    }

    public void setUniqueKeyFKAccountKeyCR(String uniqueKeyFKAccountKeyCR) {
        this.uniqueKeyFKAccountKeyCR = uniqueKeyFKAccountKeyCR;
    }

    public void setUniqueKeyFKAccountKeyDR(String uniqueKeyFKAccountKeyDR) {
        this.uniqueKeyFKAccountKeyDR = uniqueKeyFKAccountKeyDR;
    }

    public void setUniqueKeyLedgerEntity(String uniqueKeyLedgerEntity) {
        this.uniqueKeyLedgerEntity = uniqueKeyLedgerEntity;
    }
}
