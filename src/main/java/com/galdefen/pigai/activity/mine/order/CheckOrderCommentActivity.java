/*
 * Screen that shows a stored order rating. It reads an OrderCommentVo passed in the launching
 * Intent and fills a star bar and two labelled text views from it. A back button in the top bar
 * closes the screen.
 */
package com.galdefen.pigai.activity.mine.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.entity.OrderCommentVo;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * 查看评价
 */
public class CheckOrderCommentActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarCheckOrderComment)
    MyTopActionBar actionBarCheckOrderComment;
    @BindView(R.id.ratingBarCheckOrderComment)
    ScaleRatingBar ratingBarCheckOrderComment;
    @BindView(R.id.tvCheckOrderCommentStudentCom)
    TextView tvCheckOrderCommentStudentCom;
    @BindView(R.id.tvCheckOrderCommentTeacherCom)
    TextView tvCheckOrderCommentTeacherCom;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_check_order_comment;
    }

    @Override
    protected void initGui() {
        // The cast requires topView's parent to be a LinearLayout. Its height is then set to the
        // status bar height so the content starts below the bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);

        // A left click finishes the activity, returning to the previous screen.
        actionBarCheckOrderComment.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "查看评价", 3, null);
    }

    @Override
    protected void initData() {
        // Expects the extra under the key orderComment; without it orderComment is null and the
        // getData calls below throw.
        OrderCommentVo orderComment = (OrderCommentVo) getIntent().getSerializableExtra("orderComment");
        ratingBarCheckOrderComment.setRating(Float.valueOf(orderComment.getData().getStar_level_score()));
        // Each label is prefixed before the content, so evaluation content X is shown as 学生评价：X
        // and reply content Y as 老师评价：Y.
        tvCheckOrderCommentStudentCom.setText("学生评价：" + orderComment.getData().getEvaluation_content());
        tvCheckOrderCommentTeacherCom.setText("老师评价：" + orderComment.getData().getReply_content());
    }

    @Override
    protected void initEvent() {

    }
}
