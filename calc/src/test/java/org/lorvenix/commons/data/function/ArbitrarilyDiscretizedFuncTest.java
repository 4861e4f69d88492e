package org.lorvenix.commons.data.function;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.lorvenix.commons.data.Site;
import org.lorvenix.sha.earthquake.EqkRupture;

/** The interpolation and distance rules that the calculators' cutoffs and IML spectra rest on. */
public class ArbitrarilyDiscretizedFuncTest {

	@Test
	public void pointsStaySortedAndInterpolateLinearly() {
		ArbitrarilyDiscretizedFunc func = new ArbitrarilyDiscretizedFunc();
		func.set(3, 0.1);
		func.set(1, 0.9);
		func.set(2, 0.7);
		func.set(2, 0.5);
		assertEquals("1.0 0.9\n2.0 0.5\n3.0 0.1\n", func.toString());
		assertEquals(0.7, func.getInterpolatedY(1.5), 1e-12);
		assertEquals(0.9, func.getInterpolatedY(0), 0);
		assertEquals(0.1, func.getInterpolatedY(9), 0);
	}

	@Test
	public void ruptureDistanceIsGreatCircle() {
		// one degree of longitude at 60 degrees north
		assertEquals(55.597, new EqkRupture(6, 60, 10, 0.1, "active").getDistance(new Site(60, 11)), 1e-3);
	}
}
