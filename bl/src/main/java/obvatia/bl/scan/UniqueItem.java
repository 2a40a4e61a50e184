/*
 * An item whose primary ID and customer are fixed when it is built. Its product, label layout,
 * wearer employment and wearer inventory start as null and are set later through setters. Nothing
 * here checks those four, so a caller must allow for any of them being null until it has been set.
 */
package obvatia.bl.scan;

import obvatia.bl.BLObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.product.Product;

public class UniqueItem extends BLObject {

	private final String primaryID;

	private final Customer customer;

	private Product product;

	private LabelLayout codeLabelLayout;

	private WearerEmployment wearerEmployment;

	private WearerInventory wearerInventory;

	/**
	 * ID goes to BLObject, while primaryID and customer are stored as given, null included.
	 */
	public UniqueItem(long ID, String primaryID, Customer customer) {
		super(ID);
		this.primaryID = primaryID;
		this.customer = customer;
	}

	public String getPrimaryID() {
		return primaryID;
	}

	public Customer getCustomer() {
		return customer;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	/**
	 * The item's own label layout, or null when the customer's applies.
	 */
	public LabelLayout getCodeLabelLayout() {
		return codeLabelLayout;
	}

	public void setCodeLabelLayout(LabelLayout codeLabelLayout) {
		this.codeLabelLayout = codeLabelLayout;
	}

	public WearerEmployment getWearerEmployment() {
		return wearerEmployment;
	}

	public void setWearerEmployment(WearerEmployment wearerEmployment) {
		this.wearerEmployment = wearerEmployment;
	}

	public WearerInventory getWearerInventory() {
		return wearerInventory;
	}

	public void setWearerInventory(WearerInventory wearerInventory) {
		this.wearerInventory = wearerInventory;
	}
}
