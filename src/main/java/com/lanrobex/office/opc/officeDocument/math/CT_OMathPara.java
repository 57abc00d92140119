/*
 * Holds a math paragraph's children in one ordered list and also keeps typed views of them: the
 * properties child in oMathParaPr and each CT_OMath child in oMath. appendMember is the only
 * method here that fills both, so children added through it appear in the list and in the typed
 * fields alike. Serialization walks only the ordered list, so changing the typed fields alone does
 * not change the output.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_OMathPara extends OfficeElement
{
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	public void appendMember(OfficeElement child)
	{
		this.members.add(child);
		// If a second properties child is appended, the field points to the latest one, while both
		// stay in the list and both are written.
		if (CT_OMathParaPr.class.isInstance(child))
			this.oMathParaPr = (CT_OMathParaPr) child;
		else if (CT_OMath.class.isInstance(child))
			this.oMath.add((CT_OMath) child);
	}


	/**
	 * isAssignableFrom on getClass also accepts subclasses. A null member throws
	 * NullPointerException at getClass.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		Class<?> memberClass = member.getClass();
		if (CT_OMathParaPr.class.isAssignableFrom(memberClass))
			return true;

		if (CT_OMath.class.isAssignableFrom(memberClass))
			return true;

		return false;
	}

	public CT_OMathParaPr oMathParaPr;

	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();

	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagName)
	{
		CT_OMathPara src;
		try
		{
			src = (CT_OMathPara) ele;
			s.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tagName);
			Iterator<OfficeElement> iter = src.getMembers();
			while (iter.hasNext())
			{
				OfficeElement cur = iter.next();		
				cur.serialize(cur, s, cur.getTagName());

			}

			s.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tagName);
		}
		catch (Exception e)
		{
			System.err.println("CT_OMathPara");
			System.err.println(e);
		}
	}

}
