package com.brivabex.cardpayments.client.mapper;

/**
 * Constants used by mappers
 */
public final class MapperConstants {
    /**
     * Private constant with no accessor, so it is visible only inside MapperConstants.
     */
    private static final int MAX_ITEMS = 24;
}
