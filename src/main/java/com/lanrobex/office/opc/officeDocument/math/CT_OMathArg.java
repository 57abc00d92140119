/*
 * Holds the child elements of a math argument in the order they are appended, and writes them out
 * as one element in the Office math namespace. A builder adds children through appendMember.
 * isValidateMember can be asked whether a child's type is one this container accepts, but
 * appendMember itself does no check. Serializing opens the tag under the name the caller gives,
 * then has each child serialize itself under its own getTagName, so the output nests as deep as
 * the child tree does. Any exception raised while writing is printed to standard error and not
 * passed on.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.wml.CT_Bookmark;
import com.lanrobex.office.opc.wml.CT_CustomXmlRun;
import com.lanrobex.office.opc.wml.CT_Hyperlink;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_RunTrackChange;
import com.lanrobex.office.opc.wml.CT_SdtRun;
import com.lanrobex.office.opc.wml.CT_SimpleField;
import com.lanrobex.office.opc.wml.CT_SmartTagRun;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Instances share one mutable member list with no locking, so only one thread at a time may build
 * or serialize a given element.
 */
@NotThreadSafe
public class CT_OMathArg extends OfficeElement
{
	/**
	 * Holds the children in insertion order. serialize writes them in exactly this order, so the
	 * append order is the output order. The list is created at construction and never reassigned
	 * in this class, so it is never null.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1L;

	/**
	 * Returns a live iterator over the list. Appending while it is being walked makes the next
	 * call to next() throw ConcurrentModificationException, because LinkedList iterators are
	 * fail-fast.
	 */
	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	/**
	 * Adds the child to the end with no type check and no null check. A null child is stored, and
	 * serialize then hits a NullPointerException on it, which the catch block prints.
	 */
	public void appendMember(OfficeElement child)
	{
		this.members.add(child);
	}

	/**
	 * Answers true if the member is an instance of any listed type, so a subclass of a listed type
	 * also passes. The checks run in order and return at the first match, so a type that appears
	 * more than once does not change the result. The accepted types are CT_OMathArgPr, the math
	 * types from CT_Acc to CT_SSup, CT_R, the wml run-level types such as CT_Hyperlink,
	 * CT_Bookmark and CT_TrackChange, and then CT_OMathPara, CT_OMath and CT_CtrlPr.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		// A null member matches none of the checks below.
		Object memberClass = member;
		// Class.isInstance is given the object itself and no getClass call is made first, so a
		// null member does not throw here.
		if (CT_OMathArgPr.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_Acc.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_Bar.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_Box.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_BorderBox.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_D.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_EqArr.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_F.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_Func.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_GroupChr.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_LimLow.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_LimUpp.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_M.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_Nary.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_Phant.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_Rad.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_SPre.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_SSub.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_SSubSup.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_SSup.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_R.class.isInstance(memberClass))
		{
			return true;
		}

		// From here on the types come from the wml package, so word-processing markup may sit
		// inside a math argument alongside math content.
		if (CT_CustomXmlRun.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_SimpleField.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_Hyperlink.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_SmartTagRun.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_SdtRun.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_ProofErr.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_PermStart.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_Perm.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_Bookmark.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_MarkupRange.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_MoveBookmark.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_MarkupRange.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_MoveBookmark.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_MarkupRange.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_MarkupRange.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_MarkupRange.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_TrackChange.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_Markup.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_TrackChange.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_Markup.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_TrackChange.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_Markup.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_TrackChange.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_Markup.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_RunTrackChange.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_RunTrackChange.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_RunTrackChange.class.isInstance(memberClass))
		{
			return true;
		}

		if (CT_RunTrackChange.class.isInstance(memberClass))
		{
			return true;
		}

		// A math argument may hold CT_OMathPara and CT_OMath, so the element tree can nest math
		// inside math.
		if (CT_OMathPara.class.isInstance(memberClass))
			return true;

		if (CT_OMath.class.isInstance(memberClass))
			return true;

		if (CT_CtrlPr.class.isInstance(memberClass))
		{
			return true;
		}


		// Reached for null and for any type not listed above.
		return false;
	}


	/**
	 * Writes ele, not this object's own state, and ele must be a CT_OMathArg. Any other type
	 * throws ClassCastException before a tag is written, and the catch block prints it.
	 */
	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagName)
	{
		CT_OMathArg src;
		try
		{
			src = (CT_OMathArg) ele;
			// XmlSerializer requires the end tag to match the open one, so startTag and endTag use
			// the same namespace and tagName.
			s.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tagName);
			Iterator<OfficeElement> iter = src.getMembers();
			while (iter.hasNext())
			{
				OfficeElement cur = iter.next();		
				// Each child picks its own tag name through getTagName and recurses with itself as
				// the source element.
				cur.serialize(cur, s, cur.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tagName);
		} catch (Exception e)
		{
			// The class name is printed first to show which element failed. The exception is not
			// rethrown, so the caller continues with whatever output was already written.
			System.err.println("CT_OMathArg");
			System.err.println(e);
		}
	}

}
