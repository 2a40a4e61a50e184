/*
 * Builds in-memory tables from a resource file. A line starting with an asterisk names a table,
 * after the asterisk, and its columns, and each later non-empty line not starting with # is a row
 * whose cells fill those columns by position. Lookups match rows by comparing string values. A
 * step with exactly one choice is applied and the next step is built, several choices stop at a
 * selection list, and none throws. Made items get the count of made items plus one as their ID,
 * and UI followed by that number in eight digits as their primary ID. They are kept by smart
 * barcode for later calls.
 */
package obvatia.stubs;

import obvatia.bl.HelperMgr;
import obvatia.bl.ServerProxy;
import obvatia.bl.applicationaccess.ApplicationAccessHelperMgr;
import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.product.Product;
import obvatia.bl.scan.RouteReturnsPO;
import obvatia.bl.scan.ScanMgr;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.dto.DTOCodeDouble;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SmartBarcodeUtils.SelectionSteps;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the application server, which can't be had here. It answers the web client's calls from the data in
 * stub-data.txt and keeps the items it makes and the label files it queues in memory. Like a remote server, it works
 * on copies of what it is sent and hands back objects of its own making. The print server and the label printers are
 * not rebuilt: a queued label file is written to standard output.
 */
public class ApplicationServerStub implements ServerProxy, ScanMgr, HelperMgr, ApplicationAccessHelperMgr {

	private final Map<String, List<Map<String, String>>> tables = new HashMap<>();

	/** The items made, by their smart barcode. */
	private final Map<String, UniqueItemNonPool> madeItems = new HashMap<>();

	private final List<String> printerQueue = new ArrayList<>();

