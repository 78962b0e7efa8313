package com.cydanex.bookkeeping.models;

import java.io.Serializable;

/**
 * A custom field printed on an invoice: its name and value.
 */
public class InvoiceCustomFieldModel implements Serializable {
    private String fieldName;
    private String fieldValue;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }
}
