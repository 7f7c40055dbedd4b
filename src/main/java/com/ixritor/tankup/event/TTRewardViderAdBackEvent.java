package com.ixritor.tankup.event;

/**
 *  头条激励视频返回
 */
public class TTRewardViderAdBackEvent {
}
