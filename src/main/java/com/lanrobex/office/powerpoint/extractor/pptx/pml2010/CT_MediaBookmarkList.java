/*
 * Gathers the bookmarks of a media item. Each bmk child becomes a new CT_MediaBookmark, appended
 * to bmk in document order and returned as that child's handler.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MediaBookmarkList extends ElementRecord {
    /**
     * Empty, not null, when no bmk child appears; bookmarks with the same name are all kept as
     * separate entries.
     */
    public List<CT_MediaBookmark> bmk = new ArrayList<CT_MediaBookmark>();

    /* CONSTRUCTOR */
    public CT_MediaBookmarkList() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        if ("bmk".equals(localName) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri)) {
            CT_MediaBookmark mediaBookmark = new CT_MediaBookmark();
            bmk.add(mediaBookmark);
            return mediaBookmark;
        }
        // Any child other than bmk in the 2010 namespace ends the parse with an exception.
        throw new RuntimeException("Element 'CT_MediaBookmarkList' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}
