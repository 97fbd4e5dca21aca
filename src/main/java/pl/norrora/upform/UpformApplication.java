/*
 * Exposes the running Application through a static field set in onCreate, and writes messages to
 * the system log with an optional stack trace.
 */
package pl.norrora.upform;

import android.app.Application;
import android.support.annotation.Nullable;
import android.util.Log;

public class UpformApplication extends Application
{
    private static UpformApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static UpformApplication getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
    }

    public void logEvent(int priority, String tag, String message, @Nullable Throwable throwable)
    {
        if(throwable != null)
        {
            message = message + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag, message);
    }
}
