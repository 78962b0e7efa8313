/*
 * Holds app install, version, trial-period and registration values, plus a temporary setting's
 * modified time and push flag. The class has only an empty constructor and a plain getter and
 * setter per field, so nothing here computes whether a trial has ended or checks the values
 * against each other.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

public class TrailPeriodSettingsModel {
    /**
     * appVersionNo and appVersionCode are stored independently, one as an int and one as a String,
     * and nothing keeps them in step.
     */
    private int appVersionNo;

    private long epochAppInstalactionDate;

    private boolean registrationFlag;

    private boolean moreInvoicesFlag;

    private String appVersionCode;

    /**
     * maxDate and minDate are separate longs; no setter checks that minDate is not after maxDate.
     */
    private long maxDate;

    private long minDate;

    /**
     * Not tied to trialPeriodFlag: for example, trialPeriodDays 0 with trialPeriodFlag true is
     * stored as given.
     */
    private long trialPeriodDays;

    private boolean trialPeriodFlag;

    private long tempAppSettingModifiedEpoch;

    private int tempAppSettingPushFlag;


    /**
     * Leaves every field at its Java default, so a new object reports 0 for each number, false for
     * all three flags and null for appVersionCode until the setters run.
     */
    public TrailPeriodSettingsModel() {

    }


    public String getAppVersionCode() {
        return appVersionCode;
    }

    public int getAppVersionNo() {
        return appVersionNo;
    }

    public long getEpochAppInstalactionDate() {
        return epochAppInstalactionDate;
    }

    public long getMaxDate() {
        return maxDate;
    }

    public long getMinDate() {
        return minDate;
    }

    public long getTempAppSettingModifiedEpoch() {
        return tempAppSettingModifiedEpoch;
    }

    public int getTempAppSettingPushFlag() {
        return tempAppSettingPushFlag;
    }

    public long getTrialPeriodDays() {
        return trialPeriodDays;
    }

    public boolean isMoreInvoicesFlag() {
        return moreInvoicesFlag;
    }

    public boolean isRegistrationFlag() {
        return registrationFlag;
    }

    public boolean isTrialPeriodFlag() {
        return trialPeriodFlag;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionNo(int appVersionNo) {
        this.appVersionNo = appVersionNo;
    }

    public void setEpochAppInstalactionDate(long epochAppInstalactionDate) {
        this.epochAppInstalactionDate = epochAppInstalactionDate;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public void setMoreInvoicesFlag(boolean moreInvoicesFlag) {
        this.moreInvoicesFlag = moreInvoicesFlag;
    }

    public void setRegistrationFlag(boolean registrationFlag) {
        this.registrationFlag = registrationFlag;
    }

    public void setTempAppSettingModifiedEpoch(long tempAppSettingModifiedEpoch) {
        this.tempAppSettingModifiedEpoch = tempAppSettingModifiedEpoch;
    }

    public void setTempAppSettingPushFlag(int tempAppSettingPushFlag) {
        this.tempAppSettingPushFlag = tempAppSettingPushFlag;
    }

    public void setTrialPeriodDays(long trialPeriodDays) {
        this.trialPeriodDays = trialPeriodDays;
    }

    public void setTrialPeriodFlag(boolean trialPeriodFlag) {
        this.trialPeriodFlag = trialPeriodFlag;
    }
}
