package com.cydanex.bookkeeping.inAppPurchase;

/**
 * A subscription purchase as the store's purchase JSON describes it (Gson reads it from
 * Purchase's original JSON, so the field names are the JSON's keys). InAppSettingSharePref keeps
 * them by product id; a purchase state of 0 is a purchased, active subscription.
 */
public class InAppPurchaseModel
{
	private String orderId;

	private String packageName;

	private String productId;

	private long purchaseTime;

	private int purchaseState;

	private String purchaseToken;

	private boolean autoRenewing;

	private String developerPayload;

	public String getOrderId()
	{
		return orderId;
	}

	public void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}

	public String getProductId()
	{
		return productId;
	}

	public void setProductId(String productId)
	{
		this.productId = productId;
	}

	public long getPurchaseTime()
	{
		return purchaseTime;
	}

	public void setPurchaseTime(long purchaseTime)
	{
		this.purchaseTime = purchaseTime;
	}

	public int getPurchaseState()
	{
		return purchaseState;
	}

	public void setPurchaseState(int purchaseState)
	{
		this.purchaseState = purchaseState;
	}

	public String getPurchaseToken()
	{
		return purchaseToken;
	}

	public boolean isAutoRenewing()
	{
		return autoRenewing;
	}

	public void setAutoRenewing(boolean autoRenewing)
	{
		this.autoRenewing = autoRenewing;
	}

	public String getDeveloperPayload()
	{
		return developerPayload;
	}
}
