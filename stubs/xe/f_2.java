// Stand-in for the Kotlin runtime's Result.Failure; one class with xe.Failure, written from its callers here.
package xe;

public class f_2 extends Failure {
    public f_2(Throwable exception) {
        super(exception);
    }
}
