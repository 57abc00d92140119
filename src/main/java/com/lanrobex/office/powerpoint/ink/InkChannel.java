package com.lanrobex.office.powerpoint.ink;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * This contains all things about the "channel".
 */
public class InkChannel {
	/**
	 * The id may be null. The name is marked non-null, but the constructor does not enforce it.
	 */
	@Nullable
	private String id;
	@Nonnull
	private String name;
	
	/**
	 * These defaults apply only until a setter overwrites them, and the setters accept null.
	 */
	private String type = "decimal";
	private String default2 = "0";
	/**
	 * min and max default to 0, so unset bounds cannot be distinguished from real zeros.
	 */
	private double min;
	private double max;
	private String orientation = "+ve";
	private String respectTo;
	private String units;
	
	/**
	 * mapping is null until assigned.
	 */
	private InkMapping mapping;
	
	/**
	 * Create an <code>InkChannel</code>.
	 * 
	 * @param id
	 * 		The ID of channel.
	 * @param name
	 * 		The name of channel.
	 */
	public InkChannel(String id, String name){
		this.id = id;
		this.name = name;
	}
	
	/**
	 * Get the ID of channel.
	 * 
	 * @return
	 * 		The ID of channel.
	 */
	public String ID(){
		return id;
	}
	
	/**
	 * Set the ID of channel.
	 * 
	 * @param id
	 * 		The ID of channel.
	 */
	public void ID(String id){ this.id = id; }
	
	/**
	 * Get the name of channel.
	 * 
	 * @return
	 * 		The name of channel.
	 */
	public String Name(){ return name; }
	
	/**
	 * Set the name of channel.
	 * @param name
	 * 		The name of this channel.
	 */
	public void Name(String name){ this.name = name; }
	
	/**
	 * Get the data type of channel.
	 * <p>
	 * The default is decimal.
	 * 
	 * @return
	 * 		The data type of channel.
	 */
	public String Type(){ return type; }
	
	/**
	 * Set the data type of channel.
	 * <p>
	 * The default is decimal.
	 * 
	 * @param type
	 * 		The data type of channel.
	 */
	public void Type(String type){ this.type = type; }
	
	/**
	 * Get the default of channel. 
	 * <p>
	 * This is default: 0.
	 * 
	 * @return
	 * 		The default of channel.
	 */
	public String Default(){ return default2; }
	
	/**
	 * Set the default of channel. 
	 * <p>
	 * This is default: 0.
	 * 
	 * @param dft
	 * 		The default of channel. 
	 */
	public void Default(String dft){ default2 = dft; }
	
	/**
	 * Get the minimum value of channel
	 * 
	 * @return
	 * 		The minimum value of channel
	 */
	public double Min(){ return min; }
	
	/**
	 * Set the minimum value of channel
	 * 
	 * @param min
	 * 		The minimum value of channel
	 */
	public void Min(double min){ this.min = min; }
	
	/**
	 * Get the maximum value of channel
	 * 
	 * @return
	 * 		The maximum value of channel
	 */
	public double getMax(){ return max; }
	
	/**
	 * Set the maximum value of channel
	 * 
	 * @param max
	 * 		The maximum value of channel
	 */
	public void Max(double max){ this.max = max; }
	
	/**
	 * Get the sign of channel.
	 * <p>
	 * The default is +ve.
	 * 
	 * @return
	 * 		The sign of channel.
	 */
	public String Orientation(){ return orientation; }
	
	/**
	 * Set the sign of channel.
	 * <p>
	 * The default is +ve.
	 * 
	 * @param orientation
	 * 		The sign of channel.
	 */
	public void Orientation(String orientation){ this.orientation = orientation; }
	
	/**
	 * Get the reference of channel.
	 * 
	 * @return
	 * 		The reference of channel.
	 */
	public String RespectTo(){ return respectTo; }
	
	/**
	 * Set the reference of channel.
	 * 
	 * @param respectTo
	 * 		The reference of channel.
	 */
	public void RespectTo(String respectTo){ this.respectTo = respectTo; }
	
	/**
	 * Get the units of channel.
	 * 
	 * @return
	 * 		The units of channel.
	 */
	public String Units(){ return units; }
	
	/**
	 * Set the units of channel.
	 * 
	 * @param units
	 * 		The units of channel.
	 */
	public void Units(String units){ this.units = units; }
	
	/**
	 * Get the mapping of channel.
	 * 
	 * @return
	 * 		The mapping of channel.
	 */
	public InkMapping Mapping(){ return mapping; }
	
	/**
	 * Set the mapping of channel.
	 * 
	 * @param mapping
	 * 		The mapping of channel.
	 */
	public void Mapping(InkMapping mapping){ this.mapping = mapping; }
}
