/*
 * Drives the hazard curve calculator only through its remote interface, with a forecast and an
 * intensity relation whose results can be worked out by hand. Each test exports a fresh calculator
 * and unexports it afterwards, so distance limits, cutoffs and rupture counters never carry over
 * between tests. For a forecast, the expected value at each level is one minus a product over the
 * ruptures: each factor is (1 − probability of occurring) raised to that rupture's exceedance
 * probability.
 */
package org.lorvenix.sha.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.ListIterator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.lorvenix.commons.data.Site;
import org.lorvenix.commons.data.function.ArbitrarilyDiscretizedFunc;
import org.lorvenix.commons.data.function.DiscretizedFunc;
import org.lorvenix.commons.param.Parameter;
import org.lorvenix.commons.param.ParameterList;
import org.lorvenix.sha.earthquake.EqkRupForecastAPI;
import org.lorvenix.sha.earthquake.EqkRupture;
import org.lorvenix.sha.imr.ScalarIMR;

/** Every call goes through the exported stub, so the server's RMI runtime dispatches it by the skeleton. */
public class HazardCurveCalculatorTest {

	private static final Site SITE = new Site(34.0, -118.0);
	/** At the site. */
	private static final EqkRupture NEAR_5 = new EqkRupture(5.0, 34.0, -118.0, 0.5, "active");
	/** One degree of latitude north of the site: 111.2 km. */
	private static final EqkRupture FAR_5 = new EqkRupture(5.0, 35.0, -118.0, 0.5, "active");
	private static final EqkRupture FAR_8 = new EqkRupture(8.0, 35.0, -118.0, 0.2, "stable");

	/** Set by the stop test: the forecast then stops the calculation while its first rupture is read. */
	static HazardCurveCalculatorAPI stopThrough;

	private HazardCurveCalculator calc;
	private HazardCurveCalculatorAPI remote;

	/** P(IM > iml) = scale * mag / (10 * iml). */
	static class TestIMR implements ScalarIMR {
		private final double scale;
		private EqkRupture rupture;

		TestIMR(double scale) {
			this.scale = scale;
		}

		public void setSite(Site site) {
		}

		public void setEqkRupture(EqkRupture rupture) {
			this.rupture = rupture;
		}

		public double getExceedProbability(double iml) {
			// setEqkRupture must be called first. At scale 1, magnitude 5 gives 0.5 at level 1 and
			// 0.25 at level 2; magnitude 8 gives 0.8 and 0.4.
			return scale * rupture.getMag() / (10 * iml);
		}
	}

	static class TestERF implements EqkRupForecastAPI {
		private final ArrayList<EqkRupture> ruptures;

		TestERF(EqkRupture... ruptures) {
			this.ruptures = new ArrayList<>(Arrays.asList(ruptures));
		}

		public int getNumRuptures() {
			return ruptures.size();
		}

		public EqkRupture getRupture(int index) {
			// Only the stop test sets stopThrough. stopCalc then goes through the stub while the
			// server is still inside getHazardCurve, after it has read just the first rupture.
			if (stopThrough != null && index == 0) {
				try {
					stopThrough.stopCalc();
				} catch (RemoteException e) {
					throw new IllegalStateException(e);
				}
			}
			return ruptures.get(index);
		}
	}

	@Before
	public void export() throws Exception {
		calc = new HazardCurveCalculator();
		// The tests call the returned stub and never calc directly, so every argument and result
		// is serialized across RMI.
		remote = (HazardCurveCalculatorAPI) UnicastRemoteObject.exportObject(calc, 0);
	}

	@After
	public void unexport() throws Exception {
		// Cleared here too, so a failed stop test cannot stop later runs; passing true unexports
		// the object even while a call is pending.
		stopThrough = null;
		UnicastRemoteObject.unexportObject(calc, true);
	}

	static DiscretizedFunc imls() {
		ArbitrarilyDiscretizedFunc func = new ArbitrarilyDiscretizedFunc();
		// Only the x values act as intensity levels, and the returned curves keep them as their x
		// values.
		func.set(1, 0);
		func.set(2, 0);
		return func;
	}

