/*
 * Asks worksheet, VML shape and WordprocessingML body elements whether a given element may be
 * added as their child: a worksheet takes sheet data but not a paragraph, each of the four VML
 * shapes takes a path, and a body takes a paragraph.
 */
package com.lanrobex.office.opc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.opc.sml.CT_SheetData;
import com.lanrobex.office.opc.sml.CT_Worksheet;
import com.lanrobex.office.opc.vml.CT_Curve;
import com.lanrobex.office.opc.vml.CT_Oval;
import com.lanrobex.office.opc.vml.CT_Path;
import com.lanrobex.office.opc.vml.CT_Rect;
import com.lanrobex.office.opc.vml.CT_RoundRect;
import com.lanrobex.office.opc.wml.CT_Body;
import com.lanrobex.office.opc.wml.CT_P;

import org.junit.Test;

public class OfficeElementValidateMemberTest {
	@Test
	public void acceptsValidChildAndRejectsOther() {
		assertTrue(new CT_Worksheet().isValidateMember(new CT_SheetData()));
		// The paragraph type comes from the wml package, so the worksheet must refuse it.
		assertFalse(new CT_Worksheet().isValidateMember(new CT_P()));
		assertTrue(new CT_Curve().isValidateMember(new CT_Path()));
		assertTrue(new CT_Oval().isValidateMember(new CT_Path()));
		assertTrue(new CT_Rect().isValidateMember(new CT_Path()));
		assertTrue(new CT_RoundRect().isValidateMember(new CT_Path()));
		assertTrue(new CT_Body().isValidateMember(new CT_P()));
	}
}
