package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Buys more days: sends the purchase SMS named by the server's expired answer.
 */
public final class Dialog {

    /**
     * Sends author as a text message to the number in date, the fields the expired answer fills.
     */
    public final void setDateAndAuthor(String date, String author) {
        try {
            MessageConnection conn = (MessageConnection) Connector.open("sms://" + date);
            TextMessage message = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(author);
            conn.send(message);
            conn.close();
        } catch (Exception e) {
            System.out.print(e);
        }
    }
}