	@Test
	public void forecastCurveThroughTheSkeleton() throws Exception {
		assertTrue(remote instanceof HazardCurveCalculator_Stub);
		DiscretizedFunc curve = remote.getHazardCurve(imls(), SITE, new TestIMR(1), new TestERF(NEAR_5, FAR_8));
		// At level 1, NEAR_5 exceeds with 0.5 and occurs with 0.5, and FAR_8 exceeds with 0.8 and
		// occurs with 0.2. That gives 1 − 0.707 × 0.837 ≈ 0.409.
		assertEquals(1 - Math.pow(0.5, 0.5) * Math.pow(0.8, 0.8), curve.getY(0), 1e-12);
		assertEquals(1 - Math.pow(0.5, 0.25) * Math.pow(0.8, 0.4), curve.getY(1), 1e-12);
		assertEquals(2.0, curve.getX(1), 0);
		assertEquals(2, remote.getTotRuptures());
		assertEquals(2, remote.getCurrRuptures());
	}

	@Test
	public void distanceAndMagDistCutoffSkipRuptures() throws Exception {
		remote.setMaxSourceDistance(100);
		// FAR_8 lies 111.2 km away, past the 100 km limit, so only NEAR_5 counts.
		assertEquals(1 - Math.pow(0.5, 0.5), remote.getHazardCurve(imls(), SITE, new TestIMR(1), new TestERF(NEAR_5, FAR_8)).getY(0), 1e-12);

		remote.setMaxSourceDistance(200);
		// FAR_5 at 111.2 km is beyond the 100 km allowed at magnitude 5 and drops out, while FAR_8
		// is within its 300 km.
		remote.setIncludeMagDistCutoff(true);
		// default cutoff: 100 km at magnitude 5, 300 km at magnitude 8
		assertEquals(1 - Math.pow(0.8, 0.8), remote.getHazardCurve(imls(), SITE, new TestIMR(1), new TestERF(FAR_5, FAR_8)).getY(0), 1e-12);

		ArbitrarilyDiscretizedFunc cutoff = new ArbitrarilyDiscretizedFunc();
		cutoff.set(6.0, 150.0);
		cutoff.set(7.0, 50.0);
		// Beyond its points, the cutoff is expected to keep its end values. So magnitude 5 gets
		// 150 km and keeps FAR_5, and magnitude 8 gets 50 km and drops FAR_8.
		remote.setMagDistCutoffFunc(cutoff);
		assertEquals(1 - Math.pow(0.5, 0.5), remote.getHazardCurve(imls(), SITE, new TestIMR(1), new TestERF(FAR_5, FAR_8)).getY(0), 1e-12);
	}

	@Test
	public void mapFormPicksTheImrByTectonicRegion() throws Exception {
		HashMap<String, ScalarIMR> imrs = new HashMap<>();
		imrs.put("active", new TestIMR(1));
		imrs.put("stable", new TestIMR(0.5));
		DiscretizedFunc curve = remote.getHazardCurve(imls(), SITE, imrs, new TestERF(NEAR_5, FAR_8));
		// NEAR_5 is active and uses scale 1. FAR_8 is stable and uses scale 0.5, so it exceeds
		// level 1 with 0.4 instead of 0.8.
		assertEquals(1 - Math.pow(0.5, 0.5) * Math.pow(0.8, 0.4), curve.getY(0), 1e-12);
	}

	@Test
	public void singleRuptureCurveIsTheExceedanceProbability() throws Exception {
		// For a single rupture, the curve is its plain exceedance probability; its 0.2 chance of
		// occurring plays no part.
		DiscretizedFunc curve = remote.getHazardCurve(imls(), SITE, new TestIMR(1), FAR_8);
		assertEquals(0.8, curve.getY(0), 1e-12);
		assertEquals(0.4, curve.getY(1), 1e-12);
	}

