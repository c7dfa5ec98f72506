/*
 * Ties the voip base to the activity's lifetime: onCreate builds an AppVCCBControl on this
 * activity after the superclass setup and starts it, and onDestroy stops that same control before
 * the superclass teardown.
 */
package shared.MobileVoip;

import android.os.Bundle;

/**
 * The launcher: starts the voip base when created and stops it when destroyed. The services
 * handed to the base are implemented by the app's call and account controllers, which this code
 * does not hold, so each is null.
 */
public class MainActivity extends BlueToothControlActivity
{
	private AppVCCBControl mVCCBControl;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mVCCBControl = new AppVCCBControl(this);
		mVCCBControl.Start(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
	}

	@Override
	protected void onDestroy()
	{
		mVCCBControl.Stop();
		super.onDestroy();
	}
}
