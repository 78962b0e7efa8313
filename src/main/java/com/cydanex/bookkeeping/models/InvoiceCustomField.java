/*
 * Holds one custom field entry on an invoice as two plain strings, a value and the user-defined
 * field it belongs to, with no checks on either.
 */
package com.cydanex.bookkeeping.models;

@SuppressWarnings("unused")
public class InvoiceCustomField
{
    private String fieldValue;
    private String userCustomField;

    public String getFieldValue()
    {
        return fieldValue;
    }

    public String getUserCustomField()
    {
        return userCustomField;
    }

    public void setFieldValue(String fieldValue)
    {
        this.fieldValue = fieldValue;
    }

    public void setUserCustomField(String userCustomField)
    {
        this.userCustomField = userCustomField;
    }
}
