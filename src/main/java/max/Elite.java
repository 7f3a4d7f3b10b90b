/*
 * Static store for elite rows, filled by GA.Elite and restored by Make_children.
 */
package max;

class Elite {
	static double x[], y[];
	static double real[], fitness[];
	static int bin[][];
}
