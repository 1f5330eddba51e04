/*
 * Posts app events on the default EventBus as BaseEvent objects that carry a Type and, optionally,
 * a payload; subscribers tell events apart by Type.
 */
package com.zaldarel.douyin.manage;

import com.zaldarel.douyin.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class EventManager {
    public enum Type {
        apply_scucce,
        get_redPack,
        logout,
        api_event,
        set_pwd_success,
        refresh_wallet,
        publish,
        goodsClt,
        goodsCancelCtl,
        bindGoods,
        Event_PayFinish,
        Event_PayFinishFinal,
        Recharge_Finish,
        Login,
        Select_Address,;
    }

    public static void post(Type type) {
        EventBus.getDefault().post(new BaseEvent(type));
    }

    /**
     * The payload is passed unchanged; for example, PayManager sends Event_PayFinish with a
     * Boolean success flag.
     */
    public static void post(Type type, Object object) {
        EventBus.getDefault().post(new BaseEvent(type, object));
    }
}
