/*
 * A language that has only the ID it inherits from BLObject.
 */
package obvatia.bl.customer;

import obvatia.bl.BLObject;

public class Language extends BLObject {

	public Language(long ID) {
		super(ID);
	}
}
