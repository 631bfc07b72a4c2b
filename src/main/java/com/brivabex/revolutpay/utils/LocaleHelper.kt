package com.brivabex.revolutpay.utils

typealias LocaleHelper = AppEnvironmentUtils.LocaleHelper
