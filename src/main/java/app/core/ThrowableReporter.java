/*
 * Offers a static helper that reads a channel exception's details, or the class and message of any
 * other throwable.
 */
package app.core;

import java.util.Objects;

public abstract class ThrowableReporter implements Runnable {

    /**
     * A null throwable fails the instanceof test and then throws at getClass.
     */
    public static void report(Throwable throwable) {
        if (throwable instanceof ChannelException) {
            Objects.toString(((ChannelException) throwable).details);
        } else {
            throwable.getClass();
            throwable.getMessage();
        }
    }

}
