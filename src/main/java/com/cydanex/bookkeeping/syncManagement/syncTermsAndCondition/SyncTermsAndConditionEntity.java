/*
 * Holds one terms and conditions record for sync. TermsAndConditionController posts lists of these
 * and reads them from post and pull replies, and during a pull it matches returned records to the
 * keys it asked for by uniqueKeyTermsAndCondition.
 */
package com.cydanex.bookkeeping.syncManagement.syncTermsAndCondition;

public class SyncTermsAndConditionEntity {

    private long orgId;

    private String termsAndCondition;

    private boolean defaultTerms;

    private long createdDate;

    private long deviceCreatedDate;

    private long serverUpdatedTime;

    /**
     * Compared by the pull code with the keys it requested. When the reply's count differs from
     * the request's count, a requested key that no record carries here stays in the retry list.
     */
    private String uniqueKeyTermsAndCondition;

    private int rejectedFor;

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getTermsAndCondition() {
        return termsAndCondition;
    }

    public void setTermsAndCondition(String termsAndCondition) {
        this.termsAndCondition = termsAndCondition;
    }

    public boolean isDefaultTerms() {
        return defaultTerms;
    }

    public void setDefaultTerms(boolean defaultTerms) {
        this.defaultTerms = defaultTerms;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public String getUniqueKeyTermsAndCondition() {
        return uniqueKeyTermsAndCondition;
    }

    public void setUniqueKeyTermsAndCondition(String uniqueKeyTermsAndCondition) {
        this.uniqueKeyTermsAndCondition = uniqueKeyTermsAndCondition;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public void setRejectedFor(int rejectedFor) {
    }
}
