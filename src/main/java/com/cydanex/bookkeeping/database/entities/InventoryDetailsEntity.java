/*
 * Holds one product's stock figures for a financial year: opening and closing quantities and
 * values, purchase totals, returned quantity and average rates, plus two deques of
 * quantity-and-rate entries. Each full constructor passes every quantity through
 * Utils.roundOffByType with TYPE_QUANTITY and every money figure with TYPE_AMOUNT. Where the rates
 * are given, it passes them with TYPE_RATE, so figures set that way are already rounded when
 * stored. The no-argument constructor and direct writes to the public fields skip that rounding.
 * The nested ArrayDequeConverters turns a deque into a JSON string and back with Gson, so each
 * deque can be kept as a single text value.
 */
package com.cydanex.bookkeeping.database.entities;

import com.cydanex.bookkeeping.models.ItemQuantityAndRate;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayDeque;

public class InventoryDetailsEntity {

    /**
     * Leaves every figure at its 0.00 initializer, both deques and all strings null, and isNew
     * true; any figure assigned to the public fields afterwards is stored unrounded.
     */
    public InventoryDetailsEntity() {
    }

    /**
     * Private with a getter and setter while the other fields are public; no constructor sets it,
     * so it stays 0 until setOrgId is called.
     */
    private long orgId;
    /**
     * No constructor assigns this, so it stays 0 until written directly.
     */
    public long rowId;
    public String productFinancialYearUniqueKey;
    public String financialYearLabel;
    /**
     * These initializers supply 0.00 for every figure the chosen constructor does not assign, for
     * example returnedQty under the first full constructor.
     */
    public double openingStock = 0.00;
    public double openingStockValue = 0.00;
    public double closingStock = 0.00;
    public double closingStockValue = 0.00;
    public double averageClosingStockValue = 0.00;

    public double openingStockAvgRate = 0.00;
    public double closingStockAvgRate = 0.00;
    public double totalPurchaseQty = 0.00;
    public double totalPurchaseAmount = 0.00;
    public double returnedQty = 0.00;
    public String uniqueKeyLineItemId;
    public String uniqueKeyTransaction;
    public String uniqueKeyProduct;
    public String createdDate;
    public int inventoryType;
    /**
     * Starts true for every instance, and nothing in this class changes it; it only becomes false
     * when a caller writes it.
     */
    public boolean isNew = true;


    /**
     * Both deques are kept by reference: each constructor stores the caller's deque object itself,
     * so later changes to that deque show up in this entity.
     */
    public ArrayDeque<ItemQuantityAndRate> purchasePriceList;
    public ArrayDeque<ItemQuantityAndRate> availableStockPriceList;

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    /**
     * Takes no returned quantity, purchase price list or average rates: returnedQty stays 0.00,
     * purchasePriceList stays null, and both average rates are set to 0.00 directly without
     * rounding.
     */
    public InventoryDetailsEntity(String createdDate, int inventoryType, double totalPurchaseAmount,
                                  double totalPurchaseQty, double openingStock, double openingStockValue,
                                  double closingStock, double closingStockValue, double averageClosingStockValue,
                                  String uniqueKeyLineItemId, String uniqueKeyProduct,
                                  String financialYearLabel, String productFinancialYearUniqueKey, String uniqueKeyTransaction,
                                  ArrayDeque<ItemQuantityAndRate> availableStockPriceList) {
        this.createdDate = createdDate;
        this.inventoryType = inventoryType;
        this.uniqueKeyLineItemId = uniqueKeyLineItemId;
        this.uniqueKeyProduct = uniqueKeyProduct;
        this.productFinancialYearUniqueKey = productFinancialYearUniqueKey;
        this.financialYearLabel = financialYearLabel;
        this.uniqueKeyTransaction = uniqueKeyTransaction;
        this.availableStockPriceList = availableStockPriceList;
        // Quantities go through TYPE_QUANTITY and the money figures below through TYPE_AMOUNT;
        // swapping the constants would round a figure with the other kind's setting.
        this.openingStock = Utils.roundOffByType(openingStock, Constance.TYPE_QUANTITY);
        this.closingStock = Utils.roundOffByType(closingStock, Constance.TYPE_QUANTITY);
        this.totalPurchaseQty = Utils.roundOffByType(totalPurchaseQty, Constance.TYPE_QUANTITY);
        this.openingStockValue = Utils.roundOffByType(openingStockValue, Constance.TYPE_AMOUNT);
        this.closingStockValue = Utils.roundOffByType(closingStockValue, Constance.TYPE_AMOUNT);
        this.averageClosingStockValue = Utils.roundOffByType(averageClosingStockValue, Constance.TYPE_AMOUNT);
        this.totalPurchaseAmount = Utils.roundOffByType(totalPurchaseAmount, Constance.TYPE_AMOUNT);
        this.openingStockAvgRate = 0.00;
        this.closingStockAvgRate = 0.00;
    }


