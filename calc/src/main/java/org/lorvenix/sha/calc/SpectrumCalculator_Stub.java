/*
 * Client-side proxy that forwards each SpectrumCalculatorAPI call to a remote object through Java
 * RMI and hands back the remote result. A static initializer checks once whether RemoteRef offers
 * invoke(Remote, Method, Object[], long). If it does, every call passes a reflected Method, its
 * boxed arguments and a per-method hash in a single invoke. Otherwise each call opens a RemoteCall
 * by index into the operations table, writes its arguments to the call's stream, invokes, reads
 * the result and releases the call with done. All methods share the static useNewInvoke flag, the
 * cached Method and Class fields and the inherited ref, and they narrow failures so callers see
 * only runtime exceptions or RemoteException subclasses.
 */
package org.lorvenix.sha.calc;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Holds no calculator state of its own: every interface method is a round trip through the
 * inherited ref, so the results and side effects all belong to the remote object. Being a
 * RemoteStub, instances are serializable and can be passed to other JVMs.
 */
public final class SpectrumCalculator_Stub extends RemoteStub implements SpectrumCalculatorAPI, Remote {
    /**
     * Operation signatures for the stream-based path, indexed 0 to 9. Each method passes newCall
     * the index of its own entry (getAdjustableParams uses 0, setMaxSourceDistance uses 9).
     * Reordering or inserting entries without updating those indices would make a call announce a
     * different operation than the one whose arguments it writes.
     */
    private static final Operation[] operations = {
        new Operation("org.lorvenix.commons.param.ParameterList getAdjustableParams()"),
        new Operation("java.util.ListIterator getAdjustableParamsIterator()"),
        new Operation("int getCurrRuptures()"),
        new Operation("org.lorvenix.commons.data.function.DiscretizedFuncAPI getDeterministicSpectrumCurve(org.lorvenix.commons.data.Site, org.lorvenix.sha.imr.ScalarIntensityMeasureRelationshipAPI, org.lorvenix.sha.earthquake.EqkRupture, boolean, double)"),
        new Operation("org.lorvenix.commons.data.function.DiscretizedFuncAPI getIML_SpectrumCurve(org.lorvenix.commons.data.function.DiscretizedFuncAPI, org.lorvenix.commons.data.Site, org.lorvenix.sha.imr.ScalarIntensityMeasureRelationshipAPI, org.lorvenix.sha.earthquake.EqkRupForecastAPI, double, java.util.ArrayList)"),
        new Operation("double getMaxSourceDistance()"),
        new Operation("org.lorvenix.commons.data.function.DiscretizedFuncAPI getSpectrumCurve(org.lorvenix.commons.data.Site, org.lorvenix.sha.imr.ScalarIntensityMeasureRelationshipAPI, org.lorvenix.sha.earthquake.EqkRupForecastAPI, double, java.util.ArrayList)"),
        new Operation("int getTotRuptures()"),
        new Operation("void setAdjustableParams(org.lorvenix.commons.param.ParameterList)"),
        new Operation("void setMaxSourceDistance(double)")
    };
    
    /**
     * Passed to newCall on every stream-based call to identify the interface. The reflective path
     * never reads it and sends a per-method hash instead.
     */
    private static final long interfaceHash = 2381368077256262747L;
    
    /**
     * Serialized stubs are checked against this value when read back, so changing it makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Written only in the static initializer and read at the start of every method to pick the
     * call form. It ends up false if RemoteRef lacks the four-argument invoke or if any interface
     * method lookup fails.
     */
    private static boolean useNewInvoke;
    /**
     * Reflected interface methods used only on the reflective path. They are assigned only while
     * the probe succeeds, and no method reads them unless useNewInvoke is true.
     */
    private static java.lang.reflect.Method $method_getAdjustableParams_0;
    private static java.lang.reflect.Method $method_getAdjustableParamsIterator_1;
    private static java.lang.reflect.Method $method_getCurrRuptures_2;
    private static java.lang.reflect.Method $method_getDeterministicSpectrumCurve_3;
    private static java.lang.reflect.Method $method_getIML_SpectrumCurve_4;
    private static java.lang.reflect.Method $method_getMaxSourceDistance_5;
    private static java.lang.reflect.Method $method_getSpectrumCurve_6;
    private static java.lang.reflect.Method $method_getTotRuptures_7;
    private static java.lang.reflect.Method $method_setAdjustableParams_8;
    private static java.lang.reflect.Method $method_setMaxSourceDistance_9;

