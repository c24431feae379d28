/*
 * Sends the receive flow's results as local broadcasts on one action, so only receivers registered
 * in this process get them. Each intent carries a "receive_step" extra that tells a receiver which
 * payload to read: "read_file_info" with a FileInfo list, or "copy_file" with one ReceiveStatus. A
 * receiver added with register keeps getting both kinds until it is passed to unregister.
 */
package com.solrovex.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.solrovex.backup.model.FileInfo;
import com.solrovex.backup.model.ReceiveStatus;

import java.util.ArrayList;

/**
 * Carries the receive flow's results from ReceiveJobService to ReceiveActivity, inside the app.
 */
public class ReceiveBroadcasts {

    private static final String ACTION = "com.solrovex.backup.RECEIVE";

    public static void register(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION));
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Wraps the one FileInfo in a one-entry list, so receivers read the same extra whether one
     * file or many were parsed.
     */
    public static void sendFileInfo(Context context, FileInfo fileInfo) {
        ArrayList<FileInfo> fileInfoList = new ArrayList<>();
        fileInfoList.add(fileInfo);
        sendFileInfoList(context, fileInfoList);
    }

    public static void sendFileInfoList(Context context, ArrayList<FileInfo> fileInfoList) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("receive_step", "read_file_info");
        // The list goes under the key "parse_file_info", not under the step's name
        // "read_file_info", so a receiver must read it by this key.
        intent.putParcelableArrayListExtra("parse_file_info", fileInfoList);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendStatus(Context context, ReceiveStatus status) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("receive_step", "copy_file");
        intent.putExtra("receive_status", status);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
