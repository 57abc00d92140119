/*
 * Writes a paragraph's pPr children from a property map keyed by integer ids. Paragraph properties
 * are read from _pp, and run and section properties come from _sp and _sectp, all three supplied
 * by setProperties. The children are written in the sequence the WordprocessingML schema sets for
 * pPr: style, keep flags, numbering, borders, shading, tabs, bidi, spacing, indentation,
 * justification, run properties, section properties and the tracked change. Each child is written
 * only when its property is present. The fields are cleared after a write, so a second
 * writeContent outputs nothing until setProperties is called again.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLStrings;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.DocxStrings;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.TabElement;
import com.lanrobex.office.wio.docmodel.properties.TabsProperty;

import java.io.IOException;

/**
 * Writes paragraph properties as Docx.
 */
public class DocxPPrWriter extends DocxCommonTagWriter
{
	public DocxPPrWriter(IDocxDocumentProvider docx)
    {
        super("pPr".getBytes(), docx);
    }

    /** Paragraph format properties. */
    protected ElementProperties _pp;
    /** Span format properties. */
    protected ElementProperties _sp;
    /** Section format properties. */
    protected ElementProperties _sectp;
    
    /**
     * Only stores the references, and any of them may be null; nothing is written until
     * writeContent runs.
     */
    public void setProperties(
    		ElementProperties paragraphProperties,
            ElementProperties abstractSpanProperties,
            ElementProperties abstractSectionProperties) throws IOException
    {
        _pp = paragraphProperties;
        _sp = abstractSpanProperties;
        _sectp = abstractSectionProperties;
    }

