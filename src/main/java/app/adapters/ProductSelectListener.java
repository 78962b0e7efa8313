package app.adapters;

import com.cydanex.bookkeeping.models.ProductListOSModel;

/**
 * Callback fired when a single product is chosen.
 */
public interface ProductSelectListener {
    void onProductSelected(ProductListOSModel product);
}
