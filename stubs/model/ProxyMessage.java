// Stand-in for Firebase messaging's client event record, written from its callers here.
package model;

/** One messaging event: project, message id, instance id, type and event name. */
public class ProxyMessage {
    public final long projectNumber;
    public final String messageId;
    public final String instanceId;
    public final int messageType;
    public final String event;

    public ProxyMessage(long projectNumber, String messageId, String instanceId, int messageType, String event) {
        this.projectNumber = projectNumber;
        this.messageId = messageId;
        this.instanceId = instanceId;
        this.messageType = messageType;
        this.event = event;
    }
}
