package com.lanrobex.office.compound.access;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The basic class of the Storage and Stream.
 *
 */
public abstract class Element {
    
    /** The children of the Element. */
    List<Element> children;
    
    /** The name of the Storage or Stream. */
    String name;
    
    /** The parent of the Element or null for the root. */
    Element parent;
    
    /**
     * Starts with an empty child list. Subclasses fill it.
     */
    protected Element() {
        children = new ArrayList<Element>(0);
    }
    
    /**
     * @return The name of the Storage or Stream.
     */
    public String getName() {
        return name;
    }
    
    /**
     * Closes children recursively before the list is cleared. Afterwards children is null, so
     * getChildren() returns null and a second close() throws.
     */
    public void close() {
        this.name = null;
        this.parent = null;
        Iterator<Element> iterator = this.children.iterator();
        while(iterator.hasNext()) {
            iterator.next().close();
        }
        this.children.clear();
        this.children = null;
    }
    
    /**
     * @return The children of the Element.
     */
    public abstract List<Element> getChildren();
    
    /**
     * @return True if the Element is a Storage. 
     */
    public abstract boolean isStorage();
    
    /**
     * @return True if the Element is a Stream.
     */
    public abstract boolean isStream();
}
