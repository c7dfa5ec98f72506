/*
 * Runs the launcher under Robolectric and reads the results from recorded broadcasts, the shadow
 * Bluetooth adapter and AudioManager's SCO flag. The voip base is expected to broadcast states 1
 * and 2 on start and 3 and 4 on stop, and to start or stop only when it is not already in that
 * state. The Bluetooth button is followed through Hide, Inactive, Active and NotClickable as
 * headsets connect, the user toggles or the settings screen opens.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import shared.MobileVoip.BlueToothControlActivity.EButtonState;
import shared.MobileVoip.BlueToothControlActivity.EUserWishState;

/** The launcher as the host starts it: the voip base's lifecycle and the Bluetooth audio route. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private final Application application = RuntimeEnvironment.getApplication();
	private final AudioManager audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);

	/**
	 * Collects, in send order, the state extra of every VCCB state broadcast recorded so far, with
	 * -1 for a broadcast that lacks the extra. The list keeps growing across Start and Stop unless
	 * the recorded intents are cleared.
	 */
	private List<Integer> sentVCCBStates()
	{
		List<Integer> states = new ArrayList<>();
		for (Intent intent : shadowOf(application).getBroadcastIntents())
		{
			if (VCCBControl.BROADCASTID_VCCB_STATE.equals(intent.getAction()))
			{
				states.add(intent.getIntExtra(VCCBControl.VALUE_CURRENT_VCCB_STATE, -1));
			}
		}
		return states;
	}

	/**
	 * True if any button-state broadcast was recorded since the last clear, whatever state it
	 * carried.
	 */
	private boolean sentButtonState()
	{
		for (Intent intent : shadowOf(application).getBroadcastIntents())
		{
			if (BlueToothControlActivity.BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED.equals(intent.getAction()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Enables the default adapter with a connected headset profile; callers do this before
	 * building the activity, so the activity sees the headset at creation.
	 */
	private static void setHeadsetConnected()
	{
		ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
		adapter.setEnabled(true);
		adapter.setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
	}

	private void broadcast(Intent intent)
	{
		application.sendBroadcast(intent);
		// sendBroadcast only queues delivery to registered receivers, and idling the main looper
		// runs them, so assertions made after this see their effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherStartsTheVoipBaseAndStopsItOnDestroy()
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().resume();

		// Creating and resuming starts the base once, so exactly 1 and then 2 are sent, with at
		// least one button-state broadcast.
		assertEquals(Arrays.asList(1, 2), sentVCCBStates());
		assertTrue(sentButtonState());

		controller.pause().destroy();
		// Stop adds 3 and 4 after the earlier 1 and 2, because the recorded broadcasts were never
		// cleared.
		assertEquals(Arrays.asList(1, 2, 3, 4), sentVCCBStates());
	}

	@Test
	public void voipBaseStartsAndStopsOnlyOnceEach()
	{
		AppVCCBControl control = new AppVCCBControl(application);

		// A Stop before any Start returns false and sends nothing, as the later list holding only
		// 1 and 2 shows.
		assertFalse(control.Stop());
		assertTrue(control.Start(null, null, null, null, null, null, null, null, null, null, null, null, null, null));
		// A second Start is refused and adds no states.
		assertFalse(control.Start(null, null, null, null, null, null, null, null, null, null, null, null, null, null));
		assertEquals(Arrays.asList(1, 2), sentVCCBStates());

		assertTrue(control.Stop());
		assertFalse(control.Stop());
		assertEquals(Arrays.asList(1, 2, 3, 4), sentVCCBStates());
		assertEquals(VCCBControl.EVCCBState.Stopped, control.GetVCCBState());

		// After a stop the same control can start again and reports Started.
		assertTrue(control.Start(null, null, null, null, null, null, null, null, null, null, null, null, null, null));
		assertEquals(VCCBControl.EVCCBState.Started, control.GetVCCBState());
	}

	@Test
	public void noBluetoothAdapterHidesTheButton()
	{
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().resume().get();

		assertEquals(EButtonState.Hide, activity.getButtonState());
	}

	@Test
	public void withAHeadsetTheToggleRoutesAudioToBluetoothAndBack()
	{
		setHeadsetConnected();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().resume().get();
		assertEquals(EButtonState.Inactive, activity.getButtonState());

		// With a headset connected, toggling turns SCO on and makes the button Active, and
		// toggling again turns both back.
		activity.toggleBluetooth();
		assertTrue(audioManager.isBluetoothScoOn());
		assertEquals(EButtonState.Active, activity.getButtonState());

		// Clearing first shows that the second toggle itself sends a button-state broadcast.
		shadowOf(application).clearBroadcastIntents();
		activity.toggleBluetooth();
		assertFalse(audioManager.isBluetoothScoOn());
		assertEquals(EButtonState.Inactive, activity.getButtonState());
		assertTrue(sentButtonState());
	}

	@Test
	public void withoutAHeadsetTheToggleOpensTheSettingsAndResumeDropsTheWish()
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().resume();
		MainActivity activity = controller.get();

		// With no headset, the toggle opens the Bluetooth settings screen, records the wish as
		// BluetoothOn and makes the button NotClickable.
		activity.toggleBluetooth();
		assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals(EButtonState.NotClickable, activity.getButtonState());
		assertEquals(EUserWishState.BluetoothOn, activity.GetBluetoothWantedState());

		// Pausing and resuming with still no headset drops the wish and makes the button Inactive
		// again.
		controller.pause().resume();
		assertEquals(EUserWishState.BluetoothOff, activity.GetBluetoothWantedState());
		assertEquals(EButtonState.Inactive, activity.getButtonState());
	}

	@Test
	public void headsetAndScoBroadcastsRouteTheAudio()
	{
		setHeadsetConnected();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().resume().get();
		// Routing is switched on first, so each broadcast below can be checked against its effect.
		activity.toggleBluetooth();

		Intent headset = new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
		// The same intent is reused, and putExtra replaces EXTRA_STATE, so the later broadcast
		// carries only STATE_CONNECTED.
		broadcast(headset.putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
		assertFalse(audioManager.isBluetoothScoOn());
		assertEquals(EButtonState.Inactive, activity.getButtonState());

		// Reconnecting brings SCO routing back without a new toggle, so the user's wish outlives
		// the disconnect.
		broadcast(headset.putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
		assertTrue(audioManager.isBluetoothScoOn());
		assertEquals(EButtonState.Active, activity.getButtonState());

		// A SCO audio disconnect on its own, with the headset still connected, also drops the
		// routing and returns the button to Inactive.
		broadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED)
				.putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED));
		assertFalse(audioManager.isBluetoothScoOn());
		assertEquals(EButtonState.Inactive, activity.getButtonState());
	}
}
