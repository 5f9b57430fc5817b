/*
 * Builds the signed-in user's profile screen: a header with avatar, name, signature, balance,
 * coupons, points and favourites, a row of order-status shortcuts with count badges, and entries
 * that open other screens. Each onResume re-checks the shared login state and, when logged in,
 * fires two POST requests whose responses fill the header and the badges. Most click handlers
 * check login at tap time and show a login reminder dialog instead of navigating. initEvent
 * attaches listeners to fields and to tvList that initUi fills, so the base class must call
 * initGui before initEvent.
 */
package com.galdefen.pigai.fragment.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.galdefen.basic.fragment.GaldefenBaseFragment;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.mine.about_us.AboutUsActivity;
import com.galdefen.pigai.activity.mine.advice_feedback.AdviceFeedbackActivity;
import com.galdefen.pigai.activity.mine.auto_correct.MyAutoCorOrderListActivity;
import com.galdefen.pigai.activity.mine.collect.MyCollectActivity;
import com.galdefen.pigai.activity.mine.coupons.MyCouponsActivity;
import com.galdefen.pigai.activity.mine.info.PersonalInfoActivity;
import com.galdefen.pigai.activity.mine.integer.MyIntegerActivity;
import com.galdefen.pigai.activity.mine.my_compos.MyComposActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderListActivity;
import com.galdefen.pigai.activity.mine.set.SettingActivity;
import com.galdefen.pigai.activity.mine.user_help.UserHelpListActivity;
import com.galdefen.pigai.activity.mine.wallet.MyWalletActivity;
import com.galdefen.pigai.activity.msg.CustomMessage;
import com.galdefen.pigai.activity.msg.MessageFactory;
import com.galdefen.pigai.activity.msg.MsgListActivity;
import com.galdefen.pigai.activity.start.LoginActivity;
import com.galdefen.pigai.callback.LoginCallback;
import com.galdefen.pigai.callback.OrderNumCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.LoginVo;
import com.galdefen.pigai.entity.OrderNumListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.PlaceHolderUtils;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * rActivity and findViewById are not declared here and are inherited from GaldefenBaseFragment;
 * every dialog, toast and customer-service intent uses rActivity rather than getActivity.
 */
public class MainMineFragment extends GaldefenBaseFragment {

    private LinearLayout llFrgMingPerInfo;
    private ImageView imgFrgMinePerInfoHeader;
    private ImageView imgFrgMinePerInfoGenderTag;
    private TextView tvFrgMinePerInfoNotLogin;
    private TextView tvFrgMinePerInfoName;
    private TextView tvFrgMinePerInfoSign;
    private TextView tvFrgMinePerInfoBalance;
    private TextView tvFrgMinePerInfoCouponsNum;
    private TextView tvFrgMineMyCompos;
    private TextView tvFrgMinePerInfoInteger;
    private TextView tvFrgMinePerInfoCollect;
    private LinearLayout llFrgMineMyOrderList;
    private LinearLayout llFrgMineCoupons;
    private LinearLayout llFrgMinePerInfoBalance;
    private LinearLayout llFrgMineInteger;
    private LinearLayout llFrgMineCollect;
    private LinearLayout llFrgMineAdviceFeedback;
    private LinearLayout llFrgMineAboutUs;
    private TextView tvFrgMineWaitPayOrderList;
    private TextView tvFrgMineWaitPayOrderNum;
    private TextView tvFrgMineInReviewOrderList;
    private TextView tvFrgMineInReviewOrderNum;
    private TextView tvFrgMineCorrectingOrderList;
    private TextView tvFrgMineCorrectingOrderNum;
    private TextView tvFrgMineWaitConfirmOrderList;
    private TextView tvFrgMineWaitConfirmOrderNum;
    private TextView tvFrgMineCompletedOrderList;
    private TextView tvFrgMineMyWallet;
    private TextView tvFrgMineMyCollect;
    private TextView tvFrgMineMyAutoCorOrder;
    private TextView tvFrgMineSysMsg;
    private TextView tvFrgMineContactService;
    private TextView tvFrgMineUserHelp;
    private ImageView imgFrgMingSetting;

    /**
     * Insertion order in initUi is the contract: the entry at index i opens MyOrderListActivity
     * with pager i + 1, leaving pager 0 for the whole-list row.
     */
    private List<TextView> tvList = new ArrayList<>();

