/*
 * Holds one email template as it is exchanged with the sync server: text for the name, subject,
 * content and usage, long timestamps and an org id, a default flag and a rejection code, each read
 * and written through a plain getter and setter. The controller gets lists of these from pull and
 * post replies and matches them to requested ids by uniqueKeyEmailTemplate. No field is checked or
 * derived from another.
 */
package com.cydanex.bookkeeping.syncManagement.syncEmailTemplate;

public class SyncEmailTemplateEntity {
    private boolean defaultTemplate;
    /**
     * createDate and orgId share one declaration; as longs, they hold 0 until they are set.
     */
    private long createDate,orgId;
    private long deviceCreatedDate;
    private int rejectedFor;
    private boolean rejectedForOrgId;
    private long serverUpdatedTime;
    private String templateContent;
    private String templateName;
    private String templateSubject;
    private String templateUsedFor;
    /**
     * The pull retry compares this key with the requested ids. An entity whose key matches no
     * requested id removes nothing, so the id it was meant to answer can stay in the retry list.
     */
    private String uniqueKeyEmailTemplate;

    public long getCreateDate() {
        return createDate;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTemplateSubject() {
        return templateSubject;
    }

    public String getTemplateUsedFor() {
        return templateUsedFor;
    }

    public String getUniqueKeyEmailTemplate() {
        return uniqueKeyEmailTemplate;
    }

    public boolean isDefaultTemplate() {
        return defaultTemplate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDefaultTemplate(boolean defaultTemplate) {
        this.defaultTemplate = defaultTemplate;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplateSubject(String templateSubject) {
        this.templateSubject = templateSubject;
    }

    public void setTemplateUsedFor(String templateUsedFor) {
        this.templateUsedFor = templateUsedFor;
    }

    public void setUniqueKeyEmailTemplate(String uniqueKeyEmailTemplate) {
        this.uniqueKeyEmailTemplate = uniqueKeyEmailTemplate;
    }
    public void setRejectedFor(int anInt) {
    }
}
