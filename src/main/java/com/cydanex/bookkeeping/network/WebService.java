/*
 * Declares an empty public class with no fields or methods.
 */
package com.cydanex.bookkeeping.network;

public class WebService {

}
