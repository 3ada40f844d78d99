package com.zennolix.adsfree.referrer;

import java.util.ArrayList;

/**
 * A referred friend's e-mail and the rows listed under it.
 */
public class Group {
	private String name;
	private ArrayList<Child> items;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<Child> getItems() {
		return items;
	}
	public void setItems(ArrayList<Child> items) {
		this.items = items;
	}
}
