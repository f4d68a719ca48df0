package com.teltefen.mama.event;

/**
 * An order's goods or card items were commented.
 */
public class OrderCommentedEvent {
}
