// Stand-in for the VoIP common codebase, a separate engine that no registry serves: only what
// this project names, with no behaviour of the engine.
package JavaVoipCommonCodebaseItf.Phone2PhoneControl;

public interface IPhone2PhoneControl
{
	class CallInformation
	{
	}
}
