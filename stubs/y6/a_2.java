// Stand-in for WorkManager's database callback (holds its clock in a), written from its callers here.
package y6;

public class a_2 {
    public final Object a;

    public a_2(Object a) {
        this.a = a;
    }
}
