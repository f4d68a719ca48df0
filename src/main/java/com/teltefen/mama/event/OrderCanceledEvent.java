package com.teltefen.mama.event;

/**
 * A goods order was cancelled.
 */
public class OrderCanceledEvent {
}
