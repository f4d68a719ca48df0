package com.teltefen.mama.event;

/**
 * An order was cancelled by its buyer.
 */
public class OrderCancelEvent {
}
