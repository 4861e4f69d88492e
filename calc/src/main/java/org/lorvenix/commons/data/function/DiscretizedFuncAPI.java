package org.lorvenix.commons.data.function;

import java.io.Serializable;

/** An x-y function given at discrete points. */
public interface DiscretizedFuncAPI extends Serializable {

	int getNum();

	double getX(int index);

	double getY(int index);
}
