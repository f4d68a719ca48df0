/*
 * Exposes the topic main fragment in the launcher package unchanged.
 */
package com.teltefen.mama.launcher;

import com.teltefen.mama.topic.module.main.TopicMainFragment;

public class TopicFragment extends TopicMainFragment {
}
