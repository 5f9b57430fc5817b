// Stand-in for Tencent IM's TIMValueCallBack: result of an operation with a value (main thread).
package com.tencent;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
