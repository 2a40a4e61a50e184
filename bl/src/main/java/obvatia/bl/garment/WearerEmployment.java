/*
 * A wearer employment that has only the ID it inherits from BLObject.
 */
package obvatia.bl.garment;

import obvatia.bl.BLObject;

public class WearerEmployment extends BLObject {

	public WearerEmployment(long ID) {
		super(ID);
	}
}
