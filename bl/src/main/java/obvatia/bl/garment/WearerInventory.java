/*
 * A wearer inventory that has only the ID it inherits from BLObject.
 */
package obvatia.bl.garment;

import obvatia.bl.BLObject;

public class WearerInventory extends BLObject {

	public WearerInventory(long ID) {
		super(ID);
	}
}