	@Test
	public void eventSetCurveUpdatesRuptureCountersOnlyWhenAsked() throws Exception {
		DiscretizedFunc curve = remote.getEventSetHazardCurve(imls(), SITE, new TestIMR(1), new ArrayList<>(Arrays.asList(NEAR_5, FAR_8)), true);
		// Event sets ignore rupture probabilities: non-exceedance multiplies to (1 − 0.5)(1 − 0.8)
		// = 0.1.
		assertEquals(1 - 0.5 * 0.2, curve.getY(0), 1e-12);
		assertEquals(2, remote.getTotRuptures());

		curve = remote.getEventSetHazardCurve(imls(), SITE, new TestIMR(1), new ArrayList<>(Arrays.asList(NEAR_5)), false);
		assertEquals(0.25, curve.getY(1), 1e-12);
		// With false, the counters keep the values from the previous call.
		assertEquals(2, remote.getTotRuptures());
		assertEquals(2, remote.getCurrRuptures());
	}

	@Test
	public void averageEventSetCurveOfCertainAndImpossibleRuptures() throws Exception {
		remote.setNumStochEventSetRealizations(3);
		EqkRupture never = new EqkRupture(5.0, 34.0, -118.0, 0.0, "active");
		EqkRupture always = new EqkRupture(8.0, 35.0, -118.0, 1.0, "stable");
		// Probabilities of 0 and 1 keep random draws out of the result, so the expected average is
		// the magnitude-8 rupture's 0.8 and 0.4.
		DiscretizedFunc curve = remote.getAverageEventSetHazardCurve(imls(), SITE, new TestIMR(1), new TestERF(never, always));
		assertEquals(0.8, curve.getY(0), 1e-12);
		assertEquals(0.4, curve.getY(1), 1e-12);
	}

	@Test
	public void annualizedRates() throws Exception {
		ArbitrarilyDiscretizedFunc probabilities = new ArbitrarilyDiscretizedFunc();
		probabilities.set(0.1, 0.5);
		// A probability of 0.5 over 50 years becomes −ln(1 − 0.5)/50 ≈ 0.01386 per year.
		assertEquals(Math.log(2) / 50, remote.getAnnualizedRates(probabilities, 50).getY(0), 1e-15);
	}

	@Test
	public void stopEndsTheRunningCalculationAndTheNextStartsUnstopped() throws Exception {
		stopThrough = remote;
		// The stopped call returns null; three ruptures were counted, but only the first was read.
		assertNull(remote.getHazardCurve(imls(), SITE, new TestIMR(1), new TestERF(NEAR_5, FAR_8, FAR_5)));
		assertEquals(3, remote.getTotRuptures());
		assertEquals(1, remote.getCurrRuptures());

		stopThrough = null;
		assertEquals(1 - Math.pow(0.5, 0.5), remote.getHazardCurve(imls(), SITE, new TestIMR(1), new TestERF(NEAR_5)).getY(0), 1e-12);
	}

	@Test
	public void settingsReadBackThroughParamsAndIterator() throws Exception {
		remote.setMaxSourceDistance(150);
		remote.setNumStochEventSetRealizations(4);
		remote.setIncludeMagDistCutoff(true);
		ParameterList params = remote.getAdjustableParams();
		assertEquals(150.0, params.getParameter("Maximum Distance").getValue());
		assertEquals(4, params.getParameter("Num Event Sets").getValue());
		assertEquals(true, params.getParameter("Include Mag-Dist Cutoff").getValue());

		ListIterator iterator = remote.getAdjustableParamsIterator();
		StringBuilder read = new StringBuilder();
		while (iterator.hasNext()) {
			Parameter param = (Parameter) iterator.next();
			read.append(param.getName()).append('=').append(param.getValue()).append(';');
		}
		assertEquals("Maximum Distance=150.0;Num Event Sets=4;Include Mag-Dist Cutoff=true;", read.toString());

		params.getParameter("Maximum Distance").setValue(50.0);
		// The edit takes effect once the list is handed back.
		remote.setAdjustableParams(params);
		assertEquals(50.0, remote.getMaxSourceDistance(), 0);
	}
}
