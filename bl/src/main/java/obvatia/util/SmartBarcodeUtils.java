package obvatia.util;

public class SmartBarcodeUtils {

	/**
	 * The choices that resolve a smart barcode to an item, in their order.
	 */
	public enum SelectionSteps {
		SELECT_WEARER_EMPLOYMENT,
		SELECT_WEARER_INVENTORY_PRODUCT,
		SELECT_WEARER_INVENTORY_SIZE
	}
}
