// Stand-in for Tencent IM's TIMCallBack: result of an operation without a value (main thread).
package com.tencent;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
