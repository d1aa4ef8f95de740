// Stand-in for Media3's source of a kind-15 holder, written from its callers here; callers only pass it on.
package r3;

public class g {
}
