package com.opencms.rpc.entity;

import java.util.List;

/** Stand-in for the content server's list of channels. */
public class RpcChannelList {
	private List<Channel> datas;

	public List<Channel> getDatas() {
		return datas;
	}
}
