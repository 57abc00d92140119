package com.lanrobex.office.powerpoint.ink;

/**
 * This contains all things about the "affine".
 */
public class InkAffine {
	/**
	 * The id is stored as given and may be null.
	 */
	private String id;
	
	/**
	 * Create an <code>InkAffine</code>.
	 * 
	 * @param id
	 * 		The ID of affine.
	 */
	public InkAffine(String id){
		this.id = id;
	}
	
	/**
	 * Get the ID of affine.
	 * 
	 * @return
	 * 		The ID of affine.
	 */
	public String ID(){ return id; }
	
	/**
	 * Set the ID of affine.
	 * 
	 * @param id
	 * 		The ID of affine.
	 */
	public void ID(String id){ this.id = id; }
}
