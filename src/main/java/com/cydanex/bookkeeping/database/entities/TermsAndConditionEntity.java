/*
 * Holds one terms-and-conditions text with its keys, dates and two flags as a Serializable mutable
 * bean, each of its ten fields read and written through one accessor pair without checks. Every
 * field type is serializable, so default Java serialization can write the whole object.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

public class TermsAndConditionEntity implements Serializable {

    private long termsAndConditionId;
    private long orgId;
    private String uniqueKeyTermsAndCondition;
    /**
     * The text is held exactly as given and is null until set; nothing trims it or limits its
     * length.
     */
    private String termsAndCondition;
    private int pushFlag;
    /**
     * createdDate, serverCreatedDate and deviceCreatedDate are separate fields set independently;
     * no method copies one into another or compares them.
     */
    private Date createdDate;
    private Date serverCreatedDate;
    private Date deviceCreatedDate;
    /**
     * isDefault and isSelected are independent flags; neither setter touches the other flag or any
     * other record.
     */
    private boolean isDefault;
    private boolean isSelected;

    public Date getCreatedDate() {
        return createdDate;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerCreatedDate() {
        return serverCreatedDate;
    }

    public String getTermsAndCondition() {
        return termsAndCondition;
    }

    public long getTermsAndConditionId() {
        return termsAndConditionId;
    }

    public String getUniqueKeyTermsAndCondition() {
        return uniqueKeyTermsAndCondition;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * The parameter is named aDefault because default is a reserved word in Java.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setServerCreatedDate(Date serverCreatedDate) {
        this.serverCreatedDate = serverCreatedDate;
    }

    public void setTermsAndCondition(String termsAndCondition) {
        this.termsAndCondition = termsAndCondition;
    }

    public void setTermsAndConditionId(long termsAndConditionId) {
        this.termsAndConditionId = termsAndConditionId;
    }

    public void setUniqueKeyTermsAndCondition(String uniqueKeyTermsAndCondition) {
        this.uniqueKeyTermsAndCondition = uniqueKeyTermsAndCondition;
    }
}
