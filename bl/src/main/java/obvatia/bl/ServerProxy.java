/*
 * Gives the web client the managers it calls on the application server, and integer settings by
 * name; each method can throw ServerArchipelException.
 */
package obvatia.bl;

import obvatia.bl.applicationaccess.ApplicationAccessHelperMgr;
import obvatia.bl.scan.ScanMgr;
import obvatia.exceptions.ServerArchipelException;

/**
 * The application server as the web client reaches it.
 */
public interface ServerProxy {

	ScanMgr getScanMgr() throws ServerArchipelException;

	HelperMgr getHelperMgr() throws ServerArchipelException;

	ApplicationAccessHelperMgr getApplicationAccessHelperMgr() throws ServerArchipelException;

	int getIntegerSettingValue(String name) throws ServerArchipelException;
}
