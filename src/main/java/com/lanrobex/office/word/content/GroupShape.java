/*
 * A shape made of ordered child shapes, which can themselves be groups, forming a tree. clone
 * builds a new group from a cloned property and recursively cloned children. refresh and unrefresh
 * set this group's flag and then walk the whole subtree.
 */
package com.lanrobex.office.word.content;

import com.lanrobex.office.wio.docmodel.geometry.ShapeProperty;

import java.util.ArrayList;
import java.util.List;

public class GroupShape extends Shape{
	private static final long serialVersionUID = -6835707534583670732L;
	
	private List<Shape> children = new ArrayList<Shape>();

	
	public GroupShape(ShapeProperty shapeProperty) {
		super(shapeProperty);
	}
	
	
	public void addShape(Shape shape){
		children.add(shape);
	}

	@Override
	public List<Shape> getChildren() {
		// Returns the live list, so changes to it alter this group.
		return children;
	}
	
	@Override
	public Shape clone() throws CloneNotSupportedException
	{
		GroupShape shape = new GroupShape(this.shapeProperty.clone());
		shape.wordX=this.wordX;
		shape.wordY=this.wordY;
		// Children that are neither single nor group shapes are left out of the copy.
		for (int i =0; i!= this.children.size(); ++i) {
			Shape child = children.get(i);
			if(child.isSingleShape()){
				Shape newChild = ((SingleShape)child).clone();
				shape.addShape(newChild);
			}else if(child.isGroupShape()){
				Shape newChild =((GroupShape)child).clone();
				shape.addShape(newChild);
			}			
		}		
		return shape;
	}
	
	@Override
	public void refresh() {
		this.needRefresh = true;
		if (this.children != null && !this.children.isEmpty()) {
			for (Shape child : this.children)
				child.refresh();
		}
	}
	
	@Override
	public void unrefresh() {
		this.needRefresh = false;
		if (this.children != null && !this.children.isEmpty()) {
			for (Shape child : this.children)
				child.unrefresh();
		}
	}
	
	@Override
	public boolean isGroupShape() {
		return true;
	}
	
	@Override
	public boolean isSingleShape() {
		return false;
	}
}