    /**
     * Stays null until the first successful USER_INFO response reaches setUserInfoToUI; the header
     * click reads it to pass the profile to PersonalInfoActivity.
     */
    private LoginVo.LoginData userInfo;

    @Override
    protected int getContentViewById() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs on every return to this fragment, so the header and badges refresh after logging in or
     * editing the profile elsewhere. The not-logged-in branch only shows the prompt label and
     * sends no requests.
     */
    @Override
    public void onResume() {
        super.onResume();

        //查看用户是否登录，根据是否登录来设置用户信息栏的显示
        //若登录，获取用户信息
        if (AppVariables.INSTANCE.isNotLogin()) {
            tvFrgMinePerInfoNotLogin.setVisibility(View.VISIBLE);
        } else {
            tvFrgMinePerInfoNotLogin.setVisibility(View.GONE);
            getUserInfo();
            getOrderNum();
        }
    }

    /**
     * Binds every view field once; call it before initEvent, since listeners are set on these
     * fields and a null field would throw there.
     */
    private void initUi() {
        llFrgMingPerInfo = (LinearLayout) findViewById(R.id.llFrgMinePerInfo);
        imgFrgMinePerInfoHeader = (ImageView) findViewById(R.id.imgFrgMinePerInfoHeader);
        imgFrgMinePerInfoGenderTag = (ImageView) findViewById(R.id.imgFrgMinePerInfoGenderTag);
        tvFrgMinePerInfoNotLogin = (TextView) findViewById(R.id.tvFrgMinePerInfoNotLogin);
        tvFrgMinePerInfoName = (TextView) findViewById(R.id.tvFrgMinePerInfoName);
        tvFrgMinePerInfoSign = (TextView) findViewById(R.id.tvFrgMinePerInfoSign);
        tvFrgMinePerInfoBalance = (TextView) findViewById(R.id.tvFrgMinePerInfoBalance);
        tvFrgMinePerInfoCouponsNum = (TextView) findViewById(R.id.tvFrgMinePerInfoCouponsNum);
        tvFrgMineMyCompos = (TextView) findViewById(R.id.tvFrgMineMyCompos);
        tvFrgMinePerInfoInteger = (TextView) findViewById(R.id.tvFrgMinePerInfoInteger);
        tvFrgMinePerInfoCollect = (TextView) findViewById(R.id.tvFrgMinePerInfoCollect);

        llFrgMineMyOrderList = (LinearLayout) findViewById(R.id.llFrgMineMyOrderList);
        llFrgMineCoupons = (LinearLayout) findViewById(R.id.llFrgMineCoupons);
        llFrgMinePerInfoBalance = (LinearLayout) findViewById(R.id.llFrgMinePerInfoBalance);
        llFrgMineInteger = (LinearLayout) findViewById(R.id.llFrgMineInteger);
        llFrgMineCollect = (LinearLayout) findViewById(R.id.llFrgMineCollect);

        llFrgMineAdviceFeedback = (LinearLayout) findViewById(R.id.llFrgMineAdviceFeedback);
        llFrgMineAboutUs = (LinearLayout) findViewById(R.id.llFrgMineAboutUs);

        tvFrgMineWaitPayOrderList = (TextView) findViewById(R.id.tvFrgMineWaitPayOrderList);
        tvFrgMineWaitPayOrderNum = (TextView) findViewById(R.id.tvFrgMineWaitPayOrderNum);
        tvFrgMineInReviewOrderList = (TextView) findViewById(R.id.tvFrgMineInReviewOrderList);
        tvFrgMineInReviewOrderNum = (TextView) findViewById(R.id.tvFrgMineInReviewOrderNum);
        tvFrgMineCorrectingOrderList = (TextView) findViewById(R.id.tvFrgMineCorrectingOrderList);
        tvFrgMineCorrectingOrderNum = (TextView) findViewById(R.id.tvFrgMineCorrectingOrderNum);
        tvFrgMineWaitConfirmOrderList = (TextView) findViewById(R.id.tvFrgMineWaitConfirmOrderList);
        tvFrgMineWaitConfirmOrderNum = (TextView) findViewById(R.id.tvFrgMineWaitConfirmOrderNum);
        tvFrgMineCompletedOrderList = (TextView) findViewById(R.id.tvFrgMineCompletedOrderList);

        tvFrgMineMyWallet = (TextView) findViewById(R.id.tvFrgMineMyWallet);
        tvFrgMineMyCollect = (TextView) findViewById(R.id.tvFrgMineMyCollect);
        tvFrgMineMyAutoCorOrder = (TextView) findViewById(R.id.tvFrgMineMyAutoCorOrder);

        tvFrgMineSysMsg = (TextView) findViewById(R.id.tvFrgMineSysMsg);
        tvFrgMineContactService = (TextView) findViewById(R.id.tvFrgMineContactService);
        tvFrgMineUserHelp = (TextView) findViewById(R.id.tvFrgMineUserHelp);

        imgFrgMingSetting = (ImageView) findViewById(R.id.imgFrgMineSetting);

        //初始订单列表tvList
        tvList.add(tvFrgMineWaitPayOrderList);
        tvList.add(tvFrgMineInReviewOrderList);
        tvList.add(tvFrgMineCorrectingOrderList);
        tvList.add(tvFrgMineWaitConfirmOrderList);
        tvList.add(tvFrgMineCompletedOrderList);

    }

