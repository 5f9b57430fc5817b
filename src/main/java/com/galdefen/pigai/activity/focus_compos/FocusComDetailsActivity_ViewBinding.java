/*
 * Wires FocusComDetailsActivity's twenty-one view fields to views found by id. The fields cover
 * the comment input area, the praise and collect checkboxes with their tap areas, the WebView that
 * shows article content, the title and metadata labels, and the action bar's left area, centre
 * title, and share and comment icons. Binding happens in the constructor and must come after
 * setContentView, because every lookup is required and throws when an id is missing or has another
 * type. unbind() reverses this by nulling all the same fields, and it may run only once per
 * binding.
 */
package com.galdefen.pigai.activity.focus_compos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;

public class FocusComDetailsActivity_ViewBinding implements Unbinder {
    private FocusComDetailsActivity target;

    /**
     * This convenience form searches from the activity's decor view. The two-argument constructor
     * does the real work, so a new field needs adding only there and in unbind().
     */
    @UiThread
    public FocusComDetailsActivity_ViewBinding(FocusComDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FocusComDetailsActivity_ViewBinding(FocusComDetailsActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the message, so a missing or wrongly typed view reports
        // which field failed. topView alone is taken untyped, as a View.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.llArticleDetailsNewComment = Utils.findRequiredViewAsType(source, R.id.llArticleDetailsNewComment, "field 'llArticleDetailsNewComment'", LinearLayout.class);
        target.etArticleDetailsInputComment = Utils.findRequiredViewAsType(source, R.id.etArticleDetailsInputComment, "field 'etArticleDetailsInputComment'", EditText.class);
        target.tvArticleDetailsPublishComment = Utils.findRequiredViewAsType(source, R.id.tvArticleDetailsPublishComment, "field 'tvArticleDetailsPublishComment'", TextView.class);
        target.cbArticleDetailsPraise = Utils.findRequiredViewAsType(source, R.id.cbArticleDetailsPraise, "field 'cbArticleDetailsPraise'", CheckBox.class);
        target.cbArticleDetailsCollect = Utils.findRequiredViewAsType(source, R.id.cbArticleDetailsCollect, "field 'cbArticleDetailsCollect'", CheckBox.class);
        target.rlArticleDetailsPraise = Utils.findRequiredViewAsType(source, R.id.rlArticleDetailsPraise, "field 'rlArticleDetailsPraise'", RelativeLayout.class);
        target.rlArticleDetailsCollect = Utils.findRequiredViewAsType(source, R.id.rlArticleDetailsCollect, "field 'rlArticleDetailsCollect'", RelativeLayout.class);
        // The order of these lookups matters only for failure: the first missing id ends
        // construction with an exception, and the fields after it stay unset.
        target.wvArticleDetailsContent = Utils.findRequiredViewAsType(source, R.id.wvArticleDetailsContent, "field 'wvArticleDetailsContent'", WebView.class);
        target.tvArticleDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tvArticleDetailsTitle, "field 'tvArticleDetailsTitle'", TextView.class);
        target.tvArticleDetailsGrade = Utils.findRequiredViewAsType(source, R.id.tvArticleDetailsGrade, "field 'tvArticleDetailsGrade'", TextView.class);
        target.tvArticleDetailsGenre = Utils.findRequiredViewAsType(source, R.id.tvArticleDetailsGenre, "field 'tvArticleDetailsGenre'", TextView.class);
        target.tvArticleDetailsMatch = Utils.findRequiredViewAsType(source, R.id.tvArticleDetailsMatch, "field 'tvArticleDetailsMatch'", TextView.class);
        target.tvArticleDetailsAuthorAndTime = Utils.findRequiredViewAsType(source, R.id.tvArticleDetailsAuthorAndTime, "field 'tvArticleDetailsAuthorAndTime'", TextView.class);
        target.llArticleDetailsInputComment = Utils.findRequiredViewAsType(source, R.id.llArticleDetailsInputComment, "field 'llArticleDetailsInputComment'", LinearLayout.class);
        target.imgArticleDetailsInputCommentTop = Utils.findRequiredViewAsType(source, R.id.imgArticleDetailsInputCommentTop, "field 'imgArticleDetailsInputCommentTop'", ImageView.class);
        target.llPublishCommentExpand = Utils.findRequiredViewAsType(source, R.id.llPublishCommentExpand, "field 'llPublishCommentExpand'", LinearLayout.class);
        target.rlActionBarLeft = Utils.findRequiredViewAsType(source, R.id.rlActionBarLeft, "field 'rlActionBarLeft'", RelativeLayout.class);
        target.tvActionBarCenter = Utils.findRequiredViewAsType(source, R.id.tvActionBarCenter, "field 'tvActionBarCenter'", TextView.class);
        target.imgArticleDetailsShare = Utils.findRequiredViewAsType(source, R.id.imgArticleDetailsShare, "field 'imgArticleDetailsShare'", ImageView.class);
        target.imgArticleDetailsComment = Utils.findRequiredViewAsType(source, R.id.imgArticleDetailsComment, "field 'imgArticleDetailsComment'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the binding drop its own reference first. A repeat call then finds
        // null and throws IllegalStateException.
        FocusComDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, including the WebView, so the
        // activity no longer holds views after unbinding. A field added above without a matching
        // line here would keep its view.
        target.topView = null;
        target.llArticleDetailsNewComment = null;
        target.etArticleDetailsInputComment = null;
        target.tvArticleDetailsPublishComment = null;
        target.cbArticleDetailsPraise = null;
        target.cbArticleDetailsCollect = null;
        target.rlArticleDetailsPraise = null;
        target.rlArticleDetailsCollect = null;
        target.wvArticleDetailsContent = null;
        target.tvArticleDetailsTitle = null;
        target.tvArticleDetailsGrade = null;
        target.tvArticleDetailsGenre = null;
        target.tvArticleDetailsMatch = null;
        target.tvArticleDetailsAuthorAndTime = null;
        target.llArticleDetailsInputComment = null;
        target.imgArticleDetailsInputCommentTop = null;
        target.llPublishCommentExpand = null;
        target.rlActionBarLeft = null;
        target.tvActionBarCenter = null;
        target.imgArticleDetailsShare = null;
        target.imgArticleDetailsComment = null;
    }
}
