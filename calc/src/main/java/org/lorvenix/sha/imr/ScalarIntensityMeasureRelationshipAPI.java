package org.lorvenix.sha.imr;

import java.util.ArrayList;

/** An intensity measure relationship for spectral accelerations at a choice of periods. */
public interface ScalarIntensityMeasureRelationshipAPI extends ScalarIMR {

	/** The spectral period, in s, that it computes for. */
	void setPeriod(double period);

	/** The periods, as Double, that setPeriod takes. */
	ArrayList getSupportedPeriods();

	/** The intensity measure level that is exceeded with the given probability. */
	double getIML_AtExceedProb(double prob);
}
