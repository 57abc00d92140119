package com.branoro.bean;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.log.MLog;
import com.google.gson.Gson;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.event.ServiceRecPushEvent;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServicePushInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Service-account pushes that arrive over IM: the body is the push, the sender id is the service
 * account's sid. The push is stored with its service (a placeholder holding only the sid when the
 * service is not known yet, which ServiceBean then fetches on ServiceRecPushEvent).
 */
public class ServiceNoBean {

    public static void savePushByIM(IMMessage message) {
        try {
            ServicePushInfo push = new Gson().fromJson(message.getBody(), ServicePushInfo.class);
            // The sender id must be numeric. A bad id, an unreadable body or a failed save is only
            // logged: the push is dropped and no event is posted.
            int sid = Integer.parseInt(message.getFId());
            ServiceInfo subInfo = ServiceBean.getInstance().getServiceNo(sid);
            if (subInfo == null) {
                subInfo = new ServiceInfo();
                subInfo.setSid(sid);
            }
            ServiceBean.getInstance().savePush(push, subInfo);
            // Posted only after the push is saved, together with the sid it belongs to.
            EventBus.getDefault().post(new ServiceRecPushEvent(sid, push));
        } catch (Exception e) {
            MLog.e(e);
        }
    }
}
