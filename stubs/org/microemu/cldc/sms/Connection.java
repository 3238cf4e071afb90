/*
 * Stand-in for the phone's SMS sending, which can't be had here. MicroEmulator opens "sms://"
 * through this class name; put ahead of microemu-jsr-120 (whose class of this name opens nothing),
 * it opens a MessageConnection and "sends" a text message by printing it on the emulator's output.
 * Only what JInfo's Dialog calls does work.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {
    private String address;

    public javax.microedition.io.Connection open(String name) throws IOException {
        Connection connection = new Connection();
        connection.address = name;
        return connection;
    }

    public Message newMessage(String type) {
        return newMessage(type, address);
    }

    public Message newMessage(String type, String to) {
        // MessageConnection also makes binary messages; this stub refuses every type but text.
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("only text messages: " + type);
        }
        Text message = new Text();
        message.setAddress(to);
        return message;
    }

    public void send(Message message) throws IOException {
        System.out.println("SMS to " + message.getAddress() + ": " + ((TextMessage) message).getPayloadText());
    }

    public void close() {
    }

    public int numberOfSegments(Message message) {
        // MessageConnection returns a segment count here; this stub throws instead.
        throw new UnsupportedOperationException("not part of the stand-in");
    }

    public Message receive() throws IOException {
        throw new IOException("not part of the stand-in");
    }

    public void setMessageListener(MessageListener listener) throws IOException {
        throw new IOException("not part of the stand-in");
    }

    private static final class Text implements TextMessage {
        private String address;
        private String text;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
