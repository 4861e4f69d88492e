/*
 * Receives remote calls for a HazardCurveCalculator and runs them on the local object. dispatch
 * turns the call's method hash or operation number into a case number from 0 to 17. It then reads
 * that method's arguments from the call's input stream in a fixed order, releases the stream,
 * invokes the matching calculator method and writes any return value to the result stream. Case
 * numbers follow the order of the operations array, so entry n there describes the method that
 * case n invokes. Calls that name the method by number instead of by hash must also carry a
 * matching interfaceHash.
 */
package org.lorvenix.sha.calc;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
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
 * Keeps no instance fields, only the static operations table and interfaceHash, so each dispatch
 * works only from its own arguments and the server object.
 */
public final class HazardCurveCalculator_Skel implements Skeleton
{
  /**
   * Handles one remote call from start to end. A server method that throws, or a cast that fails
   * on an argument of the wrong type, is not caught here and leaves dispatch unchanged. Only
   * stream I/O failures are wrapped: into UnmarshalException while reading arguments and into
   * MarshalException while writing the result.
   */
  public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
      throws Exception {
    // a negative operation number means the method is identified by its hash
    if (opnum < 0) {
      // Maps each known method hash to its case number. For example, a call with opnum -1 and the
      // hash tested fifth gets opnum 4 and so reaches getCurrRuptures. An unknown hash ends the
      // call with UnmarshalException before the server is touched.
      if (hash == -6731764527963212182L) {
        opnum = 0;
      }
      else if (hash == 9213071550570048865L) {
        opnum = 1;
      }
      else if (hash == 2553074933333920387L) {
        opnum = 2;
      }
      else if (hash == -5473010630542618179L) {
        opnum = 3;
      }
      else if (hash == 2225377298162222961L) {
        opnum = 4;
      }
      else if (hash == 8105747809336253734L) {
        opnum = 5;
      }
      else if (hash == 7914115057797326811L) {
        opnum = 6;
      }
      else if (hash == 660963897404488460L) {
        opnum = 7;
      }
      else if (hash == -4645525746165065738L) {
        opnum = 8;
      }
      else if (hash == 5865581925331902759L) {
        opnum = 9;
      }
      else if (hash == -6993177634506803687L) {
        opnum = 10;
      }
      else if (hash == 7382672415127330248L) {
        opnum = 11;
      }
      else if (hash == 1029738078054683025L) {
        opnum = 12;
      }
      else if (hash == -6437468233188858538L) {
        opnum = 13;
      }
      else if (hash == 5670219256249141398L) {
        opnum = 14;
      }
      else if (hash == 312662615892175301L) {
        opnum = 15;
      }
      else if (hash == 791726532854634407L) {
        opnum = 16;
      }
      else if (hash == -6671742462139641895L) {
        opnum = 17;
      }
      else throw new UnmarshalException("invalid method hash");
    }
    else
    {
      // With a nonnegative opnum the method is chosen by position alone, which only works if
      // caller and this class agree on the interface, so the whole-interface hash is checked
      // first.
      if (hash != interfaceHash) {
        throw new SkeletonMismatchException("interface hash mismatch");
      }
    }
    // This cast fails with ClassCastException if the exported object is not a
    // HazardCurveCalculator, before any argument has been read.
    HazardCurveCalculator server = (HazardCurveCalculator)obj;
    switch (opnum)
    {
    case 0:
        // The method takes no arguments, yet the input stream is still released before the server
        // call so that the result stream can be opened afterwards.
        theCall.releaseInputStream();
        ParameterList adjustableParams = server.getAdjustableParams();
        try
        {
          // Passing true marks a normal return; the returned parameter list goes out as one
          // serialized object.
          ObjectOutput out = theCall.getResultStream(true);
          out.writeObject(adjustableParams);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 1:
        theCall.releaseInputStream();
        ListIterator paramsIterator = server.getAdjustableParamsIterator();
        try
        {
          ObjectOutput out = theCall.getResultStream(true);
          // The iterator is written as an object, so it reaches the caller only if its runtime
          // class is serializable; otherwise writeObject throws an IOException and the call fails
          // with MarshalException.
          out.writeObject(paramsIterator);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 2:
        DiscretizedFunc func;
        double years;
        try
        {
          ObjectInput in = theCall.getInputStream();

          // Arguments must be read in the same order, and with the same object or primitive reads,
          // as the caller wrote them: here the function first, then the year count as a raw
          // double.
          func = (DiscretizedFunc)in.readObject();

          years = in.readDouble();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          // Releasing in finally frees the input stream whether reading succeeded or failed, and
          // always before the server method runs.
          theCall.releaseInputStream();
        }
        DiscretizedFunc annualizedRates = server.getAnnualizedRates(func, years);

        try
        {
          ObjectOutput out = theCall.getResultStream(true);
          out.writeObject(annualizedRates);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 3:
        DiscretizedFunc initDiscFunc;
        Site site;
        ScalarIMR imr;
        EqkRupForecastAPI erf;
        try
        {
          ObjectInput in = theCall.getInputStream();

          // Four object arguments arrive in declaration order. A class that cannot be found on
          // this side surfaces as ClassNotFoundException and is reported as UnmarshalException.
          initDiscFunc = (DiscretizedFunc)in.readObject();

          site = (Site)in.readObject();

          imr = (ScalarIMR)in.readObject();

          erf = (EqkRupForecastAPI)in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          theCall.releaseInputStream();
        }
        DiscretizedFunc averageCurve = server.getAverageEventSetHazardCurve(initDiscFunc, site, imr, erf);

        try
        {
          ObjectOutput out = theCall.getResultStream(true);
          out.writeObject(averageCurve);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 4:
        theCall.releaseInputStream();
        int currRuptures = server.getCurrRuptures();
        try
        {
          ObjectOutput out = theCall.getResultStream(true);
          // A primitive int return is written with writeInt rather than as a boxed object,
          // matching the int in the operation signature.
          out.writeInt(currRuptures);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 5:
        DiscretizedFunc discFunc;
        Site eventSetSite;
        ScalarIMR eventSetIMR;
        ArrayList eqkRuptureList;
        boolean storeFractileHazCurves;
        try
        {
          ObjectInput in = theCall.getInputStream();

          discFunc = (DiscretizedFunc)in.readObject();

          eventSetSite = (Site)in.readObject();

          eventSetIMR = (ScalarIMR)in.readObject();

          // The rupture list arrives as a raw ArrayList; the types of its elements are not checked
          // here.
          eqkRuptureList = (ArrayList)in.readObject();

          // The trailing flag is read with readBoolean after the four objects, matching its last
          // position in the signature.
          storeFractileHazCurves = in.readBoolean();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          theCall.releaseInputStream();
        }
        DiscretizedFunc eventSetCurve = server.getEventSetHazardCurve(discFunc, eventSetSite, eventSetIMR, eqkRuptureList, storeFractileHazCurves);

        try
        {
          ObjectOutput out = theCall.getResultStream(true);
          out.writeObject(eventSetCurve);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 6:
        DiscretizedFunc mapDiscFunc;
        Site mapSite;
        Map siteIMRMap;
        EqkRupForecastAPI mapERF;
        try
        {
          ObjectInput in = theCall.getInputStream();

          mapDiscFunc = (DiscretizedFunc)in.readObject();

          mapSite = (Site)in.readObject();

          siteIMRMap = (Map)in.readObject();

          mapERF = (EqkRupForecastAPI)in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          theCall.releaseInputStream();
        }
        // Cases 6, 7 and 8 all call getHazardCurve. The overload that runs is fixed by the
        // declared types of the third and fourth arguments, here a Map and an EqkRupForecastAPI.
        DiscretizedFunc mapHazardCurve = server.getHazardCurve(mapDiscFunc, mapSite, siteIMRMap, mapERF);

        try
        {
          ObjectOutput out = theCall.getResultStream(true);
          out.writeObject(mapHazardCurve);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 7:
        DiscretizedFunc erfDiscFunc;
        Site erfSite;
        ScalarIMR erfIMR;
        EqkRupForecastAPI hazardERF;
        try
        {
          ObjectInput in = theCall.getInputStream();

          erfDiscFunc = (DiscretizedFunc)in.readObject();

          erfSite = (Site)in.readObject();

          erfIMR = (ScalarIMR)in.readObject();

          hazardERF = (EqkRupForecastAPI)in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          theCall.releaseInputStream();
        }
        // Overload taking a single ScalarIMR together with a forecast, matching operations entry
        // 7.
        DiscretizedFunc erfHazardCurve = server.getHazardCurve(erfDiscFunc, erfSite, erfIMR, hazardERF);

        try
        {
          ObjectOutput out = theCall.getResultStream(true);
          out.writeObject(erfHazardCurve);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 8:
        DiscretizedFunc rupDiscFunc;
        Site rupSite;
        ScalarIMR rupIMR;
        EqkRupture eqkRupture;
        try
        {
          ObjectInput in = theCall.getInputStream();

          rupDiscFunc = (DiscretizedFunc)in.readObject();

          rupSite = (Site)in.readObject();

          rupIMR = (ScalarIMR)in.readObject();

          eqkRupture = (EqkRupture)in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          theCall.releaseInputStream();
        }
        // Overload taking one EqkRupture instead of a whole forecast, matching operations entry 8.
        DiscretizedFunc rupHazardCurve = server.getHazardCurve(rupDiscFunc, rupSite, rupIMR, eqkRupture);

        try
        {
          ObjectOutput out = theCall.getResultStream(true);
          out.writeObject(rupHazardCurve);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 9:
        theCall.releaseInputStream();
        ArbitrarilyDiscretizedFunc magDistCutoffFunc = server.getMagDistCutoffFunc();
        try
        {
          ObjectOutput out = theCall.getResultStream(true);
          out.writeObject(magDistCutoffFunc);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 10:
        theCall.releaseInputStream();
        double maxSourceDistance = server.getMaxSourceDistance();
        try
        {
          ObjectOutput out = theCall.getResultStream(true);
          // writeDouble sends the full 64-bit value, so infinities and NaN reach the caller as
          // doubles, not as errors.
          out.writeDouble(maxSourceDistance);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 11:
        theCall.releaseInputStream();
        int totRuptures = server.getTotRuptures();
        try
        {
          ObjectOutput out = theCall.getResultStream(true);
          out.writeInt(totRuptures);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 12:
        ParameterList params;
        try
        {
          ObjectInput in = theCall.getInputStream();
          params = (ParameterList)in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          theCall.releaseInputStream();
        }
        // The setter runs only after the stream is released. If it throws, no result header has
        // been written yet.
        server.setAdjustableParams(params);
        try
        {
          // A void method still opens the result stream with true, which sends the normal-return
          // header with no value after it.
          theCall.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 13:
        boolean includeCutoff;
        try
        {
          ObjectInput in = theCall.getInputStream();
          // Only IOException is caught because readBoolean cannot throw ClassNotFoundException;
          // the same holds for the double and int setters below.
          includeCutoff = in.readBoolean();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          theCall.releaseInputStream();
        }
        server.setIncludeMagDistCutoff(includeCutoff);
        try
        {
          theCall.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 14:
        ArbitrarilyDiscretizedFunc cutoffFunc;
        try
        {
          ObjectInput in = theCall.getInputStream();
          // The cutoff must arrive as an ArbitrarilyDiscretizedFunc specifically; any other
          // DiscretizedFunc fails this cast with ClassCastException.
          cutoffFunc = (ArbitrarilyDiscretizedFunc)in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          theCall.releaseInputStream();
        }
        server.setMagDistCutoffFunc(cutoffFunc);
        try
        {
          theCall.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 15:
        double maxDistance;
        try
        {
          ObjectInput in = theCall.getInputStream();
          maxDistance = in.readDouble();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          theCall.releaseInputStream();
        }
        server.setMaxSourceDistance(maxDistance);
        try
        {
          theCall.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 16:
        int numRealizations;
        try
        {
          ObjectInput in = theCall.getInputStream();
          // The realization count is passed through exactly as read; zero or negative values are
          // not rejected here.
          numRealizations = in.readInt();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          theCall.releaseInputStream();
        }
        server.setNumStochEventSetRealizations(numRealizations);
        try
        {
          theCall.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    case 17:
        // stopCalc takes no arguments and returns nothing, so this case releases the input,
        // invokes the method and sends an empty normal return.
        theCall.releaseInputStream();
        server.stopCalc();
        try
        {
          theCall.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;

    default:
      // Reached only for an opnum above 17, since every negative opnum either maps to 0 through 17
      // or has already thrown.
      throw new UnmarshalException("invalid method number");
    }
  }

  public Operation[] getOperations() {
    // Returns a copy of the array, so a caller that reorders or replaces entries cannot change the
    // table whose numbering dispatch depends on; the Operation objects inside are shared, not
    // copied.
    return operations.clone();
  }

  /**
   * Holds 18 entries; entry n names the method that case n of dispatch invokes. The three
   * getHazardCurve overloads are told apart by their parameter lists.
   */
  private static final Operation[] operations = { new Operation("org.lorvenix.commons.param.ParameterList getAdjustableParams()"), new Operation("java.util.ListIterator getAdjustableParamsIterator()"), new Operation("org.lorvenix.commons.data.function.DiscretizedFunc getAnnualizedRates(org.lorvenix.commons.data.function.DiscretizedFunc, double)"), new Operation("org.lorvenix.commons.data.function.DiscretizedFunc getAverageEventSetHazardCurve(org.lorvenix.commons.data.function.DiscretizedFunc, org.lorvenix.commons.data.Site, org.lorvenix.sha.imr.ScalarIMR, org.lorvenix.sha.earthquake.EqkRupForecastAPI)"), new Operation("int getCurrRuptures()"), new Operation("org.lorvenix.commons.data.function.DiscretizedFunc getEventSetHazardCurve(org.lorvenix.commons.data.function.DiscretizedFunc, org.lorvenix.commons.data.Site, org.lorvenix.sha.imr.ScalarIMR, java.util.ArrayList, boolean)"), new Operation("org.lorvenix.commons.data.function.DiscretizedFunc getHazardCurve(org.lorvenix.commons.data.function.DiscretizedFunc, org.lorvenix.commons.data.Site, java.util.Map, org.lorvenix.sha.earthquake.EqkRupForecastAPI)"), new Operation("org.lorvenix.commons.data.function.DiscretizedFunc getHazardCurve(org.lorvenix.commons.data.function.DiscretizedFunc, org.lorvenix.commons.data.Site, org.lorvenix.sha.imr.ScalarIMR, org.lorvenix.sha.earthquake.EqkRupForecastAPI)"), new Operation("org.lorvenix.commons.data.function.DiscretizedFunc getHazardCurve(org.lorvenix.commons.data.function.DiscretizedFunc, org.lorvenix.commons.data.Site, org.lorvenix.sha.imr.ScalarIMR, org.lorvenix.sha.earthquake.EqkRupture)"), new Operation("org.lorvenix.commons.data.function.ArbitrarilyDiscretizedFunc getMagDistCutoffFunc()"), new Operation("double getMaxSourceDistance()"), new Operation("int getTotRuptures()"), new Operation("void setAdjustableParams(org.lorvenix.commons.param.ParameterList)"), new Operation("void setIncludeMagDistCutoff(boolean)"), new Operation("void setMagDistCutoffFunc(org.lorvenix.commons.data.function.ArbitrarilyDiscretizedFunc)"), new Operation("void setMaxSourceDistance(double)"), new Operation("void setNumStochEventSetRealizations(int)"), new Operation("void stopCalc()") };

  /**
   * Compared only against the hash sent with calls that name the method by number; calls that name
   * it by hash skip this check.
   */
  private static final long interfaceHash = 8422524867322773521L;
}
