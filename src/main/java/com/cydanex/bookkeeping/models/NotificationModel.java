/*
 * Holds one notification's data as a plain bean; every setter only assigns, and no field is
 * checked or derived.
 */
package com.cydanex.bookkeeping.models;

/**
 * An in-app notification: its event code, group, title and text.
 */
public class NotificationModel {
    /**
     * An int event code, 0 until set; which codes exist is not fixed here.
     */
    private int notificationEvent;
    /**
     * The group type is free text, not an enum, so any String, null included, is accepted.
     */
    private String notificationGroupType;
    /**
     * Title and description are stored as given, with no length limit here.
     */
    private String notificationTitle;
    private String notificationDescription;

    public int getNotificationEvent() {
        return notificationEvent;
    }

    public void setNotificationEvent(int notificationEvent) {
        this.notificationEvent = notificationEvent;
    }

    public String getNotificationGroupType() {
        return notificationGroupType;
    }

    public void setNotificationGroupType(String notificationGroupType) {
        this.notificationGroupType = notificationGroupType;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationDescription() {
        return notificationDescription;
    }

    public void setNotificationDescription(String notificationDescription) {
        this.notificationDescription = notificationDescription;
    }
}
