/*
 * Contract for the app's call controller, built on the common codebase interfaces it extends,
 * together with the strings used to pass call data as Android intents. ECallState, ECallType and
 * EP2PState each carry an int id so they can travel as an intent extra. Each has a parse that
 * turns the id back into the constant and throws on unknown ids. The BROADCASTID_ and BROADCAST_
 * strings serve as intent actions and the VALUE_ strings as extra keys. The methods are grouped
 * into the inputs and outputs marked below.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.CallControl.ICallControl;
import JavaVoipCommonCodebaseItf.Charge.ICharge;
import JavaVoipCommonCodebaseItf.LocalAccess.ILocalAccess;
import JavaVoipCommonCodebaseItf.P2P.IP2P;
import JavaVoipCommonCodebaseItf.Phone2PhoneControl.IPhone2PhoneControl;
import JavaVoipCommonCodebaseItf.Sms.ISms;

import android.content.Context;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Extending these six codebase interfaces means one implementing object can be passed wherever any
 * of them is expected, including the matching arguments of AppVCCBControl.Start.
 */
public interface CommunicationControl  extends ICallControl, IP2P, ICharge, IPhone2PhoneControl, ISms, ILocalAccess 
{	
	/////////////////////////////////////////////////////////////////////////////////////////////
	//
	//
	// Some "compiletime" structures that could be defined in a DILL description
	//
	// 
	
	public static final int END_CAUSE_NO_CREDIT = 7;
	
	/**
	 * Display name and phone number pair, used as the element type of the list SendSms takes. The
	 * constructor stores its arguments as given, nulls included.
	 */
	public class ContactNumber
	{
		public String Name;
		public String PhoneNumber;
		
		public ContactNumber(String name, String number)
		{
			Name = name;
			PhoneNumber = number;
		}		
	}	

	/**
	 * Mutable holder passed to RequestSMS and returned by GetRequestedSMS; all three fields start
	 * null.
	 */
	public class RequestedSMS
	{
		public String fullName;
		public String phoneNumber;
		public String message; 
	}

	/**
	 * Type returned by GetTestCallUdpDisruptionSetting; its two getters match the two int
	 * arguments of SetTestCallUdpDisruption, which are named in seconds.
	 */
	public interface CallUdpDisruptionSetting
	{
		int GetDelay();
		int GetDuration();
	}
	
	/**
	 * Public int fields that start at 0; the SmsInfo method below receives an instance of this
	 * class.
	 */
	public class SmsInfo
	{
		public int CurrentCharacterCount; 				
		public int MaxCharacterCount;
		public int CurrentPartCount;
		public int VirtualCharacterCountForCurrentPartCount;
	}
	
	////////////////////////////////////////////////////////////////////////////////////////
	////
	//// Stuff above is left out of the DILL description
	////
	
	
	////////////////////////////////////////////////////////////////////////////////////////
    ////
    //// Constants
	////
	public static final String VALUE_SELECTED_PHONENUMBER = "com.aztecall.Value.SELECTED_PHONENUMBER";  
	
	// charge ()
	public static final String VALUE_CHARGE = "com.aztecall.Value.CHARGE";
	public static final String VALUE_SETUP_CHARGE = "com.aztecall.Value.SETUP_CHARGE";
	public static final String BROADCASTID_CHARGE = "finerae.MobileVoip.BroadcastId.CHARGE";
	
	/**
	 * Ids 0..4 follow declaration order, so getId matches ordinal here, and parse is its inverse.
	 */
	public enum ECallState
    {
		Idle(0),
		Dialing(1),
	    Ringing(2),
	    Connected(3),
	    Ended(4);
		
    	private final int id;

    	ECallState(int id) {
            this.id = id;
    	}
    	
    	public int getId() { return id; }
    	
