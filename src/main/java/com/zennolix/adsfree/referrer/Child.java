/*
 * Holds one row shown under a referred friend: a heading label such as "Model Name:-" and the
 * value shown beside it.
 */
package com.zennolix.adsfree.referrer;

public class Child {
	private String description_name;
	private String heading_Name;
	
	
	public String getHeading() {
		return heading_Name;
	}
	public void setHeading(String heading_Name1) {
		heading_Name = heading_Name1;
	}
	
	public String getDescription() {
		return description_name;
	}
	public void setDescription(String description_name1) {
		description_name = description_name1;
	}
}