    /**
     * The only constructor that takes every figure. The compiler tells the overloads apart by
     * argument count and type order: here purchasePriceList comes before returnedQty and
     * availableStockPriceList after it.
     */
    public InventoryDetailsEntity(String createdDate, int inventoryType, double totalPurchaseAmount, double totalPurchaseQty,
                                  double openingStock, double openingStockValue, double closingStock, double closingStockValue,
                                  double averageClosingStockValue, String uniqueKeyLineItemId, String uniqueKeyProduct,
                                  String financialYearLabel, String productFinancialYearUniqueKey, String uniqueKeyTransaction,
                                  ArrayDeque<ItemQuantityAndRate> purchasePriceList, double returnedQty,
                                  ArrayDeque<ItemQuantityAndRate> availableStockPriceList, double openingStockAvgRate,
                                  double closingStockAvgRate) {
        this.createdDate = createdDate;
        this.inventoryType = inventoryType;
        this.uniqueKeyLineItemId = uniqueKeyLineItemId;
        this.uniqueKeyProduct = uniqueKeyProduct;
        this.financialYearLabel = financialYearLabel;
        this.productFinancialYearUniqueKey = productFinancialYearUniqueKey;
        this.uniqueKeyTransaction = uniqueKeyTransaction;
        this.purchasePriceList = purchasePriceList;
        this.availableStockPriceList = availableStockPriceList;
        this.totalPurchaseQty = Utils.roundOffByType(totalPurchaseQty, Constance.TYPE_QUANTITY);
        this.openingStock = Utils.roundOffByType(openingStock, Constance.TYPE_QUANTITY);
        this.closingStock = Utils.roundOffByType(closingStock, Constance.TYPE_QUANTITY);
        this.returnedQty = Utils.roundOffByType(returnedQty, Constance.TYPE_QUANTITY);
        this.openingStockValue = Utils.roundOffByType(openingStockValue, Constance.TYPE_AMOUNT);
        this.closingStockValue = Utils.roundOffByType(closingStockValue, Constance.TYPE_AMOUNT);
        this.averageClosingStockValue = Utils.roundOffByType(averageClosingStockValue, Constance.TYPE_AMOUNT);
        this.totalPurchaseAmount = Utils.roundOffByType(totalPurchaseAmount, Constance.TYPE_AMOUNT);
        // Average rates use TYPE_RATE, a third rounding kind separate from quantities and amounts.
        this.openingStockAvgRate = Utils.roundOffByType(openingStockAvgRate, Constance.TYPE_RATE);
        this.closingStockAvgRate = Utils.roundOffByType(closingStockAvgRate, Constance.TYPE_RATE);
    }