    	/**
    	 * For example, parse(3) gives Connected, while parse(5) or parse(-1) throws
    	 * InvalidParameterException. A caller reading the id from an intent therefore must not
    	 * fall back to an out-of-range default.
    	 */
    	public static ECallState parse(int id){
    		ECallState state = null; 
    		switch(id){
	    		case 0:
	    			state = Idle;
	    			break;
	    		case 1:
	    			state = Dialing;
	    			break;
	    		case 2:
	    			state = Ringing;
	    			break;
	    		case 3: 
	    			state = Connected;
	    			break;
	    		case 4: 
	    			state = Ended;
	    			break;
	    		default:
	    			throw new InvalidParameterException();
    		}
    		return state;
    	}
    }

	public static final String VALUE_CURRENT_CALLSTATE = "com.aztecall.Value.CURRENT_CALLSTATE";
	public static final String BROADCASTID_CURRENT_CALLSTATE = "com.aztecall.BroadCastId.CURRENT_CALLSTATE";
	
	/**
	 * None is a real constant with id 3, so "no call" can be sent as an id rather than a null.
	 */
	public enum ECallType
    {
		P2PIncoming(0),
		P2POutgoing(1),
		VoIPOut(2),
		None(3);
		
    	private final int id;

    	ECallType(int id) {
            this.id = id;
    	}

    	public int getId() { return id; }
    	
    	/**
    	 * Any id outside 0..3 throws InvalidParameterException.
    	 */
    	public static ECallType parse(int id){
    		ECallType type = null; 
    		switch(id){
	    		case 0:
	    			type = P2PIncoming;
	    			break;
	    		case 1:
	    			type = P2POutgoing;
	    			break;
	    		case 2:
	    			type = VoIPOut;
	    			break;
	    		case 3:
	    			type = None;
	    			break;
	    		default:
	    			throw new InvalidParameterException();
    		}

    		return type;
    	}
		
    }
	
	public static final String VALUE_CURRENT_CALLTYPE = "com.aztecall.Value.CURRENT_CALLTYPE";
	
	public static final String BROADCASTID_SELECTED_PHONENUMBER =  "com.aztecall.BroadCastId.SELECTED_PHONENUMBER";
	public static final String BROADCAST_START_CALL_REQUESTED =  "com.aztecall.BroadcastId.CALL_REQUESTED";
	/**
	 * Negative, so it can never equal END_CAUSE_NO_CREDIT, which is 7.
	 */
	public static final int VALUE_NO_END_CAUSE = -1;
	
	public static final String VALUE_PHONE_BUSY = "com.aztecall.Value.PHONE_BUSY";
	/**
	 * Holds the same string as VALUE_PHONE_BUSY, so the action and the extra key cannot be told
	 * apart by value.
	 */
	public final static String BROADCASTID_PHONE_BUSY = "com.aztecall.Value.PHONE_BUSY";
	
	public static final String VALUE_CURRENT_PHONENUMBER = "com.aztecall.Value.CURRENT_PHONENUMBER";
	
	public static final String VALUE_CURRENT_END_CAUSE = "com.aztecall.Value.CURRENT_END_CAUSE";
	
	public static final String BROADCAST_SMS_REQUESTED = "com.aztecall.BroadcastId.SMS_REQUESTED";
	
	public static final String VALUE_SMS_FULLNAME = "com.aztecall.Sms.FULLNAME";
	public static final String VALUE_SMS_BNR = "com.aztecall.Sms.BNR";
   	
	/**
	 * Ids 0..5 follow declaration order, so wakingupdevice is 4 and ringing is 5.
	 */
	public enum EP2PState
   	{	
   		idle(0),
   		incomming(1),
   		connected(2),
   		dialing(3),
   		wakingupdevice(4),
   		ringing(5);

    	private final int id;

    	EP2PState(int id) {
            this.id = id;
    	}

    	public int getId() { return id; }

