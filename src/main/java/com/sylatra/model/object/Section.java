package com.sylatra.model.object;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One group of the settings list: its title and the texts of its child rows.
 */
@Root
public class Section {

	@Element(required = false)
	private String title;

	@ElementList(inline = true, entry = "child", required = false)
	private List<String> children;

	public String getTitle() {
		return title;
	}

	public List<String> getChildren() {
		return children;
	}
}
