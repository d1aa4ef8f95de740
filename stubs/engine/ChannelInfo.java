// Stand-in for the Flutter embedding's basic message channel (its codec), written from its callers here.
package engine;

public class ChannelInfo extends io.flutter.plugin.common.BasicMessageChannel {
    public ChannelInfo(Object messenger, String name, Object codec) {
        super(messenger, name, codec);
    }
}
