// Stand-in for a chunk of captured data, keyed by its id, written from its callers here.
package chunks;

public class Chunk {
    public final String id;
    public final byte[] data;

    public Chunk(String id, byte[] data) {
        this.id = id;
        this.data = data;
    }
}
