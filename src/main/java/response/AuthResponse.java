/*
 * Gson fills each field from the JSON key named in its @SerializedName, so renaming a Java field
 * leaves parsing unchanged, but editing an annotation string breaks the mapping. The class has
 * only getters, so values never change after parsing. OrganizationInfo is a nested object read
 * from the organizationInfo key.
 */
package response;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in account in an ApiResponse: access token and its expiry (epoch ms), purchase status
 * (1 active, 2 cancelled but valid, 3 none or trial, 4 other), the device uuid and the organisation.
 */
public class AuthResponse {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("accessTokenExpiry")
    private long accessTokenExpiry;

    /**
     * This is a plain int, so a missing key reads as 0, which is none of the documented values 1
     * to 4.
     */
    @SerializedName("purchaseStatus")
    private int purchaseStatus;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("loginUserName")
    private String loginUserName;

    @SerializedName("organizationName")
    private String organizationName;

    @SerializedName("personName")
    private String personName;

    @SerializedName("storeName")
    private String storeName;

    /**
     * This is an Integer rather than an int, so it stays null when the key is absent, whereas the
     * int and long fields fall back to 0; unboxing it without a null check throws.
     */
    @SerializedName("registrationSource")
    private Integer registrationSource;

    @SerializedName("accessWebVersionFlag")
    private int accessWebVersionFlag;

    @SerializedName("onboardingFlag")
    private int onboardingFlag;

    @SerializedName("defaultSettingFlag")
    private int defaultSettingFlag;

    @SerializedName("productSkuName")
    private String productSkuName;

    /**
     * This is null when the reply has no organizationInfo object, so callers must check it before
     * using its getters.
     */
    @SerializedName("organizationInfo")
    private OrganizationInfo organizationInfo;

    public String getAccessToken() {
        return accessToken;
    }

    public long getAccessTokenExpiry() {
        return accessTokenExpiry;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public String getUuid() {
        return uuid;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getPersonName() {
        return personName;
    }

    public String getStoreName() {
        return storeName;
    }

    public Integer getRegistrationSource() {
        return registrationSource;
    }

    public int getAccessWebVersionFlag() {
        return accessWebVersionFlag;
    }

    public int getOnboardingFlag() {
        return onboardingFlag;
    }

    public int getDefaultSettingFlag() {
        return defaultSettingFlag;
    }

    public String getProductSkuName() {
        return productSkuName;
    }

    public OrganizationInfo getOrganizationInfo() {
        return organizationInfo;
    }

    /**
     * The organisation of the account: ids, e-mail verification, onboarding state, the server's
     * date and the purchase expiry (epoch ms).
     */
    public static class OrganizationInfo {

        /**
         * These ids are primitive longs, so a missing key reads as 0 rather than null.
         */
        @SerializedName("orgId")
        private long orgId;

        @SerializedName("userId")
        private long userId;

        @SerializedName("emailVerificationFlag")
        private int emailVerificationFlag;

        @SerializedName("onboardingStatus")
        private int onboardingStatus;

        @SerializedName("dateFromAccountingServer")
        private long dateFromAccountingServer;

        @SerializedName("purchaseExpiryTime")
        private long purchaseExpiryTime;

        public long getOrgId() {
            return orgId;
        }

        public long getUserId() {
            return userId;
        }

        public int getEmailVerificationFlag() {
            return emailVerificationFlag;
        }

        public int getOnboardingStatus() {
            return onboardingStatus;
        }

        public long getDateFromAccountingServer() {
            return dateFromAccountingServer;
        }

        public long getPurchaseExpiryTime() {
            return purchaseExpiryTime;
        }
    }

}
