/*
 * Holds one article's fields, which Gson fills from a JSON answer; being Serializable, an instance
 * can travel in an Intent.
 */
package com.opencms.rpc.entity;

import java.io.Serializable;

/** Stand-in for the content server's article, as it travels between the app's screens too. */
public class ContentForTag implements Serializable {
	private Integer id;
	private Integer channel_id;
	private String title;
	private String txt;
	private String tags;
	private String type_img;
	private Integer views;
	private Integer downloads;
	private Integer downs;
	private Integer ups;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(Integer channel_id) {
		this.channel_id = channel_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public String getTags() {
		return tags;
	}

	public String getType_img() {
		return type_img;
	}

	public void setType_img(String type_img) {
		this.type_img = type_img;
	}

	public Integer getViews() {
		return views;
	}

	public Integer getDownloads() {
		return downloads;
	}

	public Integer getDowns() {
		return downs;
	}

	public Integer getUps() {
		return ups;
	}
}
