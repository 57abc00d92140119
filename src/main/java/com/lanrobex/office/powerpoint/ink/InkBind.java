package com.lanrobex.office.powerpoint.ink;

/**
 * This contains all things about the "bind".
 */
public class InkBind {
	/**
	 * All fields are stored as given without validation.
	 */
	private String source;
	private String target;
	/**
	 * column is a plain int, so 0 is indistinguishable from an absent value.
	 */
	private int column;
	private String variable;
	
	/**
	 * Create an <code>InkBind</code>.
	 * 
	 * @param source
	 * 		The source of bind.
	 * @param target
	 * 		The target of bind.
	 * @param column
	 * 		The column of bind operation.
	 * @param variable
	 * 		The variable of bind.
	 */
	public InkBind(String source, String target, int column, String variable){
		this.source = source;
		this.target = target;
		this.column = column;
		this.variable = variable;
	}
	
	/**
	 * Get the source of bind.
	 * 
	 * @return
	 * 		The source of bind.
	 */
	public String Source(){ return source; }
	
	/**
	 * Set the source of bind.
	 * 
	 * @param source
	 * 		The source of bind.
	 */
	public void Source(String source){ this.source = source; }
	
	/**
	 * Get the target of bind.
	 * 
	 * @return
	 * 		The target of bind.
	 */
	public String Target(){ return target; }
	
	/**
	 * Set the target of bind.
	 * 
	 * @param target
	 * 		The target of bind.
	 */
	public void Target(String target){ this.target = target; }
	
	/**
	 * Get the column of bind operation.
	 * 
	 * @return
	 * 		The column of bind operation.
	 */
	public int Column(){ return column; }
	
	/**
	 * Set the column of bind operation.
	 * 
	 * @param column
	 * 		The column of bind operation.
	 */
	public void Column(int column){ this.column = column; }
	
	/**
	 * Get the variable of bind.
	 * 
	 * @return
	 * 		The variable of bind.
	 */
	public String Variable(){ return variable; }
	
	/**
	 * Set the variable of bind.
	 * 
	 * @param variable
	 * 		The variable of bind.
	 */
	public void Variable(String variable){ this.variable = variable; }
}
