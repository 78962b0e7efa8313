/*
 * Holds payment instruction text and two display switches as a mutable property bag with no logic.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

public class BankingDetailsEntity {

    /**
     * The String fields start as empty strings rather than null, so a fresh instance can be read
     * without null checks. The setters still accept null and store it as given.
     */
    private String payableTo = "";
    private String bankingDetails = "";
    private String otherDetails = "";
    /**
     * Both boolean switches default to false until they are set.
     */
    private boolean addPayPalMe;
    private boolean displayInEstimate;
    /**
     * Defaults to empty like the other text fields. Nothing here ties it to addPayPalMe, so a name
     * is kept even when that flag is false.
     */
    private String myPayPalMeName = "";

    public String getBankingDetails() {
        return bankingDetails;
    }

    public String getMyPayPalMeName() {
        return myPayPalMeName;
    }

    public String getOtherDetails() {
        return otherDetails;
    }

    public String getPayableTo() {
        return payableTo;
    }

    public boolean isAddPayPalMe() {
        return addPayPalMe;
    }

    public boolean isDisplayInEstimate() {
        return displayInEstimate;
    }

    public void setAddPayPalMe(boolean addPayPalMe) {
        this.addPayPalMe = addPayPalMe;
    }

    public void setBankingDetails(String bankingDetails) {
        this.bankingDetails = bankingDetails;
    }

    public void setDisplayInEstimate(boolean displayInEstimate) {
        this.displayInEstimate = displayInEstimate;
    }

    public void setMyPayPalMeName(String myPayPalMeName) {
        this.myPayPalMeName = myPayPalMeName;
    }

    public void setOtherDetails(String otherDetails) {
        this.otherDetails = otherDetails;
    }

    public void setPayableTo(String payableTo) {
        this.payableTo = payableTo;
    }
}
