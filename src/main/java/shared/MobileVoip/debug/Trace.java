/*
 * One shared instance that logs at info level, under the tag Trace, when the voip base has
 * initialized.
 */
package shared.MobileVoip.debug;

import android.util.Log;

/**
 * Records the app's start-up milestones in the log.
 */
public class Trace
{
	private static final Trace instance = new Trace();

	public static Trace getInstance()
	{
		return instance;
	}

	public void VccbInitialized()
	{
		Log.i("Trace", "Voip base initialized");
	}
}
