package com.vellalia.ad;

public interface MixedAdCallback {
	void playFinished();

	void playFaild(String msg);
}
