/*
 * Reads nsServer and nsPort from the servlet context's init parameters when the web app starts,
 * and publishes this listener as the static instance. It also acts as a session listener. The port
 * is kept as the raw string from the parameter.
 */
package obvatia.scan.model;

import obvatia.bl.customer.Language;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * The web app's init parameters, read when it starts. Each new session gets the workstation and the language that
 * they name, as the session attributes workstation_id and currentLanguage.
 */
public class ServletInitParams implements ServletContextListener, HttpSessionListener {

	private static ServletInitParams instance;

	private String nsServer;

	private String nsPort;

	public static ServletInitParams getInstance() {
		return instance;
	}

	public String getNsServer() {
		return nsServer;
	}

	public String getNsPort() {
		return nsPort;
	}

	@Override
	public void contextInitialized(ServletContextEvent event) {
		nsServer = event.getServletContext().getInitParameter("nsServer");
		nsPort = event.getServletContext().getInitParameter("nsPort");
		// getInstance gives null until this line has run, and a later contextInitialized on
		// another instance replaces it.
		instance = this;
	}

	@Override
	public void contextDestroyed(ServletContextEvent event) {
	}

	@Override
	public void sessionCreated(HttpSessionEvent event) {
		HttpSession session = event.getSession();
		ServletContext context = session.getServletContext();
		// When the workstation_id or currentLanguage init parameter is missing or not a number,
		// Long.valueOf and Long.parseLong throw NumberFormatException out of this listener, and
		// neither attribute is set for that session.
		session.setAttribute("workstation_id", Long.valueOf(context.getInitParameter("workstation_id")));
		session.setAttribute("currentLanguage", new Language(Long.parseLong(context.getInitParameter("currentLanguage"))));
	}

	@Override
	public void sessionDestroyed(HttpSessionEvent event) {
	}
}
