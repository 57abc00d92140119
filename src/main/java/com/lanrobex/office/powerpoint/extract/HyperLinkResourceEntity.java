/*
 * Resource entry holding a hyperlink string; getResource returns whatever setEntity last stored,
 * null until then.
 */
package com.lanrobex.office.powerpoint.extract;

public class HyperLinkResourceEntity extends ResourceEntity<String> {
	private String hyperLink;
	
	public HyperLinkResourceEntity(ResourcePath key) {
		super(key);
	}

	@Override
	public String getResource() {
		return hyperLink;
	}
	
	public void setEntity(String link){
		hyperLink = link; 
	}
}
