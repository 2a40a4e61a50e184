/*
 * Drives the web screen that replaces a unique item's smart barcode. A scanned ten-character code
 * is validated on the server, which either builds the item or asks, through a sequence of
 * PrimeFaces dialogs, for a wearer, a product or a size. Once the item is complete it is processed
 * and a label is queued for printing. State lives in the injected form, mainly the RouteReturnsPO
 * returned by each server call and the item inside it, plus a flag that holds back processing
 * while a selection dialog is open. Scans arrive through the scan panel this controller registers
 * with, and shouldScan can stop a scan behind a confirmation dialog.
 */
package obvatia.scan.controller.replacesmartbarcode;

import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.product.Product;
import obvatia.bl.scan.RouteReturnsPO;
import obvatia.bl.scan.ScanFlagVO;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.dto.DTOCodeDouble;
import obvatia.exceptions.ServerArchipelException;
import obvatia.scan.model.ServletInitParams;
import obvatia.scan.model.replacesmartbarcode.ReplaceSmartBarcodeForm;
import obvatia.scan.model.replacesmartbarcode.SmartBarcodesSelectionScreensView;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SmartBarcodeUtils;
import obvatia.x.controller.AbstractController;
import obvatia.x.controller.scan.ITSScanController;
import obvatia.x.model.scan.ScanPanel;
import obvatia.x.util.Utils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.enterprise.context.SessionScoped;
import javax.inject.Inject;
import javax.inject.Named;

import org.primefaces.PrimeFaces;

/**
 * Session scoped, so the form, the open-dialog flag and the last RouteReturnsPO carry over between
 * requests of the same user until resetForm clears them.
 */
@Named
@SessionScoped
public class ReplaceSmartBarcodeController extends AbstractController<UniqueItem,ReplaceSmartBarcodeForm> implements ITSScanController{

	@Inject private ReplaceSmartBarcodeForm form;

	@Inject private ScanPanel scanPanel;

	@Inject private SmartBarcodesSelectionScreensView smartBarcodesSelectionScreensView;

	/**
	 * Transient, so it is not kept when the session is serialized; init loads it again.
	 */
	private transient ABSResourceBundle res;

	/**
	 * Read once from the session in init; prepareUI uses it to pick the localized product
	 * description.
	 */
	private Language language;

	/**
	 * Set to true when a selection dialog is shown and to false when the user picks a value or the
	 * form is reset; while true, actionProcessScan does nothing.
	 */
	private boolean smartBarcodeSelectionScreenOpened;

	/**
	 * Value of the ONELABELFILEPERUNIQUEITEM setting that turns on one label file per unique item;
	 * any other value leaves it off.
	 */
	private final int SS_ONELABELFILEPERUNIQUEITEM_NEW_LABEL_FILE = 1;

	@Override
	@PostConstruct
	public void init() {
		// The base class is initialised first, so that logger and conversationBean are available
		// to the lines below.
		super.init();
		resetForm();
		// Registers this controller so that the panel calls back into shouldScan, actionScan and
		// the other scan hooks.
		scanPanel.setParentController(this);
		// The flag panel is hidden, which matches the empty flag list and the no-op flag methods
		// below.
		scanPanel.setShowFlagPanel(false);
		logger.debug("ConversationBean " + conversationBean);
		logger.debug("CDI for class " + this.getClass().getName()
				+ (conversationBean.getConversation() != null ? conversationBean.getConversation().getId() : " NULL"));

		res = ABSResourceBundle.getBundle("WebClient_ReplaceSmartBarcode_Res");

		language = (Language)Utils.getHttpSessionAttr("currentLanguage");
	}


	public void resetForm() {
		form.reset();
		smartBarcodesSelectionScreensView.reset();
		smartBarcodeSelectionScreenOpened = false;
	}

	/**
	 * Shows the exception message in the error dialog; callers that catch their own exceptions
	 * route them through here.
	 */
	public void handleException(Exception e) {
		form.setMessage(e.getMessage());
		PrimeFaces.current().executeScript("PF('errorDlg').show()");
	}

