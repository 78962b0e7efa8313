/*
 * Carries a switch-user record as plain fields, with a getter and a setter for each. There are no
 * Gson annotations, so under Gson's default naming any JSON key it binds to is the field name
 * itself. The fields are package-private, so classes in the same package can also read and write
 * them directly, bypassing the setters.
 */
package com.cydanex.bookkeeping.models.switch_user;

public class UserData {


    /**
     * Boxed fields (String, Long, Boolean) start as null and the int flags and codes start at 0,
     * so for the int fields a value never set cannot be told apart from an explicit 0.
     */
    String accessToken;
    Long accessTokenExpiry;
    int accessWebVersionFlag;
    Long dateFromAccountingServer;
    int emailVerificationFlag;
    /**
     * The field is named isAlreadyLogin but its accessors are getAlreadyLogin and setAlreadyLogin.
     * A serializer that maps fields sees isAlreadyLogin, while one that maps bean properties sees
     * alreadyLogin.
     */
    Boolean isAlreadyLogin;
    int languageCode;
    String loginUserName;
    /**
     * newLanguageCode is a separate int beside languageCode; no setter copies one into the other.
     */
    int newLanguageCode;
    Long organizationId;
    String password;
    Long purchaseExpiryTime;
    int purchaseStatus;
    String purchasedProductName;
    Long userId;

    public String getAccessToken() {
        return accessToken;
    }

    public Long getAccessTokenExpiry() {
        return accessTokenExpiry;
    }

    public int getAccessWebVersionFlag() {
        return accessWebVersionFlag;
    }

    /**
     * Returns the Boolean as stored, which may be null; an expression such as if
     * (data.getAlreadyLogin()) unboxes it and throws NullPointerException when it was never set.
     */
    public Boolean getAlreadyLogin() {
        return isAlreadyLogin;
    }

    public Long getDateFromAccountingServer() {
        return dateFromAccountingServer;
    }

    public int getEmailVerificationFlag() {
        return emailVerificationFlag;
    }

    public int getLanguageCode() {
        return languageCode;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public int getNewLanguageCode() {
        return newLanguageCode;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public String getPassword() {
        return password;
    }

    public Long getPurchaseExpiryTime() {
        return purchaseExpiryTime;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public String getPurchasedProductName() {
        return purchasedProductName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessTokenExpiry(Long accessTokenExpiry) {
        this.accessTokenExpiry = accessTokenExpiry;
    }

    public void setAccessWebVersionFlag(int accessWebVersionFlag) {
        this.accessWebVersionFlag = accessWebVersionFlag;
    }

    public void setAlreadyLogin(Boolean alreadyLogin) {
        isAlreadyLogin = alreadyLogin;
    }

    public void setDateFromAccountingServer(Long dateFromAccountingServer) {
        this.dateFromAccountingServer = dateFromAccountingServer;
    }

    public void setEmailVerificationFlag(int emailVerificationFlag) {
        this.emailVerificationFlag = emailVerificationFlag;
    }

    public void setLanguageCode(int languageCode) {
        this.languageCode = languageCode;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public void setNewLanguageCode(int newLanguageCode) {
        this.newLanguageCode = newLanguageCode;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPurchaseExpiryTime(Long purchaseExpiryTime) {
        this.purchaseExpiryTime = purchaseExpiryTime;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public void setPurchasedProductName(String purchasedProductName) {
        this.purchasedProductName = purchasedProductName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
