package com.teltefen.mama.event;

/**
 * An order was submitted.
 */
public class OrderCommitEvent {
}
