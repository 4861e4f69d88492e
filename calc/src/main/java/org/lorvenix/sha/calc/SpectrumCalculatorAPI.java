/*
 * Declares what clients may call on the remote spectrum calculator; each call can also fail with
 * RemoteException. Period lists must hold Double elements, since each is cast to Double.
 */
package org.lorvenix.sha.calc;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.ListIterator;

import org.lorvenix.commons.data.Site;
import org.lorvenix.commons.data.function.DiscretizedFuncAPI;
import org.lorvenix.commons.param.ParameterList;
import org.lorvenix.sha.earthquake.EqkRupForecastAPI;
import org.lorvenix.sha.earthquake.EqkRupture;
import org.lorvenix.sha.imr.ScalarIntensityMeasureRelationshipAPI;

/** The remote spectrum calculator: the operations of SpectrumCalculator_Stub. */
public interface SpectrumCalculatorAPI extends Remote {

	ParameterList getAdjustableParams() throws RemoteException;

	ListIterator getAdjustableParamsIterator() throws RemoteException;

	int getCurrRuptures() throws RemoteException;

	/** probAtIML: the exceedance probability of value at each period; else the IML exceeded with probability value. */
	DiscretizedFuncAPI getDeterministicSpectrumCurve(Site site, ScalarIntensityMeasureRelationshipAPI imr, EqkRupture rupture, boolean probAtIML, double value) throws RemoteException;

	/**
	 * prob must lie within the range of the hazard curve's y-values at each period, or the call
	 * fails with IllegalArgumentException.
	 */
	DiscretizedFuncAPI getIML_SpectrumCurve(DiscretizedFuncAPI hazFunction, Site site, ScalarIntensityMeasureRelationshipAPI imr, EqkRupForecastAPI eqkRupForecast, double prob, ArrayList periods) throws RemoteException;

	double getMaxSourceDistance() throws RemoteException;

	/**
	 * iml: the single IML; each period's y is its probability of exceedance at the site.
	 */
	DiscretizedFuncAPI getSpectrumCurve(Site site, ScalarIntensityMeasureRelationshipAPI imr, EqkRupForecastAPI eqkRupForecast, double iml, ArrayList periods) throws RemoteException;

	int getTotRuptures() throws RemoteException;

	/**
	 * The list must hold the maximum distance parameter under HazardCurveCalculator's name, with a
	 * Double value.
	 */
	void setAdjustableParams(ParameterList paramList) throws RemoteException;

	void setMaxSourceDistance(double maxDistance) throws RemoteException;
}