    	/**
    	 * For example, parse(4) gives wakingupdevice, and any id outside 0..5 throws
    	 * InvalidParameterException.
    	 */
    	public static EP2PState parse(int id){
    		EP2PState state = null; 
    		switch(id){
	    		case 0:
	    			state = idle;
	    			break;
	    		case 1:
	    			state = incomming;
	    			break;
	    		case 2:
	    			state = connected;
	    			break;
	    		case 3:
	    			state = dialing;
	    			break;
	    		case 4:
	    			state = wakingupdevice;
	    			break;
	    		case 5:
	    			state = ringing;
	    			break; 
	    		default:
	    			throw new InvalidParameterException();
    		}

    		return state;
    	}
    }
  
	public static final String BROADCASTID_P2P_STATE = "com.aztecall.BroadCastId.P2P";
	public static final String VALUE_P2P_FROM_STATE = "com.aztecall.Value.P2P_FROM_STATE";
	public static final String VALUE_P2P_TO_STATE =  "com.aztecall.Value.P2P_TO_STATE";
	
	public static final String VALUE_P2P_EVENT_TYPE = "com.aztecall.Value.P2P_EVENT_TYPE";
	public static final String VALUE_P2P_EVENT_INFO =  "com.aztecall.Value.P2P_EVENT_INFO";

	public static final String VALUE_P2P_EVENT_BNR = "com.aztecall.Value.P2P_EVENT_BNR";
	public static final String VALUE_P2P_EVENT_SESSION_TYPE = "com.aztecall.Value.P2P_SESSION_TYPE";
	
	// caller details
	public static final String VALUE_P2P_EVENT_OTHER_PARTY_NR = "com.aztecall.Value.P2P_OTHER_PARTY_NR";
	public static final String VALUE_P2P_EVENT_OTHER_PARTY_NAME = "com.aztecall.Value.P2P_OTHER_PARTY_NAME";

	/**
	 * Phone-to-phone keys come in A and B pairs for TARIF, NR, CONNECTEDSECS, STATE, CHARGEVALID,
	 * SETUP and INTERVAL. ENDCAUSE and ENDLOCATION exist once.
	 */
	public static final String VALUE_PHONE2PHONE_ATARIF = "com.aztecall.Phone2Phone.ATARIF";
	public static final String VALUE_PHONE2PHONE_ANR = "com.aztecall.Phone2Phone.ANR";
	public static final String VALUE_PHONE2PHONE_ACONNECTEDSECS = "com.aztecall.Phone2Phone.ACONNECTEDSECS";
	public static final String VALUE_PHONE2PHONE_ASTATE = "com.aztecall.Phone2Phone.ASTATE";
	public static final String VALUE_PHONE2PHONE_ACHARGEVALID = "com.aztecall.Phone2Phone.ACHARGEVALID";
	public static final String VALUE_PHONE2PHONE_ASETUP = "com.aztecall.Phone2Phone.ASETUP";
	public static final String VALUE_PHONE2PHONE_AINTERVAL = "com.aztecall.Phone2Phone.AINTERVAL";
	public static final String VALUE_PHONE2PHONE_BNR = "com.aztecall.Phone2Phone.BNR";
	public static final String VALUE_PHONE2PHONE_BCHARGEVALID = "com.aztecall.Phone2Phone.BCHARGEVALID";
	public static final String VALUE_PHONE2PHONE_BCONNECTEDSECS = "com.aztecall.Phone2Phone.BCONNECTEDSECS";
	public static final String VALUE_PHONE2PHONE_BINTERVAL = "com.aztecall.Phone2Phone.BINTERVAL";
	public static final String VALUE_PHONE2PHONE_BSETUP = "com.aztecall.Phone2Phone.BSETUP";
	public static final String VALUE_PHONE2PHONE_ENDCAUSE = "com.aztecall.Phone2Phone.ENDCAUSE";
	public static final String VALUE_PHONE2PHONE_ENDLOCATION = "com.aztecall.Phone2Phone.ENDLOCATION";
	public static final String VALUE_PHONE2PHONE_BSTATE =  "com.aztecall.Phone2Phone.BSTATE";
	public static final String VALUE_PHONE2PHONE_BTARIF = "com.aztecall.Phone2Phone.BTARIF";
	public static final String BROADCAST_PHONE2PHONE_UPDATE =  "com.aztecall.Phone2Phone.UPDATE";
	
