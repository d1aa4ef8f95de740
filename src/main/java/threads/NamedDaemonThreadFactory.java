/*
 * Creates executor threads whose name and daemon flag depend on a kind fixed at construction.
 * Kinds 1 to 10 and 13 mark each thread as a daemon, so those threads do not keep the JVM alive.
 * Kinds 11, 12 and any unlisted value leave the flag as inherited from the creating thread, and
 * kind 0 hands creation to SimpleThreadPoolExecutor.a. Each call makes a new thread, so all
 * threads from one factory share one name.
 */
package threads;

import java.util.concurrent.ThreadFactory;

import org.apache.tika.concurrent.SimpleThreadPoolExecutor;

import app.transfer.SessionHelper;
import app.transfer.CloudUploadPlugin;

public final class NamedDaemonThreadFactory implements ThreadFactory
{
    /**
     * Values other than 0 to 13 fall to the default case.
     */
    public final int kind;

    public NamedDaemonThreadFactory(int i)
    {
        this.kind = i;
    }

    @Override
    public final Thread newThread(Runnable runnable)
    {
        switch (kind)
        {
            // Listed first but matches only unlisted kinds, e.g. 14 or -1.
            default:
                return new Thread(runnable, "polymorph-updater");
            case 0:
                // The name and daemon flag are whatever SimpleThreadPoolExecutor.a chooses.
                return SimpleThreadPoolExecutor.a(runnable);
            case 1:
                Thread thread = new Thread(runnable, "AccountWipe");
                thread.setDaemon(true);
                return thread;
            case 2:
                Thread thread1 = new Thread(runnable, "polymorph-call-audio");
                thread1.setDaemon(true);
                return thread1;
            case 3:
                Thread thread2 = new Thread(runnable, "MessageNotifications");
                thread2.setDaemon(true);
                return thread2;
            case 4:
                SessionHelper repository = CloudUploadPlugin.sessionHelper;
                Thread thread3 = new Thread(runnable, "cloud-upload-account");
                thread3.setDaemon(true);
                return thread3;
            case 5:
                Thread thread4 = new Thread(runnable, "CallsV2Account");
                thread4.setDaemon(true);
                return thread4;
            case 6:
                Thread thread5 = new Thread(runnable, "CallsV2Negotiation");
                thread5.setDaemon(true);
                return thread5;
            case 7:
                Thread thread6 = new Thread(runnable, "CallsV2Receive");
                thread6.setDaemon(true);
                return thread6;
            case 8:
                Thread thread7 = new Thread(runnable, "CallDisplayCache");
                thread7.setDaemon(true);
                return thread7;
            case 9:
                Thread thread8 = new Thread(runnable, "call-v2-directory");
                thread8.setDaemon(true);
                return thread8;
            case 10:
                Thread thread9 = new Thread(runnable, "call-v2-ice-prepare");
                thread9.setDaemon(true);
                return thread9;
            case 11:
                // Kinds 11 and 12, like the default, never call setDaemon, so the new thread keeps
                // the creating thread's daemon status.
                return new Thread(runnable, "polymorph-v2-rtc");
            case 12:
                return new Thread(runnable, "polymorph-v2-camera");
            case 13:
                Thread thread10 = new Thread(runnable, "CallWakeDiagnostics");
                thread10.setDaemon(true);
                return thread10;
        }
    }
}
