// Stand-in for the pigeon-generated fallback message codec; one class with unnamed.g.
package unnamed;

public class ValueCodec extends g implements messaging.ChannelCodec {
    public ValueCodec(int kind) {
        super(kind);
    }
}
