/*
 * Maps one feed item element for Simple XML, with every child optional. Missing text fields stay
 * null and missing int fields stay 0. The content, slash and dc namespaces pick out encoded,
 * similarposts, comments and creator. Only getEncoded changes what it returns.
 */
package com.sylatra.model.object;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
public class Item {
	
	@Element(required = false)
	private String guid;

	public String getGuid() {
		return guid;
	}

	public String getIsPermaLink() {
		return isPermaLink;
	}

	public int getId() {
		return id;
	}

	public int getIsVideo() {
		return isVideo;
	}

	public int getIsPhoto() {
		return isPhoto;
	}

	public int getIsUne() {
		return isUne;
	}

	public int getIsPremium() {
		return isPremium;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getThumbnailMedium() {
		return thumbnailMedium;
	}

	public String getThumbnailLarge() {
		return thumbnailLarge;
	}

	public int getIsFlash() {
		return isFlash;
	}

	public String getPubDate() {
		return pubDate;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Turns a missing encoded body into an empty string and keeps it, so this never returns null
	 * and later calls return the same value.
	 */
	public String getEncoded() {
		if (encoded == null)
			encoded = "";
		return encoded;
	}

	public String getSimilarposts() {
		return similarposts;
	}

	public int getComments() {
		return comments;
	}

	public String getCreator() {
		return creator;
	}

	/**
	 * Read from an attribute on the item element itself, not from the guid child.
	 */
	@Attribute(required = false)
	private String isPermaLink;

	/**
	 * One annotation covers all five ints. Each is an optional element, so an absent one reads as
	 * 0, while text that is not an integer fails the whole parse.
	 */
	@Element(required = false)
	private int id, isVideo, isPhoto, isUne, isPremium;

	@Element(required = false)
	private String title;

	@Element(required = false)
	private String link;

	@Element(required = false)
	private String thumbnail;

	@Element(required = false)
	private String thumbnailMedium;

	@Element(required = false)
	private String thumbnailLarge;

	@Element(required = false)
	private int isFlash;

	@Element(required = false)
	private String pubDate;

	@Element(required = false)
	private String description;

	@Namespace(reference = "http://purl.org/rss/1.0/modules/content/")
	@Element(required = false)
	private String encoded;

	@Namespace(reference = "http://purl.org/rss/1.0/modules/content/")
	@Element(required = false)
	private String similarposts;

	@Namespace(reference = "http://purl.org/rss/1.0/modules/slash/")
	@Element(required = false)
	private int comments;

	@Namespace(reference = "http://purl.org/dc/elements/1.1/")
	@Element(required = false)
	private String creator;
}