	/**
	 * Process scanned barcode
	 *
	 * @throws ServerArchipelException
	 */
	public void actionProcessScan() throws ServerArchipelException {
		// While the user still has to choose a wearer, product or size, the item is incomplete and
		// must not be processed.
		if (!waitForUserInput()) {
			form.setRouteReturnsPO(Utils.getProxy().getScanMgr().processUniqueItemForReplaceSmartBarcodeScan(form.getRouteReturnsPO()));
			// The server returns a new PO, so the item it holds is localized again before the form
			// is redrawn.
			prepareUI(form.getRouteReturnsPO().getUniqueItemNonPool());
			PrimeFaces.current().ajax().update("replaceSmartBarcodeForm");
		}
	}

	public void actionAfterProcessScan() {
		// Prints before the form's own after-scan step, which may clear the item that printLabel
		// needs.
		printLabel(form.getUi());
		form.actionAfterProcessScan();
	}

	private void msgNoPrinterAvailable() {
		form.setMessage(res.getString("msgNoPrinterAvailable2"));
		PrimeFaces.current().executeScript("PF('errorDlg').show()");
	}

	public void actionScan(String idCode) throws ServerArchipelException {
		// Any code whose length is not ten is refused with a message instead of being sent to the
		// server.
		if (isSmartBarcode(idCode)) {

			RouteReturnsPO routeReturnsPO = Utils.getProxy().getScanMgr().getAndValidateSmartBarcodeForReplaceScan(idCode);

			// This may open a selection dialog; in that case the PO stays the one held by the form
			// and is not replaced below.
			routeReturnsPO = validateUIForSmartBarcode(routeReturnsPO);
			UniqueItemNonPool ui = routeReturnsPO.getUniqueItemNonPool();
			// An ID of zero or less means the server could not yet build the item, so there is no
			// product to localize.
			if (ui.getID() > 0) {
				prepareUI(ui);
			}
			if(!smartBarcodeSelectionScreenOpened) {
				form.setRouteReturnsPO(routeReturnsPO);
			}
			// A new scan starts unprinted, so shouldScan will warn if the user moves on before a
			// label is printed.
			form.setLabelPrinted(false);
		} else {
			throw new ServerArchipelException(res.getString("msgOnlySmartBarcodesAccepted"));
		}
	}

	public void prepareUI(UniqueItem ui) {
		// Replaces the product's description with its text in the session language; if there is
		// none for that language, the description is left as it is.
		if(ui.getProduct().getDescription(language)!=null) {
			ui.getProduct().setDescription(ui.getProduct().getDescription(language).getDescription());
		}
	}

	private RouteReturnsPO validateUIForSmartBarcode(RouteReturnsPO routeReturnsPO) throws ServerArchipelException {
		// The PO must be on the form first, because buildUIForSmartBarcode reads it from there.
		form.setRouteReturnsPO(routeReturnsPO);
		return buildUIForSmartBarcode(false);
	}

	public boolean waitForUserInput() {
		return smartBarcodeSelectionScreenOpened;
	}

	private void showWarningWithQuestion(WarningTypes warningType, String message) {
		form.setWarningType(warningType);
		form.setMessage(message);
		PrimeFaces.current().executeScript("PF('warningWithQuestionDlg').show()");
	}

	/**
	 * Called when user cancel or close the warning dialog
	 */
	public void rejectWarning() {
		form.setWarningAccepted(false);
		// Clears the scanned code so that the refused scan is not submitted again.
		scanPanel.resetScannedIdCode();
	}

	/**
	 * Called when user accepts the warning dialog
	 */
	public void acceptWarning() {
		form.setWarningAccepted(true);
		// Repeats the scan; with warningAccepted now true, shouldScan lets it pass.
		scanPanel.getScanController().doScan();
	}

	//Interface rescan
	public void setScanFlags(List<ScanFlagVO> scanFlags) {
	}

	//Interface rescan
	public void clearScanFlagPanel() {
	}

	public List<Flag> getFlagList() {
		return Collections.emptyList();
	}

	public boolean shouldScan() {
		boolean shouldScan = true;
		// First guard: a built item (ID above zero) whose label is not printed would be lost, so
		// the user must confirm before moving on.
		if(form.getUi()!=null&&form.getUi().getID()>0 && !form.isWarningAccepted() && !form.isLabelPrinted()) {
			showWarningWithQuestion(WarningTypes.ID_CODE_CHANGE, MessageFormat.format(res.getString("msgPreviousItemNotProcessed"), form.getUi().getPrimaryID()));
			shouldScan = false;
		} else if(form.getRouteReturnsPO() != null  && form.getRouteReturnsPO().getSmartBarcode().equals(scanPanel.getIdCode()) && !form.isWarningAccepted()) {
			showWarningWithQuestion(WarningTypes.SAME_BARCODE, res.getString("msgSameBarcode"));
			shouldScan = false;
		}
		return shouldScan;
	}

