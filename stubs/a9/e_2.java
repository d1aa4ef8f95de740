// Stand-in for a Flutter plugin's result callback, written from its callers here.
package a9;

public interface e_2 {
    void a(Object result);
}
