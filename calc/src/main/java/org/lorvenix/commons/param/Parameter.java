/*
 * Pairs a fixed name with a mutable value of any type, so whoever reads the value casts it to the
 * type it expects.
 */
package org.lorvenix.commons.param;

import java.io.Serializable;

public class Parameter implements Serializable {

	private final String name;
	private Object value;

	public Parameter(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
