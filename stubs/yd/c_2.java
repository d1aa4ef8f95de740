// Stand-in for a bundled library's value a kind-9 holder keeps, written from its callers here; callers only pass it on.
package yd;

public class c_2 {
}
