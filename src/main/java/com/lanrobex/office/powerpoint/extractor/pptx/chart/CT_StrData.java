/*
 * Collects a cached string series: a declared point count, the points themselves and extensions,
 * each created from its child element; no attributes are read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_StrData extends ElementRecord {

	public CT_UnsignedInt ptCount;
	public List<CT_StrVal> pt = new ArrayList<>();
	public CT_ExtensionList extLst;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// ptCount is stored on its own and not compared with pt.size() here, so the declared count
		// and the listed points can differ.
		if("ptCount".equals(localName)){
			ptCount=new CT_UnsignedInt();
			return ptCount;
		}
		// Points are appended in document order; each carries its own idx, which need not match
		// its list position.
		if("pt".equals(localName)){
			CT_StrVal element=new CT_StrVal();
			pt.add(element);
			return element;
		}
		if("extLst".equals(localName)){
			extLst=new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_StrData' sholdn't have child element '"+localName+"'!");
	}

}
