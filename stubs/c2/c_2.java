// Stand-in for a bundled library's result listener (given one list, or three), written from its callers here.
package c2;

import java.util.List;

public interface c_2 {
    void c(List list);

    void w(List first, List second, List third);
}
