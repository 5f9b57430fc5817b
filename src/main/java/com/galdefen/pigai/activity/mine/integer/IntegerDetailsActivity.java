/*
 * Shows a list of detail records for the signed-in user. initData attaches an empty adapter to the
 * list view and then posts a request with the cached user id. When the response flag is "1", its
 * data replaces the adapter contents; when it is "0", the server message is shown as a toast.
 * initGui sizes the status bar spacer and sets a title bar whose left action closes the screen.
 */
package com.galdefen.pigai.activity.mine.integer;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.IntegerDetailsListAdapter;
import com.galdefen.pigai.callback.IntegerDetailsCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.IntegerDetailsListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class IntegerDetailsActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarMyIntegerDetails)
    MyTopActionBar actionBarMyIntegerDetails;
    @BindView(R.id.lvMyIntegerDetails)
    ListView lvMyIntegerDetails;

    private IntegerDetailsListAdapter integerDetailsListAdapter;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_my_integer_details;
    }

    @Override
    protected void initData() {
        // The adapter is created and attached before the request starts, so the asynchronous
        // response always finds it ready to fill.
        integerDetailsListAdapter = new IntegerDetailsListAdapter(rActivity, R.layout.layout_integer_details_list_item);
        lvMyIntegerDetails.setAdapter(integerDetailsListAdapter);
        getIntegerDetailsList();
    }

    @Override
    protected void initGui() {
        // Here the cast is to RelativeLayout params, so topView must sit in a RelativeLayout in
        // this layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);

        actionBarMyIntegerDetails.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "积分明细", 3, null);
    }

    @Override
    protected void initEvent() {

    }

    //获取积分列表
    private void getIntegerDetailsList() {
        // The request always asks for page 1 with 10 rows, and nothing asks for later pages, so at
        // most that first page is shown.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("page_no", String.valueOf(1));
        params.put("page_size", String.valueOf(10));
        OkHttpUtils
                .post()
                .url(ServerUrl.INTEGER_DETAILS_LIST)
                .params(params)
                .build()
                .execute(new IntegerDetailsCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("INTEGER_DETAILS_LIST", e.toString());
                        // A network error shows a toast and leaves the list empty.
                        ToastUtil.showShort(rActivity, "网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(IntegerDetailsListVo response, int id) {
                        Log.e("INTEGER_DETAILS_LIST", response.toString());
                        if (response.getFlag().equals("1")) {
                            // On success the list shows only this response's data.
                            integerDetailsListAdapter.setData(response.getData());
                        }

                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

}
