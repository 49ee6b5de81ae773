/*
 * Holds a sponsor block. The url, img and title getters strip newline characters on each read and
 * leave the stored field as parsed. Both colour getters expand short hex colours and store the
 * result.
 */
package com.sylatra.model.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Sponsor {

	public String getUrl() {
		// Text wrapped across lines in the XML, such as "ab\ncd", comes back as "abcd". Only \n is
		// removed, and a missing url throws here.
		return url.replace("\n", "");
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImg() {
		return img.replace("\n", "");
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTitle() {
		return title.replace("\n", "");
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTxtcolor() {
		// Expands "#abc" to "#aabbcc" and stores it. A missing txtcolor throws here.
		if (txtcolor.length() == 4) {
			txtcolor = txtcolor.replaceAll("#(.)(.)(.)", "#$1$1$2$2$3$3");
		}
		return txtcolor;
	}
	
	public void setTxtcolor(String txtcolor) {
		this.txtcolor = txtcolor;
	}

	public String getBgcolor() {
		// Simple assigns the field directly while parsing, bypassing the setter, so the value is
		// expanded on read as well.
		if (bgcolor != null && bgcolor.length() == 4) {
			bgcolor = bgcolor.replaceAll("#(.)(.)(.)", "#$1$1$2$2$3$3");
		}
		return bgcolor;
	}
	
	public void setBgcolor(String color) {
		// This one is also expanded when set.
		this.bgcolor = (color.length() == 4) ? color.replaceAll("#(.)(.)(.)", "#$1$1$2$2$3$3") : color;
	}
	
	@Element(required = false)
	private String url;
	
	@Element(required = false)
	private String img;

	@Element(required = false)
	private String title;

	@Element(required = false)
	private String txtcolor;

	@Element(required = false)
	private String bgcolor;
}
