package com.ixritor.tankup.event;

/**
 * 激励视频goback事件
 */
public class RewardVideoBackEvent {
}
