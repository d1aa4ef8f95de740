// Stand-in for the DataStore protobuf runtime's InvalidProtocolBufferException, written from its callers here.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class y_2 extends IOException {
    public y_2(String message) {
        super(message);
    }
}
