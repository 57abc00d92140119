/*
 * Records the children of a bubble chart: series, labels, 3D and negative-bubble flags, bubble
 * scale, size representation, axis ids and extensions. Each child name creates its record, stores
 * it and returns it so it can be filled. ser and axId collect every occurrence, while the other
 * fields keep the last one. There is no grouping branch, so a grouping child throws here.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BubbleChart extends ElementRecord {
	//Vary Colors by Point
	public CT_Boolean varyColors;
	//Bubble Chart Series
	public List<CT_BubbleSer> ser = new ArrayList<CT_BubbleSer>();
	//Chart Data Labels
	public CT_DLbls dLbls;
	//3D Bubbles
	public CT_Boolean bubble3D;
	//Bubble Scale
	public CT_BubbleScale bubbleScale;
	//Show Negative Bubbles
	public CT_Boolean showNegBubbles;
	//Size Represents//Size Representation
	public CT_SizeRepresents sizeRepresents;
	//(Axis Ids);//Axis Ids
	public List<CT_UnsignedInt> axId = new ArrayList<CT_UnsignedInt>();
	//Chart Extensibility
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if("varyColors".equals(localName)){
			varyColors = new CT_Boolean();
			return varyColors;	
		}else if("ser".equals(localName)){
			CT_BubbleSer _ser = new CT_BubbleSer();
			ser.add(_ser);
			return _ser;	
		}else if("dLbls".equals(localName)){
			dLbls = new CT_DLbls();
			return dLbls;	
		}else if("bubble3D".equals(localName)){
			bubble3D = new CT_Boolean();
			return bubble3D;	
		}else if("bubbleScale".equals(localName)){
			// bubbleScale defaults to 100 inside CT_BubbleScale, but only after this branch
			// creates it.
			bubbleScale = new CT_BubbleScale();
			return bubbleScale;	
		}else if("showNegBubbles".equals(localName)){
			showNegBubbles = new CT_Boolean();
			return showNegBubbles;	
		}else if("sizeRepresents".equals(localName)){
			sizeRepresents = new CT_SizeRepresents();
			return sizeRepresents;		
		}else if("axId".equals(localName)){
			CT_UnsignedInt ctui = new CT_UnsignedInt();
			axId.add(ctui);
			return ctui;	
		}else if("extLst".equals(localName)){
			extLst = new CT_ExtensionList();
			return extLst;	
		}else{
			throw new RuntimeException("Element 'CT_BubbleChart' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes arg) throws SAXException {
	}

}
