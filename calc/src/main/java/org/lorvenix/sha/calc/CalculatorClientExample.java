/*
 * Builds a local site, IMR, forecast and IML grid, passes them to the calculators found in the RMI
 * registry, and prints the results the server computes. The calculators call setSite and
 * setEqkRupture on the IMR before asking it for probabilities, and the spectrum calculator also
 * calls setPeriod for each period.
 */
package org.lorvenix.sha.calc;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.Arrays;

import org.lorvenix.commons.data.Site;
import org.lorvenix.commons.data.function.ArbitrarilyDiscretizedFunc;
import org.lorvenix.sha.earthquake.EqkRupForecastAPI;
import org.lorvenix.sha.earthquake.EqkRupture;
import org.lorvenix.sha.imr.ScalarIntensityMeasureRelationshipAPI;

/**
 * Looks up both calculators in a running CalculatorServer and prints a hazard curve and a spectrum
 * computed there. Arguments: [host [port]]
 */
public class CalculatorClientExample {

	/**
	 * An example IMR with made-up coefficients: spectral acceleration (g) is log-logistic about a median
	 * that grows with magnitude and falls with distance and period.
	 */
	static class ExampleIMR implements ScalarIntensityMeasureRelationshipAPI {

		/**
		 * Exponent of the log-logistic: at twice the median the exceedance probability is 1 / (1 +
		 * 2^2.5), about 0.15.
		 */
		private static final double SHAPE = 2.5;

		private Site site;
		private EqkRupture rupture;
		private double period = 1.0;

		public void setSite(Site site) {
			this.site = site;
		}

		public void setEqkRupture(EqkRupture rupture) {
			this.rupture = rupture;
		}

		public void setPeriod(double period) {
			this.period = period;
		}

		public ArrayList getSupportedPeriods() {
			// Boxed as Double, since the spectrum calculator casts each period to Double.
			return new ArrayList<>(Arrays.asList(0.1, 0.3, 1.0, 3.0));
		}

		private double getMedian() {
			// Needs setSite and setEqkRupture first. For magnitude 6.5 at distance 20 and period
			// 1.0 s: exp(2 + 0.5 - 1.3 ln 30 - 0.5 ln 1.1), about 0.14 g.
			return Math.exp(2.0 + (rupture.getMag() - 6) - 1.3 * Math.log(rupture.getDistance(site) + 10) - 0.5 * Math.log(period + 0.1));
		}

		public double getExceedProbability(double iml) {
			return 1 / (1 + Math.pow(iml / getMedian(), SHAPE));
		}

		public double getIML_AtExceedProb(double prob) {
			// Inverse of getExceedProbability: prob 0.5 returns the median and prob 0.15 about
			// twice it; prob 0 gives infinity.
			return getMedian() * Math.pow((1 - prob) / prob, 1 / SHAPE);
		}
	}

	/** An example forecast: three ruptures near Los Angeles, with their probabilities in 50 years. */
	static class ExampleERF implements EqkRupForecastAPI {

		private final EqkRupture[] ruptures = {
			new EqkRupture(6.5, 34.2, -118.5, 0.10, "active"),
			new EqkRupture(7.0, 34.4, -117.8, 0.05, "active"),
			new EqkRupture(7.8, 34.8, -118.9, 0.02, "active")
		};

		public int getNumRuptures() {
			return ruptures.length;
		}

		public EqkRupture getRupture(int index) {
			return ruptures[index];
		}
	}

	public static void main(String[] args) throws Exception {
		String host = args.length > 0 ? args[0] : "localhost";
		int port = args.length > 1 ? Integer.parseInt(args[1]) : Registry.REGISTRY_PORT;
		Registry registry = LocateRegistry.getRegistry(host, port);
		HazardCurveCalculatorAPI hazardCurveCalculator = (HazardCurveCalculatorAPI) registry.lookup("HazardCurveCalculator");
		SpectrumCalculatorAPI spectrumCalculator = (SpectrumCalculatorAPI) registry.lookup("SpectrumCalculator");

		Site site = new Site(34.05, -118.25);
		ExampleIMR imr = new ExampleIMR();
		ExampleERF forecast = new ExampleERF();
		ArbitrarilyDiscretizedFunc imls = new ArbitrarilyDiscretizedFunc();
		// Only the x-values matter: the calculator reads getX and ignores these zero y-values.
		for (double iml : new double[] {0.01, 0.02, 0.05, 0.1, 0.2, 0.5, 1.0}) {
			imls.set(iml, 0);
		}
		System.out.println("Hazard curve at 1.0 s (IML in g, probability of exceedance in 50 years):");
		System.out.print(hazardCurveCalculator.getHazardCurve(imls, site, imr, forecast));
		System.out.println("Spectrum (period in s, probability of exceeding 0.1 g in 50 years):");
		System.out.print(spectrumCalculator.getSpectrumCurve(site, imr, forecast, 0.1, imr.getSupportedPeriods()));
	}
}
