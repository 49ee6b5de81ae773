package com.sylatra.model.object;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Root of the configuration document. The three child elements are required, so parsing fails if
 * any is missing.
 */
@Root
public class Config {
	
	@Attribute
	String colorApp;
	
	@Attribute
	boolean isSubscribed;
	
	public String getColorApp() {
		// Expands short hex colours by doubling each digit, e.g. "#abc" becomes "#aabbcc". This
		// changes the stored value and throws if the attribute was never set.
		if (colorApp.length() == 4) {
			colorApp = colorApp.replaceAll("#(.)(.)(.)", "#$1$1$2$2$3$3");
		}
		return colorApp;
	}
	
	public void setSubscribed(boolean isSubscribed) {
		this.isSubscribed = isSubscribed;
	}
	
	public boolean isSubscribed() {
		return isSubscribed;
	}
	
	public void setColorApp(String color) {
		this.colorApp = color;
	}

	@Attribute
	String version;
	
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
	/**
	 * Required element: a document without it makes Persister.read throw.
	 */
	@Element
	Reglage reglage;
	
	public Reglage getReglage() {
		return reglage;
	}

	public void setReglage(Reglage reglage) {
		this.reglage = reglage;
	}
	
	@Element
	Menu menu;

	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}
	
	@Element
	Pub pub;

	public Pub getPub() {
		return pub;
	}

	public void setPub(Pub pub) {
		this.pub = pub;
	}
	
}
