package com.opencms.rpc.api;

import com.opencms.rpc.entity.RpcChannelList;

/** Stand-in for the content server's channel API: the child channels (tags) of a channel. */
public interface ChannelApi {
	RpcChannelList findClild(int channelId);
}
