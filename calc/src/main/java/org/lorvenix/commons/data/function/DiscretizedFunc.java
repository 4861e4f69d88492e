/*
 * Adds no methods to DiscretizedFuncAPI; the calculators accept and return this type.
 */
package org.lorvenix.commons.data.function;

public interface DiscretizedFunc extends DiscretizedFuncAPI {
}
