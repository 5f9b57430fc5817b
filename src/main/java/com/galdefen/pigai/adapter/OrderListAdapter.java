/*
 * Binds one order record to a list row whose layout has both a teacher and a student action bar,
 * and shows one of them according to AppVariables.INSTANCE.isTeacher(). fillData first builds a
 * tag line from correction type, study section and urgency. A per-role switch on order_status then
 * picks which action buttons show and what they say. It then fills in the other party's name and
 * avatar, registers child click listeners, derives the status label and sets the shared text
 * fields. The string flags are compared with "0" or "1" and the numeric fields are parsed with
 * Integer.valueOf or Long.valueOf, so these fields must be non-null, and the parsed ones must be
 * numeric.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.entity.OrderListVo;
import com.galdefen.pigai.utils.AppVariables;

/**
 * Items are OrderListVo.OrderListData. A row can be reused for a different order, so each role's
 * switch sets the visibility of every button it owns.
 */
public class OrderListAdapter extends BGAAdapterViewAdapter<OrderListVo.OrderListData> {

    /**
     * Date pattern passed to TimeTransUtils.getNormalTime on every bind; since it is public and
     * static, assigning it changes the format for every instance of this adapter from the next
     * bind on.
     */
    public static String time_format = "yyyy-MM-dd";

