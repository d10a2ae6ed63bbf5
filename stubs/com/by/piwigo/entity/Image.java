package com.by.piwigo.entity;

/** Stand-in for the picture server's image: its file's path under the server's root. */
public class Image {
	private String path;

	public String getPath() {
		return path;
	}
}
