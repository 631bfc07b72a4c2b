/*
 * Abstracts where Kotlin tasks run: in the background, right away, or after a delay.
 */
package com.brivabex.cardpayments.core.executor;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface TaskExecutor {
    void executeInBackground(Function0<Unit> task);

    void execute(Function0<Unit> task);

    /**
     * The delay is read in the given TimeUnit.
     */
    void executeDelayed(Function0<Unit> task, long delay, TimeUnit timeUnit);

    void shutdown();
}
