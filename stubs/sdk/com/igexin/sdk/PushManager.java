// Stand-in for Getui's PushManager: registration gets a client id here; no push server is reached; deliveries
// come to the app's intent service as intents (see GTIntentService).
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class userServiceClass) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public void registerPushIntentService(Context context, Class intentServiceClass) {
    }

    /** Null until initialize. */
    public String getClientid(Context context) {
        return clientId;
    }

    /** The alias is accepted. */
    public boolean bindAlias(Context context, String alias) {
        return true;
    }
}
