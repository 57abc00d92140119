/*
 * Holds an ordered list of elements in which membership, intersection and equality are by object
 * identity, while containsAll relies on the elements' equals. Copies made by clone share the
 * elements but not the list.
 */
package com.lanrobex.office.wio.docmodel.impl;

import java.io.Serializable;
import java.util.ArrayList;

import junit.framework.Assert;

import com.google.common.base.Preconditions;

public class RangeElementHolder<T extends Serializable> implements Serializable, Cloneable {

	private static final long serialVersionUID = 830358209050965386L;
	private ArrayList<T> rangeProperties = new ArrayList<T>();

	public void add(T o) {
		rangeProperties.add(o);
	}

	public T get(int idx) {
		return rangeProperties.get(idx);
	}

	void remove(T o) {
		// Throws IllegalStateException when the element is absent.
		Preconditions.checkState(rangeProperties.remove(o));
	}

	public int size() {
		return rangeProperties.size();
	}

	public boolean isEmpty() {
		return rangeProperties.isEmpty();
	}

	/**
	 * Compares with ==, so an equal but distinct object does not count.
	 */
	public boolean contains(T o) {
		for (int i = 0; i < rangeProperties.size(); i++) {
			if (rangeProperties.get(i) == o) {
				return true;
			}
		}
		return false;
	}

	public boolean containsAll(RangeElementHolder<T> that) {
		return this.rangeProperties.containsAll(that.rangeProperties);
	}

	/**
	 * Keeps this holder's order and only the elements that are the same object in both.
	 */
	public RangeElementHolder<T> intersect(RangeElementHolder<T> that) {
		RangeElementHolder<T> newh = new RangeElementHolder<T>();
		for (int i = 0; i < this.rangeProperties.size(); i++) {
			T o = this.rangeProperties.get(i);
			if (that.contains(o)) {
				newh.add(o);
			}
		}
		return newh;
	}

	@SuppressWarnings("unchecked")
	@Override
	public RangeElementHolder<T> clone() {
		try {
			RangeElementHolder<T> newh = (RangeElementHolder<T>) super.clone();
			newh.rangeProperties = (ArrayList<T>) this.rangeProperties.clone();
			return newh;
		} catch (CloneNotSupportedException e) {
			Assert.assertFalse(false);
			throw new RuntimeException(e);
		}
	}

	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RangeElementHolder))
			return false;
		@SuppressWarnings("unchecked")
		RangeElementHolder<T> that = (RangeElementHolder<T>) obj;
		int mySize = this.rangeProperties.size();
		int thatSize = that.rangeProperties.size();
		if (mySize != thatSize)
			return false;
		for (int i = 0; i < mySize; i++) {
			if (this.rangeProperties.get(i) != that.rangeProperties.get(i)) {
				return false;
			}
		}
		return true;
	}
}
