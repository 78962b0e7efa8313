/*
 * Carries one product movement row for inventory and reconciliation work: product key and name,
 * quantity, rate, type, opening-stock flag, sequence number, transaction and line-item keys,
 * organisation id and dates, plus an invoice name, a further foreign key and a returned flag.
 * Identity is the product key alone. equals and hashCode both use uniqueKeyProduct, so two rows
 * for the same product from different transactions are equal and collapse into one in a HashSet or
 * as a map key. Objects are built with either constructor and filled through setters, and clone
 * gives a shallow copy of a row.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

public class InventoryAndReconcileEntity implements Cloneable {

    private double rate;
    private int type;
    private int isOpeningStock;
    private int seqNo;
    private double quantity;
    private String productName;
    private String uniqueKeyProduct;
    private String uniqueKeyTransaction;
    private String uniqueKeyLineItemProduct;

    private long orgId;
    private Date createdDate;
    private Date deviceCreateDate;

    /**
     * Sets only name and quantity, so uniqueKeyProduct stays null. Such an object needs a product
     * key before it is compared, hashed or used as a map key, because equals and hashCode both
     * dereference that key.
     */
    public InventoryAndReconcileEntity(String productName, double quantity) {
        this.productName=productName;
        this.quantity=quantity;
    }

    /**
     * Public override of Object.clone that makes a shallow copy. The two Date fields are shared
     * with the original, while numbers and strings act as independent values.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InventoryAndReconcileEntity)) {
            return false;
        }
        InventoryAndReconcileEntity c = (InventoryAndReconcileEntity) obj;
        // Equality depends on the product key alone. Quantity, rate, transaction keys and every
        // other field are ignored, so two equal objects may carry different figures.
        return uniqueKeyProduct.equals(c.uniqueKeyProduct);

    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getIsOpeningStock() {
        return isOpeningStock;
    }

    public long getOrgId() {
        return orgId;
    }


    public String getProductName() {
        return productName;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getRate() {
        return rate;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getType() {
        return type;
    }

    public String getUniqueKeyLineItemProduct() {
        return uniqueKeyLineItemProduct;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public String getUniqueKeyTransaction() {
        return uniqueKeyTransaction;
    }

    @Override
    public int hashCode() {
        // Hashes the same single key that equals compares, which keeps the two consistent for
        // HashMap and HashSet lookups.
        return uniqueKeyProduct.hashCode();
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setIsOpeningStock(int isOpeningStock) {
        this.isOpeningStock = isOpeningStock;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqueKeyLineItemProduct(String uniqueKeyLineItemProduct) {
        this.uniqueKeyLineItemProduct = uniqueKeyLineItemProduct;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public void setUniqueKeyTransaction(String uniqueKeyTransaction) {
        this.uniqueKeyTransaction = uniqueKeyTransaction;
    }

    @Override
    public String toString() {
        // Prints only the product key and quantity; no other field appears.
        return "InventoryAndReconcileEntity{" +
                "uniqueKeyProduct='" + uniqueKeyProduct + '\'' +
                ", quantity=" + quantity +
                '}';
    }

    /**
     * Leaves every field at its Java default: null keys and names, zero for the numbers, and false
     * for productReturned.
     */
    public InventoryAndReconcileEntity() {
    }

    private String productInvoiceName;

    public String getProductInvoiceName() {
        return productInvoiceName;
    }

    public void setProductInvoiceName(String productInvoiceName) {
        this.productInvoiceName = productInvoiceName;
    }

    private String getUniqueKeyForeignKeyOther;

    public String getGetUniqueKeyForeignKeyOther() {
        return getUniqueKeyForeignKeyOther;
    }

    public void setGetUniqueKeyForeignKeyOther(String getUniqueKeyForeignKeyOther) {
        this.getUniqueKeyForeignKeyOther = getUniqueKeyForeignKeyOther;
    }

    private boolean productReturned;

    public boolean isProductReturned() {
        return productReturned;
    }

    public void setProductReturned(boolean productReturned) {
        this.productReturned = productReturned;
    }
}
