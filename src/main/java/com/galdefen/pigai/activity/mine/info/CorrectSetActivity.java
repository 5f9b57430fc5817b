/*
 * Lets a teacher edit their correction settings: whether they accept work, an estimated daily
 * count, and simple, complex and match prices. initGui reads a TeacherCorSetData from the
 * "corSetInfo" intent extra, fills the form from it and keeps it in corSetInfo. The checkbox
 * listener from initEvent updates that object's is_accept as the user toggles. Tapping the right
 * action-bar item runs updateCorSet, which copies the text fields back into the same object and
 * posts them with the user id to the update endpoint. A success flag marks the user's correction
 * setup as finished in the global user info and closes the screen.
 */
package com.galdefen.pigai.activity.mine.info;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.TeacherCorSetVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 批改设置
 */

public class CorrectSetActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarCorrectSet)
    MyTopActionBar actionBarCorrectSet;
    @BindView(R.id.tvCorrectSetIsAccept)
    TextView tvCorrectSetIsAccept;
    @BindView(R.id.cbCorrectSetIsAccept)
    CheckBox cbCorrectSetIsAccept;
    @BindView(R.id.etCorrectSetCorDayNum)
    EditText etCorrectSetCorDayNum;
    @BindView(R.id.etCorrectSetCorSimplePrice)
    EditText etCorrectSetCorSimplePrice;
    @BindView(R.id.etCorrectSetComplexPrice)
    EditText etCorrectSetComplexPrice;
    @BindView(R.id.etCorrectSetMatchPrice)
    EditText etCorrectSetMatchPrice;
    @BindView(R.id.llCorrectSetMatchPrice)
    LinearLayout llCorrectSetMatchPrice;

    /**
     * Settings object received through the intent and shared by initGui, the checkbox listener and
     * updateCorSet. It is edited in place, so the values posted are the last ones written to it.
     */
    private TeacherCorSetVo.TeacherCorSetData corSetInfo;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_correct_set;
    }

    @Override
    protected void initGui() {
        // Sizes the spacer view to the status-bar height; the cast requires topView's parent in
        // the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);
        actionBarCorrectSet.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "批改设置", 1, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                updateCorSet();
            }
        });
        actionBarCorrectSet.setRightTxt("保存");
        // The caller must put the settings under the "corSetInfo" key; every later step reads and
        // writes this one object.
        corSetInfo = (TeacherCorSetVo.TeacherCorSetData) getIntent().getSerializableExtra("corSetInfo");

        // Normalises is_accept to "1" or "0". Any value other than "1", such as "2", shows 否,
        // unchecks the box and is stored back as "0", so only those two values are ever posted.
        if (corSetInfo.getIs_accept().equals(String.valueOf(1))) {
            tvCorrectSetIsAccept.setText("是");
            cbCorrectSetIsAccept.setChecked(true);
            corSetInfo.setIs_accept(String.valueOf(1));
        } else {
            tvCorrectSetIsAccept.setText("否");
            cbCorrectSetIsAccept.setChecked(false);
            corSetInfo.setIs_accept(String.valueOf(0));
        }
        etCorrectSetCorDayNum.setText(corSetInfo.getEstimated_count_day());
        etCorrectSetCorSimplePrice.setText(corSetInfo.getSimple_price());
        etCorrectSetComplexPrice.setText(corSetInfo.getComplex_price());
        etCorrectSetMatchPrice.setText(corSetInfo.getMatch_price());
        // The match-price row is shown only when match_price_switch is exactly "1". When it is
        // hidden, its field still holds the received match_price, and updateCorSet posts that
        // value too.
        if (corSetInfo.getMatch_price_switch().equals("1")) {
            llCorrectSetMatchPrice.setVisibility(View.VISIBLE);
        } else {
            llCorrectSetMatchPrice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        // Keeps the label and corSetInfo's is_accept in step with the checkbox, so updateCorSet
        // can read is_accept straight from corSetInfo without looking at the box.
        cbCorrectSetIsAccept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvCorrectSetIsAccept.setText("是");
                    corSetInfo.setIs_accept(String.valueOf(1));
                } else {
                    tvCorrectSetIsAccept.setText("否");
                    corSetInfo.setIs_accept(String.valueOf(0));
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void updateCorSet() {
        // Only the simple and complex prices are required; an empty day count or match price
        // passes and is sent as an empty string. A field holding only spaces has nonzero length,
        // so TextUtils.isEmpty does not treat it as empty.
        if (TextUtils.isEmpty(etCorrectSetCorSimplePrice.getText().toString())
                || TextUtils.isEmpty(etCorrectSetComplexPrice.getText().toString())) {
            ToastUtil.showShort(rActivity, "批改价格不能为空");
        } else {
            // The form is copied into corSetInfo before the request, so the object holds the
            // edited values even if the post later fails.
            corSetInfo.setEstimated_count_day(etCorrectSetCorDayNum.getText().toString());
            corSetInfo.setSimple_price(etCorrectSetCorSimplePrice.getText().toString());
            corSetInfo.setComplex_price(etCorrectSetComplexPrice.getText().toString());
            corSetInfo.setMatch_price(etCorrectSetMatchPrice.getText().toString());

            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
            params.put("is_accept", corSetInfo.getIs_accept());
            params.put("estimated_count_day", corSetInfo.getEstimated_count_day());
            params.put("simple_price", corSetInfo.getSimple_price());
            params.put("complex_price", corSetInfo.getComplex_price());
            params.put("match_price", corSetInfo.getMatch_price());

            OkHttpUtils.post().params(params)
                    .url(ServerUrl.UPDATE_USER_CORRECT_INFO)
                    .build().execute(new EmptyCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("USER_INFO", e.toString());
                    // On a network or parse error the screen stays open with the form intact, so
                    // the user can tap save again.
                    ToastUtil.showShort(rActivity, "保存失败，请检查网络");
                }

                @Override
                public void onResponse(EmptyVo response, int id) {
                    Log.e("USER_INFO", response.toString());
                    // Flag "1" records on the shared user info that correction settings are done
                    // and closes the screen. Flag "0" shows the server message and keeps the form
                    // open; any other flag does nothing.
                    if (response.getFlag().equals("1")) {
                        AppVariables.INSTANCE.getUserInfo().setIs_correct_fin("1");
                        finish();
                    }
                    if (response.getFlag().equals("0"))
                        ToastUtil.showShort(rActivity, response.getMsg());
                }
            });
        }
    }

}
