/*
 * Drives the spectrum calculator through its remote stub, with one magnitude-8 rupture 111.2 km
 * from the site and probability 0.5. The intensity relation also divides by the period, so each
 * expected value can be worked out by hand. Spectra carry periods on x. The tests cover
 * exceedance, intensity-level and deterministic spectra, the distance limit and its parameter, and
 * looking up both calculators in the server's registry.
 */
package org.lorvenix.sha.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.lorvenix.commons.data.Site;
import org.lorvenix.commons.data.function.DiscretizedFuncAPI;
import org.lorvenix.commons.param.Parameter;
import org.lorvenix.commons.param.ParameterList;
import org.lorvenix.sha.earthquake.EqkRupForecastAPI;
import org.lorvenix.sha.earthquake.EqkRupture;
import org.lorvenix.sha.imr.ScalarIntensityMeasureRelationshipAPI;

/** Calls go through SpectrumCalculator_Stub; the server's RMI runtime dispatches them by method hash. */
public class SpectrumCalculatorTest {

	private static final Site SITE = new Site(34.0, -118.0);
	/** One degree of latitude north of the site: 111.2 km. */
	private static final EqkRupture FAR_8 = new EqkRupture(8.0, 35.0, -118.0, 0.5, "active");
	private static final ArrayList<Double> PERIODS = new ArrayList<>(Arrays.asList(1.0, 2.0));

	private SpectrumCalculator calc;
	private SpectrumCalculatorAPI remote;

	/** P(IM > iml) = mag / (10 * iml * period). */
	static class TestIMR implements ScalarIntensityMeasureRelationshipAPI {
		private EqkRupture rupture;
		private double period;

		public void setSite(Site site) {
		}

		public void setEqkRupture(EqkRupture rupture) {
			this.rupture = rupture;
		}

		public void setPeriod(double period) {
			this.period = period;
		}

		public ArrayList getSupportedPeriods() {
			return PERIODS;
		}

		public double getExceedProbability(double iml) {
			// Magnitude 8 at level 1 gives 0.8 at period 1 and 0.4 at period 2.
			return rupture.getMag() / (10 * iml * period);
		}

		public double getIML_AtExceedProb(double prob) {
			// This is the inverse of the method above: probability 0.4 gives level 2 at period 1
			// and level 1 at period 2.
			return rupture.getMag() / (10 * prob * period);
		}
	}

	static class TestERF implements EqkRupForecastAPI {
		public int getNumRuptures() {
			return 1;
		}

		public EqkRupture getRupture(int index) {
			return FAR_8;
		}
	}

	@Before
	public void export() throws Exception {
		calc = new SpectrumCalculator();
		remote = (SpectrumCalculatorAPI) UnicastRemoteObject.exportObject(calc, 0);
	}

	@After
	public void unexport() throws Exception {
		UnicastRemoteObject.unexportObject(calc, true);
	}

	@Test
	public void spectrumCurveGivesTheExceedanceProbabilityAtEachPeriod() throws Exception {
		assertTrue(remote instanceof SpectrumCalculator_Stub);
		DiscretizedFuncAPI spectrum = remote.getSpectrumCurve(SITE, new TestIMR(), new TestERF(), 1, PERIODS);
		assertEquals(2.0, spectrum.getX(1), 0);
		// At level 1 the rupture exceeds with 0.8 at period 1, so 1 − 0.5^0.8 ≈ 0.426. At period 2
		// it exceeds with 0.4, giving ≈ 0.242.
		assertEquals(1 - Math.pow(0.5, 0.8), spectrum.getY(0), 1e-12);
		assertEquals(1 - Math.pow(0.5, 0.4), spectrum.getY(1), 1e-12);
		assertEquals(1, remote.getTotRuptures());
		assertEquals(1, remote.getCurrRuptures());
	}

