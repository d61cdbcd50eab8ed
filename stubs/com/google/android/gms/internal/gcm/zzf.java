// Stand-in for the executor factory interface of Google Play services' gcm internals, which the
// app's zzi implements; Play services are not on the class path here.
package com.google.android.gms.internal.gcm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

interface zzf {
    ExecutorService zzd(int i, ThreadFactory threadFactory, int i2);

    ScheduledExecutorService zze(int i, ThreadFactory threadFactory, int i2);

    ExecutorService zzd(ThreadFactory threadFactory, int i);
}
