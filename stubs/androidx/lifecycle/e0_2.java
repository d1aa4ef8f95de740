// Stand-in for AndroidX lifecycle's MutableLiveData as WorkManager's operation state uses it, written from its callers here.
package androidx.lifecycle;

public class e0_2 extends LiveData {
    /** Posts the value to the main thread. */
    public void i(Object value) {
        postValue(value);
    }
}
