// Stand-in for CameraX's AudioStream.PacketInfo, written from its callers here.
package audiosource;

public final class PacketInfo {
    public final int size;
    public final long timestampNs;

    public PacketInfo(int size, long timestampNs) {
        this.size = size;
        this.timestampNs = timestampNs;
    }
}
