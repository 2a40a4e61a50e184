package obvatia.x.controller;

import java.io.Serializable;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the screens' controllers.
 *
 * @param <T> the business object that the screen works on
 * @param <F> the screen's form
 */
public abstract class AbstractController<T, F> implements Serializable {

	protected transient Logger logger = LoggerFactory.getLogger(getClass());

	@Inject protected ConversationBean conversationBean;

	public void init() {
		logger.debug("init " + getClass().getName());
	}

	public abstract void setForm(F form);

	public abstract F getForm();
}
