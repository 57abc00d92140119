package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Drawing for header/footer.
 */
@NotThreadSafe
public class CT_DrawingHF extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List <OfficeElement> members;


	/*
	 * Relationship identifier.
	 */
	@Nonnull
	public  String id;

	/*
	 * Left Odd Header
	 * optional
	 */
	@Nullable
	public  Long lho;

	/*
	 * Left Even Header
	 * optional
	 */
	@Nullable
	public  Long lhe;

	/*
	 * Left First Header
	 * optional
	 */
	@Nullable
	public  Long lhf;

	/*
	 * Center Odd Header
	 * optional
	 */
	@Nullable
	public  Long cho;

	/*
	 * Center Even Header
	 * optional
	 */
	@Nullable
	public  Long che;

	/*
	 * Center First Header
	 * optional
	 */
	@Nullable
	public  Long chf;

	/*
	 * Right Odd Header
	 * optional
	 */
	@Nullable
	public  Long rho;

	/*
	 * Right Even Header
	 * optional
	 */
	@Nullable
	public  Long rhe;

	/*
	 * Right First Header
	 * optional
	 */
	@Nullable
	public  Long rhf;

	/*
	 * Left Odd Footer
	 * optional
	 */
	@Nullable
	public  Long lfo;

	/*
	 * Left Even Footer
	 * optional
	 */
	@Nullable
	public  Long lfe;

	/*
	 * Left First Footer
	 * optional
	 */
	@Nullable
	public  Long lff;

	/*
	 * Center Odd Footer
	 * optional
	 */
	@Nullable
	public  Long cfo;

	/*
	 * Center Even Footer
	 * optional
	 */
	@Nullable
	public  Long cfe;

	/*
	 * Center First Footer
	 * optional
	 */
	@Nullable
	public  Long cff;

	/*
	 * Right Odd Footer
	 * optional
	 */
	@Nullable
	public  Long rfo;

	/*
	 * Right Even Footer
	 * optional
	 */
	@Nullable
	public  Long rfe;

	/*
	 * Right First Footer
	 * optional
	 */
	@Nullable
	public  Long rff;

	public CT_DrawingHF()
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
	 * No child element is accepted; this always returns false.
	 */
	public boolean isValidateMember(OfficeElement el)
	{
		el.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer xs, String tag)
	{
		try
		{
			// The element must be a CT_DrawingHF or the cast throws.
			CT_DrawingHF drawing = (CT_DrawingHF) element;

			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
			String rel = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
			// The id is written in the relationships namespace, so the serializer chooses or
			// declares its prefix.
			xs.attribute(rel, "id", drawing.id.toString());
			// The eighteen header and footer ids are optional; each is written only when set.
			if (drawing.lho != null) xs.attribute("", "lho", drawing.lho.toString());
			if (drawing.lhe != null) xs.attribute("", "lhe", drawing.lhe.toString());
			if (drawing.lhf != null) xs.attribute("", "lhf", drawing.lhf.toString());
			if (drawing.cho != null) xs.attribute("", "cho", drawing.cho.toString());
			if (drawing.che != null) xs.attribute("", "che", drawing.che.toString());
			if (drawing.chf != null) xs.attribute("", "chf", drawing.chf.toString());
			if (drawing.rho != null) xs.attribute("", "rho", drawing.rho.toString());
			if (drawing.rhe != null) xs.attribute("", "rhe", drawing.rhe.toString());
			if (drawing.rhf != null) xs.attribute("", "rhf", drawing.rhf.toString());
			if (drawing.lfo != null) xs.attribute("", "lfo", drawing.lfo.toString());
			if (drawing.lfe != null) xs.attribute("", "lfe", drawing.lfe.toString());
			if (drawing.lff != null) xs.attribute("", "lff", drawing.lff.toString());
			if (drawing.cfo != null) xs.attribute("", "cfo", drawing.cfo.toString());
			if (drawing.cfe != null) xs.attribute("", "cfe", drawing.cfe.toString());
			if (drawing.cff != null) xs.attribute("", "cff", drawing.cff.toString());
			if (drawing.rfo != null) xs.attribute("", "rfo", drawing.rfo.toString());
			if (drawing.rfe != null) xs.attribute("", "rfe", drawing.rfe.toString());
			if (drawing.rff != null) xs.attribute("", "rff", drawing.rff.toString());

			Iterator <OfficeElement> iterChildren = drawing.getMembers();
			while(iterChildren.hasNext()) {
				OfficeElement ele = iterChildren.next();
				// Children are written after the attributes, in the order they were appended.
				ele.serialize(ele, xs, ele.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);

		} catch (Exception e) {
			System.err.println("CT_DrawingHF");
			System.err.println(e);
		}
	}

}
