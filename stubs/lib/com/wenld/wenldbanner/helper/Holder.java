// Stand-in for wenldbanner's Holder<T>: supplies and fills the page views of a banner.
package com.wenld.wenldbanner.helper;

import android.content.Context;
import android.view.ViewGroup;

public abstract class Holder<T> {

    public abstract ViewHolder createView(Context context, ViewGroup parent, int layoutResource, int viewType);

    public abstract void UpdateUI(Context context, ViewHolder holder, int position, T data);

    public abstract int getViewType(int dataPosition);
}
