// Stand-in for a Media3 component with start, stop and close steps, written from its implementer here.
package adapter;

public interface CodecAdapter {
    void onStart();

    void onStop();

    void close();
}
