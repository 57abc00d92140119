package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * ManualBreak (Manual Break)
 * 
 * Specifies one line wrap position within the math text region as defined by the parent element. The
 * attribute describes how the mathmatical text run which contains this line break element is aligned
 * on the formed line after wrapping.
 * [Example: Consider the following WordprocessingML for the use of manual breaks in OfficeMath data.
 * 
 * <m:oMathPara> <m:oMathParaPr> <m:jc m:val="centerGroup" /> </m:oMathParaPr> <m:oMath> <m:r> <m:t>longexpression</m:t> <m:br/> </m:r> <m:r> <m:t>longexpression</m:t>
 * </m:r>
 * 
 * <m:r> <m:t>longexpression</m:t> </m:r>
 * 
 * <m:r> <m:t>longexpression</m:t> </m:r>
 * 
 * </m:oMath> </m:oMathPara>
 * 
 * The layout of those lines would be centered with respect to each other. But the contents of the
 * first line would be centerAlign.
 * 
 * longexpression longlongexp ressionlongex presion end example]
 * 
 * 
 */
@NotThreadSafe
public class CT_ManualBreak extends OfficeElement {
	/**
	 * Fixed serial version id, as in the other math elements.
	 */
	private static final long serialVersionUID = -1L;

	/** alnAt Attribute */
	@Nullable
	public BigInteger alnAt;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Members appended here are still written by serialize after the alnAt attribute.
	 */
	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		e.getClass();

		return false;
	}

	/**
	 * generate string
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String tagname) {

		try {
			// A wrong element type throws here; the catch below logs it and writes nothing.
			CT_ManualBreak ele = (CT_ManualBreak) e;
			String namespace = "http://schemas.openxmlformats.org/officeDocument/2006/math";

			// add my tag
			serializer.startTag(namespace, tagname);

			/** alnAt Attribute */
			if (ele.alnAt != null)
				serializer.attribute(namespace, "alnAt", ele.alnAt.toString());

			/**
			 * collect ele's children
			 */
			Iterator<OfficeElement> iter = ele.getMembers();

			// Attributes must be written before any child start tag, which is why the alnAt check
			// comes before this loop.
			while (iter.hasNext()) {

				OfficeElement currentE = iter.next();
				currentE.serialize(currentE, serializer, currentE.getTagName());
			}

			serializer.endTag(namespace, tagname);

		} catch (Exception ex) {
			// Errors are logged to stderr and swallowed, so the caller never sees a failure.
			System.err.println("CT_ManualBreak");
			System.err.println(ex);
		}
	}
}
