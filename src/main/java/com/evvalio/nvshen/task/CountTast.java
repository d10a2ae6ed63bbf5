package com.evvalio.nvshen.task;

import android.os.AsyncTask;

import com.evvalio.nvshen.utils.RpcUtils;
import com.opencms.rpc.api.ContentForTagApi;

public class CountTast extends AsyncTask<Integer, Void, Void> {

	@Override
	protected Void doInBackground(Integer... params) {
		// A count that can't be sent, with no api or no network, is dropped.
		try {
			ContentForTagApi dao = RpcUtils.getContentApi();
			if (params[0]==1) {
				dao.view(params[1]);
			}
			if (params[0]==2) {
				dao.up(params[1]);
			}
			if (params[0]==3) {
				dao.fav(params[1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
