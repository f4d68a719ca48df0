package com.teltefen.mama.event;

/**
 * A goods refund was withdrawn.
 */
public class RealRefundCanceledEvent {
}
