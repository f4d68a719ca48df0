package com.teltefen.mama.topic;

import com.teltefen.mama.Waits;
import com.teltefen.mama.launcher.TopicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TopicTabTest {

    /** J45: the topic tab opens on discover, which shows the current stage's posts and hot topics. */
    @Test
    public void discoverShowsPostsAndHotTopics() throws Exception {
        Community.member(0);
        Community.Host host = Community.host(new TopicFragment());
        Waits.until(() -> Community.text(host).contains("孕12周第一次产检"));
        assertTrue(Community.text(host).contains("孕期日记"));
    }
}
