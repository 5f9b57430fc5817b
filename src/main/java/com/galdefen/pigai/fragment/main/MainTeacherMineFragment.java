package com.galdefen.pigai.fragment.main;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.galdefen.basic.fragment.GaldefenBaseFragment;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.mine.about_us.AboutUsActivity;
import com.galdefen.pigai.activity.mine.advice_feedback.AdviceFeedbackActivity;
import com.galdefen.pigai.activity.mine.cor_example.ExampleListActivity;
import com.galdefen.pigai.activity.mine.info.CorrectSetActivity;
import com.galdefen.pigai.activity.mine.info.PersonalInfoActivity;
import com.galdefen.pigai.activity.mine.info.TeacherVerifyActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderListActivity;
import com.galdefen.pigai.activity.mine.set.SettingActivity;
import com.galdefen.pigai.activity.mine.user_help.UserHelpListActivity;
import com.galdefen.pigai.activity.mine.wallet.MyWalletActivity;
import com.galdefen.pigai.activity.msg.CustomMessage;
import com.galdefen.pigai.activity.msg.MessageFactory;
import com.galdefen.pigai.activity.msg.MsgListActivity;
import com.galdefen.pigai.callback.CredentialsInfoCallback;
import com.galdefen.pigai.callback.LoginCallback;
import com.galdefen.pigai.callback.OrderNumCallback;
import com.galdefen.pigai.callback.TeaCorSetCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CredentialsInfoVo;
import com.galdefen.pigai.entity.LoginVo;
import com.galdefen.pigai.entity.OrderNumListVo;
import com.galdefen.pigai.entity.TeacherCorSetVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.PlaceHolderUtils;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * @描述：我的Fragment
 */
public class MainTeacherMineFragment extends GaldefenBaseFragment {
    private ImageView imgFrgMineSetting;
    private ImageView imgFrgMineSysMsg;
    private ImageView imgFrgTeaMinePerInfoHeader;
    private ImageView imgFrgMinePerInfoGenderTag;
    private ImageView imgHomeUnreadMsg;
    private MyTopActionBar actionBarTeacherMine;
    private TextView tvFrgTeaMinePerInfoName;
    private TextView tvFrgTeaMinePerInfoSign;
    private TextView tvFrgTeaMinePerInfoBalance;
    private TextView tvFrgTeaMinePerInfoLevel;

    private TextView tvFrgTeaMineWaitCorList;
    private TextView tvFrgTeaMineWaitCorNum;
    private TextView tvFrgTeaMineCorrectingOrderList;
    private TextView tvFrgTeaMineCorrectingOrderNum;
    private TextView tvFrgTeaMineWaitConfirmOrderList;
    private TextView tvFrgTeaMineWaitConfirmOrderNum;
    private TextView tvFrgTeaMineCompleteOrderList;
    private TextView tvFrgTeaMineFixOrderList;
    private TextView tvFrgTeaMineFixOrderNum;

    private LinearLayout llFrgTeaMinePerInfo;

    private LinearLayout llFrgTeaMinePerInfoName;
    private LinearLayout llFrgTeaMineMyOrderList;
    private LinearLayout llFrgTeaMineWallet;
    private LinearLayout llFrgTeaMineExample;
    private LinearLayout llFrgTeaMineCorSet;
    private LinearLayout llFrgTeaMineHelp;
    private LinearLayout llFrgTeaMineContactService;
    private LinearLayout llFrgTeaMineAboutUs;
    private LinearLayout llFrgTeaMineOpinion;

    private RelativeLayout llTeacherMineEmpty;
    private ScrollView svTeacherMine;

