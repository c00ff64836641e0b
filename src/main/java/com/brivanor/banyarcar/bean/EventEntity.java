package com.brivanor.banyarcar.bean;

/**
 * An EventBus message: its type (see EventType) and, for socket messages, the raw JSON text.
 */
public class EventEntity {
    private String type;
    private Object obj;

    public EventEntity(String type) {
        this.type = type;
    }

    public EventEntity(String type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public String getType() {
        return type;
    }

    public Object getObj() {
        return obj;
    }
}
