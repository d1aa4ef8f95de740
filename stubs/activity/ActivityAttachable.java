// Stand-in for the Flutter embedding's ActivityAware plugin interface, written from its callers here.
package activity;

/** A plugin told when the host activity is attached, detached or recreated for a config change. */
public interface ActivityAttachable {
    void onAttachedToActivity(ActivityBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityBinding binding);

    void onDetachedFromActivity();
}
