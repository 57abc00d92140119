/*
 * Builds a tree of framesets. Each frameset keeps its size, split bar and layout as single
 * records, replaced if repeated. Nested frameset and frame children are appended to lists, so
 * nesting can go to any depth through recursive CT_Frameset instances.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Frameset extends ElementRecord {

	public CT_String sz;
	
	public CT_FramesetSplitbar framesetSplitbar;
	
	public CT_FrameLayout frameLayout;
	
	/**
	 * Nested framesets and frames go into separate lists, so their relative order within the
	 * parent is not recorded; only the order within each list is.
	 */
	public List<CT_Frameset> frameset = new ArrayList<CT_Frameset>();
	
	public List<CT_Frame> frame = new ArrayList<CT_Frame>();

	@Override
	public ElementRecord getHandlerWithSetMember(String ns) {
		if ("sz".equals(ns)) {
			sz = new CT_String();
			return sz;
		}
		if ("framesetSplitbar".equals(ns)) {
			framesetSplitbar = new CT_FramesetSplitbar();
			return framesetSplitbar;
		}
		if ("frameLayout".equals(ns)) {
			frameLayout = new CT_FrameLayout();
			return frameLayout;
		}
		if ("frameset".equals(ns)) {
			CT_Frameset m = new CT_Frameset();
			frameset.add(m);
			return m;
		}
		if ("frame".equals(ns)) {
			CT_Frame m = new CT_Frame();
			frame.add(m);
			return m;
		}
		throw new RuntimeException("Element 'CT_Frameset' sholdn't have child element '" + ns + "'!");
	}
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}


}
