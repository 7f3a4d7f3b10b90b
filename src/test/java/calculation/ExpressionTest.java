/*
 * Checks that Expression throws SyntaxException for text that does not parse.
 */
package calculation;

import org.junit.Test;

public class ExpressionTest {

	@Test(expected = SyntaxException.class)
	public void textThatDoesNotParseThrows() throws SyntaxException {
		new Expression("x*");
	}
}
