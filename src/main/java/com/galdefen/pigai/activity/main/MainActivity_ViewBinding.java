/*
 * Binds fourteen views from MainActivity's layout into its fields and clears them all on unbind.
 * The views are a NoScrollViewPager, a CommonTabLayout, a RelativeLayout, a CheckBox, an
 * ImageView, three TextViews, four RadioButtons with their RadioGroup, and a plain top View.
 * Lookups run in the order written and stop at the first missing or mistyped view, with an
 * exception naming that field. unbind() can be called once per binding; a second call throws.
 */
package com.galdefen.pigai.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Single-argument form: the activity itself is the target, and its window's decor view is
        // the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // The view is checked against NoScrollViewPager itself, so the layout must use that
        // subclass, not a plain ViewPager.
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", NoScrollViewPager.class);
        // Presence-only lookup, because topView keeps the plain View type.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        // CommonTabLayout comes from the FlycoTabLayout library, and the layout has to declare
        // that exact class.
        target.ctlMainTab = Utils.findRequiredViewAsType(source, R.id.ctlMainTab, "field 'ctlMainTab'", CommonTabLayout.class);
        target.rlMainAddComposOpe = Utils.findRequiredViewAsType(source, R.id.rlMainAddComposOpe, "field 'rlMainAddComposOpe'", RelativeLayout.class);
        target.cbMainAddComposOpe = Utils.findRequiredViewAsType(source, R.id.cbMainAddComposOpe, "field 'cbMainAddComposOpe'", CheckBox.class);
        target.imgMainOrder = Utils.findRequiredViewAsType(source, R.id.imgMainOrder, "field 'imgMainOrder'", ImageView.class);
        target.tvAddPicCompos = Utils.findRequiredViewAsType(source, R.id.tvAddPicCompos, "field 'tvAddPicCompos'", TextView.class);
        target.tvAddTxtCompos = Utils.findRequiredViewAsType(source, R.id.tvAddTxtCompos, "field 'tvAddTxtCompos'", TextView.class);
        target.tvAddAutoCompos = Utils.findRequiredViewAsType(source, R.id.tvAddAutoCompos, "field 'tvAddAutoCompos'", TextView.class);
        // The four radio buttons and their group rgMainMenu are bound as separate fields, so the
        // activity can reach each button and the group directly.
        target.rbMainHome = Utils.findRequiredViewAsType(source, R.id.rbMainHome, "field 'rbMainHome'", RadioButton.class);
        target.rbMainTeacher = Utils.findRequiredViewAsType(source, R.id.rbMainTeacher, "field 'rbMainTeacher'", RadioButton.class);
        target.rbMainExample = Utils.findRequiredViewAsType(source, R.id.rbMainExample, "field 'rbMainExample'", RadioButton.class);
        target.rbMainMine = Utils.findRequiredViewAsType(source, R.id.rbMainMine, "field 'rbMainMine'", RadioButton.class);
        target.rgMainMenu = Utils.findRequiredViewAsType(source, R.id.rgMainMenu, "field 'rgMainMenu'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target is nulled right after this check, so any later call fails here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All fourteen fields are cleared in binding order, so the activity holds no views from
        // this layout after unbinding.
        target.vpMain = null;
        target.topView = null;
        target.ctlMainTab = null;
        target.rlMainAddComposOpe = null;
        target.cbMainAddComposOpe = null;
        target.imgMainOrder = null;
        target.tvAddPicCompos = null;
        target.tvAddTxtCompos = null;
        target.tvAddAutoCompos = null;
        target.rbMainHome = null;
        target.rbMainTeacher = null;
        target.rbMainExample = null;
        target.rbMainMine = null;
        target.rgMainMenu = null;
    }
}
