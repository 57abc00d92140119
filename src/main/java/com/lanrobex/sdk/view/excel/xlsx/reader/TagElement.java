/*
 * Holds an element name for the handlers' open-element stack; sameAs compares exactly with
 * String.compareTo, so case matters.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

public class TagElement {
    public String name = null;

    public TagElement()
    {
    }

    public TagElement (String newName)
    {
        if (newName != null)
            name = new String(newName);
    }

    public boolean sameAs (String otherName)
    {
        return name.compareTo(otherName) == 0;
    }

    public void setName (String newName)
    {
        name = null;
        if (newName != null)
            name = new String(newName);
    }
}
