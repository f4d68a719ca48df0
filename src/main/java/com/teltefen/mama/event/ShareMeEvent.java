package com.teltefen.mama.event;

/**
 * The page in the browser is to be shared.
 */
public class ShareMeEvent {
}
