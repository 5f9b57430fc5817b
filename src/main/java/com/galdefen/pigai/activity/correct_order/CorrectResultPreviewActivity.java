/*
 * Shows a read-only preview of a corrected composition: the title, the overall comment, and either
 * a grid of the order's pictures or its text in a CorrectEditText with marks laid over it. The
 * order and the marks come from the "orderInfo" and "markTag" extras. For text orders initData
 * sets the text and then, on a later message, walks the mark list. windowSetType turns each mark
 * into a coloured span, a section or comment icon, and a numbered sign; icons and signs are views
 * added to rlCorEtContent at coordinates taken from text offsets. The scroll listener shifts those
 * views by each scroll delta so they stay over their text.
 */
package com.galdefen.pigai.activity.correct_order;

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
import com.galdefen.pigai.entity.MarkContentVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.widget.CorrectEditText;
import com.galdefen.pigai.widget.DrawSign;
import com.galdefen.pigai.widget.ListViewForScrollView;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.TextSelectBar;

import java.util.ArrayList;
import java.util.List;

public class CorrectResultPreviewActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;

    @BindView(R.id.actionBarCorrectResultPreview)
    MyTopActionBar actionBarCorrectResultPreview;

    @BindView(R.id.tvCorrectResultPreviewTitle)
    TextView tvCorrectResultPreviewTitle;

    @BindView(R.id.corEtContent)
    CorrectEditText corEtContent;

    @BindView(R.id.gvPicCompos)
    GridView gvPicCompos;

    @BindView(R.id.rlCorEtContent)
    RelativeLayout rlCorEtContent;

    @BindView(R.id.llCorrectResultPreviewOverall)
    LinearLayout llCorrectResultPreviewOverall;

    @BindView(R.id.tvCorrectResultPreviewOverall)
    TextView tvCorrectResultPreviewOverall;

    @BindView(R.id.lvCorrectResultPreviewMarkTag)
    ListViewForScrollView lvCorrectResultPreviewMarkTag;

    @BindView(R.id.svCheckCorResult)
    ScrollView svCheckCorResult;

    private OrderInfoVo.OrderInfoData orderInfo;

    private MarkContentVo markContentVo;

    /**
     * Marks in list order; a mark's index is what setCorDrawSign reads, and its sign number is
     * that index plus one.
     */
    private List<CorrectInfo> correctInfoList = new ArrayList<>();

    /**
     * Spans currently applied, with their ranges, so removeTextSpan can find one by exact range;
     * created on first use.
     */
    private List<CorrectInfoTextSpan> correctTextSpanList;

    /**
     * Overlay views kept so the scroll listener can move them together with the text.
     */
    private List<DrawSign> drawSignList = new ArrayList<>();

    /**
     * Section and comment icons; the scroll listener iterates them as ImageView.
     */
    private List<TextSelectBar> insertAndSectionList = new ArrayList<>();

    @Override
    protected int getContentViewById() {
        return R.layout.activity_correct_result_preview;
    }

    @Override
    protected void initGui() {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);

        actionBarCorrectResultPreview.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_from_right);
            }
        }, "预览", 3, null);


        orderInfo = (OrderInfoVo.OrderInfoData) getIntent().getSerializableExtra("orderInfo");
        markContentVo = (com.galdefen.pigai.entity.MarkContentVo) getIntent().getSerializableExtra("markTag");

        tvCorrectResultPreviewTitle.setText(orderInfo.getCompos_title());


        // Without an overall comment the whole section is hidden; otherwise the text is indented
        // by nine leading spaces.
        if (TextUtils.isEmpty(markContentVo.getMark_content()))
            llCorrectResultPreviewOverall.setVisibility(View.GONE);
        else
            tvCorrectResultPreviewOverall.setText("         " + StringUtil.formatText(markContentVo.getMark_content()));

        // Content type "1" shows the picture grid in place of the text view, and initData then
        // fills the grid instead of drawing marks.
        if (orderInfo.getContent_type().equals("1")) {
            gvPicCompos.setVisibility(View.VISIBLE);
            corEtContent.setVisibility(View.GONE);
        } else {
            gvPicCompos.setVisibility(View.GONE);
            corEtContent.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initEvent() {

        corEtContent.setCurrentMode(2);

        corEtContent.setScrollViewListener(new CorrectEditText.ScrollViewListener() {
            @Override
            public void onScrollChanged(CorrectEditText scrollView, int x, int y, int oldx, int oldy) {

                // y - oldy is how far the text scrolled, and moving each overlay by the opposite
                // amount keeps it on its text: scrolling from 100 to 130 raises every icon and
                // sign by 30 pixels.
                for (ImageView section : insertAndSectionList) {
                    section.setY(section.getY() - (y - oldy));
                }

                for (DrawSign drawSign : drawSignList) {
                    drawSign.setY(drawSign.getY() - (y - oldy));
                }
            }
        });
    }

    @Override
    protected void initData() {

        CorResultPreviewListAdapter adapter = new CorResultPreviewListAdapter(rActivity, R.layout.layout_cor_result_preview_item);
        lvCorrectResultPreviewMarkTag.setAdapter(adapter);

        // Queued with post so the content is set on a later UI-thread message rather than inside
        // initData.
        corEtContent.post(new Runnable() {
            @Override
            public void run() {

                if (orderInfo.getContent_type().equals("1")) {
                    CorResultPicGvAdapter adapter = new CorResultPicGvAdapter(rActivity, R.layout.layout_pic_compos_gv_item);
                    gvPicCompos.setAdapter(adapter);
                    adapter.setData(orderInfo.getPic_list());
                } else {
                    corEtContent.setTextStr(orderInfo.getCompos_content());

                    // Marks are placed on another queued message after setTextStr, so offsets are
                    // turned into coordinates against the new text.
                    rlCorEtContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // markContentVo's tag list must be present. Picture orders never
                            // reach here, so their tag list stays empty.
                            if (markContentVo.getMark_tag() == null)
                                return;

                            correctInfoList = markContentVo.getMark_tag();

                            // Refers to the tag-list adapter created at the top of initData, not
                            // the grid adapter that is declared only in the picture branch.
                            adapter.setData(correctInfoList);

                            // Index i is passed so that each mark's sign is numbered i + 1.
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
     * Draws one mark according to its type. Types 1 and 2 colour their text range, 4 adds a
     * section icon and 5 adds a comment icon, and each of these also adds a numbered sign. Any
     * other type draws nothing, and icon sizes and offsets scale with the screen width.
     */
    private void windowSetType(CorrectInfo correctInfo, int index) {


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int windowWidth = metrics.widthPixels;
        int windowHeight = metrics.heightPixels;

        corEtContent.setStartOffYAndEndOffY(correctInfo.getStartOff());

        switch (correctInfo.getType()) {
            case 1:
            case 2:
                corEtContent.setStartOffYAndEndOffY(correctInfo.getStartOff());
                setChangeColor(correctInfo);
                setCorDrawSign(index);
                break;
            case 4:

                TextSelectBar textSelectBarx = new TextSelectBar(CorrectResultPreviewActivity.this, "anotherSection");
                textSelectBarx.setImageResource(R.mipmap.another_section);
                // Square icon one sixteenth of the screen width: 67 pixels on a 1080-pixel screen,
                // by integer division.
                rlCorEtContent.addView(textSelectBarx, windowWidth / 16, windowWidth / 16);

                corEtContent.setStartOffYAndEndOffY(correctInfo.getStartOff());
                // Placed 2 pixels left of the offset's x and one icon height above its y.
                textSelectBarx.setX(corEtContent.getXforOff(correctInfo.getStartOff()) - 2);
                textSelectBarx.setY(corEtContent.getYforOff(correctInfo.getStartOff()) - windowWidth / 16);
                textSelectBarx.setStartOff(correctInfo.getStartOff());
                textSelectBarx.setEndOff(correctInfo.getEndOff());

                insertAndSectionList.add(textSelectBarx);

                setCorDrawSign(index);

                corEtContent.clearOffY();


                break;
            case 5:

                // The comment icon is added at one eighth by one sixteenth of the screen width
                // (135 by 67 pixels on a 1080-pixel screen). It sits 20 pixels right of the offset
                // and a tenth of the width (108 pixels there) above its y.
                TextSelectBar textSelectBarxOne = new TextSelectBar(CorrectResultPreviewActivity.this, "insertComment");
                textSelectBarxOne.setImageResource(R.mipmap.insert_com_icon);
                //注释图片大小


                rlCorEtContent.addView(textSelectBarxOne, windowWidth / 8, windowWidth / 16);

                corEtContent.setStartOffYAndEndOffY(correctInfo.getStartOff());
                textSelectBarxOne.setX(corEtContent.getXforOff(correctInfo.getStartOff()) + 20);
                textSelectBarxOne.setY(corEtContent.getYforOff(correctInfo.getStartOff()) - windowWidth / 10);
                textSelectBarxOne.setStartOff(correctInfo.getStartOff());
                textSelectBarxOne.setEndOff(correctInfo.getEndOff());

                insertAndSectionList.add(textSelectBarxOne);

                setCorDrawSign(index);

                corEtContent.clearOffY();

                break;
        }
    }

    private void setCorDrawSign(int index) {

        // Skips offsets past the end of the text, which have no position to place a sign at.
        if (correctInfoList.get(index).getStartOff() > corEtContent.length())
            return;

        // Signs are numbered from 1 by list index and placed 3 pixels right of the offset and 25
        // pixels plus one line height above its y; both of the sign's offsets are set to the
        // mark's start.
        DrawSign sign = new DrawSign(this, index + 1);
        sign.setX(corEtContent.getXforOff(correctInfoList.get(index).getStartOff()) + 3);
        sign.setY(corEtContent.getYforOff(correctInfoList.get(index).getStartOff()) - 25 - corEtContent.getLineHeight());
        sign.setEndOff(correctInfoList.get(index).getStartOff());
        sign.setStartOff(correctInfoList.get(index).getStartOff());
        rlCorEtContent.addView(sign);
        drawSignList.add(sign);
    }

    private void setChangeColor(CorrectInfo correctInfo) {
        Editable editable = corEtContent.getText();

        // Ranges that are reversed or run past the text are ignored, so setSpan is never given
        // bounds outside the text.
        if (correctInfo.getStartOff() > correctInfo.getEndOff())
            return;
        if (correctInfo.getStartOff() > editable.length())
            return;
        if (correctInfo.getEndOff() > editable.length())
            return;

        if (correctTextSpanList == null) {
            correctTextSpanList = new ArrayList<>();
        }

        // Removing any span with the same range first means marking a range twice replaces its
        // colour instead of stacking spans.
        removeTextSpan(correctInfo.getStartOff(), correctInfo.getEndOff());
        int typeColor;
        // Type 2 uses the accent colour; type 1, the only other type that reaches here, uses the
        // second colour.
        if (correctInfo.getType() == 2)
            typeColor = getResources().getColor(R.color.colorAccent);
        else
            typeColor = getResources().getColor(R.color.homeExampleBigTitleRightColor);

        CorrectInfoTextSpan textSpan = new CorrectInfoTextSpan(new ForegroundColorSpan(typeColor), correctInfo.getStartOff(), correctInfo.getEndOff());
        correctTextSpanList.add(textSpan);
        // INCLUSIVE_INCLUSIVE makes the colour extend over text inserted at either edge of the
        // range.
        editable.setSpan(textSpan.getSpan(), textSpan.getStartOff(), textSpan.getEndOff(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void removeTextSpan(int startOff, int endOff) {
        Editable editable = corEtContent.getText();
        // Only the first span with exactly the same start and end is removed; overlapping spans
        // with other bounds stay in place.
        for (int i = 0; i < correctTextSpanList.size(); i++) {
            if (startOff == correctTextSpanList.get(i).getStartOff()) {
                if (endOff == correctTextSpanList.get(i).getEndOff()) {
                    editable.removeSpan(correctTextSpanList.get(i).getSpan());
                    correctTextSpanList.remove(i);
                    return;
                }
            }
        }
    }


}
