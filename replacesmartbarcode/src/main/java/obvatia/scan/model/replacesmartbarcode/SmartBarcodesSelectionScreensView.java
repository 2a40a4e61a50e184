/*
 * Holds the state of the three selection dialogs that resolve a smart barcode. For wearers,
 * products and sizes it keeps the entries offered and the entry picked, plus which step's dialog
 * came first. The class does not tie a picked entry to its list, so callers must keep each pair
 * matching. reset sets all seven fields to null. Without it, entries and picks from an earlier
 * barcode stay in the session-scoped bean for the next one.
 */
package obvatia.scan.model.replacesmartbarcode;

import obvatia.dto.DTOCodeDouble;
import obvatia.util.SmartBarcodeUtils.SelectionSteps;

import java.io.Serializable;
import java.util.List;

import javax.enterprise.context.SessionScoped;
import javax.inject.Named;

/**
 * The entries of the selection dialogs that resolve a smart barcode, and the entry chosen in each.
 */
@Named
@SessionScoped
public class SmartBarcodesSelectionScreensView implements Serializable {

	private List<DTOCodeDouble> wearersList;

	private List<DTOCodeDouble> productsList;

	private List<DTOCodeDouble> sizesList;

	/**
	 * Each pick is a whole DTOCodeDouble, so it carries the entry's ID, code and description
	 * together.
	 */
	private DTOCodeDouble selectedWearerDto;

	private DTOCodeDouble selectedProductDto;

	private DTOCodeDouble selectedSizeDto;

	/**
	 * Which SelectionSteps value was shown first. It is null until set and again after reset.
	 */
	private SelectionSteps firstSelectionScreen;

	public void reset() {
		wearersList = null;
		productsList = null;
		sizesList = null;
		selectedWearerDto = null;
		selectedProductDto = null;
		selectedSizeDto = null;
		firstSelectionScreen = null;
	}

	public List<DTOCodeDouble> getWearersList() {
		return wearersList;
	}

	public void setWearersList(List<DTOCodeDouble> wearersList) {
		this.wearersList = wearersList;
	}

	public List<DTOCodeDouble> getProductsList() {
		return productsList;
	}

	public void setProductsList(List<DTOCodeDouble> productsList) {
		this.productsList = productsList;
	}

	public List<DTOCodeDouble> getSizesList() {
		return sizesList;
	}

	public void setSizesList(List<DTOCodeDouble> sizesList) {
		this.sizesList = sizesList;
	}

	public DTOCodeDouble getSelectedWearerDto() {
		return selectedWearerDto;
	}

	public void setSelectedWearerDto(DTOCodeDouble selectedWearerDto) {
		this.selectedWearerDto = selectedWearerDto;
	}

	public DTOCodeDouble getSelectedProductDto() {
		return selectedProductDto;
	}

	public void setSelectedProductDto(DTOCodeDouble selectedProductDto) {
		this.selectedProductDto = selectedProductDto;
	}

	public DTOCodeDouble getSelectedSizeDto() {
		return selectedSizeDto;
	}

	public void setSelectedSizeDto(DTOCodeDouble selectedSizeDto) {
		this.selectedSizeDto = selectedSizeDto;
	}

	public void setFirstSelectionScreen(SelectionSteps firstSelectionScreen) {
		this.firstSelectionScreen = firstSelectionScreen;
	}
}
