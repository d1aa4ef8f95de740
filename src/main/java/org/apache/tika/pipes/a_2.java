/*
 * Collects stateless static wrappers, each forwarding to one library call: bounded waits on a
 * Process, named-group reads from a regex Matcher, instant arithmetic, temp-file creation,
 * file-tree walks, and notification-channel and audio-builder helpers. No method holds state, so
 * call order between them does not matter. The named-group readers need a successful match first
 * and a pattern that defines that group, or Matcher throws.
 */
package org.apache.tika.pipes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioTrack;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

public abstract class a_2
{
    public static boolean A(Process process) throws InterruptedException
    {
        // True only if the process exited within 30 seconds; false means it may still be running.
        return process.waitFor(30L, TimeUnit.SECONDS);
    }

    public static String B(Matcher matcher)
    {
        return matcher.group("separator");
    }

    public static boolean C(Process process) throws InterruptedException
    {
        return process.waitFor(500L, TimeUnit.MILLISECONDS);
    }

    public static String D(Matcher matcher)
    {
        return matcher.group("secondOrganization");
    }

    /**
     * Example: a start at 10:00:00.250 and an end at 10:00:01.000 give 750; an end before the
     * start gives a negative count.
     */
    public static long a(Temporal start, Instant end)
    {
        return ChronoUnit.MILLIS.between(start, end);
    }

    public static NotificationChannel b(NotificationManager manager)
    {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    /**
     * Uses the same channel id that b looks up, so b finds this channel once it has been
     * registered with the manager.
     */
    public static NotificationChannel d(String channelName)
    {
        return new NotificationChannel("fcm_fallback_notification_channel", channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static AudioTrack.Builder e(AudioTrack.Builder builder)
    {
        return builder.setPerformanceMode(1);
    }

    public static String g(Matcher matcher)
    {
        return matcher.group("mainOrganization");
    }

    public static Path j(FileAttribute[] fileAttributeArr) throws IOException
    {
        // Creates the file at once with a generated name between the fixed prefix and the .tmp
        // suffix; deleting it is left to the caller.
        return Files.createTempFile("TIKA_streamstore_", ".tmp", fileAttributeArr);
    }

    public static Instant l(Instant instant)
    {
        // Drops sub-second parts, e.g. 10:00:01.750 becomes 10:00:01.
        return instant.truncatedTo(ChronoUnit.SECONDS);
    }

    public static void o(Process process) throws InterruptedException
    {
        // The exit result is ignored; this only delays the caller by at most 200 ms.
        process.waitFor(200L, TimeUnit.MILLISECONDS);
    }

    public static void p(ProcessBuilder processBuilder, File file)
    {
        processBuilder.redirectOutput(file);
    }

    public static void q(Path path, FileVisitor fileVisitor) throws IOException
    {
        Files.walkFileTree(path, fileVisitor);
    }

    public static boolean u(Process process, long j) throws InterruptedException
    {
        // Same as A but with a caller-chosen bound in milliseconds; a bound of zero or less just
        // checks whether the process has already exited.
        return process.waitFor(j, TimeUnit.MILLISECONDS);
    }

    public static String w(Matcher matcher)
    {
        return matcher.group("identifier");
    }

    public static void z(Process process) throws InterruptedException
    {
        // Like C, but the caller learns nothing about whether the process exited.
        process.waitFor(500L, TimeUnit.MILLISECONDS);
    }
}
