/*
 * Builds an in-memory record of an Office Math oMath element while XML is being read, one child
 * element at a time. For each child start tag, the caller passes the local name and namespace URI
 * to getHandlerWithSetMember. That method creates the matching child record, files it in a
 * per-kind list or a single field, and returns it so the child's own content can be read into it.
 * Math building blocks from the math namespace are also appended to mathElemList, which keeps
 * their order across kinds. Bookmark, permission, revision and custom-XML markers from the
 * wordprocessing namespace go only to their own lists. A child that matches no branch stops the
 * read with a RuntimeException, and the element's own attributes are not read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_Bookmark;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_CustomXmlRun;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_Hyperlink;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_Markup;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_MarkupRange;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_MoveBookmark;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_Perm;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_PermStart;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_ProofErr;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_RunTrackChange;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_SdtRun;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_SimpleField;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_SmartTagRun;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_TrackChange;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Record for one oMath element. Its public lists start empty and fill only through
 * getHandlerWithSetMember, so an oMath with no children leaves every list empty and every
 * single-valued field null.
 */
public class CT_OMath extends ElementRecord {
	/**
	 * Holds every math-namespace building block from acc through r in document order, whatever its
	 * kind; the per-kind lists below hold the same objects. Example: children r, f, r give r2 =
	 * [r1, r3], f = [f2] and mathElemList = [r1, f2, r3], so only this list can restore the
	 * sequence. Nested oMath and oMathPara and all wordprocessing markers are not added here.
	 */
	public List<ElementRecord> mathElemList = new ArrayList<ElementRecord>();
	public List<CT_Acc> acc = new ArrayList<CT_Acc>();
	public List<CT_Bar> bar = new ArrayList<CT_Bar>();
	public List<CT_Box> box = new ArrayList<CT_Box>();
	public List<CT_BorderBox> borderBox = new ArrayList<CT_BorderBox>();
	public List<CT_D> d = new ArrayList<CT_D>();
	public List<CT_EqArr> eqArr = new ArrayList<CT_EqArr>();
	public List<CT_F> f = new ArrayList<CT_F>();
	public List<CT_Func> func = new ArrayList<CT_Func>();
	public List<CT_GroupChr> groupChr = new ArrayList<CT_GroupChr>();
	public List<CT_LimLow> limLow = new ArrayList<CT_LimLow>();
	public List<CT_LimUpp> limUpp = new ArrayList<CT_LimUpp>();
	/**
	 * Filled by the branch for local name m in the math namespace, alongside mathElemList.
	 */
	public List<CT_M> m2 = new ArrayList<CT_M>();
	public List<CT_Nary> nary = new ArrayList<CT_Nary>();
	public List<CT_Phant> phant = new ArrayList<CT_Phant>();
	public List<CT_Rad> rad = new ArrayList<CT_Rad>();
	public List<CT_SPre> sPre = new ArrayList<CT_SPre>();
	public List<CT_SSub> sSub = new ArrayList<CT_SSub>();
	public List<CT_SSubSup> sSubSup = new ArrayList<CT_SSubSup>();
	public List<CT_SSup> sSup = new ArrayList<CT_SSup>();
	/**
	 * Filled by the branch for local name r, which tests for the math namespace; it is the last
	 * entry that also goes to mathElemList.
	 */
	public List<CT_R> r2 = new ArrayList<CT_R>();
	/**
	 * These five fields are single-valued. Each customXml, fldSimple, hyperlink, smartTag or sdt
	 * child replaces the record left by an earlier child of the same name, so only the last one of
	 * each name is kept. None of them enters mathElemList.
	 */
	public CT_CustomXmlRun customXml;
	public CT_SimpleField fldSimple;
	public CT_Hyperlink hyperlink;
	public CT_SmartTagRun smartTag;
	public CT_SdtRun sdt;
	/**
	 * The marker lists from here through moveTo take every occurrence in arrival order. Because
	 * they are separate lists, their interleaving with the math content and with each other is not
	 * kept.
	 */
	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();
	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();
	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup>();
	public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup>();
	public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();
	public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();
	/**
	 * Holds nested oMathPara and oMath records. Recursion through oMath lets math nest as deep as
	 * the input goes.
	 */
	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();
	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();
	/**
	 * Returns the record that should receive the child element named by localName in namespace
	 * uri. Each branch tests the local name first and then the namespace through the inherited
	 * uriEqual, creates a fresh record, stores it, and returns it. The new record is empty, so it
	 * gets content only from calls the caller makes on it afterwards. Every local name appears in
	 * exactly one branch, so the order of tests does not change the result, only how many
	 * comparisons a name costs.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// Each math building-block branch, from acc through r, stores the record twice: in its
		// per-kind list and in mathElemList. A new branch of this kind that skips either store
		// leaves the two views out of step.
		if ("acc".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_Acc rtElem=new CT_Acc();
			acc.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("bar".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_Bar rtElem=new CT_Bar();
			bar.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("box".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_Box rtElem=new CT_Box();
			box.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("borderBox".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_BorderBox rtElem=new CT_BorderBox();
			borderBox.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("d".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_D rtElem=new CT_D();
			d.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("eqArr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_EqArr rtElem=new CT_EqArr();
			eqArr.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("f".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_F rtElem=new CT_F();
			f.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("func".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_Func rtElem=new CT_Func();
			func.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("groupChr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_GroupChr rtElem=new CT_GroupChr();
			groupChr.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("limLow".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_LimLow rtElem=new CT_LimLow();
			limLow.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("limUpp".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_LimUpp rtElem=new CT_LimUpp();
			limUpp.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		// The field for m is named m2; a matched m child lands there.
		if ("m".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_M rtElem=new CT_M();
			m2.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("nary".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_Nary rtElem=new CT_Nary();
			nary.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("phant".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_Phant rtElem=new CT_Phant();
			phant.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("rad".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_Rad rtElem=new CT_Rad();
			rad.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("sPre".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_SPre rtElem=new CT_SPre();
			sPre.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("sSub".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_SSub rtElem=new CT_SSub();
			sSub.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("sSubSup".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_SSubSup rtElem=new CT_SSubSup();
			sSubSup.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("sSup".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_SSup rtElem=new CT_SSup();
			sSup.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		if ("r".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_R rtElem=new CT_R();
			r2.add(rtElem);
			mathElemList.add(rtElem);
			return rtElem;
		}
		// From here the expected namespace switches to wordprocessingml. These five branches
		// assign a field instead of appending, so a repeated child overwrites the earlier one and
		// the earlier record is no longer reachable from this object.
		if ("customXml".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			customXml=new CT_CustomXmlRun();
			return customXml;
		}
		if ("fldSimple".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			fldSimple=new CT_SimpleField();
			return fldSimple;
		}
		if ("hyperlink".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			hyperlink=new CT_Hyperlink();
			return hyperlink;
		}
		if ("smartTag".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			smartTag=new CT_SmartTagRun();
			return smartTag;
		}
		if ("sdt".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			sdt=new CT_SdtRun();
			return sdt;
		}
		// Marker branches append to their own list only and return the record so its attributes
		// and content can be read.
		if ("proofErr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_ProofErr rtElem=new CT_ProofErr();
			proofErr.add(rtElem);
			return rtElem;
		}
		if ("permStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_PermStart rtElem=new CT_PermStart();
			permStart.add(rtElem);
			return rtElem;
		}
		if ("permEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Perm rtElem=new CT_Perm();
			permEnd.add(rtElem);
			return rtElem;
		}
		if ("bookmarkStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Bookmark rtElem=new CT_Bookmark();
			bookmarkStart.add(rtElem);
			return rtElem;
		}
		// bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd all
		// build CT_MarkupRange. The receiving list is the only place that records which of these
		// it was.
		if ("bookmarkEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_MarkupRange rtElem=new CT_MarkupRange();
			bookmarkEnd.add(rtElem);
			return rtElem;
		}
		if ("moveFromRangeStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_MoveBookmark rtElem=new CT_MoveBookmark();
			moveFromRangeStart.add(rtElem);
			return rtElem;
		}
		if ("moveFromRangeEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_MarkupRange rtElem=new CT_MarkupRange();
			moveFromRangeEnd.add(rtElem);
			return rtElem;
		}
		if ("moveToRangeStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_MoveBookmark rtElem=new CT_MoveBookmark();
			moveToRangeStart.add(rtElem);
			return rtElem;
		}
		if ("moveToRangeEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_MarkupRange rtElem=new CT_MarkupRange();
			moveToRangeEnd.add(rtElem);
			return rtElem;
		}
		if ("commentRangeStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_MarkupRange rtElem=new CT_MarkupRange();
			commentRangeStart.add(rtElem);
			return rtElem;
		}
		if ("commentRangeEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_MarkupRange rtElem=new CT_MarkupRange();
			commentRangeEnd.add(rtElem);
			return rtElem;
		}
		// The four customXml range-start kinds share CT_TrackChange, and the matching range-end
		// kinds share CT_Markup. As with the markup ranges, only the list tells them apart.
		if ("customXmlInsRangeStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_TrackChange rtElem=new CT_TrackChange();
			customXmlInsRangeStart.add(rtElem);
			return rtElem;
		}
		if ("customXmlInsRangeEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Markup rtElem=new CT_Markup();
			customXmlInsRangeEnd.add(rtElem);
			return rtElem;
		}
		if ("customXmlDelRangeStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_TrackChange rtElem=new CT_TrackChange();
			customXmlDelRangeStart.add(rtElem);
			return rtElem;
		}
		if ("customXmlDelRangeEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Markup rtElem=new CT_Markup();
			customXmlDelRangeEnd.add(rtElem);
			return rtElem;
		}
		if ("customXmlMoveFromRangeStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_TrackChange rtElem=new CT_TrackChange();
			customXmlMoveFromRangeStart.add(rtElem);
			return rtElem;
		}
		if ("customXmlMoveFromRangeEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Markup rtElem=new CT_Markup();
			customXmlMoveFromRangeEnd.add(rtElem);
			return rtElem;
		}
		if ("customXmlMoveToRangeStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_TrackChange rtElem=new CT_TrackChange();
			customXmlMoveToRangeStart.add(rtElem);
			return rtElem;
		}
		if ("customXmlMoveToRangeEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Markup rtElem=new CT_Markup();
			customXmlMoveToRangeEnd.add(rtElem);
			return rtElem;
		}
		// ins, del, moveFrom and moveTo all build CT_RunTrackChange and differ only in the list
		// that receives the record, so that list is the only trace of the revision kind.
		if ("ins".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_RunTrackChange rtElem=new CT_RunTrackChange();
			ins.add(rtElem);
			return rtElem;
		}
		if ("del".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_RunTrackChange rtElem=new CT_RunTrackChange();
			del.add(rtElem);
			return rtElem;
		}
		if ("moveFrom".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_RunTrackChange rtElem=new CT_RunTrackChange();
			moveFrom.add(rtElem);
			return rtElem;
		}
		if ("moveTo".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_RunTrackChange rtElem=new CT_RunTrackChange();
			moveTo.add(rtElem);
			return rtElem;
		}
		// A nested oMathPara is stored in its own list and is not added to mathElemList.
		if ("oMathPara".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_OMathPara rtElem=new CT_OMathPara();
			oMathPara.add(rtElem);
			return rtElem;
		}
		// A nested oMath builds another CT_OMath, whose own getHandlerWithSetMember then handles
		// that element's children. It is kept in oMath, not mathElemList.
		if ("oMath".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_OMath rtElem=new CT_OMath();
			oMath.add(rtElem);
			return rtElem;
		}
		// Reached when no branch matched, including a known local name paired with a namespace its
		// branch does not accept. The unchecked exception carries only the local name, not the
		// uri, and ends the read instead of skipping the child.
		throw new RuntimeException("Element 'CT_OMath' sholdn't have child element '" + localName + "'!");
	}
	/**
	 * Entry point for callers without a namespace. It forwards with a null uri, so whether any
	 * branch matches depends on how the inherited uriEqual treats a null uri.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Delegates so that both overloads share one set of branches and the same failure for
		// unknown names.
		return getHandlerWithSetMember(null, localName);
	}
	/**
	 * Reads nothing from the attribute set and never throws, so attributes on the oMath element
	 * itself leave no trace in this record.
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}
}
