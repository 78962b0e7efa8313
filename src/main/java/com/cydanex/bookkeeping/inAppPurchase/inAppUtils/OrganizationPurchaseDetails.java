/*
 * Pairs an organization id with an integer purchase status and a server-update flag. The class has
 * plain accessors and no logic.
 */
package com.cydanex.bookkeeping.inAppPurchase.inAppUtils;

public class OrganizationPurchaseDetails
{
	/**
	 * Set to false explicitly, while orgId and purchaseStatus take their default of 0 until a
	 * setter is called.
	 */
	private boolean serverUpdateStatus = false;
	private long orgId;
	private int purchaseStatus;

	public long getOrgId()
	{
		return orgId;
	}

	public int getPurchaseStatus()
	{
		return purchaseStatus;
	}

	public boolean isServerUpdateStatus()
	{
		return serverUpdateStatus;
	}

	public void setOrgId(long orgId)
	{
		this.orgId = orgId;
	}

	public void setPurchaseStatus(int purchaseStatus)
	{
		this.purchaseStatus = purchaseStatus;
	}

	public void setServerUpdateStatus(boolean serverUpdateStatus)
	{
		this.serverUpdateStatus = serverUpdateStatus;
	}
}
