package org.lorvenix.sha.calc;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/** Starts an RMI registry and serves both calculators in it; runs until stopped. Arguments: [port] */
public class CalculatorServer {

	/** Held here so that the exported calculators stay reachable while the server runs. */
	private static final HazardCurveCalculator HAZARD_CURVE_CALCULATOR = new HazardCurveCalculator();
	private static final SpectrumCalculator SPECTRUM_CALCULATOR = new SpectrumCalculator();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Registry.REGISTRY_PORT;
		Registry registry = LocateRegistry.createRegistry(port);
		registry.bind("HazardCurveCalculator", UnicastRemoteObject.exportObject(HAZARD_CURVE_CALCULATOR, 0));
		registry.bind("SpectrumCalculator", UnicastRemoteObject.exportObject(SPECTRUM_CALCULATOR, 0));
		System.out.println("CalculatorServer ready, registry on port " + port);
	}
}
