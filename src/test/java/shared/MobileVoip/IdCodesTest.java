/*
 * Checks that every id-coded enum round-trips, so that each constant's getId passed to its parse
 * gives back that same constant. Strict parsers throw InvalidParameterException on an id that
 * matches no constant, and lenient ones return null. It also checks that CProvider orders by
 * description, ignoring case, and that a provider ranks above null.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

import org.junit.Test;

import shared.MobileVoip.BlueToothControlActivity.EButtonState;
import shared.MobileVoip.BlueToothControlActivity.EUserWishState;
import shared.MobileVoip.CommunicationControl.ECallState;
import shared.MobileVoip.CommunicationControl.ECallType;
import shared.MobileVoip.CommunicationControl.EP2PState;
import shared.MobileVoip.UserControl.CProvider;
import shared.MobileVoip.UserControl.ECreationState;
import shared.MobileVoip.UserControl.EProviderListState;
import shared.MobileVoip.UserControl.PhoneVerificationState;
import shared.MobileVoip.UserControl.VerificationRequest;
import shared.MobileVoip.VCCBControl.EVCCBState;

/** The id codes that senders and receivers exchange, and the provider list's order. */
public class IdCodesTest
{
	/**
	 * For each constant, getId and then parse must yield that very constant, so this fails if two
	 * constants share an id, because parse can return only one of them.
	 */
	private static <E> void assertParsesBack(E[] values, ToIntFunction<E> getId, IntFunction<E> parse)
	{
		for (E value : values)
		{
			assertSame(value, parse.apply(getId.applyAsInt(value)));
		}
	}

	@Test
	public void strictParsersGiveBackEachConstantAndThrowOnUnknownIds()
	{
		assertParsesBack(EVCCBState.values(), EVCCBState::getId, EVCCBState::parse);
		assertParsesBack(EButtonState.values(), EButtonState::getId, EButtonState::parse);
		assertParsesBack(EUserWishState.values(), EUserWishState::getId, EUserWishState::parse);
		assertParsesBack(ECallState.values(), ECallState::getId, ECallState::parse);
		assertParsesBack(ECallType.values(), ECallType::getId, ECallType::parse);
		assertParsesBack(EP2PState.values(), EP2PState::getId, EP2PState::parse);
		assertParsesBack(EProviderListState.values(), EProviderListState::getId, EProviderListState::parse);
		assertParsesBack(ECreationState.values(), ECreationState::getId, ECreationState::parse);

		// Each id here is expected to match no constant; if a new constant later takes one of
		// them, the matching assertion must change with it.
		assertThrows(InvalidParameterException.class, () -> EVCCBState.parse(5));
		assertThrows(InvalidParameterException.class, () -> EButtonState.parse(4));
		assertThrows(InvalidParameterException.class, () -> EUserWishState.parse(2));
		assertThrows(InvalidParameterException.class, () -> ECallState.parse(5));
		assertThrows(InvalidParameterException.class, () -> ECallType.parse(4));
		assertThrows(InvalidParameterException.class, () -> EP2PState.parse(6));
		assertThrows(InvalidParameterException.class, () -> EProviderListState.parse(3));
		assertThrows(InvalidParameterException.class, () -> ECreationState.parse(-1));
	}

	@Test
	public void lenientParsersGiveBackEachConstantAndNullForUnknownIds()
	{
		assertParsesBack(PhoneVerificationState.values(), PhoneVerificationState::getId, PhoneVerificationState::parse);
		assertParsesBack(VerificationRequest.Type.values(), VerificationRequest.Type::getId, VerificationRequest.Type::parse);
		assertParsesBack(VerificationRequest.ResultCode.values(), VerificationRequest.ResultCode::getId, VerificationRequest.ResultCode::parse);

		// Lenient parsers report an unknown id as null, so their callers must check for null; 1001
		// is expected to be no ResultCode id.
		assertNull(PhoneVerificationState.parse(5));
		assertNull(VerificationRequest.Type.parse(3));
		assertNull(VerificationRequest.ResultCode.parse(1001));
	}

	/**
	 * Only sDescription is set, and every other field keeps its default.
	 */
	private static CProvider provider(String description)
	{
		CProvider provider = new CProvider();
		provider.sDescription = description;
		return provider;
	}

	@Test
	public void providersSortByDescriptionIgnoringCaseAfterNull()
	{
		// A case-insensitive sort gives alpha, beta, Gamma; a case-sensitive one would put Gamma
		// first, because upper-case 'G' sorts before every lower-case letter.
		List<CProvider> providers = new ArrayList<>(Arrays.asList(provider("beta"), provider("Gamma"), provider("alpha")));
		Collections.sort(providers);

		// The expected text relies on CProvider's toString giving the description.
		assertEquals("[alpha, beta, Gamma]", providers.toString());
		// Descriptions that differ only in case compare as exactly 0.
		assertEquals(0, provider("Abc").compareTo(provider("abc")));
		// Comparing with null gives exactly 1, not just any positive number, so a provider ranks
		// above null.
		assertEquals(1, provider("alpha").compareTo(null));
	}
}
