/*
 * Holds one email template as a serializable bean: name, subject, content and the purpose it is
 * used for, plus a default-template flag. It also keeps the org id, a push flag, creation and
 * server-update dates and a unique-key String. Apart from toString, every method only reads or
 * writes one field. toString returns the template name, so anything that shows the object as text
 * shows just that name.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

public class EmailTemplateEntity implements Serializable {

    private long templateId;

    private String templateName;

    public boolean isDefaultTemplate() {
        return defaultTemplate;
    }

    public void setDefaultTemplate(boolean defaultTemplate) {
        this.defaultTemplate = defaultTemplate;
    }

    /**
     * Only a stored flag; nothing here stops more than one template from being marked default.
     */
    private boolean defaultTemplate;

    public String getTemplateSubject() {
        return templateSubject;
    }

    public void setTemplateSubject(String templateSubject) {
        this.templateSubject = templateSubject;
    }

    private String templateSubject;

    private String templateContent;

    private long orgId;

    private String templateUsedFor;

    private Date createDate;

    private int pushFlag;

    private Date deviceCreatedDate;

    private Date serverUpdatedTime;

    /**
     * Stays null until set; this class never creates or checks it.
     */
    private String uniqueKeyEmailTemplate;

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public Date getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public void setServerUpdatedTime(Date serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public String getUniqueKeyEmailTemplate() {
        return uniqueKeyEmailTemplate;
    }

    public void setUniqueKeyEmailTemplate(String uniqueKeyEmailTemplate) {
        this.uniqueKeyEmailTemplate = uniqueKeyEmailTemplate;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getTemplateUsedFor() {
        return templateUsedFor;
    }

    public void setTemplateUsedFor(String templateUsedFor) {
        this.templateUsedFor = templateUsedFor;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getOrgId() {
        return orgId;
    }

    @Override
    public String toString() {
        return this.templateName;
    }
}
