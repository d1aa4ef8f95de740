// Stand-in for kotlinx-coroutines' Dispatchers.IO, written from its callers here.
package dispatchers;

public class IoDispatcher extends DefaultDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    private IoDispatcher() {
        super(kotlinx.coroutines.Dispatchers.getIO());
    }
}
