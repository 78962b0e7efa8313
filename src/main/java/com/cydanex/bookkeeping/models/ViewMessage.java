/*
 * Holds a success text and two int codes for the screen; both codes start at 0, and their setters
 * only assign.
 */
package com.cydanex.bookkeeping.models;

/**
 * A message for the screen after an action.
 */
public class ViewMessage {
    private String successMessage;

    public String getSuccessMessage() {
        return successMessage;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    private int status;
    private int viewMessageType;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setViewMessageType(int viewMessageType) {
        this.viewMessageType = viewMessageType;
    }
}
