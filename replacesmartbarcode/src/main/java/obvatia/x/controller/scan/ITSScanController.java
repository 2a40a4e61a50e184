/*
 * Callbacks that ScanController.doScan and processScan call on a screen's controller, in the order
 * declared here. handleException receives any exception they throw.
 */
package obvatia.x.controller.scan;

import obvatia.exceptions.ServerArchipelException;

/**
 * What the scan controller calls on the screen's controller.
 */
public interface ITSScanController {

	void actionsBeforeScanning();

	boolean shouldScan();

	void actionScan(String idCode) throws ServerArchipelException;

	void setLastIdCode();

	boolean waitForUserInput();

	void actionProcessScan() throws ServerArchipelException;

	void actionAfterProcessScan();

	void handleException(Exception e);
}
