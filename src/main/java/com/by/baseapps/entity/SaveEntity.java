/*
 * Maps one row of the ActiveAndroid table "saved", whose row id column is named id, to an object
 * with a channel id, a content id, a from value and a date, each read and written through a getter
 * and setter.
 */
package com.by.baseapps.entity;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(id="id",name="saved")
public class SaveEntity extends Model implements Serializable {
	/**
	 * Boxed Integer, so this column can be null; from and date are primitives and default to 0.
	 */
	@Column(name="channelid") private Integer channelid;
	@Column(name="contentid") private Integer contentid;
	/**
	 * Field from is stored in the column taps, so queries must use that column name.
	 */
	@Column(name="taps") private int from;
	@Column(name="date") private int date;
	public Integer getChannelid() {
		return channelid;
	}
	public void setChannelid(Integer channelid) {
		this.channelid = channelid;
	}
	public Integer getContentid() {
		return contentid;
	}
	public void setContentid(Integer contentid) {
		this.contentid = contentid;
	}
	public int getFrom() {
		return from;
	}
	public void setFrom(int from) {
		this.from = from;
	}
	public int getDate() {
		return date;
	}
	public void setDate(int date) {
		this.date = date;
	}
}
