/*
 * Holds the same row-property children as CT_TrPr, minus ins, del and trPrChange. appendMember
 * records every child in an ordered list for output and also files it into a public typed list,
 * picked by class and, for shared classes, by tag name. serialize writes only the ordered list,
 * wrapped in a start and end tag with no attributes. The typed lists are therefore views for
 * reading, and editing them changes nothing in the output.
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
public class CT_TrPrBase extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * Holds every appended child and fixes their output order. This includes children no typed
	 * list takes, such as a CT_TrackChange.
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
	 * Starts each typed list empty and non-null.
	 */
	public CT_TrPrBase()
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
		// Appended first and unconditionally; the dispatch below only adds a second reference and
		// never rejects a child.
		this.members.add(member);

		if (CT_Cnf.class.isInstance(member))
		{
			this.cnfStyle.add((CT_Cnf)member);
		}
		else if (CT_DecimalNumber.class.isInstance(member))
		{
			// Routes by tag to divId, gridBefore or gridAfter. Any other tag leaves the child in
			// members only, and a null tag name throws after the child was already stored.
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
			// cantSplit, tblHeader and hidden share CT_OnOff, so the tag name decides. Each list
			// collects repeats, so two hidden children make hidden.size() 2.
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
	}

	/**
	 * Returns true when the member is an instance of one of the accepted child types.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		// Accepts by class only, and a null member matches nothing and returns false. appendMember
		// does not call this method.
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

		return false;
	}
	public void serialize(OfficeElement instance, XmlSerializer s, String tagName)
	{
		try
		{
			// An instance of another class throws ClassCastException, which the catch block
			// reports and swallows.
			CT_TrPrBase inst = (CT_TrPrBase)instance;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// members
			Iterator<OfficeElement> iterator = inst.getMembers();
			while (iterator.hasNext())
			{
				OfficeElement member = iterator.next();
				// Children write themselves in append order, each under its own tag name.
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch(Exception e)
		{
			// The class name is printed before the exception so the log shows which element type
			// failed.
			System.err.println("CT_TrPrBase");
			System.err.println(e);
		}	
	}
}