    /**
     * Same as the full constructor without purchasePriceList, which stays null; returnedQty
     * follows uniqueKeyTransaction directly, and that double in that position is what selects this
     * overload.
     */
    public InventoryDetailsEntity(String createdDate, int inventoryType, double totalPurchaseAmount, double totalPurchaseQty,
                                  double openingStock, double openingStockValue, double closingStock, double closingStockValue,
                                  double averageClosingStockValue, String uniqueKeyLineItemId, String uniqueKeyProduct,
                                  String financialYearLabel, String productFinancialYearUniqueKey, String uniqueKeyTransaction,
                                  double returnedQty, ArrayDeque<ItemQuantityAndRate> availableStockPriceList,
                                  double openingStockAvgRate, double closingStockAvgRate) {
        this.createdDate = createdDate;
        this.inventoryType = inventoryType;
        this.uniqueKeyLineItemId = uniqueKeyLineItemId;
        this.uniqueKeyProduct = uniqueKeyProduct;
        this.financialYearLabel = financialYearLabel;
        this.productFinancialYearUniqueKey = productFinancialYearUniqueKey;
        this.uniqueKeyTransaction = uniqueKeyTransaction;
        this.availableStockPriceList = availableStockPriceList;
        this.openingStock = Utils.roundOffByType(openingStock, Constance.TYPE_QUANTITY);
        this.closingStock = Utils.roundOffByType(closingStock, Constance.TYPE_QUANTITY);
        this.returnedQty = Utils.roundOffByType(returnedQty, Constance.TYPE_QUANTITY);
        this.totalPurchaseQty = Utils.roundOffByType(totalPurchaseQty, Constance.TYPE_QUANTITY);
        this.openingStockValue = Utils.roundOffByType(openingStockValue, Constance.TYPE_AMOUNT);
        this.closingStockValue = Utils.roundOffByType(closingStockValue, Constance.TYPE_AMOUNT);
        this.averageClosingStockValue = Utils.roundOffByType(averageClosingStockValue, Constance.TYPE_AMOUNT);
        this.totalPurchaseAmount = Utils.roundOffByType(totalPurchaseAmount, Constance.TYPE_AMOUNT);
        this.openingStockAvgRate = Utils.roundOffByType(openingStockAvgRate, Constance.TYPE_RATE);
        this.closingStockAvgRate = Utils.roundOffByType(closingStockAvgRate, Constance.TYPE_RATE);
    }

    /**
     * Omits returnedQty, which stays 0.00, and purchasePriceList, which stays null. Unlike the
     * first full constructor, it rounds and keeps the given average rates instead of zeroing them.
     */
    public InventoryDetailsEntity(String createdDate, int inventoryType, double totalPurchaseAmount, double totalPurchaseQty,
                                  double openingStock, double openingStockValue, double closingStock, double closingStockValue,
                                  double averageClosingStockValue, String uniqueKeyLineItemId, String uniqueKeyProduct,
                                  String financialYearLabel, String productFinancialYearUniqueKey, String uniqueKeyTransaction,
                                  ArrayDeque<ItemQuantityAndRate> availableStockPriceList, double openingStockAvgRate,
                                  double closingStockAvgRate) {
        this.createdDate = createdDate;
        this.inventoryType = inventoryType;
        this.uniqueKeyLineItemId = uniqueKeyLineItemId;
        this.uniqueKeyProduct = uniqueKeyProduct;
        this.financialYearLabel = financialYearLabel;
        this.productFinancialYearUniqueKey = productFinancialYearUniqueKey;
        this.uniqueKeyTransaction = uniqueKeyTransaction;
        this.availableStockPriceList = availableStockPriceList;
        this.openingStock = Utils.roundOffByType(openingStock, Constance.TYPE_QUANTITY);
        this.closingStock = Utils.roundOffByType(closingStock, Constance.TYPE_QUANTITY);
        this.totalPurchaseQty = Utils.roundOffByType(totalPurchaseQty, Constance.TYPE_QUANTITY);
        this.openingStockValue = Utils.roundOffByType(openingStockValue, Constance.TYPE_AMOUNT);
        this.closingStockValue = Utils.roundOffByType(closingStockValue, Constance.TYPE_AMOUNT);
        this.averageClosingStockValue = Utils.roundOffByType(averageClosingStockValue, Constance.TYPE_AMOUNT);
        this.totalPurchaseAmount = Utils.roundOffByType(totalPurchaseAmount, Constance.TYPE_AMOUNT);
        this.openingStockAvgRate = Utils.roundOffByType(openingStockAvgRate, Constance.TYPE_RATE);
        this.closingStockAvgRate = Utils.roundOffByType(closingStockAvgRate, Constance.TYPE_RATE);
    }

