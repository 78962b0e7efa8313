/*
 * Reports which product row, by position, was selected or should be deleted.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface ISaleProductList {
    void sendSelectedProduct(int mPosition);

    void sendDeleteProduct(int mPosition);


}
