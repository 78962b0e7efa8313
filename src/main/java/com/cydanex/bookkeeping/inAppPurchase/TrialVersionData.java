/*
 * Holds trial and version values as public fields with matching getters and setters. None of them
 * validates or derives anything, so callers can read and write the fields either directly or
 * through the accessors.
 */
package com.cydanex.bookkeeping.inAppPurchase;

public class TrialVersionData
{
	/**
	 * The fields are public, so the setters are not the only write path. Nothing here checks that
	 * minDate stays at or below maxDate.
	 */
	public long epochAppInstalactionDate;

	public long maxDate;

	public long minDate;

	/**
	 * The day count is stored exactly as given. This class never compares it with the date fields.
	 */
	public long trialPeriodDays;

	public boolean trialPeriodFlag;

	/**
	 * versionCode is a String and versionNo an int. They are kept side by side, and no link
	 * between them is enforced.
	 */
	public String versionCode;

	public int versionNo;

	public long getEpochAppInstalactionDate()
	{
		return epochAppInstalactionDate;
	}

	public long getMaxDate()
	{
		return maxDate;
	}

	public long getMinDate()
	{
		return minDate;
	}

	public long getTrialPeriodDays()
	{
		return trialPeriodDays;
	}

	public String getVersionCode()
	{
		return versionCode;
	}

	public int getVersionNo()
	{
		return versionNo;
	}

	public boolean isTrialPeriodFlag()
	{
		return trialPeriodFlag;
	}

	public void setEpochAppInstalactionDate(long epochAppInstalactionDate)
	{
		this.epochAppInstalactionDate = epochAppInstalactionDate;
	}

	public void setMaxDate(long maxDate)
	{
		this.maxDate = maxDate;
	}

	public void setMinDate(long minDate)
	{
		this.minDate = minDate;
	}

	public void setTrialPeriodDays(long trialPeriodDays)
	{
		this.trialPeriodDays = trialPeriodDays;
	}

	public void setTrialPeriodFlag(boolean trialPeriodFlag)
	{
		this.trialPeriodFlag = trialPeriodFlag;
	}

	public void setVersionCode(String versionCode)
	{
		this.versionCode = versionCode;
	}

	public void setVersionNo(int versionNo)
	{
		this.versionNo = versionNo;
	}
}
