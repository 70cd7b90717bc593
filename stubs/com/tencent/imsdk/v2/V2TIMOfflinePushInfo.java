/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The only served build (5.1.62) lacks
 * V2TIMLogListener and needs a native library that cannot load here, and there is no IM server.
 * Here it is only carried on the message it was sent with (no offline push is delivered).
 */
package com.tencent.imsdk.v2;

/**
 * This stub has no title, description or extension setters, unlike the SDK class, which carries
 * them for the push notification.
 */
public class V2TIMOfflinePushInfo {
}