    /**
     * layoutId is the row layout, and it must contain every view id used in fillData, because
     * views of both role bars are touched whatever the role.
     */
    public OrderListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderListVo.OrderListData model) {
        // cor_type picks the type label: 1, 2 and 4 have labels, while any other number such as 3
        // leaves type empty so the tag starts with a space; a non-numeric value throws
        // NumberFormatException before anything is bound.
        int cortype = Integer.valueOf(model.getCor_type());

        String type = "";
        switch (cortype){
            case 1:
                type = "简批";
                break;

            case 2:
                type = "精批";
                break;

            case 4:
                type = "参赛作文";
                break;
        }

        //老师端主页
        if (AppVariables.INSTANCE.isTeacher()){
            //老师底部属性 显示
            helper.setVisibility(R.id.llMyOrderListItemTeacherBottom, View.VISIBLE);
            //学生端 属性 隐藏
            helper.setVisibility(R.id.llMyOrderListItemStudentBottom, View.GONE);

            // The tag joins type, the text from AppConstants.getStudySectionStr and the urgency
            // word with single spaces; for example cor_type 2 with is_urgent "1" gives the
            // fine-correction label, the section text and the urgent word, while any is_urgent
            // other than "1" gives the not-urgent word.
            helper.setText(R.id.tvMyOrderListItemTeacherBottomTag, type +" "+
                    AppConstants.getStudySectionStr(Integer.valueOf(model.getStudy_rank())) + " " + (model.getIs_urgent().equals("1")? "加急":"不加急"));

            int orderStatus = Integer.valueOf(model.getOrder_status());

            // Both views are hidden first so that only case 5 can make them visible; otherwise a
            // reused row that last showed a confirmed status-5 order would keep them showing.
            helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomReplyRemind, View.GONE);
            helper.setVisibility(R.id.tvMyOrderListItemJudgeStatus, View.GONE);
            // Every branch sets the visibility of all four teacher buttons (Marking, Check, Score,
            // ReplyComment); captions are set where a button is shown, except Score, whose text is
            // set at the end of fillData.
            switch (orderStatus) {
                case 2://已支付，待分配教师
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomMarking, View.GONE);
                    helper.setText(R.id.tvMyOrderListItemTeacherBottomCheck, "查看详情");
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomCheck, View.VISIBLE);
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomReplyComment, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomScore, View.GONE);
                    break;

                case 4://售后/修改
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomCheck, View.GONE);
                    // Only the exact string "0" takes the first branch; any other value shows the
                    // score and a reply button captioned for editing.
                    if (model.getIs_after_sale().equals("0")){//未售后――批改中
                        helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomScore, View.GONE);
                        helper.setText(R.id.tvMyOrderListItemTeacherBottomMarking, "继续批改");
                        helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomMarking, View.VISIBLE);
                        helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomReplyComment, View.GONE);
                    }else {//已售后――修改中
                        helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomScore, View.VISIBLE);
                        helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomMarking, View.GONE);
                        helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomReplyComment, View.VISIBLE);
                        helper.setText(R.id.tvMyOrderListItemTeacherBottomReplyComment, "修改");
                    }

                    break;

                case 6://待评价
                    helper.setText(R.id.tvMyOrderListItemTeacherBottomMarking, "查看批改");
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomMarking, View.VISIBLE);
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomScore, View.VISIBLE);
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomCheck, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomReplyComment, View.VISIBLE);
                    // Only is_respond "1" selects the view-review caption; every other value gives
                    // the reply caption.
                    if (model.getIs_respond().equals("1")) {//已回复
                        helper.setText(R.id.tvMyOrderListItemTeacherBottomReplyComment, "查看评价");
                    } else {//未回复
                        helper.setText(R.id.tvMyOrderListItemTeacherBottomReplyComment, "回复评价");
                    }
                    // The reminder and judge-status views are hidden before the switch, set here
                    // and in case 5, and for after-sale orders in the status block below.
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomReplyRemind, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemJudgeStatus, View.GONE);
                    break;

                case 5://待确认、待追加
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomMarking, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomCheck, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomScore, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomReplyComment, View.GONE);
                    // With is_comfirm "1" the reminder and the judge-status text are shown;
                    // otherwise the text is cleared as well as hidden, so a reused row carries no
                    // stale status.
                    if (model.getIs_comfirm().equals("1")){
                        helper.setText(R.id.tvMyOrderListItemJudgeStatus, "未评价");
                        helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomReplyRemind, View.VISIBLE);
                        helper.setVisibility(R.id.tvMyOrderListItemJudgeStatus, View.VISIBLE);
                    }else {
                        helper.setText(R.id.tvMyOrderListItemJudgeStatus, "");
                        helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomReplyRemind, View.GONE);
                        helper.setVisibility(R.id.tvMyOrderListItemJudgeStatus, View.GONE);
                    }
                    break;

                // Teacher statuses without a case, such as 0, 1, 3, 7 or 8, show no action button
                // at all.
                default:
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomCheck, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomMarking, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomScore, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomReplyComment, View.GONE);
                    break;
            }
        }else {//如果是学生 主页
            helper.setVisibility(R.id.llMyOrderListItemTeacherBottom, View.GONE);
            helper.setVisibility(R.id.llMyOrderListItemStudentBottom, View.VISIBLE);

            helper.setText(R.id.tvMyOrderListItemStudentBottomTag, type +" "+
                    AppConstants.getStudySectionStr(Integer.valueOf(model.getStudy_rank())) + " " + (model.getIs_urgent().equals("1")? "加急":"不加急"));
            //根据订单状态 改属性修改显示
            int orderStatus = Integer.valueOf(model.getOrder_status());

            // As on the teacher side, each branch sets the visibility of all three student buttons
            // (Check, Apply, Comment).
            switch (orderStatus) {
                case 0://未支付
                    // Both branches show the cancel button; only an is_pay other than "1" adds the
                    // pay button, so an order with is_pay "1" can only be cancelled here.
                    if (model.getIs_pay().equals("1")){//提交申请了
                        helper.setVisibility(R.id.tvMyOrderListItemStudentBottomCheck, View.GONE);
                        helper.setVisibility(R.id.tvMyOrderListItemStudentBottomApply, View.VISIBLE);
                        helper.setText(R.id.tvMyOrderListItemStudentBottomApply, "取消订单");
                        helper.setVisibility(R.id.tvMyOrderListItemStudentBottomComment, View.GONE);
                    }else {
                        helper.setVisibility(R.id.tvMyOrderListItemStudentBottomCheck, View.GONE);
                        helper.setVisibility(R.id.tvMyOrderListItemStudentBottomApply, View.VISIBLE);
                        helper.setText(R.id.tvMyOrderListItemStudentBottomApply, "取消订单");
                        helper.setVisibility(R.id.tvMyOrderListItemStudentBottomComment, View.VISIBLE);
                        helper.setText(R.id.tvMyOrderListItemStudentBottomComment, "去付款");
                    }
                break;

                case 8://已取消
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomCheck, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomApply, View.VISIBLE);
                    helper.setText(R.id.tvMyOrderListItemStudentBottomApply, "删除订单");
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomComment, View.GONE);
                break;

                case 2://已支付，待分配教师
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomCheck, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomApply, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomComment, View.GONE);
                    break;

                // Status 3 is the only student case that shows all three buttons: resubmit, cancel
                // and view reason.
                case 3://已撤销，退款中
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomCheck, View.VISIBLE);
                    helper.setText(R.id.tvMyOrderListItemStudentBottomCheck, "重新提交");
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomApply, View.VISIBLE);
                    helper.setText(R.id.tvMyOrderListItemStudentBottomApply, "取消订单");
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomComment, View.VISIBLE);
                    helper.setText(R.id.tvMyOrderListItemStudentBottomComment, "查看原因");
                    break;

                case 4://售后/修改
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomCheck, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomApply, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomComment, View.GONE);
                    break;

                case 5://待确认、待追加
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomCheck, View.VISIBLE);
                    helper.setText(R.id.tvMyOrderListItemStudentBottomCheck, "查看批改");
                    // Check stays visible with the view-correction caption in both branches;
                    // is_comfirm "1" offers the review button, and any other value offers
                    // after-sale instead.
                    if (model.getIs_comfirm().equals("1")){
                        helper.setVisibility(R.id.tvMyOrderListItemStudentBottomApply, View.GONE);
                        helper.setVisibility(R.id.tvMyOrderListItemStudentBottomComment, View.VISIBLE);
                        helper.setText(R.id.tvMyOrderListItemStudentBottomComment, "去评价");
                    }else {
                        helper.setVisibility(R.id.tvMyOrderListItemStudentBottomApply, View.VISIBLE);
                        helper.setText(R.id.tvMyOrderListItemStudentBottomApply, "申请售后");
                        helper.setVisibility(R.id.tvMyOrderListItemStudentBottomComment, View.GONE);
                    }

                    break;

                case 6://待评价
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomCheck, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomApply, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomComment, View.VISIBLE);
                    // The comment button stays visible either way; only the caption depends on
                    // is_open.
                    if (model.getIs_open().equals("1")) {//已经当晒单作文了
                        helper.setText(R.id.tvMyOrderListItemStudentBottomComment, "已晒单");
                    } else {
                        helper.setText(R.id.tvMyOrderListItemStudentBottomComment, "去晒单");
                    }

                    break;

                // Unhandled statuses such as 1 or 7 hide all three student buttons.
                default:
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomCheck, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomApply, View.GONE);
                    helper.setVisibility(R.id.tvMyOrderListItemStudentBottomComment, View.GONE);
                    break;
            }
        }


        // The avatar area shows the other party: a student sees the teacher's name and picture, a
        // teacher sees the student's.
        if (!AppVariables.INSTANCE.isTeacher()){
            helper.setText(R.id.tvMyOrderListItemTeacher, model.getTeacher_name());

            int defaultGenderHeader;
            // Only gender "M" picks the male header drawable; any other value falls back to the
            // female one. The chosen drawable is used as the Glide placeholder.
            if (model.getTeacher_gender().equals("M")) {//男
                defaultGenderHeader = R.mipmap.ic_m_tea_header;
            } else {//女
                defaultGenderHeader = R.mipmap.ic_f_tea_header;
            }
            // A non-null picture path goes through AppVariables.INSTANCE.getImgUrl, and a null one
            // is replaced by an empty string, so getImgUrl is never called with null. Both
            // requests resize to 58 by 58 pixels and skip Glide's transition animation.
            if (model.getTeacher_pic() != null) {
                Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(model.getTeacher_pic()))
                        .override(58, 58)
                        .placeholder(defaultGenderHeader)
                        .dontAnimate()
                        .into(helper.getImageView(R.id.imgMyOrderListItemHeader));
            } else {
                Glide.with(mContext).load("")
                        .override(58, 58)
                        .placeholder(defaultGenderHeader)
                        .dontAnimate()
                        .into(helper.getImageView(R.id.imgMyOrderListItemHeader));
            }
        }else{
            helper.setText(R.id.tvMyOrderListItemTeacher, model.getStudent_name());

            int defaultGenderHeader;
            // Same rule on the student side: "M" selects the male student header, anything else
            // the female one.
            if (model.getGender().equals("M")) {//男
                defaultGenderHeader = R.mipmap.ic_m_stu_header;
            } else {//女
                defaultGenderHeader = R.mipmap.ic_f_stu_header;
            }
            if (model.getStudent_pic() != null) {
                Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(model.getStudent_pic()))
                        .override(58, 58)
                        .placeholder(defaultGenderHeader)
                        .dontAnimate()
                        .into(helper.getImageView(R.id.imgMyOrderListItemHeader));
            } else {
                Glide.with(mContext).load("")
                        .override(58, 58)
                        .placeholder(defaultGenderHeader)
                        .dontAnimate()
                        .into(helper.getImageView(R.id.imgMyOrderListItemHeader));
            }
        }

        // Listeners are registered for the children of both bars on every bind, whatever the role.
        // Clicks on these views go to the adapter's item-child click listener along with the row
        // position, so the handler tells them apart by view id.
        helper.setItemChildClickListener(R.id.llMyOrderListItemContent);
        helper.setItemChildClickListener(R.id.tvMyOrderListItemStudentBottomCheck);
        helper.setItemChildClickListener(R.id.tvMyOrderListItemStudentBottomApply);
        helper.setItemChildClickListener(R.id.tvMyOrderListItemStudentBottomComment);

        helper.setItemChildClickListener(R.id.tvMyOrderListItemTeacherBottomMarking);
        helper.setItemChildClickListener(R.id.tvMyOrderListItemTeacherBottomCheck);
        helper.setItemChildClickListener(R.id.tvMyOrderListItemTeacherBottomReplyComment);

        // The status label is derived separately from the switches above; for example status 0
        // with is_pay "1" gives the under-review label, any other is_pay gives the unpaid label,
        // and status 8 gives the cancelled label.
        String orderStat = "";
        int orderStatus = Integer.valueOf(model.getOrder_status());
        if (orderStatus == 0) {
            if (model.getIs_pay().equals("1")){
                orderStat = "审核中";
            }else {
                orderStat = "未付款";
            }
        } else if (orderStatus == 8){
            orderStat = "已取消";
        }else if (orderStatus == 5){
            // Here only "0" keeps the AppConstants label for status 5; any other value, not just
            // "1", gives the confirmed label.
            if (model.getIs_comfirm().equals("0")){
                orderStat = AppConstants.getOrderStatusStr(Integer.valueOf(model.getOrder_status()));
            }else{
                orderStat = "已确认";
            }
        }else if (orderStatus == 4){
            // Status 4 with an is_after_sale other than "0" gets a fixed after-sale label and
            // hides the reminder views again; this block runs for both roles.
            if (model.getIs_after_sale().equals("0")){
                orderStat = AppConstants.getOrderStatusStr(Integer.valueOf(model.getOrder_status()));
            }else {
                orderStat = "售后/修改";
                helper.setVisibility(R.id.tvMyOrderListItemTeacherBottomReplyRemind, View.GONE);
                helper.setVisibility(R.id.tvMyOrderListItemJudgeStatus, View.GONE);

            }
        } else {
            orderStat = AppConstants.getOrderStatusStr(Integer.valueOf(model.getOrder_status()));
        }

        //学生端的状态显示
        if (!AppVariables.INSTANCE.isTeacher() && orderStat.equals("待批改")){
            // This check compares against the exact text returned by
            // AppConstants.getOrderStatusStr, so the rename for students depends on that wording.
            orderStat = "批改中";
        }

        // The score view sits in the teacher bar but is filled for every row by appending 分 to
        // fraction; create_time is parsed with Long.valueOf and formatted with time_format.
        helper.setText(R.id.tvMyOrderListItemTitle, model.getCompos_title())
                .setText(R.id.tvMyOrderListItemOrderNo, "订单号：" + model.getOrder_no())
                .setText(R.id.tvMyOrderListItemStatus, orderStat)
                .setText(R.id.tvMyOrderListItemCreateTime, "下单日期：" + TimeTransUtils.getNormalTime(Long.valueOf(model.getCreate_time()),time_format))
                .setText(R.id.tvMyOrderListItemPayPrice, "实付款：¥" + model.getCompos_fee())
                .setText(R.id.tvMyOrderListItemTeacherBottomScore, model.getFraction() + "分");
    }
}
