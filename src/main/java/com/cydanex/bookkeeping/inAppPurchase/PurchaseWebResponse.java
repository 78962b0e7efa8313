/*
 * Models the JSON reply of a purchase web call, which Gson maps through the @SerializedName keys
 * rather than through the Java field names. The top level carries a message, an integer status and
 * two nested objects, purchase details and a temporary user registration, each held in its own
 * inner class. No method holds logic. A caller reads getStatus and then the nested objects, which
 * stay null when the reply omits their keys.
 */
package com.cydanex.bookkeeping.inAppPurchase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseWebResponse  implements Serializable
{
	/**
	 * For every field, Gson matches the annotation string, not the field name. Renaming a Java
	 * field therefore leaves parsing unchanged, while editing the string changes which JSON key is
	 * read.
	 */
	@SerializedName ("message")
	private String message;

	@SerializedName ("purDetails")
	private InappPurchase_temp purDetails;

	/**
	 * This field is a primitive, so a reply without a status key leaves it at 0 rather than null,
	 * and callers cannot tell a missing status from a literal 0.
	 */
	@SerializedName ("status")
	private int status;

	@SerializedName ("userTempRegistration")
	private UserTempRegistration userTempRegistration;

	public String getMessage()
	{
		return message;
	}

	public InappPurchase_temp getPurDetails()
	{
		return purDetails;
	}

	public int getStatus()
	{
		return status;
	}

	public UserTempRegistration getUserTempRegistration()
	{
		return userTempRegistration;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void setPurDetails(InappPurchase_temp purDetails)
	{
		this.purDetails = purDetails;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public void setUserTempRegistration(UserTempRegistration userTempRegistration)
	{
		this.userTempRegistration = userTempRegistration;
	}

	/**
	 * Purchase record read from the purDetails key. It is declared non-static, so by Java rules
	 * every instance is tied to an enclosing PurchaseWebResponse instance.
	 */
	public class InappPurchase_temp
	{

		@SerializedName ("autoRenewing")
		private boolean autoRenewing;

		@SerializedName ("consumed")
		private boolean consumed;

		@SerializedName ("dataFrom")
		private int dataFrom;

		@SerializedName ("expiryExtension")
		private String expiryExtension;

		/**
		 * Read from the snake_case key expiry_time into a differently named field. The long holds
		 * the number exactly as sent, with no unit conversion anywhere in this class.
		 */
		@SerializedName ("expiry_time")
		private long expiryTime;

		@SerializedName ("localId")
		private int localId;

		@SerializedName ("modifiedDate")
		private String modifiedDate;

		@SerializedName ("order_id")
		private String order_id;

		/**
		 * organizationId is a long here, while UserTempRegistration.orgId is a String, so
		 * comparing the two needs an explicit conversion.
		 */
		@SerializedName ("organizationId")
		private long organizationId;

		@SerializedName ("package_name")
		private String package_name;

		@SerializedName ("purchaseState")
		private int purchaseState;

		/**
		 * The JSON key is purchaseTtime, not purchaseTime. Only a value under that exact key
		 * reaches this field; otherwise it stays 0.
		 */
		@SerializedName ("purchaseTtime")
		private long purchaseTime;

		@SerializedName ("pushflag")
		private int pushflag;

		/**
		 * Several keys in this class are snake_case and others are camelCase, so each annotation
		 * string has to match the server payload character for character.
		 */
		@SerializedName ("second_org_reg_status")
		private int second_org_reg_status;

		@SerializedName ("sku")
		private String sku;

		public int getDataFrom()
		{
			return dataFrom;
		}

		public String getExpiryExtension()
		{
			return expiryExtension;
		}

		public long getExpiryTime()
		{
			return expiryTime;
		}

		public int getLocalId()
		{
			return localId;
		}

		public String getModifiedDate()
		{
			return modifiedDate;
		}

		public String getOrder_id()
		{
			return order_id;
		}

		public long getOrganizationId()
		{
			return organizationId;
		}

		public String getPackage_name()
		{
			return package_name;
		}

		public int getPurchaseState()
		{
			return purchaseState;
		}

		public long getPurchaseTime()
		{
			return purchaseTime;
		}

		public int getPushflag()
		{
			return pushflag;
		}

		public int getSecond_org_reg_status()
		{
			return second_org_reg_status;
		}

		public String getSku()
		{
			return sku;
		}

		public boolean isAutoRenewing()
		{
			return autoRenewing;
		}

		public boolean isConsumed()
		{
			return consumed;
		}

		public void setAutoRenewing(boolean autoRenewing)
		{
			this.autoRenewing = autoRenewing;
		}

		public void setConsumed(boolean consumed)
		{
			this.consumed = consumed;
		}

		public void setDataFrom(int dataFrom)
		{
			this.dataFrom = dataFrom;
		}

		public void setExpiryExtension(String expiryExtension)
		{
			this.expiryExtension = expiryExtension;
		}

		public void setExpiryTime(long expiryTime)
		{
			this.expiryTime = expiryTime;
		}

		public void setLocalId(int localId)
		{
			this.localId = localId;
		}

		public void setModifiedDate(String modifiedDate)
		{
			this.modifiedDate = modifiedDate;
		}

		public void setOrder_id(String order_id)
		{
			this.order_id = order_id;
		}

		public void setOrganizationId(long organizationId)
		{
			this.organizationId = organizationId;
		}

		public void setPackage_name(String package_name)
		{
			this.package_name = package_name;
		}

		public void setPurchaseState(int purchaseState)
		{
			this.purchaseState = purchaseState;
		}

		public void setPurchaseTime(long purchaseTime)
		{
			this.purchaseTime = purchaseTime;
		}

		public void setPushflag(int pushflag)
		{
			this.pushflag = pushflag;
		}

		public void setSecond_org_reg_status(int second_org_reg_status)
		{
			this.second_org_reg_status = second_org_reg_status;
		}

		public void setSku(String sku)
		{
			this.sku = sku;
		}
	}

	/**
	 * Temporary registration read from the userTempRegistration key. Gson fills every annotated
	 * field by reflection, whether or not the field has an accessor.
	 */
	public class UserTempRegistration
	{

		@SerializedName ("checkoutSessionStatus")
		private String checkoutSessionStatus;

		@SerializedName ("createdTime")
		private String createdTime;

		@SerializedName ("delFlag")
		private String delFlag;

		@SerializedName ("email")
		private String email;

		/**
		 * An int, so an absent key reads as 0, the same as a sent 0.
		 */
		@SerializedName ("newOrExisUser")
		private int newOrExisUser;

		@SerializedName ("orderId")
		private String orderId;

		@SerializedName ("orgExpiry")
		private long orgExpiry;

		@SerializedName ("orgId")
		private String orgId;

		@SerializedName ("pass")
		private String pass;

		@SerializedName ("paymentId")
		private String paymentId;

		/**
		 * The key and the field name both use this exact spelling, paymnetStatus. A reply keyed
		 * differently leaves the field null.
		 */
		@SerializedName ("paymnetStatus")
		private String paymnetStatus;

		@SerializedName ("status")
		private int status;

		@SerializedName ("updatedTime")
		private String updatedTime;

		@SerializedName ("userId")
		private String userId;

		@SerializedName ("userName")
		private String userName;

		@SerializedName ("userType")
		private String userType;

		@SerializedName ("validStillBuy")
		private String validStillBuy;

		public String getCheckoutSessionStatus()
		{
			return checkoutSessionStatus;
		}

		public String getEmail()
		{
			return email;
		}

		public int getNewOrExisUser()
		{
			return newOrExisUser;
		}

		public long getOrgExpiry()
		{
			return orgExpiry;
		}

		public String getOrgId()
		{
			return orgId;
		}

		public String getPass()
		{
			return pass;
		}

		public void setCheckoutSessionStatus(String checkoutSessionStatus)
		{
			this.checkoutSessionStatus = checkoutSessionStatus;
		}

		public void setEmail(String email)
		{
			this.email = email;
		}

		public void setNewOrExisUser(int newOrExisUser)
		{
			this.newOrExisUser = newOrExisUser;
		}

		public void setOrgExpiry(long orgExpiry)
		{
			this.orgExpiry = orgExpiry;
		}

		public void setOrgId(String orgId)
		{
			this.orgId = orgId;
		}

		public void setPass(String pass)
		{
			this.pass = pass;
		}
	}
}
