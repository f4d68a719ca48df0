package com.teltefen.mama.event;

/**
 * The platform was asked to step into a refund.
 */
public class PlatformJoinEvent {
}
