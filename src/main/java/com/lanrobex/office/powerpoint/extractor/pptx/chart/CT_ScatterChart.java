/*
 * Holds the parsed content of a scatter chart element: a style, a vary-colors flag, any number of
 * series, data labels, axis ids and an extension list. Fields are filled only through
 * getHandlerWithSetMember, which creates a fresh record for each recognized child name, stores it
 * here and returns it; setAttributes reads nothing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ScatterChart extends ElementRecord {

	public CT_ScatterStyle scatterStyle;
	public CT_Boolean varyColors;
	public List<CT_ScatterSer> ser = new ArrayList<>();
	public CT_DLbls dLbls;
	public List<CT_UnsignedInt> axId = new ArrayList<>();
	public CT_ExtensionList extLst;
	
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if("scatterStyle".equals(localName)){
			scatterStyle=new CT_ScatterStyle();
			return scatterStyle;
		}
		if("varyColors".equals(localName)){
			varyColors=new CT_Boolean();
			return varyColors;
		}
		// Series and axis ids may repeat, so each occurrence is appended and document order is
		// kept; every other child overwrites its field if it appears twice.
		if("ser".equals(localName)){
			CT_ScatterSer element=new CT_ScatterSer();
			ser.add(element);
			return element;
		}
		if("dLbls".equals(localName)){
			dLbls=new CT_DLbls();
			return dLbls;
		}
		if("axId".equals(localName)){
			CT_UnsignedInt element=new CT_UnsignedInt();
			axId.add(element);
			return element;
		}
		if("extLst".equals(localName)){
			extLst=new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_ScatterChart' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

}
