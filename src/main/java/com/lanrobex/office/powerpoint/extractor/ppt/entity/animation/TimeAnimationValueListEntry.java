package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;

/**
 * A TimeAnimationValueListEntry structure specifies both a value and an optional additional formula, identified among the
 * following TimeVariant records by their instance.
 * 
 */

public class TimeAnimationValueListEntry {

	/**
	 * The constant VARVALUE.
	 */
	public final static int VARVALUE = 0;
	/**
	 * The constant VARFORMULA.
	 */
	public final static int VARFORMULA = 1;

	/**
	 * Either variant may stay null when no matching child follows the atom.
	 */
	private TimeAnimationValueAtom m_timeAnimationValueAtom;
	private TimeVariant m_varValue;
	private TimeVariant m_varFormula;

	/**
	 * @param timeAnimationValueAtom
	 * @param varValue
	 * @param varFormula
	 */
	public TimeAnimationValueListEntry(
			TimeAnimationValueAtom timeAnimationValueAtom,
			TimeVariant varValue, TimeVariant varFormula) {
		super();
		m_timeAnimationValueAtom = timeAnimationValueAtom;
		m_varValue = varValue;
		m_varFormula = varFormula;
	}

	/**
	 * @param timeAnimationValueAtom
	 * @param additionalChildren
	 */
	public TimeAnimationValueListEntry(
			TimeAnimationValueAtom timeAnimationValueAtom,
			Record[] additionalChildren) {
		super();
		m_timeAnimationValueAtom = timeAnimationValueAtom;
		// Children are classified by their instance field: instance 0 is the value and instance 1
		// is the formula. Any other record or instance is ignored. If two children share an
		// instance, the later one wins.
		for (int i = 0; i != additionalChildren.length; i++) {
			if ((additionalChildren[i] instanceof TimeVariant)
					&& (additionalChildren[i].getInstance() == VARVALUE)) {
				m_varValue = (TimeVariant) additionalChildren[i];
			} else if ((additionalChildren[i] instanceof TimeVariant)
					&& (VARFORMULA == additionalChildren[i].getInstance())) {
				m_varFormula = (TimeVariant) additionalChildren[i];
			}
		}
	}

	/**
	 * @return Returns the timeAnimationValueAtom.
	 */
	public TimeAnimationValueAtom getTimeAnimationValueAtom() {
		return m_timeAnimationValueAtom;
	}

	/**
	 * @param timeAnimationValueAtom
	 *            The timeAnimationValueAtom to set.
	 */
	public void setTimeAnimationValueAtom(
			TimeAnimationValueAtom timeAnimationValueAtom) {
		m_timeAnimationValueAtom = timeAnimationValueAtom;
	}

	/**
	 * @return Returns the varValue.
	 */
	public TimeVariant getVarValue() {
		return m_varValue;
	}

	/**
	 * @param varValue
	 *            The varValue to set.
	 */
	public void setVarValue(TimeVariant varValue) {
		m_varValue = varValue;
	}

	/**
	 * @return Returns the varFormula.
	 */
	public TimeVariant getVarFormula() {
		return m_varFormula;
	}

	/**
	 * @param varFormula
	 *            The varFormula to set.
	 */
	public void setVarFormula(TimeVariant varFormula) {
		m_varFormula = varFormula;
	}

}
