/*
 * Holds run-level text formatting attributes for a DrawingML element, together with its child
 * elements, and writes them as XML. Attributes are public fields that callers set directly.
 * Children go into an ordered list through appendMember, which keeps no typed field per child.
 * serialize opens the element in the DrawingML main namespace with ns as its name, writes the set
 * attributes in a fixed order, lets each child write itself, and closes the element.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextCharacterProperties extends OfficeElement{

	private static final long serialVersionUID = -1L;

	@Nullable
	public Boolean  b;
	@Nullable
	public String  bmk;
	@Nullable
	public Boolean  i;
	@Nullable
	public Integer  kern;
	@Nullable
	public String  altLang;
	@Nullable
	public String  spc;
	@Nullable
	public String  baseline;
	@Nullable
	public Integer  sz;
	@Nullable
	public String  u;
	/**
	 * dirty, smtClean, err and smtId start from the formatter's values for "true", "true", "false"
	 * and "0" rather than null. If those values are non-null, these four attributes appear in
	 * every serialized element unless the caller sets them to null.
	 */
	@Nullable
	public Boolean  dirty = ITypeFormatter.BooleanFormatter.valueOf("true");
	@Nullable
	public String  strike;
	@Nullable
	public String  lang;
	@Nullable
	public Boolean  smtClean = ITypeFormatter.BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean  noProof;
	@Nullable
	public String  cap;
	@Nullable
	public Boolean  normalizeH;
	@Nullable
	public Boolean  kumimoji;
	@Nullable
	public Boolean  err = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Long  smtId = ITypeFormatter.LongFormatter.valueOf("0");

	/**
	 * The only record of the children: serialize writes them from this list in append order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}


	public void appendMember(OfficeElement m)
	{
		// No type check is made here. Filtering needs a separate call to isValidateMember by the
		// caller.
		this.members.add(m);
	}

	public boolean isValidateMember(OfficeElement m)
	{
		// Only the listed classes pass. Each is tested in turn and the first match returns, so the
		// order does not change the result.
		if(CT_LineProperties.class.isInstance(m)) return true;
		else if(CT_NoFillProperties.class.isInstance(m)) return true;
		else if(CT_SolidColorFillProperties.class.isInstance(m)) return true;
		else if(CT_GradientFillProperties.class.isInstance(m)) return true;
		else if(CT_BlipFillProperties.class.isInstance(m)) return true;
		else if(CT_PatternFillProperties.class.isInstance(m)) return true;
		else if(CT_GroupFillProperties.class.isInstance(m)) return true;
		else if(CT_EffectList.class.isInstance(m)) return true;
		else if(CT_EffectContainer.class.isInstance(m)) return true;
		else if(CT_Color.class.isInstance(m)) return true;
		else if(CT_TextUnderlineLineFollowText.class.isInstance(m)) return true;
		else if(CT_LineProperties.class.isInstance(m)) return true;
		else if(CT_TextUnderlineFillFollowText.class.isInstance(m)) return true;
		else if(CT_TextUnderlineFillGroupWrapper.class.isInstance(m)) return true;
		else if(CT_TextFont.class.isInstance(m)) return true;
		else if(CT_TextFont.class.isInstance(m)) return true;
		else if(CT_TextFont.class.isInstance(m)) return true;
		else if(CT_TextFont.class.isInstance(m)) return true;
		else if(CT_Hyperlink.class.isInstance(m)) return true;
		else if(CT_Hyperlink.class.isInstance(m)) return true;
		else if(CT_Boolean.class.isInstance(m)) return true;
		else if(CT_OfficeArtExtensionList.class.isInstance(m)) return true;
		else return false;
	}


	@SuppressWarnings("unchecked")
	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String ns)
	{
		try
		{
			final CT_TextCharacterProperties c = (CT_TextCharacterProperties)o;

			final String TAG_ENCODE = "http://schemas.openxmlformats.org/drawingml/2006/main";
			// The DrawingML namespace is fixed, and ns supplies the local tag name.
			s.startTag(TAG_ENCODE , ns);

			// Each of the nineteen attributes is written only when its field is set. Most fields
			// start as null, so an unset field is simply omitted.
			if(c.kumimoji != null) s.attribute("", "kumimoji", c.kumimoji.toString());
			if(c.lang != null) s.attribute("", "lang", c.lang.toString());
			if(c.altLang != null) s.attribute("", "altLang", c.altLang.toString());
			if(c.sz != null) s.attribute("", "sz", c.sz.toString());
			if(c.b != null) s.attribute("", "b", c.b.toString());
			if(c.i != null) s.attribute("", "i", c.i.toString());
			if(c.u != null) s.attribute("", "u", c.u.toString());
			if(c.strike != null) s.attribute("", "strike", c.strike.toString());
			if(c.kern != null) s.attribute("", "kern", c.kern.toString());
			if(c.cap != null) s.attribute("", "cap", c.cap.toString());
			if(c.spc != null) s.attribute("", "spc", c.spc.toString());
			if(c.normalizeH != null) s.attribute("", "normalizeH", c.normalizeH.toString());
			if(c.baseline != null) s.attribute("", "baseline", c.baseline.toString());
			if(c.noProof != null) s.attribute("", "noProof", c.noProof.toString());
			// Because of the defaults, a fresh instance with only sz set to 1800 writes sz="1800"
			// and then dirty, err, smtClean and smtId, in that order, provided the formatter
			// values are non-null.
			if(c.dirty != null) s.attribute("", "dirty", c.dirty.toString());
			if(c.err != null) s.attribute("", "err", c.err.toString());
			if(c.smtClean != null) s.attribute("", "smtClean", c.smtClean.toString());
			if(c.smtId != null) s.attribute("", "smtId", c.smtId.toString());
			if(c.bmk != null) s.attribute("", "bmk", c.bmk.toString());

			// Children go out only after all attributes, since XmlSerializer accepts attributes
			// only right after startTag.
			for(Iterator<OfficeElement> i = c.getMembers(); i.hasNext();)
			{
				OfficeElement m = i.next();
				m.serialize(m, s, m.getTagName());
			}
			s.endTag(TAG_ENCODE, ns);
		}
		catch (Exception e)
		{
			// Any exception, including a ClassCastException from a wrong o, is printed and
			// swallowed. The caller is not told, and a partly written element may remain.
			System.err.println(CT_TextCharacterProperties.class.getSimpleName());
			System.err.println(e);
		}
	}


}
