/*
 * Gives static access to the ServerProxy and to the current JSF session's attributes. The
 * ServerProxy is looked up once, when the class loads.
 */
package obvatia.x.util;

import obvatia.bl.ServerProxy;

import java.util.ServiceLoader;

import javax.faces.context.FacesContext;

public class Utils {

	/** The application server, as the class path provides it. */
	private static final ServerProxy PROXY = ServiceLoader.load(ServerProxy.class).findFirst().orElseThrow();

	public static ServerProxy getProxy() {
		return PROXY;
	}

	/**
	 * Needs a current FacesContext. A name that is not in the session map gives null.
	 */
	public static Object getHttpSessionAttr(String name) {
		return FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get(name);
	}
}
