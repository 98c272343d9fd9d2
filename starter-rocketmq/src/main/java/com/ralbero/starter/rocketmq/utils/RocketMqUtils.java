/*
 * Wraps one RocketMQTemplate and turns each call into a logged send: the destination and payload
 * are logged first, then the template performs a plain, synchronous, asynchronous, one-way or
 * delayed send. The synchronous methods also log and return the broker's SendResult, while the
 * asynchronous ones return at once and report through a SendCallback. Delayed sends take a Spring
 * Message, reuse the producer's configured send timeout and pass the MessageDelayLevel number as
 * the broker delay level.
 */
package com.ralbero.starter.rocketmq.utils;

import com.ralbero.starter.rocketmq.constant.MessageDelayLevel;

import org.apache.rocketmq.client.producer.SendCallback;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.spring.core.RocketMQTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.Message;

/**
 * RocketMQ工具类
 *
 */
public class RocketMqUtils {

    private static final Logger log = LoggerFactory.getLogger(RocketMqUtils.class);

    /**
     * Set once by the constructor and shared by every send method; the delayed sends also read its
     * producer for the timeout.
     */
    RocketMQTemplate rocketMQTemplate;

    public RocketMqUtils(RocketMQTemplate rocketMQTemplate) {
        this.rocketMQTemplate = rocketMQTemplate;
    }

    /**
     * 发送到rocketmq的topic
     * @param topicName 话题名
     * @param message 消息数据
     */
    public void sendTopic(String topicName,Object message){
        log.info("sendTopic topicName:{},message:{}",topicName,message);
        // The payload goes through the template's message conversion before sending; nothing is
        // returned, so the caller gets no send result.
        rocketMQTemplate.convertAndSend(topicName, message);
    }

    /**
     * 同步发送
     * @param queueName 队列名
     * @param message 消息数据
     * @return 发送结果
     */
    public SendResult syncSendQueue(String queueName,Object message){
        log.info("syncSendQueue queueName:{},message:{}",queueName,message);
        // Blocks the calling thread until the template returns a result or throws.
        SendResult result = rocketMQTemplate.syncSend(queueName, message);
        log.info("syncSendQueue result:{}",result);
        return result;
    }

    /**
     * 异步发送,使用默认的日志回调
     * @param queueName 队列名
     * @param message 消息数据
     */
    public void asyncSendQueue(String queueName,Object message){
        log.info("asyncSendQueue queueName:{},message:{}",queueName,message);
        // The call returns before the broker answers; this default callback only logs the outcome,
        // so a failed send never reaches the caller.
        rocketMQTemplate.asyncSend(queueName, message, new SendCallback() {
            @Override
            public void onSuccess(SendResult sendResult) {
                log.info("async onSuccess SendResult={}", sendResult);
            }

            @Override
            public void onException(Throwable throwable) {
                log.info("async onException Throwable={}", throwable);
            }

        });
    }

    /**
     * 异步发送,有回调
     * @param queueName 队列名
     * @param message 消息数据
     * @param sendCallback 回调处理
     */
    public void asyncSendQueue(String queueName,Object message,SendCallback sendCallback){
        log.info("asyncSendQueue queueName:{},message:{},sendCallback:{}",queueName,message,sendCallback);
        // The caller's callback receives the outcome instead of the logging one used by the
        // two-argument overload.
        rocketMQTemplate.asyncSend(queueName,message,sendCallback);
    }


    /**
     * 发送不确认消息
     * @param queueName 队列名
     * @param message 消息数据
     */
    public void sendOneWay(String queueName,Object message){
        log.info("sendOneway queueName:{},message:{}",queueName,message);
        // One-way send: there is no result and no callback, so delivery is never confirmed to the
        // caller.
        rocketMQTemplate.sendOneWay(queueName,message);
    }

    /**
     * 延迟消息发送(异步发送)
     * @param queueName 队列名
     * @param message 消息数据
     * @param messageDelayLevel 延迟等级
     */
    public void asyncDelayQueue(String queueName, Message<?> message, MessageDelayLevel messageDelayLevel){
        log.info("asyncDelayQueue queueName:{},message:{},delayLevel:{}",queueName,message,messageDelayLevel);
        // The callback only logs; the trailing arguments reuse the producer's send timeout and
        // pass the enum's level number, so FIVE_S sends level 2.
        rocketMQTemplate.asyncSend(queueName, message, new SendCallback() {
            @Override
            public void onSuccess(SendResult sendResult) {
                log.info("asyncDelayQueue onSuccess SendResult={}", sendResult);
            }

            @Override
            public void onException(Throwable throwable) {
                log.info("asyncDelayQueue onException Throwable={}", throwable);
            }
        }, rocketMQTemplate.getProducer().getSendMsgTimeout(),
                messageDelayLevel.getValue()
        );
    }

    /**
     * 延迟消息操作(异步发送)
     * @param queueName 队列名
     * @param message 消息数据
     * @param messageDelayLevel 延迟等级
     * @param sendCallback 回调处理
     */
    public void asyncDelayQueue(String queueName, Message<?> message, MessageDelayLevel messageDelayLevel,SendCallback sendCallback){
        log.info("asyncDelayQueue queueName:{},message:{},delayLevel:{},sendCallback:{}",queueName,message,messageDelayLevel,sendCallback);
        // Same delayed send as the three-argument overload, but the outcome goes to the caller's
        // callback.
        rocketMQTemplate.asyncSend(queueName, message, sendCallback,
                rocketMQTemplate.getProducer().getSendMsgTimeout(),
                messageDelayLevel.getValue()
        );
    }

    /**
     * 延迟消息发送(同步发送)，返回发送结果
     * @param queueName 队列名
     * @param message 消息数据
     * @param messageDelayLevel 延迟等级
     * @return 发送结果
     */
    public SendResult syncDelayQueue(String queueName, Message<?> message, MessageDelayLevel messageDelayLevel) {
        log.info("syncDelayQueue queueName:{},message:{},delayLevel:{}",queueName,message,messageDelayLevel);
        // Returns once the broker accepts the message; the delay applies to delivery to consumers,
        // not to this call.
        SendResult sendResult = rocketMQTemplate.syncSend(queueName, message,
                rocketMQTemplate.getProducer().getSendMsgTimeout(), messageDelayLevel.getValue());
        log.info("syncDelayQueue result:{}",sendResult);
        return sendResult;
    }

}
