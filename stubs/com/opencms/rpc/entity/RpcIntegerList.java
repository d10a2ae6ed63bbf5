package com.opencms.rpc.entity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the content server's list of ids, sent as a call's argument. */
public class RpcIntegerList {
	private List<Integer> datas = new ArrayList<Integer>();

	public List<Integer> getDatas() {
		return datas;
	}
}
