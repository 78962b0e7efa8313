/*
 * Holds string constants shared by the in-app purchase code: three product identifiers, a
 * manual-entry label, three annual labels that each name a payment gateway, and one key value.
 */
package com.cydanex.bookkeeping.inAppPurchase.inAppUtils;

public class InAppConstance
{
public	static final String SKY_MONTHLY_V1 = "com.cydanex.monthly";
public	static final String SKY_ANNUAL_V1 = "com.cydanex.annual";
public	static final String SKY_ANNUAL_MANAGED_V1 = "com.cydanex.managed";

	//manul entry constance
	public static final String MANUAL = "Manual";
	/**
	 * These labels contain spaces and mixed case, so any code that matches them must compare the
	 * whole string exactly.
	 */
	public static final String SIM_ANNUAL_PAYPAL = "1x SIM ANNUAL PAYPAL";
	public static final String SIM_ANNUAL_STRIPE = "1x SIM ANNUAL STRIPE";
	public static final String SIM_ANNUAL_RAZORPAY = "1x SIM ANNUAL RAZORPAY";

	public static final String APP_HASH_KEY = "YOUR_PLAY_LICENSE_PUBLIC_KEY";
}
