package com.evvalio.nvshen.utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class HtmlUtils {
	/**
	 * Drops every inline style attribute, so the page's own stylesheet decides the look.
	 */
	public static String clearStyle(String html) {
		Document doc = Jsoup.parseBodyFragment(html);
		doc.select("[style]").removeAttr("style");
		return doc.body().html();
	}
}
