/*
 * Single shared instance of ReminderUploadHelpers with nothing added.
 */
package app.transfer;

public final class DefaultHelper extends ReminderUploadHelpers {
    public static final DefaultHelper INSTANCE = new DefaultHelper();
}
