/*
 * Builds the record for a media element. The embed and link relationship ids come from attributes,
 * and the trim, fade, bookmark-list and extension-list records come from child elements.
 * getHandlerWithSetMember creates the record matching each child's name, stores it in its field
 * and returns it as that child's handler.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_ExtensionList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Media extends ElementRecord {
    // CT_Media.embed
    public String embed;
    // CT_Media.link
    public String link;
    // CT_Media.trim
    public CT_MediaTrim trim;
    // CT_Media.fade
    public CT_MediaFade fade;
    // CT_Media.bmkLst
    public CT_MediaBookmarkList bmkLst;
    // CT_Media.extLst
    public CT_ExtensionList extLst;

    /* CONSTRUCTOR */
    public CT_Media() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        String ss;
        // Both ids are looked up in the relationships namespace, not the empty namespace the other
        // records here use, so an embed attribute without that namespace is not found and the
        // field stays null.
        ss = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
        if (ss != null) {
            embed = new String(ss);
        }
        ss = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");
        if (ss != null) {
            link = new String(ss);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        // All four children must pass the 2010 namespace check. A repeated child replaces the
        // earlier record in its field, and an absent child leaves its field null.
        if ("trim".equals(localName) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri)) {
            CT_MediaTrim mediaTrim = new CT_MediaTrim();
            trim = mediaTrim;
            return mediaTrim;
        }
        if ("fade".equals(localName) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri)) {
            CT_MediaFade mediaFade = new CT_MediaFade();
            fade = mediaFade;
            return mediaFade;
        }
        if ("bmkLst".equals(localName) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri)) {
            CT_MediaBookmarkList mediaBookmarkList = new CT_MediaBookmarkList();
            bmkLst = mediaBookmarkList;
            return mediaBookmarkList;
        }
        if ("extLst".equals(localName) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri)) {
            CT_ExtensionList extensionList = new CT_ExtensionList();
            extLst = extensionList;
            return extensionList;
        }
        throw new RuntimeException("Element 'CT_Media' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}
