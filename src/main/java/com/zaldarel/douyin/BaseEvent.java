package com.zaldarel.douyin;

/**
 * The one EventBus message of EventManager: type is an EventManager.Type, data whatever that type
 * carries (a String, a JSONObject, a boolean or an Integer), or null.
 */
public class BaseEvent {

    public Object type;
    public Object data;

    /**
     * Leaves data null, for types that carry nothing beyond the type itself.
     */
    public BaseEvent(Object type) {
        this.type = type;
    }

    /**
     * Both fields are public, so receivers read them directly and must cast data to what the type
     * carries.
     */
    public BaseEvent(Object type, Object data) {
        this.type = type;
        this.data = data;
    }
}
