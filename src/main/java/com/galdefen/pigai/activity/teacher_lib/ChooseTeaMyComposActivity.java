/*
 * Shows the user's saved compositions that match a teacher chosen earlier, lets one be picked, and
 * passes it to the order-confirmation screen. The teacher arrives as the "chooseTeacher"
 * serializable extra and is forwarded unchanged to every screen started from here. Each onResume
 * and each pull-to-refresh reloads page 1 from TEMP_COMPOS_LIST, while load-more first advances
 * pagerNum. Each page is filtered before it replaces or extends the adapter's data. initEvent
 * registers a listener on the adapter, so initData must already have created it.
 */
package com.galdefen.pigai.activity.teacher_lib;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildCheckedChangeListener;

import com.galdefen.basic.activity.GaldefenBaseActivity;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.adapter.ChooseTeaMyComposListAdapter;
import com.galdefen.pigai.callback.OrderListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AddComposModel;
import com.galdefen.pigai.entity.OrderListVo;
import com.galdefen.pigai.entity.OrderPicInfo;
import com.galdefen.pigai.entity.TeacherListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.RefreshNormalHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChooseTeaMyComposActivity extends GaldefenBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarMyCompos)
    MyTopActionBar actionBarMyCompos;
    @BindView(R.id.lvMyCompos)
    ListView lvMyCompos;
    @BindView(R.id.refreshMyCompos)
    SmartRefreshLayout refreshMyCompos;
    @BindView(R.id.cbMyComposBottomDelAll)
    CheckBox cbMyComposBottomDelAll; // 全选
    @BindView(R.id.tvMyComposBottomDel)
    TextView tvMyComposBottomDel; // 删除按钮
    @BindView(R.id.tvMyComposNext)
    TextView tvMyComposNext; // 下一步
    @BindView(R.id.llMyComposBottomDelArea)
    LinearLayout llMyComposBottomDelArea; // 底部删除区域
    @BindView(R.id.includeEmpty)
    View includeEmpty;

    /**
     * Holds the loaded list and the single chosen row; a choose position of -1 means nothing is
     * selected yet.
     */
    private ChooseTeaMyComposListAdapter myComposListAdapter;

    private List<String> delList; // 删除标识列表
    /**
     * Page number sent with the next request. It starts at 1, goes back to 1 on every refresh, and
     * is stepped back when a load-more fails.
     */
    private int pagerNum = 1; // 页数
    private int pagerSize = 30; // 每页多少条

    @Override
    protected int getContentViewById() {
        return R.layout.activity_choose_tea_my_compos;
    }

    @Override
    protected void initGui() {
        LinearLayout.LayoutParams statusParams =
                (LinearLayout.LayoutParams) topView.getLayoutParams();
        // Sizes the spacer view to the status bar height so the action bar sits below it.
        statusParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(statusParams);

        actionBarMyCompos.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "选择作文", 0, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                showOperatePop();
            }
        });
        // The right icon opens the pop-up with the two create options from showOperatePop.
        actionBarMyCompos.setRightIcon(R.mipmap.ic_my_compos_add);
    }

    @Override
    protected void initEvent() {
        tvMyComposNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is chosen, so no composition can be sent on to the order screen.
                if (myComposListAdapter.getChoosePosition() == -1) { // 未选择
                    ToastUtil.showShort(rActivity, "请选择");
                } else {
                    AddComposModel composModel = new AddComposModel();
                    // Items in the adapter only come from initDataToAdapter, so the cast to
                    // OrderListData matches what was stored.
                    OrderListVo.OrderListData listData = (OrderListVo.OrderListData) myComposListAdapter.getItem(myComposListAdapter.getChoosePosition());
                    composModel.setComTitle(listData.getCompos_title()); // 标题
                    composModel.setComId(listData.getCompos_id());
                    composModel.setComGenreId(listData.getCompos_genre());
                    composModel.setComGenreName(listData.getCompos_genre_name()); // 体裁
                    composModel.setComMatchComposId(listData.getMatch_compos());
                    composModel.setComMatchComposName(listData.getMatch_compos_name());
                    composModel.setComStudySectionNum(listData.getStudy_section());
                    composModel.setComStudyRankNum(listData.getStudy_rank());
                    composModel.setComTitleReq(listData.getProposition_requirement());
                    // 内容
                    if (listData.getContent_type().equals("2")) {
                        // Content type "2" is copied across as text. Every other type goes to the
                        // else branch and is treated as pictures.
                        composModel.setComContent(listData.getCompos_content());
                        composModel.setComContentType("txt"); // 内容类型
                    } else {
                        // Picture addresses are collected in pic_list order, and that order is
                        // what the next screen receives.
                        List<String> picList = new ArrayList<>();
                        for (OrderPicInfo picInfo : listData.getPic_list()) {
                            picList.add(picInfo.getResource_adress());
                        }
                        composModel.setComPicContent(picList);
                        composModel.setComPicType("0"); // 图片类型
                        composModel.setComContentType("pic");
                    }
                    Intent intent = new Intent(rActivity, ChooseTeacherEnsureOrderActivity.class);
                    // The teacher extra is forwarded as received; this screen never changes it.
                    intent.putExtra("chooseTeacher", getIntent().getSerializableExtra("chooseTeacher"));
                    intent.putExtra("addComposModel", composModel);
                    startActivity(intent);
                }
            }
        });
        // 选择作文
        myComposListAdapter.setOnItemChildCheckedChangeListener(new BGAOnItemChildCheckedChangeListener() {
            @Override
            public void onItemChildCheckedChanged(ViewGroup parent, CompoundButton childView, int position, boolean isChecked) {
                // Only checking a row changes the choice; unchecking leaves the last chosen
                // position. notifyDataSetChanged redraws every row from the new choose position.
                if (isChecked) {
                    myComposListAdapter.setChoosePosition(position);
                    myComposListAdapter.notifyDataSetChanged();
                }
            }
        });
        // 下拉刷新
        RefreshNormalHeader header = new RefreshNormalHeader(rActivity);
        // Configures the pull-down header's progress image and the sizes and margin of its arrow
        // and progress drawables.
        header.setProgressResource(R.drawable.ic_refresh);
        header.setDrawableArrowSize(15);
        header.setDrawableProgressSize(27);
        header.setDrawableMarginRight(10);
        refreshMyCompos.setRefreshHeader(header);
        // 上拉加载
        refreshMyCompos.setRefreshFooter(new ClassicsFooter(rActivity));
        // 设置监听
        refreshMyCompos.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passing true resets pagerNum to 1 and replaces the whole list when the response
                // arrives.
                getMyComposList(true);
            }
        });
        refreshMyCompos.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. A failed load steps it back.
                pagerNum++;
                // Example: after page 1 loads, load-more asks for page 2. If that request fails,
                // pagerNum returns to 1, so the next load-more asks for page 2 again.
                getMyComposList(false);
            }
        });
    }

    @Override
    protected void initData() {
        myComposListAdapter = new ChooseTeaMyComposListAdapter(rActivity,
                R.layout.layout_choose_tea_my_compos_list_item);
        lvMyCompos.setAdapter(myComposListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 every time the screen comes to the front, including after
        // returning from the create screens started from the pop-up.
        getMyComposList(true);
    }

    /**
     * 获取作文列表
     * @param refresh 是否刷新（上啦加载或下拉刷新）
     */
    private void getMyComposList(final boolean refresh) {
        // The teacher is read on each call and captured so the callback can filter the response
        // against it.
        final TeacherListVo.TeacherListData chooseTeacher =
                (TeacherListVo.TeacherListData) getIntent().getSerializableExtra("chooseTeacher");
        if (refresh) { // 如果是刷新，页码恢复成1
            pagerNum = 1;
        }
        // Records which page this request asked for. A failure only steps pagerNum back if no
        // later refresh or load-more has changed it meanwhile. For example, if a refresh resets it
        // to 1 while a page-3 request is still pending, a failure for page 3 leaves it at 1.
        final int requestedPage = pagerNum;
        // The user id, page number and page size go as form parameters; the response is parsed by
        // OrderListCallback into an OrderListVo.
        OkHttpUtils.post().url(ServerUrl.TEMP_COMPOS_LIST)
            .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
            .addParams("page_no", String.valueOf(pagerNum))
            .addParams("page_size", String.valueOf(pagerSize))
            .build().execute(new OrderListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TEMP_COMPOS_LIST", e.toString());
                // The failure is reported to the refresh layout so its header or footer stops
                // spinning; only load-more rolls the page back.
                if (refresh) {
                    refreshMyCompos.finishRefresh(false);
                } else {
                    if (pagerNum == requestedPage) {
                        pagerNum--;
                    }
                    refreshMyCompos.finishLoadMore(false);
                }
            }

            @Override
            public void onResponse(OrderListVo response, int id) {
                Log.e("TEMP_COMPOS_LIST", response.toString());
                // A flag of "1" means success; any other flag is handled like a network error,
                // including the page rollback.
                if (response.getFlag().equals("1")) {
                    initDataToAdapter(response, refresh, chooseTeacher);
                } else {
                    if (refresh) {
                        refreshMyCompos.finishRefresh(false);
                    } else {
                        if (pagerNum == requestedPage) {
                            pagerNum--;
                        }
                        refreshMyCompos.finishLoadMore(false);
                    }
                }
            }
        });
    }

    private void initDataToAdapter(OrderListVo response, boolean refresh,
                                   TeacherListVo.TeacherListData chooseTeacher) {
        // Filtering happens per page, so a page can yield fewer than pagerSize rows, or none at
        // all.
        List<OrderListVo.OrderListData> orderList = new ArrayList<>();
        for (OrderListVo.OrderListData listData : response.getData()) {
            // An entry is kept only when its study rank, parsed as an integer, equals the
            // teacher's study section and its order status is empty. A non-numeric rank makes
            // Integer.valueOf throw.
            if (chooseTeacher.getStudy_section() == Integer.valueOf(listData.getStudy_rank())) {
                if (TextUtils.isEmpty(listData.getOrder_status())) { // 没有订单状态，过滤掉已下单的作文
                    orderList.add(listData);
                }
            }
        }
        // The empty view and the next button are updated only on refresh; a load-more that keeps
        // no rows leaves them as they were.
        if (refresh) {
            if (orderList.size() == 0) {
                includeEmpty.setVisibility(View.VISIBLE);
                tvMyComposNext.setVisibility(View.GONE);
            } else {
                includeEmpty.setVisibility(View.GONE);
                tvMyComposNext.setVisibility(View.VISIBLE);
            }
            refreshMyCompos.finishRefresh(true);
            // Clearing before setData makes a refresh replace the list instead of appending to it.
            myComposListAdapter.clear();
            myComposListAdapter.setData(orderList);
        } else {
            refreshMyCompos.finishLoadMore(true);
            // Load-more appends the filtered rows after the ones already shown.
            myComposListAdapter.addMoreData(orderList);
        }
    }

    /**
     * 展示操作PopupWindow
     */
    private void showOperatePop() {
        View contentView = View.inflate(this, R.layout.layout_my_compos_operate_pop, null);
        // The pop-up is 70 dp wide with wrapped height, and the true argument makes it focusable.
        final PopupWindow window = new PopupWindow(contentView,
                ScreenUtil.dip2px(rActivity, 70), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);
        // A transparent background lets the pop-up layout's own background show through.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // 如果可以touch，点击外部是否dismiss
        window.setOutsideTouchable(false);
        // Drops the pop-up below the action bar's right area, shifted 20 dp to the left.
        window.showAsDropDown(actionBarMyCompos.findViewById(R.id.rlActionBarRight),
                -ScreenUtil.dip2px(rActivity, 20), 0);
        // 创建文本作文
        contentView.findViewById(R.id.tvMyComposAddTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen for creating a text composition, passing on the chosen teacher.
                Intent intent = new Intent(rActivity, ChooseTeacherMyAddTxtComposActivity.class);
                intent.putExtra("chooseTeacher", getIntent().getSerializableExtra("chooseTeacher"));
                startActivity(intent);
            }
        });
        // 创建图片作文
        contentView.findViewById(R.id.tvMyComposAddPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen for creating a picture composition, passing on the chosen
                // teacher.
                Intent intent = new Intent(rActivity, ChooseTeacherMyAddPicComposActivity.class);
                intent.putExtra("chooseTeacher", getIntent().getSerializableExtra("chooseTeacher"));
                startActivity(intent);
            }
        });
    }

}
