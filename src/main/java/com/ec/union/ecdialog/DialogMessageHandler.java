/*
 * Runs on the main looper and turns message codes into notice calls, reading every display setting
 * from Entry's static fields rather than from the message. When Entry.activity is still null, each
 * show case posts a MSG_DELAY_RETRY message carrying its own code in arg1. The retry case re-sends
 * that code after Entry.DELAY_MILLIS, so a show request polls every 500 ms until an activity is
 * set.
 */
package com.ec.union.ecdialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ec.union.ad.sdk.Ut;
import com.recy.ecsic.ECNoticeUtil;

final class DialogMessageHandler extends Handler {
    DialogMessageHandler(Looper mainLooper) {
        super(mainLooper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Ut.logD("msg.w:" + msg.what + " mActivity:" + Entry.activity);
        switch (msg.what) {
            // 显示对话框
            case Entry.MSG_SHOW_DIALOG: {
                // Exceptions from the notice call are printed and swallowed, so a failed show is
                // not queued again.
                try {
                    if (Entry.activity == null) {
                        // arg1 carries the request to repeat; this message goes out at once and
                        // the delay is added only when the retry case handles it.
                        Message retryMsg = new Message();
                        retryMsg.arg1 = Entry.MSG_SHOW_DIALOG;
                        retryMsg.what = Entry.MSG_DELAY_RETRY;
                        Entry.handler.sendMessage(retryMsg);
                        return;
                    }
                    ECNoticeUtil.showDialog(Entry.activity, Entry.title, Entry.subTitle, Entry.content, false, false, Entry.confirmText);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            // 显示菜单
            case Entry.MSG_SHOW_MENU: {
                try {
                    if (Entry.activity == null) {
                        Message retryMsg = new Message();
                        retryMsg.arg1 = Entry.MSG_SHOW_MENU;
                        retryMsg.what = Entry.MSG_DELAY_RETRY;
                        Entry.handler.sendMessage(retryMsg);
                        return;
                    }
                    ECNoticeUtil.showMenu(Entry.activity, Entry.menuExpanded, Entry.showItemPriv, Entry.showItemMore, Entry.showItemAd, Entry.show4399Py, Entry.showOhyGb, Entry.title, Entry.subTitle, Entry.content, Entry.confirmText,Entry.itemAdPosId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            // 延迟重发arg1中的消息
            case Entry.MSG_DELAY_RETRY: {
                // sendEmptyMessageDelayed posts msg.arg1 as the new what, with no other fields;
                // this is enough because each show case reads its data from Entry, not from the
                // message.
                Entry.handler.sendEmptyMessageDelayed(msg.arg1, Entry.DELAY_MILLIS);
                break;
            }

            // 显示适龄提示
            case Entry.MSG_SHOW_AGE_TIPS:
                try {
                    if (Entry.activity == null) {
                        Message retryMsg = new Message();
                        retryMsg.arg1 = Entry.MSG_SHOW_AGE_TIPS;
                        retryMsg.what = Entry.MSG_DELAY_RETRY;
                        Entry.handler.sendMessage(retryMsg);
                        return;
                    }
                    // closeTimeSeconds is turned into milliseconds here, e.g. 5 seconds becomes
                    // 5000.
                    ECNoticeUtil.showAgeTips(Entry.activity,Entry.playerAge, DialogConstants.AGE_TIPS_TITLE,Entry.ageContent,DialogConstants.CLOSE_TEXT,Entry.closeTimeSeconds*1000);


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
