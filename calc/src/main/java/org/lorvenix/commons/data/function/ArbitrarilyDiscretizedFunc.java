package org.lorvenix.commons.data.function;

import java.util.ArrayList;
import java.util.Collections;

/** Points at arbitrary x-values, kept sorted by x. */
public class ArbitrarilyDiscretizedFunc implements DiscretizedFunc {

	private final ArrayList<Double> xValues = new ArrayList<>();
	private final ArrayList<Double> yValues = new ArrayList<>();

	/** Adds the point, or replaces the y-value of the point at x. */
	public void set(double x, double y) {
		int index = Collections.binarySearch(xValues, x);
		if (index >= 0) {
			yValues.set(index, y);
		} else {
			xValues.add(-index - 1, x);
			yValues.add(-index - 1, y);
		}
	}

	public int getNum() {
		return xValues.size();
	}

	public double getX(int index) {
		return xValues.get(index);
	}

	public double getY(int index) {
		return yValues.get(index);
	}

	/** Linear between neighbouring points; beyond the ends, the end value. */
	public double getInterpolatedY(double x) {
		int last = getNum() - 1;
		if (x <= getX(0)) {
			return getY(0);
		}
		if (x >= getX(last)) {
			return getY(last);
		}
		int upper = Collections.binarySearch(xValues, x);
		if (upper >= 0) {
			return getY(upper);
		}
		upper = -upper - 1;
		return interpolate(x, getX(upper - 1), getX(upper), getY(upper - 1), getY(upper));
	}

	/** Linear, in the first pair of neighbouring points whose y-values bracket y. */
	public double getFirstInterpolatedX(double y) {
		for (int i = 0; i + 1 < getNum(); i++) {
			double y1 = getY(i), y2 = getY(i + 1);
			if (Math.min(y1, y2) <= y && y <= Math.max(y1, y2)) {
				return y1 == y2 ? getX(i) : interpolate(y, y1, y2, getX(i), getX(i + 1));
			}
		}
		throw new IllegalArgumentException("no points bracket y = " + y);
	}

	private static double interpolate(double at, double from1, double from2, double to1, double to2) {
		return to1 + (at - from1) * (to2 - to1) / (from2 - from1);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < getNum(); i++) {
			text.append(getX(i)).append(' ').append(getY(i)).append('\n');
		}
		return text.toString();
	}
}
