package com.teltefen.mama.event;

/**
 * A voucher order's refund was applied for.
 */
public class VirtualRefundEvent {
}