	public ApplicationServerStub() {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/stub-data.txt"), StandardCharsets.UTF_8))) {
			String[] columns = null;
			for (String line; (line = in.readLine()) != null;) {
				String[] cells = line.split(";");
				if (line.startsWith("*")) {
					columns = cells;
				} else if (!line.isEmpty() && !line.startsWith("#")) {
					Map<String, String> row = new HashMap<>();
					for (int i = 1; i < columns.length; i++) {
						row.put(columns[i], cells[i - 1]);
					}
					tables.computeIfAbsent(columns[0].substring(1), table -> new ArrayList<>()).add(row);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The rows of the table that hold the given values, named as column, value, column, value...
	 */
	private List<Map<String, String>> rows(String table, Object... columnValues) {
		return tables.getOrDefault(table, List.of()).stream().filter(row -> {
			for (int i = 0; i < columnValues.length; i += 2) {
				if (!String.valueOf(columnValues[i + 1]).equals(row.get(columnValues[i]))) {
					return false;
				}
			}
			return true;
		}).collect(Collectors.toList());
	}

	private static long id(Map<String, String> row, String column) {
		return Long.parseLong(row.get(column));
	}

	/**
	 * A copy made through serialization, as a remote call makes one.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T copy(T object) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
			out.flush();
			return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public ScanMgr getScanMgr() {
		return this;
	}

	@Override
	public HelperMgr getHelperMgr() {
		return this;
	}

	@Override
	public ApplicationAccessHelperMgr getApplicationAccessHelperMgr() {
		return this;
	}

	@Override
	public int getIntegerSettingValue(String name) throws ServerArchipelException {
		for (Map<String, String> row : rows("SETTING", "NAME", name)) {
			return Integer.parseInt(row.get("VALUE"));
		}
		throw new ServerArchipelException("Unknown setting " + name);
	}

	@Override
	public long getIDByCode(String table, String codeColumn, String idColumn, long code) {
		List<Map<String, String>> found = rows(table, codeColumn, code);
		return found.isEmpty() ? 0 : id(found.get(0), idColumn);
	}

	@Override
	public synchronized RouteReturnsPO getAndValidateSmartBarcodeForReplaceScan(String smartBarcode) throws ServerArchipelException {
		List<Map<String, String>> found = rows("SMARTBARCODE", "CODE", smartBarcode);
		if (found.isEmpty()) {
			throw new ServerArchipelException("Smart barcode " + smartBarcode + " is not issued to a customer");
		}
		long customerID = id(found.get(0), "CUSTOMER_ID");
		RouteReturnsPO po = new RouteReturnsPO();
		po.setSmartBarcode(smartBarcode);
		po.setCustomerIdForSmartBarcode(customerID);
		UniqueItemNonPool made = madeItems.get(smartBarcode);
		po.setUniqueItemNonPool(made != null ? copy(made) : new UniqueItemNonPool(0, smartBarcode, new Customer(customerID)));
		return po;
	}

	@Override
	public RouteReturnsPO validateAndBuildUIFromSmartBarcodeForReplace(RouteReturnsPO po, int a, int b) throws ServerArchipelException {
		po = copy(po);
		UniqueItemNonPool ui = po.getUniqueItemNonPool();
		if (ui.getID() > 0) {
			po.setSelectionList(null);
			return po;
		}
		List<DTOCodeDouble> wearers = new ArrayList<>();
		for (Map<String, String> row : rows("WEAREREMPLOYMENT", "CUSTOMER_ID", ui.getCustomer().getID())) {
			wearers.add(new DTOCodeDouble(id(row, "ID"), row.get("WEARERNUMBER"), row.get("NAME")));
		}
		if (choose(po, SelectionSteps.SELECT_WEARER_EMPLOYMENT, wearers)) {
			ui.setWearerEmployment(new WearerEmployment(wearers.get(0).getID()));
			return buildProducts(po);
		}
		return po;
	}

	@Override
	public RouteReturnsPO selectWearerInventoryProductAndBuildUIFromSmartBarcodeForReplace(String primaryID, RouteReturnsPO po, int a, int b)
			throws ServerArchipelException {
		return buildProducts(copy(po));
	}

	@Override
	public RouteReturnsPO selectWearerInventorySizeAndBuildUIFromSmartBarcodeForReplace(RouteReturnsPO po, int a, int b)
			throws ServerArchipelException {
		return buildSizes(copy(po));
	}

	/**
	 * The products in the inventory of the item's wearer employment.
	 */
	private RouteReturnsPO buildProducts(RouteReturnsPO po) throws ServerArchipelException {
		UniqueItemNonPool ui = po.getUniqueItemNonPool();
		List<DTOCodeDouble> products = new ArrayList<>();
		for (Map<String, String> line : rows("WEARERINVENTORY", "WEAREREMPLOYMENT_ID", ui.getWearerEmployment().getID())) {
			Map<String, String> product = rows("PRODUCT", "ID", line.get("PRODUCT_ID")).get(0);
			if (products.stream().noneMatch(p -> p.getID() == id(product, "ID"))) {
				products.add(new DTOCodeDouble(id(product, "ID"), product.get("CODE"), product.get("DESCRIPTION")));
			}
		}
		if (choose(po, SelectionSteps.SELECT_WEARER_INVENTORY_PRODUCT, products)) {
			ui.setProduct(new Product(products.get(0).getID()));
			return buildSizes(po);
		}
		return po;
	}

	/**
	 * The inventory lines of the item's wearer employment for the item's product, one a size.
	 */
	private RouteReturnsPO buildSizes(RouteReturnsPO po) throws ServerArchipelException {
		UniqueItemNonPool ui = po.getUniqueItemNonPool();
		List<DTOCodeDouble> sizes = new ArrayList<>();
		for (Map<String, String> line : rows("WEARERINVENTORY", "WEAREREMPLOYMENT_ID", ui.getWearerEmployment().getID(), "PRODUCT_ID",
				ui.getProduct().getID())) {
			sizes.add(new DTOCodeDouble(id(line, "ID"), line.get("SIZE"), null));
		}
		if (choose(po, SelectionSteps.SELECT_WEARER_INVENTORY_SIZE, sizes)) {
			ui.setWearerInventory(new WearerInventory(sizes.get(0).getID()));
		}
		return po;
	}

	/**
	 * True when there is exactly one choice; several become the PO's selection list; none is an error.
	 */
	private static boolean choose(RouteReturnsPO po, SelectionSteps step, List<DTOCodeDouble> choices) throws ServerArchipelException {
		if (choices.isEmpty()) {
			throw new ServerArchipelException("Nothing to choose from for " + step);
		}
		boolean one = choices.size() == 1;
		po.setSelectionList(one ? null : choices);
		po.setCurrentSelectionStep(one ? null : step);
		return one;
	}

	@Override
	public synchronized RouteReturnsPO processUniqueItemForReplaceSmartBarcodeScan(RouteReturnsPO po) {
		po = copy(po);
		UniqueItemNonPool made = madeItems.get(po.getSmartBarcode());
		if (made == null) {
			UniqueItemNonPool ui = po.getUniqueItemNonPool();
			long ID = madeItems.size() + 1;
			made = new UniqueItemNonPool(ID, String.format("UI%08d", ID), ui.getCustomer());
			made.setWearerEmployment(ui.getWearerEmployment());
			made.setWearerInventory(ui.getWearerInventory());
			Map<String, String> row = rows("PRODUCT", "ID", ui.getProduct().getID()).get(0);
			Product product = new Product(id(row, "ID"));
			product.setDescription(row.get("DESCRIPTION"));
			for (Map<String, String> description : rows("PRODUCTDESCRIPTION", "PRODUCT_ID", product.getID())) {
				product.setDescription(new Language(id(description, "LANGUAGE_ID")), description.get("DESCRIPTION"));
			}
			made.setProduct(product);
			long labelLayoutID = id(row, "CODELABELLAYOUT_ID");
			made.setCodeLabelLayout(labelLayoutID > 0 ? new LabelLayout(labelLayoutID) : null);
			madeItems.put(po.getSmartBarcode(), made);
		}
		po.setUniqueItemNonPool(copy(made));
		return po;
	}

	@Override
	public LabelPrinter getConfiguredLabelPrinter(long labelLayoutID, long workstationID) {
		List<Map<String, String>> found = rows("LABELPRINTER", "CODELABELLAYOUT_ID", labelLayoutID, "WORKSTATION_ID", workstationID);
		return found.isEmpty() ? null : new LabelPrinter(id(found.get(0), "PRINTER_ID"));
	}

	@Override
	public synchronized void createPrinterQueueRecordFromWebClientReplaceSmartBarcodes(List<UniqueItem> uniqueItems, int copies, long printerID,
			long labelLayoutID, int labels, boolean flag, String nsServer, int nsPort, boolean oneLabelFilePerUniqueItem) {
		List<List<UniqueItem>> files = oneLabelFilePerUniqueItem ? uniqueItems.stream().map(List::of).collect(Collectors.toList()) : List.of(uniqueItems);
		for (List<UniqueItem> file : files) {
			String record = "Queued: printer " + printerID + ", layout " + labelLayoutID + ", items " + file.stream().map(UniqueItem::getPrimaryID)
					.collect(Collectors.joining(" ")) + ", copies " + copies + " " + labels + ", flags " + flag + " " + oneLabelFilePerUniqueItem + ", " + nsServer + ":" + nsPort;
			printerQueue.add(record);
			System.out.println(record);
		}
	}
}
