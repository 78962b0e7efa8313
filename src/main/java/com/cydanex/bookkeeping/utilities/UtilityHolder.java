/*
 * Declares an empty final class with no members, which nothing can extend.
 */
package com.cydanex.bookkeeping.utilities;

public final class UtilityHolder
{
}
