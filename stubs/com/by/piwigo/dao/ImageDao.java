package com.by.piwigo.dao;

import com.by.piwigo.rpc.ImageRpc;

/** Stand-in for the picture server's image API: one page of a category's images. */
public interface ImageDao {
	ImageRpc findImagesByCategory(int categoryId, int perPage, int page);
}