    @Override
    public void writeContent(OOXMLStreamWriter writer) throws IOException, OOXMLException
    {
        // With _pp null, nothing is written, even when _sp or _sectp are set, and those two fields
        // are not cleared.
        if (_pp != null)
        {
        	
            IntProperty styleProp = (IntProperty)_pp.getProperty(0);
            
            if (styleProp != null){
                // The internal style number is mapped to a Docx style identifier, and when the
                // mapping returns null the pStyle element is left out.
                final String ident = _docx.getDocxStyleIdent(styleProp.getValue());
                if (ident != null)
                {
                    writer.writeStringValue(DocxStrings.DOCXB_pStyle, ident);
                }
            }

            BooleanProperty value;
            
            // Properties 222, 223 and 224 become keepNext, keepLines and pageBreakBefore, and each
            // is written only when set, keeping that order.
            value = (BooleanProperty)_pp.getProperty(222);
            if (value != null) ((DocxStreamWriter)writer).writeBooleanValue(DocxStrings.DOCXB_keepNext, value.getBooleanValue());
            value = (BooleanProperty)_pp.getProperty(223);
            if (value != null) ((DocxStreamWriter)writer).writeBooleanValue(DocxStrings.DOCXB_keepLines, value.getBooleanValue());
            value = (BooleanProperty)_pp.getProperty(224);
            if (value != null) ((DocxStreamWriter)writer).writeBooleanValue(DocxStrings.DOCXB_pageBreakBefore, value.getBooleanValue());

            IntProperty iprop;
            {
	            iprop = (IntProperty)_pp.getProperty(209);
	            // A value of -1 in property 209 means no numbering, so numPr is skipped, just as
	            // when the property is absent.
	            if (iprop != null && iprop.getValue() != -1)
	            {
	                // The internal list id is converted to the Docx numbering id, which numId
	                // receives after ilvl, as numPr requires.
	                final int numID = _docx.getDocxNumID(iprop.getValue());

	                writer.startTag(DocxStrings.DOCXB_numPr);

	                IntProperty lvlProp = 
	                    (IntProperty)_pp.getProperty(210);
	                if (lvlProp != null)
	                    writer.writeIntValue(DocxStrings.DOCXB_ilvl, lvlProp.getValue());

	                writer.writeIntValue(DocxStrings.DOCXB_numId, numID);

	                writer.endTag(DocxStrings.DOCXB_numPr);
	            }
            }
            
            {
            	BorderProperty topProp = (BorderProperty)_pp.getProperty(214);
            	BorderProperty leftProp = (BorderProperty)_pp.getProperty(216);
            	BorderProperty bottomProp = (BorderProperty)_pp.getProperty(215);
            	BorderProperty rightProp = (BorderProperty)_pp.getProperty(217);
            	BorderProperty betweenProp = (BorderProperty)_pp.getProperty(218);
            	BorderProperty barProp = (BorderProperty)_pp.getProperty(219);
                
                // One present side is enough to write the whole pBdr group. The array always holds
                // all six sides in schema order (top, left, bottom, right, between, bar), with
                // null for the absent ones, although the property keys (214, 216, 215, 217) do not
                // follow that order.
                if(topProp!=null || leftProp!=null || bottomProp!=null || rightProp!=null || betweenProp!=null || barProp!=null)
                {
                	
                	DocxStreamWriter.Border[] ara = {new DocxStreamWriter.Border(DocxStrings.DOCXB_top,topProp),
                								  new DocxStreamWriter.Border(DocxStrings.DOCXB_left,leftProp),
                								  new DocxStreamWriter.Border(DocxStrings.DOCXB_bottom,bottomProp),
                								  new DocxStreamWriter.Border(DocxStrings.DOCXB_right,rightProp),
                								  new DocxStreamWriter.Border(DocxStrings.DOCXB_between,betweenProp),
                								  new DocxStreamWriter.Border(DocxStrings.DOCXB_bar,barProp)};
                	((DocxStreamWriter)writer).writeBorderGroup(DocxStrings.DOCXB_pBdr,ara);
                	
                }
            	
            }
            
            // writeShade is called even when all three properties are null, so DocxStreamWriter
            // decides whether a shd element appears.
            ColorProperty fillColor = (ColorProperty)_pp.getProperty(211);
            ColorProperty colorValue = (ColorProperty)_pp.getProperty(212);
            iprop = (IntProperty)_pp.getProperty(213);
            ((DocxStreamWriter)writer).writeShade(DocxStrings.DOCXB_shd, fillColor, colorValue, iprop);
            
            writeTabs(writer);
            
            value = (BooleanProperty)_pp.getProperty(220);
            if(value != null)
            	((DocxStreamWriter)writer).writeBooleanValue(DocxStrings.DOCXB_bidi, value.getBooleanValue());
            
            // Spacing must come after bidi and before ind in the pPr sequence.
            writeSpacind(writer);
                
            writeIndents(writer);
            
            // Justification comes after indentation, and writeAlignment turns the internal integer
            // into the jc value.
            iprop = (IntProperty)_pp.getProperty(208);
            if (iprop != null) ((DocxStreamWriter)writer).writeAlignment(DocxStrings.DOCXB_jc, iprop.getValue());

            // save span properties for run properties and section mark run properties
            if (_sp != null && !_sp.isEmpty())
            {
            	((DocxStreamWriter)writer).writeSpanProperties(_sp);
            }

            // save section properties for prior section ending mark
            if (_sectp != null && !_sectp.isEmpty())
            {
            	((DocxStreamWriter)writer).writeSectionProperties(_sectp);
            }
            
            // The tracked-change container at 296 is cast to RevisionsProperties. The string
            // properties at 298 and 297 are passed along in that order and may be null.
            ContainerProperty ppChange = (ContainerProperty)_pp.getProperty(296);
            if(ppChange!=null){
            	((DocxStreamWriter)writer).writePPrChangeProperties((RevisionsProperties)(ppChange
																						.getProperties()),
																	(StringProperty) _pp.getProperty(298),
																	(StringProperty) _pp.getProperty(297));
            }
            
            // Clearing the fields stops a later writeContent call from writing the same paragraph
            // again.
            _pp = null;
            _sp = null;
            _sectp = null;
            
            
        }
    }
    
    /**
     * Writes one ind element whose attributes come from properties 200 (left), 201 (right) and 202
     * (first-line lead), and leaves it out when all three are absent.
     */
    private void writeIndents(OOXMLStreamWriter writer) throws IOException
    {
        IntProperty leftProp = (IntProperty)_pp.getProperty(200);
        IntProperty rightProp = (IntProperty)_pp.getProperty(201);
        IntProperty leadProp = (IntProperty)_pp.getProperty(202);

        if (leftProp != null ||
            rightProp != null ||
            leadProp != null)
        {
            writer.startAttributedTag(DocxStrings.DOCXB_ind);

            if (leftProp != null)
                writer.writeAttribute(DocxStrings.DOCXB_left, String.valueOf(leftProp.getValue()).getBytes());

            if (rightProp != null)
                writer.writeAttribute(DocxStrings.DOCXB_right, String.valueOf(rightProp.getValue()).getBytes());

            if (leadProp != null)
            {
                final int lead = leadProp.getValue();
                // The sign of the lead picks the attribute: 720 gives firstLine="720", 0 gives
                // firstLine="0", and -360 gives hanging="360", the magnitude with the sign
                // removed.
                if (lead >= 0)
                    writer.writeAttribute(DocxStrings.DOCXB_firstLine, String.valueOf(lead).getBytes());
                else
                    writer.writeAttribute(DocxStrings.DOCXB_hanging, String.valueOf(-lead).getBytes());
            }

            writer.endAttributesOnlyTag();
        }
    }
    
