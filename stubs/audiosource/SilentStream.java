// Stand-in for CameraX's SilentAudioStream: packets of silence.
package audiosource;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class SilentStream extends AudioStream {
    public final AtomicBoolean active = new AtomicBoolean();

    @Override
    public void start() {
        active.set(true);
    }

    @Override
    public void stop() {
        active.set(false);
    }

    @Override
    public PacketInfo read(ByteBuffer data) {
        int size = data.remaining();
        for (int i = 0; i < size; i++) {
            data.put(data.position() + i, (byte) 0);
        }
        // Returns at once, even unstarted; CameraX paces reads in real time.
        return new PacketInfo(size, System.nanoTime());
    }
}
