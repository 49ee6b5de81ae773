/*
 * Holds menu entries read from MenuItem elements placed directly inside, with no wrapper.
 */
package com.sylatra.model.object;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Menu {
	
	@ElementList(inline = true, entry = "MenuItem")
	List<MenuItem> list;
	
	public List<MenuItem> getList() {
		return list;
	}
}
