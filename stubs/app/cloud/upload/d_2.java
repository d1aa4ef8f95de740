// Stand-in for WorkManager's Preference row, written from its callers here.
package app.cloud.upload;

public class d_2 {
    public final String key;
    public final Long value;

    public d_2(String key, Long value) {
        this.key = key;
        this.value = value;
    }
}
