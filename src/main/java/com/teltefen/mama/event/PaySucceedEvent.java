package com.teltefen.mama.event;

/**
 * A payment went through.
 */
public class PaySucceedEvent {
}
