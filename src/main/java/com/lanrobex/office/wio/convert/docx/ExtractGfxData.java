/*
 * Rebuilds gradient fill settings of a WordprocessingML shape from a Base64-encoded zip package:
 * the constructor decodes the text to a temporary file, opens its drs/e2oDoc.xml entry and
 * pull-parses it. getXML scans for a wps:spPr start tag, then getShapeProperties builds a gradient
 * tree from a:gradFill, a:gsLst, a:gs and their colour children and attaches it on the closing
 * spPr tag. Errors are swallowed, so the shape may be empty or lack its fill.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.opc.dml.CT_GradientFillProperties;
import com.lanrobex.office.opc.dml.CT_GradientStop;
import com.lanrobex.office.opc.dml.CT_GradientStopList;
import com.lanrobex.office.opc.dml.CT_PositiveFixedPercentage;
import com.lanrobex.office.opc.dml.CT_SchemeColor;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WordprocessingShape;
import com.lanrobex.office.util.Base64;
import com.lanrobex.tempFiles.TempFilesPackage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ExtractGfxData {
	
	/**
	 * Created before any parsing, so getWordprocessingShape returns a non-null shape even when
	 * extraction fails.
	 */
	private CT_WordprocessingShape wps;

	public ExtractGfxData(String chunk, TempFilesPackage tempFilesPackage) {
		wps = new CT_WordprocessingShape();
		extract(chunk, tempFilesPackage);	
	}

	private void extract(String chunk, TempFilesPackage tempFilesPackage) {
		try {
			// Any decoding, file or zip failure is caught below and only printed, leaving wps with
			// whatever had been added so far.
			byte[] byteArray = Base64.decode(chunk, 0);
         	
         	File tempFile = tempFilesPackage.createTempFile();
 			FileOutputStream outputStream = new FileOutputStream(tempFile);
 			outputStream.write(byteArray);
 			outputStream.flush();
 			outputStream.close();

 			// get xml file which contain shape properties style
 			// open tempfile
 			ZipFile archive = new ZipFile(tempFile);
 			ZipEntry xmlEntry = null;
 			xmlEntry = archive.getEntry("drs/e2oDoc.xml"); 
 			if (xmlEntry != null)  {
 				InputStream istr = archive.getInputStream(xmlEntry);
 				if (istr != null) {
 					//parse shape properties
 					getXML(istr);
 					istr.close();
 				}
 			}
 			archive.close();
 			tempFile.exists();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getXML(InputStream istr) {
		try {
			XmlPullParserFactory factory;
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(istr, "UTF-8");
			int eventType = xpp.getEventType();
			// Stops at the end of the document or after the first wps:spPr has been read
			// completely; if that parse fails, scanning resumes from the parser's current
			// position.
			while (true) {
				if (XmlPullParser.END_DOCUMENT == eventType) {
					break;
				}
				String name = xpp.getName();		
				if (XmlPullParser.START_DOCUMENT != eventType) {
					if (XmlPullParser.START_TAG == eventType) {
						if (name.equals("wps:spPr")) {
							// The spPr member is created before its children are read because
							// getShapeProperties appends the gradient to wps.spPr at the closing
							// tag.
							wps.appendMember(new CT_ShapeProperties());
							if (getShapeProperties(xpp, eventType))
								break;
						}
					}
				}
				eventType = xpp.next();	
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Expects a:gradFill before a:gsLst and a:gs; any out-of-order element throws
	 * NullPointerException, caught below as false. Colour children outside a:gradFill are ignored.
	 */
	private boolean getShapeProperties(XmlPullParser xpp, int eventType) {
		// gradObj indexes the most recently added gs entry, so colour elements attach to the stop
		// they appear in; after the third a:gs, for example, gradObj is 2.
		CT_GradientFillProperties gradFill = null;
		int gradObj = 0;
		boolean inGradFill = false;
		while (true) {
			if (XmlPullParser.END_DOCUMENT == eventType) {
				break;
			}
			try {
				String name = xpp.getName();
				if (XmlPullParser.START_TAG == eventType) {
					if (name.equals("a:gradFill")) {
						gradFill = new CT_GradientFillProperties();
						inGradFill = true;
					} else if (name.equals("a:gsLst")) {
						gradFill.appendMember(new CT_GradientStopList());
					} else if (name.equals("a:gs")) {
						CT_GradientStop gs = new CT_GradientStop();
						String posVal = xpp.getAttributeValue(null, "pos");
						if (posVal != null)
							gs.pos = posVal;
						gradFill.gsLst.appendMember(gs);
						gradObj = gradFill.gsLst.gs.size() - 1;
					} else if (inGradFill && name.equals("a:schemeClr")) {
						CT_SchemeColor schemeColor = new CT_SchemeColor();
						String valType = xpp.getAttributeValue(null, "val");
						if (valType != null)
							schemeColor.val = valType;
						gradFill.gsLst.gs.get(gradObj).appendMember(schemeColor);
					} else if (inGradFill && name.equals("a:shade")) {
						CT_PositiveFixedPercentage shade = new CT_PositiveFixedPercentage();
						shade.setTagName("shade");
						String valShade = xpp.getAttributeValue(null, "val");
						if (valShade != null)
							shade.val = valShade;
						// shade and tint attach to the current stop's schemeClr, so they need a
						// preceding a:schemeClr inside the same a:gs.
						gradFill.gsLst.gs.get(gradObj).schemeClr.appendMember(shade);
					} else if (inGradFill && name.equals("a:tint")) {
						CT_PositiveFixedPercentage tint = new CT_PositiveFixedPercentage();
						tint.setTagName("tint");
						String valTint = xpp.getAttributeValue(null, "val");
						if (valTint != null)
							tint.val = valTint;
						gradFill.gsLst.gs.get(gradObj).schemeClr.appendMember(tint);
					}
				} else if (XmlPullParser.END_TAG == eventType) {
					if (name.equals("a:gradFill")) {
						inGradFill = false;
					} else if (name.equals("wps:spPr")) {
						// If the spPr held no a:gradFill, gradFill is null here and is passed on
						// as such; a second a:gradFill in the same spPr replaces the first, so
						// only the last one is kept.
						wps.spPr.appendMember(gradFill);
						return true;
					}
				}
				eventType = xpp.next();
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}		
	
	public CT_WordprocessingShape getWordprocessingShape() {
		return wps;
	}
	
}
