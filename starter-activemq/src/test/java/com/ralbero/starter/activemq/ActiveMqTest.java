package com.ralbero.starter.activemq;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.jms.*;
import org.apache.activemq.pool.PooledConnectionFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jms.annotation.JmsListener;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.support.converter.MessageConverter;

/** Embedded broker through vm://; a failing consumer is redelivered twice, 200 ms then 600 ms later. */
@SpringBootTest(classes = ActiveMqTest.App.class, properties = {
        "spring.activemq.broker-url=vm://test?broker.persistent=false&broker.useJmx=false",
        "activemq.retry.enabled=true", "activemq.retry.maximum-redeliveries=2",
        "activemq.retry.initial-redelivery-delay=200", "activemq.retry.back-off-multiplier=3"})
class ActiveMqTest {

    // Thread-safe because the JMS listener thread adds to it while the test thread reads it.
    static final List<Long> DELIVERED = new CopyOnWriteArrayList<>();

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
        /**
         * Records the time of every delivery, then throws so the broker redelivers the message.
         */
        @JmsListener(destination = "retry.queue")
        void failing(String message) {
            DELIVERED.add(System.currentTimeMillis());
            throw new RuntimeException(message);
        }
    }

    @Autowired
    JmsTemplate redeliveryPolicyJmsTemplate;
    @Autowired
    JmsTemplate queueJmsTemplate;
    @Autowired
    JmsTemplate topicJmsTemplate;
    @Autowired
    PooledConnectionFactory pooledConnectionFactory;

    @Test
    void failingConsumerIsRedeliveredAsConfigured() throws Exception {
        redeliveryPolicyJmsTemplate.convertAndSend("retry.queue", "boom");
        // One delivery plus redeliveries at about 200 ms and 600 ms after it take roughly 800 ms
        // in total; waiting 2.5 s leaves slack.
        Thread.sleep(2500);
        // Delivery plus two redeliveries gives three timestamps; a fourth would mean the limit was
        // ignored.
        assertEquals(3, DELIVERED.size(), "delivery and maximum-redeliveries=2");
        long first = DELIVERED.get(1) - DELIVERED.get(0);
        long second = DELIVERED.get(2) - DELIVERED.get(1);
        // Initial delay 200 ms, then 200 × 3 = 600 ms; the windows of 180–500 and 550–1000 allow
        // for scheduling jitter.
        assertTrue(first >= 180 && first < 500, "first delay " + first);
        assertTrue(second >= 550 && second < 1000, "second delay " + second);
    }

    @Test
    void queueAndTopicTemplatesDeliver() throws Exception {
        Connection connection = pooledConnectionFactory.createConnection();
        try {
            // Consumers receive nothing until the connection is started.
            connection.start();
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // Both consumers exist before sending; a topic keeps no message for a subscriber that
            // joins later.
            MessageConsumer queue = session.createConsumer(session.createQueue("demo.queue"));
            MessageConsumer topic = session.createConsumer(session.createTopic("demo.topic"));
            queueJmsTemplate.convertAndSend("demo.queue", "to queue");
            topicJmsTemplate.convertAndSend("demo.topic", "to topic");
            // Reading back with the template's own converter checks the JSON text round trip.
            MessageConverter json = queueJmsTemplate.getMessageConverter();
            assertEquals("to queue", json.fromMessage(queue.receive(5000)));
            assertEquals("to topic", json.fromMessage(topic.receive(5000)));
        } finally {
            connection.close();
        }
    }
}
