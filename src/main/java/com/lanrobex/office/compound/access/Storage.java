/*
 * Mirrors one DirectoryNode as a tree of Elements. The constructor wraps each subdirectory entry
 * as a nested Storage, recursively building the whole subtree at once, and each document entry as
 * a Stream. createStorage and createStream first add a node to the underlying directory, then wrap
 * and register it here. This keeps the wrapper tree in step with the node tree.
 */
package com.lanrobex.office.compound.access;

import com.lanrobex.office.compound.exception.DuplicateElemNameException;
import com.lanrobex.office.compound.olivefs.filesystem.DirectoryNode;
import com.lanrobex.office.compound.olivefs.filesystem.DocumentNode;
import com.lanrobex.office.compound.olivefs.filesystem.Entry;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

/**
 * The wrapper of the DirectoryNode.
 *
 */
public class Storage extends Element {

    private DirectoryNode node;
    
    public Storage(DirectoryNode directoryNode, Element parent) throws IOException {
        super();
        // The parent is null for the root storage, as CompoundFile builds it.
        this.parent = parent;
        this.node = directoryNode;
        this.name = node.getName();
        // Runs last so that node and name are set before any child is wrapped.
        buildChildren();
    }
    
    public void close() {
        // Drops the node, then Element.close recursively closes every child and clears the list;
        // the storage cannot be used afterwards.
        this.node = null;
        super.close();
    }
    
    private void buildChildren() throws IOException {
        Iterator<Entry> entries = node.getEntries();
        Element child = null;
        while(entries.hasNext()) {
            Entry entry = entries.next();
            if(entry.isDirectoryEntry()) {
                child = new Storage((DirectoryNode)entry, this);
            } else if(entry.isDocumentEntry()) {
                child = new Stream((DocumentNode)entry, this);
            }
            addChild(child);
        }
    }

    public List<Element> getChildren() {
        return children;
    }
    
    private void addChild(Element element)  {
        String name = element.getName();
        // A linear scan over the current children; a name already present throws
        // DuplicateElemNameException and the element is not added, so names stay unique within one
        // storage.
        for(int i = 0; i != children.size(); i++) {
            if(name.equals(children.get(i).getName())) {
                throw new DuplicateElemNameException("The name is already "
                        + "exists in this storage!");
            }
        }
        this.children.add(element);
    }
    
    public DirectoryNode getDirectoryNode() {
        return node;
    }
    
    public Storage createStorage(String name) throws IOException{
        DirectoryNode dn = (DirectoryNode)node.createDirectory(name);
        Storage st = new Storage(dn, this);
        addChild(st);
        return st;
    }

    public Stream createStream(String name, InputStream is) 
             throws IOException{
        // This local node shadows the field; the new document is created inside this storage's
        // directory and filled from the given stream.
        DocumentNode node = (DocumentNode)this.node.createDocument(name, is);
        Stream s = new Stream(node, this);
        addChild(s);
        return s;
    }
    
    public boolean isStorage() {
        return true;
    }

    public boolean isStream() {
        return false;
    }
}
