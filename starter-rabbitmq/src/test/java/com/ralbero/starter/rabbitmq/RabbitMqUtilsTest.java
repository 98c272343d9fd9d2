/*
 * Integration tests for RabbitMqUtils against a live broker, with listeners in manual
 * acknowledgement mode. One test publishes through the direct, fanout, topic and delay helpers and
 * checks which queues each message reaches, and when the delayed one arrives. Another test
 * declares, binds, unbinds and deletes through the admin helpers. The last test checks that
 * basicAck works only in manual mode.
 */
package com.ralbero.starter.rabbitmq;

import static org.junit.jupiter.api.Assertions.*;

import com.rabbitmq.client.GetResponse;
import com.ralbero.starter.rabbitmq.constant.MessageDelayLevel;
import com.ralbero.starter.rabbitmq.utils.RabbitMqUtils;
import java.util.UUID;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.*;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.amqp.RabbitProperties;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.ParameterizedTypeReference;

/** Needs the broker of stubs/rabbitmq.sh on 127.0.0.1:5672. */
@SpringBootTest(classes = RabbitMqUtilsTest.App.class, properties = {"spring.rabbitmq.host=127.0.0.1",
        "spring.rabbitmq.listener.simple.acknowledge-mode=manual"})
class RabbitMqUtilsTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    record Demo(String name, int count) {
    }

    @Autowired
    RabbitMqUtils utils;
    @Autowired
    RabbitTemplate template;
    @Autowired
    RabbitAdmin admin;
    @Autowired
    RabbitProperties properties;

    // Waits up to 3 seconds for one message and converts it; returns null on timeout.
    Object take(String queue) {
        return template.receiveAndConvert(queue, 3000);
    }

    @Test
    void declaredExchangesRouteAsBound() {
        // Purging first keeps leftovers from earlier runs from breaking the take calls below,
        // which check messages in order.
        for (String q : new String[]{"queue.direct.1", "queue.2", "3.queue", "delay.queue"}) {
            admin.purgeQueue(q, false);
        }
        String delayed = UUID.randomUUID().toString();
        // The delayed message is sent first and timed from here, so the other sends and checks run
        // during its delay.
        long start = System.currentTimeMillis();
        utils.delayQueue("delay.mode", "delay.queue", delayed, MessageDelayLevel.TEN_S);

        utils.directQueue("queue.direct.1", new Demo("direct", 1));
        assertEquals(new Demo("direct", 1), template.receiveAndConvert("queue.direct.1", 3000,
                new ParameterizedTypeReference<Demo>() { }));
        // The asserts show the bindings. fanout.mode reaches queue.direct.1 and queue.2. On
        // topic.mode, key queue.x reaches those same two queues, and key 3.queue reaches queue.2
        // and 3.queue.
        utils.fanoutExchange("fanout.mode", "", "fan");
        assertEquals("fan", take("queue.direct.1"));
        assertEquals("fan", take("queue.2"));
        utils.topicExchange("topic.mode", "queue.x", "qx");
        assertEquals("qx", take("queue.direct.1"));
        assertEquals("qx", take("queue.2"));
        utils.topicExchange("topic.mode", "3.queue", "q3");
        assertEquals("q3", take("queue.2"));
        assertEquals("q3", take("3.queue"));
        // Nothing may remain on queue.direct.1, so the 3.queue key must not have routed there.
        assertNull(template.receive("queue.direct.1"));

        Object got = template.receiveAndConvert("delay.queue", 15000);
        long elapsed = System.currentTimeMillis() - start;
        assertEquals(delayed, got);
        // TEN_S should arrive about ten seconds after the send; the 9.5 to 13 second window allows
        // for timing slack.
        assertTrue(elapsed >= 9500 && elapsed < 13000, "elapsed " + elapsed);
    }

    @Test
    void adminCallsChangeTheBroker() {
        // The exchange is non-durable with auto-delete, and the queue is non-durable and exclusive
        // to its connection.
        TopicExchange exchange = new TopicExchange("utils.topic", false, true);
        utils.addExchange(exchange);
        Queue queue = new Queue("utils.queue", false, true, false);
        assertEquals("utils.queue", utils.addQueue(queue));
        utils.addBinding(queue, exchange, "a.#");
        utils.topicExchange("utils.topic", "a.b", "ab");
        assertEquals("ab", take("utils.queue"));
        utils.removeBinding(BindingBuilder.bind(queue).to(exchange).with("a.#"));
        utils.topicExchange("utils.topic", "a.b", "gone");
        // After unbinding, the same routing key reaches nothing, so a 500 ms wait returns null.
        assertNull(template.receive("utils.queue", 500));
        assertTrue(utils.deleteQueue("utils.queue"));
        assertNull(admin.getQueueProperties("utils.queue"));
        assertTrue(utils.deleteExchange("utils.topic"));
        // A passive declare fails once the exchange is gone, which confirms the delete.
        assertThrows(Exception.class, () -> template.execute(c -> c.exchangeDeclarePassive("utils.topic")));
        assertNotNull(admin.getQueueProperties(utils.addQueue().getName()));
    }

    @Test
    void basicAckOnlyInManualMode() {
        utils.addQueue(new Queue("ack.queue", false, true, true));
        utils.directQueue("ack.queue", "ack");
        // Fetches one message without auto-ack and acks it through the helper using the envelope's
        // delivery tag. It then asks the broker to requeue any unacked messages; a count of zero
        // shows the ack took effect.
        long left = template.execute(c -> {
            GetResponse response = c.basicGet("ack.queue", false);
            MessageProperties props = new MessageProperties();
            props.setDeliveryTag(response.getEnvelope().getDeliveryTag());
            utils.basicAck(new Message(response.getBody(), props), c);
            c.basicRecover(true);
            return c.messageCount("ack.queue");
        });
        assertEquals(0, left);

        // The test changes the acknowledge mode on the shared RabbitProperties bean to steer the
        // helper: AUTO and null must both be refused. MANUAL is restored at the end, because the
        // bean is shared with the other tests.
        properties.getListener().getSimple().setAcknowledgeMode(AcknowledgeMode.AUTO);
        assertThrows(RuntimeException.class, () -> utils.basicAck(new Message(new byte[0]), null));
        properties.getListener().getSimple().setAcknowledgeMode(null);
        assertTrue(assertThrows(RuntimeException.class, () -> utils.basicAck(new Message(new byte[0]), null)).getMessage().contains("不允许手动确认"));
        properties.getListener().getSimple().setAcknowledgeMode(AcknowledgeMode.MANUAL);
    }
}
