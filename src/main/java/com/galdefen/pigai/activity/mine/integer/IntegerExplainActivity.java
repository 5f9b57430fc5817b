/*
 * Shows a list from the user-help endpoint, filtered by the cached user id and type "3". It reuses
 * the activity_my_integer_details layout and its view ids, with its own row layout and
 * IntegerExplainListAdapter. initData attaches the adapter before the request. A response flag of
 * "1" sets the adapter data; "0" shows the server message as a toast. initGui sizes the status bar
 * spacer and sets a title bar whose left action finishes the screen.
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
import com.galdefen.pigai.adapter.IntegerExplainListAdapter;
import com.galdefen.pigai.callback.UserHelpListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.UserHelpListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class IntegerExplainActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    /**
     * The ids are named after the details screen because the layout is shared with
     * IntegerDetailsActivity.
     */
    @BindView(R.id.actionBarMyIntegerDetails)
    MyTopActionBar actionBarMyIntegerDetails;
    @BindView(R.id.lvMyIntegerDetails)
    ListView lvMyIntegerDetails;

    /**
     * Despite its name, this field holds an IntegerExplainListAdapter.
     */
    private IntegerExplainListAdapter integerDetailsListAdapter;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_my_integer_details;
    }

    @Override
    protected void initData() {
        // Attaching the adapter before the request means the asynchronous reply always has a
        // target to fill.
        integerDetailsListAdapter = new IntegerExplainListAdapter(rActivity, R.layout.layout_integer_explain_list_item);
        lvMyIntegerDetails.setAdapter(integerDetailsListAdapter);
        getUserHelpList();
    }

    @Override
    protected void initGui() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);

        actionBarMyIntegerDetails.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "积分说明", 3, null);
    }

    @Override
    protected void initEvent() {

    }

    //获取积分说明列表
    private void getUserHelpList() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        // Unlike the details screen, no paging parameters are sent; the only filter besides
        // user_id is type "3".
        params.put("type", "3");
        OkHttpUtils
                .post()
                .url(ServerUrl.USER_HELP_LIST)
                .params(params)
                .build()
                .execute(new UserHelpListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("USER_HELP_LIST", e.toString());
                        // On a network failure the list stays empty and only this toast appears.
                        ToastUtil.showShort(rActivity, "网络请求失败");
                    }

                    @Override
                    public void onResponse(UserHelpListVo response, int id) {
                        Log.e("USER_HELP_LIST", response.toString());
                        if (response.getFlag().equals("1")) {
                            integerDetailsListAdapter.setData(response.getData());
                        }

                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }
}
