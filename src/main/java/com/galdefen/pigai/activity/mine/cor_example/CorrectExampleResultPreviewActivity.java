/*
 * Read-only preview of a corrected composition. It shows the title, the overall comment (hidden
 * when empty) and the list of mark tags. The body is shown either as a grid of page pictures, when
 * content_type is "1", or as text in a CorrectEditText with the marks overlaid. For text, each
 * tag's type picks its overlay: types 1 and 2 recolor a range and add a numbered sign, while types
 * 4 and 5 add an icon plus a sign. Overlays are added to rlCorEtContent, kept in lists and shifted
 * on scroll to follow the text. Offset-to-coordinate work is deferred with post so that it runs
 * after the text has been laid out.
 */
package com.galdefen.pigai.activity.mine.cor_example;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.CorResultPicGvAdapter;
import com.galdefen.pigai.adapter.CorResultPreviewListAdapter;
import com.galdefen.pigai.entity.CorrectInfo;
import com.galdefen.pigai.entity.CorrectInfoTextSpan;
import com.galdefen.pigai.entity.ExampleInfoVo;
import com.galdefen.pigai.entity.MarkContentVo;
import com.galdefen.pigai.widget.CorrectEditText;
import com.galdefen.pigai.widget.DrawSign;
import com.galdefen.pigai.widget.ListViewForScrollView;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.TextSelectBar;

import java.util.ArrayList;
import java.util.List;

public class CorrectExampleResultPreviewActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarCorrectResultPreview)
    MyTopActionBar actionBarCorrectResultPreview;
    @BindView(R.id.tvCorrectResultPreviewTitle)
    TextView tvCorrectResultPreviewTitle;
    @BindView(R.id.llCorrectResultPreviewOverall)
    LinearLayout llCorrectResultPreviewOverall;
    @BindView(R.id.tvCorrectResultPreviewOverall)
    TextView tvCorrectResultPreviewOverall;
    @BindView(R.id.lvCorrectResultPreviewMarkTag)
    ListViewForScrollView lvCorrectResultPreviewMarkTag;
    @BindView(R.id.gvPicCompos)
    GridView gvPicCompos;
    @BindView(R.id.corEtContent)
    CorrectEditText corEtContent;
    @BindView(R.id.rlCorEtContent)
    RelativeLayout rlCorEtContent;
    @BindView(R.id.svCheckCorResult)
    ScrollView svCheckCorResult;


    private ExampleInfoVo.ExampleInfoData orderInfo;
    private MarkContentVo markContentVo;

    /**
     * Replaced by the tag list in initData. setCorDrawSign reads it by index, so the index passed
     * to windowSetType must match this list.
     */
    private List<CorrectInfo> correctInfoList = new ArrayList<>();
    /**
     * Numbered signs placed over the text. The scroll listener moves them together with the text.
     */
    private List<DrawSign> drawSignList = new ArrayList<>();
    private List<TextSelectBar> insertAndSectionList = new ArrayList<>();  //加字和段落的图标
    /**
     * Created lazily in setChangeColor. Each entry pairs a span with its offsets so that
     * removeTextSpan can find the span for a given range.
     */
    private List<CorrectInfoTextSpan> correctTextSpanList;



    @Override
    protected void initGui() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        actionBarCorrectResultPreview.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "预览", 3, null);
        orderInfo = (ExampleInfoVo.ExampleInfoData) getIntent().getSerializableExtra("orderInfo");
        // A missing "markTag" extra leaves markContentVo null, and the getMark_content() call
        // below then throws.
        markContentVo = (MarkContentVo) getIntent().getSerializableExtra("markTag");

        tvCorrectResultPreviewTitle.setText(orderInfo.getCompos_title());    //设置标题
        //设置整体评语
        if (!TextUtils.isEmpty(markContentVo.getMark_content())) {
            // The leading spaces indent the first line of the overall comment.
            tvCorrectResultPreviewOverall.setText("         " + StringUtil.formatText(markContentVo.getMark_content()));
        } else {
            llCorrectResultPreviewOverall.setVisibility(View.GONE);   //没有整体评语则隐藏
        }
        // Any content_type other than "1" is treated as text. A null content_type would throw
        // here.
        if (orderInfo.getContent_type().equals("1")) {    //图片组作文
            gvPicCompos.setVisibility(View.VISIBLE);
            corEtContent.setVisibility(View.GONE);
        } else {                                             //文本组作文
            gvPicCompos.setVisibility(View.GONE);
            corEtContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        corEtContent.setCurrentMode(2);
        corEtContent.setScrollViewListener(new CorrectEditText.ScrollViewListener() {
            @Override
            public void onScrollChanged(CorrectEditText corEnchaseEditText, int l, int t, int oldL, int oldT) {
                // TextSelectBar is iterated as ImageView, so it is an ImageView subtype. Each
                // overlay moves by the scroll delta: scrolling from t=100 to t=160 moves every
                // icon and sign up by 60 px.
                for (ImageView imageView : insertAndSectionList) {
                    imageView.setY(imageView.getY() - (t - oldT));
                }
                for (DrawSign drawSign : drawSignList) {
                    drawSign.setY(drawSign.getY() - (t - oldT));
                }
            }
        });
    }


    @Override
    protected void initData() {
        // The adapter starts empty. It is only filled in the text branch below, so for picture
        // compositions the tag list stays empty.
        CorResultPreviewListAdapter adapter = new CorResultPreviewListAdapter(rActivity, R.layout.layout_cor_result_preview_item);
        lvCorrectResultPreviewMarkTag.setAdapter(adapter);

        // Deferred to the view's message queue so that the branch runs after the current layout
        // work.
        corEtContent.post(new Runnable() {
            @Override
            public void run() {
                if (orderInfo.getContent_type().equals("1")) {    //图片组作文
                    CorResultPicGvAdapter gvAdapter = new CorResultPicGvAdapter(rActivity, R.layout.layout_pic_compos_gv_item);
                    gvPicCompos.setAdapter(gvAdapter);
                    // For picture compositions no marks are drawn; only the picture grid is
                    // filled.
                    gvAdapter.setData(orderInfo.getPic_list());
                } else {                                             //文本组作文
                    corEtContent.setTextStr(orderInfo.getCompos_content());
                    // A second, zero-delay post lets the text set by setTextStr be laid out before
                    // offsets are converted to x/y positions.
                    rlCorEtContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Without a tag list, the list adapter stays empty and no marks are
                            // drawn.
                            if (markContentVo.getMark_tag() == null) return;
                            correctInfoList = markContentVo.getMark_tag();
                            adapter.setData(correctInfoList);

                            //设置标记
                            for (int i = 0; i < correctInfoList.size(); i++) {
                                windowSetType(correctInfoList.get(i), i);
                            }
                        }
                    }, 0);
                }
            }
        });
    }

    /**
     * Icons are sized from the screen width. On a 1080 px wide screen, the section icon is 1080/16
     * = 67 px square, and the comment icon is 135 x 67 px and sits 108 px above its text offset.
     * Types other than 1, 2, 4 and 5 get no overlay here but still appear in the list adapter.
     */
    private void windowSetType(CorrectInfo correctInfo, int i) {    //根据不同的类型进行不同的处理，如添加一部图片或者改变相应文字的颜色
        //获取屏幕像素
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;// 屏幕宽度（像素）
        int screenHeight = dm.heightPixels;
        corEtContent.setStartOffYAndEndOffY(correctInfo.getStartOff());

        switch (correctInfo.getType()) {
            case 1:
            case 2:
                corEtContent.setStartOffYAndEndOffY(correctInfo.getStartOff());
                setChangeColor(correctInfo);
                setCorDrawSign(i);
                break;
            case 4:                //另起段落
                final TextSelectBar textSelectBar = new TextSelectBar(this, "anotherSection");
                textSelectBar.setImageResource(R.mipmap.another_section);
                // addView with explicit width and height gives the icon a fixed size inside the
                // relative layout.
                rlCorEtContent.addView(textSelectBar, screenWidth / 16, screenWidth / 16);

                corEtContent.setStartOffYAndEndOffY(correctInfo.getStartOff());
                // The icon sits 2 px left of the character at startOff and one icon height above
                // it, so it appears over the line.
                textSelectBar.setX((corEtContent.getXforOff(correctInfo.getStartOff())) - 2);
                textSelectBar.setY(corEtContent.getYforOff(correctInfo.getStartOff()) - screenWidth / 16);
                textSelectBar.setStartOff(correctInfo.getStartOff());
                textSelectBar.setEndOff(correctInfo.getEndOff());
                insertAndSectionList.add(textSelectBar);
                setCorDrawSign(i);
                // Resets the offset set just above once the icon and sign have been placed.
                corEtContent.clearOffY();
                break;

            case 5:               //添加评论框
                final TextSelectBar textSelectBar_ = new TextSelectBar(this, "insertComment");
                textSelectBar_.setImageResource(R.mipmap.insert_com_icon);
                rlCorEtContent.addView(textSelectBar_, (screenWidth / 8), screenWidth / 16);

                corEtContent.setStartOffYAndEndOffY(correctInfo.getStartOff());
                // The comment icon is shifted 20 px to the right of the character and lifted
                // screenWidth/10 above it.
                textSelectBar_.setX(corEtContent.getXforOff(correctInfo.getStartOff()) + 20);
                textSelectBar_.setY(corEtContent.getYforOff(correctInfo.getStartOff()) - screenWidth / 10);
                textSelectBar_.setStartOff(correctInfo.getStartOff());
                textSelectBar_.setEndOff(correctInfo.getEndOff());
                insertAndSectionList.add(textSelectBar_);
                setCorDrawSign(i);
                corEtContent.clearOffY();
                break;
        }

    }

    private void setCorDrawSign(int i) {//根据startOff来设置DrawSign在文字上的位置
        // Tags whose start lies past the end of the text get no sign. A start equal to the length,
        // meaning the end of the text, is still drawn.
        if (correctInfoList.get(i).getStartOff() > corEtContent.length()) {
            return;
        }
        // Numbers start at 1, so the tag at index 0 shows sign 1.
        DrawSign drawSign = new DrawSign(this, i + 1);
        //根据StartOff的位置来设置DrawSign的高度
        drawSign.setX(corEtContent.getXforOff(correctInfoList.get(i).getStartOff()) + 3);
        // Lifts the sign one line height plus 25 px above the y position of startOff, so it floats
        // above the marked character.
        drawSign.setY(corEtContent.getYforOff(correctInfoList.get(i).getStartOff()) - 25 - corEtContent.getLineHeight());
        // Both offsets are set to startOff, which ties the sign to a single point rather than a
        // range.
        drawSign.setEndOff(correctInfoList.get(i).getStartOff());
        drawSign.setStartOff(correctInfoList.get(i).getStartOff());
        rlCorEtContent.addView(drawSign);
        drawSignList.add(drawSign);
    }

    /**
     * 改变字体颜色(type==2使用colorAccent，其他使用homeExampleBigTitleRightColor)
     *
     * @param correctInfo
     */
    private void setChangeColor(CorrectInfo correctInfo) {
        Editable text = corEtContent.getText();
        // Ranges that are reversed or run past the text are skipped silently. An empty range with
        // start equal to end passes the check.
        if (correctInfo.getStartOff() > correctInfo.getEndOff() || correctInfo.getStartOff() > text.length() || correctInfo.getEndOff() > text.length()) {    //防止错误的出现
            return;
        }
        if (correctTextSpanList == null) {
            correctTextSpanList = new ArrayList<>();
        }
        //去掉之前在相同start和end上设置的字体颜色
        removeTextSpan(correctInfo.getStartOff(), correctInfo.getEndOff());
        int color;
        // Type 2 uses colorAccent. The only other type that reaches here from windowSetType is 1,
        // which gets homeExampleBigTitleRightColor.
        if (correctInfo.getType() == 2) {
            color = getResources().getColor(R.color.colorAccent);
        } else {
            color = getResources().getColor(R.color.homeExampleBigTitleRightColor);
        }

        CorrectInfoTextSpan textSpan = new CorrectInfoTextSpan(new ForegroundColorSpan(color), correctInfo.getStartOff(), correctInfo.getEndOff());
        correctTextSpanList.add(textSpan);
        // SPAN_MARK_POINT is the same flag as SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either
        // boundary would take on the color.
        text.setSpan(textSpan.getSpan(), textSpan.getStartOff(), textSpan.getEndOff(), Spanned.SPAN_MARK_POINT);
    }

    /**
     * @param startOff
     * @param endOff   就是去掉在startOff和endOff之间的变色
     */
    private void removeTextSpan(int startOff, int endOff) {
        Editable text = corEtContent.getText();
        // Only the first entry whose offsets match exactly is removed. The break right after
        // remove(i) keeps the index shift from skipping anything.
        for (int i = 0; i < correctTextSpanList.size(); i++) {
            if (startOff == correctTextSpanList.get(i).getStartOff() && endOff == correctTextSpanList.get(i).getEndOff()) {
                text.removeSpan(correctTextSpanList.get(i).getSpan());
                correctTextSpanList.remove(i);
                break;
            }
        }
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_correct_result_preview;
    }

}
