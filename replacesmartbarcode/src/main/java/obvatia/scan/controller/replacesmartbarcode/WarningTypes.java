package obvatia.scan.controller.replacesmartbarcode;

/**
 * The questions that the screen asks before a scan.
 */
public enum WarningTypes {
	ID_CODE_CHANGE,
	SAME_BARCODE
}
