package org.lorvenix.sha.imr;

import java.io.Serializable;

import org.lorvenix.commons.data.Site;
import org.lorvenix.sha.earthquake.EqkRupture;

/** An intensity measure relationship; callers hand their own in. */
public interface ScalarIMR extends Serializable {

	void setSite(Site site);

	void setEqkRupture(EqkRupture rupture);

	/** P(IM > iml) for the set site and rupture. */
	double getExceedProbability(double iml);
}
