package com.teltefen.mama.event;

/**
 * A card order's refund was applied for.
 */
public class RefundSucceedEvent {
}
