// Stand-in for AndroidX lifecycle's MutableLiveData: a live data whose value anyone may set.
package androidx.lifecycle;

public class d0_2 extends b0_2 {
    public d0_2() {
    }

    public d0_2(Object value) {
        super(value);
    }
}
