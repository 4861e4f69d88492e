/*
 * Turns a forecast's ruptures, each with an occurrence probability, and an IMR into probabilities
 * of exceeding each IML at a site. The curve methods build y-values in a non-exceedance array that
 * starts at 1, multiply in each rupture that inRange accepts, and end with 1 minus the product.
 * inRange and the getters read the shared adjustable parameters. The forecast and event-set
 * methods share the progress counters and the stop flag, so a concurrent call can poll progress or
 * stop a running curve.
 */
package org.lorvenix.sha.calc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import org.lorvenix.commons.data.Site;
import org.lorvenix.commons.data.function.ArbitrarilyDiscretizedFunc;
import org.lorvenix.commons.data.function.DiscretizedFunc;
import org.lorvenix.commons.param.Parameter;
import org.lorvenix.commons.param.ParameterList;
import org.lorvenix.sha.earthquake.EqkRupForecastAPI;
import org.lorvenix.sha.earthquake.EqkRupture;
import org.lorvenix.sha.imr.ScalarIMR;

/**
 * Computes hazard curves: for each x-value (an intensity measure level) of the given function, the
 * probability that it is exceeded at the site. Results keep the input's x-values.
 */
public class HazardCurveCalculator implements HazardCurveCalculatorAPI {

	public static final String MAX_DISTANCE_PARAM_NAME = "Maximum Distance";
	public static final String NUM_EVENT_SETS_PARAM_NAME = "Num Event Sets";
	public static final String INCLUDE_MAG_DIST_CUTOFF_PARAM_NAME = "Include Mag-Dist Cutoff";

	private ParameterList adjustableParams = new ParameterList();
	/** x: magnitude; y: the distance in km beyond which a rupture of that magnitude is skipped. */
	private ArbitrarilyDiscretizedFunc magDistCutoffFunc = new ArbitrarilyDiscretizedFunc();
	private final Random random = new Random();

	/**
	 * Volatile because getTotRuptures, getCurrRuptures and stopCalc may run on a different thread
	 * from the running calculation.
	 */
	private volatile int totRuptures;
	private volatile int currRuptures;
	private volatile boolean stopCalc;

	public HazardCurveCalculator() {
		// The value types matter: the getters cast to Double, Integer and Boolean, so a
		// replacement list must hold all three names with values of those types, or the getters
		// throw.
		adjustableParams.addParameter(new Parameter(MAX_DISTANCE_PARAM_NAME, 200.0));
		adjustableParams.addParameter(new Parameter(NUM_EVENT_SETS_PARAM_NAME, 1));
		adjustableParams.addParameter(new Parameter(INCLUDE_MAG_DIST_CUTOFF_PARAM_NAME, false));
		// Cutoff distance is linear in magnitude between these points and flat outside them:
		// magnitude 6.5 gives 100 + 1.5 × 200 / 3 = 200 km, and magnitude 4 gives 100 km.
		magDistCutoffFunc.set(5.0, 100.0);
		magDistCutoffFunc.set(8.0, 300.0);
	}

	/** For each rupture in range, the non-exceedance at x is multiplied by (1 - q)^p. */
	public DiscretizedFunc getHazardCurve(DiscretizedFunc hazFunction, Site site, ScalarIMR imr, EqkRupForecastAPI eqkRupForecast) {
		return getForecastHazardCurve(hazFunction, site, rupture -> imr, eqkRupForecast);
	}

	/** As the forecast form, with the IMR picked for each rupture by its tectonic region type. */
	public DiscretizedFunc getHazardCurve(DiscretizedFunc hazFunction, Site site, Map imrMap, EqkRupForecastAPI eqkRupForecast) {
		// The map must hold an IMR for the region type of every rupture inRange accepts; a missing
		// one gives null, and the call fails at setSite.
		return getForecastHazardCurve(hazFunction, site, rupture -> (ScalarIMR) imrMap.get(rupture.getTectonicRegionType()), eqkRupForecast);
	}

