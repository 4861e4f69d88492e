/*
 * Keeps parameters in a list searched by name. Its iterator walks the same list rather than a
 * copy, so within one process, changes made through the list show in an iterator already handed
 * out.
 */
package org.lorvenix.commons.param;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/** Parameters in the order they were added. */
public class ParameterList implements Serializable {

	private final ArrayList<Parameter> parameters = new ArrayList<>();

	public void addParameter(Parameter parameter) {
		parameters.add(parameter);
	}

	/**
	 * Linear scan that returns the first parameter with an equal name, so with duplicate names the
	 * later ones are never found; returns null when none matches.
	 */
	public Parameter getParameter(String name) {
		for (Parameter parameter : parameters) {
			if (parameter.getName().equals(name)) {
				return parameter;
			}
		}
		return null;
	}

	/** Serializable, unlike the JDK's list iterators, so that it can be returned over RMI. */
	public ListIterator getParametersIterator() {
		return new ParameterIterator(parameters);
	}

	private static class ParameterIterator implements ListIterator<Parameter>, Serializable {

		private final ArrayList<Parameter> parameters;
		/**
		 * Index of the element next() returns: 0 before the first call, so previousIndex() is then
		 * -1.
		 */
		private int next;

		ParameterIterator(ArrayList<Parameter> parameters) {
			this.parameters = parameters;
		}

		public boolean hasNext() {
			return next < parameters.size();
		}

		public Parameter next() {
			if (!hasNext()) {
				throw new NoSuchElementException();
			}
			return parameters.get(next++);
		}

		public boolean hasPrevious() {
			return next > 0;
		}

		public Parameter previous() {
			if (!hasPrevious()) {
				throw new NoSuchElementException();
			}
			return parameters.get(--next);
		}

		public int nextIndex() {
			return next;
		}

		public int previousIndex() {
			return next - 1;
		}

		/** The iterator only reads: use the list to change it. */
		public void remove() {
			throw new UnsupportedOperationException();
		}

		public void set(Parameter parameter) {
			throw new UnsupportedOperationException();
		}

		public void add(Parameter parameter) {
			throw new UnsupportedOperationException();
		}
	}
}
