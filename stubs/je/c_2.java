// Stand-in for the Flutter embedding's BasicMessageChannel.Reply under a short name, written from its callers here.
package je;

import io.flutter.plugin.common.BasicMessageChannel;

/** Takes the Dart side's answer to a message the app sent; n is its call. */
public interface c_2 extends BasicMessageChannel.Reply {
    void n(Object reply);

    @Override
    default void reply(Object reply) {
        n(reply);
    }
}
