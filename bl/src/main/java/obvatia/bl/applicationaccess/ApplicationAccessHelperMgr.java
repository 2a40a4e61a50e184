package obvatia.bl.applicationaccess;

import obvatia.bl.scan.UniqueItem;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;

public interface ApplicationAccessHelperMgr {

	/**
	 * Queues the labels of the items: one label file per item when oneLabelFilePerUniqueItem is set, else one for
	 * all.
	 */
	void createPrinterQueueRecordFromWebClientReplaceSmartBarcodes(List<UniqueItem> uniqueItems, int copies, long printerID,
			long labelLayoutID, int labels, boolean flag, String nsServer, int nsPort, boolean oneLabelFilePerUniqueItem)
			throws ServerArchipelException;
}
