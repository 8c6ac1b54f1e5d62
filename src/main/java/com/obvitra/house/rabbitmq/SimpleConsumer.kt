/*
 * Adapts RabbitMQ deliveries to a callback. Each body is decoded with the platform default charset
 * and handed to block, or null is passed when the body is null.
 */
package com.obvitra.house.rabbitmq

import com.rabbitmq.client.AMQP
import com.rabbitmq.client.Channel
import com.rabbitmq.client.DefaultConsumer
import com.rabbitmq.client.Envelope
import java.io.IOException

class SimpleConsumer(channel: Channel, private val block: (message: String?) -> Unit) : DefaultConsumer(channel) {


    @Throws(IOException::class)
    override fun handleDelivery(
        consumerTag: String?,
        envelope: Envelope?,
        properties: AMQP.BasicProperties?,
        bodyArray: ByteArray?
    ) {

        super.handleDelivery(consumerTag, envelope, properties, bodyArray)

        val message = if (bodyArray == null) null else String(bodyArray)

        block(message)
    }

}
