// Stand-in for the Baidu game SDK (not rebuilt): the answer to an SDK call.
package com.baidu.gamesdk;

public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
