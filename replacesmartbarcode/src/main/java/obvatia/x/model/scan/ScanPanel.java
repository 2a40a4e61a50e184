/*
 * Holds the scanned code, the screen controller that scans run through, and a ScanController built
 * with this panel. doScan reads the code and parent from this panel each time it is called, so
 * setParentController must be called before any scan.
 */
package obvatia.x.model.scan;

import obvatia.x.controller.scan.ITSScanController;
import obvatia.x.controller.scan.ScanController;

import java.io.Serializable;

import javax.enterprise.context.SessionScoped;
import javax.inject.Named;

/**
 * The scan field and what a scan runs through.
 */
@Named
@SessionScoped
public class ScanPanel implements Serializable {

	private String idCode;

	private ITSScanController parentController;

	private boolean showFlagPanel;

	private final ScanController scanController = new ScanController(this);

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	/**
	 * Sets the code to null, not to an empty string.
	 */
	public void resetScannedIdCode() {
		idCode = null;
	}

	public ITSScanController getParentController() {
		return parentController;
	}

	public void setParentController(ITSScanController parentController) {
		this.parentController = parentController;
	}

	public void setShowFlagPanel(boolean showFlagPanel) {
		this.showFlagPanel = showFlagPanel;
	}

	public ScanController getScanController() {
		return scanController;
	}
}