	public void setLastIdCode () {}

	private boolean isSmartBarcode(String idCode) {
		return idCode.length() == 10; // smart barcodes are recognised by their length only
	}

	private RouteReturnsPO buildUIForSmartBarcode(boolean processUI) throws ServerArchipelException {
		// The PO is read from the form, so validateUIForSmartBarcode must store it before calling
		// this.
		RouteReturnsPO routeReturnsPO =
				Utils.getProxy().getScanMgr().validateAndBuildUIFromSmartBarcodeForReplace(form.getRouteReturnsPO(), -1, -1);
		form.setRouteReturnsPO(routeReturnsPO);
		// A null selection list means the item is complete; otherwise the server asks for the
		// choice named by the current step.
		if (routeReturnsPO.getSelectionList() == null) {
			if(processUI) {
				processUI();
			}
		} else {
			// Records the step at which choosing began; the later select methods open further
			// dialogs without changing it.
			smartBarcodesSelectionScreensView.setFirstSelectionScreen(routeReturnsPO.getCurrentSelectionStep());
			showSmartBarcodesSelectionScreen(routeReturnsPO.getCurrentSelectionStep(), routeReturnsPO.getSelectionList());
		}
		return form.getRouteReturnsPO();
	}

	private void showSmartBarcodesSelectionScreen(SmartBarcodeUtils.SelectionSteps selectionStep, List<DTOCodeDouble> selectionItems) {
		smartBarcodeSelectionScreenOpened = true;
		String screenName = "";
		// The name serves as the dialog's widget variable and, with an "ID" suffix, as its
		// component id; for example, the size step updates selectSizeDialogID and shows
		// selectSizeDialog. Each case clears the previous choice so that a stale one is not
		// preselected.
		switch (selectionStep) {
		case SELECT_WEARER_EMPLOYMENT:
			screenName = "selectWearerDialog";
			smartBarcodesSelectionScreensView.setSelectedWearerDto(null);
			smartBarcodesSelectionScreensView.setWearersList(selectionItems);
			break;
		case SELECT_WEARER_INVENTORY_PRODUCT:
			screenName = "selectProductDialog";
			smartBarcodesSelectionScreensView.setSelectedProductDto(null);
			smartBarcodesSelectionScreensView.setProductsList(selectionItems);
			break;
		case SELECT_WEARER_INVENTORY_SIZE:
			screenName = "selectSizeDialog";
			smartBarcodesSelectionScreensView.setSelectedSizeDto(null);
			smartBarcodesSelectionScreensView.setSizesList(selectionItems);
			break;
		default:
			break;
		}
		PrimeFaces.current().ajax().update(screenName + "ID");
		PrimeFaces.current().executeScript("PF('" + screenName + "').show()");
	}

	public void closeSmartBarcodeSelectionScreen() {
		smartBarcodeSelectionScreenOpened = false;
	}

	public void selectWearerEmploymentForSmartBarcode() {
		try {
			closeSmartBarcodeSelectionScreen();
			DTOCodeDouble selectedWearerEmployment = smartBarcodesSelectionScreensView.getSelectedWearerDto();
			// The chosen wearer employment is set on the form's item before the server is asked
			// for the next step, which takes the item's primary ID and the current PO.
			form.getUi().setWearerEmployment(new WearerEmployment(selectedWearerEmployment.getID()));
			RouteReturnsPO routeReturnsPO = Utils.getProxy().getScanMgr().selectWearerInventoryProductAndBuildUIFromSmartBarcodeForReplace(form.getUi().getPrimaryID(), form.getRouteReturnsPO(), -1, -1);
			form.setRouteReturnsPO(routeReturnsPO);
			if (routeReturnsPO.getSelectionList() == null) {
				processUI();
			} else {
				showSmartBarcodesSelectionScreen(routeReturnsPO.getCurrentSelectionStep(), routeReturnsPO.getSelectionList());
			}
		} catch (Exception e) {
			// The flag was already cleared above, so after an error no dialog blocks later
			// processing.
			handleException(e);
		}
	}

