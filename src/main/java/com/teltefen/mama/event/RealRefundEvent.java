package com.teltefen.mama.event;

/**
 * A goods refund was applied for or changed.
 */
public class RealRefundEvent {
}
