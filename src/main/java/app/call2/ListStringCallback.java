/*
 * Three-argument callback that casts its arguments to a list and two strings, then returns Unit
 * without using them.
 */
package app.call2;

import java.util.List;

public final class ListStringCallback implements of.q_2 {

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        List ice = (List) obj;
        String url = (String) obj2;
        String reason = (String) obj3;
        return kotlin.Unit.INSTANCE;
    }
}
