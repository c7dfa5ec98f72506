/*
 * Defines the start and stop contract for a component that is handed fourteen service interfaces
 * in one Start call and is later shut down with Stop, each call returning a boolean outcome.
 * EVCCBState names the lifecycle from Unstarted through Starting, Started and Stopping to Stopped,
 * and its integer ids let the state travel as a plain int under the two string keys declared here.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.CallControl.ICallControl;
import JavaVoipCommonCodebaseItf.Charge.ICharge;
import JavaVoipCommonCodebaseItf.Chat.IChat;
import JavaVoipCommonCodebaseItf.Chat.IStorage;
import JavaVoipCommonCodebaseItf.ConfigurationStorage.IConfigurationStorage;
import JavaVoipCommonCodebaseItf.Connections.IConnections;
import JavaVoipCommonCodebaseItf.LocalAccess.ILocalAccess;
import JavaVoipCommonCodebaseItf.Media.IMedia;
import JavaVoipCommonCodebaseItf.P2P.IP2P;
import JavaVoipCommonCodebaseItf.Phone2PhoneControl.IPhone2PhoneControl;
import JavaVoipCommonCodebaseItf.Sms.ISms;
import JavaVoipCommonCodebaseItf.Test.ITest;
import JavaVoipCommonCodebaseItf.UserAccount.IUserAccount;
import JavaVoipCommonCodebaseItf.UserAlert.IUserAlert;

import java.security.InvalidParameterException;

public interface VCCBControl
{
	EVCCBState GetVCCBState();
	boolean Start(	ICallControl			vccbCallControl,			IConnections	vccbConnections,
					IUserAlert				vccbUserAlert,				IConfigurationStorage vccbUserConfig,
					IMedia 					vccbMedia, 					IUserAccount	vccbUserAccount,
					IP2P					vccbP2P,					IChat			vccbChat,
					IStorage				vccbChatStorage, 			ICharge			vccbCharge,
					IPhone2PhoneControl		vccbPhone2PhoneControl,		ISms			vccbSms,
					ILocalAccess			vccbLocalAccess,			ITest			vccbTest);
	boolean Stop();

	final static String BROADCASTID_VCCB_STATE = "com.aztecall.Value.VCCB_STATE";
	final static String VALUE_CURRENT_VCCB_STATE = "com.aztecall.Value.CURRENT_STATE";

	public enum EVCCBState
	{
		Unstarted 	(0),
		Starting 	(1),
		Started		(2),
		Stopping	(3),
		Stopped		(4),
		;

		private final int id;
			EVCCBState (int id) 				{this.id = id;}
			public int getId() 					{return id;}
		/**
		 * Accepts only ids 0 to 4: parse(3) gives Stopping, while parse(5) or a negative id throws
		 * InvalidParameterException rather than returning null.
		 */
		public static EVCCBState parse(int id)
		{
			EVCCBState state;
			switch(id)
			{
				case 0:	state= Unstarted; 		break;
				case 1:	state= Starting; 		break;
				case 2:	state= Started; 		break;
				case 3:	state= Stopping; 		break;
				case 4:	state= Stopped; 		break;
				default:throw new InvalidParameterException();
			}
			return state;
		}
	}
}
