/*
 * Holds one user-added order form field as a plain bean; each setter only assigns and each getter
 * returns the stored value.
 */
package com.cydanex.bookkeeping.models;

/**
 * A field of the online store order form that the user adds.
 */
public class CustomFormFields {
    private String name;
    private String label;
    private String placeholder;
    /**
     * required and type are int codes whose values get no meaning here; both start at 0 in a new
     * instance.
     */
    private int required;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
