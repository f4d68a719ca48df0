package com.teltefen.mama.event;

/**
 * A payment was given up.
 */
public class PayCancelEvent {
}
