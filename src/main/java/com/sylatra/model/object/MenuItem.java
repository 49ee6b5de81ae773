package com.sylatra.model.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One section of the menu: its id, title, feed url and optional colour. Every element is
 * optional, like those of Pub and Item.
 */
@Root
public class MenuItem {

	@Element(required = false)
	private String id;

	@Element(required = false)
	private String title;

	@Element(required = false)
	private String url;

	@Element(required = false)
	private String color;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public String getColor() {
		return color;
	}
}
