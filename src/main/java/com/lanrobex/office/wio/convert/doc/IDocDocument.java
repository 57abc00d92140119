/*
 * Declares what a doc document offers to conversion code: its file information block, its loader,
 * and ID lookups. Fonts, abstract lists and lists each pair a get method with an add method, while
 * styles have only a lookup.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.wio.convert.doc.model.FileInformationBlock;
import com.lanrobex.office.wio.docmodel.IDocumentLoader;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;

public interface IDocDocument {
    FileInformationBlock getFIB();

    IDocumentLoader getLoader();

    int getFontID(int id);

    void addFont(ElementProperties props, int fontID);

    int getAbstractListID(int id);

    void addAbstractList(ListProperties ablist, int absListID);

    int getListID(int id);

    int getStyleID(int id);

    void addList(ListProperties list, int listID);
}
