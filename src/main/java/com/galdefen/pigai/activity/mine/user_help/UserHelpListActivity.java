/*
 * Loads the current user's help entries from the server and lists them. Tapping an entry's content
 * view opens UserHelpDetailsActivity for that entry. initGui sizes the top spacer and sets a fixed
 * title with a close button, and initData sends one POST request through OkHttpUtils. The adapter
 * and its click listener are created only inside the response callback, so the list stays empty
 * until a reply with flag "1" arrives.
 */
package com.galdefen.pigai.activity.mine.user_help;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.UserHelpListAdapter;
import com.galdefen.pigai.callback.UserHelpListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.UserHelpListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.RoundAngleImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.HashMap;

import okhttp3.Call;

public class UserHelpListActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarUserHelpList)
    MyTopActionBar actionBarUserHelpList;
    @BindView(R.id.imgUserHelpListBg)
    RoundAngleImageView imgUserHelpListBg;
    @BindView(R.id.lvUserHelpListB)
    ListView lvUserHelpListB;

    @Override
    protected void initGui() {
        // Size the top placeholder view to the status bar height
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        linearParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(linearParams);
        actionBarUserHelpList.setMyActionBar(
                0,
                new MyTopActionBar.OnActionBarLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }
                },
                "使用帮助",
                3,
                null);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        getUserHelpList();
    }

    /**
     * Sends user_id and type "1" as POST parameters. UserHelpListCallback delivers the reply to
     * onResponse as a UserHelpListVo.
     */
    private void getUserHelpList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        map.put("type", "1");
        OkHttpUtils.post()
                .url(ServerUrl.USER_HELP_LIST)
                .params(map)
                .build()
                .execute(new UserHelpListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged, so a failed request leaves the list empty and
                        // shows the user no message.
                        Log.e("USER_HELP_LIST", e.toString());
                    }

                    @Override
                    public void onResponse(final UserHelpListVo response, int id) {
                        Log.e("USER_HELP_LIST", response.toString());
                        // Only flag "1" fills the list. adapter is declared final so the anonymous
                        // click listener can look up the tapped item from it.
                        if (response.getFlag().equals("1")) {
                            final UserHelpListAdapter adapter = new UserHelpListAdapter(rActivity, R.layout.layout_user_help_list_item);
                            lvUserHelpListB.setAdapter(adapter);
                            adapter.setData(response.getData());
                            adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(ViewGroup parent, View childView, int position) {
                                    // Only taps on the item's content view open the details; taps
                                    // on other child views in the row are ignored.
                                    if (childView.getId() == R.id.tvUserHelpListItemContent) {
                                        Intent intent = new Intent(rActivity, UserHelpDetailsActivity.class);
                                        // The item is cast to Serializable to fit putExtra, and
                                        // UserHelpDetailsActivity reads it back under the same
                                        // "userHelpInfo" key. Both sides must use the same key, or
                                        // the details screen gets null.
                                        intent.putExtra("userHelpInfo", (Serializable) adapter.getItem(position));
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                        // Flag "0" shows the server's message as a toast; any flag other than "1"
                        // or "0" produces nothing visible.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_user_help_list;
    }
}
