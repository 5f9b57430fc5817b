/*
 * Fetches judge-list entries for the user id passed in the intent's "teacherId" extra and shows
 * them in a ListView. initGui sizes the top spacer and sets up the action bar, whose left button
 * finishes the activity. initData attaches an empty adapter, then sends a request for the first
 * page. The response callback either passes the returned data to the adapter or shows the server's
 * message.
 */
package com.galdefen.pigai.activity.teacher_lib;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.galdefen.basic.activity.GaldefenBaseActivity;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.adapter.JudgeListAdapter;
import com.galdefen.pigai.callback.JudgeListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.JudgeListVo;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

public class JudgeListActivity extends GaldefenBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarJudgeList)
    MyTopActionBar actionBarJudgeList;
    @BindView(R.id.lvJudgeList)
    ListView lvJudgeList;

    /**
     * Created in initData and filled later from the network callback.
     */
    private JudgeListAdapter adapter;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_judge_list;
    }

    @Override
    protected void initGui() {
        // The cast assumes topView's parent is a RelativeLayout. The height becomes
        // ScreenUtil.getStatusHeight for this activity, and setLayoutParams is called again so the
        // new height is applied.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        actionBarJudgeList.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "用户评价", 3, null);
    }

    @Override
    protected void initData() {
        // The adapter is attached before the request, so the callback only has to hand it data.
        adapter = new JudgeListAdapter(rActivity, R.layout.layout_judge_list_item);
        lvJudgeList.setAdapter(adapter);
        getJudgeList();
    }

    private void getJudgeList() {
        // Requests page 1 with page size 10; nothing here asks for later pages.
        HashMap<String, String> params = new HashMap<>();
        // getStringExtra returns null when the extra is absent, and that value goes into the map
        // as it stands.
        params.put("user_id", getIntent().getStringExtra("teacherId"));
        params.put("page_no", String.valueOf(1));
        params.put("page_size", String.valueOf(10));
        OkHttpUtils.post().url(ServerUrl.TEACHER_INFO_JUDGE_LIST).params(params).build()
                .execute(new JudgeListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged, so the list stays as the adapter was created.
                        Log.e("TEACHER_INFO_JUDGE_LIST", e.toString());
                    }

                    @Override
                    public void onResponse(JudgeListVo response, int id) {
                        Log.e("TEACHER_INFO_JUDGE_LIST", response.toString());
                        // Flag "1" passes the returned data to the adapter, flag "0" shows the
                        // server message as a short toast, and any other flag changes nothing.
                        if (response.getFlag().equals("1")) {
                            adapter.setData(response.getData());
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void initEvent() {

    }

}
