package shared.MobileVoip;

/**
 * The result of a common-codebase request such as CommunicationControl.SendSms.
 */
public class VCCBError
{
}
