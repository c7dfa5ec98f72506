/*
 * Logs each event at info level under the tag EventDbs, as the type's name, a colon and the text.
 */
package shared.MobileVoip;

import android.util.Log;

/**
 * The app's event log: each event is written to android.util.Log under its type.
 */
public class EventDbs
{
	public static final EventDbs instance = new EventDbs();

	public enum EventType
	{
		Application,
	}

	public void Add(EventType eventType, String text)
	{
		Log.i("EventDbs", eventType + ": " + text);
	}
}
