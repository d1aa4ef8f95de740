// Stand-in for the shaded protobuf runtime's GeneratedMessageLite.Builder, written from its callers here.
package com.google.crypto.tink.shaded.protobuf;

/** Builds one message: setters write into o after e(); b() hands o out, and a later e() copies it first. */
public class u_2 {
    public GeneratedMessageLite o;
    private boolean built;

    public u_2(GeneratedMessageLite message) {
        this.o = message;
    }

    /** Copy on write: a message already handed out by b() is not changed afterwards. */
    public void e() {
        if (built) {
            o = o.copy();
            built = false;
        }
    }

    public GeneratedMessageLite b() {
        built = true;
        return o;
    }
}
