/*
 * Declares what the user interface can ask of the account layer and how it learns the outcome.
 * Calls start work such as sign-in, SMS, narrator or code-validation requests, caller-id changes,
 * feedback or credit purchase, and hand back request objects or codes whose state the interface
 * reads later. Paired string constants give event identifiers and the keys of the values they
 * carry, so a listener matches an identifier and then reads the keyed value or calls a getter
 * here. Nested enums map integer ids to typed states and result codes through parse methods, and
 * small holder classes carry dialog, balance, provider and denial data.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.ConfigurationStorage.IConfigurationStorage;
import JavaVoipCommonCodebaseItf.UserAccount.IUserAccount;
import JavaVoipCommonCodebaseItf.UserAccount.UserAccount;
import JavaVoipCommonCodebaseItf.UserAlert.IUserAlert;

import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.security.InvalidParameterException;
import java.util.ArrayList;

//	Here we handle all user interaction. The following functionality is expected:
//	-	Request and store the properties (name, email, phone numbers, country) of the user account
//	-	Register a user with the server
//	-	Register and login a "sip user" with the sip stack to make calls
//	-	Display all necessary information to the user to make sure the user is aware of the current status of his/her account
//	-	Handle all sorts of user input like button and check box selection, toggles etc.
//	-	Handle display master layout (like switching backgrounds or turning off some or all elements)
public interface UserControl extends IUserAccount, IUserAlert
{
	//	UI state:
	public final static String BROADCASTID_UI_STATE = "com.aztecall.BroadCastId.UI_STATE";

	//	Start BuyCredit
	public void StartBuyCredit();
	//	Request last SMS or validation or narrator request
	public VerificationRequest GetLastVerificationRequest();
	/**
	 * Both getters return the VerificationRequest interface declared below, so a caller checks
	 * isFinished and then reads isSuccess or getResultCode from the same object.
	 */
	public VerificationRequest GetLastValidationRequest();
	//	Start an SMS or narrator request
	public VerificationRequest StartSmsRequest(String phoneNumber);
	/**
	 * Each Start call takes the number as a plain String and returns a VerificationRequest whose
	 * getPhoneNumber, getType and getResultCode describe that attempt.
	 */
	public VerificationRequest StartNarratorRequest(String phoneNumber);
	//	Start validate request
	public VerificationRequest StartValidateRequest(String phoneNumber, String validationCode);
	//	Submit user feedback
	public void SubmitFeedback(String feedback, UserAccount.EIssueType issueType, String email);
	//	Get the current phone number info:
	public UserAccount.PhoneNumberInfo GetPhoneNumberInfo();
	//	Callerid functions:
	public ArrayList<String> GetCallBackPhoneNumbers();				//	Get the available call back telephone numbers:
	public String GetCallerId();									//	Get the current callerid:
	public int SetCallerId(String CallerId, boolean RequirePin);	//	Set a previously specified callerid:
	//	Local access functions:
	public ArrayList<String> GetLocalAccessPhoneNumbers();	//	Get the available local access access phone numbers:
	//	Set user account info:
	public boolean SetChangedUserAccount(String Email, String FirstName, String LastName, String StreetAddress, int CountryId, String PhoneNumber, int TimeZoneId);
	//	Get the available sip providers:
	public String[] GetSIPProviders();
	//	Return our user state to the Login Control:
	public IUserAccount.UserState GetCurrentUserState();
	//	Current account creation state
	public ECreationState GetCreationState();
	//	Start signing in
	public int StartSignIn(String username);
	//	Signout current user:
	public void SignOut();
	//	Get if a user shall have the login popup on start.
	public boolean UserShouldProvideCredentials();
	//	Validate custom phone
	public int RequestNewVerificationCode();
	public int CheckVerificationCode(String VerificationCode);
	public void ValidationCancelled();
	//	Set all phone numbers
	public int SetPhoneNumbers(UserAccount.PhoneInfo[] PhoneNumbers);
	//	Account info:
	public void SetCurrentAccountInfo(IUserAccount.UserAccountInfo AccountInfo);
	public IUserAccount.UserAccountInfo GetCurrentAccountInfo();
	//	Register:
	public IUserAccount.RegistrationResult GetRegistrationState();
	//	Sip user login:
	public void SIPUserLogin(String sUsername,String sPassword,String sSipServer,String sProxyServer, String sRealm, int port);
	public void SipUserLogoff();
	//Exit application
	public void RequestExit();
	//	Provide a custom title and message to the user, button text is up to you.
	public void ShowAlertDialog(String Title,
								String Message,
								Alert.Button PositiveButton,
								Alert.Button NegativeButton);
	public Alert GetAlert(int AlertId);
	public void PopupToast(final String Text, final int Duration);
	//	Permission checks; a denial describes why an action is not allowed.
	public boolean IsUserPermittedTo(EPermission action);
	/**
	 * Denial has public fields and a no-argument constructor, so a caller can pass an empty one
	 * here and read its action, reason and suggestion texts after a refusal.
	 */
	public boolean IsUserPermittedTo(EPermission action, Denial denial);
	/**
	 * Takes the action as a Runnable, so the permission to check and the work to run travel
	 * together in one call.
	 */
	public boolean authorisedAction(EPermission permission, Runnable action);
	public boolean ShowBuyCreditDialog();	//	Asks user to buy credit
	public BuyCreditRequest GetBuyCredit();	//  Returns the current state of the buycredit sequence
	public SubmitFeedbackRequest GetFeedback();
	public boolean SendInvitationEMail(String emailaddress);
	public boolean SendInvitationSMS(String phonenumber);
	public void OpenWebsite();
	public void onSmsReceived(String smsContent);
	public UserBalance GetUserBalance();
	/**
	 * Returns the UserInterfaceState view declared below, which bundles the screen mode, login
	 * field values and notification texts behind getters.
	 */
	public UserInterfaceState getUIState();
	//	Banner
	public interface Banner
	{
		public enum Type
		{
			ThirdParty,
			WebClient,
			None,
		}
		interface WebClientData
		{
			String getWebContent();
			String getBaseUrl();
		}
		public Type getType();
		public boolean isVisible();
		public WebClientData getWebClientData();
		public String getThirdPartyExtraValue(String key);
	}
	Banner getCurrentBanner();
	public String getAdMobPublisherId();
	public String GetCurrencySymbol();
	public int GetMobileTopUpUrl(IGetUrl callback, String phoneNumber);
	public IConfigurationStorage.ApplicationType GetApplicationType();
	/**
	 * Callback for GetMobileTopUpUrl: the success method carries the URL string and the failure
	 * method carries no detail at all.
	 */
	public interface IGetUrl
	{
		public void IGetUrlSuccess(String url);
		public void IGetUrlFailed();
	}

	//Broadcast Messaging
	public final static String BROADCASTID_CREATION_STATE = "com.aztecall.BroadCastId.CREATION";
	public final static String VALUE_CREATION_FROM_STATE  = "com.aztecall.Value.CREATION_FROM_STATE";
	public final static String VALUE_CREATION_TO_STATE    = "com.aztecall.Value.CREATION_TO_STATE";

	/**
	 * The provider-list value key pairs with EProviderListState, whose getId and parse convert
	 * that state to and from an int.
	 */
	public final static String BROADCASTID_PROVIDER_LIST_STATE = "com.aztecall.BroadCastId.PROVIDER_LIST_STATE";
	public final static String VALUE_PROVIDER_LIST_STATE = "com.aztecall.Value.PROVIDER_LIST_STATE";

	public final static String BROADCASTID_REGISTRATION_STATE = "finarea.Scydo.BroadCastId.REGISTRATION";
	public final static String VALUE_REGISTRATION_STATE = "finarea.Scydo.Value.REGISTRATION_STATE";
	public final static String VALUE_REGISTRATION_RESULT = "finarea.Scydo.Value.REGISTRATION_RESULT";
	public final static String VALUE_REGISTRATION_ERROR = "finarea.Scydo.Value.REGISTRATION_ERROR";


	public final static String BROADCASTID_VERIFICATION_STATE = "finarea.Scydo.BroadCastId.VERIFICATION";
	public final static String VALUE_VERIFICATION_STATE = "finarea.Scydo.Value.VERIFICATION_STATE";
	public final static String VALUE_VERIFICATION_RESULT = "finarea.Scydo.Value.VERIFICATION_RESULT";
	public final static String VALUE_VERIFICATION_PHONENR = "com.aztecall.Value.VERIFICATION_PHONENR";
	public final static String VALUE_VALIDATION_TYPE = "com.aztecall.Value.VALIDATION_TYPE";

	public final static String BROADCASTID_SIP_PROVIDERS_UPDATE = "com.aztecall.BroadCastId.SIP_PROVIDERS_UPDATE";

	public final static String BROADCASTID_VERIFICATION_REQUEST_UPDATE = "com.aztecall.BroadCastId.VERIFICATION_REQUEST_UPDATE";

	public final static String BROADCASTID_VALIDATION_REQUEST_UPDATE = "com.aztecall.BroadCastId.VALIDATION_REQUEST_UPDATE";
	public final static String VALUE_NEW_VALIDATE_CODE_REQUEST_RESULT = "com.aztecall.Value.VALUE_NEW_VALIDATE_CODE_REQUEST_RESULT";

	public final static String BROADCASTID_USERBALANCE_INFORMATION = "finarea.Scydo.BroadCastId.USERBALANCE_INFORMATION";
	public final static String VALUE_USERBALANCE_INFORMATION = "finarea.Scydo.Value.USERBALANCE_INFORMATION";

	//	BROADCASTID_POPUP_TOAST is used to popup a Toast notification window for the user, it's up to the
	//	implemention how this is done.
	public final static String BROADCASTID_POPUP_TOAST = "finarea.MobileApplication.Value.POPUP_TOAST";
	public final static String VALUE_POPUP_TOAST_TEXT = "finarea.MobileApplication.Value.POPUP_TOAST_TEXT";
	public final static String VALUE_POPUP_TOAST_DURATION = "finarea.MobileApplication.Value.POPUP_TOAST_DURATION";

	public final static String BROADCASTID_CURRENT_ACCOUNT_INFO = "com.aztecall.BroadCastId.CURRENT_ACCOUNT_INFO";
	public final static String VALUE_CURRENT_ACCOUNT_INFO_USERNAME = "com.aztecall.Value.CURRENT_ACCOUNT_INFO_USERNAME";
	public final static String VALUE_CURRENT_ACCOUNT_INFO_PASSWORD = "com.aztecall.Value.CURRENT_ACCOUNT_INFO_PASSWORD";

	public final static String BROADCASTID_CURRENT_USER_STATE = "com.aztecall.BroadCastId.CURRENT_USER_STATE";
	public final static String VALUE_CURRENT_USER_STATE = "com.aztecall.Value.CURRENT_USER_STATE";

	/**
	 * Read-only view returned by getUIState; UIState picks among login screen, full app, and full
	 * app with a notification, while the other getters supply login values and notification texts.
	 */
	interface UserInterfaceState {
		UIState getUIState();
		boolean isLoginButtonEnabled();
		String getSipServer();
		String getProxy();
		String getProvider();
		int getPort();
		String getUsername();
		String getPassword();
		String getBlockingNotification();
		String getNotificationBar();
		boolean allowedToRedraw();

		/**
		 * Unlike the numbered enums in this interface, UIState has no id or parse method, so it
		 * cannot be rebuilt from an int.
		 */
		public static enum UIState {
			LoginScreen,
			FullApp,
			NotifyingInFullApp;
		}
	}

	public final static String BROADCASTID_BUY_CREDIT_UPDATE = "com.aztecall.BroadCastId.BUY_CREDIT_UPDATE";
	public final static String BROADCASTID_BANNER_CONTROL_UPDATE = "com.aztecall.BANNER_CONTROL_UPDATE";

	public final static String BROADCASTID_PHONE_VERIFICATION_ERROR = "com.aztecall.BroadCastId.PHONE_VERIFICATION_ERROR";
	public final static String VALUE_PHONE_VERIFICATION_ERROR = "com.aztecall.Value.PHONE_VERIFICATION_ERROR";
	public final static String VALUE_PHONE_VERIFICATION_ERROR_DESCRIPTION = "com.aztecall.Value.PHONE_VERIFICATION_ERROR_DESCRIPTION";

	public final static String BROADCASTID_PHONE_VERIFICATION_CODE = "com.aztecall.BroadCastId.PHONE_VERIFICATION_CODE";
	public final static String VALUE_PHONE_VERIFICATION_PHONENR = "com.aztecall.Value.PHONE_VERIFICATION_PHONENR";
	public final static String VALUE_PHONE_VERIFICATION_TYPE = "com.aztecall.Value.PHONE_VERIFICATION_TYPE";
	public final static String VALUE_PHONE_VERIFICATION_PHONETYPE = "com.aztecall.Value.PHONE_VERIFICATION_PHONETYPE";

	public final static String BROADCASTID_PHONE_VERIFICATION_UPDATE = "com.aztecall.BroadCastId.PHONE_VERIFICATION_UPDATE";
	public final static String VALUE_PHONE_VERIFICATION_RESULT = "com.aztecall.Value.PHONE_VERIFICATION_RESULT";

	public final static String BROADCASTID_PHONE_VERIFICATION_CODE_RESULT = "com.aztecall.BroadCastId.PHONE_VERIFICATION_CODE_RESULT";
	public final static String VALUE_VERIFICATION_RESULT_CODE = "com.aztecall.Value.VERIFICATION_RESULT_CODE";

	public final static String BROADCASTID_SUBMIT_FEEDBACK_UPDATE = "com.aztecall.BroadCastId.SUBMIT_FEEDBACK_UPDATE";

	/**
	 * Both dialog events below share the single id key VALUE_ALERTDIALOG_ID, and GetAlert takes an
	 * int id of the kind that key can carry.
	 */
	public final static String BROADCASTID_ALERTDIALOG = "finarea.MobileApplication.Value.ALERTDIALOG";
	public final static String BROADCASTID_LISTVIEWDIALOG = "finarea.MobileApplication.Value.LISTVIEWDIALOG";
	public final static String VALUE_ALERTDIALOG_ID = "finarea.MobileApplication.Value.ALERTDIALOG_ID";

	/**
	 * Holds a dialog's title, message and up to two buttons as passed to ShowAlertDialog; the
	 * constructor stores each argument as given, null included, and all four fields stay public
	 * and writable.
	 */
	class Alert
	{
		public String						Title;
		public String						Message;
		public Button				PositiveButton;
		public Button				NegativeButton;

		public Alert(String Title, String Message, Button PositiveButton, Button NegativeButton) {
			this.Title = Title;
			this.Message = Message;
			this.PositiveButton = PositiveButton;
			this.NegativeButton = NegativeButton;
		}

		/**
		 * Title and Listener have package access, so only code in shared.MobileVoip can read them
		 * back.
		 */
		public static class Button
		{
			String											Title;
			DialogInterface.OnClickListener Listener;

			public Button(String Title, DialogInterface.OnClickListener Listener) {
				this.Title = Title;
				this.Listener = Listener;
			}
		}
	}

	/**
	 * List form of Alert: the adapter supplies the rows, and the click listener is kept in Listner
	 * with package access while Title and Adapter are public.
	 */
	class Alert_ListView
	{
		public String											Title;
		public ArrayAdapter								Adapter;
		AdapterView.OnItemClickListener	Listner;

		public Alert_ListView(String Title, ArrayAdapter Adapter, AdapterView.OnItemClickListener Listener) {
			this.Title = Title;
			this.Adapter = Adapter;
			this.Listner = Listener;
		}
	}

	/**
	 * Tracks one credit purchase: State names the stages from billing checks through product
	 * choice to purchase outcome, and the SetUserNotified and WasUserNotified pair records whether
	 * the presenter has shown the result.
	 */
	interface BuyCreditRequest
	{
		public enum State
		{
			Idle,
			ResolvingBillingSupported,
			RequestingProductsList,
			SelectProduct,
			InAppBillingNotPossible,
			CheckingProductAllowed,
			RequestingPurchase,
			PurchaseOk,
			PurchaseFailed,
			Error,
			Cancelled
				;
		}

		public abstract State GetState();

		public abstract String GetReason();

		public abstract boolean CanBuyInApp();

		/** The following methods can be called if GetState() is SelectProduct */
		public abstract InAppProduct[] AllowedProducts();
		public abstract boolean ShouldOpenWebsite();
		public abstract boolean ShouldSelectInAppProduct();



		/**
		 * Takes an index into the array from AllowedProducts, so it belongs to the same
		 * SelectProduct state and the index has to lie within that array.
		 */
		public abstract void SelectProduct(int inAppProductIndex);

		public abstract void Cancel();

		/**
		 * Has the user been notified of the finished request, that is been shown
		 * a dialog etc. and has decided that the dialog can be dismissed. This
		 * method is called by the user presenting entity.
		 */
		public abstract void SetUserNotified();
		public abstract boolean WasUserNotified();

		public abstract boolean IsFinished();
		public abstract boolean IsBusy();
		public abstract boolean IsCancelled();
	}


	/**
	 * Feedback counterpart of BuyCreditRequest, returned by GetFeedback, with a shorter State set
	 * and the same Cancel and user-notified calls.
	 */
	interface SubmitFeedbackRequest
	{
		public enum State
		{
			Idle,
			WaitResponse,
			Submitted,
			Error,
		}

		public abstract State GetState();

		public abstract void Cancel();
		public abstract void SetUserNotified();
		public abstract boolean WasUserNotified();
	}

	/**
	 * Prices are whole cents in an int, for example 499 for an amount of 4.99, which keeps amounts
	 * exact without floating point.
	 */
	interface InAppProduct
	{
		public abstract String GetId();
		public abstract int GetAmountInCents();
	}

	/**
	 * Three texts that together explain a refused action; the constructor takes action, reason,
	 * suggestion in that order, unlike the field order, so swapped arguments silently swap the
	 * message parts.
	 */
	class Denial
	{
		public String YouCannotDoThatBecauseReason;
		public String PleaseSuggestion;
		public String WeAreTryingToAction; // "logging in", "requesting SMS", etc.

		public Denial(String action, String because, String suggestion)
		{
			this.YouCannotDoThatBecauseReason = because;
			this.PleaseSuggestion = suggestion;
			this.WeAreTryingToAction = action;
		}

		/**
		 * Leaves all three fields null until a caller assigns them.
		 */
		public Denial()
		{
		}
	}

	/**
	 * Unlike the state enums below, carries no numeric id and no parse method, so only the
	 * constant itself or its ordinal identifies a permission.
	 */
	enum EPermission
	{
		LogIn,
		LogOut,
		ManageCallerId,
		BuyCredit,
		ForgotPassword,
		CreateUser,
		SendMessage,
		CallVoip,
		CallBack,
		LocalAccess,
		ViewVOIPContacts,
		SendInvitations,
		ForgotUsername,
		;
	}

	/**
	 * Only the click handler is set at construction; FormatedUserBalance stays null and
	 * BalanceTooLow stays false until a caller assigns them.
	 */
	public static class UserBalance {
		public String FormatedUserBalance;
		public boolean BalanceTooLow;
		public OnClickHandler OnClickHandler;

		public UserBalance(OnClickHandler onClickHandler) {
			OnClickHandler = onClickHandler;
		}

		public interface OnClickHandler {
			public boolean onClicked();
		}
	}

	/**
	 * Sorts providers by description ignoring case, so "alpha" comes before "Beta"; a null
	 * argument returns 1 and thus sorts before this one, and both sDescription values have to be
	 * non-null or compareToIgnoreCase throws.
	 */
	class CProvider implements Comparable<CProvider>
	{
		public String sDescription;
		public int iProduct,iWxxProduct;
		public int iBrand;

		@Override
		public int compareTo(CProvider anotherProvider)
		{
			return anotherProvider==null ? 1 : sDescription.compareToIgnoreCase(anotherProvider.sDescription);
		}

		@Override
		public String toString()
		{
			// Returns the description so a list adapter or string conversion shows it; the result
			// is null until sDescription is set.
			return sDescription;
		}

	}

	//	CProvider list status:
	public enum EProviderListState
	{
		Idle (0),
		Receiving (1),
		Received (2);

		private final int id;
		EProviderListState(int id) { this.id = id; }
		public int getId() { return id; }

		/**
		 * Maps 0, 1 and 2 back to Idle, Receiving and Received; any other id, such as 3, throws
		 * InvalidParameterException, unlike PhoneVerificationState.parse, which returns null.
		 */
		public static EProviderListState parse(int id) {

			EProviderListState providerListState;

			switch(id) {
				case 0:
					providerListState = Idle;
					break;
				case 1:
					providerListState = Receiving;
					break;
				case 2:
					providerListState = Received;
					break;
				default:
					throw new InvalidParameterException();
			}
			return providerListState;
		}
	};

	public enum PhoneVerificationState
	{
		Unspecified(0),
		VerificationRequested(1),
		PromptingForCode(2),
		VerifyingCode(3),
		Finished(4)
				;

		private final int id;
		PhoneVerificationState(int id) { this.id = id; }
		public int getId() { return id; }

		/**
		 * Unknown ids give null instead of an exception, for example parse(5) returns null, so
		 * callers have to check for null before switching on the result.
		 */
		public static PhoneVerificationState parse(int id) {

			PhoneVerificationState verificationState;

			switch(id) {
				case 0:
					verificationState = Unspecified;
					break;
				case 1:
					verificationState = VerificationRequested;
					break;
				case 2:
					verificationState = PromptingForCode;
					break;
				case 3:
					verificationState = VerifyingCode;
					break;
				case 4:
					verificationState = Finished;
					break;

				default:
					verificationState = null;
			}
			return verificationState;
		}
	}

	class PhoneNumber
	{
		public String Number;
		public String Type;		//	Like "land", "mobile" etc.
		public boolean Verified;	//	True if it was verified
		public PhoneNumber(String PhoneType, String PhoneNr, boolean PhoneNrVerified) 	{
			Number = PhoneNr ;
			Type = PhoneType;
			Verified = PhoneNrVerified;
		}
	}


	public enum ECreationState
	{
		Idle(0),
		Creating(1),
		Asking_Validate_Code(2),
		Wait_Request_New_Validate_Code_Result(3),
		Validating(4),
		Created(5)
		;

		private final int id;
		ECreationState(int id) { this.id = id; }
		public int getId() { return id; }

		/**
		 * Accepts ids 0 to 5 only: parse(2) gives Asking_Validate_Code, while parse(6) or any
		 * negative id throws InvalidParameterException.
		 */
		public static ECreationState parse(int id)
		{

			ECreationState creationState;

			switch(id) {
				case 0:
					creationState = Idle;
					break;
				case 1:
					creationState = Creating;
					break;
				case 2:
					creationState = Asking_Validate_Code;
					break;
				case 3:
					creationState = Wait_Request_New_Validate_Code_Result;
					break;
				case 4:
					creationState = Validating;
					break;
				case 5:
					creationState = Created;
					break;
				default:
					throw new InvalidParameterException();
			}
			return creationState;
		}
	};

	/**
	 * Receives the finished request itself, so the listener reads getType, isSuccess and
	 * getResultCode from the same object.
	 */
	interface VerificationRequestListener {
		void OnFinished(UserControl.VerificationRequest request);
	}

	interface VerificationRequest
	{
		enum Type
		{
			Text(0),
			PhoneCall(1),
			Validate(2)
			;

			private final int id;

			/**
			 * Returns null for ids outside 0 to 2, as ResultCode.parse does for unmapped codes.
			 */
			public static Type parse(int id) {
				Type type;

				switch(id) {
					case 0:
						type = Text;
						break;
					case 1:
						type = PhoneCall;
						break;
					case 2:
						type = Validate;
						break;
					default:
						type = null;
				}
				return type;
			}

			Type(int id)
			{
				this.id = id;
			}
			public int getId()
			{
				return id;
			}
		}

		/**
		 * Codes fall into ranges: 0 to 3 general, 100 to 108 account and number checks, 1000 to
		 * 1004 narrator calls, 10000 and 10001 SMS, and 100000 code validation; each id is fixed
		 * so the code can travel as an int.
		 */
		enum ResultCode
		{
			rcUnknown(0),
			rcSuccess(1),
			rcSystemError(2),
			rcAlreadyVerified(3),
			rcAccountCliInBlockedPrefixes(100),
			rcAccountCliInBnrFraudBlock(101),
			rcAccountCliInBlockedPRSPrefixes(102),
			rcAccountCliInvalidNumber(103),
			rcAccountCliVelocityExceeded(104),
			rcAccountUsernameVelocityExceeded(105),
			rcAccountLockVelocityExceeded(106),
			rcAccountFraudDetectionByHitList(107),
			rcAccountCliInGmsBlockedPrefixes(108),

			rcNarratorFailedToStartCall(1000),
			rcNarratorConnectedNoCodePlayed(1002),
			rcNarratorNoAnswer(1003),
			rcNarratorBusy(1004),

			rcSmsNotMobileNumber(10000),
			rcSmsFailed(10001),

			rcValidateInvalidCode(100000);

			private final int id;

			ResultCode(int id)
			{
				this.id = id;
			}
			public int getId()
			{
				return id;
			}

			/**
			 * Only the ids listed below map to a constant; parse(1003) gives rcNarratorNoAnswer,
			 * but gaps such as 4 or 1001 give null.
			 */
			public static ResultCode parse(int id)
			{
				ResultCode resultCode;

				switch(id) {
					case 0:
						resultCode = rcUnknown;
						break;
					case 1:
						resultCode = rcSuccess;
						break;
					case 2:
						resultCode = rcSystemError;
						break;
					case 3:
						resultCode = rcAlreadyVerified;
						break;
					case 100:
						resultCode = rcAccountCliInBlockedPrefixes;
						break;
					case 101:
						resultCode = rcAccountCliInBnrFraudBlock;
						break;
					case 102:
						resultCode = rcAccountCliInBlockedPRSPrefixes;
						break;
					case 103:
						resultCode = rcAccountCliInvalidNumber;
						break;
					case 104:
						resultCode = rcAccountCliVelocityExceeded;
						break;
					case 105:
						resultCode = rcAccountUsernameVelocityExceeded;
						break;
					case 106:
						resultCode = rcAccountLockVelocityExceeded;
						break;
					case 107:
						resultCode = rcAccountFraudDetectionByHitList;
						break;
					case 108:
						resultCode = rcAccountCliInGmsBlockedPrefixes;
						break;
					case 1000:
						resultCode = rcNarratorFailedToStartCall;
						break;
					case 1002:
						resultCode = rcNarratorConnectedNoCodePlayed;
						break;
					case 1003:
						resultCode = rcNarratorNoAnswer;
						break;
					case 1004:
						resultCode = rcNarratorBusy;
						break;
					case 10000:
						resultCode = rcSmsNotMobileNumber;
						break;
					case 10001:
						resultCode = rcSmsFailed;
						break;
					case 100000:
						resultCode = rcValidateInvalidCode;
						break;
					default:
						resultCode = null;
				}
				return resultCode;
			}
		}
		Type getType();
		boolean isFinished();
		boolean isSuccess();
		String getPhoneNumber();

		ResultCode getResultCode();
	}

	/**
	 * Read-only view of one phone check: its PhoneVerificationState, an int verification type, the
	 * count of invalid codes provided, the provided code and the phone entry being checked.
	 */
	interface PhoneVerification
	{
		public abstract PhoneVerificationState GetState();
		public abstract int GetVerificationType();
		public abstract int GetTotalInvalidCodesProvided();
		public abstract String GetProvidedCode();
		public abstract UserAccount.PhoneInfo GetPhoneInfo();
	}
}
