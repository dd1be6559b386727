// Stand-in for the JPush Android client (not served by any registry): a client command result (the stand-in sends none).
package cn.jpush.android.api;

public class CmdMessage {
}
