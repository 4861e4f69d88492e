package org.lorvenix.sha.earthquake;

import java.io.Serializable;

/** An earthquake rupture forecast: the ruptures that may occur in its time span. */
public interface EqkRupForecastAPI extends Serializable {

	int getNumRuptures();

	EqkRupture getRupture(int index);
}
