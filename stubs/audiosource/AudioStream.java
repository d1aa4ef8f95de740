// Stand-in for CameraX's AudioStream, written from its callers here.
package audiosource;

import java.nio.ByteBuffer;

/** A source of PCM packets; read fills from the buffer's position without moving it. */
public abstract class AudioStream {
    public abstract void start() throws AudioStreamException;

    public abstract void stop();

    public abstract PacketInfo read(ByteBuffer data);
}