    private List<TextView> tvList = new ArrayList<>();
    private List<LinearLayout> llList = new ArrayList<>();
    private ImageView imgFrgTeaMinePerInfoApplyWithdraw;
    private ImageView imgTeacherMineEmpty;
    private TextView tvTeacherMineFixIdentity;
    private TextView tvTeacherMineReason;
    private LoginVo.LoginData userInfo;
    private CredentialsInfoVo.CredentialsInfoData identityInfo;
    private boolean haveUnread = false;
    private TIMMessageListener msgListener;

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        //请求教师认证信息
        getTeacherVerifyInfo();
        //获取个人信息
        getUserInfo();
        //检查是否有未读消息
        sysMsgListener();
        //获取各状态订单的个数
        getOrderNum();
    }

    @Override
    public void onPause() {
        super.onPause();
        //恢复时重新设置监听
        TIMManager.getInstance().removeMessageListener(msgListener);
    }

    @Override
    protected void initGui() {
        actionBarTeacherMine = (MyTopActionBar) findViewById(R.id.actionBarTeacherMine);
        llTeacherMineEmpty = (RelativeLayout) findViewById(R.id.llTeacherMineEmpty);
        llFrgTeaMinePerInfoName = (LinearLayout) findViewById(R.id.llFrgTeaMinePerInfoName);
        imgTeacherMineEmpty = (ImageView) findViewById(R.id.imgTeacherMineEmpty);
        imgFrgMineSysMsg = (ImageView) findViewById(R.id.imgFrgMineSysMsg);
        imgHomeUnreadMsg = (ImageView) findViewById(R.id.imgHomeUnreadMsg);
        imgFrgTeaMinePerInfoApplyWithdraw = (ImageView) findViewById(R.id.imgFrgTeaMinePerInfoApplyWithdraw);
        imgFrgMineSetting = (ImageView) findViewById(R.id.imgFrgMineSetting);
        tvTeacherMineFixIdentity = (TextView) findViewById(R.id.tvTeacherMineFixIdentity);
        tvTeacherMineReason = (TextView) findViewById(R.id.tvTeacherMineReason);
        tvFrgTeaMinePerInfoLevel = (TextView) findViewById(R.id.tvFrgTeaMinePerInfoLevel);
        svTeacherMine = (ScrollView) findViewById(R.id.svTeacherMine);
        llFrgTeaMinePerInfo = (LinearLayout) findViewById(R.id.llFrgTeaMinePerInfo);
        tvFrgTeaMinePerInfoName = (TextView) findViewById(R.id.tvFrgTeaMinePerInfoName);
        tvFrgTeaMinePerInfoSign = (TextView) findViewById(R.id.tvFrgTeaMinePerInfoSign);
        tvFrgTeaMinePerInfoBalance = (TextView) findViewById(R.id.tvFrgTeaMinePerInfoBalance);
        imgFrgTeaMinePerInfoHeader = (ImageView) findViewById(R.id.imgFrgTeaMinePerInfoHeader);
        imgFrgMinePerInfoGenderTag = (ImageView) findViewById(R.id.imgFrgMinePerInfoGenderTag);
        //其他控件
        llFrgTeaMineMyOrderList = (LinearLayout) findViewById(R.id.llFrgTeaMineMyOrderList);
        llFrgTeaMineWallet = (LinearLayout) findViewById(R.id.llFrgTeaMineWallet);
        llFrgTeaMineExample = (LinearLayout) findViewById(R.id.llFrgTeaMineExample);
        llFrgTeaMineCorSet = (LinearLayout) findViewById(R.id.llFrgTeaMineCorSet);
        llFrgTeaMineHelp = (LinearLayout) findViewById(R.id.llFrgTeaMineHelp);
        llFrgTeaMineContactService = (LinearLayout) findViewById(R.id.llFrgTeaMineContactService);
        llFrgTeaMineAboutUs = (LinearLayout) findViewById(R.id.llFrgTeaMineAboutUs);
        llFrgTeaMineOpinion = (LinearLayout) findViewById(R.id.llFrgTeaMineOpinion);
        llList.add(llFrgTeaMineMyOrderList);
        llList.add(llFrgTeaMineWallet);
        llList.add(llFrgTeaMineExample);
        llList.add(llFrgTeaMineCorSet);
        llList.add(llFrgTeaMineHelp);
        llList.add(llFrgTeaMineContactService);
        llList.add(llFrgTeaMineAboutUs);
        llList.add(llFrgTeaMineOpinion);
        // 待批改订单
        tvFrgTeaMineWaitCorList = (TextView) findViewById(R.id.tvFrgTeaMineWaitCorList);
        tvFrgTeaMineWaitCorNum = (TextView) findViewById(R.id.tvFrgTeaMineWaitCorNum);
        // 批改中订单
        tvFrgTeaMineCorrectingOrderList = (TextView) findViewById(R.id.tvFrgTeaMineCorrectingOrderList);
        tvFrgTeaMineCorrectingOrderNum = (TextView) findViewById(R.id.tvFrgTeaMineCorrectingOrderNum);
        // 待确认订单
        tvFrgTeaMineWaitConfirmOrderList = (TextView) findViewById(R.id.tvFrgTeaMineWaitConfirmOrderList);
        tvFrgTeaMineWaitConfirmOrderNum = (TextView) findViewById(R.id.tvFrgTeaMineWaitConfirmOrderNum);
        // 已完成订单
        tvFrgTeaMineCompleteOrderList = (TextView) findViewById(R.id.tvFrgTeaMineCompleteOrderList);
        // 售后订单
        tvFrgTeaMineFixOrderList = (TextView) findViewById(R.id.tvFrgTeaMineFixOrderList);
        tvFrgTeaMineFixOrderNum = (TextView) findViewById(R.id.tvFrgTeaMineFixOrderNum);
        tvList.add(tvFrgTeaMineWaitCorList);
        tvList.add(tvFrgTeaMineCorrectingOrderList);
        tvList.add(tvFrgTeaMineWaitConfirmOrderList);
        tvList.add(tvFrgTeaMineCompleteOrderList);
        tvList.add(tvFrgTeaMineFixOrderList);
    }
    @Override
    protected void initEvent() {
        //设置点击事件
        imgFrgMineSetting.setOnClickListener(v -> startActivity(new Intent(getActivity(), SettingActivity.class)));
        imgFrgMineSysMsg.setOnClickListener(v -> getSysMsg());
        //点击跳转到我的钱包
        imgFrgTeaMinePerInfoApplyWithdraw.setOnClickListener(v -> startActivity(new Intent(getActivity(), MyWalletActivity.class)));
        //重新填写认证信息
        tvTeacherMineFixIdentity.setOnClickListener(v -> {
            if(identityInfo != null){
                Intent intent = new Intent(getActivity(), TeacherVerifyActivity.class);
                intent.putExtra("credentialsInfo",identityInfo);
                startActivity(intent);
            }
        });
        llFrgTeaMinePerInfoName.setOnClickListener(v -> {
            if(userInfo != null){
                Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                intent.putExtra("userInfo",userInfo);
                startActivity(intent);
            }
        });
        imgFrgTeaMinePerInfoHeader.setOnClickListener(v -> {
            if(userInfo != null){
                Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                intent.putExtra("userInfo",userInfo);
                startActivity(intent);
            }
        });

        for (int i = 0; i < tvList.size(); i++){
            final  int finalI = i;
            tvList.get(i).setOnClickListener(v -> {
                jump2MyOrderListActivity(finalI + 1);
            });
        }
        for (int i = 0; i < llList.size(); i++){
            final int finalI = i;
            llList.get(i).setOnClickListener(v -> {
                switch (finalI){
                    case 0:{
                        Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 1:{
                        Intent intent = new Intent(getActivity(), MyWalletActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 2:{
                        Intent intent = new Intent(getActivity(), ExampleListActivity.class);
                        intent.putExtra("title","我的范例");
                        startActivity(intent);
                        break;
                    }
                    case 3:{
                        getTeacherCorInfo();
                        break;
                    }
                    case 4:{
                        Intent intent = new Intent(getActivity(), UserHelpListActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 5:{
                        Intent intent = new MQIntentBuilder(rActivity).build();
                        startActivity(intent);
                        break;
                    }
                    case 6:{
                        Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 7:{
                        Intent intent = new Intent(getActivity(), AdviceFeedbackActivity.class);
                        startActivity(intent);
                        break;
                    }
                }
            });
        }
    }

    @Override
    protected int getContentViewById() {
        return R.layout.fragment_teacher_mine;
    }

    /**
     * 跳转到MyOrderListActivity
     */
    private void jump2MyOrderListActivity(int pager){
        Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
        intent.putExtra("pager",pager);
        startActivity(intent);
    }

    private void getUserInfo(){
        Log.e("USER_INFO", String.valueOf(1) + ":" +String.valueOf(10) + ":" + AppVariables.INSTANCE.getUserInfo().getUser_id());
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post()
                .url(ServerUrl.USER_INFO)
                .params(map)
                .build()
                .execute(new LoginCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("USER_INFO",e.toString());
                    }

                    @Override
                    public void onResponse(LoginVo response, int id) {
                        Log.e("USER_INFO",response.toString());
                        //页面已离开时不再设置界面
                        if(response.getFlag().equals("1") && isAdded()) {
                            setUserInfoToUI(response.getData());
                        }
                    }
                });
    }

    /**
     * 设置用户基本信息
     * @param userInfo 基本信息内容
     */
    private void setUserInfoToUI(LoginVo.LoginData userInfo){
        int genderTagRes;
        if(userInfo.getGender().equals("M")){
            genderTagRes = R.mipmap.ic_man_tag;
        }else{
            genderTagRes = R.mipmap.ic_f_tag;
        }
        this.userInfo = userInfo;
        Glide.with(getContext()).load(AppVariables.INSTANCE.getImgUrl(userInfo.getHeader_pic())).placeholder(PlaceHolderUtils.INSTANCE.getPlaceHolderId(userInfo)).dontAnimate().into(imgFrgTeaMinePerInfoHeader);
        imgFrgMinePerInfoGenderTag.setImageResource(genderTagRes);
        tvFrgTeaMinePerInfoName.setText(userInfo.getUser_name());
        tvFrgTeaMinePerInfoSign.setText(userInfo.getSchool_area().replace(",", " ") + " " + userInfo.getSchool_name());
        tvFrgTeaMinePerInfoBalance.setText(userInfo.getBalance());
        if(!TextUtils.isEmpty(userInfo.getAcquired_title().trim())){
            tvFrgTeaMinePerInfoLevel.setVisibility(View.VISIBLE);
            tvFrgTeaMinePerInfoLevel.setText(userInfo.getAcquired_title());
        }
    }

    /**
     * 获取教师批改设置信息
     */
    private void getTeacherCorInfo(){
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post()
                .url(ServerUrl.GET_USER_CORRECT_INFO)
                .params(map)
                .build()
                .execute(new TeaCorSetCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("USER_INFO",e.toString());
                    }

                    @Override
                    public void onResponse(TeacherCorSetVo response, int id) {
                        Log.e("USER_INFO",response.toString());
                        if (response.getFlag().equals("1")) {
                            Intent intent = new Intent(getActivity(), CorrectSetActivity.class);
                            intent.putExtra("corSetInfo",response.getData());
                            startActivity(intent);
                        }
                        if(response.getFlag().equals("0")){
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 请求老师认证信息
     */
    private void getTeacherVerifyInfo(){
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post()
                .url(ServerUrl.GET_TEA_VERIFY_INFO)
                .params(map)
                .build()
                .execute(new CredentialsInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("GET_TEA_VERIFY_INFO", e.toString());
                    }

                    @Override
                    public void onResponse(CredentialsInfoVo response, int id) {
                        Log.e("GET_TEA_VERIFY_INFO", response.toString());
                        if (response.getFlag().equals("1")) {
                            identityInfo = response.getData();
                            if(identityInfo == null){
                                svTeacherMine.setVisibility(View.VISIBLE);
                                llTeacherMineEmpty.setVisibility(View.GONE);
                                return;
                            }
                            if(!TextUtils.isEmpty(response.getData().getAudit_status())){
                                String actionBarTitle = "";
                                switch (response.getData().getAudit_status()){
                                    case  "0":
                                    case  "1":{
                                        svTeacherMine.setVisibility(View.GONE);
                                        tvTeacherMineFixIdentity.setVisibility(View.GONE);
                                        llTeacherMineEmpty.setVisibility(View.VISIBLE);
                                        imgTeacherMineEmpty.setImageResource(R.mipmap.ic_reviewing);
                                        tvTeacherMineReason.setText("请耐心等待，管理员正在审核\n请随时关注平台发送的短信");
                                        tvTeacherMineFixIdentity.setVisibility(View.GONE);
                                        actionBarTitle = "审核中";
                                        break;
                                    }
                                    case  "2":{
                                        svTeacherMine.setVisibility(View.VISIBLE);
                                        llTeacherMineEmpty.setVisibility(View.GONE);
                                        break;
                                    }
                                    case  "3":{
                                        svTeacherMine.setVisibility(View.GONE);
                                        llTeacherMineEmpty.setVisibility(View.VISIBLE);
                                        imgTeacherMineEmpty.setImageResource(R.mipmap.ic_review_not_pass);
                                        tvTeacherMineFixIdentity.setVisibility(View.VISIBLE);
                                        tvTeacherMineReason.setText(response.getData().getAudit_content() + "，请修改后重新提交");
                                        actionBarTitle = "审核未通过";
                                        break;
                                    }
                                }
                                actionBarTeacherMine.setMyActionBar(3, null, actionBarTitle, 0, new MyTopActionBar.OnActionBarRightClickListener() {
                                    @Override
                                    public void onRightClick() {
                                        startActivity(new Intent(getActivity(), SettingActivity.class));
                                    }
                                });
                                actionBarTeacherMine.setRightIcon(R.mipmap.ic_setting);
                            }else{
                                svTeacherMine.setVisibility(View.VISIBLE);
                                llTeacherMineEmpty.setVisibility(View.GONE);
                            }
                        }
                        if(response.getFlag().equals("0")){
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取系统消息并跳转到消息列表
     */
    private void getSysMsg(){
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "语文报批作文")
                .getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {//获取此会话的消息
                    @Override
                    public void onError(int i, String s) {
                        Log.e("getMessage", "get message error" + s);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> msgList) {
                        if (!isAdded()) {
                            return;
                        }
                        List<Object> msgVoList = new ArrayList<>();
                        //遍历取得的原始腾讯云消息列表
                        for (TIMMessage msg : msgList) {
                            //是否为自定义消息，是则加入msgVoList
                            if (MessageFactory.getMessage(msg) instanceof CustomMessage) {
                                msgVoList.add(((CustomMessage) MessageFactory.getMessage(msg)).getPushMsgVo());
                            }
                        }
                        Intent intent = new Intent(getActivity(), MsgListActivity.class);
                        intent.putExtra("sysMsgList",new Gson().toJson(msgVoList));
                        startActivity(intent);
                    }
                });
    }

    /**
     * 查询各状态订单的数量
     */
    private void getOrderNum(){
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        map.put("user_type", "1");
        OkHttpUtils.post()
                .url(ServerUrl.ORDER_NUM_OF_TYPE)
                .params(map)
                .build()
                .execute(new OrderNumCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ORDER_NUM_OF_TYPE",e.toString());
                    }

                    @Override
                    public void onResponse(OrderNumListVo response, int id) {
                        Log.e("ORDER_NUM_OF_TYPE",response.toString());
                        if(response.getFlag().equals("1")){
                            for (OrderNumListVo.OrderNumListData data: response.getData()) {
                                switch (Integer.valueOf(data.getOrder_status())){
                                    case 2:
                                        setOrderNumOnUi(data,tvFrgTeaMineWaitCorNum);
                                        break;
                                    case 4:
                                        if(data.getIs_after_sale().equals("0")){
                                            setOrderNumOnUi(data,tvFrgTeaMineCorrectingOrderNum);
                                        }else if(data.getIs_after_sale().equals("1")){
                                            setOrderNumOnUi(data,tvFrgTeaMineFixOrderNum);
                                        }
                                        break;
                                    case 5:
                                        setOrderNumOnUi(data,tvFrgTeaMineWaitConfirmOrderNum);
                                        break;
                                }
                            }
                        }
                        if(response.getFlag().equals("0")){
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    private void setOrderNumOnUi(OrderNumListVo.OrderNumListData data, TextView orderNumTv){
        if(Integer.valueOf(data.getOrder_num()) == 0){
            orderNumTv.setVisibility(View.INVISIBLE);
        }else{
            orderNumTv.setVisibility(View.VISIBLE);
            orderNumTv.setText(data.getOrder_num());
        }
    }

    /**
     * 设置未读消息监听器
     */
    private void sysMsgListener(){
        haveUnread = false;
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "语文报批作文")
                .getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {//获取此会话的消息
                    @Override
                    public void onError(int i, String s) {
                        Log.e("getMessage", "get message error" + s);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> msgList) {
                        for (TIMMessage msg : msgList) {
                            //是否为自定义消息
                            if (MessageFactory.getMessage(msg) instanceof CustomMessage) {
                                if(!msg.isRead()){
                                    haveUnread = true;
                                }
                            }
                        }
                        if(haveUnread){
                            imgHomeUnreadMsg.setVisibility(View.VISIBLE);
                        }else{
                            imgHomeUnreadMsg.setVisibility(View.GONE);
                        }
                    }
                });
        msgListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                haveUnread = true;
                imgHomeUnreadMsg.setVisibility(View.VISIBLE);
                return false;
            }
        };
        TIMManager.getInstance().addMessageListener(msgListener);
    }
}
