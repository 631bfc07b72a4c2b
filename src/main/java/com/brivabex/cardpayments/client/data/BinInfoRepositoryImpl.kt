/*
 * Looks up BIN details for an order's card number through the card service and keeps only the
 * latest lookup in flight. Each call cancels the previous one before enqueuing its own. The
 * callback factory converts the reply into a BinInfo or an error with the mapper.
 */
package com.brivabex.cardpayments.client.data

import com.brivabex.cardpayments.client.data.models.BinInfoDto
import com.brivabex.cardpayments.client.data.models.BinInfoRequestDto
import com.brivabex.cardpayments.client.factory.CallbackFactory
import com.brivabex.cardpayments.client.mapper.DtoMapper
import com.brivabex.cardpayments.client.models.BinInfo
import retrofit2.Call

internal class BinInfoRepositoryImpl(
    private val cardService: CardService,
    private val callbackFactory: CallbackFactory,
    private val mapper: DtoMapper
) : BinInfoRepository {

    private var pendingCall: Call<BinInfoDto>? = null

    override fun fetchBinInfo(
        orderPublicId: String,
        pan: String,
        onSuccess: (BinInfo) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Cancelling first stops an earlier lookup for an older PAN from running on alongside the
        // new one.
        pendingCall?.cancel()

        val newCall = cardService.getBinInfo(orderPublicId, BinInfoRequestDto(pan))

        newCall.enqueue(
            callbackFactory.createCallback(
                onSuccess,
                onError,
                mapper::toBinInfo,
                mapper::toPaymentError,
                mapper::toNetworkError
            )
        )

        // This is stored after enqueue, so the next call can cancel it.
        pendingCall = newCall
    }
}
