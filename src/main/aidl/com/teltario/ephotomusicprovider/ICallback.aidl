package com.teltario.ephotomusicprovider;

oneway interface ICallback {
	void onProgress(int percent);
}
