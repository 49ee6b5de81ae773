package com.sylatra.model.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Root of an RSS document: a section feed or an article's comment feed.
 */
@Root(strict = false)
public class Rss {

	@Element(required = false)
	private Channel channel;

	public Channel getChannel() {
		return channel;
	}
}
