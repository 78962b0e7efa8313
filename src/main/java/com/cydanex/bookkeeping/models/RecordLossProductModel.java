/*
 * Holds one product's stock-loss entry: product name, unit and key, the remaining, calculated and
 * lost quantities, the stock difference, two comment fields, creation dates and whether the entry
 * is already reconciled. It is a plain mutable bean whose setters neither check nor derive values,
 * so callers keep the quantities consistent with each other.
 */
package com.cydanex.bookkeeping.models;

import java.util.Date;

/**
 * <h1>Record Loss Product Model</h1>
 * <p>
 * Model class which holds the stock loss details of a product
 */

public class RecordLossProductModel {

    private String productName;
    /**
     * remainingQty, calculatedStock, lossQty and stockDifference are independent doubles. Setting
     * lossQty to 3 with calculatedStock at 10 changes neither remainingQty nor stockDifference.
     */
    private double remainingQty;
    private double calculatedStock;
    private double lossQty;
    private String stockUnit;
    private String uniqueKeyProductEntity;
    private String comment;
    private double stockDifference;
    /**
     * The creation date is kept twice, once as a String and once as a Date, and the two are not
     * synchronised, so updating one leaves the other unchanged.
     */
    private String productCreatedDate;
    private Date createdDate;
    private String lossComment;
    /**
     * Defaults to false. It is read through isAlreadyReconciled() and written through
     * setAlreadyReconciled(), so bean tools name the property alreadyReconciled.
     */
    private boolean isAlreadyReconciled;

    public double getCalculatedStock() {
        return calculatedStock;
    }

    public String getComment() {
        return comment;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getLossComment() {
        return lossComment;
    }

    public double getLossQty() {
        return lossQty;
    }

    public String getProductCreatedDate() {
        return productCreatedDate;
    }

    public String getProductName() {
        return productName;
    }

    public double getRemainingQty() {
        return remainingQty;
    }

    public double getStockDifference() {
        return stockDifference;
    }

    public String getStockUnit() {
        return stockUnit;
    }

    public String getUniqueKeyProductEntity() {
        return uniqueKeyProductEntity;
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

    public void setLossComment(String lossComment) {
        this.lossComment = lossComment;
    }

    public void setLossQty(double lossQty) {
        this.lossQty = lossQty;
    }

    public void setProductCreatedDate(String productCreatedDate) {
        this.productCreatedDate = productCreatedDate;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRemainingQty(double remainingQty) {
        this.remainingQty = remainingQty;
    }

    public void setStockDifference(double stockDifference) {
        this.stockDifference = stockDifference;
    }

    public void setStockUnit(String stockUnit) {
        this.stockUnit = stockUnit;
    }

    public void setUniqueKeyProductEntity(String uniqueKeyProductEntity) {
        this.uniqueKeyProductEntity = uniqueKeyProductEntity;
    }
}
