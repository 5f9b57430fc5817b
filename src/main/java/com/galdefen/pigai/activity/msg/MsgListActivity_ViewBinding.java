/*
 * Looks up the three view fields of MsgListActivity by id and assigns them, then sets them back to
 * null on unbind.
 */
package com.galdefen.pigai.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing, and the exception message names the field.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarMsgList = Utils.findRequiredViewAsType(source, R.id.actionBarMsgList, "field 'actionBarMsgList'", MyTopActionBar.class);
    target.lvSysPushMsgList = Utils.findRequiredViewAsType(source, R.id.lvSysPushMsgList, "field 'lvSysPushMsgList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListActivity target = this.target;
    // A second call to unbind fails here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarMsgList = null;
    target.lvSysPushMsgList = null;
  }
}
