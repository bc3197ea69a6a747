/*
 * Wraps a loader callable so that its result is stored in the owner's first slot and the owner's
 * latch is counted down, whether the call returns or throws. A thread waiting on that latch can
 * then wake up and read first.
 */
package app.auth.util;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import app.bundle.decode.LoaderCallable;
import app.secure.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs a [Callable], stores its result in the owner and then releases the owner's [CountDownLatch].
 */
public final class LatchedCallable implements Callable {

    public final Pair owner;
    public final Callable callable;

    public LatchedCallable(final Pair owner, final LoaderCallable callable) {
        this.owner = owner;
        this.callable = callable;
    }

    @Override
    public final Object call() throws Exception {
        Pair owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Callable callable = this.callable;
        Intrinsics.checkNotNullParameter(callable, "$callable");
        try {
            owner.first = callable.call();
        } finally {
            // This runs in finally so the waiting thread is released even when the call throws; in
            // that case first is not assigned. If the owner has no latch, this step is skipped.
            CountDownLatch latch = (CountDownLatch) owner.latch;
            if (latch != null) {
                latch.countDown();
            }
        }
        // Always returns null, so the result reaches callers only through owner.first.
        return null;
    }
}