	private DiscretizedFunc getForecastHazardCurve(DiscretizedFunc hazFunction, Site site, Function<EqkRupture, ScalarIMR> imrForRupture, EqkRupForecastAPI eqkRupForecast) {
		// Clearing the flag here means a stop requested before the calculation starts is dropped.
		stopCalc = false;
		startRuptures(eqkRupForecast.getNumRuptures());
		double[] nonExceed = ones(hazFunction.getNum());
		for (int r = 0; r < eqkRupForecast.getNumRuptures(); r++) {
			if (stopCalc) {
				// Stops between ruptures only, never inside one; the partial product is discarded.
				return null;
			}
			EqkRupture rupture = eqkRupForecast.getRupture(r);
			if (inRange(rupture, site)) {
				ScalarIMR imr = imrForRupture.apply(rupture);
				// Set again for every rupture, since imrForRupture may return a different IMR each
				// time.
				imr.setSite(site);
				imr.setEqkRupture(rupture);
				for (int i = 0; i < nonExceed.length; i++) {
					// Example: probability 0.10 and exceedance 0.5 multiply in 0.9^0.5, about
					// 0.949, so this rupture alone gives y of about 0.051.
					nonExceed[i] *= Math.pow(1 - rupture.getProbability(), imr.getExceedProbability(hazFunction.getX(i)));
				}
			}
			// Counts out-of-range ruptures too, so at the end it reaches totRuptures.
			currRuptures++;
		}
		return exceedanceCurve(hazFunction, nonExceed);
	}

	/** y: the IMR's exceedance probability at x, for this one rupture. */
	public DiscretizedFunc getHazardCurve(DiscretizedFunc hazFunction, Site site, ScalarIMR imr, EqkRupture rupture) {
		// Applies no distance filter and leaves the counters and the stop flag alone.
		imr.setSite(site);
		imr.setEqkRupture(rupture);
		ArbitrarilyDiscretizedFunc curve = new ArbitrarilyDiscretizedFunc();
		for (int i = 0; i < hazFunction.getNum(); i++) {
			curve.set(hazFunction.getX(i), imr.getExceedProbability(hazFunction.getX(i)));
		}
		return curve;
	}

	/** For the listed ruptures, all of which occur: y = 1 - product of (1 - p). */
	public DiscretizedFunc getEventSetHazardCurve(DiscretizedFunc hazFunction, Site site, ScalarIMR imr, ArrayList eqkRupList, boolean updateCurrRuptures) {
		stopCalc = false;
		return getEventSetCurve(hazFunction, site, imr, eqkRupList, updateCurrRuptures);
	}

	private DiscretizedFunc getEventSetCurve(DiscretizedFunc hazFunction, Site site, ScalarIMR imr, ArrayList eqkRupList, boolean updateCurrRuptures) {
		if (updateCurrRuptures) {
			startRuptures(eqkRupList.size());
		}
		double[] nonExceed = ones(hazFunction.getNum());
		for (Object listed : eqkRupList) {
			if (stopCalc) {
				return null;
			}
			EqkRupture rupture = (EqkRupture) listed;
			if (inRange(rupture, site)) {
				imr.setSite(site);
				imr.setEqkRupture(rupture);
				for (int i = 0; i < nonExceed.length; i++) {
					// Each listed rupture is taken to occur, so its exceedance probability p
					// enters directly: p = 0.3 and 0.5 give y = 1 - 0.7 × 0.5 = 0.65; an empty
					// list gives 0 everywhere.
					nonExceed[i] *= 1 - imr.getExceedProbability(hazFunction.getX(i));
				}
			}
			if (updateCurrRuptures) {
				currRuptures++;
			}
		}
		return exceedanceCurve(hazFunction, nonExceed);
	}

	/** The mean of the event set curves of "Num Event Sets" event sets drawn from the forecast. */
	public DiscretizedFunc getAverageEventSetHazardCurve(DiscretizedFunc hazFunction, Site site, ScalarIMR imr, EqkRupForecastAPI eqkRupForecast) {
		stopCalc = false;
		int numEventSets = (Integer) adjustableParams.getParameter(NUM_EVENT_SETS_PARAM_NAME).getValue();
		double[] sum = new double[hazFunction.getNum()];
		for (int set = 0; set < numEventSets; set++) {
			ArrayList<EqkRupture> eventSet = new ArrayList<>();
			for (int r = 0; r < eqkRupForecast.getNumRuptures(); r++) {
				EqkRupture rupture = eqkRupForecast.getRupture(r);
				// Each rupture joins the set independently with its own probability, so a 0.10
				// rupture is in about one set in ten.
				if (random.nextDouble() < rupture.getProbability()) {
					eventSet.add(rupture);
				}
			}
			// Passing true restarts the counters for every set, so progress reflects the current
			// set only.
			DiscretizedFunc curve = getEventSetCurve(hazFunction, site, imr, eventSet, true);
			if (curve == null) {
				return null;
			}
			for (int i = 0; i < sum.length; i++) {
				// Index i matches hazFunction's point i only when its x-values are strictly
				// increasing, since exceedanceCurve stores them sorted and merges equal ones.
				sum[i] += curve.getY(i);
			}
		}
		ArbitrarilyDiscretizedFunc average = new ArbitrarilyDiscretizedFunc();
		for (int i = 0; i < sum.length; i++) {
			// With zero event sets nothing is summed, and each y is 0.0 / 0, which is NaN.
			average.set(hazFunction.getX(i), sum[i] / numEventSets);
		}
		return average;
	}

