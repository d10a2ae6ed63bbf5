package com.by.piwigo.rpc;

import com.by.piwigo.entity.Image;

import java.util.List;

/** Stand-in for the picture server's page of images. */
public class ImageRpc {
	private List<Image> datas;

	public List<Image> getDatas() {
		return datas;
	}
}
