/*
 * Reads the relationships part that belongs to one sheet part, recording each relationship's id
 * and target, and remembers which id points to the sheet's comments. The rels entry is found by
 * putting _rels/ before the sheet file name and appending .rels. Targets are resolved against the
 * sheet part's folder.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import org.xml.sax.Attributes;

public class XlsxSheetRelsParser extends XlsxBaseRelsParser {

    protected String m_path;
    protected String m_commentsID;

    /**
     * Sets the base path to the sheet part's folder including its slash, for example
     * xl/worksheets/ for xl/worksheets/sheet1.xml. A path with no slash, or with only a leading
     * one, sets no base path.
     */
    public XlsxSheetRelsParser(String path) {
        m_commentsID = null;
        m_path = new String(path);
        if (m_path != null) {
            int i = m_path.length();
            if (i > 0) {
                for (--i; i >= 0 && '/' != m_path.charAt(i); --i) ;
                if (i > 0)
                    setBasePath(m_path.substring(0, ++i));
            }
        }
    }

    /**
     * A Relationship that lacks any of Id, Target or Type is skipped. Only the first comments
     * relationship becomes m_commentsID, but every relationship, comments included, is added for
     * lookup by id.
     */
    protected boolean HandleElementStart(String uri, String localName,
                                         Attributes attributes) {
        if (null == attributes)
            return true;

        if (getLastTag().name.compareTo("Relationship") == 0) {
            int idx = attributes.getIndex("Id");
            if (-1 == idx)
                return true;
            String id = attributes.getValue(idx);
            idx = attributes.getIndex("Target");
            if (-1 == idx)
                return true;
            String target = attributes.getValue(idx);
            idx = attributes.getIndex("Type");
            if (-1 == idx)
                return true;
            String type = attributes.getValue(idx);

            if (null != id && null != target) {
                if (null == m_commentsID && null != type) {
                    if (type.compareTo("http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments") == 0) {
                        m_commentsID = new String(id);
                    }
                }
                RelsWorkbook smb = new RelsWorkbook();
                smb.setId(id);
                smb.setRef(target, m_basePath);
                add(smb);
            }
        }
        return true;
    }

    /**
     * For xl/worksheets/sheet1.xml this opens xl/worksheets/_rels/sheet1.xml.rels. A path with no
     * slash opens _rels/ plus the name plus .rels.
     */
    protected boolean openZipEntry() {
        boolean result = false;
        if (null != m_zip && null != m_path) {
            int i = m_path.length();
            if (i > 0) {
                String path = new String();
                String file = null;
                for (--i; i >= 0 && '/' != m_path.charAt(i); --i) ;
                if (i <= 0)
                    file = new String(m_path);
                else {
                    path = m_path.substring(0, ++i);
                    file = m_path.substring(i);
                }
                path = path.concat("_rels/");
                file = file.concat(".rels");
                path = path.concat(file);
                result = m_zip.openStream(path);
            }
        }
        return result;
    }

    /**
     * Null when no comments relationship was seen.
     */
    public String getCommentsPath() {
        String result = null;
        if (null != m_commentsID)
            result = getByRef(m_commentsID);
        return result;
    }

}
