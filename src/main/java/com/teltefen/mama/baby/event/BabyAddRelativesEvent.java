package com.teltefen.mama.baby.event;

/**
 * An invitation code was accepted: the user now belongs to another family. Carries no data.
 */
public class BabyAddRelativesEvent {
}
