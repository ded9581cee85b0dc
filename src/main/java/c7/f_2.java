/*
 * Continuation step that passes its resumed result to a.b_2.y and then returns that result
 * unchanged.
 */
package c7;

public final class f_2 extends d7.g_2 {
    public f_2(b7.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.b_2.y(result);
        return result;
    }
}
