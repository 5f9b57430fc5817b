// Stand-in for okhttputils' GetBuilder: a plain GET (the app uses it for file downloads).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall(url, null);
    }
}
