/*
 * Carries one queued message: an integer type code, an optional DatabaseInfo (null when the
 * two-argument constructor is used) and a String payload. Fields are set only by the constructors
 * and read through getters.
 */
package com.erp.core.rabbitmq;

import com.erp.core.bean.DatabaseInfo;

import java.io.Serializable;

/**
 * Message body sent to RabbitMQ
 *
 */
public class RabbitmqMsg implements Serializable {

    private int msgType;

    private DatabaseInfo databaseInfo;

    /**
     * Payload is held as text, not as the original object.
     */
    private String data;

    public RabbitmqMsg(){}

    public RabbitmqMsg(final int msgType, final String data){
        this.msgType = msgType;
        this.databaseInfo = null;
        this.data = data;
    }

    public RabbitmqMsg(final int msgType, final DatabaseInfo databaseInfo, final String data){
        this.msgType = msgType;
        this.databaseInfo = databaseInfo;
        this.data = data;
    }

    public int getMsgType() {
        return msgType;
    }

    public DatabaseInfo getDatabaseInfo() { return databaseInfo; }

    public String getData() {
        return data;
    }

}
