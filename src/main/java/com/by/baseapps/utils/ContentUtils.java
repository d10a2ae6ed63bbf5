/*
 * Converts content records field by field between the local database entity and the RPC
 * ContentForTag type.
 */
package com.by.baseapps.utils;

import com.by.baseapps.entity.ContentEntity;
import com.opencms.rpc.entity.ContentForTag;

public class ContentUtils {
	/**
	 * 将本地数据库entity转换为RPC对象
	 */
	public static ContentForTag getContent(ContentEntity entity) {
		// A null entity yields an empty ContentForTag rather than null, and tags are not copied in
		// this direction.
		ContentForTag result = new ContentForTag();
		if (entity != null) {
			result.setId(entity.getContent_id());
			result.setTitle(entity.getTitle());
			result.setTxt(entity.getTxt());
			result.setType_img(entity.getType_img());
			result.setChannel_id(entity.getChannel_id());
		}
		return result;
	}

	/**
	 * 将RPC对象转换为本地数据库entity用以存储
	 */
	public static ContentEntity getContentEntity(ContentForTag entity) {
		// The RPC tags go into the tap field, and the RPC id becomes content_id rather than the
		// entity's own id.
		ContentEntity result = new ContentEntity();
		result.setTitle(entity.getTitle());
		result.setTxt(entity.getTxt());
		result.setTap(entity.getTags());
		result.setType_img(entity.getType_img());
		result.setContent_id(entity.getId());
		result.setChannel_id(entity.getChannel_id());
		return result;
	}

}
