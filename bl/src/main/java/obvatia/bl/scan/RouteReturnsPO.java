package obvatia.bl.scan;

import obvatia.dto.DTOCodeDouble;
import obvatia.util.SmartBarcodeUtils.SelectionSteps;

import java.io.Serializable;
import java.util.List;

/**
 * The state of a smart barcode's replacement, passed between the web client and the application server.
 */
public class RouteReturnsPO implements Serializable {

	private String smartBarcode;

	private long customerIdForSmartBarcode;

	private UniqueItemNonPool uniqueItemNonPool;

	private List<DTOCodeDouble> selectionList;

	private SelectionSteps currentSelectionStep;

	public String getSmartBarcode() {
		return smartBarcode;
	}

	public void setSmartBarcode(String smartBarcode) {
		this.smartBarcode = smartBarcode;
	}

	public long getCustomerIdForSmartBarcode() {
		return customerIdForSmartBarcode;
	}

	public void setCustomerIdForSmartBarcode(long customerIdForSmartBarcode) {
		this.customerIdForSmartBarcode = customerIdForSmartBarcode;
	}

	public UniqueItemNonPool getUniqueItemNonPool() {
		return uniqueItemNonPool;
	}

	public void setUniqueItemNonPool(UniqueItemNonPool uniqueItemNonPool) {
		this.uniqueItemNonPool = uniqueItemNonPool;
	}

	/**
	 * The entries the user chooses from, or null when the item is fully resolved.
	 */
	public List<DTOCodeDouble> getSelectionList() {
		return selectionList;
	}

	public void setSelectionList(List<DTOCodeDouble> selectionList) {
		this.selectionList = selectionList;
	}

	public SelectionSteps getCurrentSelectionStep() {
		return currentSelectionStep;
	}

	public void setCurrentSelectionStep(SelectionSteps currentSelectionStep) {
		this.currentSelectionStep = currentSelectionStep;
	}
}
