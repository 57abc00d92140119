/*
 * Wraps an ElementProperties object as a Property so that a nested group of properties can be held
 * as one value.
 */
package com.lanrobex.office.powerpoint.properties;

public class ContainerProperty<T extends ElementProperties> implements Property{
	private static final long serialVersionUID = 4042258787873969457L;
	protected T properties;
	
	public static<T extends ElementProperties> ContainerProperty<T> create(T properties){
		return new ContainerProperty<T>(properties);
	}
	
	public ContainerProperty(T properties){
		this.properties = properties;
	}
	public T getProperties(){
		return properties;
	}

	@Override
	public boolean equals(Property other) {
		// Equality is delegated to the wrapped objects' equals, so two containers are equal
		// exactly when their contents are.
		if(other instanceof ContainerProperty<?>){
			ContainerProperty<?> another = (ContainerProperty<?>)other;
			return another.properties.equals(this.properties);
		}
		return false;
	}
	
	@Override
	public String toString() {
		return "["+properties.toString()+"]";
	}
}
