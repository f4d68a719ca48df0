package com.teltefen.mama.event;

/**
 * The receipt of a goods order was confirmed.
 */
public class RealReceivedEvent {
}