    @Override
    protected void initGui() {
        initUi();
    }

    @Override
    protected void initEvent() {
        // The whole order-list row opens pager 0; the per-status entries below open pagers 1 to 5.
        llFrgMineMyOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump2MyOrderListActivity(0);
            }
        });

        // Unlike the other gated entries, tapping the header while logged out opens LoginActivity
        // directly instead of showing the reminder dialog.
        llFrgMingPerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    Intent i = new Intent(getActivity(), LoginActivity.class);
                    startActivity(i);
                } else {
                    //若已登录，传递用户信息，跳到信息界面
                    if (userInfo != null) {
                        Intent i = new Intent(getActivity(), PersonalInfoActivity.class);
                        i.putExtra("userInfo", userInfo);
                        startActivity(i);
                    }
                }
            }
        });

        // finalI gives each listener its own copy of the loop index; for example the third entry
        // (i = 2, correcting) opens pager 3.
        for (int i = 0; i < tvList.size(); i++) {
            int finalI = i;
            tvList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jump2MyOrderListActivity(finalI + 1);
                }
            });
        }

        // The login check runs at click time rather than when the listener is bound, so logging in
        // later enables these entries without rebinding.
        tvFrgMineMyWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                }
            }
        });

        tvFrgMineMyCompos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    startActivity(new Intent(getActivity(), MyComposActivity.class));
                }
            }
        });

        tvFrgMineMyCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    startActivity(new Intent(getActivity(), MyCollectActivity.class));
                }
            }
        });

        // The favourites count block and the favourites text entry both open MyCollectActivity,
        // just as the balance block and the wallet text both open MyWalletActivity.
        llFrgMineCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    startActivity(new Intent(getActivity(), MyCollectActivity.class));
                }
            }
        });

        tvFrgMineMyAutoCorOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    startActivity(new Intent(getActivity(), MyAutoCorOrderListActivity.class));
                }
            }
        });

        llFrgMineCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    startActivity(new Intent(getActivity(), MyCouponsActivity.class));
                }
            }
        });

        llFrgMinePerInfoBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                }
            }
        });

        llFrgMineInteger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    startActivity(new Intent(getActivity(), MyIntegerActivity.class));
                }
            }
        });

        imgFrgMingSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
            }
        });

        // Messages are fetched before any screen opens; MsgListActivity is started only from the
        // fetch's success callback.
        tvFrgMineSysMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    getSysMsg();
                }
            }
        });

        // Needs no login; the intent comes from the customer-service chat SDK's builder, created
        // with rActivity.
        tvFrgMineContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new MQIntentBuilder(rActivity)
                        .build();
                startActivity(intent);
            }
        });

        // Help, about-us and customer service are the only entries reachable without logging in.
        tvFrgMineUserHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), UserHelpListActivity.class));
            }
        });

        llFrgMineAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
            }
        });

        llFrgMineAdviceFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    startActivity(new Intent(getActivity(), AdviceFeedbackActivity.class));
                }
            }
        });
    }

    /**
     * i is the pager index put in the "pager" extra, 0 for all orders and 1 to 5 in tvList order;
     * logged-out users get the reminder dialog instead.
     */
    private void jump2MyOrderListActivity(int i) {
        if (AppVariables.INSTANCE.isNotLogin()) {
            loginRemind();
        } else {
            Intent iOrderList = new Intent(getActivity(), MyOrderListActivity.class);
            iOrderList.putExtra("pager", i);
            startActivity(iOrderList);
        }
    }

    /**
     * Posts the stored user_id to USER_INFO. It dereferences AppVariables' saved login data, which
     * holds because onResume calls it only in the logged-in branch. Flag "1" fills the header,
     * flag "0" shows the server message as a toast, and any other flag is only logged.
     */
    private void getUserInfo() {
        OkHttpUtils
                .post()
                .url(ServerUrl.USER_INFO)
                .params(new HashMap<String, String>() {
                    {
                        // Double-brace initialisation: an anonymous HashMap subclass whose
                        // instance initialiser adds the single parameter.
                        put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
                    }
                })
                .build()
                .execute(new LoginCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("USER_INFO", e.toString());
                    }

                    @Override
                    public void onResponse(LoginVo response, int id) {
                        Log.e("USER_INFO", response.toString());
                        //页面已离开时不再设置界面
                        if (response.getFlag().equals("1") && isAdded()) {
                            setUserInfoToUI(response.getData());
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Caches data in userInfo for the header click, then writes each field into its view; the
     * avatar loads asynchronously while the texts are set at once.
     */
    private void setUserInfoToUI(LoginVo.LoginData data) {
        userInfo = data;
        //性别：M显示男，其余显示女
        int genderTagRes;
        // Only the exact string "M" selects the male tag; any other value, including lowercase "m"
        // or an empty string, gets the other tag.
        if (data.getGender().equals("M")) {//男性
            genderTagRes = R.mipmap.ic_man_tag;
        } else {
            genderTagRes = R.mipmap.ic_f_tag;
        }

        //设置数据
        Glide.with(getContext())
                .load(AppVariables.INSTANCE.getImgUrl(data.getHeader_pic()))
                .placeholder(PlaceHolderUtils.INSTANCE.getPlaceHolderId(data))
                .dontAnimate()
                .into(imgFrgMinePerInfoHeader);
        imgFrgMinePerInfoGenderTag.setImageResource(genderTagRes);
        tvFrgMinePerInfoName.setText(data.getUser_name());
        tvFrgMinePerInfoSign.setText(data.getPersonal_profile());
        tvFrgMinePerInfoBalance.setText(data.getBalance());
        tvFrgMinePerInfoCouponsNum.setText(data.getCoupon_num());
        //去掉后台传过来的积分数值的小数部分
        String integerNum = data.getIntegral();
        if (integerNum.contains(".")) {
            integerNum = integerNum.substring(0, integerNum.indexOf("."));
        }
        tvFrgMinePerInfoInteger.setText(integerNum);
        tvFrgMinePerInfoCollect.setText(data.getCollect_num());
    }

    /**
     * Reads up to 20 messages from the one-to-one conversation with a fixed peer identifier,
     * passing no anchor message.
     */
    private void getSysMsg() {
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "语文报批作文").getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {

            @Override
            public void onError(int i, String s) {
                Log.e("getMessage", "get message error" + s);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                // Fragment.startActivity throws IllegalStateException when the fragment is not
                // attached, so the callback gives up if the user left while the fetch was running.
                if (!isAdded()) {
                    return;
                }
                List<Object> pushMsgVoList = new ArrayList<>();
                // Keeps only messages that MessageFactory turns into CustomMessage, collecting
                // their push payloads; other message types are dropped. An empty result still
                // opens the list, with the JSON "[]".
                for (TIMMessage timMessage : timMessages) {
                    if (MessageFactory.getMessage(timMessage) instanceof CustomMessage) {
                        pushMsgVoList.add(((CustomMessage) MessageFactory.getMessage(timMessage)).getPushMsgVo());
                    }
                }

                Intent i = new Intent(getActivity(), MsgListActivity.class);
                // The payloads go as one Gson JSON string under "sysMsgList", so MsgListActivity
                // must parse that same key and format.
                i.putExtra("sysMsgList", new Gson().toJson(pushMsgVoList));
                startActivity(i);
            }
        });
    }

    /**
     * Posts user_id with a fixed user_type of "2" to get per-status order counts; the list is
     * mapped onto the badge views in the response handler.
     */
    private void getOrderNum() {
        OkHttpUtils
                .post()
                .url(ServerUrl.ORDER_NUM_OF_TYPE)
                .params(new HashMap<String, String>() {
                    {
                        put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
                        put("user_type", "2");
                    }
                })
                .build()
                .execute(new OrderNumCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ORDER_NUM_OF_TYPE", e.toString());
                    }

                    @Override
                    public void onResponse(OrderNumListVo response, int id) {
                        Log.e("ORDER_NUM_OF_TYPE", response.toString());
                        if (response.getFlag().equals("1")) {
                            for (OrderNumListVo.OrderNumListData data : response.getData()) {
                                // Mapping: status 0 is split by is_pay ("1" goes to in-review,
                                // anything else to wait-pay), 4 goes to correcting and 5 to
                                // wait-confirm; other statuses match no case, so the completed
                                // entry never gets a badge. For example {order_status "0", is_pay
                                // "0", order_num "3"} shows 3 on the wait-pay badge. A non-numeric
                                // status makes Integer.valueOf throw NumberFormatException.
                                switch (Integer.valueOf(data.getOrder_status())){
                                    case 0:
                                        if (data.getIs_pay().equals("1")) {
                                            setOrderNumOnUi(data, tvFrgMineInReviewOrderNum);
                                        } else {
                                            setOrderNumOnUi(data, tvFrgMineWaitPayOrderNum);
                                        }
                                        break;
                                    case 4:
                                        setOrderNumOnUi(data, tvFrgMineCorrectingOrderNum);
                                        break;
                                    case 5:
                                        setOrderNumOnUi(data, tvFrgMineWaitConfirmOrderNum);
                                        break;
                                }
                            }
                        }
                        // As in getUserInfo, flag "0" toasts the server message and any other
                        // non-"1" flag is only logged.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * A badge changes only when the response has an entry for its status; one with no matching
     * entry keeps whatever it showed before.
     */
    private void setOrderNumOnUi(OrderNumListVo.OrderNumListData data, TextView orderNum) {
        // A count of zero makes the badge INVISIBLE, which keeps its layout space so neighbouring
        // entries do not shift; otherwise the count string is shown as received, so "03" would
        // display as "03".
        if (Integer.valueOf(data.getOrder_num()) == 0) {
            orderNum.setVisibility(View.INVISIBLE);
        } else {
            orderNum.setVisibility(View.VISIBLE);
            orderNum.setText(data.getOrder_num());
        }
    }

    /**
     * Creates a new dialog on every call, so tapping several gated entries in a row builds a fresh
     * dialog each time.
     */
    private void loginRemind() {
        final AlertDialog remindDialog = new AlertDialog.Builder(rActivity).create();
        // Only outside touches are blocked; setCancelable is left at its default, so the back key
        // still dismisses the dialog.
        remindDialog.setCanceledOnTouchOutside(false);
        // show() must come before setContentView on the window, because AlertDialog installs its
        // own layout when first shown and would replace a content view set earlier.
        remindDialog.show();
        View view = View.inflate(rActivity, R.layout.layout_main_remind_dialog, null);
        remindDialog.getWindow().setContentView(view);

        TextView tvEnsure = view.findViewById(R.id.tvMainRemindDialogEnsure);
        View lineView = view.findViewById(R.id.tvMainRemindDialogLine);
        TextView tvCancel = view.findViewById(R.id.tvMainRemindDialogCancel);
        TextView tvTitle = view.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvContent = view.findViewById(R.id.tvMainRemindDialogContent);

        tvEnsure.setText("登录");
        tvCancel.setText("取消");
        tvTitle.setText("登录提示");
        // The separator and cancel button are set visible explicitly so the dialog always shows
        // both choices.
        lineView.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        tvContent.setText("您尚未登录，请先登录！");

        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the login screen and then dismisses the dialog; onResume of this fragment
                // refreshes the header once the user returns logged in.
                startActivity(new Intent(rActivity, LoginActivity.class));
                remindDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindDialog.dismiss();
            }
        });
    }

}
