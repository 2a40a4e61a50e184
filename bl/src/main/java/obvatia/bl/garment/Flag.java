/*
 * A serializable type with no fields or methods of its own.
 */
package obvatia.bl.garment;

import java.io.Serializable;

public class Flag implements Serializable {
}
