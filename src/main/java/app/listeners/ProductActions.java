/*
 * Callbacks for editing a product list by position: update, insert, delete, a stock adjustment
 * carrying old and new counts as doubles, and a full refresh.
 */
package app.listeners;

import com.cydanex.bookkeeping.database.entities.ProductEntity;

public interface ProductActions {

     void updateProduct(int position, ProductEntity item);
     void insertProduct(int position, ProductEntity item);
     void deleteProduct(int position);
     void adjustStock(int position, ProductEntity item, double oldCount, double newCount);
     void refresh();
}
