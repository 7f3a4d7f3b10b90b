package calculation;

/**
 * Thrown by Expression for text that does not parse. The message is the parser's.
 */
public class SyntaxException extends Exception {

	public SyntaxException(String message) {
		super(message);
	}
}
