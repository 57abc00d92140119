/*
 * Keeps the children of a run-properties element and writes them back out as XML. Each child
 * passed to appendMember goes into one ordered list. It also goes into a single typed field,
 * picked by its class and, for CT_OnOff and CT_HpsMeasure, by its tag name. isValidateMember
 * accepts a child by class alone. serialize writes the start tag, every stored child in append
 * order through the child's own serialize, then the end tag, with no attributes. The typed fields
 * are never read during serialization, so setting one directly does not change the output.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Optional Run Formatting.
 * 
 * <p>
 * This element defines a set of properties which may be applied to the
 * corresponding run.
 * </p>
 * 
 * 
 */
@NotThreadSafe
public class CT_RPr extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Every appended child, in order; this is the only thing serialize reads. A kind that is
	 * appended twice appears here twice, though its typed field holds only the latest one.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/*
	 * 2. <rStyle>
	 */
	public CT_String rStyle;
	/*
	 * 3. <rFonts>
	 */
	public CT_Fonts rFonts;
	/*
	 * 4. <b> or <bCs> or <i> or <iCs> or <caps> or <smallCaps> or <strike> or
	 * <dstrike> or <outline> or <shadow> or <emboss> or <imprint> or <noProof>
	 * or <snapToGrid> or <vanish> or <webHidden> or <rtl> or <cs> or
	 * <specVanish> or <oMath>
	 */
	public CT_OnOff b;
	public CT_OnOff bCs;
	public CT_OnOff i;
	public CT_OnOff iCs;
	public CT_OnOff caps;
	public CT_OnOff smallCaps;
	public CT_OnOff strike;
	public CT_OnOff dstrike;
	public CT_OnOff outline;
	public CT_OnOff shadow;
	public CT_OnOff emboss;
	public CT_OnOff imprint;
	public CT_OnOff noProof;
	public CT_OnOff snapToGrid;
	public CT_OnOff vanish;
	public CT_OnOff webHidden;
	public CT_OnOff rtl;
	public CT_OnOff cs;
	public CT_OnOff specVanish;
	public CT_OnOff oMath;
	/*
	 * 5. <color>
	 */
	public CT_Color color;
	/*
	 * 6. <spacing>
	 */
	public CT_SignedTwipsMeasure spacing;
	/*
	 * 7. <w>
	 */
	public CT_TextScale w;
	/*
	 * 8. <kern> or <sz> or <szCs>
	 */
	public CT_HpsMeasure kern;
	public CT_HpsMeasure sz;
	public CT_HpsMeasure szCs;
	/*
	 * 9. <position>
	 */
	public CT_SignedHpsMeasure position;
	/*
	 * 10. <highlight>
	 */
	public CT_Highlight highlight;
	/*
	 * 11. <u>
	 */
	public CT_Underline u;
	/*
	 * 12. <effect>
	 */
	public CT_TextEffect effect;
	/*
	 * 13. <bdr>
	 */
	public CT_Border bdr;
	/*
	 * 14. <shd>
	 */
	public CT_Shd shd;
	/*
	 * 15. <fitText>
	 */
	public CT_FitText fitText;
	/*
	 * 16. <vertAlign>
	 */
	public CT_VerticalAlignRun vertAlign;
	/*
	 * 19. <em>
	 */
	public CT_Em em;
	/*
	 * 20. <lang>
	 */
	public CT_Language lang;
	/*
	 * 21. <eastAsianLayout>
	 */
	public CT_EastAsianLayout eastAsianLayout;

	/*
	 * 24. <rPrChange>
	 */
	public CT_RPrChange rPrChange;

	/**
	 * Returns an iterator over the live list, not a copy. A removal made through it is not
	 * reflected in the typed fields.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Each branch overwrites its field. For example, appending two CT_OnOff children tagged b
	 * leaves b pointing at the second, while both stay in the ordered list and both are
	 * serialized. Classes are tested with isInstance in this order, and the first match wins.
	 * appendMember does not call isValidateMember, so a child of any class is still stored and
	 * written.
	 */
	public void appendMember(OfficeElement member) {

		members.add(member);

		// 1. <rStyle>
		if (CT_String.class.isInstance(member)) {
			rStyle = (CT_String) member;
		}

		// 2. <rFonts>
		else if (CT_Fonts.class.isInstance(member)) {
			rFonts = (CT_Fonts) member;
		}

		// 3. <b> or <bCs> or <i> or <iCs> or <caps> or <smallCaps> ...
		else if (CT_OnOff.class.isInstance(member)) {

			CT_OnOff member_CT_OnOff = (CT_OnOff) member;

			// Twenty tag names share CT_OnOff and are matched exactly and case-sensitively. A
			// CT_OnOff with any other tag sets no field but is still serialized.
			if (member_CT_OnOff.getTagName().equals("b")) {
				b = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("bCs")) {
				bCs = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("i")) {
				i = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("iCs")) {
				iCs = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("caps")) {
				caps = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("smallCaps")) {
				smallCaps = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("strike")) {
				strike = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("dstrike")) {
				dstrike = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("outline")) {
				outline = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("shadow")) {
				shadow = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("emboss")) {
				emboss = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("imprint")) {
				imprint = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("noProof")) {
				noProof = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("snapToGrid")) {
				snapToGrid = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("vanish")) {
				vanish = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("webHidden")) {
				webHidden = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("rtl")) {
				rtl = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("cs")) {
				cs = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("specVanish")) {
				specVanish = member_CT_OnOff;
			} else if (member_CT_OnOff.getTagName().equals("oMath")) {
				oMath = member_CT_OnOff;
			}
		}

		// 4. <color>
		else if (CT_Color.class.isInstance(member)) {
			color = (CT_Color) member;
		}

		// 5. <spacing>
		else if (CT_SignedTwipsMeasure.class.isInstance(member)) {
			spacing = (CT_SignedTwipsMeasure) member;
		}

		// 6. <w>
		else if (CT_TextScale.class.isInstance(member)) {
			w = (CT_TextScale) member;
		}

		// 7. <kern> or <sz> or <szCs>
		else if (CT_HpsMeasure.class.isInstance(member)) {

			CT_HpsMeasure member_CT_HpsMeasure = (CT_HpsMeasure) member;

			// kern, sz and szCs share one class and are told apart only by tag name. An unmatched
			// tag sets no field.
			if (member_CT_HpsMeasure.getTagName().equals("kern")) {
				kern = member_CT_HpsMeasure;
			} else if (member_CT_HpsMeasure.getTagName().equals("sz")) {
				sz = member_CT_HpsMeasure;
			} else if (member_CT_HpsMeasure.getTagName().equals("szCs")) {
				szCs = member_CT_HpsMeasure;
			}
		}

		// 8. <position>
		else if (CT_SignedHpsMeasure.class.isInstance(member)) {
			position = (CT_SignedHpsMeasure) member;
		}

		// 9. <highlight>
		else if (CT_Highlight.class.isInstance(member)) {
			highlight = (CT_Highlight) member;
		}

		// 10. <u>
		else if (CT_Underline.class.isInstance(member)) {
			u = (CT_Underline) member;
		}

		// 11. <effect>
		else if (CT_TextEffect.class.isInstance(member)) {
			effect = (CT_TextEffect) member;
		}

		// 12. <bdr>
		else if (CT_Border.class.isInstance(member)) {
			bdr = (CT_Border) member;
		}

		// 13. <shd>
		else if (CT_Shd.class.isInstance(member)) {
			shd = (CT_Shd) member;
		}

		// 14. <fitText>
		else if (CT_FitText.class.isInstance(member)) {
			fitText = (CT_FitText) member;
		}

		// 15. <vertAlign>
		else if (CT_VerticalAlignRun.class.isInstance(member)) {
			vertAlign = (CT_VerticalAlignRun) member;
		}

		// 18. <em>
		else if (CT_Em.class.isInstance(member)) {
			em = (CT_Em) member;
		}

		// 19. <lang>
		else if (CT_Language.class.isInstance(member)) {
			lang = (CT_Language) member;
		}

		// 20. <eastAsianLayout>
		else if (CT_EastAsianLayout.class.isInstance(member)) {
			eastAsianLayout = (CT_EastAsianLayout) member;
		}

		// 23. <rPrChange>
		else if (CT_RPrChange.class.isInstance(member)) {
			rPrChange = (CT_RPrChange) member;
		}
	}

	/**
	 * Returns true when the child is an instance of any class that appendMember files, and false
	 * otherwise, including for null. The tag name is not checked, so a CT_OnOff or CT_HpsMeasure
	 * with an unlisted tag is accepted.
	 */
	public boolean isValidateMember(OfficeElement member) {

		Class<CT_String> member_CT_String = CT_String.class;
		if(member_CT_String.isInstance(member)){
			return true;
		}

		if (CT_Fonts.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_Color.class.isInstance(member)) {
			return true;
		}

		if (CT_SignedTwipsMeasure.class.isInstance(member)) {
			return true;
		}

		if (CT_TextScale.class.isInstance(member)) {
			return true;
		}

		if (CT_HpsMeasure.class.isInstance(member)) {
			return true;
		}

		if (CT_SignedHpsMeasure.class.isInstance(member)) {
			return true;
		}

		if (CT_HpsMeasure.class.isInstance(member)) {
			return true;
		}

		if (CT_HpsMeasure.class.isInstance(member)) {
			return true;
		}

		if (CT_Highlight.class.isInstance(member)) {
			return true;
		}

		if (CT_Underline.class.isInstance(member)) {
			return true;
		}

		if (CT_TextEffect.class.isInstance(member)) {
			return true;
		}

		if (CT_Border.class.isInstance(member)) {
			return true;
		}

		if (CT_Shd.class.isInstance(member)) {
			return true;
		}

		if (CT_FitText.class.isInstance(member)) {
			return true;
		}

		if (CT_VerticalAlignRun.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_Em.class.isInstance(member)) {
			return true;
		}

		if (CT_Language.class.isInstance(member)) {
			return true;
		}

		if (CT_EastAsianLayout.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}

		if (CT_RPrChange.class.isInstance(member)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerializer,
			String tagName) {
		try {
			// Reads the members of ele, not this. An argument of another class throws
			// ClassCastException, which is caught below.
			CT_RPr ctr = (CT_RPr) ele;

			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			// Children are written under their own tag names in append order, so the output order
			// is the order in which appendMember was called.
			Iterator<OfficeElement> iter = ctr.getMembers();
			while (iter.hasNext()) {
				OfficeElement element = iter.next();
				element.serialize(element, xmlSerializer, element.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

		} catch (Exception e) {
			// Exceptions are printed with the class name and not rethrown. Anything already
			// written, such as the start tag, remains in the serializer.
			System.err.println("CT_RPr");
			System.err.println(e);
		}
	}

}
