/*
 * Mutable holder for the values one PDF receipt needs: receipt number, date, client and
 * description text, the issuing organization, the paid amount already formatted as text, a heading
 * label and an optional output path. ReceiptTemplate reads it while it builds the PDF, so every
 * setter has to be called before generateReceipt.
 */
package com.cydanex.bookkeeping.pdftempletes.receipt;

import com.cydanex.bookkeeping.database.entities.OrganizationEntity;

public class ReceiptObj {

    /**
     * These four start as empty strings rather than null. ReceiptTemplate derives the output file
     * name from receiptNo whenever Utils.isStringNotNull rejects filePath.
     */
    private String receiptNo = "";
    private String date = "";
    /**
     * clientName and discription default to null; ReceiptTemplate checks both with
     * Utils.isStringNotNull before printing them.
     */
    private String clientName;
    private String discription;
    private OrganizationEntity OrganizationEntity;
    private String totalAmountPaid = "";
    private String filePath = "";

    /**
     * Unlike clientName and discription, ReceiptTemplate passes this label to a Paragraph without
     * any emptiness check.
     */
    private String receiptFromTitle;

    public String getReceiptFromTitle() {
        return receiptFromTitle;
    }

    public void setReceiptFromTitle(String receiptFromTitle) {
        this.receiptFromTitle = receiptFromTitle;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public OrganizationEntity getOrganizationEntity() {
        return OrganizationEntity;
    }

    public void setOrganizationEntity(OrganizationEntity OrganizationEntity) {
        this.OrganizationEntity = OrganizationEntity;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getTotalAmountPaid() {
        return totalAmountPaid;
    }

    public void setTotalAmountPaid(String totalAmountPaid) {
        this.totalAmountPaid = totalAmountPaid;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
