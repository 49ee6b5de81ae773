/*
 * Holds one RSS channel as read by Simple XML: optional title, link, description and build date,
 * and the item elements collected straight into a list with no wrapper element. Any missing
 * element leaves its field null.
 */
package com.sylatra.model.object;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Channel {

	public String getLastBuildDate() {
		return lastBuildDate;
	}

	public List<Item> getList() {
		return list;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getDescription() {
		return description;
	}

	@Element(required = false)
	private String lastBuildDate;

	@ElementList(required = false, inline = true)
	private List<Item> list;

	@Element(required = false)
	private String title;

	@Element(required = false)
	private String link;

	@Element(required = false)
	private String description;
	
}
