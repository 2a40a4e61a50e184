/*
 * Holds the screen's state between requests: the PO from the server, the message, the pending
 * warning and its answer, and whether the item's label was printed. As a session-scoped bean, one
 * instance serves each HTTP session, so the values carry from one scan to the next until they are
 * set again or reset.
 */
package obvatia.scan.model.replacesmartbarcode;

import obvatia.bl.scan.RouteReturnsPO;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.scan.controller.replacesmartbarcode.WarningTypes;

import java.io.Serializable;

import javax.enterprise.context.SessionScoped;
import javax.inject.Named;

/**
 * The state of the Replace smart barcode screen.
 */
@Named
@SessionScoped
public class ReplaceSmartBarcodeForm implements Serializable {

	private RouteReturnsPO routeReturnsPO;

	private String message;

	private WarningTypes warningType;

	private boolean warningAccepted;

	private boolean labelPrinted;

	public void reset() {
		routeReturnsPO = null;
		message = null;
		warningType = null;
		warningAccepted = false;
		labelPrinted = false;
	}

	/**
	 * Ends the scan: the next warning is shown again.
	 */
	public void actionAfterProcessScan() {
		// Only warningAccepted is cleared here, and the PO, message, warning type and labelPrinted
		// are kept.
		warningAccepted = false;
	}

	/**
	 * The item of the PO, or null.
	 */
	public UniqueItemNonPool getUi() {
		// When there is no PO yet, or after reset, this gives null instead of throwing.
		return routeReturnsPO == null ? null : routeReturnsPO.getUniqueItemNonPool();
	}

	public RouteReturnsPO getRouteReturnsPO() {
		return routeReturnsPO;
	}

	public void setRouteReturnsPO(RouteReturnsPO routeReturnsPO) {
		this.routeReturnsPO = routeReturnsPO;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setWarningType(WarningTypes warningType) {
		this.warningType = warningType;
	}

	public boolean isWarningAccepted() {
		return warningAccepted;
	}

	public void setWarningAccepted(boolean warningAccepted) {
		this.warningAccepted = warningAccepted;
	}

	public boolean isLabelPrinted() {
		return labelPrinted;
	}

	public void setLabelPrinted(boolean labelPrinted) {
		this.labelPrinted = labelPrinted;
	}
}
