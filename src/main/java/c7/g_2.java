/*
 * Continuation step with an explicit context argument; it passes the resumed result to a.b_2.y and
 * then returns that result unchanged.
 */
package c7;

import b7.i;

public final class g_2 extends d7.c_2 {
    public g_2(b7.d_2 continuation, i context) {
        super(continuation, context);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.b_2.y(result);
        return result;
    }
}
