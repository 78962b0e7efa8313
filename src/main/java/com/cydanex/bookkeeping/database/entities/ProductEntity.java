/*
 * Represents one product both as a catalogue item (name, code, barcode, unit, category, stock and
 * rate limits, taxes, custom fields) and as a line on an order or invoice (qty, rate, discount,
 * total, remaining quantity, invoice key). equals and hashCode use uniqueKeyProduct alone,
 * toString gives the product name, and clone gives a shallow copy that shares its lists and dates
 * with the original. Every other member is a getter or setter that returns or overwrites one field
 * without checks, so values such as total are never derived from qty and rate here.
 */
package com.cydanex.bookkeeping.database.entities;

import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductEntity implements Serializable, Cloneable {

    private long productId;
    private String uniqueKeyProduct;

    private long orgId;
    private double rate;

    private double qty;
    private double remainingQty = 0.0;
    private double total;
    /**
     * These two fields begin with a capital letter. Their setters assign them without this because
     * the lower-case parameter names do not shadow them.
     */
    private double OpeningStockQty, OpeningStockRate;
    private int discountFlag;
    private String orderId = "";
    private double discountPercent;
    private double discountAmount;
    /**
     * orderId, productCode and barcode start empty rather than null, so callers can compare them
     * without a null check until a setter stores null.
     */
    private String productCode = "", barcode = "";

    private String productName = "";
    private String unit = "";
    /**
     * The unit starts editable and fractions start disabled. Both flags are only stored; no method
     * of this class consults them.
     */
    private boolean isUnitEditable = true;
    private boolean isFractionEnabled = false;
    private String imagePath = "";
    private String description = "";
    /**
     * Only categoryName is initialised here; uniqueFKCategory, though declared on the same line,
     * starts null.
     */
    private String uniqueFKCategory, categoryName = "";
    /**
     * All four dates start null and are stored by reference.
     */
    private Date createdDate, deviceCreatedDate, modifiedDate, serverModifiedDate;

    private int pushFlag;
    private int enable;
    private double taxRate,totalAvailableQty;
    private double purchaseRate;
    private double baseRate;
    private double maxAllowableRate;
    private double minStockQty;

    public boolean isShowInventoryAlert() {
        return showInventoryAlert;
    }

    public void setShowInventoryAlert(boolean showInventoryAlert) {
        this.showInventoryAlert = showInventoryAlert;
    }

    /**
     * Field initialisers run before the constructor body no matter where they sit among the
     * methods, so this flag and isRateAdded are true on every new instance.
     */
    private boolean showInventoryAlert=true;
    private boolean enableInvoice;
    /**
     * Starts null, unlike appliedProductTaxList, which starts as an empty ArrayList. Code that
     * iterates the custom fields of a fresh entity must set or check this list first.
     */
    private List<ListItemCustomFieldModel> listCustomFields;
    private List<TaxEntity> appliedProductTaxList = new ArrayList<>();


    private long productIdToUpdate;
    /**
     * Starts empty; tempSelection starts false and productIdToUpdate starts at 0.
     */
    private String prodUniqueKeyInOtherTable = "";

    private boolean tempSelection = false;
    private String uniqueKeyInvoice;

    public boolean isRateAdded() {
        return isRateAdded;
    }

    public void setRateAdded(boolean rateAdded) {
        isRateAdded = rateAdded;
    }

    private boolean isRateAdded = true;


    public ProductEntity() {
    }

    /**
     * Object.clone copies the fields one by one, so the clone and the original share
     * appliedProductTaxList, listCustomFields and the Date objects. Adding a tax to the clone's
     * list also adds it to the original's. When the clone must change independently, give it new
     * lists through the setters. The declared exception is not thrown here because the class
     * implements Cloneable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Two products are equal when their uniqueKeyProduct strings match, whatever their qty, rate
     * or other fields. For example, two invoice lines for the same product with quantities 1 and 5
     * are equal, so a HashSet keeps only one of them. The key of this object is dereferenced
     * directly, so it must be set before equals is called on it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductEntity that = (ProductEntity) o;
        return uniqueKeyProduct.equals(that.getUniqueKeyProduct());
    }

    /**
     * Agrees with equals by hashing the same key, and gives 0 when the key is null.
     */
    @Override
    public int hashCode() {
        return uniqueKeyProduct != null ? uniqueKeyProduct.hashCode() : 0;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are changes to this
     * entity's taxes.
     */
    public List<TaxEntity> getAppliedProductTaxList() {
        return appliedProductTaxList;
    }

    /**
     * Stores the given reference as it is; passing null replaces the starting empty list with
     * null.
     */
    public void setAppliedProductTaxList(List<TaxEntity> appliedProductTaxList) {
        this.appliedProductTaxList = appliedProductTaxList;
    }

    public double getRemainingQty() {
        return remainingQty;
    }

    public void setRemainingQty(double remainingQty) {
        this.remainingQty = remainingQty;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public double getBaseRate() {
        return baseRate;
    }

    public void setBaseRate(double baseRate) {
        this.baseRate = baseRate;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
    }

    public double getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public boolean isEnableInvoice() {
        return enableInvoice;
    }

    public void setEnableInvoice(boolean enableInvoice) {
        this.enableInvoice = enableInvoice;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public List<ListItemCustomFieldModel> getListCustomFields() {
        return listCustomFields;
    }

    public void setListCustomFields(List<ListItemCustomFieldModel> listCustomFields) {
        this.listCustomFields = listCustomFields;
    }

    public double getMaxAllowableRate() {
        return maxAllowableRate;
    }

    public void setMaxAllowableRate(double maxAllowableRate) {
        this.maxAllowableRate = maxAllowableRate;
    }

    public double getMinStockQty() {
        return minStockQty;
    }

    public void setMinStockQty(double minStockQty) {
        this.minStockQty = minStockQty;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public double getOpeningStockQty() {
        return OpeningStockQty;
    }

    public void setOpeningStockQty(double openingStockQty) {
        OpeningStockQty = openingStockQty;
    }

    public double getOpeningStockRate() {
        return OpeningStockRate;
    }

    public void setOpeningStockRate(double openingStockRate) {
        OpeningStockRate = openingStockRate;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getPurchaseRate() {
        return purchaseRate;
    }

    public void setPurchaseRate(double purchaseRate) {
        this.purchaseRate = purchaseRate;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getTotalAvailableQty() {
        return totalAvailableQty;
    }

    public void setTotalAvailableQty(double totalAvailableQty) {
        this.totalAvailableQty = totalAvailableQty;
    }

    public void setProductIdToUpdate(long productIdToUpdate) {
        this.productIdToUpdate = productIdToUpdate;
    }

    public long getProductIdToUpdate() {
        return productIdToUpdate;
    }

    public String getUniqueKeyInvoice() {
        return uniqueKeyInvoice;
    }

    public void setUniqueKeyInvoice(String uniqueKeyInvoice) {
        this.uniqueKeyInvoice = uniqueKeyInvoice;
    }
    public String getProdUniqueKeyInOtherTable() {
        return prodUniqueKeyInOtherTable;
    }

    public void setProdUniqueKeyInOtherTable(String prodUniqueKeyInOtherTable) {
        this.prodUniqueKeyInOtherTable = prodUniqueKeyInOtherTable;
    }

    public boolean isTempSelection() {
        return tempSelection;
    }

    public void setTempSelection(boolean tempSelection) {
        this.tempSelection = tempSelection;
    }
    public String getUniqueFKCategory() {
        return uniqueFKCategory;
    }

    public void setUniqueFKCategory(String uniqueFKCategory) {
        this.uniqueFKCategory = uniqueFKCategory;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isUnitEditable() {
        return isUnitEditable;
    }

    public void setUnitEditable(boolean unitEditable) {
        isUnitEditable = unitEditable;
    }

    public boolean isFractionEnabled() {
        return isFractionEnabled;
    }

    public void setFractionEnabled(boolean fractionEnabled) {
        isFractionEnabled = fractionEnabled;
    }
    /**
     * Returns only the name: "" for a fresh entity, or null after setProductName(null).
     */
    @Override
    public String toString() {
        return productName;
    }
}
