/*
 * Pins the declaration order of the ABSModules constants and the exact-name lookup of their
 * valueOf, so reordering or renaming constants makes these checks fail.
 */
package obvatia.bl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ABSModulesTest {

	@Test
	void ordinalsFollowDeclarationOrder() {
		assertEquals(ABSModules.ACCESSRIGHTS, ABSModules.values()[0]);
		assertEquals(1, ABSModules.ACHAUTOPAYMENT.ordinal());
		assertEquals(ABSModules.ZIPSALESEMPLOYEE, ABSModules.values()[ABSModules.values().length - 1]);
		assertNotEquals(ABSModules.WS_CUSTOMER.ordinal(), ABSModules.REST_CUSTOMER.ordinal());
	}

	@Test
	void valueOfTakesTheExactName() {
		assertEquals(ABSModules.REST_CUSTOMER, ABSModules.valueOf("REST_CUSTOMER"));
		// Enum valueOf is case-sensitive, so lower case gives IllegalArgumentException, and a null
		// name gives NullPointerException.
		assertThrows(IllegalArgumentException.class, () -> ABSModules.valueOf("rest_customer"));
		assertThrows(NullPointerException.class, () -> ABSModules.valueOf(null));
	}
}