    /**
     * Same arguments as the previous constructor plus purchasePriceList at the end; returnedQty
     * still stays 0.00. Because the two differ only by that trailing deque, leaving the last
     * argument off silently selects the previous overload, with purchasePriceList null.
     */
    public InventoryDetailsEntity(String createdDate, int inventoryType, double totalPurchaseAmount, double totalPurchaseQty,
                                  double openingStock, double openingStockValue, double closingStock, double closingStockValue,
                                  double averageClosingStockValue, String uniqueKeyLineItemId, String uniqueKeyProduct,
                                  String financialYearLabel, String productFinancialYearUniqueKey, String uniqueKeyTransaction,
                                  ArrayDeque<ItemQuantityAndRate> availableStockPriceList, double openingStockAvgRate,
                                  double closingStockAvgRate, ArrayDeque<ItemQuantityAndRate> purchasePriceList) {
        this.createdDate = createdDate;
        this.inventoryType = inventoryType;
        this.uniqueKeyLineItemId = uniqueKeyLineItemId;
        this.uniqueKeyProduct = uniqueKeyProduct;
        this.financialYearLabel = financialYearLabel;
        this.productFinancialYearUniqueKey = productFinancialYearUniqueKey;
        this.uniqueKeyTransaction = uniqueKeyTransaction;
        this.availableStockPriceList = availableStockPriceList;
        this.purchasePriceList = purchasePriceList;
        this.openingStock = Utils.roundOffByType(openingStock, Constance.TYPE_QUANTITY);
        this.closingStock = Utils.roundOffByType(closingStock, Constance.TYPE_QUANTITY);
        this.totalPurchaseQty = Utils.roundOffByType(totalPurchaseQty, Constance.TYPE_QUANTITY);
        this.openingStockValue = Utils.roundOffByType(openingStockValue, Constance.TYPE_AMOUNT);
        this.closingStockValue = Utils.roundOffByType(closingStockValue, Constance.TYPE_AMOUNT);
        this.averageClosingStockValue = Utils.roundOffByType(averageClosingStockValue, Constance.TYPE_AMOUNT);
        this.totalPurchaseAmount = Utils.roundOffByType(totalPurchaseAmount, Constance.TYPE_AMOUNT);
        this.openingStockAvgRate = Utils.roundOffByType(openingStockAvgRate, Constance.TYPE_RATE);
        this.closingStockAvgRate = Utils.roundOffByType(closingStockAvgRate, Constance.TYPE_RATE);
    }

    // Converts the price deques to and from their JSON form.
    public static class ArrayDequeConverters {
        /**
         * Writes the deque head to tail as a JSON array string. A null deque returns null rather
         * than an empty array, so an absent list stays absent; an empty deque gives "[]".
         */
        public String fromValuesToList(ArrayDeque<ItemQuantityAndRate> options) {
            if (options == null) {
                return (null);
            }
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // otherwise drop, so Gson knows each entry is an ItemQuantityAndRate.
            Type listType = new TypeToken<ArrayDeque<ItemQuantityAndRate>>() {
            }.getType();
            // A new Gson instance is built on every call; no Gson state is shared between calls.
            Gson gson = new Gson();
            return gson.toJson(options, listType);
        }

        /**
         * Reverse of fromValuesToList: parses the JSON array into a new ArrayDeque, adding entries
         * in array order, so the head and tail match the deque that was written. Null text returns
         * null.
         */
        public ArrayDeque<ItemQuantityAndRate> toOptionValuesList(String optionValuesString) {
            if (optionValuesString == null) {
                return (null);
            }
            // Without this token Gson would lack the element type and could not build
            // ItemQuantityAndRate objects from the array entries.
            Type listType = new TypeToken<ArrayDeque<ItemQuantityAndRate>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(optionValuesString, listType);
        }
    }

}
