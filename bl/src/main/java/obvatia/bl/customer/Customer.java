/*
 * A customer that has only the ID it inherits from BLObject.
 */
package obvatia.bl.customer;

import obvatia.bl.BLObject;

public class Customer extends BLObject {

	public Customer(long ID) {
		super(ID);
	}
}