	public void selectProductForSmartBarcode() {
		try {
			closeSmartBarcodeSelectionScreen();
			DTOCodeDouble selectedProduct = smartBarcodesSelectionScreensView.getSelectedProductDto();
			form.getUi().setProduct(new Product(selectedProduct.getID()));
			RouteReturnsPO routeReturnsPO = Utils.getProxy().getScanMgr().selectWearerInventorySizeAndBuildUIFromSmartBarcodeForReplace(form.getRouteReturnsPO(), -1, -1);
			form.setRouteReturnsPO(routeReturnsPO);
			if (routeReturnsPO.getSelectionList() == null) {
				processUI();
			} else {
				showSmartBarcodesSelectionScreen(routeReturnsPO.getCurrentSelectionStep(), routeReturnsPO.getSelectionList());
			}
		} catch (Exception e) {
			handleException(e);
		}
	}

	/**
	 * Size is the last step, so the item is processed directly, without another server call;
	 * unlike the other select methods, this one catches nothing.
	 */
	public void selectSizeForSmartBarcode() {
		closeSmartBarcodeSelectionScreen();
		DTOCodeDouble selectedWearerInventory = smartBarcodesSelectionScreensView.getSelectedSizeDto();
		form.getUi().setWearerInventory(new WearerInventory(selectedWearerInventory.getID()));
		processUI();
	}

	public void printLabel(UniqueItem ui) {
		// With no item there is nothing to print, and the flag is cleared so that shouldScan does
		// not warn about it.
		if(ui==null) {
			form.setLabelPrinted(false);
			return;
		}
		List<UniqueItem> uis = new ArrayList<>();
		uis.add(ui);
		LabelLayout labelLayout = null;
		try {
			// The item's own layout wins; otherwise the customer's layout ID is looked up, and
			// zero or less means none.
			if (ui.getCodeLabelLayout() != null) {
				labelLayout = ui.getCodeLabelLayout();
			} else {
				long codeLabelLayoutID = Utils.getProxy().getHelperMgr().getIDByCode("CUSTOMER", "CUSTOMER_ID", "CODELABELLAYOUT_ID", ui.getCustomer().getID());
				if (codeLabelLayoutID > 0) {
					labelLayout = new LabelLayout(codeLabelLayoutID);
				}
			}
			// True only when the setting equals 1; this is passed to the print queue.
			boolean isSeparateFileCreationPerUIEnabled = Utils.getProxy().getIntegerSettingValue("ONELABELFILEPERUNIQUEITEM") == SS_ONELABELFILEPERUNIQUEITEM_NEW_LABEL_FILE;
			// The workstation comes from the session, and the printer is chosen for this layout at
			// this workstation.
			long workstationID = (long) Utils.getHttpSessionAttr("workstation_id");
			// Without a layout nothing is queued, and labelPrinted keeps its previous value.
			if (labelLayout != null) {
				LabelPrinter labelPrinter = Utils.getProxy().getScanMgr().getConfiguredLabelPrinter(labelLayout.getID(), workstationID);
				if (labelPrinter != null) {
					// Queues one record for the single item, with the server host and port taken
					// from the servlet init parameters.
					Utils.getProxy().getApplicationAccessHelperMgr().createPrinterQueueRecordFromWebClientReplaceSmartBarcodes(uis, 1, labelPrinter.getID(), labelLayout.getID(), 1, false, ServletInitParams.getInstance().getNsServer(), Integer.parseInt(ServletInitParams.getInstance().getNsPort()), isSeparateFileCreationPerUIEnabled);
					form.setLabelPrinted(true);
				} else { // There is no configured printer.
					form.setLabelPrinted(false);
					msgNoPrinterAvailable();
				}
			}
		} catch (ServerArchipelException ex) {
			form.setLabelPrinted(false);
			handleException(ex);
		}
	}

	private void processUI() {
		// Hands processing back to the scan controller, whose flow leads to actionProcessScan once
		// no dialog is open.
		scanPanel.getScanController().processScan();
	}

	@Override
	public void setForm(ReplaceSmartBarcodeForm form) {
		this.form = form;
	}

	@Override
	public ReplaceSmartBarcodeForm getForm() {
		return form;
	}

	public void actionsBeforeScanning() {
	}

	public String getCustomer() {
		// Before any scan there is no PO, so an empty string is returned; otherwise the customer
		// ID is returned as text.
		if(form.getRouteReturnsPO() == null) {
			return "";
		}
		return "" + form.getRouteReturnsPO().getCustomerIdForSmartBarcode();
	}
}
