/*
 * Holds one recorded change to cell properties. id, author and an optional date come from
 * attributes in the WordprocessingML namespace, and the single tcPr child becomes a CT_TcPrInner.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TcPrChange extends ElementRecord
{
    public BigInteger id;
    public String author;
    public Date date;
    public CT_TcPrInner tcPr;

    public void setAttributes(Attributes attributes) throws SAXException
    {
        String id_value;
        id_value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
        // id goes through Long.parseLong before becoming a BigInteger, so it must be a decimal
        // that fits in a long. A missing id (null) or a value such as 9223372036854775808 throws
        // NumberFormatException. Example: id="42" becomes BigInteger 42.
        this.id = BigInteger.valueOf(Long.parseLong(id_value));

        String author_value;
        author_value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
        // author is required: if the attribute is absent, new String(null) throws
        // NullPointerException.
        this.author = new String(author_value);

        String date_value;
        date_value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
        // date is optional and stays null when absent; otherwise DateTimeType does the parsing.
        if (date_value != null) {this.date = DateTimeType.parseDateTime(date_value);}
    }

    public ElementRecord getHandlerWithSetMember(String qName)
    {
        // A second tcPr child replaces the first, and any other name throws below.
        if ("tcPr".equals(qName))
        {
            this.tcPr = new CT_TcPrInner();
            return this.tcPr;
        }
        throw new RuntimeException("Element 'CT_TcPrChange' sholdn't have child element '" + qName + "'!");
    }
}
