// Stand-in for the installation record (installation, store, user and device ids); one class with g7.n_2, written from its callers here.
package config;

public class Installation extends g7.n_2 {
    public Installation(String installationId, String storeId, String userId, String deviceId) {
        super(installationId, storeId, userId, deviceId);
    }
}
