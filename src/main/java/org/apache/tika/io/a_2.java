/*
 * Groups stateless one-line wrappers over Android platform calls: package-info flags and vibration
 * attributes built from fixed values, a typed Intent extra read, and back-callback registration.
 * They share no state and can be called in any order.
 */
package org.apache.tika.io;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.VibrationAttributes;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class a_2
{
    public static PackageManager.PackageInfoFlags b()
    {
        return PackageManager.PackageInfoFlags.of(4096L);
    }

    public static VibrationAttributes f()
    {
        return VibrationAttributes.createForUsage(18);
    }

    public static Object j(Intent intent)
    {
        // The typed overload returns null when the extra is absent or not an Intent.
        return intent.getParcelableExtra("android.intent.extra.INTENT", Intent.class);
    }

    public static void r(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback)
    {
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }
}
