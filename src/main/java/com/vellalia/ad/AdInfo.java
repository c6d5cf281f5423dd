package com.vellalia.ad;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * The ad info of a qd, loaded from the gm server for InterMobAd and VideoMobAd: per slot its
 * posId, its maxShow a day and, on a mixed slot, the adId it routes to.
 */
class AdInfo {
	private JSONObject mInfo = new JSONObject();

	void load(String gmUrl, String qd, String ver) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("qd", qd);
		params.put("ver", ver);
		client.setTimeout(10000);
		client.post(gmUrl + "/gm/ad/get_ad_info.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String resp) {
				try {
					mInfo = new JSONObject(resp);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error) {
				System.out.println("get ad info failed");
			}
		});
	}

	/** Null for a slot the info doesn't hold, or that lacks the key. */
	String getString(String adId, String key) {
		JSONObject slot = mInfo.optJSONObject(adId);
		return slot == null ? null : slot.optString(key, null);
	}

	int getMaxShow(String adId) {
		JSONObject slot = mInfo.optJSONObject(adId);
		return slot == null ? 0 : slot.optInt("maxShow", 0);
	}
}
