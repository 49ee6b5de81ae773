/*
 * Holds the display settings of the config: optional divider height and colour attributes, and the
 * section entries read directly from inside the element.
 */
package com.sylatra.model.object;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Reglage {

	public String getDividerHeight() {
		return dividerHeight;
	}

	public void setDividerHeight(String dividerHeight) {
		this.dividerHeight = dividerHeight;
	}

	public String getDividerColor() {
		// Same short-colour expansion as Config, e.g. "#abc" becomes "#aabbcc". It throws if the
		// attribute is absent.
		if (dividerColor.length() == 4) {
			dividerColor = dividerColor.replaceAll("#(.)(.)(.)", "#$1$1$2$2$3$3");
		}
		return dividerColor;
	}

	public void setDividerColor(String dividerColor) {
		this.dividerColor = dividerColor;
	}

	@ElementList(inline = true, entry = "section")
	List<Section> list;

	/**
	 * Kept as the raw attribute text. Nothing here parses it as a number or a size.
	 */
	@Attribute(required = false)
	private String dividerHeight;

	@Attribute(required = false)
	private String dividerColor;

	public List<Section> getList() {
		return list;
	}

	/**
	 * Replaces the list reference itself; no copy is made here.
	 */
	public void setList(List<Section> list) {
		this.list = list;
	}

}
