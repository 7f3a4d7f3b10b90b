package calculation;

import org.nfunk.jep.JEP;

/**
 * A function f(x) of the one variable x, parsed once from its text and evaluated at any x. JEP
 * does the parsing and the evaluation, with its standard functions and constants, so this is the
 * same function that max.GraphDraw plots.
 */
public class Expression {

	private JEP parser = new JEP();

	public Expression(String text) throws SyntaxException {
		parser.addStandardFunctions();
		parser.addStandardConstants();
		parser.addVariable("x", 0);
		parser.parseExpression(text);
		if (parser.hasError()) {
			throw new SyntaxException(parser.getErrorInfo());
		}
	}

	public double compute(double x) {
		parser.addVariable("x", x);
		return parser.getValue();
	}
}
