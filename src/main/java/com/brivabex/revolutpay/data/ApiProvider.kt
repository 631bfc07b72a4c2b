/*
 * Wraps a newly created payment service in a RevolutPayRepository for every caller; nothing is
 * cached between calls.
 */
package com.brivabex.revolutpay.data

import com.brivabex.revolutpay.factory.RevolutPayServiceFactory

internal object ApiProvider {

    /**
     * Built on each call, so the service always uses the environment that init set last and is
     * never built before it.
     */
    fun getService(): RevolutPayRepository =
        RevolutPayRepository(RevolutPayServiceFactory.createRevolutPayService())
}
