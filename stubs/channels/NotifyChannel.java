// Stand-in for the Flutter embedding's method channel as a plugin's notify channel; one class with channels.Channel.
package channels;

public class NotifyChannel extends Channel {
    public NotifyChannel(BinaryMessenger messenger, String name) {
        super(messenger, name);
    }
}
