package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A.3.2.15 CT_GraphicalObjectFrameLocking (Graphical Object Frame Locking)
 * 
 * This element specifies a set of locking properties for graphical object frames. Locking a
 * graphical object frame means that the generating application has chosen to disallow a particular
 * type of change to the graphical object frame in question. When an element in this respective
 * group is true, then the generating application has disallowed that change on the part of the
 * consuming application.
 * 
 * @see A.3.2.15 CT_GraphicalObjectFrameLocking (Graphical Object Frame Locking)
 * 
 */
public class CT_GraphicalObjectFrameLocking extends ElementRecord {

	/**
	 * Optional Extension List
	 * 
	 * This element specifies the existence of an extension list. This allows for scalable additions
	 * to the presentation object without breaking the established schema.
	 * 
	 * @see CT_OfficeArtExtensionList
	 */
	public CT_OfficeArtExtensionList extLst;

	/**
	 * Locks a graphical object frame from being grouped within another graphical object frame.
	 */
	public boolean noGrp = false;
	/**
	 * Disallows drilling down into this graphical object frame.
	 */
	public boolean noDrilldown;
	/**
	 * Locks a graphical object frame from being selected.
	 */
	public boolean noSelect;
	/**
	 * Locks this graphical object frame's aspect ratio.
	 */
	public boolean noChangeAspect = false;
	/**
	 * Locks this graphical object frame from being moved.
	 */
	public boolean noMove = false;
	/**
	 * Locks this graphical object frame from being resized.
	 */
	public boolean noResize = false;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String noGrpA = attributes.getValue("noGrp");
		if (noGrpA != null) {
			// Accepts "true" in any letter case or "1"; every other value, including "0" and
			// "false", sets the flag to false.
			noGrp = Boolean.parseBoolean(noGrpA) ? true : "1".equals(noGrpA) ? true : false;
		}

		// noDrilldown and noSelect have no explicit initialiser, so they default to false as Java
		// booleans, matching the other flags.
		String noDrilldownA = attributes.getValue("noDrilldown");
		if (noDrilldownA != null) {
			noDrilldown = Boolean.parseBoolean(noDrilldownA) ? true : "1".equals(noDrilldownA) ? true : false;
		}
		String noSelectA = attributes.getValue("noSelect");
		if (noSelectA != null) {
			noSelect = Boolean.parseBoolean(noSelectA) ? true : "1".equals(noSelectA) ? true : false;
		}
		String noChangeAspectA = attributes.getValue("noChangeAspect");
		if (noChangeAspectA != null) {
			noChangeAspect = Boolean.parseBoolean(noChangeAspectA) ? true : "1".equals(noChangeAspectA) ? true : false;
		}
		String noMoveA = attributes.getValue("noMove");
		if (noMoveA != null) {
			noMove = Boolean.parseBoolean(noMoveA) ? true : "1".equals(noMoveA) ? true : false;
		}
		String noResizeA = attributes.getValue("noResize");
		if (noResizeA != null) {
			noResize = Boolean.parseBoolean(noResizeA) ? true : "1".equals(noResizeA) ? true : false;
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// Only extLst is accepted as a child; each new extLst replaces the previous one.
		if ("extLst".equals(qName)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}

		// Any other child aborts parsing with an unchecked exception rather than being skipped.
		throw new RuntimeException("Element 'CT_GraphicalObjectFrameLocking' sholdn't have child element '"
				+ qName + "'!");
	}
}
