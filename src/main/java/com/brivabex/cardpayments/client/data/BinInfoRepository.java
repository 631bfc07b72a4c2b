/*
 * Fetches BIN information for a card within an order asynchronously; the callbacks use Kotlin
 * function types, so Kotlin callers can pass lambdas.
 */
package com.brivabex.cardpayments.client.data;

import com.brivabex.cardpayments.client.models.BinInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface BinInfoRepository {
    /**
     * Success and failure arrive through separate Kotlin callbacks instead of a return value.
     */
    void fetchBinInfo(
            String orderId,
            String cardNumber,
            Function1<? super BinInfo, Unit> successCallback,
            Function1<? super Throwable, Unit> errorCallback
    );
}
