package com.brivabex.revolutpay.api

import android.os.Parcelable

/** One step the customer takes to get the cashback: [StepTransaction] or [StepCreateAccount]. */
interface CashbackStep : Parcelable
