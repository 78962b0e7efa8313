package com.cydanex.bookkeeping.utilities;

/**
 * The status and message type that CapitalAccountTransactionViewModel puts on a ViewMessage after saving.
 */
public final class Constants {
    public static final int SUCCESS = Constance.STATUS_SUCCESS;
    public static final int CLOSE_TRANSACTION_ADDING_PAGE = 1;

    private Constants() {
    }
}
