/*
 * Models a table row's property element. Every child goes into one ordered list used for output,
 * and appendMember also files it into a public typed list or field. The target is chosen by the
 * child's class and, for classes shared by several elements, by its tag name. serialize writes
 * children only from the ordered list. Adding to a typed list directly therefore never reaches the
 * XML, while a child filed in no typed list is still written. isValidateMember answers by class
 * alone, and appendMember accepts anything.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TrPr extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * Sets output order. getMembers exposes a live iterator over it, and removing through that
	 * iterator leaves the typed lists and fields unchanged.
	 */
	@Nonnull
	private  List<OfficeElement> members = new LinkedList<OfficeElement>();

	public  List<CT_Cnf> cnfStyle;

	public  List<CT_DecimalNumber> divId;

	public  List<CT_DecimalNumber> gridBefore;

	public  List<CT_DecimalNumber> gridAfter;

	public  List<CT_TblWidth> wBefore;

	public  List<CT_TblWidth> wAfter;

	public  List<CT_OnOff> cantSplit;

	public  List<CT_Height> trHeight;

	public  List<CT_OnOff> tblHeader;

	public  List<CT_TblWidth> tblCellSpacing;

	public  List<CT_JcTable> jc;

	public  List<CT_OnOff> hidden;

	/**
	 * ins, del and trPrChange hold one element each. Appending a second one replaces the field,
	 * but both stay in members and both are serialized.
	 */
	public  CT_TrackChange ins;

	public  CT_TrackChange del;

	public  CT_TrPrChange  trPrChange;


	/**
	 * Every list starts empty and non-null, so readers can iterate without null checks. ins, del
	 * and trPrChange stay null until a matching child is appended.
	 */
	public CT_TrPr()
	{
		super();
		cnfStyle = new ArrayList<CT_Cnf>();
		divId = new ArrayList<CT_DecimalNumber>();
		gridBefore = new ArrayList<CT_DecimalNumber>();
		gridAfter = new ArrayList<CT_DecimalNumber>();
		wBefore = new ArrayList<CT_TblWidth>();
		wAfter = new ArrayList<CT_TblWidth>();
		cantSplit = new ArrayList<CT_OnOff>();
		trHeight = new ArrayList<CT_Height>();
		tblHeader = new ArrayList<CT_OnOff>();
		tblCellSpacing = new ArrayList<CT_TblWidth>();
		jc = new ArrayList<CT_JcTable>();
		hidden = new ArrayList<CT_OnOff>();
	}

	@SuppressWarnings("unchecked")
	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member)
	{
		// Added before dispatch, so the child is kept for output even if no branch below matches
		// or a tag-name lookup throws.
		this.members.add(member);

		if (CT_Cnf.class.isInstance(member))
		{
			this.cnfStyle.add((CT_Cnf)member);
		}
		else if (CT_DecimalNumber.class.isInstance(member))
		{
			// One class serves several elements, so the tag name picks the list. A
			// CT_DecimalNumber tagged gridBefore lands in gridBefore, while one with any other tag
			// matches no branch and lives only in members. A null tag name throws
			// NullPointerException here, after the child was already stored.
			CT_DecimalNumber docField = (CT_DecimalNumber)member;
			if (docField.getTagName().equals("divId"))
				this.divId.add((CT_DecimalNumber)member);
			else if (docField.getTagName().equals("gridBefore"))
				this.gridBefore.add((CT_DecimalNumber)member);
			else if (docField.getTagName().equals("gridAfter"))
				this.gridAfter.add((CT_DecimalNumber)member);
		}
		else if (CT_TblWidth.class.isInstance(member))
		{
			CT_TblWidth docField = (CT_TblWidth)member;
			if (docField.getTagName().equals("wBefore"))
				this.wBefore.add((CT_TblWidth)member);
			else if (docField.getTagName().equals("wAfter"))
				this.wAfter.add((CT_TblWidth)member);
			else if (docField.getTagName().equals("tblCellSpacing"))
				this.tblCellSpacing.add((CT_TblWidth)member);
		}
		else if (CT_OnOff.class.isInstance(member))
		{
			CT_OnOff docField = (CT_OnOff)member;
			if (docField.getTagName().equals("cantSplit"))
				this.cantSplit.add((CT_OnOff)member);
			else if (docField.getTagName().equals("tblHeader"))
				this.tblHeader.add((CT_OnOff)member);
			else if (docField.getTagName().equals("hidden"))
				this.hidden.add((CT_OnOff)member);
		}
		else if (CT_Height.class.isInstance(member))
		{
			this.trHeight.add((CT_Height)member);
		}
		else if (CT_JcTable.class.isInstance(member))
		{
			this.jc.add((CT_JcTable)member);
		}
		else if (CT_TrackChange.class.isInstance(member))
		{
			// A CT_TrackChange tagged neither ins nor del sets no field.
			CT_TrackChange docField = (CT_TrackChange)member;
			if (docField.getTagName().equals("ins"))
				this.ins = (CT_TrackChange)member;
			else if (docField.getTagName().equals("del"))
				this.del = (CT_TrackChange)member;
		}
		else if (CT_TrPrChange.class.isInstance(member))
		{
			this.trPrChange = (CT_TrPrChange)member;
		}
	}

	/**
	 * The check passes the member itself to isInstance, so it returns true for any member of an
	 * accepted element type. Repeated checks of the same type change nothing.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		// Checks class only, not tag name. A CT_OnOff with any tag passes here even though
		// appendMember may file it in no list. A null member fails every isInstance check and
		// yields false.
		final Class<CT_Cnf> that = CT_Cnf.class;
		final OfficeElement other = member;
		if (that.isInstance(other))
			return true;

		final Class<CT_DecimalNumber> that2 = CT_DecimalNumber.class;
		if (that2.isInstance(other))
			return true;
		final Class<CT_DecimalNumber> that3 = CT_DecimalNumber.class;
		if (that3.isInstance(other))
			return true;
		final Class<CT_DecimalNumber> that4 = CT_DecimalNumber.class;
		if (that4.isInstance(other))
			return true;

		final Class<CT_TblWidth> that5 = CT_TblWidth.class;
		if (that5.isInstance(other))
			return true;
		final Class<CT_TblWidth> that6 = CT_TblWidth.class;
		if (that6.isInstance(other))
			return true;

		final Class<CT_OnOff> that7 = CT_OnOff.class;
		if (that7.isInstance(other))
			return true;
		final Class<CT_Height> that8 = CT_Height.class;
		if (that8.isInstance(other))
			return true;
		final Class<CT_OnOff> that9 = CT_OnOff.class;
		if (that9.isInstance(other))
			return true;
		final Class<CT_TblWidth> that10 = CT_TblWidth.class;
		if (that10.isInstance(other))
			return true;
		final Class<CT_JcTable> that11 = CT_JcTable.class;
		if (that11.isInstance(other))
			return true;
		final Class<CT_OnOff> that12 = CT_OnOff.class;
		if (that12.isInstance(other))
			return true;

		final Class<CT_TrackChange> that13 = CT_TrackChange.class;
		if (that13.isInstance(other))
			return true;
		final Class<CT_TrackChange> that14 = CT_TrackChange.class;
		if (that14.isInstance(other))
			return true;

		// These last classes are the ones this check accepts beyond those accepted by
		// CT_TrPrBase.isValidateMember.
		final Class<CT_TrPrChange> that15 = CT_TrPrChange.class;
		if (that15.isInstance(other))
			return true;

		return false;
	}
	public void serialize(OfficeElement instance, XmlSerializer s, String tagName)
	{
		try
		{
			// An instance of another class throws ClassCastException before anything is written,
			// and the catch block reports it.
			CT_TrPr inst = (CT_TrPr)instance;
			// No attributes are written; the element consists of its children alone.
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// members
			Iterator<OfficeElement> iterator = inst.getMembers();
			while (iterator.hasNext())
			{
				OfficeElement member = iterator.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch(Exception e)
		{
			// A failure partway through leaves the start tag without its end tag in the
			// serializer's output.
			System.err.println("CT_TrPr");
			System.err.println(e);
		}	
	}
}
