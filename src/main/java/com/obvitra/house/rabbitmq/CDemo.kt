/*
 * Sketches a RabbitMQ publishing loop with publisher confirms. bb opens a connection on a
 * background thread, puts its channel in confirm mode and keeps taking strings from a deque,
 * waiting for broker confirms after each one. cc appends strings to the back of a caller-supplied
 * deque.
 */
package com.obvitra.house.rabbitmq

import com.rabbitmq.client.Channel
import com.rabbitmq.client.ConnectionFactory
import java.util.concurrent.LinkedBlockingDeque

class CDemo {

    fun aa() {
        val factory = ConnectionFactory()
        factory.host = ""
        factory.port = 80
        factory.username = ""
        factory.password = ""
        // Automatic recovery lets the client reconnect connections opened from this factory after
        // a network failure.
        factory.isAutomaticRecoveryEnabled = true
    }

    fun bb(factory: ConnectionFactory) {
        Thread {
            try {
                val local = LinkedBlockingDeque<String>()

                val create = factory.newConnection()
                val channel = create.createChannel()
                // Confirm mode must be on before waitForConfirms is called, which otherwise throws
                // IllegalStateException.
                channel.confirmSelect()

                while (true) {
                    try {
                        while (true) {
                            // takeFirst blocks this thread until an element is available.
                            val msg = local.takeFirst()

                            try {
                                channel.waitForConfirms()
                            } catch (e: Exception) {
                                // Putting the message back at the front keeps the order, so the
                                // same message is retried first.
                                local.putFirst(msg)
                            }
                        }
                    } catch (e: Exception) {
                        // Any escape from the inner loop pauses five seconds before taking again.
                        Thread.sleep(5000)
                    }
                }


            } catch (e: Exception) {

            }
        }.start()

    }

    fun cc(msg: String, queue: LinkedBlockingDeque<String>) {
        try {
            // putLast waits for room on a bounded deque; an exception here is swallowed, so the
            // message is not queued.
            queue.putLast(msg)
        } catch (e: Exception) {

        }

    }

}
