package com.lanrobex.sdk.view.excel.xlsx.reader;

import java.util.HashMap;

/**
 * Shares one TagElement per tag name, so a parse does not allocate an element for every tag it opens.
 */
public class XlsxTagNameHash {

    private HashMap<String, TagElement> tags;

    /**
     * Call before save(); calling again discards every shared element.
     */
    public void init() {
        tags = new HashMap<String, TagElement>();
    }

    /**
     * Equal names yield one shared element.
     */
    public TagElement save(String name) {
        TagElement tag = tags.get(name);
        if (tag == null) {
            tag = new TagElement(name);
            tags.put(name, tag);
        }
        return tag;
    }
}
