/*
 * Writes verbose enter and exit traces naming the calling class and method, and debug traces
 * prefixed with the given object's simple class name, all under one log tag.
 */
package shared.MobileVoip;

import android.util.Log;

/**
 * Tracing helpers that write to android.util.Log.
 */
public class Debug
{
	private static final String TAG = "mobilevoip";

	public static void EnterFunction()
	{
		Log.v(TAG, "Enter " + callerName());
	}

	public static void ExitFunction()
	{
		Log.v(TAG, "Exit " + callerName());
	}

	public static void Trace(Object object, String format, Object... args)
	{
		// The object must not be null, since getClass is called on it, and String.format throws
		// when the format and arguments do not match.
		Log.d(TAG, object.getClass().getSimpleName() + ": " + String.format(format, args));
	}

	// [0] is getStackTrace, [1] callerName, [2] Enter or ExitFunction, [3] their caller.
	private static String callerName()
	{
		StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
		return caller.getClassName() + "." + caller.getMethodName();
	}
}
