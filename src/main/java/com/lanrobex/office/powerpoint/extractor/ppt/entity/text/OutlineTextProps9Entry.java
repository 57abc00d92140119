package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

/**
 * The OutlineTextProps9Entry class pairs an OutlineTextPropsHeaderExAtom
 * with the StyleTextProp9Atom that follows it.
 *
 */
public class OutlineTextProps9Entry {

	/**
	 * Header atom of the pair; it carries the instance and SlideIdRef used to identify which
	 * outline text the style applies to.
	 */
	private OutlineTextPropsHeaderExAtom m_outlineTextPropsHeaderExAtom;

	/**
	 * Style atom that directly followed the header atom among the container's children.
	 */
	private StyleTextProp9Atom m_styleTextProp9Atom;

	/**
	 * Constructs a new OutlineTextProps9Entry from the specified parameters.
	 *
	 * @param atom0 The OutlineTextPropsHeaderExAtom to store in this entry.
	 * @param atom1 The StyleTextProp9Atom to store in this entry.
	 */
	public OutlineTextProps9Entry(OutlineTextPropsHeaderExAtom atom0, StyleTextProp9Atom atom1) {
		// Stores the references as given; no copy is made and null is accepted.
		m_outlineTextPropsHeaderExAtom = atom0;
		m_styleTextProp9Atom = atom1;
	}

	/**
	 * Gets the OutlineTextPropsHeaderExAtom of this entry.
	 * @return The OutlineTextPropsHeaderExAtom of this entry.
	 */
	public OutlineTextPropsHeaderExAtom getOutlineTextPropsHeaderExAtom() {
		return m_outlineTextPropsHeaderExAtom;
	}

	/**
	 * Sets the OutlineTextPropsHeaderExAtom of this entry.
	 * @param atom The OutlineTextPropsHeaderExAtom to set for this entry.
	 */
	public void setOutlineTextPropsHeaderExAtom(OutlineTextPropsHeaderExAtom atom) {
		m_outlineTextPropsHeaderExAtom = atom;
	}

	/**
	 * Gets the StyleTextProp9Atom of this entry.
	 * @return The StyleTextProp9Atom of this entry.
	 */
	public StyleTextProp9Atom getStyleTextProp9Atom() {
		return m_styleTextProp9Atom;
	}

	/**
	 * Sets the StyleTextProp9Atom of this entry.
	 * @param atom The StyleTextProp9Atom to set for this entry.
	 */
	public void setStyleTextProp9Atom(StyleTextProp9Atom atom) {
		m_styleTextProp9Atom = atom;
	}
}
