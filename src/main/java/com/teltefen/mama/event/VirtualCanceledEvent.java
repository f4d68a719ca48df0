package com.teltefen.mama.event;

/**
 * A voucher order was cancelled.
 */
public class VirtualCanceledEvent {
}
