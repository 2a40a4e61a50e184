package obvatia.dto;

import java.io.Serializable;

/**
 * An entry identified by its ID, shown by its code and description.
 */
public class DTOCodeDouble implements Serializable {

	private final long ID;

	private final String code;

	private final String description;

	public DTOCodeDouble(long ID, String code, String description) {
		this.ID = ID;
		this.code = code;
		this.description = description;
	}

	public long getID() {
		return ID;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}
}
