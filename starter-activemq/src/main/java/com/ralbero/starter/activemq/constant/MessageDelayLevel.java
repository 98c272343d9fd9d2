/*
 * Named delay steps in milliseconds, each constant holding its delay as an int read through
 * getValue, for example TWO_M = 2 * 60 * 1000 = 120000.
 */
package com.ralbero.starter.activemq.constant;

/**
 * 消息延迟等级 单位 毫秒
 * ActiveMQ 延迟投递 单位 毫秒
 */
public enum MessageDelayLevel {

    ONE_S(1000),
    FIVE_S(5000),
    TEN_S(10000),
    TWENTY_S(30000),
    ONE_M(60000),
    TWO_M(2 * 60*1000),
    THREE_M(3 * 60*1000),
    FOUR_M(4 * 60*1000),
    FIVE_M(5 * 60*1000),
    SIX_M(6 * 60*1000),
    SEVEN_M(7 * 60*1000),
    EIGHT_M(8 * 60*1000),
    NINE_M(9 * 60*1000),
    TEN_M(10 * 60*1000),
    TWENTY_M(20 * 60*1000),
    THIRTY_M(30 * 60*1000),
    ONE_H(1 * 60*60*1000),
    TWO_H(2 * 60*60*1000);

    private int value;

    MessageDelayLevel(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Enum constants are single shared instances, so a change here alters that delay for every
     * caller for the rest of the run.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
