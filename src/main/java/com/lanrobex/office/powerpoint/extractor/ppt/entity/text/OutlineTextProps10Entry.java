package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

/**
 * The OutlineTextProps10Entry class pairs an OutlineTextPropsHeaderExAtom
 * with the StyleTextProp10Atom that follows it.
 *
 */
public class OutlineTextProps10Entry {

	/**
	 * Header atom of the pair; it carries the instance and SlideIdRef used to identify which
	 * outline text the style applies to.
	 */
	private OutlineTextPropsHeaderExAtom m_outlineTextPropsHeaderExAtom;

	/**
	 * Style atom that directly followed the header atom among the container's children.
	 */
	private StyleTextProp10Atom m_styleTextProp10Atom;

	/**
	 * Constructs a new OutlineTextProps10Entry from the specified parameters.
	 *
	 * @param atom0 The OutlineTextPropsHeaderExAtom to store in this entry.
	 * @param atom1 The StyleTextProp10Atom to store in this entry.
	 */
	public OutlineTextProps10Entry(OutlineTextPropsHeaderExAtom atom0, StyleTextProp10Atom atom1) {
		// Stores the references as given; no copy is made and null is accepted.
		m_outlineTextPropsHeaderExAtom = atom0;
		m_styleTextProp10Atom = atom1;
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
	 * Gets the StyleTextProp10Atom of this entry.
	 * @return The StyleTextProp10Atom of this entry.
	 */
	public StyleTextProp10Atom getStyleTextProp10Atom() {
		return m_styleTextProp10Atom;
	}

	/**
	 * Sets the StyleTextProp10Atom of this entry.
	 * @param atom The StyleTextProp10Atom to set for this entry.
	 */
	public void setStyleTextProp10Atom(StyleTextProp10Atom atom) {
		m_styleTextProp10Atom = atom;
	}
}
