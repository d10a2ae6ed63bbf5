/*
 * Builds JSON-RPC proxies for the channel, content and comment services at this package's
 * endpoint; CountTast reaches the server through getContentApi here. Each call makes a fresh
 * transport and invoker, and any failure is printed and returns null.
 */
package com.evvalio.nvshen.utils;

import com.opencms.rpc.api.ChannelApi;
import com.opencms.rpc.api.CommentApi;
import com.opencms.rpc.api.ContentForTagApi;

import java.net.URL;

import org.json.rpc.client.HttpJsonRpcClientTransport;
import org.json.rpc.client.JsonRpcInvoker;

public class RpcUtils {
	/**
	 * This endpoint differs from the one in com.evvalio.nvshen.RpcUtils. Both classes have the
	 * same simple name, so the import decides which server a caller reaches.
	 */
	static String url = "http://ad.example:8080/hotcms/RpcServlet";
	public static ChannelApi getChannelApi() {
		ChannelApi dao = null;
		try {
			HttpJsonRpcClientTransport transport = new HttpJsonRpcClientTransport(
					new URL(url));
			JsonRpcInvoker invoker = new JsonRpcInvoker();
			dao = invoker.get(transport, "channelApi", ChannelApi.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dao;
	}
	public static ContentForTagApi getContentApi() {
		ContentForTagApi dao = null;
		try {
			HttpJsonRpcClientTransport transport = new HttpJsonRpcClientTransport(
					new URL(url));
			JsonRpcInvoker invoker = new JsonRpcInvoker();
			dao = invoker.get(transport, "contentApi", ContentForTagApi.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dao;
	}
	public static CommentApi getCommentApi() {
		CommentApi dao = null;
		try {
			HttpJsonRpcClientTransport transport = new HttpJsonRpcClientTransport(
					new URL(url));
			JsonRpcInvoker invoker = new JsonRpcInvoker();
			dao = invoker.get(transport, "commentApi", CommentApi.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dao;
	}
}
