/*
 * Builds a Retrofit Callback out of Kotlin function values, so callers supply success, failure and
 * mapping behaviour as lambdas.
 */
package com.brivabex.cardpayments.client.factory;

import com.brivabex.cardpayments.client.data.models.PaymentErrorDto;
import com.brivabex.cardpayments.client.models.NetworkError;
import com.brivabex.cardpayments.client.models.PaymentError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import retrofit2.Callback;

/**
 * T is the response body type of the Callback, and R is what mapper turns it into before it
 * reaches responseCallback; errorMapper and networkErrorMapper build domain errors from an error
 * DTO or from a code and message.
 */
public interface CallbackFactory {
    <T, R> Callback<T> createCallback(
            Function1<? super R, Unit> responseCallback,
            Function1<? super Throwable, Unit> errorCallback,
            Function1<? super T, ? extends R> mapper,
            Function1<? super PaymentErrorDto, PaymentError> errorMapper,
            Function2<? super Integer, ? super String, NetworkError> networkErrorMapper
    );
}
