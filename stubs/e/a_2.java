// Stand-in for a bundled library's source of a kind-13 holder, written from its callers here; callers only pass it on.
package e;

public class a_2 {
}
