/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player): no registry serves it (it lives in
 * Aliyun's own repository) and it decodes video with native code that cannot run here.
 * Makes the stand-in player.
 */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    /**
     * The context goes unused here; the SDK's factory uses it.
     */
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
