package app.transfer;

/** The configuration a peer connection is built with. */
public class PeerConfig {
}
