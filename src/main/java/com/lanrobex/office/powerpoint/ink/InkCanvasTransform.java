package com.lanrobex.office.powerpoint.ink;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This contains all things about the "canvasTransform".
 */
public class InkCanvasTransform {
	/**
	 * The mappings list is created per instance and returned by reference. Changes made through
	 * the getter affect this object.
	 */
	private String id;
	private boolean invertible;
	/**
	 * The capacity of 2 is only a sizing hint and does not limit the list.
	 */
	private List<InkMapping> mappings = new ArrayList<InkMapping>(2);
	
	/**
	 * Create an <code>InkCanvasTransform</code>.
	 * 
	 * @param id
	 * 		The ID of canvas.
	 * @param invertible
	 * 		If this canvas contains invertible mapping.
	 */
	public InkCanvasTransform(String id, boolean invertible){
		this.id = id;
		this.invertible = invertible;
	}
	
	/**
	 * Get the ID of canvas.
	 * 
	 * @return
	 * 		The ID of canvas.
	 */
	public String ID(){ return id; }
	
	/**
	 * Set the ID of canvas.
	 * 
	 * @param id
	 * 		The ID of canvas.
	 */
	public void ID(String id){ this.id = id; }
	
	/**
	 * Get if this canvas contains invertible mapping.
	 * 
	 * @return
	 * 		The flag to contain invertible mapping. 
	 */
	public boolean IsInvertible(){ return invertible; }
	
	/**
	 * Set if this canvas contains invertible mapping.
	 * 
	 * @param invertible
	 * 		The flag to contain invertible mapping. 
	 */
	public void Invertible(boolean invertible){ this.invertible = invertible; }
	
	/**
	 * Append a "mapping" to this canvas unless one with the same ID is already present.
	 * 
	 * @param mapping
	 * 		The "mapping" to append.
	 */
	public void addMapping(InkMapping mapping){
		// This check is a linear scan, so adding n mappings costs O(n^2). Objects.equals treats
		// two null IDs as equal, so only the first mapping with a null ID is kept.
		for(InkMapping map : mappings){
			if(Objects.equals(map.ID(), mapping.ID()))
				return;
		}
		mappings.add(mapping);
	}
	
	/**
	 * Get the oriented "mappings" of this canvas.
	 * 
	 * @return
	 * 		The oriented "mappings" of this canvas.
	 */
	public List<InkMapping> Mappings(){ return mappings; }
	
	/**
	 * Set the oriented "mappings" of this canvas.
	 * 
	 * @param mappings
	 * 		The oriented "mappings" of this canvas.
	 */
	public void Mappings(List<InkMapping> mappings){ this.mappings = mappings; }
}
