/*
 * Builds the in-memory record of a run element. setAttributes keeps the three revision-id
 * attributes as byte arrays. For each child element name, getHandlerWithSetMember creates a new
 * record, stores it in the matching field and returns it so the caller can fill it. The run's
 * properties go in a single slot, while every other child kind, such as text, breaks, tabs,
 * symbols, drawings and field characters, is appended to its own list. Any name outside the known
 * set throws, so an unexpected child stops the run from being parsed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_R extends ElementRecord{

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// Each revision id is optional, and a missing one leaves its array null. The stored bytes
		// are those of the attribute text itself in the platform default charset, not a hex
		// decoding: 00AB12CD becomes eight bytes, not four.
		String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr");
		if(value != null){
			rsidRPr = (new String(value)).getBytes();
		}	
		value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel");
		if(value != null){
			rsidDel = (new String(value)).getBytes();
		}	
		value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR");
		if(value != null){
			rsidR = (new String(value)).getBytes();
		}	
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Only the local name is matched, so the namespace is ignored. Because the constant is the
		// receiver of equals, a null name matches nothing and reaches the exception branch.
		ElementRecord ret = null;
		// rPr is a single slot, so a second rPr child replaces the first record, which is then no
		// longer reachable from this run.
		if("rPr".equals(localName)){
			CT_RPr ele = new CT_RPr();
			rPr = ele;
			ret = ele;
		}else if("br".equals(localName)){			CT_Br ele = new CT_Br();
			br.add(ele);
			ret = ele;
		}else if("t".equals(localName)){			CT_Text ele = new CT_Text();
			t.add(ele);
			ret = ele;
		}else if("delText".equals(localName)){			CT_Text ele = new CT_Text();
			delText.add(ele);
			ret = ele;
		}else if("instrText".equals(localName)){			CT_Text ele = new CT_Text();
			instrText.add(ele);
			ret = ele;
		}else if("delInstrText".equals(localName)){			CT_Text ele = new CT_Text();
			delInstrText.add(ele);
			ret = ele;
		}else if("noBreakHyphen".equals(localName)){			CT_Empty ele = new CT_Empty();
			noBreakHyphen.add(ele);
			ret = ele;
		}else if("softHyphen".equals(localName)){			CT_Empty ele = new CT_Empty();
			softHyphen.add(ele);
			ret = ele;
		}else if("dayShort".equals(localName)){			CT_Empty ele = new CT_Empty();
			dayShort.add(ele);
			ret = ele;
		}else if("monthShort".equals(localName)){			CT_Empty ele = new CT_Empty();
			monthShort.add(ele);
			ret = ele;
		}else if("yearShort".equals(localName)){			CT_Empty ele = new CT_Empty();
			yearShort.add(ele);
			ret = ele;
		}else if("dayLong".equals(localName)){			CT_Empty ele = new CT_Empty();
			dayLong.add(ele);
			ret = ele;
		}else if("monthLong".equals(localName)){			CT_Empty ele = new CT_Empty();
			monthLong.add(ele);
			ret = ele;
		}else if("yearLong".equals(localName)){			CT_Empty ele = new CT_Empty();
			yearLong.add(ele);
			ret = ele;
		}else if("annotationRef".equals(localName)){			CT_Empty ele = new CT_Empty();
			annotationRef.add(ele);
			ret = ele;
		}else if("footnoteRef".equals(localName)){			CT_Empty ele = new CT_Empty();
			footnoteRef.add(ele);
			ret = ele;
		}else if("endnoteRef".equals(localName)){			CT_Empty ele = new CT_Empty();
			endnoteRef.add(ele);
			ret = ele;
		}else if("separator".equals(localName)){			CT_Empty ele = new CT_Empty();
			separator.add(ele);
			ret = ele;
		}else if("continuationSeparator".equals(localName)){			CT_Empty ele = new CT_Empty();
			continuationSeparator.add(ele);
			ret = ele;
		}else if("sym".equals(localName)){			CT_Sym ele = new CT_Sym();
			sym.add(ele);
			ret = ele;
		}else if("pgNum".equals(localName)){			CT_Empty ele = new CT_Empty();
			pgNum.add(ele);
			ret = ele;
		}else if("cr".equals(localName)){			CT_Empty ele = new CT_Empty();
			cr.add(ele);
			ret = ele;
		}else if("tab".equals(localName)){			CT_Empty ele = new CT_Empty();
			tab.add(ele);
			ret = ele;
		}else if("object".equals(localName)){			CT_Object ele = new CT_Object();
			object.add(ele);
			ret = ele;
		}else if("pict".equals(localName)){			CT_Picture ele = new CT_Picture();
			pict.add(ele);
			ret = ele;
		}else if("fldChar".equals(localName)){			CT_FldChar ele = new CT_FldChar();
			fldChar.add(ele);
			ret = ele;
		}else if("ruby".equals(localName)){			CT_Ruby ele = new CT_Ruby();
			ruby.add(ele);
			ret = ele;
		}else if("footnoteReference".equals(localName)){			CT_FtnEdnRef ele = new CT_FtnEdnRef();
			footnoteReference.add(ele);
			ret = ele;
		}else if("endnoteReference".equals(localName)){			CT_FtnEdnRef ele = new CT_FtnEdnRef();
			endnoteReference.add(ele);
			ret = ele;
		}else if("commentReference".equals(localName)){			CT_Markup ele = new CT_Markup();
			commentReference.add(ele);
			ret = ele;
		}else if("drawing".equals(localName)){			CT_Drawing ele = new CT_Drawing();
			drawing.add(ele);
			ret = ele;
		}else if("ptab".equals(localName)){			CT_PTab ele = new CT_PTab();
			ptab.add(ele);
			ret = ele;
		}else if("lastRenderedPageBreak".equals(localName)){			CT_Empty ele = new CT_Empty();
			lastRenderedPageBreak.add(ele);
			ret = ele;
		}else{
			// Unknown children are not skipped: this unchecked exception aborts whatever parse is
			// driving the record.
			throw new RuntimeException("Element 'CT_R' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}
	/**
	 * Stays null until an rPr child arrives, so readers must treat null as a run without
	 * properties.
	 */
	public CT_RPr rPr ;
	
	
	
	//[0,UNbounded]
	public List<CT_Br> br = new ArrayList<CT_Br>();
	
	//[0,UNbounded]
	public List<CT_Text> t = new ArrayList<CT_Text>();
	
	//[0,UNbounded]
	public List<CT_Text> delText = new ArrayList<CT_Text>();
	
	//[0,UNbounded]
	public List<CT_Text> instrText = new ArrayList<CT_Text>();
	
	//[0,UNbounded]
	public List<CT_Text> delInstrText = new ArrayList<CT_Text>();
	
	//[0,UNbounded]
	public List<CT_Empty> noBreakHyphen = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Empty> softHyphen = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Empty> dayShort = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Empty> monthShort = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Empty> yearShort = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Empty> dayLong = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Empty> monthLong = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Empty> yearLong = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Empty> annotationRef = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Empty> footnoteRef = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Empty> endnoteRef = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Empty> separator = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Empty> continuationSeparator = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Sym> sym = new ArrayList<CT_Sym>();
	
	//[0,UNbounded]
	public List<CT_Empty> pgNum = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Empty> cr = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Empty> tab = new ArrayList<CT_Empty>();
	
	//[0,UNbounded]
	public List<CT_Object> object = new ArrayList<CT_Object>();
	
	//[0,UNbounded]
	public List<CT_Picture> pict = new ArrayList<CT_Picture>();
	
	//[0,UNbounded]
	public List<CT_FldChar> fldChar = new ArrayList<CT_FldChar>();
	
	//[0,UNbounded]
	public List<CT_Ruby> ruby = new ArrayList<CT_Ruby>();
	
	//[0,UNbounded]
	public List<CT_FtnEdnRef> footnoteReference = new ArrayList<CT_FtnEdnRef>();
	
	//[0,UNbounded]
	public List<CT_FtnEdnRef> endnoteReference = new ArrayList<CT_FtnEdnRef>();
	
	//[0,UNbounded]
	public List<CT_Markup> commentReference = new ArrayList<CT_Markup>();
	
	//[0,UNbounded]
	public List<CT_Drawing> drawing = new ArrayList<CT_Drawing>();
	
	//[0,UNbounded]
	public List<CT_PTab> ptab = new ArrayList<CT_PTab>();
	
	//[0,UNbounded]
	public List<CT_Empty> lastRenderedPageBreak = new ArrayList<CT_Empty>();
	
	
	/**
	 * These are set only by setAttributes, and each stays null when its attribute is absent.
	 */
	public byte[] rsidRPr ;	public byte[] rsidDel ;	public byte[] rsidR ;
}
