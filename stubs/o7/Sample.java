// Stand-in for a library rendered result type, written from its callers here.
package o7;

public interface Sample {
}
