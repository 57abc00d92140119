package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A.3.2.21 CT_GroupLocking (Group Locking)
 * 
 * This element specifies the locking properties for a group in DrawingML. When an attribute in this
 * group is true, then the generating application has chosen to disallow that change on the part of
 * the consuming application.
 * 
 * @see A.3.2.21 CT_GroupLocking (Group Locking)
 * 
 */
public class CT_GroupLocking extends ElementRecord {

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
	 * Locks the group from being grouped within another group.
	 */
	public boolean noGrp = false;
	/**
	 * Locks the group from being ungrouped.
	 */
	public boolean noUngrp = false;
	/**
	 * Locks the group from being selected.
	 */
	public boolean noSelect = false;
	/**
	 * Locks the group from being rotated.
	 */
	public boolean noRot = false;
	/**
	 * Locks the group's aspect ratio.
	 */
	public boolean noChangeAspect = false;
	/**
	 * Locks the group from being moved.
	 */
	public boolean noMove = false;
	/**
	 * Locks the group from being resized.
	 */
	public boolean noResize = false;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String noGrpA = attributes.getValue("noGrp");
		if (noGrpA != null) {
			// "true" in any case or "1" sets the lock; any other present value clears it, and an
			// absent attribute keeps the default false.
			noGrp = Boolean.parseBoolean(noGrpA) ? true : "1".equals(noGrpA) ? true : false;
		}
		String noUngrpA = attributes.getValue("noUngrp");
		if (noUngrpA != null) {
			noUngrp = Boolean.parseBoolean(noUngrpA) ? true : "1".equals(noUngrpA) ? true : false;
		}
		String noSelectA = attributes.getValue("noSelect");
		if (noSelectA != null) {
			noSelect = Boolean.parseBoolean(noSelectA) ? true : "1".equals(noSelectA) ? true : false;
		}
		String noRotA = attributes.getValue("noRot");
		if (noRotA != null) {
			// noRot exists here but not in the frame locking record, since groups may be rotated.
			noRot = Boolean.parseBoolean(noRotA) ? true : "1".equals(noRotA) ? true : false;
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
		// extLst is the only permitted child; a repeated extLst replaces the earlier one.
		if ("extLst".equals(qName)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}

		// An unexpected child stops the whole parse rather than being ignored.
		throw new RuntimeException("Element 'CT_GroupLocking' sholdn't have child element '"
				+ qName + "'!");
	}
}
