/*
 * Forwards every HazardCurveCalculatorAPI call to the server through the RemoteRef held by
 * RemoteStub. Each method passes invoke a hash, the method name and its exact parameter types.
 * invoke finds the interface Method by reflection and hands it, the boxed arguments and the hash
 * to the reference, which marshals the call and returns the unmarshalled result. Methods with
 * primitive results unbox it, and void methods drop it.
 */
package org.lorvenix.sha.calc;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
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

/**
 * The client side of HazardCurveCalculator. Because this class exists, exporting a
 * HazardCurveCalculator yields it, and the server's RMI runtime dispatches each call through
 * HazardCurveCalculator_Skel; every hash below is the one in the skeleton's table.
 */
public final class HazardCurveCalculator_Stub extends RemoteStub implements HazardCurveCalculatorAPI
{
  /**
   * The stub is serialized when the registry hands it to a client, so both sides need this same
   * value.
   */
  private static final long serialVersionUID = 2;

  public HazardCurveCalculator_Stub(RemoteRef ref) {
    super(ref);
  }

  /**
   * The name and types must match a method declared in HazardCurveCalculatorAPI; otherwise
   * getMethod throws NoSuchMethodException, which reaches the caller wrapped in
   * UnexpectedException.
   */
  private Object invoke(long hash, String name, Class[] types, Object... args) throws RemoteException {
    // RuntimeException and RemoteException are rethrown as they are; any other checked exception,
    // which no interface method declares, is wrapped in UnexpectedException, itself a
    // RemoteException.
    try {
      return ref.invoke(this, HazardCurveCalculatorAPI.class.getMethod(name, types), args, hash);
    } catch (RuntimeException | RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public ParameterList getAdjustableParams() throws RemoteException {
    // An empty type array selects the no-argument method, and no arguments are passed.
    return (ParameterList) invoke(-6731764527963212182L, "getAdjustableParams", new Class[] {});
  }

  public ListIterator getAdjustableParamsIterator() throws RemoteException {
    return (ListIterator) invoke(9213071550570048865L, "getAdjustableParamsIterator", new Class[] {});
  }

  public DiscretizedFunc getAnnualizedRates(DiscretizedFunc hazFunction, double years) throws RemoteException {
    // years is boxed to fill the Object array; double.class keeps the lookup on the method's
    // primitive parameter.
    return (DiscretizedFunc) invoke(2553074933333920387L, "getAnnualizedRates", new Class[] {DiscretizedFunc.class, double.class}, hazFunction, years);
  }

  public DiscretizedFunc getAverageEventSetHazardCurve(DiscretizedFunc hazFunction, Site site, ScalarIMR imr, EqkRupForecastAPI eqkRupForecast) throws RemoteException {
    return (DiscretizedFunc) invoke(-5473010630542618179L, "getAverageEventSetHazardCurve", new Class[] {DiscretizedFunc.class, Site.class, ScalarIMR.class, EqkRupForecastAPI.class}, hazFunction, site, imr, eqkRupForecast);
  }

  public int getCurrRuptures() throws RemoteException {
    // The result arrives boxed, so it is cast to Integer and unboxed for the int return.
    return (Integer) invoke(2225377298162222961L, "getCurrRuptures", new Class[] {});
  }

  public DiscretizedFunc getEventSetHazardCurve(DiscretizedFunc hazFunction, Site site, ScalarIMR imr, ArrayList eqkRupList, boolean updateCurrRuptures) throws RemoteException {
    return (DiscretizedFunc) invoke(8105747809336253734L, "getEventSetHazardCurve", new Class[] {DiscretizedFunc.class, Site.class, ScalarIMR.class, ArrayList.class, boolean.class}, hazFunction, site, imr, eqkRupList, updateCurrRuptures);
  }

  public DiscretizedFunc getHazardCurve(DiscretizedFunc hazFunction, Site site, Map imrMap, EqkRupForecastAPI eqkRupForecast) throws RemoteException {
    // The three getHazardCurve overloads share a name; the type arrays, with Map here, pick each
    // Method, and each overload sends its own hash.
    return (DiscretizedFunc) invoke(7914115057797326811L, "getHazardCurve", new Class[] {DiscretizedFunc.class, Site.class, Map.class, EqkRupForecastAPI.class}, hazFunction, site, imrMap, eqkRupForecast);
  }

  public DiscretizedFunc getHazardCurve(DiscretizedFunc hazFunction, Site site, ScalarIMR imr, EqkRupForecastAPI eqkRupForecast) throws RemoteException {
    return (DiscretizedFunc) invoke(660963897404488460L, "getHazardCurve", new Class[] {DiscretizedFunc.class, Site.class, ScalarIMR.class, EqkRupForecastAPI.class}, hazFunction, site, imr, eqkRupForecast);
  }

  public DiscretizedFunc getHazardCurve(DiscretizedFunc hazFunction, Site site, ScalarIMR imr, EqkRupture rupture) throws RemoteException {
    // EqkRupture.class selects the single-rupture overload rather than the forecast one.
    return (DiscretizedFunc) invoke(-4645525746165065738L, "getHazardCurve", new Class[] {DiscretizedFunc.class, Site.class, ScalarIMR.class, EqkRupture.class}, hazFunction, site, imr, rupture);
  }

  public ArbitrarilyDiscretizedFunc getMagDistCutoffFunc() throws RemoteException {
    return (ArbitrarilyDiscretizedFunc) invoke(5865581925331902759L, "getMagDistCutoffFunc", new Class[] {});
  }

  public double getMaxSourceDistance() throws RemoteException {
    return (Double) invoke(-6993177634506803687L, "getMaxSourceDistance", new Class[] {});
  }

  public int getTotRuptures() throws RemoteException {
    return (Integer) invoke(7382672415127330248L, "getTotRuptures", new Class[] {});
  }

  public void setAdjustableParams(ParameterList paramList) throws RemoteException {
    // The server replaces its whole list with the copy sent here.
    invoke(1029738078054683025L, "setAdjustableParams", new Class[] {ParameterList.class}, paramList);
  }

  public void setIncludeMagDistCutoff(boolean include) throws RemoteException {
    invoke(-6437468233188858538L, "setIncludeMagDistCutoff", new Class[] {boolean.class}, include);
  }

  public void setMagDistCutoffFunc(ArbitrarilyDiscretizedFunc magDistCutoffFunc) throws RemoteException {
    invoke(5670219256249141398L, "setMagDistCutoffFunc", new Class[] {ArbitrarilyDiscretizedFunc.class}, magDistCutoffFunc);
  }

  public void setMaxSourceDistance(double maxDistance) throws RemoteException {
    invoke(312662615892175301L, "setMaxSourceDistance", new Class[] {double.class}, maxDistance);
  }

  public void setNumStochEventSetRealizations(int numRealizations) throws RemoteException {
    invoke(791726532854634407L, "setNumStochEventSetRealizations", new Class[] {int.class}, numRealizations);
  }

  public void stopCalc() throws RemoteException {
    // Returns as soon as the server has set the flag; the running calculation stops later, before
    // its next rupture.
    invoke(-6671742462139641895L, "stopCalc", new Class[] {});
  }
}
