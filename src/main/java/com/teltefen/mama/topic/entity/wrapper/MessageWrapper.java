/*
 * Fixes DataWrapper's element type to Message, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.Message;

public class MessageWrapper extends DataWrapper<Message> {
}
