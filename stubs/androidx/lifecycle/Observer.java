// Stand-in for AndroidX lifecycle's Observer under its own name; one interface with androidx.lifecycle.f0_2, written from its callers here.
package androidx.lifecycle;

public interface Observer extends f0_2 {
}
