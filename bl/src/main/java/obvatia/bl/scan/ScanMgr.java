package obvatia.bl.scan;

import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.exceptions.ServerArchipelException;

/**
 * Resolves a smart barcode to the item that replaces it: the wearer, product and size are set on the item, by the
 * server where there is one choice, else by the user from the PO's selection list.
 */
public interface ScanMgr {

	RouteReturnsPO getAndValidateSmartBarcodeForReplaceScan(String smartBarcode) throws ServerArchipelException;

	RouteReturnsPO validateAndBuildUIFromSmartBarcodeForReplace(RouteReturnsPO po, int a, int b) throws ServerArchipelException;

	RouteReturnsPO selectWearerInventoryProductAndBuildUIFromSmartBarcodeForReplace(String primaryID, RouteReturnsPO po, int a, int b)
			throws ServerArchipelException;

	RouteReturnsPO selectWearerInventorySizeAndBuildUIFromSmartBarcodeForReplace(RouteReturnsPO po, int a, int b)
			throws ServerArchipelException;

	/**
	 * Makes the item, or gives back the one already made from the PO's smart barcode.
	 */
	RouteReturnsPO processUniqueItemForReplaceSmartBarcodeScan(RouteReturnsPO po) throws ServerArchipelException;

	/**
	 * The printer configured for the layout at the workstation, or null.
	 */
	LabelPrinter getConfiguredLabelPrinter(long labelLayoutID, long workstationID) throws ServerArchipelException;
}
