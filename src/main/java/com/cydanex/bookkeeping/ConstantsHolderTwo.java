/*
 * Final class with no members; it defines no constants or methods.
 */
package com.cydanex.bookkeeping;

public final class ConstantsHolderTwo {
}
