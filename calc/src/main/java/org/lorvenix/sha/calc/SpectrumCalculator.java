/*
 * Computes spectra by setting the IMR's period and asking its own HazardCurveCalculator for a
 * curve at each period, then reducing that curve to one y-value. Its parameter list holds only the
 * maximum distance, which is copied into the inner calculator before each spectrum. The inner
 * calculator's other parameters keep their defaults, so the magnitude-distance cutoff stays off.
 * Progress getters report the inner calculator's counters, which restart for every period.
 */
package org.lorvenix.sha.calc;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.function.ToDoubleFunction;

import org.lorvenix.commons.data.Site;
import org.lorvenix.commons.data.function.ArbitrarilyDiscretizedFunc;
import org.lorvenix.commons.data.function.DiscretizedFuncAPI;
import org.lorvenix.commons.param.Parameter;
import org.lorvenix.commons.param.ParameterList;
import org.lorvenix.sha.earthquake.EqkRupForecastAPI;
import org.lorvenix.sha.earthquake.EqkRupture;
import org.lorvenix.sha.imr.ScalarIntensityMeasureRelationshipAPI;

/** Computes spectra: one point for each period (x, in s), through hazard curves at that period. */
public class SpectrumCalculator implements SpectrumCalculatorAPI {

	private ParameterList adjustableParams = new ParameterList();
	private final HazardCurveCalculator hazardCurveCalculator = new HazardCurveCalculator();

	public SpectrumCalculator() {
		adjustableParams.addParameter(new Parameter(HazardCurveCalculator.MAX_DISTANCE_PARAM_NAME, 200.0));
	}

	/** y: the probability that iml is exceeded at the period. */
	public DiscretizedFuncAPI getSpectrumCurve(Site site, ScalarIntensityMeasureRelationshipAPI imr, EqkRupForecastAPI eqkRupForecast, double iml, ArrayList periods) {
		ArbitrarilyDiscretizedFunc imlFunc = new ArbitrarilyDiscretizedFunc();
		// The y-value is ignored; the single x is the IML whose exceedance probability becomes
		// each period's point.
		imlFunc.set(iml, 0);
		return getSpectrum(imlFunc, site, imr, eqkRupForecast, periods, curve -> curve.getY(0));
	}

	/** y: the IML at which the hazard curve over hazFunction's x-values falls to prob. */
	public DiscretizedFuncAPI getIML_SpectrumCurve(DiscretizedFuncAPI hazFunction, Site site, ScalarIntensityMeasureRelationshipAPI imr, EqkRupForecastAPI eqkRupForecast, double prob, ArrayList periods) {
		ArbitrarilyDiscretizedFunc imlFunc = new ArbitrarilyDiscretizedFunc();
		for (int i = 0; i < hazFunction.getNum(); i++) {
			// Only x-values are copied; if hazFunction repeats an x, the copy keeps one point.
			imlFunc.set(hazFunction.getX(i), 0);
		}
		// getFirstInterpolatedX throws IllegalArgumentException when no pair brackets prob.
		// Example: IMLs 0.1 and 0.2 with exceedance 0.3 and 0.1 and prob 0.2 give 0.1 + (0.2 -
		// 0.3) × 0.1 / (0.1 - 0.3) = 0.15.
		return getSpectrum(imlFunc, site, imr, eqkRupForecast, periods, curve -> curve.getFirstInterpolatedX(prob));
	}

	/** For each period, the point that pointOf takes from the forecast hazard curve at that period. */
	private DiscretizedFuncAPI getSpectrum(ArbitrarilyDiscretizedFunc imlFunc, Site site, ScalarIntensityMeasureRelationshipAPI imr, EqkRupForecastAPI eqkRupForecast, ArrayList periods, ToDoubleFunction<ArbitrarilyDiscretizedFunc> pointOf) {
		hazardCurveCalculator.setMaxSourceDistance(getMaxSourceDistance());
		ArbitrarilyDiscretizedFunc spectrum = new ArbitrarilyDiscretizedFunc();
		for (Object period : periods) {
			// Each period must be a Double. This changes the caller's IMR, which keeps the last
			// period afterwards.
			imr.setPeriod((Double) period);
			// The forecast form builds its result as an ArbitrarilyDiscretizedFunc, so this cast
			// holds when the curve completes.
			ArbitrarilyDiscretizedFunc curve = (ArbitrarilyDiscretizedFunc) hazardCurveCalculator.getHazardCurve(imlFunc, site, imr, eqkRupForecast);
			spectrum.set((Double) period, pointOf.applyAsDouble(curve));
		}
		return spectrum;
	}

	/** At each of the IMR's supported periods, for the one rupture. */
	public DiscretizedFuncAPI getDeterministicSpectrumCurve(Site site, ScalarIntensityMeasureRelationshipAPI imr, EqkRupture rupture, boolean probAtIML, double value) {
		imr.setSite(site);
		imr.setEqkRupture(rupture);
		ArbitrarilyDiscretizedFunc spectrum = new ArbitrarilyDiscretizedFunc();
		for (Object period : imr.getSupportedPeriods()) {
			imr.setPeriod((Double) period);
			// No distance filter applies here, and the IMR is left at its last supported period.
			spectrum.set((Double) period, probAtIML ? imr.getExceedProbability(value) : imr.getIML_AtExceedProb(value));
		}
		return spectrum;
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
		return (Double) adjustableParams.getParameter(HazardCurveCalculator.MAX_DISTANCE_PARAM_NAME).getValue();
	}

	public void setMaxSourceDistance(double maxDistance) {
		adjustableParams.getParameter(HazardCurveCalculator.MAX_DISTANCE_PARAM_NAME).setValue(maxDistance);
	}

	public int getTotRuptures() {
		return hazardCurveCalculator.getTotRuptures();
	}

	public int getCurrRuptures() {
		return hazardCurveCalculator.getCurrRuptures();
	}
}
