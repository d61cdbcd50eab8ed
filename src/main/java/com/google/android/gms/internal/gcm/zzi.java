/*
 * Supplies thread pools for the interface zzf. zzd builds a fixed-size pool whose idle threads can
 * all time out, zze builds a one-thread scheduled pool, and the two-argument zzd delegates to the
 * three-argument one. Each returned executor is wrapped so callers cannot reconfigure it.
 */
package com.google.android.gms.internal.gcm;

import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class zzi implements zzf {
    zzi() {
    }

    @Override
    @NonNull
    public final ExecutorService zzd(int i, ThreadFactory threadFactory, int i2) {
        // Core and maximum sizes are both i, so the pool never grows past i threads. The unbounded
        // LinkedBlockingQueue holds extra tasks instead of rejecting them; for example, with i = 2
        // a third task waits in the queue.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i, i, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Core threads also end after 60 idle seconds, so an unused pool drops to zero threads
        // instead of keeping i alive.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The wrapper hides the ThreadPoolExecutor methods, so callers cannot change the pool size
        // or timeout after creation.
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    @Override
    @NonNull
    public final ScheduledExecutorService zze(int i, ThreadFactory threadFactory, int i2) {
        // The thread count is fixed at 1 here, so scheduled tasks run one after another on a
        // single thread created by threadFactory.
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, threadFactory));
    }

    @Override
    @NonNull
    public final ExecutorService zzd(ThreadFactory threadFactory, int i) {
        // Delegates to the three-argument overload with a pool of exactly one thread.
        return zzd(1, threadFactory, 9);
    }
}
