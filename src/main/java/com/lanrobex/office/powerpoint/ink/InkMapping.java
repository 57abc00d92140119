package com.lanrobex.office.powerpoint.ink;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * This contains all things about the "mapping".
 */
public class InkMapping {
	/**
	 * type defaults to "unknown", but the constructor always overwrites it, so it may end up null.
	 */
	private String id;
	private String type = "unknown";
	private String mappingRef;
	/**
	 * Every collection is created per instance and returned by reference.
	 */
	private List<InkBind> binds = new ArrayList<InkBind>();
	private InkTable table;
	private InkAffine affine;
	/**
	 * math defaults to a placeholder Object instead of null, so a non-null result does not mean
	 * math content was set.
	 */
	private Object math = new Object();
	private List<InkMapping> mappings = new ArrayList<InkMapping>();
	
	/**
	 * Create an <code>InkMapping</code>.
	 * 
	 * @param id
	 * 		The ID of mapping.
	 * @param type
	 * 		The type of mapping.
	 * @param mappingRef
	 * 		The references of ID for mapping.
	 */
	public InkMapping(String id, @Nullable String type, @Nullable String mappingRef){
		this.id = id;
		// A null type replaces the "unknown" default.
		this.type = type;
		this.mappingRef = mappingRef;
	}
	
	/**
	 * Get the ID of mapping.
	 * 
	 * @return
	 * 		The ID of mapping.
	 */
	public String ID(){ return id; }
	
	/**
	 * Set the ID of mapping.
	 * 
	 * @param id
	 * 		The ID of mapping.
	 */
	public void ID(String id){ this.id = id; }
	
	/**
	 * Get the type of mapping.
	 * 
	 * @return
	 * 		The type of mapping.
	 */
	public String Type(){ return type; }
	
	/**
	 * Set the type of mapping.
	 * 
	 * @param type
	 * 		The type of mapping.
	 */
	public void Type(String type){ this.type = type; }
	
	/**
	 * Get the references of ID for mapping.
	 * 
	 * @return
	 * 		The references of ID for mapping.
	 */
	public String MappingRef(){ return mappingRef; }
	
	/**
	 * Set the references of ID for mapping.
	 * 
	 * @param mappingRef
	 * 		The references of ID for mapping.
	 */
	public void MappingRef(String mappingRef){ this.mappingRef = mappingRef; }

	/**
	 * Append an "bind" of mapping.
	 * 
	 * @param bind
	 * 		The "bind" of mapping.
	 */
	public void addBind(InkBind bind){
		// Binds are not deduplicated, unlike mappings.
		binds.add(bind);
	}
	
	/**
	 * Get the "binds" of mapping.
	 * 
	 * @return
	 * 		The "binds" of mapping.
	 */
	public List<InkBind> Binds(){ return binds; }
	
	/**
	 * Set the "binds" of mapping.
	 * 
	 * @param binds
	 * 		The "binds" of mapping.
	 */
	public void Binds(List<InkBind> binds){ this.binds = binds; }
	
	/**
	 * Get the "table" of mapping.
	 * 
	 * @return
	 * 		The "table" of mapping.
	 */
	public InkTable Table(){ return table; }
	
	/**
	 * Set the "table" of mapping.
	 * 
	 * @param table
	 * 		The "table" of mapping.
	 */
	public void Table(InkTable table){ this.table = table; }
	
	/**
	 * Get the "affine" of mapping.
	 * 
	 * @return
	 * 		The "affine" of mapping.
	 */
	public InkAffine Affine(){ return affine; }
	
	/**
	 * Set the "affine" of mapping.
	 * 
	 * @param affine
	 * 		The "affine" of mapping.
	 */
	public void Affine(InkAffine affine){ this.affine = affine; }
	
	/**
	 * Get the "math" of mapping.
	 * 
	 * @return
	 * 		The "math" of mapping.
	 */
	public Object Math(){ return math; }
	
	/**
	 * Set the "math" of mapping.
	 * 
	 * @param math
	 * 		The "math" of mapping.
	 */
	public void Math(Object math){ this.math = math; }
	
	/**
	 * Append an oriented "mapping" of mapping unless one with the same ID is already present.
	 * 
	 * @param mapping
	 * 		The oriented "mapping" of mapping.
	 */
	public void addMapping(InkMapping mapping){
		// Mappings are matched by ID only, and two null IDs count as equal. The check is a linear
		// scan.
		for(InkMapping map : mappings){
			if(Objects.equals(map.ID(), mapping.ID()))
				return;
		}
		// Nothing prevents a mapping from being added to itself, which produces a cycle.
		mappings.add(mapping);
	}
	
	/**
	 * Get the oriented "mappings" of mapping.
	 * 
	 * @return
	 * 		The oriented "mappings" of mapping.
	 */
	public List<InkMapping> Mappings(){ return mappings; }
	
	/**
	 * Set the oriented "mappings" of mapping.
	 * 
	 * @param mappings
	 * 		The oriented "mappings" of mapping.
	 */
	public void Mappings(List<InkMapping> mappings){ this.mappings = mappings; }
}
