/*
 * Turns JSON message strings, parsed as ReceiverBean, into a system notification or an in-app
 * dialog. processCustomMessageNotification posts a notification that opens MainActivity in a new
 * task. processCustomMessage reads the message code, whether the top activity is CallingActivity
 * and the stored isProfile flag. From these it decides what the dialog's button does and which
 * EventBus events are posted.
 */
package com.pelledor.smartbox.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.fy.baselibrary.utils.GsonUtils;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.LogUtil;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.ReceiverBean;
import com.pelledor.smartbox.event.MontiorEvent;
import com.pelledor.smartbox.event.RefreshEvent;
import com.pelledor.smartbox.activity.MainActivity;
import com.pelledor.smartbox.activity.LoginActivity;
import com.pelledor.smartbox.ui.activity.login.ScanCodeActivity;
import com.pelledor.smartbox.utils.manager.ActivityManagerUtils;

import org.greenrobot.eventbus.EventBus;

public class PushReceiver {
    private static final String TAG = "PushReceiver";


    private void processCustomMessageNotification(Context context, String message, String title) {
        LogUtil.e("processCustomMessageNotification");
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and flags 0, a matching PendingIntent that already exists is
        // returned as is rather than a new one being made.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        // Only the bean's msg reaches the notification; the content title is a fixed string, not
        // the title argument.
        ReceiverBean receiverBean = GsonUtils.fromJson(message, ReceiverBean.class);
        String msg = receiverBean.getMsg();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 and later need a channel before notify; registering id "1" again on a later
        // call does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("1", "channel_name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The builder names the same channel id "1", so on 8.0 and later the notification lands in
        // the channel created above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1");
        builder.setAutoCancel(true)
                .setContentText(msg)
                .setContentTitle("通知消息")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        // The id is the current time in whole seconds: messages at 5 500 ms and 5 900 ms both get
        // id 5 and the second replaces the first, while one at 6 100 ms gets id 6 and stacks.
        notificationManager.notify((int) (System.currentTimeMillis() / 1000), builder.build());
    }

    private void processCustomMessage(Context context, String message, String title) {
        LogUtil.e("processCustomMessage message=" + message + "         title=" + title);
        // The top activity's simple class name is compared below, and the name CallingActivity is
        // treated as an active video call.
        String currentClass = ActivityManagerUtils.getInstance().currentActivity().getClass().getSimpleName();
        boolean isProfile = KVUtil.getKVSaveBoolean("isProfile");
        boolean isVideo = TextUtils.equals(currentClass, "CallingActivity");
        ReceiverBean receiverBean = GsonUtils.fromJson(message, ReceiverBean.class);
        int code = receiverBean.getCode();
        String msg = receiverBean.getMsg();
        // fid is read for every code, so the payload needs a data object even for codes that only
        // show a dialog.
        final String fid = receiverBean.getData().getFid();
        LogUtil.e("isVideo:" + isVideo);
        // Every case shows its dialog through BaseActivity.GetDialog; the cases differ in the
        // button action and the events posted.
        switch (code) {
            // Outside a call and with isProfile set, an empty fid leads to the scan screen and
            // removes isBindDevice, while a non-empty fid switches to that family. Every other
            // combination gets a dialog that only dismisses.
            case 50021:
                if (isVideo) {
                    BaseActivity.GetDialog(context, msg, title, (di, i) -> {
                        di.dismiss();
                    });
                } else {
                    if (isProfile) {
                        if (fid.equals("")) {
                            BaseActivity.GetDialog(context, msg, title, (di, i) -> {
                                di.dismiss();
                                Intent scanIntent = new Intent(context, ScanCodeActivity.class);
                                // NEW_TASK together with CLEAR_TASK finishes every activity in the
                                // task, so back cannot return to the earlier screens.
                                scanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(scanIntent);
                                KVUtil.remove("isBindDevice");
                            });
                        } else {
                            BaseActivity.GetDialog(context, msg, title, (di, i) -> {
                                // Here switchFamily runs before dismiss; case 50022 does the same
                                // two steps in the opposite order.
                                BaseActivity.switchFamily(fid);
                                di.dismiss();
                            });
                        }
                    } else {
                        BaseActivity.GetDialog(context, msg, title, (di, i) -> {
                            di.dismiss();
                        });
                    }
                }
                break;
            // Takes the same branches as 50021.
            case 50022:
                if (isVideo) {
                    BaseActivity.GetDialog(context, msg, title, (di, i) -> {
                        di.dismiss();

                    });
                } else {
                    if (isProfile) {
                        if (fid.equals("")) {
                            BaseActivity.GetDialog(context, msg, title, (di, i) -> {
                                di.dismiss();
                                Intent scanIntent = new Intent(context, ScanCodeActivity.class);
                                scanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(scanIntent);
                                KVUtil.remove("isBindDevice");
                            });
                        } else {
                            BaseActivity.GetDialog(context, msg, title, (di, i) -> {
                                di.dismiss();
                                BaseActivity.switchFamily(fid);
                            });
                        }
                    } else {
                        BaseActivity.GetDialog(context, msg, title, (di, i) -> {
                            di.dismiss();
                        });
                    }
                }
                break;
            case 50020:
                // The refresh event is posted before any dialog, whatever the call state, and each
                // branch below shows the same dismiss-only dialog.
                EventBus.getDefault().post(new RefreshEvent());
                if (isVideo) {
                    BaseActivity.GetDialog(context, msg, title, (di, i) -> {
                        di.dismiss();
                    });
                } else {
                    if (isProfile) {
                        BaseActivity.GetDialog(context, msg, title, (di, i) -> {
                            di.dismiss();
                        });
                    } else {
                        BaseActivity.GetDialog(context, msg, title, (di, i) -> {
                            di.dismiss();
                        });
                    }
                }
                break;
            // These five codes share one path: a dismiss-only dialog in every state, followed by a
            // MontiorEvent(800, 0).
            case 50032:
            case 50036:
            case 50037:
            case 50034:
            case 50035:
                if (isVideo) {
                    BaseActivity.GetDialog(context, msg, title, (di, i) -> {
                        di.dismiss();
                    });
                } else {
                    if (isProfile) {
                        BaseActivity.GetDialog(context, msg, title, (di, i) -> {
                            di.dismiss();
                        });
                    } else {
                        BaseActivity.GetDialog(context, msg, title, (di, i) -> {
                            di.dismiss();
                        });
                    }
                }
                EventBus.getDefault().post(new MontiorEvent(800, 0));
                break;
            case 50056:
                // The login screen is started first. The dialog is then shown on the passed
                // context with a fixed message and a null title, in place of the bean's msg and
                // title.
                Intent login = new Intent();
                login.setClass(context, LoginActivity.class);
                login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(login);
                BaseActivity.GetDialog(context, "你的账号已经在其他设备登录，请重新登录", null, (di, i) -> {
                    di.dismiss();
                });
                break;
            default:
                // Unknown codes fall back to a dismiss-only dialog showing msg and title.
                BaseActivity.GetDialog(context, msg, title, (di, i) -> {
                    di.dismiss();
                });
                break;
        }
    }
}
