package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

public final class d1 {
    /**
     * Forwards the context and the exception unchanged to e1.a.
     */
    public static final void a(kotlin.l.e_2 context, CancellationException it) {
        e1.a(context, it);
    }
}