	public static final String BROADCAST_PHONE2PHONE_END =  "com.aztecall.Phone2Phone.END";
  
	////////////////////////////////////////////////////////////////////////////////////////
    ////
    //// Inputs
	////
		
	ECallType GetCurrentCallType();
	String GetOwnNumber();
	void SetOwnNumber(String phoneNumber);
	String GetSelectedPhoneNumber();
	void SetSelectedPhoneNumber(String phoneNumber);
	String GetSIMCountryName();
	String GetCallIsoCountryName();
	String GetDefaultLocalAccessNumber();
	void SetDefaultLocalAccessNumber(String phoneNumberToUse);
	void AbortAllCalls();
	boolean CheckRequestCall();
	String GetRequestCallPhoneNumber();
	ECallState GetCallState();
	Date GetCallStartTime();
	void ResetCallStates();
	EP2PState GetP2PState();
	boolean CheckSMSRequested();
	RequestedSMS GetRequestedSMS();
	boolean GetLocalAccessWizardCompleted();
	String GetIncommingPhoneNumber();
	String GetIncommingName();
	boolean IsEndCauseNoBalance();
	boolean GetPhoneBusy();
	/**
	 * Returns a type nested in IPhone2PhoneControl, one of the interfaces this one extends.
	 */
	IPhone2PhoneControl.CallInformation GetPhone2PhoneInformation();
	/**
	 * Gives back the delay and duration last passed to SetTestCallUdpDisruption, as declared by
	 * CallUdpDisruptionSetting.
	 */
	CallUdpDisruptionSetting GetTestCallUdpDisruptionSetting();
	
	////////////////////////////////////////////////////////////////////////////////////////
    ////
    //// Outputs
	////	
	void StopCall();
	/**
	 * Takes the calling activity along with the number, unlike StartAnyTypeCall, which takes only
	 * a number.
	 */
	void StartCall(String szNr, MobileApplicationActivity mobileApplicationActivity);
	int AcceptSession(String phoneNumber);
	int EndSession(String phoneNumber);
	int RejectSession(String phoneNumber);
	int StartCallSession(String sessionID, String phoneNumber); 
	void StartAnyTypeCall(String phoneNumber);
	boolean IsACallInProgress();
	void SendDTMF(String dtmfString);
	
	void SetNewCallAndSimCountry();
	void SetCallBlock(boolean bDoBlockCall);
	boolean ShouldCallBeBlocked();
	 
	/**
	 * Returns void, so any counts it works out for szMessage can only reach the caller through the
	 * smsInfo object passed in.
	 */
	void SmsInfo(String szMessage, int iMaxMessageCount, SmsInfo smsInfo);
	/**
	 * Takes numbers as a list of ContactNumber and reports its outcome as a VCCBError, while
	 * StartSMS takes them as one String and returns nothing.
	 */
	VCCBError SendSms(ArrayList<ContactNumber> szPhoneNumberList, String smsMessage, MobileApplicationActivity mobileApplicationActivity);
	void StartSMS(String dialogTitle, String szPhoneNumberList, String smsMessage, MobileApplicationActivity mobileApplicationActivity);
	void RequestSMS(RequestedSMS p);
	 
	void SetLocalAccessWizardCompleted();
	/**
	 * Two overloads: this one takes a Context and a number, and the next one takes only an access
	 * number.
	 */
	void StartLocalAccessCall(Context context, String szNr);
	void StartLocalAccessCall(String accessNumber);

	/**
	 * This overload takes a Context and a number; the next one takes a number and a name and no
	 * Context.
	 */
	void StartPhone2PhoneCall(Context context, String szNr);
	void StartPhone2PhoneCall(String phonenumber, String name);
	void EndPhone2PhoneCall();
	/**
	 * Its two values are what GetTestCallUdpDisruptionSetting hands back through
	 * CallUdpDisruptionSetting.
	 */
	void SetTestCallUdpDisruption(int iDelaySecond, int iDurationSecond);
}
