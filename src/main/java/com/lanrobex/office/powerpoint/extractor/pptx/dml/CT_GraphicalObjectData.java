package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_RelId;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A.3.2.14 CT_GraphicalObjectData (Graphical Object Data)
 * 
 * This element specifies the reference to a graphical object within a document. It may contain an
 * element from a schema that specifies the required data for the graphical object. The URI for that
 * schema must be specified.
 * 
 * @see A.3.2.14 CT_GraphicalObjectData (Graphical Object Data)
 * 
 */
public class CT_GraphicalObjectData extends ElementRecord {
	/**
	 * Specifies a reference to the data for a graphical object found within a document. This URI
	 * should correspond to a URI for an extension specified by a particular graphic. This URI does
	 * not need to be registered with any standards body for the purposes of defining extensions.
	 * The generating application shall produce a URI and the consuming application shall consume
	 * it.
	 */
	public String uri;

	/**
	 * Children recognised by getHandlerWithSetMember, a table or a chart reference, appended in
	 * document order.
	 */
	public List<ElementRecord> elements = new ArrayList<ElementRecord>();

	/**
	 * Every child that is neither a recognised table nor a chart is collected here, so unsupported
	 * graphic content is kept instead of rejected.
	 */
	public List<UnknowElementRecord> unknows = new ArrayList<UnknowElementRecord>();

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// The uri must be set before any child is dispatched, because getHandlerWithSetMember
		// compares it to pick the handler type.
		String uriV = attributes.getValue("uri");
		if (uriV != null) {
			uri = new String(uriV);
		}

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// A child is only treated as a table when both its name is "tbl" and the uri names the
		// DrawingML table schema; a "tbl" under any other uri goes to unknows.
		if ("tbl".equals(qName) && "http://schemas.openxmlformats.org/drawingml/2006/table".equals(uri)) {
			CT_Table ele = new CT_Table();
			elements.add(ele);
			return ele;
		}else if("chart".equals(qName) && "http://schemas.openxmlformats.org/drawingml/2006/chart".equals(uri)){
			CT_RelId ele = new CT_RelId();
			elements.add(ele);
			return ele;
		}else{
			// Unlike the other records in this package, this method never throws for an unexpected
			// child, since graphic data may hold any schema.
			UnknowElementRecord ele = new UnknowElementRecord();
			unknows.add(ele);
			return ele;
		}
	}
}
