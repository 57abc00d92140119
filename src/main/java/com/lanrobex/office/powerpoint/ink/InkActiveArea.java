package com.lanrobex.office.powerpoint.ink;

/**
 * This contains all things about the "activeArea" in the "ink" element.
 */
public class InkActiveArea {
	/**
	 * The size string and the numeric height, width and units are stored independently, and
	 * nothing checks that they agree.
	 */
	private String size;
	private float height;
	private float width;
	private float units;
	
	/**
	 * Create a <code>InkActiveArea</code>.
	 * 
	 * @param size
	 * 		The "size" of active area.
	 * @param height
	 * 		The "height" of active area.
	 * @param width
	 * 		The "width" of active area.
	 * @param units
	 * 		The "units" of active area.
	 */
	public InkActiveArea(String size, float height, float width, float units){
		// No argument is validated. A null size is stored as given.
		this.size = size;
		this.height = height;
		this.width = width;
		this.units = units;
	}
	
	/**
	 * Get the "size" of active area.
	 * 
	 * @return
	 * 		The "size" of active area.
	 */
	public String Size(){ return size; }
	
	/**
	 * Set the "size" of active area.
	 * 
	 * @param size
	 * 		The "size" of active area.
	 */
	public void Size(String size){ this.size = size; }
	
	/**
	 * Get the "height" of active area. 
	 * 
	 * @return
	 * 		The "height" of active area.
	 */
	public float Height(){ return height; }
	
	/**
	 * Set the "height" of active area. 
	 * 
	 * @param height
	 * 		The "height" of active area.
	 */
	public void Height(float height){ this.height = height; }
	
	/**
	 * Get the "width" of active area. 
	 * 
	 * @return
	 * 		The "width" of active area.
	 */
	public float Width(){ return width; }
	
	/**
	 * Set the "width" of active area. 
	 * 
	 * @param width
	 * 		The "width" of active area.
	 */
	public void Width(float width){ this.width = width; }
	
	/**
	 * Get the "units" of active area. 
	 * 
	 * @return
	 * 		The "units" of active area.
	 */
	public float Units(){ return units; }
	
	/**
	 * Set the "units" of active area. 
	 * 
	 * @param units
	 * 		The "units" of active area.
	 */
	public void Units(float units){ this.units = units; }
}
