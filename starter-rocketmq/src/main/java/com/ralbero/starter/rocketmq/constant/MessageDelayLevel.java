package com.ralbero.starter.rocketmq.constant;

/**
 * Delay levels passed to RocketMQ sends. Only the numeric value reaches the broker, which maps
 * each level to a delay.
 */
public enum  MessageDelayLevel {

    ONE_S(1),
    FIVE_S(2),
    TEN_S(3),
    /**
     * Despite the name, level 4 is 30 s in the broker's default delay table, which has no 20 s level.
     */
    TWENTY_S(4),
    ONE_M(5),
    TWO_M(6),
    THREE_M(7),
    FOUR_M(8),
    FIVE_M(9),
    SIX_M(10),
    SEVEN_M(11),
    EIGHT_M(12),
    NINE_M(13),
    TEN_M(14),
    TWENTY_M(15),
    THIRTY_M(16),
    ONE_H(17),
    TWO_H(18);

    private int value;

    MessageDelayLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The value is shared across the whole JVM; changing it alters every later send that uses this
     * constant.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
