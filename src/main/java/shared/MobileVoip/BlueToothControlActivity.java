/*
 * Abstract activity base that lets the user route call audio to a connected Bluetooth headset over
 * SCO and keeps a button state for that choice. m_eUserWishState records what the user asked for
 * through toggleBluetooth, while m_eButtonState follows what is actually routed. Button changes
 * are announced by a broadcast with no extras, and listeners then read getButtonState. Two
 * receivers feed the class: one for SCO audio state, registered from onCreate to onDestroy, and
 * one for headset connection changes, registered only between onResume and onPause and only when
 * an adapter exists. Audio is switched with AudioManager's SCO calls in routeAudioBlueTooth and
 * routeAudioPhone.
 */
package shared.MobileVoip;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.security.InvalidParameterException;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class BlueToothControlActivity extends MobileApplicationActivity {
	/**
	 * Appearance of the Bluetooth button; the ids let a state be carried as an int.
	 */
	public enum EButtonState
    {
    	Inactive(0),
        Active(1),
        NotClickable(2),
        Hide(3);

    	private final int id;

    	EButtonState(int id) {
            this.id = id;
    	}

    	public int getId() { return id; }

    	/**
    	 * Inverse of getId: parse(2) gives NotClickable, and any id outside 0..3 throws
    	 * InvalidParameterException rather than returning null.
    	 */
    	public static EButtonState parse(int id){
    		EButtonState state = null; 
    		switch(id){
	    		case 0:
	    			state = Inactive;
	    			break;
	    		case 1:
	    			state = Active;
	    			break;
	    		case 2:
	    			state = NotClickable;
	    			break;
	    		case 3:
	    			state = Hide;
	    			break;
	    		default:
	    			throw new InvalidParameterException();
    		}

    		return state;
    	}
    }
	
   	/**
   	 * What the user last asked for, whether or not a headset is actually connected.
   	 */
   	public enum EUserWishState
    {
   		BluetoothOn(0),
   		BluetoothOff(1);
    	
    	private final int id;
    	
    	EUserWishState(int id) {
            this.id = id;
    	}
    	
    	public int getId() { return id; }
    	
    	/**
    	 * parse(0) gives BluetoothOn, and any id other than 0 or 1 throws
    	 * InvalidParameterException.
    	 */
    	public static EUserWishState parse(int id){
    		EUserWishState state = null; 
    		switch(id){
	    		case 0:
	    			state = BluetoothOn;
	    			break;
	    		case 1:
	    			state = BluetoothOff;
	    			break;
	    		default:
	    			throw new InvalidParameterException();
    		}

    		return state;
    	}
    }   
   
   	/**
   	 * Action of the broadcast sent by broadCastButtonState; it carries no extras.
   	 */
   	public static final String BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED =  "com.aztecall.BroadCastId.BLUETOOTH_BUTTON_STATE_CHANGED";
   	
	private AudioManager audioManager;
	private BluetoothAdapter bluetoothAdapter = null;
	/**
	 * Starts off, and onResume resets it to off whenever no headset is connected.
	 */
	EUserWishState m_eUserWishState = EUserWishState.BluetoothOff;
	/**
	 * Non-null exactly while registered, which tells onPause whether there is anything to
	 * unregister.
	 */
	BluetoothConnectActivityReceiver mBluetoothPickerReceiver = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    	
        // getting the default adapter may throw a runtime exception
        try
        {
           	// A null adapter from here, or from the catch below, makes onResume hide the button.
           	bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        catch (RuntimeException rt)
        {
        	Log.e("mobilevoip", "", rt);
        	bluetoothAdapter = null;
        }

        // Registered for the whole life of the activity and removed in onDestroy.
        registerReceiver(mediaStateReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED));
    }
    
    @Override	
	protected void onResume()
	{
		super.onResume();

		//
		// ICS only
		//
		if(bluetoothAdapter == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			m_eButtonState = EButtonState.Hide;
			m_eUserWishState = EUserWishState.BluetoothOff;	
			mBluetoothPickerReceiver = null;
		}
		else
		{
			// 
			// set the initial state.
			// if no device is connected, BT is taken off
			//
			if(isBluetoothDeviceConnected() == true && m_eUserWishState == EUserWishState.BluetoothOn)
			{
				m_eButtonState = EButtonState.Active;
			}
			else if(isBluetoothDeviceConnected() == true)
			{
				m_eButtonState = EButtonState.Inactive;
			}
			else
			{
				m_eButtonState = EButtonState.Inactive;
				m_eUserWishState = EUserWishState.BluetoothOff;	
			}				
		
			// A fresh receiver on every resume, matched by the unregister in onPause, so only one
			// is registered at a time.
			mBluetoothPickerReceiver = new BluetoothConnectActivityReceiver();
		
			//
			// listen for a change bluetooth device state
			//
			registerReceiver(mBluetoothPickerReceiver, new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
		}
		
		// Sent on every resume, the hidden case included, so listeners refresh the button when the
		// activity returns.
		broadCastButtonState();		
	}

	@Override	
	protected void onPause()
	{
		super.onPause();
		
		// Null when onResume took the hidden path, where nothing was registered.
		if(mBluetoothPickerReceiver != null)
		{
			unregisterReceiver(mBluetoothPickerReceiver);
			mBluetoothPickerReceiver = null;
		}	
    }

	@Override	
	protected void onDestroy()
	{
		unregisterReceiver(mediaStateReceiver);
		super.onDestroy();
    }

	//
	// ICS only
	//
	public class BluetoothConnectActivityReceiver extends BroadcastReceiver
	{
		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			//
			// -- the user wants bluetooth, just wait until the device is connected
			// --- if the bluetooth device is not connected, then nothing will happen,
			// --- thus we are sure that when the user enables bluetooth and connects everything,
			// --- the audio is immediately output to them		
			//
			String sAction = intent.getAction();
			// Connection changes are ignored unless the user wants Bluetooth. When the wish is on,
			// a headset that connects later gets the audio straight away.
			if(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(sAction) && m_eUserWishState == EUserWishState.BluetoothOn)
			{
				// A missing extra counts as disconnected, which sends audio back to the phone.
				int iState =  intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED); 
				if(iState == BluetoothProfile.STATE_CONNECTED)
				{
					// routeAudioBlueTooth checks the adapter again and does nothing unless the
					// headset profile is reported as connected.
					routeAudioBlueTooth();
				}
				
				if(iState == BluetoothProfile.STATE_DISCONNECTING || iState == BluetoothProfile.STATE_DISCONNECTED)
				{
					routeAudioPhone();			

				}
			}
		}
	};

	/**
	 * False when there is no adapter, Bluetooth is off, the headset profile is not connected, or
	 * the profile query throws.
	 */
	public boolean isBluetoothDeviceConnected()
	{
		boolean bRetval = false;
		
		//
		// ICS only
		//
		if(bluetoothAdapter != null && bluetoothAdapter.isEnabled())
		{
			try {				
				if(bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) ==  BluetoothProfile.STATE_CONNECTED)
				{
					bRetval = true;
				}
				else
				{
					bRetval = false;
				}
			}
			catch(Exception e)
			{
				// 
				// assume that there is no bluetooth profile and the device has not connected yet
				//
			}
		}

		return bRetval;
	}
	
	public EUserWishState GetBluetoothWantedState()
	{
		return m_eUserWishState;
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	//// - Event Responses -
	
	public void toggleBluetooth()
	{
		// Going from off to on only asks for Bluetooth; going from on to off routes audio back to
		// the phone at once.
		switch(m_eUserWishState)
		{
			case BluetoothOn:
				m_eUserWishState = EUserWishState.BluetoothOff;		
				routeAudioPhone();
				break;
			case BluetoothOff:
				m_eUserWishState = EUserWishState.BluetoothOn;			
				routeAudioBluetoothRequest();
				break;
		}
	}

	
	public void routeAudioBluetoothRequest()
	{
		// With no headset, the wish stays on and the button becomes NotClickable while the system
		// Bluetooth settings open. The connection receiver completes the routing once a headset
		// connects.
		if(	isBluetoothDeviceConnected() == true)
		{
			routeAudioBlueTooth();
		}
		else
		{
			// 
			// no device connected, open the bluetooth settings
			//
			try
			{
				m_eButtonState = EButtonState.NotClickable;
				Intent intentBluetooth = new Intent();
				intentBluetooth.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
				startActivity(intentBluetooth); 
			}
			catch(Throwable t)
			{
				// A failure to open the settings screen is only logged, and the button stays
				// NotClickable.
				Log.e("mobilevoip", "", t);
			}		
		}
	}

    ///////////////////////////////////////////////////////////////////////////////////
    //// - Private Methods -
    
    private void routeAudioBlueTooth()
    {
		// Guard, so a late SCO or connection event cannot switch SCO on without a headset. The
		// button becomes Active only when routing is actually done.
		if(isBluetoothDeviceConnected() == true)
		{
			audioManager.setBluetoothScoOn(true);
			audioManager.startBluetoothSco();		
			m_eButtonState = EButtonState.Active;					
		}
    }
    
	public void routeAudioPhone()
    {
		// Runs with no checks, so it is the fallback for a lost headset or an SCO disconnect. It
		// is also the routing path that broadcasts the new button state.
		audioManager.setBluetoothScoOn(false);
		audioManager.stopBluetoothSco();
		m_eButtonState = EButtonState.Inactive;					
		broadCastButtonState();
    }
    
    
    ///////////////////////////////////////////////////////////////////////////////////
    //// - Implementation Methods -
    
    public EButtonState getButtonState()
    {
    	return m_eButtonState;
    }
    
    /**
     * Hidden until onResume decides otherwise.
     */
    private EButtonState m_eButtonState = EButtonState.Hide;
    
    void broadCastButtonState()
    {
        // Listeners get no payload and must call getButtonState to learn the new state.
        Intent iIntent = new Intent(BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED);
        sendBroadcast(iIntent); 
    }

    ///////////////////////////////////////////////////////////////////////////////////
    //// - SCO audio state handling -

   // 
   // routes the audio according to the SCO audio state
   //
   private BroadcastReceiver mediaStateReceiver = new BroadcastReceiver() 
   {
      @Override
      public void onReceive(Context context, Intent intent) 
      {
         String action = intent.getAction();
         if (AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED.equals(action)) 
         {
            /* Bluetooth connected or disconnected event received */
            int status = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
            // Reacts whatever the user's wish is. States other than connected or disconnected,
            // including the error default for a missing extra, are ignored.
            if (status == AudioManager.SCO_AUDIO_STATE_CONNECTED) 
            {
               routeAudioBlueTooth();
            } 
            else if (status == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) 
            {
               routeAudioPhone();
            }
         }
      }
   };
}