	/** y: the probability of exceedance in the given years turned into an annual rate. */
	public DiscretizedFunc getAnnualizedRates(DiscretizedFunc hazFunction, double years) {
		ArbitrarilyDiscretizedFunc rates = new ArbitrarilyDiscretizedFunc();
		for (int i = 0; i < hazFunction.getNum(); i++) {
			// Inverts P = 1 - exp(-rate × years): P = 0.10 over 50 years gives -ln 0.9 / 50, about
			// 0.0021 per year; P = 1 gives infinity.
			rates.set(hazFunction.getX(i), -Math.log(1 - hazFunction.getY(i)) / years);
		}
		return rates;
	}

	private boolean inRange(EqkRupture rupture, Site site) {
		double distance = rupture.getDistance(site);
		if (distance > getMaxSourceDistance()) {
			return false;
		}
		boolean includeCutoff = (Boolean) adjustableParams.getParameter(INCLUDE_MAG_DIST_CUTOFF_PARAM_NAME).getValue();
		// With the cutoff on, a magnitude-7 rupture at 250 km fails, since its cutoff is 100 + 2 ×
		// 200 / 3, about 233 km.
		return !includeCutoff || distance <= magDistCutoffFunc.getInterpolatedY(rupture.getMag());
	}

	private void startRuptures(int numRuptures) {
		totRuptures = numRuptures;
		currRuptures = 0;
	}

	private static double[] ones(int length) {
		double[] values = new double[length];
		Arrays.fill(values, 1);
		return values;
	}

	private static DiscretizedFunc exceedanceCurve(DiscretizedFunc hazFunction, double[] nonExceed) {
		ArbitrarilyDiscretizedFunc curve = new ArbitrarilyDiscretizedFunc();
		for (int i = 0; i < nonExceed.length; i++) {
			// Uses set, so the result is sorted by x, and duplicate x-values collapse to the last
			// one.
			curve.set(hazFunction.getX(i), 1 - nonExceed[i]);
		}
		return curve;
	}

	public ParameterList getAdjustableParams() {
		return adjustableParams;
	}

	public ListIterator getAdjustableParamsIterator() {
		return adjustableParams.getParametersIterator();
	}

	public void setAdjustableParams(ParameterList paramList) {
		adjustableParams = paramList;
	}

	public double getMaxSourceDistance() {
		return (Double) adjustableParams.getParameter(MAX_DISTANCE_PARAM_NAME).getValue();
	}

	public void setMaxSourceDistance(double maxDistance) {
		adjustableParams.getParameter(MAX_DISTANCE_PARAM_NAME).setValue(maxDistance);
	}

	public void setNumStochEventSetRealizations(int numRealizations) {
		adjustableParams.getParameter(NUM_EVENT_SETS_PARAM_NAME).setValue(numRealizations);
	}

	public void setIncludeMagDistCutoff(boolean include) {
		adjustableParams.getParameter(INCLUDE_MAG_DIST_CUTOFF_PARAM_NAME).setValue(include);
	}

	public ArbitrarilyDiscretizedFunc getMagDistCutoffFunc() {
		return magDistCutoffFunc;
	}

	public void setMagDistCutoffFunc(ArbitrarilyDiscretizedFunc magDistCutoffFunc) {
		this.magDistCutoffFunc = magDistCutoffFunc;
	}

	public int getTotRuptures() {
		return totRuptures;
	}

	public int getCurrRuptures() {
		return currRuptures;
	}

	/** The running calculation stops before its next rupture and returns null. */
	public void stopCalc() {
		stopCalc = true;
	}
}
