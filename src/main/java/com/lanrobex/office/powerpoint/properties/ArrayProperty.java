/*
 * Wraps a non-null list of array elements as a Property, with indexed reads, a size, a copy of the
 * list and element-by-element equality.
 */
package com.lanrobex.office.powerpoint.properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.common.base.Preconditions;

public class ArrayProperty<T extends IArrayPropertyElement> implements Property {

	private static final long serialVersionUID = 7099267587748802728L;

	protected List<T> elements;

	public ArrayProperty(List<T> elements) {
		// A null list is rejected here with a NullPointerException, so the other methods never see
		// a null list.
		this.elements = Preconditions.checkNotNull(elements);
	}

	@Override
	public boolean equals(Property other) {
		if(other instanceof ArrayProperty<?>){
			ArrayProperty<?> another = (ArrayProperty<?>)other;
			// Lists of different length are unequal at once, and equal sizes ensure iterator2 has
			// a next element whenever iterator1 does.
			if(this.elements.size() == another.elements.size()){
				Iterator<T> iterator1 = this.elements.iterator();
				Iterator<? extends IArrayPropertyElement> iterator2 = another.elements.iterator();
				while(iterator1.hasNext())
				if(!iterator1.next().equals(iterator2.next()))
					return false;
				return true;
			}
		}
		return false;
	}

	/**
	 * The returned list is new, so adding to it or removing from it leaves this property's list
	 * unchanged; the elements themselves are shared.
	 */
	public List<T> getArrayCopy() {
		List<T> copy = new ArrayList<T>();
		for (T element : elements) {
			copy.add(element);
		}
		return copy;
	}

	public T getElement(int index) {
		return elements.get(index);
	}

	public int size() {
		return elements.size();
	}
}
