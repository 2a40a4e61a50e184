/*
 * Runs a scan through the panel's parent controller in a fixed order of callbacks. doScan goes
 * straight on to processScan unless the parent is waiting for user input, in which case
 * processScan is left for a separate call.
 */
package obvatia.x.controller.scan;

import obvatia.x.model.scan.ScanPanel;

import java.io.Serializable;

/**
 * Runs a scan of the scan panel's code through the screen's controller.
 */
public class ScanController implements Serializable {

	private final ScanPanel scanPanel;

	public ScanController(ScanPanel scanPanel) {
		this.scanPanel = scanPanel;
	}

	public void doScan() {
		ITSScanController parent = scanPanel.getParentController();
		try {
			parent.actionsBeforeScanning();
			if (parent.shouldScan()) {
				parent.actionScan(scanPanel.getIdCode());
				parent.setLastIdCode();
				if (!parent.waitForUserInput()) {
					processScan();
				}
			}
		} catch (Exception e) {
			// Any exception ends doScan here, so the steps after it, processScan included, are
			// skipped.
			parent.handleException(e);
		}
	}

	public void processScan() {
		ITSScanController parent = scanPanel.getParentController();
		try {
			parent.actionProcessScan();
			parent.actionAfterProcessScan();
		} catch (Exception e) {
			parent.handleException(e);
		}
	}
}
