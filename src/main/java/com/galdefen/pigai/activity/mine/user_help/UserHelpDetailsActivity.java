/*
 * Shows one help entry handed over by the launching screen. initGui sizes the top spacer, reads
 * the entry from the Intent and puts its title in the action bar, whose left button closes the
 * screen. initData puts the entry's content, passed through StringUtil.Repex, into the text view.
 * The entry is kept in userHelpInfo, so initData depends on initGui having read it first.
 */
package com.galdefen.pigai.activity.mine.user_help;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.entity.UserHelpListVo;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.RoundAngleImageView;

public class UserHelpDetailsActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarUserHelpDetails)
    MyTopActionBar actionBarUserHelpDetails;
    @BindView(R.id.imgUserHelpDetailsBg)
    RoundAngleImageView imgUserHelpDetailsBg;
    @BindView(R.id.tvUserHelpDetails)
    TextView tvUserHelpDetails;

    /**
     * Read from the "userHelpInfo" extra, the key UserHelpListActivity writes. The launching
     * Intent must carry it, because getTitle and getContent are called on it without a null check.
     */
    private UserHelpListVo.UserHelpListData userHelpInfo;

    @Override
    protected void initGui() {
        // Size the top placeholder view to the status bar height
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        linearParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(linearParams);
        userHelpInfo = (UserHelpListVo.UserHelpListData) getIntent().getSerializableExtra("userHelpInfo");
        actionBarUserHelpDetails.setMyActionBar(
                0,
                new MyTopActionBar.OnActionBarLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        // finish ends only this activity; nothing is passed back to the caller.
                        finish();
                    }
                },
                userHelpInfo.getTitle(),
                3,
                null);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        tvUserHelpDetails.setText(StringUtil.Repex(userHelpInfo.getContent()));
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_user_help_details;
    }
}