    /**
     * Writes one spacing element from properties 203 (before), 204 (after), 206 (line) and 205
     * (line rule), each as an optional attribute. The line value is written whether or not a rule
     * is present.
     */
    private void writeSpacind(OOXMLStreamWriter writer) throws IOException
    {
        IntProperty beforeProp =
            (IntProperty)_pp.getProperty(203);
        IntProperty afterProp =
            (IntProperty)_pp.getProperty(204);

        IntProperty lineProp =
            (IntProperty)_pp.getProperty(206);
        IntProperty lineRuleProp =
            (IntProperty)_pp.getProperty(205);

        if (beforeProp != null ||
            afterProp != null ||
            lineProp != null ||
            lineRuleProp != null)
        {
            writer.startAttributedTag(DocxStrings.DOCXB_spacing);

            if (beforeProp != null)
                writer.writeAttribute(DocxStrings.DOCXB_before,
                	String.valueOf(beforeProp.getValue()).getBytes());

            if (afterProp != null)
                writer.writeAttribute(DocxStrings.DOCXB_after,
                    String.valueOf(afterProp.getValue()).getBytes());

            if (lineProp != null)
                writer.writeAttribute(DocxStrings.DOCXB_line,
                    String.valueOf(lineProp.getValue()).getBytes());

            if (lineRuleProp != null)
            {
                byte[] text;
                // The line rule maps 0 to auto, 1 to atLeast and 2 to exact. Any other value, for
                // example 7, falls back to auto instead of being dropped.
                switch (lineRuleProp.getValue())
                {
                    case 0: text = DocxStrings.DOCXB_auto; break;
                    case 1: text = DocxStrings.DOCXB_atLeast; break;
                    case 2: text = DocxStrings.DOCXB_exact; break;
                    default: text = DocxStrings.DOCXB_auto;
                }
                writer.writeAttribute(DocxStrings.DOCXB_lineRule, text);
            }

            writer.endAttributesOnlyTag();
        }
    }
    
    /**
     * Encode byte to correct tab alignment from enum.
     */
    private static final byte[][] _tabAlignments =
    {
        DocxStrings.DOCXB_clear,  //                            CLEAR       0
        DocxStrings.DOCXB_left,  //                             LEFT        1
        DocxStrings.DOCXB_center,  //                           CENTER      2
        DocxStrings.DOCXB_right,  //                            RIGHT       3
        "decimal".getBytes(),  //                     DECIMAL     4
        DocxStrings.DOCXB_bar,  //                              BAR         5
        DocxStrings.DOCXB_num  //                               NUM         6
    };
    
    /**
     * Encode byte to correct tab leader from enum.
     */
    private static final byte[][] _tabLeaders =
    {
        "none".getBytes(),  //                          NONE        0
        "none".getBytes(),  //                          NONE        1
        "dot".getBytes(),  //                           DOT         2
        "hyphen".getBytes(),  //                        HYPHEN      3
        "underscore".getBytes(),  //                    UNDERSCORE  4
        "heavy".getBytes(),  //                         HEAVY       5
        "middleDot".getBytes()  //                      MIDDLEDOT   6
    };
    
    /**
     * Writes property 221 as a tabs element with one tab child per element, in list order. A
     * present but empty list still produces an empty tabs element.
     */
    private void writeTabs(OOXMLStreamWriter writer) throws IOException
    {
        TabsProperty buff = (TabsProperty)_pp.getProperty(221);

        if (buff != null)
        {
            writer.startTag(DocxStrings.DOCXB_tabs);
            for (int ix = 0; ix < buff.size(); ix++)
            {
                final TabElement tab = (TabElement)buff.getElement(ix);

                writer.startAttributedTag(DocxStrings.DOCXB_tab);

                final int align = tab.getAlignment();
                // The alignment indexes _tabAlignments directly, so 4 gives "decimal". Values
                // outside 0 to 6 leave out the val attribute instead of overrunning the array.
                if (align >= 0 && align <= 6)
                    writer.writeAttribute(OOXMLStrings.XMLB_val, _tabAlignments[align]);
                final int leader = tab.getLeader();
                // A leader of 0 writes no attribute, while 1 writes "none" from the table and 2
                // writes "dot". Values above 6 or below 0 are skipped.
                if (leader != 0 && leader > 0 && leader <= 6)
                    writer.writeAttribute(DocxStrings.DOCXB_leader, _tabLeaders[leader]);

                // The position is written for every tab, even when both val and leader were left
                // out.
                writer.writeAttribute(DocxStrings.DOCXB_pos, String.valueOf(tab.getPosition()).getBytes());

                writer.endAttributesOnlyTag();
            }
            writer.endTag(DocxStrings.DOCXB_tabs);
        }
    }

}
