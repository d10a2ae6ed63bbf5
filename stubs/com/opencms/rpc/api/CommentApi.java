package com.opencms.rpc.api;

/** Stand-in for the content server's comment API, which the app only looks up. */
public interface CommentApi {
}
