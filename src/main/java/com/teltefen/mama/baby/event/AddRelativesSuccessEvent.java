package com.teltefen.mama.baby.event;

/**
 * An application to join the family was agreed or rejected, so the relatives list changed.
 * Carries no data.
 */
public class AddRelativesSuccessEvent {
}
