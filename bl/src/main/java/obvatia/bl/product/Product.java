/*
 * Holds a product's ID, one plain description, and a map of descriptions keyed by language ID. The
 * overloads of getDescription and setDescription choose between the plain text and an entry for
 * one language.
 */
package obvatia.bl.product;

import obvatia.bl.BLObject;
import obvatia.bl.customer.Language;
import obvatia.dto.DTOCodeDouble;

import java.util.HashMap;
import java.util.Map;

public class Product extends BLObject {

	private String description;

	private final Map<Long, String> descriptions = new HashMap<>();

	public Product(long ID) {
		super(ID);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The product's description in that language, or null when it has none.
	 */
	public DTOCodeDouble getDescription(Language language) {
		String text = language == null ? null : descriptions.get(language.getID());
		return text == null ? null : new DTOCodeDouble(language.getID(), null, text);
	}

	public void setDescription(Language language, String description) {
		// Setting a language again replaces its earlier text, and a null language throws
		// NullPointerException here.
		descriptions.put(language.getID(), description);
	}
}
