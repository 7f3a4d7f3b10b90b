package continuous.mt;

import java.util.List;

import org.jfree.data.xy.AbstractXYDataset;

/**
 * One series whose items are the archived states, x1 on the x axis and x2 on the y axis.
 */
public class ContinuousMetropolisDataset extends AbstractXYDataset {

	List<double[]> archive;

	public ContinuousMetropolisDataset(List<double[]> archive) {
		this.archive = archive;
	}

	public int getSeriesCount() {
		return 1;
	}

	public Comparable getSeriesKey(int series) {
		return "samples";
	}

	public int getItemCount(int series) {
		return archive.size();
	}

	public Number getX(int series, int item) {
		return archive.get(item)[0];
	}

	public Number getY(int series, int item) {
		return archive.get(item)[1];
	}
}
