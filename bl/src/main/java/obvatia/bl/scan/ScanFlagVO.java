/*
 * A serializable type with no fields or methods of its own.
 */
package obvatia.bl.scan;

import java.io.Serializable;

public class ScanFlagVO implements Serializable {
}
