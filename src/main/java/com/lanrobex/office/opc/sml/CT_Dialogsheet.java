/*
 * Models a dialog sheet as an attribute-free container of sheet-level parts such as views, print
 * and page settings, drawings, OLE objects, controls and extensions. isValidateMember decides
 * which child types belong, appendMember stores children in order without checking, and serialize
 * writes one SpreadsheetML element with each child under its own tag name.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Dialogsheet.
 */
@NotThreadSafe
public class CT_Dialogsheet extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List <OfficeElement> members;


	public CT_Dialogsheet()
	{
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator <OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void appendMember(OfficeElement el)
	{
		members.add(el);
	}

	/**
	 * Returns true when el is an instance of any listed class or a subclass of one; the checks
	 * only ever return true, so their order does not change the result. A null el is never
	 * dereferenced here: isInstance(null) is false for every class, so null yields false rather
	 * than an exception.
	 */
	public boolean isValidateMember(OfficeElement el)
	{

		final OfficeElement clsCompany = el;

		final Class<?> clscTsheetPr = CT_SheetPr.class;
		if (clscTsheetPr.isInstance(clsCompany)) {
			return true;
		}

		final Class<?> clscTsheetVi = CT_SheetViews.class;
		if (clscTsheetVi.isInstance(clsCompany)) {
			return true;
		}

		final Class<?> clscTsheetFo = CT_SheetFormatPr.class;
		if (clscTsheetFo.isInstance(clsCompany)) {
			return true;
		}

		final Class<?> clscTsheetPr1 = CT_SheetProtection.class;
		if (clscTsheetPr1.isInstance(clsCompany)) {
			return true;
		}

		final Class<?> clscTcustomS = CT_CustomSheetViews.class;
		if (clscTcustomS.isInstance(clsCompany)) {
			return true;
		}

		final Class<?> clscTprintOp = CT_PrintOptions.class;
		if (clscTprintOp.isInstance(clsCompany)) {
			return true;
		}

		final Class<?> clscTpageMar = CT_PageMargins.class;
		if (clscTpageMar.isInstance(clsCompany)) {
			return true;
		}

		final Class<?> clscTpageSet = CT_PageSetup.class;
		if (clscTpageSet.isInstance(clsCompany)) {
			return true;
		}

		final Class<?> clscTheaderF = CT_HeaderFooter.class;
		if (clscTheaderF.isInstance(clsCompany)) {
			return true;
		}

		final Class<?> clscTdrawing = CT_Drawing.class;
		if (clscTdrawing.isInstance(clsCompany)) {
			return true;
		}

		final Class<?> clscTlegacyD = CT_LegacyDrawing.class;
		if (clscTlegacyD.isInstance(clsCompany)) {
			return true;
		}

		final Class<?> clscTlegacyD1 = CT_LegacyDrawing.class;
		if (clscTlegacyD1.isInstance(clsCompany)) {
			return true;
		}

		final Class<?> clscTdrawingH = CT_DrawingHF.class;
		if (clscTdrawingH.isInstance(clsCompany)) {
			return true;
		}

		final Class<?> clscToleObje = CT_OleObjects.class;
		if (clscToleObje.isInstance(clsCompany)) {
			return true;
		}

		final Class<?> clscTcontros = CT_Controls.class;
		if (clscTcontros.isInstance(clsCompany)) {
			return true;
		}

		final Class<?> clscTextensi = CT_ExtensionList.class;
		if (clscTextensi.isInstance(clsCompany)) {
			return true;
		}

		return false;

	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer xs, String tag)
	{
		try
		{
			CT_Dialogsheet dialogsheet = (CT_Dialogsheet) element;

			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);

			// Children are written exactly in the order they were appended; nothing here sorts
			// them into any sequence, so the caller's append order is the output order.
			Iterator <OfficeElement> iterChildren = dialogsheet.getMembers();
			while(iterChildren.hasNext()) {
				OfficeElement ele = iterChildren.next();
				ele.serialize(ele, xs, ele.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);

		} catch (Exception e) {
			// Any exception, including a ClassCastException when element is not a CT_Dialogsheet,
			// is caught and printed; output already sent to xs is not rolled back.
			System.err.println("CT_Dialogsheet");
			System.err.println(e);
		}
	}

}
