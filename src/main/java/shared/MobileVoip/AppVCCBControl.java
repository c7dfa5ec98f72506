/*
 * Drives the lifecycle of the common Voip codebase instance returned by
 * CJavaVoipCommonCodebaseItf.getInstance() and announces each step as a broadcast. Start hands the
 * fourteen callback interfaces to the codebase's Init, and Stop calls its Exit. Both move the
 * state through Starting/Started or Stopping/Stopped by way of setVCCBState, which logs the
 * change, stores it and sends an intent carrying the state's id. A boolean flag pairs the two
 * calls, so Start only acts while stopped and Stop only while started. GetVCCBState lets other
 * code poll the last state instead of listening for the broadcast.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.CJavaVoipCommonCodebaseItf;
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

import android.content.Context;
import android.content.Intent;

import shared.MobileVoip.debug.Trace;

public class AppVCCBControl implements VCCBControl
{
    ////////////////////////////////////////////////////////////////////////////
    //// - Private Members -

    private Context mContext;

    /**
     * Set only after Init returns and cleared only after Exit returns. If Init throws, it stays
     * false and a later Start tries again.
     */
    private boolean mJVCCBItfStarted = false;
    /**
     * Last state passed to setVCCBState; it is read and written only inside synchronized methods.
     */
    private EVCCBState mVCCBState = EVCCBState.Unstarted;


    ////////////////////////////////////////////////////////////////////////////
    //// - Public methods -

    public AppVCCBControl(Context context)
    {
    // Kept for sending the state broadcasts, which need a Context.
    mContext = context;

        ////////////////////////////////////////////////////////////////////////
        // - Instantiate The Voip Mobile Common CodeBase. -
        CJavaVoipCommonCodebaseItf.getInstance();
    }

    public boolean Start(ICallControl itfCallControl, IConnections itfConnections, IUserAlert itfUserAlert, IConfigurationStorage itfConfigurationStorage,
                         IMedia itfMedia, IUserAccount itfUserAccount, IP2P itfP2P, IChat itfChat, IStorage itfStorage, ICharge itfCharge,
                         IPhone2PhoneControl itfPhone2PhoneControl, ISms itfSms, ILocalAccess itfLocalAccess, ITest itfTest)
    {
        // A second Start while already started does nothing and returns false.
        if (mJVCCBItfStarted == false)
        {
            ////////////////////////////////////////////////////////////////////
            // - Perform VoipCommonCodeBase Initialisation. -

            Debug.EnterFunction();
            // If Init throws, the exception propagates, the state stays Starting and the flag
            // stays false. The finally only balances the EnterFunction trace.
            try
            {
                // Set Voip Base to Starting state.
                setVCCBState(EVCCBState.Starting);

                // Initialise Voip Base.
                CJavaVoipCommonCodebaseItf.getInstance().Init(itfCallControl, itfConnections, itfUserAlert, itfConfigurationStorage,
                                                              itfMedia, itfUserAccount, itfP2P, itfChat, itfStorage, itfCharge,
                                                              itfPhone2PhoneControl, itfSms, itfLocalAccess, itfTest);

                Trace.getInstance().VccbInitialized();

                // Set Voip Base to Started state.
                setVCCBState(EVCCBState.Started);
                mJVCCBItfStarted = true;
                return true;
            }
            finally
            {
                Debug.ExitFunction();
            }
        }
        return false;
    }

    public boolean Stop()
    {
        Debug.EnterFunction();

    try
    {
                // Stop before Start, or a second Stop, returns false without any broadcast.
                if(!mJVCCBItfStarted)
                {
                    return false;
                }

                // Set Voip Base to Stopping state.
                setVCCBState(EVCCBState.Stopping);

                // Exit Voip Base.
        CJavaVoipCommonCodebaseItf.getInstance().Exit();

                // Set Voip Base to Stopped state.
                setVCCBState(EVCCBState.Stopped);
                // Cleared last. If Exit throws, the flag stays true, the state stays Stopping and
                // Stop can be called again.
                mJVCCBItfStarted = false;
        return true;
    }
        finally
        {
            Debug.ExitFunction();
        }
    }

    /**
     * Synchronized like setVCCBState, so a caller on another thread sees the last state written.
     */
    public synchronized EVCCBState GetVCCBState()
    {
        return mVCCBState;
    }


    ////////////////////////////////////////////////////////////////////////////
    //// - Private methods -

    private synchronized void setVCCBState(EVCCBState eVCCBState)
    {
    Debug.EnterFunction();

    try
    {
            // The log text uses the enum's toString, for example "Voip base is Started".
            EventDbs.instance.Add(EventDbs.EventType.Application, "Voip base is " + eVCCBState.toString());

            // Stored before the broadcast is sent, so code that calls GetVCCBState after receiving
            // it sees this value.
            mVCCBState = eVCCBState;
                Intent iIntent = new Intent(BROADCASTID_VCCB_STATE);
                // Only the numeric id travels in the intent under the key inherited from
                // VCCBControl; receivers must turn it back into an EVCCBState.
                iIntent.putExtra(VALUE_CURRENT_VCCB_STATE, eVCCBState.getId());

                Debug.Trace(this, "SENDING VALUE_CURRENT_VCCB_STATE{%s}", eVCCBState.toString());

            // Issue the Broadcast
            mContext.sendBroadcast(iIntent);
        }
        finally
        {
            Debug.ExitFunction();
        }
    }
}
