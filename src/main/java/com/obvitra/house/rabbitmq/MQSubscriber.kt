/*
 * Subscribes to a durable topic exchange and passes each delivered message to the caller's block.
 * run closes any earlier connection and opens a new one; createChannel then declares a durable
 * queue named after userId, binds it with userId as its routing key, and starts auto-ack
 * consumption through SimpleConsumer. Set userId before run. A failed attempt sleeps five seconds
 * and returns, so retrying is left to the caller.
 */
package com.obvitra.house.rabbitmq

import com.rabbitmq.client.BuiltinExchangeType
import com.rabbitmq.client.Connection
import com.rabbitmq.client.ConnectionFactory

class MQSubscriber(private val block: (message: String?) -> Unit) : Runnable {

    companion object {

        const val EXCHANGE_NAME = "topicExchange"

    }

    var userId: String? = null

    private val factory = ConnectionFactory().apply {

        host = "203.0.113.10"
        port = 5672
        username = "YOUR_USERNAME"
        password = "YOUR_PASSWORD"
        //setup network recovery
        isAutomaticRecoveryEnabled = true

        virtualHost = "business"
    }

    private var connection: Connection? = null

    private fun createChannel(connection: Connection) {

        val channel = connection.createChannel()
        // Limits the channel to one unacknowledged delivery at a time.
        channel.basicQos(1)
        //设置 topic exchange
        channel.exchangeDeclare(EXCHANGE_NAME, BuiltinExchangeType.TOPIC, true)

        val queue = channel.queueDeclare(userId, true, false, false, null).queue

        val routingKeys = userId
        channel.queueBind(queue, EXCHANGE_NAME, routingKeys)

        channel.basicConsume(queue, true, SimpleConsumer(channel, block))
    }

    override fun run() {

        try {
            connection?.close()

            val create = factory.newConnection()
            try {
                createChannel(create)
            } catch (e: Exception) {
                runCatching { create.close() }
                throw e
            }
            // The connection is kept only after channel setup succeeds; if setup fails, the new
            // connection is closed and the error goes to the outer catch.
            connection = create

        } catch (e: Exception) {
            try {
                //休眠5秒
                Thread.sleep(5000)
            } catch (e: Exception) {

            }
        }

    }


}
