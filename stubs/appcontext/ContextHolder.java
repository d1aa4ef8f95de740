// Stand-in for a library's context holder, written from its callers here.
package appcontext;

public final class ContextHolder {
    public final Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }
}
