package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

/**
 * The OutlineTextProps11Entry class pairs an OutlineTextPropsHeaderExAtom
 * with the StyleTextProp11Atom that follows it.
 *
 */
public class OutlineTextProps11Entry {

	/**
	 * Header atom of the pair; it carries the instance and SlideIdRef used to identify which
	 * outline text the style applies to.
	 */
	private OutlineTextPropsHeaderExAtom m_outlineTextPropsHeaderExAtom;

	/**
	 * Style atom that directly followed the header atom among the container's children.
	 */
	private StyleTextProp11Atom m_styleTextProp11Atom;

	/**
	 * Constructs a new OutlineTextProps11Entry from the specified parameters.
	 *
	 * @param atom0 The OutlineTextPropsHeaderExAtom to store in this entry.
	 * @param atom1 The StyleTextProp11Atom to store in this entry.
	 */
	public OutlineTextProps11Entry(OutlineTextPropsHeaderExAtom atom0, StyleTextProp11Atom atom1) {
		// Stores the references as given; no copy is made and null is accepted.
		m_outlineTextPropsHeaderExAtom = atom0;
		m_styleTextProp11Atom = atom1;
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
	 * Gets the StyleTextProp11Atom of this entry.
	 * @return The StyleTextProp11Atom of this entry.
	 */
	public StyleTextProp11Atom getStyleTextProp11Atom() {
		return m_styleTextProp11Atom;
	}

	/**
	 * Sets the StyleTextProp11Atom of this entry.
	 * @param atom The StyleTextProp11Atom to set for this entry.
	 */
	public void setStyleTextProp11Atom(StyleTextProp11Atom atom) {
		m_styleTextProp11Atom = atom;
	}
}
