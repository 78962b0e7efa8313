/*
 * Holds site settings as raw text and renders them as a JSON object through toString.
 */
package com.cydanex.bookkeeping.models;

public class SiteSettings {
     String defaultFormFields;
    String customFormFields;
    boolean hidePrice;




    public String getCustomFormFields() {
        return customFormFields;
    }

    public String getDefaultFormFields() {
        return defaultFormFields;
    }

    public boolean isHidePrice() {
        return hidePrice;
    }

    public void setCustomFormFields( String customFormFields) {
        this.customFormFields = customFormFields;
    }

    public void setDefaultFormFields(String defaultFormFields) {
        this.defaultFormFields = defaultFormFields;
    }

    public void setHidePrice(boolean hidePrice) {
        this.hidePrice = hidePrice;
    }

    @Override
    public String toString() {
        // The two field strings go in without quotes, so they must already be JSON values. For
        // example, "[]", "[]" and true give
        // {"defaultFormFields":[],"customFormFields":[],"hidePrice":true}, and a null field prints
        // as null.
        return "{" +
                "\"defaultFormFields\":" + defaultFormFields + "," +
                "\"customFormFields\":" + customFormFields + "," +
                "\"hidePrice\":" + hidePrice +
                '}';
    }
}
