/*
 * Lifecycle listener that exposes a product's data: an active flag, a stock-tracking flag, and
 * price, cost, tax, discount, stock and minimum stock as doubles, plus SKU, barcode, unit,
 * category, description and image URL strings.
 */
package app.listeners;

public interface ProductDetails extends LifecycleListener {
    boolean isActive();
    double getPrice();
    double getCost();
    boolean isStockTracked();
    String getSku();
    String getBarcode();
    String getUnit();
    String getCategory();
    double getDiscount();
    String getProductDescription();
    double getTax();
    double getStock();
    double getMinStock();
    String getImageUrl();
}
