/*
 * Extends the tree so that each non-null element looked up by position is first handed to a
 * preparator, and the preparator is serialized after the tree's entries.
 */
package com.lanrobex.office.wio.docmodel.tree;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public class ElementsTreeWPrepare<T extends Serializable> extends ElementsTree<T> {

	public interface ElementPreparator<T> {
		public void prepareElement(final T element);
	}

	private ElementPreparator<T> preparator;

	public ElementsTreeWPrepare() {
		super();
	}

	public ElementsTreeWPrepare(ElementPreparator<T> preparator) {
		super();
		this.preparator = preparator;
	}

	@Override
	public T getElementAtPosition(int position) {
		final T element = super.getElementAtPosition(position);
		if (element != null) {
			// This step requires a preparator, set by the second constructor or by readExternal;
			// elements reached through getIterator skip it.
			preparator.prepareElement(element);
		}
		return element;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Must read in the same order as writeExternal: tree entries first, then the preparator.
		@SuppressWarnings("unchecked")
		final ElementPreparator<T> aPreparator = (ElementPreparator<T>) in
				.readObject();
		preparator = aPreparator;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeObject(preparator);
	}

}
