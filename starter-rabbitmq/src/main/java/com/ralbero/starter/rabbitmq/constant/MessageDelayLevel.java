package com.ralbero.starter.rabbitmq.constant;

/**
 * rabbitMQ 消息延迟级别（毫秒）
 */
public enum MessageDelayLevel {

    /** 1s 5s 10s 30s 1m 2m 3m 4m 5m 6m 7m 8m 9m 10m 20m 30m 1h 2h */

    ONE_S(1 * 1000),
    /**
     * Values are in milliseconds; for example FIVE_S is 5000.
     */
    FIVE_S(1 * 5000),
    TEN_S(1 * 10000),
    /**
     * Despite the name this is 30 * 1000 = 30000 ms, matching "30s" in the list above.
     */
    TWENTY_S(30 * 1000),
    ONE_M(1 * 60 * 1000),
    TWO_M(2 * 60 * 1000),
    THREE_M(3 * 60 * 1000),
    FOUR_M(4 * 60 * 1000),
    FIVE_M(5 * 60 * 1000),
    SIX_M(6 * 60 * 1000),
    SEVEN_M(7 * 60 * 1000),
    EIGHT_M(8 * 60 * 1000),
    NINE_M(9 * 60 * 1000),
    TEN_M(10 * 60 * 1000),
    TWENTY_M(20 * 60 * 1000),
    THIRTY_M(30 * 60 * 1000),
    ONE_H(1 * 60 * 60 * 1000),
    TWO_H(2 * 60 * 60 * 1000);

    /** 枚举的属性 */
    private int value;

    /** 构造一个参数的枚举构造方法 */
    private MessageDelayLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Values are shared enum singletons, so a change here affects every later use of the level.
     */
    public void setValue(int value) {
        this.value = value;
    }

}