	@Test
	public void imlSpectrumCurveGivesTheImlAtTheProbability() throws Exception {
		DiscretizedFuncAPI spectrum = remote.getIML_SpectrumCurve(HazardCurveCalculatorTest.imls(), SITE, new TestIMR(), new TestERF(), 0.3, new ArrayList<>(Arrays.asList(1.0)));
		double y1 = 1 - Math.pow(0.5, 0.8), y2 = 1 - Math.pow(0.5, 0.4);
		// At period 1 the curve falls from 0.4257 at level 1 to 0.2421 at level 2. Since 0.3 lies
		// between them, linear interpolation gives level 1 + 0.1257/0.1835 ≈ 1.685.
		assertEquals(1 + (0.3 - y1) / (y2 - y1), spectrum.getY(0), 1e-12);
	}

	@Test(expected = IllegalArgumentException.class)
	public void imlSpectrumCurveFailsWhereTheCurveNeverFallsToTheProbability() throws Exception {
		// At period 2 the curve is already 0.242 at level 1 and 0.129 at level 2, so no pair of
		// levels brackets 0.3. The exception raised on the server arrives unchanged through the
		// stub.
		remote.getIML_SpectrumCurve(HazardCurveCalculatorTest.imls(), SITE, new TestIMR(), new TestERF(), 0.3, new ArrayList<>(Arrays.asList(2.0)));
	}

	@Test
	public void deterministicSpectrumInBothModes() throws Exception {
		DiscretizedFuncAPI probabilities = remote.getDeterministicSpectrumCurve(SITE, new TestIMR(), FAR_8, true, 1);
		assertEquals(0.8, probabilities.getY(0), 1e-12);
		assertEquals(0.4, probabilities.getY(1), 1e-12);
		DiscretizedFuncAPI imls = remote.getDeterministicSpectrumCurve(SITE, new TestIMR(), FAR_8, false, 0.4);
		// In true mode the value is an intensity level and y is an exceedance probability. In
		// false mode the value is a probability and y is the level 8/(10 × 0.4 × period).
		assertEquals(2.0, imls.getY(0), 1e-12);
		assertEquals(1.0, imls.getY(1), 1e-12);
	}

	@Test
	public void maximumDistanceSkipsRupturesAndReadsBack() throws Exception {
		remote.setMaxSourceDistance(100);
		// The only rupture is 111.2 km away, past the 100 km limit, so the spectrum is 0.
		assertEquals(0, remote.getSpectrumCurve(SITE, new TestIMR(), new TestERF(), 1, PERIODS).getY(0), 0);
		assertEquals(100.0, remote.getAdjustableParams().getParameter("Maximum Distance").getValue());
		assertEquals(100.0, ((Parameter) remote.getAdjustableParamsIterator().next()).getValue());

		ParameterList params = new ParameterList();
		params.addParameter(new Parameter("Maximum Distance", 150.0));
		// A list holding only the distance parameter is enough to change it.
		remote.setAdjustableParams(params);
		assertEquals(150.0, remote.getMaxSourceDistance(), 0);
		assertEquals(1 - Math.pow(0.5, 0.8), remote.getSpectrumCurve(SITE, new TestIMR(), new TestERF(), 1, PERIODS).getY(0), 1e-12);
	}

	@Test
	public void serverServesBothCalculatorsThroughItsRegistry() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			// The socket closes on leaving the block, which frees the port for the server.
			port = free.getLocalPort();
		}
		CalculatorServer.main(new String[] {String.valueOf(port)});
		Registry registry = LocateRegistry.getRegistry("localhost", port);

		HazardCurveCalculatorAPI hazard = (HazardCurveCalculatorAPI) registry.lookup("HazardCurveCalculator");
		TestIMR imr = new TestIMR();
		imr.setPeriod(2);
		// The period set on the client's relation travels with it, so the hazard curve uses period
		// 2. Level 2 then gives 8/(10 × 2 × 2) = 0.2.
		assertEquals(1 - Math.pow(0.5, 0.2), hazard.getHazardCurve(HazardCurveCalculatorTest.imls(), SITE, imr, new TestERF()).getY(1), 1e-12);

		SpectrumCalculatorAPI spectrum = (SpectrumCalculatorAPI) registry.lookup("SpectrumCalculator");
		assertEquals(1 - Math.pow(0.5, 0.4), spectrum.getSpectrumCurve(SITE, imr, new TestERF(), 1, PERIODS).getY(1), 1e-12);
	}
}
