/*
 * Carries eight boolean switches, each starting true, named for parts such as terms and
 * conditions, header and footer, images, reference number, PO number and date, custom fields,
 * notes and other charges. The getters and setters only read and write these flags, with no link
 * between any two of them.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime computes one from the class
 * shape, and adding, removing or renaming a field changes it.
 */
public class FieldVisibilityEntity implements Serializable {

    private boolean showTermsCondition = true;
    private boolean showHeaderFooter = true;
    private boolean showImages = true;
    private boolean showAddRefNo = true;
    /**
     * Unlike its siblings, this field name begins with a capital S. Its only accessors are
     * isShowPoNumberDate and setShowPoNumberDate, and that setter can assign without this. because
     * its parameter differs in case.
     */
    private boolean ShowPoNumberDate = true;
    private boolean showCustomField = true;
    private boolean showNotes = true;
    private boolean showOtherCharge = true;

    public boolean getShowAddRefNo() {
        return showAddRefNo;
    }

    public boolean getShowHeaderFooter() {
        return showHeaderFooter;
    }

    public boolean getShowImages() {
        return showImages;
    }

    public boolean getShowTermsCondition() {
        return showTermsCondition;
    }

    public boolean isShowCustomField() {
        return showCustomField;
    }

    public boolean isShowNotes() {
        return showNotes;
    }

    public boolean isShowOtherCharge() {
        return showOtherCharge;
    }

    public boolean isShowPoNumberDate() {
        return ShowPoNumberDate;
    }

    public void setShowAddRefNo(boolean showAddRefNo) {
        this.showAddRefNo = showAddRefNo;
    }

    public void setShowCustomField(boolean showCustomField) {
        this.showCustomField = showCustomField;
    }

    public void setShowHeaderFooter(boolean showHeaderFooter) {
        this.showHeaderFooter = showHeaderFooter;
    }

    public void setShowImages(boolean showImages) {
        this.showImages = showImages;
    }

    public void setShowNotes(boolean showNotes) {
        this.showNotes = showNotes;
    }

    public void setShowOtherCharge(boolean showOtherCharge) {
        this.showOtherCharge = showOtherCharge;
    }

    public void setShowPoNumberDate(boolean showPoNumberDate) {
        ShowPoNumberDate = showPoNumberDate;
    }

    public void setShowTermsCondition(boolean showTermsCondition) {
        this.showTermsCondition = showTermsCondition;
    }
}
