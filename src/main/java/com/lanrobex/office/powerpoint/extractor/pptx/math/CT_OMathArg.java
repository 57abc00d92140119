/*
 * Builds an in-memory record of one math argument element by turning each child element name into
 * a new child record as parsing proceeds. getHandlerWithSetMember is the single entry point: it
 * matches the local name and namespace, creates the matching record, stores it in a field, and
 * returns that same object. Math content children (acc through r) are recorded twice: in their own
 * typed list and in argElemList, which keeps their order. Word markup, nested oMath and oMathPara,
 * argPr and ctrlPr go only into their own fields, and any child name not listed aborts with an
 * unchecked exception.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_Bookmark;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_Markup;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_MarkupRange;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_MoveBookmark;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_Perm;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_PermStart;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_ProofErr;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_RunTrackChange;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_TrackChange;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Attributes of this element are ignored, and all state lives in the public fields below, which
 * grow only through getHandlerWithSetMember.
 */
public class CT_OMathArg extends ElementRecord {
	/**
	 * Holds every math content child (acc, bar, box, borderBox, d, eqArr, f, func, groupChr,
	 * limLow, limUpp, m, nary, phant, rad, sPre, sSub, sSubSup, sSup, r) in arrival order across
	 * types. For example, children r, f, r give argElemList [r, f, r], while r2 holds two entries
	 * and f holds one.
	 */
	public List<ElementRecord> argElemList = new ArrayList<ElementRecord>();
	/**
	 * Null until an argPr child arrives; a second argPr replaces the first rather than adding to
	 * it.
	 */
	public CT_OMathArgPr argPr;
	/**
	 * Each typed list starts empty and gains one entry per matching child; nothing here removes
	 * entries.
	 */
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
	 * Collects children named m.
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
	 * Collects children named r.
	 */
	public List<CT_R> r2 = new ArrayList<CT_R>();
	/**
	 * The wordprocessingml markup lists from here through moveTo are filled only in their own
	 * field, so code that walks argElemList alone never sees them.
	 */
	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();
	/**
	 * End markers use CT_Perm while start markers use CT_PermStart.
	 */
	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();
	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
	/**
	 * bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd all
	 * hold CT_MarkupRange, so only the list a record sits in tells which element it came from.
	 */
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
	/**
	 * Each customXml start list holds CT_TrackChange records and each matching end list holds
	 * CT_Markup records.
	 */
	public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup>();
	public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup>();
	public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();
	public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();
	/**
	 * ins, del, moveFrom and moveTo all hold CT_RunTrackChange, so the record type alone does not
	 * distinguish them.
	 */
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();
	/**
	 * Nested equations are kept only in these two lists and are not added to argElemList.
	 */
	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();
	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();
	/**
	 * Null until a ctrlPr child arrives; a later ctrlPr overwrites the earlier one.
	 */
	public CT_CtrlPr ctrlPr;
	/**
	 * Has an empty body, so any attributes on this element are dropped.
	 */
	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		
	}
	/**
	 * Form without a namespace, delegating to the two-argument form.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Passes a null uri, so whether any branch matches then depends on how uriEqual treats
		// null.
		return getHandlerWithSetMember(null, localName);
	}
	/**
	 * Walks the branches in a fixed order and takes the first whose local name and namespace both
	 * match, so only one record is created per call.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// Both checks must pass: an argPr child in the wordprocessingml namespace matches no
		// branch and reaches the exception at the end.
		if("argPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			// Assigned directly, so the caller's returned reference and this field are the same
			// object.
			argPr = new CT_OMathArgPr();
			return argPr;
		} else if("acc".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			// The new record is added to both acc and argElemList before it is returned, so both
			// lists see it even if filling it later fails.
			CT_Acc _acc = new CT_Acc();
			acc.add(_acc);
			argElemList.add(_acc);
			return _acc;
		} else if("bar".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_Bar _bar = new CT_Bar();
			// Here argElemList is appended before bar, the reverse of most branches; both appends
			// finish before the return, so each list still keeps arrival order.
			argElemList.add(_bar);
			bar.add(_bar);
			return _bar;
		} else if("box".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_Box _box = new CT_Box();
			box.add(_box);
			argElemList.add(_box);
			return _box;
		} else if("borderBox".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_BorderBox _borderBox = new CT_BorderBox();
			borderBox.add(_borderBox);
			argElemList.add(_borderBox);
			return _borderBox;
		} else if("d".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_D _d = new CT_D();
			d.add(_d);
			argElemList.add(_d);
			return _d;
		} else if("eqArr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_EqArr _eqArr = new CT_EqArr();
			eqArr.add(_eqArr);
			argElemList.add(_eqArr);
			return _eqArr;
		} else if("f".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_F _f = new CT_F();
			f.add(_f);
			argElemList.add(_f);
			return _f;
		} else if("func".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_Func _func = new CT_Func();
			func.add(_func);
			argElemList.add(_func);
			return _func;
		} else if("groupChr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_GroupChr _groupChr = new CT_GroupChr();
			groupChr.add(_groupChr);
			argElemList.add(_groupChr);
			return _groupChr;
		} else if("limLow".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_LimLow _limLow = new CT_LimLow();
			limLow.add(_limLow);
			argElemList.add(_limLow);
			return _limLow;
		} else if("limUpp".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_LimUpp _limUpp = new CT_LimUpp();
			limUpp.add(_limUpp);
			argElemList.add(_limUpp);
			return _limUpp;
		} else if("m".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			// An m child is stored in m2 and in argElemList.
			CT_M _m = new CT_M();
			m2.add(_m);
			argElemList.add(_m);
			return _m;
		} else if("nary".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_Nary _nary = new CT_Nary();
			nary.add(_nary);
			argElemList.add(_nary);
			return _nary;
		} else if("phant".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_Phant _phant = new CT_Phant();
			phant.add(_phant);
			argElemList.add(_phant);
			return _phant;
		} else if("rad".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_Rad _rad = new CT_Rad();
			rad.add(_rad);
			argElemList.add(_rad);
			return _rad;
		} else if("sPre".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_SPre _sPre = new CT_SPre();
			// As with bar, argElemList is appended first; the result is the same as the other
			// order.
			argElemList.add(_sPre);
			sPre.add(_sPre);
			return _sPre;
		} else if("sSub".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_SSub _sSub = new CT_SSub();
			argElemList.add(_sSub);
			sSub.add(_sSub);
			return _sSub;
		} else if("sSubSup".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_SSubSup _sSubSup = new CT_SSubSup();
			sSubSup.add(_sSubSup);
			argElemList.add(_sSubSup);
			return _sSubSup;
		} else if("sSup".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_SSup _sSup = new CT_SSup();
			sSup.add(_sSup);
			argElemList.add(_sSup);
			return _sSup;
		} else if("r".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			// Only an r in the math namespace lands here; an r in the wordprocessingml namespace
			// matches no branch and throws.
			CT_R _r = new CT_R();
			r2.add(_r);
			argElemList.add(_r);
			return _r;
		} else if("proofErr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			// From here on, children are matched against the wordprocessingml namespace, not the
			// math namespace, and are not added to argElemList.
			CT_ProofErr _proofErr = new CT_ProofErr();
			proofErr.add(_proofErr);
			return _proofErr;
		} else if("permStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_PermStart _permStart = new CT_PermStart();
			permStart.add(_permStart);
			return _permStart;
		} else if("permEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			// A permEnd child creates a CT_Perm record, not a CT_PermStart.
			CT_Perm _permEnd = new CT_Perm();
			permEnd.add(_permEnd);
			return _permEnd;
		} else if("bookmarkStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_Bookmark _bookmarkStart = new CT_Bookmark();
			bookmarkStart.add(_bookmarkStart);
			return _bookmarkStart;
		} else if("bookmarkEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			// Each of these range-end and comment-range branches creates a fresh CT_MarkupRange
			// and appends it only to the list named after the element.
			CT_MarkupRange _bookmarkEnd = new CT_MarkupRange();
			bookmarkEnd.add(_bookmarkEnd);
			return _bookmarkEnd;
		} else if("moveFromRangeStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_MoveBookmark _moveFromRangeStart = new CT_MoveBookmark();
			moveFromRangeStart.add(_moveFromRangeStart);
			return _moveFromRangeStart;
		} else if("moveFromRangeEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_MarkupRange _moveFromRangeEnd = new CT_MarkupRange();
			moveFromRangeEnd.add(_moveFromRangeEnd);
			return _moveFromRangeEnd;
		} else if("moveToRangeStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_MoveBookmark _moveToRangeStart = new CT_MoveBookmark();
			moveToRangeStart.add(_moveToRangeStart);
			return _moveToRangeStart;
		} else if("moveToRangeEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_MarkupRange _moveToRangeEnd = new CT_MarkupRange();
			moveToRangeEnd.add(_moveToRangeEnd);
			return _moveToRangeEnd;
		} else if("commentRangeStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_MarkupRange _commentRangeStart = new CT_MarkupRange();
			commentRangeStart.add(_commentRangeStart);
			return _commentRangeStart;
		} else if("commentRangeEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_MarkupRange _commentRangeEnd = new CT_MarkupRange();
			commentRangeEnd.add(_commentRangeEnd);
			return _commentRangeEnd;
		} else if("customXmlInsRangeStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			// Start elements for custom XML ranges create CT_TrackChange records; the matching end
			// branches create CT_Markup.
			CT_TrackChange _customXmlInsRangeStart = new CT_TrackChange();
			customXmlInsRangeStart.add(_customXmlInsRangeStart);
			return _customXmlInsRangeStart;
		} else if("customXmlInsRangeEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_Markup _customXmlInsRangeEnd = new CT_Markup();
			customXmlInsRangeEnd.add(_customXmlInsRangeEnd);
			return _customXmlInsRangeEnd;
		} else if("customXmlDelRangeStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_TrackChange _customXmlDelRangeStart = new CT_TrackChange();
			customXmlDelRangeStart.add(_customXmlDelRangeStart);
			return _customXmlDelRangeStart;
		} else if("customXmlDelRangeEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_Markup _customXmlDelRangeEnd = new CT_Markup();
			customXmlDelRangeEnd.add(_customXmlDelRangeEnd);
			return _customXmlDelRangeEnd;
		} else if("customXmlMoveFromRangeStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_TrackChange _customXmlMoveFromRangeStart = new CT_TrackChange();
			customXmlMoveFromRangeStart.add(_customXmlMoveFromRangeStart);
			return _customXmlMoveFromRangeStart;
		} else if("customXmlMoveFromRangeEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_Markup _customXmlMoveFromRangeEnd = new CT_Markup();
			customXmlMoveFromRangeEnd.add(_customXmlMoveFromRangeEnd);
			return _customXmlMoveFromRangeEnd;
		} else if("customXmlMoveToRangeStart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_TrackChange _customXmlMoveToRangeStart = new CT_TrackChange();
			customXmlMoveToRangeStart.add(_customXmlMoveToRangeStart);
			return _customXmlMoveToRangeStart;
		} else if("customXmlMoveToRangeEnd".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_Markup _customXmlMoveToRangeEnd = new CT_Markup();
			customXmlMoveToRangeEnd.add(_customXmlMoveToRangeEnd);
			return _customXmlMoveToRangeEnd;
		} else if("ins".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			// Each revision element (ins, del, moveFrom, moveTo) creates its own
			// CT_RunTrackChange, so several of them add several entries.
			CT_RunTrackChange _ins = new CT_RunTrackChange();
			ins.add(_ins);
			return _ins;
		} else if("del".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_RunTrackChange _del = new CT_RunTrackChange();
			del.add(_del);
			return _del;
		} else if("moveFrom".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_RunTrackChange _moveFrom = new CT_RunTrackChange();
			moveFrom.add(_moveFrom);
			return _moveFrom;
		} else if("moveTo".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) { 
			CT_RunTrackChange _moveTo = new CT_RunTrackChange();
			moveTo.add(_moveTo);
			return _moveTo;
		} else if("oMathPara".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			// The math namespace applies again for nested equation elements.
			CT_OMathPara _oMathPara = new CT_OMathPara();
			oMathPara.add(_oMathPara);
			return _oMathPara;
		} else if("oMath".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			// Each oMath child adds a new CT_OMath, so repeated equations are all kept in order.
			CT_OMath _oMath = new CT_OMath();
			oMath.add(_oMath);
			return _oMath;
		} else if("ctrlPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			// Replaces any earlier ctrlPr rather than collecting them.
			ctrlPr = new CT_CtrlPr();
			return ctrlPr;
		} else {
			// Reached for any unlisted name and for a listed name in the wrong namespace; the
			// message carries only the local name, so the namespace that failed is not reported.
			throw new RuntimeException("Element 'CT_OMathArg' sholdn't have child element '" + localName + "'!");
		}
	}
}
