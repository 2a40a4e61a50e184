/*
 * A UniqueItem subtype that adds nothing and passes all three constructor arguments up.
 */
package obvatia.bl.scan;

import obvatia.bl.customer.Customer;

public class UniqueItemNonPool extends UniqueItem {

	public UniqueItemNonPool(long ID, String primaryID, Customer customer) {
		super(ID, primaryID, customer);
	}
}
