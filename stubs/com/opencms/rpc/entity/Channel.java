package com.opencms.rpc.entity;

/** Stand-in for the content server's channel. */
public class Channel {
	private Integer id;

	public Integer getId() {
		return id;
	}
}
