package com.opencms.rpc.api;

import com.opencms.rpc.entity.RpcContentForTagPage;
import com.opencms.rpc.entity.RpcIntegerList;

/** Stand-in for the content server's article API: random articles of some tags, and counters. */
public interface ContentForTagApi {
	RpcContentForTagPage rand(RpcIntegerList tagIds, int count);

	void view(int contentId);

	void up(int contentId);

	void fav(int contentId);
}
