/*
 * Lets the user choose between binding the third-party identity to an existing account or to a new
 * one. Each choice opens the matching screen and forwards the mobId, userHeader and nickName
 * extras this activity received, unchanged. The activity stays open underneath and publishes
 * itself through the static INSTANCE, so BoundOldAccountActivity can close it after a successful
 * login.
 */
package com.galdefen.pigai.activity.start;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.widget.MyTopActionBar;

public class BoundUserOldOrNewActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarBoundUserOldOrNew)
    MyTopActionBar actionBarBoundUserOldOrNew;
    @BindView(R.id.tvBoundUserOld)
    TextView tvBoundUserOld;
    @BindView(R.id.tvBoundUserNew)
    TextView tvBoundUserNew;

    /**
     * Set in initGui and cleared in onDestroy, so it is null when no instance is alive.
     */
    public static BoundUserOldOrNewActivity INSTANCE;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_bound_user_old_or_new;
    }

    @Override
    protected void initGui() {
        INSTANCE = this;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        linearParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(linearParams);

        // The left action-bar button closes this screen and plays the in_from_left and
        // out_from_right animations.
        actionBarBoundUserOldOrNew.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "绑定账号", 3, null);
    }

    @Override
    protected void initEvent() {
        tvBoundUserOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras missing from this activity's intent are forwarded as null.
                Intent intent = new Intent(rActivity, BoundOldAccountActivity.class);
                intent.putExtra("mobId", getIntent().getStringExtra("mobId"));
                intent.putExtra("userHeader", getIntent().getStringExtra("userHeader"));
                intent.putExtra("nickName", getIntent().getStringExtra("nickName"));
                startActivity(intent);
            }
        });

        tvBoundUserNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(rActivity, BoundNewAccountActivity.class);
                intent.putExtra("mobId", getIntent().getStringExtra("mobId"));
                intent.putExtra("userHeader", getIntent().getStringExtra("userHeader"));
                intent.putExtra("nickName", getIntent().getStringExtra("nickName"));
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points here, so a newer instance that already
        // replaced it is not lost.
        if (INSTANCE == this) {
            INSTANCE = null;
        }
        super.onDestroy();
    }


}
