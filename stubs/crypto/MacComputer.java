// Stand-in for Tink's PRF/MAC computation, written from its callers here.
package crypto;

public interface MacComputer {
    /** The MAC of data, cut to tagSize bytes. */
    byte[] computeCmac(int tagSize, byte[] data);
}
