/*
 * A label printer that has only the ID it inherits from BLObject.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.BLObject;

public class LabelPrinter extends BLObject {

	public LabelPrinter(long ID) {
		super(ID);
	}
}
