/*
 * Drives the screen in an HtmlUnit browser against localhost:8080. scan types a code into the scan
 * field and clicks Scan, and the other helpers click, pick dialog entries and read texts by
 * element ID. After the page load and after each click the helpers wait up to five seconds for
 * background JavaScript, so assertions see the page after its Ajax update. JUnit makes a new
 * instance for each test, so each test gets its own WebClient with no cookies from the others.
 */
package obvatia.scan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.htmlunit.NicelyResynchronizingAjaxController;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The screen's jobs in the page that the build's Jetty serves with the stand-in. Each test has smart barcodes of its own.
 */
class ReplaceSmartBarcodeIT {

	private static final String ITEM = "replaceSmartBarcodeForm:primaryID";

	private final WebClient browser = new WebClient();

	private HtmlPage page;

	@BeforeEach
	void open() throws IOException {
		// Makes the Ajax calls that clicks start finish in step with the test rather than in the
		// background.
		browser.setAjaxController(new NicelyResynchronizingAjaxController());
		page = browser.getPage("http://localhost:8080/");
		browser.waitForBackgroundJavaScript(5000);
	}

	@AfterEach
	void close() {
		browser.close();
	}

	private void scan(String code) throws IOException {
		page.<HtmlInput>getHtmlElementById("replaceSmartBarcodeForm:idCode").setValue(code);
		click("replaceSmartBarcodeForm:scan");
	}

	private void click(String id) throws IOException {
		click(page.getHtmlElementById(id));
	}

	private void click(HtmlElement element) throws IOException {
		element.click();
		browser.waitForBackgroundJavaScript(5000);
	}

	/** Clicks Select on the dialog's entry whose first column shows the code. */
	private void choose(String dialog, String code) throws IOException {
		// normalize-space ignores whitespace around the code. With no matching row,
		// getFirstByXPath returns null and the click throws NullPointerException.
		click(page.<HtmlElement>getFirstByXPath("//div[@id='" + dialog + "']//tr[td[1][normalize-space()='" + code + "']]//button"));
	}

	private void closeErrorDialog() throws IOException {
		click(page.<HtmlElement>getFirstByXPath("//div[@id='errorDlg']//a[contains(@class,'ui-dialog-titlebar-close')]"));
	}

	private String text(String id) {
		return page.getHtmlElementById(id).asNormalizedText();
	}

	private boolean shown(String dialog) {
		return page.getHtmlElementById(dialog).isDisplayed();
	}

	@Test
	void replacesSmartBarcodeWithNoChoice() throws IOException {
		scan("SB10000001");
		String item = text(ITEM);
		assertTrue(item.startsWith("UI"), item);
		assertEquals("Werkjas", text("replaceSmartBarcodeForm:product"));
		assertEquals("1", text("replaceSmartBarcodeForm:customer"));
		// A second, different code must go through with no question and no error, and must give a
		// different item.
		scan("SB10000002");
		assertFalse(shown("warningWithQuestionDlg"));
		assertNotEquals(item, text(ITEM));
		assertFalse(shown("errorDlg"));
	}

	@Test
	void replacesSmartBarcodeThroughWearerProductAndSizeChoices() throws IOException {
		// Each of the three dialogs must open in turn, and choose picks the entry whose first
		// column shows the code.
		scan("SB20000001");
		assertTrue(shown("selectWearerDialog"));
		choose("selectWearerDialog", "W102");
		assertTrue(shown("selectProductDialog"));
		choose("selectProductDialog", "P202");
		assertTrue(shown("selectSizeDialog"));
		choose("selectSizeDialog", "L");
		assertTrue(text(ITEM).startsWith("UI"), text(ITEM));
		assertEquals("Werkbroek", text("replaceSmartBarcodeForm:product"));
	}

	@Test
	void refusesWhatIsNoIssuedSmartBarcode() throws IOException {
		scan("SB10000003");
		String item = text(ITEM);
		// A numeric code and an empty scan must each show the same rejection. The dialog is closed
		// so that the next scan starts with no dialog open.
		for (String code : new String[] { "123", "" }) {
			scan(code);
			assertTrue(shown("errorDlg"), code);
			assertEquals("Only smart barcodes are accepted.", text("errorMsg"));
			closeErrorDialog();
		}
		// A code that was never issued gives the server's message, and the item from the earlier
		// scan stays shown.
		scan("SB99999999");
		assertTrue(shown("errorDlg"));
		assertEquals("Smart barcode SB99999999 is not issued to a customer", text("errorMsg"));
		assertEquals(item, text(ITEM));
	}

	@Test
	void asksBeforeTheSameSmartBarcodeAndAfterAnUnprintedItem() throws IOException {
		scan("SB10000004");
		String item = text(ITEM);
		// Scanning the same code twice in a row raises the question. Rejecting keeps the item, and
		// accepting gives back the same item rather than a new one.
		scan("SB10000004");
		assertTrue(shown("warningWithQuestionDlg"));
		assertEquals("This smart barcode was scanned just before. Scan it again?", text("warningMsg"));
		click("warningForm:reject");
		assertEquals(item, text(ITEM));
		scan("SB10000004");
		click("warningForm:accept");
		assertEquals(item, text(ITEM));

		// After a failed print, the next scan asks before going on and names the unprinted item's
		// primary ID.
		scan("SB30000001");
		assertTrue(shown("errorDlg"));
		assertEquals("No label printer is configured for this label layout at this workstation.", text("errorMsg"));
		closeErrorDialog();
		String unprinted = text(ITEM);
		scan("SB10000005");
		assertEquals("The label of the previous item " + unprinted + " was not printed. Go on?", text("warningMsg"));
		click("warningForm:accept");
		assertNotEquals(unprinted, text(ITEM));

		scan("SB40000001");
		assertFalse(shown("errorDlg"));
		assertEquals("Labjas", text("replaceSmartBarcodeForm:product"));
		scan("SB10000006");
		assertFalse(shown("warningWithQuestionDlg"));
	}

	@Test
	void resetFreesTheScreenAfterAnAbandonedSelection() throws IOException {
		scan("SB20000002");
		// After the wearer dialog is closed, reset must clear the customer field and let the same
		// code start its selection again without the same-barcode warning.
		click("selectWearerDialogID:close");
		assertFalse(shown("selectWearerDialog"));
		click("replaceSmartBarcodeForm:reset");
		assertEquals("", text("replaceSmartBarcodeForm:customer"));
		scan("SB20000002");
		assertFalse(shown("warningWithQuestionDlg"));
		assertTrue(shown("selectWearerDialog"));
	}
}
