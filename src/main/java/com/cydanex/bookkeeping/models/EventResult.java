package com.cydanex.bookkeeping.models;

/**
 * The outcome of a user action, tagged with the screen class it belongs to.
 */
public class EventResult {
    private String classNameThatActionBelongsTo;

    public String getClassNameThatActionBelongsTo() {
        return classNameThatActionBelongsTo;
    }

    public void setClassNameThatActionBelongsTo(String classNameThatActionBelongsTo) {
        this.classNameThatActionBelongsTo = classNameThatActionBelongsTo;
    }
}