    /**
     * Lazily cached Class objects. Every lookup below tests its field for null before calling
     * loadClass, so a type that appears in several signatures, such as the calculator interface or
     * Site, is resolved once.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class spectrumCalculatorApiClass;
    static Class siteClass;
    static Class imrClass;
    static Class eqkRuptureClass;
    static Class discretizedFuncClass;
    static Class eqkRupForecastClass;
    static Class arrayListClass;
    static Class parameterListClass;

    static {
        // Only NoSuchMethodException is handled here. A class that cannot be found surfaces from
        // loadClass as an Error instead.
        try {
            // the new invoke form is only used if RemoteRef offers invoke(Remote, Method, Object[], long)
            (remoteRefClass != null ? remoteRefClass : (remoteRefClass = loadClass("java.rmi.server.RemoteRef"))).getMethod("invoke", new Class[] {
                    (remoteClass != null ? remoteClass : (remoteClass = loadClass("java.rmi.Remote"))), 
                    (methodClass != null ? methodClass : (methodClass = loadClass("java.lang.reflect.Method"))), 
                    (objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;"))), 
                    long.class
                });
            // Set before the method lookups. If any lookup below throws NoSuchMethodException, the
            // catch resets it to false, so a half-filled set of Method fields is never consulted.
            useNewInvoke = true;
            // Each getMethod call names the exact parameter types of the interface method,
            // primitives included. A mismatch throws NoSuchMethodException and moves every method,
            // not just this one, to the stream-based path.
            $method_getAdjustableParams_0 = (spectrumCalculatorApiClass != null ? spectrumCalculatorApiClass : (spectrumCalculatorApiClass = loadClass("org.lorvenix.sha.calc.SpectrumCalculatorAPI"))).getMethod("getAdjustableParams", new Class[] {});
            $method_getAdjustableParamsIterator_1 = (spectrumCalculatorApiClass != null ? spectrumCalculatorApiClass : (spectrumCalculatorApiClass = loadClass("org.lorvenix.sha.calc.SpectrumCalculatorAPI"))).getMethod("getAdjustableParamsIterator", new Class[] {});
            $method_getCurrRuptures_2 = (spectrumCalculatorApiClass != null ? spectrumCalculatorApiClass : (spectrumCalculatorApiClass = loadClass("org.lorvenix.sha.calc.SpectrumCalculatorAPI"))).getMethod("getCurrRuptures", new Class[] {});
            // The deterministic curve takes a single rupture plus a primitive boolean and double,
            // so its lookup uses boolean.class and double.class rather than wrapper classes.
            $method_getDeterministicSpectrumCurve_3 = (spectrumCalculatorApiClass != null ? spectrumCalculatorApiClass : (spectrumCalculatorApiClass = loadClass("org.lorvenix.sha.calc.SpectrumCalculatorAPI"))).getMethod("getDeterministicSpectrumCurve", new Class[] {
                (siteClass != null ? siteClass : (siteClass = loadClass("org.lorvenix.commons.data.Site"))), 
                (imrClass != null ? imrClass : (imrClass = loadClass("org.lorvenix.sha.imr.ScalarIntensityMeasureRelationshipAPI"))), 
                (eqkRuptureClass != null ? eqkRuptureClass : (eqkRuptureClass = loadClass("org.lorvenix.sha.earthquake.EqkRupture"))), 
                boolean.class, 
                double.class
            });
            $method_getIML_SpectrumCurve_4 = (spectrumCalculatorApiClass != null ? spectrumCalculatorApiClass : (spectrumCalculatorApiClass = loadClass("org.lorvenix.sha.calc.SpectrumCalculatorAPI"))).getMethod("getIML_SpectrumCurve", new Class[] {
                (discretizedFuncClass != null ? discretizedFuncClass : (discretizedFuncClass = loadClass("org.lorvenix.commons.data.function.DiscretizedFuncAPI"))), 
                (siteClass != null ? siteClass : (siteClass = loadClass("org.lorvenix.commons.data.Site"))), 
                (imrClass != null ? imrClass : (imrClass = loadClass("org.lorvenix.sha.imr.ScalarIntensityMeasureRelationshipAPI"))), 
                (eqkRupForecastClass != null ? eqkRupForecastClass : (eqkRupForecastClass = loadClass("org.lorvenix.sha.earthquake.EqkRupForecastAPI"))), 
                double.class, 
                (arrayListClass != null ? arrayListClass : (arrayListClass = loadClass("java.util.ArrayList")))
            });
            $method_getMaxSourceDistance_5 = (spectrumCalculatorApiClass != null ? spectrumCalculatorApiClass : (spectrumCalculatorApiClass = loadClass("org.lorvenix.sha.calc.SpectrumCalculatorAPI"))).getMethod("getMaxSourceDistance", new Class[] {});
            $method_getSpectrumCurve_6 = (spectrumCalculatorApiClass != null ? spectrumCalculatorApiClass : (spectrumCalculatorApiClass = loadClass("org.lorvenix.sha.calc.SpectrumCalculatorAPI"))).getMethod("getSpectrumCurve", new Class[] {
                (siteClass != null ? siteClass : (siteClass = loadClass("org.lorvenix.commons.data.Site"))), 
                (imrClass != null ? imrClass : (imrClass = loadClass("org.lorvenix.sha.imr.ScalarIntensityMeasureRelationshipAPI"))), 
                (eqkRupForecastClass != null ? eqkRupForecastClass : (eqkRupForecastClass = loadClass("org.lorvenix.sha.earthquake.EqkRupForecastAPI"))), 
                double.class, 
                (arrayListClass != null ? arrayListClass : (arrayListClass = loadClass("java.util.ArrayList")))
            });
            $method_getTotRuptures_7 = (spectrumCalculatorApiClass != null ? spectrumCalculatorApiClass : (spectrumCalculatorApiClass = loadClass("org.lorvenix.sha.calc.SpectrumCalculatorAPI"))).getMethod("getTotRuptures", new Class[] {});
            $method_setAdjustableParams_8 = (spectrumCalculatorApiClass != null ? spectrumCalculatorApiClass : (spectrumCalculatorApiClass = loadClass("org.lorvenix.sha.calc.SpectrumCalculatorAPI"))).getMethod("setAdjustableParams", new Class[] {
                (parameterListClass != null ? parameterListClass : (parameterListClass = loadClass("org.lorvenix.commons.param.ParameterList")))
            });
            $method_setMaxSourceDistance_9 = (spectrumCalculatorApiClass != null ? spectrumCalculatorApiClass : (spectrumCalculatorApiClass = loadClass("org.lorvenix.sha.calc.SpectrumCalculatorAPI"))).getMethod("setMaxSourceDistance", new Class[] {
                double.class
            });
        } catch (NoSuchMethodException e) {
            // Fallback: every method now uses newCall, the output and input streams and done,
            // keyed by index into operations.
            useNewInvoke = false;
        }
    }
    
    // constructors
    public SpectrumCalculator_Stub() {
        // Sets no remote reference here; RemoteObject's own deserialization fills ref in when a
        // stub is read from a stream.
        super();
    }
    public SpectrumCalculator_Stub(RemoteRef ref) {
        // Every call below goes through this reference; the stub keeps no other connection state.
        super(ref);
    }
    
    // methods
    public org.lorvenix.commons.param.ParameterList getAdjustableParams() throws RemoteException {
        // Fetches the remote parameter list; apart from the index, the operation and the result
        // type, the other methods repeat this pattern.
        try {
            if (useNewInvoke) {
                // null stands for an empty argument list. The long is the per-method hash the
                // reference uses to name this operation. The Object it returns is cast to the
                // declared type, so a result of another type raises ClassCastException, which
                // passes through unchanged as a RuntimeException.
                return (org.lorvenix.commons.param.ParameterList) ref.invoke(this, $method_getAdjustableParams_0, null, 3644728044146562659L);
            } else {
                // With no arguments to write, invoke can follow newCall directly.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                ref.invoke(call);
                try {
                    // The reply is deserialized here. An IOException or a ClassNotFoundException
                    // (the reply names a class this JVM cannot load) is reported as
                    // UnmarshalException.
                    ObjectInput in = call.getInputStream();
                    return ((org.lorvenix.commons.param.ParameterList) in.readObject());
                } catch (java.io.IOException $e1) {
                    throw new UnmarshalException("error unmarshalling return", $e1);
                } catch (java.lang.ClassNotFoundException $e2) {
                    throw new UnmarshalException("error unmarshalling return", $e2);
                } finally {
                    // done runs in finally so the call is released even when reading the result
                    // throws.
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            // RuntimeException is caught first so the generic Exception handler below does not
            // wrap it.
            throw e;
        } catch (RemoteException e) {
            // MarshalException and UnmarshalException thrown above are RemoteException subclasses,
            // so they leave here unchanged.
            throw e;
        } catch (Exception e) {
            // invoke is declared to throw Exception. Any other checked exception is wrapped in
            // UnexpectedException, itself a RemoteException, so the method keeps its narrow throws
            // clause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public java.util.ListIterator getAdjustableParamsIterator() throws RemoteException {
        try {
            if (useNewInvoke) {
                // Same shape as getAdjustableParams, with operations index 1 on the stream path
                // and the result cast to ListIterator.
                return (java.util.ListIterator) ref.invoke(this, $method_getAdjustableParamsIterator_1, null, 9213071550570048865L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return ((java.util.ListIterator) in.readObject());
                } catch (java.io.IOException $e1) {
                    throw new UnmarshalException("error unmarshalling return", $e1);
                } catch (java.lang.ClassNotFoundException $e2) {
                    throw new UnmarshalException("error unmarshalling return", $e2);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public int getCurrRuptures() throws RemoteException {
        try {
            if (useNewInvoke) {
                // On the reflective path a primitive result comes back boxed, so the Integer is
                // unwrapped. A null or non-Integer result would fail here with a RuntimeException.
                return ((Integer) ref.invoke(this, $method_getCurrRuptures_2, null, 2225377298162222961L)).intValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    // The stream path reads the raw int with readInt. No class is resolved, so
                    // only IOException needs handling.
                    return in.readInt();
                } catch (java.io.IOException $e1) {
                    throw new UnmarshalException("error unmarshalling return", $e1);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public org.lorvenix.commons.data.function.DiscretizedFuncAPI getDeterministicSpectrumCurve(org.lorvenix.commons.data.Site $param_Site_1, org.lorvenix.sha.imr.ScalarIntensityMeasureRelationshipAPI $param_ScalarIntensityMeasureRelationshipAPI_2, org.lorvenix.sha.earthquake.EqkRupture $param_EqkRupture_3, boolean $param_boolean_4, double $param_double_5) throws RemoteException {
        try {
            if (useNewInvoke) {
                // The boolean becomes Boolean.TRUE or Boolean.FALSE and the double a Double,
                // because invoke takes an Object array. Array order must match the parameter order
                // of the reflected method.
                return (org.lorvenix.commons.data.function.DiscretizedFuncAPI) ref.invoke(this, $method_getDeterministicSpectrumCurve_3, new Object[] {$param_Site_1, $param_ScalarIntensityMeasureRelationshipAPI_2, $param_EqkRupture_3, ($param_boolean_4 ? Boolean.TRUE : Boolean.FALSE), new Double($param_double_5)}, -4131720520577937391L);
            } else {
                // Index 3 selects the deterministic-curve signature. Unlike the no-argument
                // methods, arguments must be written to the call between newCall and invoke.
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
                try {
                    // Arguments are written in declaration order: objects with writeObject,
                    // primitives with writeBoolean and writeDouble. The receiving side has to read
                    // them back in exactly this order and with the same primitive types.
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_Site_1);
                    out.writeObject($param_ScalarIntensityMeasureRelationshipAPI_2);
                    out.writeObject($param_EqkRupture_3);
                    out.writeBoolean($param_boolean_4);
                    out.writeDouble($param_double_5);
                } catch (java.io.IOException $e2) {
                    // A failure while writing arguments is reported as MarshalException, a
                    // RemoteException that the outer handler rethrows as is.
                    throw new MarshalException("error marshalling arguments", $e2);
                }
                // Sends the call; the result can only be read from the input stream after this
                // returns.
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return ((org.lorvenix.commons.data.function.DiscretizedFuncAPI) in.readObject());
                } catch (java.io.IOException $e3) {
                    throw new UnmarshalException("error unmarshalling return", $e3);
                } catch (java.lang.ClassNotFoundException $e4) {
                    throw new UnmarshalException("error unmarshalling return", $e4);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public org.lorvenix.commons.data.function.DiscretizedFuncAPI getIML_SpectrumCurve(org.lorvenix.commons.data.function.DiscretizedFuncAPI $param_DiscretizedFuncAPI_1, org.lorvenix.commons.data.Site $param_Site_2, org.lorvenix.sha.imr.ScalarIntensityMeasureRelationshipAPI $param_ScalarIntensityMeasureRelationshipAPI_3, org.lorvenix.sha.earthquake.EqkRupForecastAPI $param_EqkRupForecastAPI_4, double $param_double_5, java.util.ArrayList $param_ArrayList_6) throws RemoteException {
        try {
            if (useNewInvoke) {
                // Six arguments, of which only the double needs boxing: a value of 0.5 travels as
                // Double 0.5. The function, site, relationship, forecast and ArrayList are passed
                // as objects for the reference to serialize.
                return (org.lorvenix.commons.data.function.DiscretizedFuncAPI) ref.invoke(this, $method_getIML_SpectrumCurve_4, new Object[] {$param_DiscretizedFuncAPI_1, $param_Site_2, $param_ScalarIntensityMeasureRelationshipAPI_3, $param_EqkRupForecastAPI_4, new Double($param_double_5), $param_ArrayList_6}, 7895309489836184465L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // The write order (function, site, relationship, forecast, double, list)
                    // mirrors the signature at operations index 4, with the double as a primitive
                    // in the fifth slot.
                    out.writeObject($param_DiscretizedFuncAPI_1);
                    out.writeObject($param_Site_2);
                    out.writeObject($param_ScalarIntensityMeasureRelationshipAPI_3);
                    out.writeObject($param_EqkRupForecastAPI_4);
                    out.writeDouble($param_double_5);
                    out.writeObject($param_ArrayList_6);
                } catch (java.io.IOException $e2) {
                    throw new MarshalException("error marshalling arguments", $e2);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return ((org.lorvenix.commons.data.function.DiscretizedFuncAPI) in.readObject());
                } catch (java.io.IOException $e3) {
                    throw new UnmarshalException("error unmarshalling return", $e3);
                } catch (java.lang.ClassNotFoundException $e4) {
                    throw new UnmarshalException("error unmarshalling return", $e4);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public double getMaxSourceDistance() throws RemoteException {
        try {
            if (useNewInvoke) {
                // Unboxes the Double result; a null result would throw NullPointerException, which
                // the RuntimeException handler passes on.
                return ((Double) ref.invoke(this, $method_getMaxSourceDistance_5, null, -6993177634506803687L)).doubleValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    // Reads an 8-byte primitive double, matching the return type declared in
                    // operations entry 5.
                    return in.readDouble();
                } catch (java.io.IOException $e1) {
                    throw new UnmarshalException("error unmarshalling return", $e1);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public org.lorvenix.commons.data.function.DiscretizedFuncAPI getSpectrumCurve(org.lorvenix.commons.data.Site $param_Site_1, org.lorvenix.sha.imr.ScalarIntensityMeasureRelationshipAPI $param_ScalarIntensityMeasureRelationshipAPI_2, org.lorvenix.sha.earthquake.EqkRupForecastAPI $param_EqkRupForecastAPI_3, double $param_double_4, java.util.ArrayList $param_ArrayList_5) throws RemoteException {
        try {
            if (useNewInvoke) {
                // Same as getIML_SpectrumCurve without the leading function argument. Here the
                // double is the fourth argument and the list the fifth, at operations index 6.
                return (org.lorvenix.commons.data.function.DiscretizedFuncAPI) ref.invoke(this, $method_getSpectrumCurve_6, new Object[] {$param_Site_1, $param_ScalarIntensityMeasureRelationshipAPI_2, $param_EqkRupForecastAPI_3, new Double($param_double_4), $param_ArrayList_5}, -193718312222718312L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_Site_1);
                    out.writeObject($param_ScalarIntensityMeasureRelationshipAPI_2);
                    out.writeObject($param_EqkRupForecastAPI_3);
                    out.writeDouble($param_double_4);
                    out.writeObject($param_ArrayList_5);
                } catch (java.io.IOException $e2) {
                    throw new MarshalException("error marshalling arguments", $e2);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return ((org.lorvenix.commons.data.function.DiscretizedFuncAPI) in.readObject());
                } catch (java.io.IOException $e3) {
                    throw new UnmarshalException("error unmarshalling return", $e3);
                } catch (java.lang.ClassNotFoundException $e4) {
                    throw new UnmarshalException("error unmarshalling return", $e4);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public int getTotRuptures() throws RemoteException {
        try {
            if (useNewInvoke) {
                // Mirrors getCurrRuptures with its own hash on the reflective path and operations
                // index 7 on the stream path.
                return ((Integer) ref.invoke(this, $method_getTotRuptures_7, null, 7382672415127330248L)).intValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readInt();
                } catch (java.io.IOException $e1) {
                    throw new UnmarshalException("error unmarshalling return", $e1);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public void setAdjustableParams(org.lorvenix.commons.param.ParameterList $param_ParameterList_1) throws RemoteException {
        try {
            if (useNewInvoke) {
                // A void operation, so whatever invoke returns is discarded.
                ref.invoke(this, $method_setAdjustableParams_8, new Object[] {$param_ParameterList_1}, 503913380204922516L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_ParameterList_1);
                } catch (java.io.IOException $e2) {
                    throw new MarshalException("error marshalling arguments", $e2);
                }
                // No result is read: done follows invoke directly to release the call.
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public void setMaxSourceDistance(double $param_double_1) throws RemoteException {
        try {
            if (useNewInvoke) {
                // The double argument is boxed for the Object array; for example 200.0 travels as
                // Double 200.0.
                ref.invoke(this, $method_setMaxSourceDistance_9, new Object[] {new Double($param_double_1)}, 312662615892175301L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // Written as a raw primitive, matching the double parameter in operations
                    // entry 9.
                    out.writeDouble($param_double_1);
                } catch (java.io.IOException $e2) {
                    throw new MarshalException("error marshalling arguments", $e2);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Resolves a class by name through Class.forName and turns ClassNotFoundException into
     * NoClassDefFoundError. Being an Error, it escapes the static initializer's
     * NoSuchMethodException handler, so a missing class makes this stub unusable instead of
     * switching it to the stream path.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
