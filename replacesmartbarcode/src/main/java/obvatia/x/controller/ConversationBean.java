package obvatia.x.controller;

import java.io.Serializable;

import javax.enterprise.context.Conversation;
import javax.inject.Inject;

/**
 * Hands the CDI conversation to the controllers.
 */
public class ConversationBean implements Serializable {

	@Inject private Conversation conversation;

	public Conversation getConversation() {
		return conversation;
	}
}
