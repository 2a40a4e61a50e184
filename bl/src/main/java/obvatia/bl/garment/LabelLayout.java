/*
 * A label layout that has only the ID it inherits from BLObject.
 */
package obvatia.bl.garment;

import obvatia.bl.BLObject;

public class LabelLayout extends BLObject {

	public LabelLayout(long ID) {
		super(ID);
	}
}
