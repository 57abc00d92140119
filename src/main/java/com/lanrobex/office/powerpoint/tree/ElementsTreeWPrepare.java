/*
 * Passes every non-null element fetched by position through a pluggable preparator before
 * returning it. It also carries that preparator through externalized serialization, after the base
 * tree's own state.
 */
package com.lanrobex.office.powerpoint.tree;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public class ElementsTreeWPrepare<T extends Serializable> extends ElementsTree<T>
{
	private ElementPreparator<T> preparator;

	public ElementsTreeWPrepare()
	{

	}

	public ElementsTreeWPrepare(ElementPreparator<T> preparator)
	{
		super();
		this.preparator = preparator;
	}

	@Override
	public T getElementAtPosition(int position)
	{
		T result = super.getElementAtPosition(position);
		if (result != null)
			this.preparator.prepareElement(result);
		return result;
	}

	@Override
	public void readExternal(ObjectInput arg0) throws IOException, ClassNotFoundException
	{
		super.readExternal(arg0);
		// Must read in the order writeExternal wrote: base tree state first, then the preparator
		// object.
		this.preparator = (ElementPreparator<T>) arg0.readObject();
	}

	@Override
	public void writeExternal(ObjectOutput arg0) throws IOException
	{
		super.writeExternal(arg0);
		arg0.writeObject(this.preparator);
	}

	public interface ElementPreparator<T>
	{
		public void prepareElement(T element);
	}
}
