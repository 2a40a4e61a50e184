package obvatia.bl;

import obvatia.exceptions.ServerArchipelException;

public interface HelperMgr {

	/**
	 * The idColumn of the row of table whose codeColumn equals code, 0 when there is none.
	 */
	long getIDByCode(String table, String codeColumn, String idColumn, long code) throws ServerArchipelException;
}
