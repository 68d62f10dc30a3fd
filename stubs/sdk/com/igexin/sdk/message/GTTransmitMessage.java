// Stand-in for Getui's pass-through message.
package com.igexin.sdk.message;

/**
 * Holds only the payload passed to its constructor, unlike the Getui SDK's class, which also
 * carries the task id, message id and payload id.
 */
public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
