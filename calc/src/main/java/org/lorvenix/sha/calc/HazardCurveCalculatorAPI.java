/*
 * Declares what clients may call on the remote hazard curve calculator; each call can also fail
 * with RemoteException. Arguments and results that are not Remote travel as serialized copies. A
 * ParameterList or cutoff function returned to a client is therefore detached from the server:
 * edit it, then send it back with setAdjustableParams or setMagDistCutoffFunc.
 */
package org.lorvenix.sha.calc;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Map;

import org.lorvenix.commons.data.Site;
import org.lorvenix.commons.data.function.ArbitrarilyDiscretizedFunc;
import org.lorvenix.commons.data.function.DiscretizedFunc;
import org.lorvenix.commons.param.ParameterList;
import org.lorvenix.sha.earthquake.EqkRupForecastAPI;
import org.lorvenix.sha.earthquake.EqkRupture;
import org.lorvenix.sha.imr.ScalarIMR;

/** The remote hazard curve calculator: the operations of HazardCurveCalculator_Skel. */
public interface HazardCurveCalculatorAPI extends Remote {

	ParameterList getAdjustableParams() throws RemoteException;

	/**
	 * The returned iterator carries its own copy of the parameter list.
	 */
	ListIterator getAdjustableParamsIterator() throws RemoteException;

	DiscretizedFunc getAnnualizedRates(DiscretizedFunc hazFunction, double years) throws RemoteException;

	DiscretizedFunc getAverageEventSetHazardCurve(DiscretizedFunc hazFunction, Site site, ScalarIMR imr, EqkRupForecastAPI eqkRupForecast) throws RemoteException;

	int getCurrRuptures() throws RemoteException;

	/**
	 * updateCurrRuptures: whether this call restarts and advances the progress counters.
	 */
	DiscretizedFunc getEventSetHazardCurve(DiscretizedFunc hazFunction, Site site, ScalarIMR imr, ArrayList eqkRupList, boolean updateCurrRuptures) throws RemoteException;

	/** imrMap: the IMR for each tectonic region type. */
	DiscretizedFunc getHazardCurve(DiscretizedFunc hazFunction, Site site, Map imrMap, EqkRupForecastAPI eqkRupForecast) throws RemoteException;

	DiscretizedFunc getHazardCurve(DiscretizedFunc hazFunction, Site site, ScalarIMR imr, EqkRupForecastAPI eqkRupForecast) throws RemoteException;

	DiscretizedFunc getHazardCurve(DiscretizedFunc hazFunction, Site site, ScalarIMR imr, EqkRupture rupture) throws RemoteException;

	ArbitrarilyDiscretizedFunc getMagDistCutoffFunc() throws RemoteException;

	double getMaxSourceDistance() throws RemoteException;

	int getTotRuptures() throws RemoteException;

	void setAdjustableParams(ParameterList paramList) throws RemoteException;

	void setIncludeMagDistCutoff(boolean include) throws RemoteException;

	void setMagDistCutoffFunc(ArbitrarilyDiscretizedFunc magDistCutoffFunc) throws RemoteException;

	void setMaxSourceDistance(double maxDistance) throws RemoteException;

	void setNumStochEventSetRealizations(int numRealizations) throws RemoteException;

	/**
	 * Takes effect only if it reaches the server while a forecast or event-set curve is running;
	 * each of those clears the flag when it starts.
	 */
	void stopCalc() throws RemoteException;
}
