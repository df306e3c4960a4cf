package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public final class d1 {
    /**
     * Forwards the context and the exception unchanged to JobKt.cancel.
     */
    public static final void a(CoroutineContext context, CancellationException it) {
        JobKt.cancel(context, it);
    }
}
