// Stand-in for the Kotlin runtime's Lambda base under its short name, written from its callers here (pf.Lambda implements it).
package pf;

/** A compiled Kotlin lambda; tasks read it once as a value supplier. */
public interface j_2 extends lang.ValueBox {
}
