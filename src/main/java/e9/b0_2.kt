/*
 * Resumes the continuation taken from c() with the state returned by g(). Subclasses may override
 * d and e to turn that state into an error or a value, and b to see a cancellation cause. run
 * picks one of three outcomes: failure with the job's cause when a job found in the context
 * answers false to b(), failure with d's throwable, or success with e(state). Any throwable
 * escaping run goes to f.
 */
package e9

import java.util.concurrent.CancellationException

abstract class b0_2(
    @JvmField var g: Int
) : k9.i_2(0L, false) {

    abstract fun c(): m8.e_2

    abstract fun g(): Any?

    open fun b(cause: CancellationException) {}

    open fun e(state: Any?): Any? =
        state

    /**
     * A state that is not an n_2 yields null, so plain values resume as successes.
     */
    open fun d(state: Any?): Throwable? =
        (state as? n_2)?.a

    final override fun run() {
        try {
            // If c() does not return a j9.f_2, this cast throws and the catch passes the error to
            // f.
            val dispatched = c() as j9.f_2
            val continuation = dispatched.i
            val contextElement = dispatched.k
            val context = continuation.context
            val oldValue = j9.a_2.d(context, contextElement)
            var job: q0_2? = null
            // undispatched is computed only when oldValue is not the marker j9.a_2.d; the finally
            // block restores the context when undispatched is null or its J() returns true.
            val undispatched: j1_2? = if (oldValue !== j9.a_2.d) z4.a_2.I0(continuation, context, oldValue) else null
            try {
                val currentContext = continuation.context
                val state = g()
                val exception = d(state)
                // An exception the continuation was resumed with takes precedence over cancellation
                if (exception == null && q7.j_2.F(g)) {
                    job = currentContext.k(s_2.f) as q0_2?
                }
                if (job != null && !job.b()) {
                    val cause = (job as x0_2).p()
                    b(cause)
                    continuation.resumeWith(c5.b_2.s(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(c5.b_2.s(exception))
                    } else {
                        continuation.resumeWith(e(state))
                    }
                }
            } finally {
                // Restores the thread context set up above
                if (undispatched == null || undispatched.J()) {
                    j9.a_2.b(context, oldValue)
                }
            }
        } catch (throwable: Throwable) {
            // Any failure here is reported as fatal
            f(throwable)
        }
    }

    /**
     * Reports a failure inside the dispatch machinery to the coroutine's exception handling.
     */
    fun f(exception: Throwable) {
        val reason = t8.a_2("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            exception)
        q7.j_2.A(c().context, reason)
    }

}
