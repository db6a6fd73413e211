/*
 * Immutable one-string event; the text is readable both as a public field and through getText.
 */
package events;

/**
 * Carries the text of a message (the SMS the retriever hands over, or the typed OTP) to SignIn.
 */
public class MessageEvent {

    public final String text;

    public MessageEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
