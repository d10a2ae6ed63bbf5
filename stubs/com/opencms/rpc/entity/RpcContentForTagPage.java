package com.opencms.rpc.entity;

import java.util.List;

/** Stand-in for the content server's page of articles. */
public class RpcContentForTagPage {
	private List<ContentForTag> datas;

	public List<ContentForTag> getDatas() {
		return datas;
	}
}
