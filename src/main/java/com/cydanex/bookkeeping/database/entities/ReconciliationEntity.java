/*
 * Mutable record of a stock reconciliation for one product: physical and calculated stock, a
 * stored difference, a rate, a unit, comments, flags and keys. As an Android Parcelable,
 * writeToParcel writes every field in one fixed order and readFromParcel reads them back in that
 * same order. CREATOR rebuilds an object through the protected Parcel constructor, which simply
 * calls readFromParcel. Date fields travel as epoch milliseconds, with -1 meaning null. clone
 * returns a shallow copy.
 */
package com.cydanex.bookkeeping.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ReconciliationEntity implements Parcelable,Cloneable
{
    private long reconciliationId;
    private String uniqueKeyReconcileEntity;
    private String uniqueKeyProductEntity;
    private double physicalStock;
    private double rate;
    private Date createdDate;
    private String comment;
    private int enable;
    private int pushFlag;
    private long orgId;
    private Date serverModifiedDate;
    private String productName;
    private double calculatedStock;
    /**
     * Stored as given. The class never derives it from physicalStock and calculatedStock, so
     * callers must keep the three fields consistent themselves.
     */
    private double stockDifference;
    private String stockUnit;
    /**
     * Accessed through isAlreadyReconciled and setAlreadyReconciled, and written to the parcel as
     * a single byte.
     */
    private boolean isAlreadyReconciled;
    /**
     * Kept as a String rather than a Date, so it goes through writeString and readString, and a
     * null value comes back as null.
     */
    private String productCreatedDate;
    private String lossComment;
    private int type;


    /**
     * Used when building an object in code. Every reference field starts as null and every number
     * at zero.
     */
    public ReconciliationEntity()
    {
    }

    /**
     * Shallow copy: the clone shares createdDate and serverModifiedDate with the original, so
     * mutating one of those Dates affects both objects.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public double getCalculatedStock() {
        return calculatedStock;
    }

    public String getComment() {
        return comment;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public int getEnable() {
        return enable;
    }

    public String getLossComment() {
        return lossComment;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getPhysicalStock() {
        return physicalStock;
    }

    public String getProductCreatedDate() {
        return productCreatedDate;
    }

    public String getProductName() {
        return productName;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public double getRate() {
        return rate;
    }

    public long getReconciliationId() {
        return reconciliationId;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public double getStockDifference() {
        return stockDifference;
    }

    public String getStockUnit() {
        return stockUnit;
    }

    public int getType() {
        return type;
    }

    public String getUniqueKeyProductEntity() {
        return uniqueKeyProductEntity;
    }

    public String getUniqueKeyReconcileEntity() {
        return uniqueKeyReconcileEntity;
    }

    public boolean isAlreadyReconciled() {
        return isAlreadyReconciled;
    }

    public void setAlreadyReconciled(boolean alreadyReconciled) {
        isAlreadyReconciled = alreadyReconciled;
    }

    public void setCalculatedStock(double calculatedStock) {
        this.calculatedStock = calculatedStock;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setLossComment(String lossComment) {
        this.lossComment = lossComment;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPhysicalStock(double physicalStock) {
        this.physicalStock = physicalStock;
    }

    public void setProductCreatedDate(String productCreatedDate) {
        this.productCreatedDate = productCreatedDate;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setReconciliationId(long reconciliationId) {
        this.reconciliationId = reconciliationId;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setStockDifference(double stockDifference) {
        this.stockDifference = stockDifference;
    }

    public void setStockUnit(String stockUnit) {
        this.stockUnit = stockUnit;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqueKeyProductEntity(String uniqueKeyProductEntity) {
        this.uniqueKeyProductEntity = uniqueKeyProductEntity;
    }

    public void setUniqueKeyReconcileEntity(String uniqueKeyReconcileEntity) {
        this.uniqueKeyReconcileEntity = uniqueKeyReconcileEntity;
    }

    /**
     * Returns 0 because none of the parceled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel data is positional and carries no field names, so these reads must match
     * writeToParcel exactly in order and type. If two string reads are swapped, the values go into
     * the wrong fields without any error. If a read has the wrong type, every field after it is
     * misread.
     */
    public void readFromParcel(Parcel source)
    {
        this.reconciliationId = source.readLong();
        this.uniqueKeyReconcileEntity = source.readString();
        this.uniqueKeyProductEntity = source.readString();
        this.physicalStock = source.readDouble();
        this.rate = source.readDouble();
        // A stored -1 means null. As a result, a Date whose getTime() is exactly -1 (one
        // millisecond before the epoch) also comes back as null.
        long tmpCreatedDate = source.readLong();
        this.createdDate = tmpCreatedDate==-1? null : new Date(tmpCreatedDate);
        this.comment = source.readString();
        this.enable = source.readInt();
        this.pushFlag = source.readInt();
        this.orgId = source.readLong();
        long tmpServerModifiedDate = source.readLong();
        this.serverModifiedDate = tmpServerModifiedDate==-1?null:new Date(tmpServerModifiedDate);
        this.productName = source.readString();
        this.calculatedStock = source.readDouble();
        this.stockDifference = source.readDouble();
        this.stockUnit = source.readString();
        // Any non-zero byte reads back as true, which matches the 1/0 that writeToParcel writes.
        this.isAlreadyReconciled = source.readByte() != 0;
        this.productCreatedDate = source.readString();
        this.lossComment = source.readString();
        this.type = source.readInt();
    }


    /**
     * Used only by CREATOR. It fills every field from the parcel and does not start from a no-arg
     * object.
     */
    protected ReconciliationEntity(Parcel in){
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(reconciliationId);
        dest.writeString(uniqueKeyReconcileEntity);
        dest.writeString(uniqueKeyProductEntity);
        dest.writeDouble(physicalStock);
        dest.writeDouble(rate);
        // A null date is written as -1. For example, new Date(1000) is written as 1000 and read
        // back as a new Date(1000), which equals the original but is a different object.
        dest.writeLong(createdDate !=null?createdDate.getTime():-1);
        dest.writeString(comment);
        dest.writeInt(enable);
        dest.writeInt(pushFlag);
        dest.writeLong(orgId);
        dest.writeLong(serverModifiedDate!=null?serverModifiedDate.getTime():-1);
        dest.writeString(productName);
        dest.writeDouble(calculatedStock);
        dest.writeDouble(stockDifference);
        dest.writeString(stockUnit);
        // Written as 1 or 0 because readFromParcel decodes it as byte != 0.
        dest.writeByte((byte) (isAlreadyReconciled ? 1 : 0));
        dest.writeString(productCreatedDate);
        dest.writeString(lossComment);
        dest.writeInt(type);
    }

    /**
     * Android looks up this static CREATOR field to rebuild objects. createFromParcel delegates to
     * the protected constructor, and newArray returns an array of the requested size filled with
     * nulls.
     */
    public static final Parcelable.Creator<ReconciliationEntity> CREATOR = new Parcelable.Creator<ReconciliationEntity>() {

        @Override
        public ReconciliationEntity createFromParcel(Parcel source) {

            return new ReconciliationEntity(source);
        }

        @Override
        public ReconciliationEntity[] newArray(int size) {
            return new ReconciliationEntity[size];
        }
    };
}
