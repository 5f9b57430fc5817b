// Stand-in for Tencent IM's TIMMessageListener: receives new messages on the main thread. Returning
// true stops the messages from reaching the listeners added after this one.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> msgs);
}
