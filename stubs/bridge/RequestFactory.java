// Stand-in for a camera plugin request the Dart side creates from two numbers and a list, written from its callers here.
package bridge;

import java.util.List;

public final class RequestFactory {
    public final long first;
    public final long second;
    public final List values;

    private RequestFactory(long first, long second, List values) {
        this.first = first;
        this.second = second;
        this.values = values;
    }

    public static RequestFactory create(long first, long second, List values) {
        return new RequestFactory(first, second, values);
    }
}
