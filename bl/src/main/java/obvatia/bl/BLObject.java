package obvatia.bl;

import java.io.Serializable;

/**
 * A business object, identified by its ID.
 */
public class BLObject implements Serializable {

	private final long ID;

	public BLObject(long ID) {
		this.ID = ID;
	}

	public long getID() {
		return ID;
	}
}
