/*
 * Carries the same three settings as SiteSettings, but holds the form fields as typed lists of
 * DefaultFormFields and CustomFormFields instead of strings.
 */
package com.cydanex.bookkeeping.models;

import java.util.List;

public class SiteSettingsModel {
    /**
     * The lists start null and the flag false. The fields are package-private, so other classes in
     * this package can set them without the setters.
     */
    List<DefaultFormFields> defaultFormFields;
    List<CustomFormFields> customFormFields;
    boolean hidePrice;

    public List<CustomFormFields> getCustomFormFields() {
        return customFormFields;
    }

    public List<DefaultFormFields> getDefaultFormFields() {
        return defaultFormFields;
    }

    public boolean isHidePrice() {
        return hidePrice;
    }

    public void setCustomFormFields(List<CustomFormFields> customFormFields) {
        this.customFormFields = customFormFields;
    }

    public void setDefaultFormFields(List<DefaultFormFields>  defaultFormFields) {
        this.defaultFormFields = defaultFormFields;
    }

    public void setHidePrice(boolean hidePrice) {
        this.hidePrice = hidePrice;
    }
}
