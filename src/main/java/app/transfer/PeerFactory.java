package app.transfer;

/** Builds peer connections. */
public class PeerFactory {
}
