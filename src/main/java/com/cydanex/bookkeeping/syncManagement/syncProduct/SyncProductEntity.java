/*
 * Holds one product's fields as they travel in sync requests and replies. ProductController reads
 * only a few of them directly: uniqueKeyProduct to match keys and name image files, imagePath to
 * decide on image uploads, deletes and downloads, and rejectedFor to judge retry results. The
 * other fields pass through ProductDataHelper and the API calls. Text fields start as "", the two
 * key fields start as null, and numbers and flags start at zero or false.
 */
package com.cydanex.bookkeeping.syncManagement.syncProduct;

public class SyncProductEntity {
    /**
     * These six text fields default to "", so a product built without them returns empty strings
     * rather than null unless a setter stores null.
     */
    private String productName = "";
    private String productCode = "";
    private String unit = "";
    private String description = "";
    private String barcode = "";
    private String categoryName = "";
    private int enable;
    /**
     * ProductController treats 0 as accepted on a retry post and passes any other value unchanged
     * to onServerResponseWhenRejected.
     */
    private int rejectedFor;
    private boolean isFractionEnabled;
    private boolean isUnitEditable;
    private double rate;
    private double purchaseRate;
    private double taxRate;
    private double minStockQty;
    /**
     * Set explicitly to 0, which is the same as Java's default for a double field.
     */
    private double remainingQty = 0;
    private double openingStockQty;
    private double openingStockRate;
    private boolean enableInvoice;
    private long createdDate;
    private long modifiedDate;
    private long deviceCreatedDate;
    private long serverUpdatedTime;
    private long orgId;
    /**
     * Null by default, unlike the text fields above.
     */
    private String uniqueFKCategory;
    /**
     * Used to match pulled products to the requested keys, to name the local image file <key>.png,
     * and as the key in image upload, delete and download calls. Null by default.
     */
    private String uniqueKeyProduct;
    /**
     * A value that Utils.isStringNotNull rejects makes a post delete the server image and makes a
     * pull skip the download.
     */
    private String imagePath = "";

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isFractionEnabled() {
        return isFractionEnabled;
    }

    /**
     * The parameter drops the is prefix, but the setter writes the is-prefixed field that
     * isFractionEnabled returns.
     */
    public void setFractionEnabled(boolean fractionEnabled) {
        isFractionEnabled = fractionEnabled;
    }

    public boolean isUnitEditable() {
        return isUnitEditable;
    }

    public void setUnitEditable(boolean unitEditable) {
        isUnitEditable = unitEditable;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getPurchaseRate() {
        return purchaseRate;
    }

    public void setPurchaseRate(double purchaseRate) {
        this.purchaseRate = purchaseRate;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public String getUniqueFKCategory() {
        return uniqueFKCategory;
    }

    public void setUniqueFKCategory(String uniqueFKCategory) {
        this.uniqueFKCategory = uniqueFKCategory;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public void setRejectedFor(int rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public double getRemainingQty() {
        return remainingQty;
    }

    public void setRemainingQty(double remainingQty) {
        this.remainingQty = remainingQty;
    }

    public double getOpeningStockQty() {
        return openingStockQty;
    }

    public void setOpeningStockQty(double openingStockQty) {
        this.openingStockQty = openingStockQty;
    }

    public double getOpeningStockRate() {
        return openingStockRate;
    }

    public void setOpeningStockRate(double openingStockRate) {
        this.openingStockRate = openingStockRate;
    }

    public boolean isEnableInvoice() {
        return enableInvoice;
    }

    public void setEnableInvoice(boolean enableInvoice) {
        this.enableInvoice = enableInvoice;
    }

    public double getMinStockQty() {
        return minStockQty;
    }

    public void setMinStockQty(double minStockQty) {
        this.minStockQty = minStockQty;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
