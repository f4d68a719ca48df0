/*
 * Robolectric tests drive the topic screens (topic page, post editor, tag picker, post page,
 * comment details, report, likers list) and check what they leave in the Backend store or show on
 * screen. Member 1 is signed in before each test, and screens are closed after it. Helpers fake
 * the editor's web page: pageAnswers answers its RE.getHtml request, loaded reports the page
 * finished so held-back scripts run, and media and pick answer the media button's count query and
 * the album's result. Tests that add rows remove them in finally blocks, so the seed data other
 * tests read stays as it was.
 */
package com.teltefen.mama.topic;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Menus;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.widget.editor.RichEditView;
import com.teltefen.mama.launcher.MessageDispatcher;
import com.teltefen.mama.topic.entity.PostExp;
import com.teltefen.mama.topic.module.comment.detail.CommentDetailActivity;
import com.teltefen.mama.topic.module.comment.message.CommentMessageActivity;
import com.teltefen.mama.topic.module.post.EditPostArtActivity;
import com.teltefen.mama.topic.module.post.PostArtActivity;
import com.teltefen.mama.topic.module.post.tag.AddTagActivity;
import com.teltefen.mama.topic.module.postdetail.PostDetailActivity;
import com.teltefen.mama.topic.module.report.ReportActivity;
import com.teltefen.mama.topic.module.topicdetail.TopicDetailActivity;
import com.teltefen.mama.topic.module.zanlist.ZanListActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall default screen lays out many rows at once; the two paging tests switch to h640dp so
 * their lists end before all rows are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PostTest {

    @After
    public void closeScreens() {
        // Runs after every test, passed or failed, so a screen from one test isn't found by the
        // started or showing lookups of the next.
        Community.closeAll();
    }

    @Before
    public void signIn() throws Exception {
        // User 1 is the id the assertions look for: the writer's row in users, likes and comments
        // with user_id 1, and the forbids row of the ban test.
        Community.member(1);
    }

    /**
     * Opens the editor for topic 1, types the title and taps post. Tapping post makes the editor
     * evaluate RE.getHtml on its page, so the caller must answer with pageAnswers before anything
     * is sent.
     */
    private static PostArtActivity editor(String title) {
        PostArtActivity editor = Community.open("/topic/post/art", PostArtActivity.class, "topic_id", "1");
        ((EditText) editor.findViewById(R.id.edt_title)).setText(title);
        Menus.tap(editor, R.id.menu_post_art);
        return editor;
    }

    /**
     * The editor's page answers the content request as a web view on SDK 35 hands back RE.getHtml's
     * value: the html URL-encoded by the page's encodeURIComponent, JSON-quoted.
     */
    private static void pageAnswers(PostArtActivity editor, String html) throws Exception {
        android.webkit.WebView page = editor.findViewById(R.id.rich_view);
        // Fails unless the content request is the latest script, so answering a stale or different
        // script fails loudly.
        assertEquals("javascript:RE.getHtml()", shadowOf(page).getLastEvaluatedJavascript());
        // URLEncoder writes a space as "+" where encodeURIComponent writes "%20", hence the
        // replace. For example "<p>a b</p>" becomes %3Cp%3Ea%20b%3C%2Fp%3E, and JSON quoting then
        // wraps it in double quotes as the web view returns a string.
        String value = JSON.toJSONString(URLEncoder.encode(html, "UTF-8").replace("+", "%20"));
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(value);
        // The editor handles the answer through posted main-looper work, which runs only when the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page loaded, as the web view tells the editor's own client; the scripts the editor held back run. */
    private static RichEditView loaded(PostArtActivity editor) {
        RichEditView page = editor.findViewById(R.id.rich_view);
        // Passes the editor's own WebViewClient the URL it last loaded, as a real page load would.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // Advancing the clock one second also runs tasks posted with a delay up to then, not only
        // those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    /** A topic's page shows the topic and its posts. */
    @Test
    public void topicDetailShowsTopicAndItsPosts() {
        TopicDetailActivity screen = Community.open("/topic/topic/detail", TopicDetailActivity.class, "topic_id", "1");
        // The topic and its posts load asynchronously, so the test polls until a seed post's title
        // shows.
        Waits.until(() -> Community.text(screen).contains("孕12周第一次产检"));
        assertEquals("孕期日记", ((TextView) screen.findViewById(R.id.tv_topic_title)).getText().toString());
    }

    /** A post written from its topic's page with a tag appears in the topic's list; its writer edits it from its page. */
    @Test
    public void writtenPostAppearsInItsTopicAndIsEdited() throws Exception {
        TopicDetailActivity topic = Community.open("/topic/topic/detail", TopicDetailActivity.class, "topic_id", "1");
        // Waits for the topic to load before tapping publish, since the button's handling may
        // depend on it.
        Waits.until(() -> "孕期日记".contentEquals(((TextView) topic.findViewById(R.id.tv_topic_title)).getText()));
        topic.findViewById(R.id.fa_btn_publish).performClick();
        // The publish tap starts the editor through the application context; the test waits until
        // that start is recorded.
        Waits.until(() -> shadowOf((Application) App.getContext()).peekNextStartedActivity() != null);
        PostArtActivity editor = Community.started(PostArtActivity.class);
        editor.findViewById(R.id.layout_tag_add_root).performClick();
        AddTagActivity tags = Community.started(AddTagActivity.class);
        Waits.until(() -> Community.text(tags).contains("产检"));
        ((View) Community.showing(tags, "产检", R.id.tv_tag_name).getParent()).performClick();
        tags.findViewById(R.id.tv_confirm).performClick();
        // Robolectric doesn't deliver activity results by itself, so the tag screen's result is
        // handed to the editor by hand.
        shadowOf(editor).receiveResult(tags.getIntent(), shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        ((EditText) editor.findViewById(R.id.edt_title)).setText("第一次胎动");
        JSONObject writer = Backend.store().find("users", 1);
        // Experience before posting, so the post's gain can be checked as a difference.
        int exp = writer.getIntValue("exp");
        Menus.tap(editor, R.id.menu_post_art);
        pageAnswers(editor, "<p>今天感觉到了胎动</p>");
        Waits.until(editor::isFinishing);
        // Tag id "2" is the seed id of the tag picked above; the post must carry it as well as the
        // title.
        assertNotNull(Backend.store().first("posts", p -> "第一次胎动".equals(p.getString("post_title")) && "2".equals(p.getString("tag_id"))));
        // The experience that the post earned, as the editor hands it back, is the writer's.
        int earned = ((PostExp) shadowOf(editor).getResultIntent().getParcelableExtra("post_exp_entity")).getExp();
        assertTrue(earned > 0);
        // The store's row must show the old experience plus exactly what the editor reported.
        assertEquals(exp + earned, writer.getIntValue("exp"));

        // The topic page gets the editor's result by hand, which should make it reload its list
        // with the new post.
        shadowOf(topic).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Waits.until(() -> Community.text(topic).contains("第一次胎动"));
        // Opens the new post by clicking the container of the row that shows its title.
        Community.showing(topic, "第一次胎动", R.id.topic_view_container).performClick();
        PostDetailActivity post = Community.started(PostDetailActivity.class);
        Waits.until(() -> Community.text(post).contains("第一次胎动"));

        // Only the writer is offered edit; member 1 wrote this post, so the menu item is there.
        Menus.tap(post, R.id.menu_post_edit);
        EditPostArtActivity edit = Community.started(EditPostArtActivity.class);
        // The edit screen must start with the post's stored title.
        assertEquals("第一次胎动", ((EditText) edit.findViewById(R.id.edt_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_title)).setText("第一次胎动啦");
        Menus.tap(edit, R.id.menu_post_art);
        pageAnswers(edit, "<p>像小鱼在游</p>");
        Waits.until(edit::isFinishing);
        // The post page gets the edit result by hand, then must show the new title.
        shadowOf(post).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Waits.until(() -> Community.text(post).contains("第一次胎动啦"));
        assertNotNull(Backend.store().first("posts", p -> "<p>像小鱼在游</p>".equals(p.getString("post_content"))));
    }

    /** Five tags checked on the first page stay counted once the next page loads, so a sixth is refused. */
    @Test
    @Config(qualifiers = "h640dp")
    public void fiveTagsCheckedStayCountedOnTheNextPage() {
        List<JSONObject> added = new ArrayList<>();
        // Twenty extra tags for topic 1 named 标签0 to 标签19, so the list needs a second page.
        for (int i = 0; i < 20; i++) added.add(Backend.store().insert("topic_tags", JSON.parseObject("{\"name\": \"标签" + i + "\", \"topic_id\": 1}")));
        try {
            AddTagActivity tags = Community.open("/topic/post/tag/add", AddTagActivity.class, "topic_id", "1");
            Waits.until(() -> Community.text(tags).contains("标签0"));
            // Checks the first five tags, the most the picker allows.
            for (int i = 0; i < 5; i++) ((View) Community.showing(tags, "标签" + i, R.id.tv_tag_name).getParent()).performClick();
            RecyclerView list = tags.findViewById(R.id.topic_recyclerview);
            // Scrolling toward the end is what asks the list for its next page.
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            // Lets the smooth scroll's frames and any delayed load run on the main looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // A count above 21 is the sign the test takes that the next page was appended.
            Waits.until(() -> list.getAdapter().getItemCount() > 21);
            // Jumps to the new end so the row of 标签19 is bound and can be found.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Waits.until(() -> Community.text(tags).contains("标签19"));
            ((View) Community.showing(tags, "标签19", R.id.tv_tag_name).getParent()).performClick();
            // A sixth tag must be refused with the toast, proving the five checked before the load
            // still count.
            assertEquals(tags.getString(R.string.topic_cannot_choose_more), ShadowToast.getTextOfLatestToast());
        } finally {
            // Removes the added tags by their store ids even when an assertion failed.
            for (JSONObject tag : added) Backend.store().remove("topic_tags", tag.get("id"));
        }
    }

    /** A post written from a topic's page that was re-created, as on a turn of the screen, appears in its latest list. */
    @Test
    public void postWrittenFromARecreatedTopicPageAppearsInIt() throws Exception {
        Intent intent = new Intent(App.getContext(), TopicDetailActivity.class).putExtra("topic_id", "1");
        // Built with a controller rather than Community so that recreate can be called on it.
        ActivityController<TopicDetailActivity> screen = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup();
        try {
            // Recreate builds a new topic page instance as a configuration change does; the rest
            // of the test uses only that new instance.
            TopicDetailActivity topic = screen.recreate().get();
            ((ViewPager) topic.findViewById(R.id.viewpager_topicdetail)).setCurrentItem(1);
            Waits.until(() -> Community.text(topic).contains("孕12周第一次产检"));
            topic.findViewById(R.id.fa_btn_publish).performClick();
            Waits.until(() -> shadowOf((Application) App.getContext()).peekNextStartedActivity() != null);
            PostArtActivity editor = Community.started(PostArtActivity.class);
            ((EditText) editor.findViewById(R.id.edt_title)).setText("转过屏后写的");
            Menus.tap(editor, R.id.menu_post_art);
            pageAnswers(editor, "<p>还在这个话题里</p>");
            Waits.until(editor::isFinishing);
            // The result goes to the recreated page, which must still reload its list.
            shadowOf(topic).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            Waits.until(() -> Community.text(topic).contains("转过屏后写的"));
        } finally {
            // This controller's activity is torn down here, since it was built outside Community.
            screen.pause().stop().destroy();
            JSONObject written = Backend.store().first("posts", p -> "转过屏后写的".equals(p.getString("post_title")));
            // Removes the written post only if it got stored, so a failure before posting leaves
            // nothing to clean.
            if (written != null) Backend.store().remove("posts", written.get("id"));
        }
    }

    /** The editor by its path, its page loaded as the web view tells the editor's own client. */
    private static PostArtActivity mediaEditor() {
        // The folders that the welcome screen sets up, into which an upload compresses.
        ((App) App.getContext()).initializeMust();
        PostArtActivity editor = Community.open("/topic/post/art", PostArtActivity.class, "topic_id", "1");
        // The page must report loaded before the media button's scripts can run on it.
        loaded(editor);
        return editor;
    }

    /** The media button's item (0 images, 1 video), whose count query the page answers. */
    private static void media(PostArtActivity editor, int item, String count) {
        // The media button opens a list dialog; item 0 picks images and item 1 video.
        editor.findViewById(R.id.iv_photo).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        // The editor asks the page how many items of that kind it already holds; the count string
        // answers that query, so "0" lets the album open and "99" images or "3" videos don't.
        shadowOf((android.webkit.WebView) editor.findViewById(R.id.rich_view)).getLastEvaluatedJavascriptCallback().onReceiveValue(count);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The album that the editor opened answers with the file, as a person picks it; the URLs that the editor puts in its page. */
    private static String[] pick(PostArtActivity editor, String name, String thumb, String script) throws Exception {
        // Consumes the recorded start, so it also proves the media button opened the album.
        assertEquals(AlbumActivity.class.getName(), shadowOf((Application) App.getContext()).getNextStartedActivity().getComponent().getClassName());
        AlbumFile picked = new AlbumFile();
        // Writes a 4 by 4 PNG for both the file and its thumb into the cache folder, so the upload
        // reads real images.
        for (String file : new String[]{name, thumb}) {
            try (FileOutputStream out = new FileOutputStream(new File(App.getContext().getCacheDir(), file))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        picked.setPath(new File(App.getContext().getCacheDir(), name).getPath());
        picked.setThumbPath(new File(App.getContext().getCacheDir(), thumb).getPath());
        // Calls the album's static result callback directly, as a person's pick would, with a list
        // of one file.
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(picked)));
        android.webkit.WebView page = editor.findViewById(R.id.rich_view);
        // Waits until the upload finished and the editor inserted a URL starting with http through
        // the named script.
        Waits.until(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith("javascript:RE." + script + "('http"));
        // Splitting on single quotes puts the first argument at index 1 and a second at index 3.
        // For "javascript:RE.insertVideo('U1','U2')" the parts are the prefix, U1, a comma, U2 and
        // ")"; an image call has three parts, so its second slot is null.
        String[] parts = shadowOf(page).getLastEvaluatedJavascript().split("'");
        return new String[]{parts[1], parts.length > 3 ? parts[3] : null};
    }

    /**
     * An image and a video picked from the album through the editor's media button are uploaded,
     * put in its page and posted: the body keeps a clean img, which is the post's thumb, and goes back
     * into the page as it is when the post is edited.
     */
    @Test
    public void pickedImageAndVideoArePostedWithThePost() throws Exception {
        PostArtActivity editor = mediaEditor();
        // The page reports no images yet, so the album opens.
        media(editor, 0, "0");
        String image = pick(editor, "belly.png", "belly-thumb.png", "insertImage")[0];
        media(editor, 1, "0");
        String[] video = pick(editor, "kick.mp4", "kick.png", "insertVideo");
        ((EditText) editor.findViewById(R.id.edt_title)).setText("孕20周的肚子");
        Menus.tap(editor, R.id.menu_post_art);
        // The HTML the page would hold after both inserts, built from the uploaded URLs.
        String content = "<p>圆圆的</p><img src=\"" + image + "\" alt=\"\"><video src=\"" + video[0] + "\" poster=\"" + video[1] + "\"></video>";
        pageAnswers(editor, content);
        Waits.until(editor::isFinishing);
        JSONObject post = Backend.store().first("posts", p -> "孕20周的肚子".equals(p.getString("post_title")));
        // The body must be stored exactly as the page gave it.
        assertEquals(content, post.getString("post_content"));
        // The post's thumb list holds just the image URL.
        assertEquals(Collections.singletonList(image), post.getJSONArray("thumb"));
        assertTrue(video[0].endsWith(".mp4") && video[1].endsWith(".png"));

        PostDetailActivity detail = Community.open("/topic/post/detail", PostDetailActivity.class, "post_id", post.getString("id"));
        Waits.until(() -> Community.text(detail).contains("孕20周的肚子"));
        Menus.tap(detail, R.id.menu_post_edit);
        // Loads the edit screen's page; its last script should then set the stored body.
        String script = shadowOf(loaded(Community.started(EditPostArtActivity.class))).getLastEvaluatedJavascript();
        Matcher escape = Pattern.compile("\\\\u([0-9A-F]{4})").matcher(script);
        StringBuffer unescaped = new StringBuffer();
        while (escape.find()) escape.appendReplacement(unescaped, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(escape.group(1), 16))));
        escape.appendTail(unescaped);
        // The decoded script must put the body back unchanged, in single quotes.
        assertEquals("javascript:RE.setHtml('" + content + "');", unescaped.toString());
    }

    /** With 99 images or 3 videos in its page, the editor says so and opens no album. */
    @Test
    public void fullEditorOpensNoAlbum() {
        PostArtActivity editor = mediaEditor();
        // Ninety-nine images already in the page refuse more images with their toast.
        media(editor, 0, "99");
        assertEquals(editor.getString(R.string.topic_pic_cannot_over_99), ShadowToast.getTextOfLatestToast());
        // Three videos refuse more video with their own toast.
        media(editor, 1, "3");
        assertEquals(editor.getString(R.string.topic_video_cannot_over_3), ShadowToast.getTextOfLatestToast());
        // Neither refusal started the album.
        assertNull(shadowOf((Application) App.getContext()).getNextStartedActivity());
    }

    /** On a screen of three pixels a dp, the editor's body is 16 CSS pixels, which the web view scales itself. */
    @Test
    @Config(qualifiers = "+xxhdpi")
    public void editorBodyIsSixteenCssPixelsOnADenseScreen() {
        PostArtActivity editor = Community.open("/topic/post/art", PostArtActivity.class, "topic_id", "1");
        // Expects 16 rather than 48 on this three-pixel-per-dp screen, since the web view applies
        // the density itself.
        assertEquals(16, ((RichEditView) editor.findViewById(R.id.rich_view)).getSettings().getDefaultFontSize());
    }

    @Test
    public void bannedMemberIsToldSoAndGetsNoEditor() {
        JSONObject ban = JSON.parseObject("{\"user_id\": 1}");
        // A forbids row for user 1 bans the signed-in member; insert gives the row an id for
        // removal.
        Backend.store().insert("forbids", ban);
        TopicDetailActivity topic = Community.open("/topic/topic/detail", TopicDetailActivity.class, "topic_id", "1");
        Waits.until(() -> "孕期日记".contentEquals(((TextView) topic.findViewById(R.id.tv_topic_title)).getText()));
        topic.findViewById(R.id.fa_btn_publish).performClick();
        try {
            // The ban shows only as a toast after the tap, so the test polls for it; the ban is
            // removed even if the toast never comes.
            Waits.until(() -> topic.getString(R.string.topic_forbid_disable_tip).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Backend.store().remove("forbids", ban.get("id"));
        }
        // No screen, the editor included, was started.
        assertNull(shadowOf((Application) App.getContext()).getNextStartedActivity());
    }

    @Test
    public void postWithoutTitleOrBodyIsNotSent() throws Exception {
        // A title of a single space counts as empty.
        PostArtActivity editor = editor(" ");
        // A body with a blank title isn't sent.
        pageAnswers(editor, "<p>只有内容</p>");
        // The same pending request answered with an empty body isn't sent either.
        pageAnswers(editor, "");
        shadowOf(Looper.getMainLooper()).idle();
        // The editor stays open, and no post with the body was stored.
        assertFalse(editor.isFinishing());
        assertNull(Backend.store().first("posts", p -> p.getString("post_content").contains("只有内容")));
    }

    /** A post's page shows it with its comments; a like and a collect toggle. */
    @Test
    public void postDetailShowsCommentsAndTogglesLikeAndCollect() {
        PostDetailActivity screen = Community.open("/topic/post/detail", PostDetailActivity.class, "post_id", "2");
        Waits.until(() -> Community.text(screen).contains("第一次吃米粉"));

        // The like control toggles: the first tap adds a like, the second removes it.
        screen.findViewById(R.id.view_ding_action).performClick();
        // A like of the post (type 10): activity 2's like, which ActivitiesTest leaves, is another.
        Waits.until(() -> Backend.store().first("zans", z -> z.getIntValue("type") == 10 && "2".equals(z.getString("zan_id")) && z.getIntValue("user_id") == 1) != null);
        screen.findViewById(R.id.view_ding_action).performClick();
        // After the second tap no post-2 like of type 10 may remain, from any user.
        Waits.until(() -> Backend.store().first("zans", z -> z.getIntValue("type") == 10 && "2".equals(z.getString("zan_id"))) == null);

        Menus.tap(screen, R.id.menu_post_collection);
        // Collecting stores a focuses row of type 20 for post 2.
        Waits.until(() -> Backend.store().first("focuses", f -> f.getIntValue("type") == 20 && "2".equals(f.getString("focus_id"))) != null);

        screen.findViewById(R.id.view_comment_action).performClick();
        // The comment action opens an input dialog; sending from it must show the comment on the
        // post.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etd_comment)).setText("我家也爱吃");
        input.findViewById(R.id.btn_send).performClick();
        Waits.until(() -> Community.text(screen).contains("我家也爱吃"));
    }

    /** A post is reported with a reason of the reader's own; an empty one is not sent. */
    @Test
    public void postIsReportedWithAWrittenReason() {
        PostDetailActivity post = Community.open("/topic/post/detail", PostDetailActivity.class, "post_id", "3");
        Waits.until(() -> Community.text(post).contains("哄睡小技巧"));
        Menus.tap(post, R.id.menu_post_report);
        // Item 4 of the report reasons is the one that opens the report screen for a written
        // reason.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4);
        ReportActivity report = Community.started(ReportActivity.class);
        report.findViewById(R.id.btn_submit).performClick();
        // Submitting with no reason turns on the input layout's error, and nothing is sent.
        assertTrue(((TextInputLayout) report.findViewById(R.id.input_layout_reason)).isErrorEnabled());

        ((EditText) report.findViewById(R.id.edt_reason)).setText("标题党");
        // Lets the text change's posted work run before the second submit.
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.btn_submit).performClick();
        // The report stores the typed reason with the post's id as reported_id.
        Waits.until(() -> Backend.store().first("reports", r -> "标题党".equals(r.getString("reason")) && "3".equals(r.getString("reported_id"))) != null);
    }

    @Test
    public void deletedPostIsShownAsDeleted() {
        // Post 999 has no row, so the page shows its deleted view.
        PostDetailActivity screen = Community.open("/topic/post/detail", PostDetailActivity.class, "post_id", "999");
        Waits.until(() -> screen.findViewById(R.id.post_deleted_view).isShown());
    }

    /** A reply to a comment shows under it; tapping the replies opens the comment's details with them. */
    @Test
    public void repliesOpenTheCommentsDetails() {
        PostDetailActivity post = Community.open("/topic/post/detail", PostDetailActivity.class, "post_id", "1");
        Waits.until(() -> Community.text(post).contains("恭喜恭喜！"));
        Community.showing(post, "恭喜恭喜！", R.id.view_main_comment).performClick();
        // Item 0 of a comment's dialog answers the comment.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etd_comment)).setText("谢谢关心");
        input.findViewById(R.id.btn_send).performClick();
        Waits.until(() -> Community.text(post).contains("谢谢关心"));

        // Tapping the replies under the comment opens its details.
        Community.showing(post, "谢谢关心", R.id.view_reply_container).performClick();
        CommentDetailActivity detail = Community.started(CommentDetailActivity.class);
        // A reply reads as replier, 回复, the person answered, then a colon and the text.
        Waits.until(() -> Community.text(detail).contains("Lily 回复 小米爸爸：谢谢关心"));
    }

    /** A comment's details, pulled down, show a reply that came in meanwhile. */
    @Test
    public void pulledCommentsDetailsShowALaterReply() throws Exception {
        // Shared start of both rows: a type-30 reply under comment 1, closed by the user fields
        // and content.
        String reply = "{\"type\": 30, \"comment_id\": 1, \"created_date\": \"刚刚\", \"created_at\": 1796169600, ";
        // Member 1's reply exists before the post opens, so its replies can be tapped.
        JSONObject mine = Backend.store().insert("comments", JSON.parseObject(reply + "\"user_id\": 1, \"usered_id\": 102, \"content\": \"谢谢关心\"}"));
        JSONObject later = JSON.parseObject(reply + "\"user_id\": 102, \"usered_id\": 1, \"content\": \"不客气\"}");
        try {
            PostDetailActivity post = Community.open("/topic/post/detail", PostDetailActivity.class, "post_id", "1");
            Waits.until(() -> Community.text(post).contains("谢谢关心"));
            Community.showing(post, "谢谢关心", R.id.view_reply_container).performClick();
            CommentDetailActivity detail = Community.started(CommentDetailActivity.class);
            Waits.until(() -> Community.text(detail).contains("谢谢关心"));

            // The other user's reply is stored only after the details showed, so only a refresh
            // can bring it.
            Backend.store().insert("comments", later);
            pull(detail.findViewById(R.id.refresh_layout));
            Waits.until(() -> Community.text(detail).contains("小米爸爸 回复 Lily：不客气"));
        } finally {
            // Both replies are removed by their ids whatever the outcome.
            Backend.store().remove("comments", mine.get("id"));
            Backend.store().remove("comments", later.get("id"));
        }
    }

    /** A pull on the list: the layout's own listener, which it calls once its spinner settles (Robolectric runs no view animations). */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reads the layout's private listener field by reflection; getDeclaredField throws if the
        // support library names it otherwise.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Only one's own comment offers delete, which takes it off the post. */
    @Test
    public void ownCommentAloneIsDeleted() {
        PostDetailActivity post = Community.open("/topic/post/detail", PostDetailActivity.class, "post_id", "1");
        Waits.until(() -> Community.text(post).contains("恭喜恭喜！"));
        Community.showing(post, "恭喜恭喜！", R.id.view_main_comment).performClick();
        // A comment by someone else offers two items, without delete.
        assertEquals(2, shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getItems().length);

        post.findViewById(R.id.view_comment_action).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etd_comment)).setText("写错了");
        input.findViewById(R.id.btn_send).performClick();
        Waits.until(() -> Community.text(post).contains("写错了"));
        Community.showing(post, "写错了", R.id.view_main_comment).performClick();
        // Member 1's own comment offers a third item, delete, which asks to confirm.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmed delete takes the comment off the page and out of the store.
        Waits.until(() -> !Community.text(post).contains("写错了"));
        assertNull(Backend.store().first("comments", c -> "写错了".equals(c.getString("content"))));
    }

    /** A comment message that a push names shows the comment and its post; the reply is sent. */
    @Test
    public void pushedCommentMessageShowsTheCommentAndIsAnswered() {
        // The push names comment 1; its action is a JSON object carried as an escaped string
        // inside the message.
        MessageDispatcher.dispatchPushMessage(new Intent().putExtra("KEY_PUSH_MESSAGE",
                "{\"function\":\"app\",\"cmd\":\"forum_60002_v2\",\"action\":\"{\\\"commentId\\\":\\\"1\\\"}\"}"));
        // The dispatcher starts the comment message screen for that comment.
        CommentMessageActivity screen = Community.started(CommentMessageActivity.class);
        Waits.until(() -> Community.text(screen).contains("孕12周第一次产检"));
        assertTrue(Community.text(screen).contains("恭喜恭喜！"));

        screen.findViewById(R.id.btn_reply).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etd_comment)).setText("同喜同喜");
        input.findViewById(R.id.btn_send).performClick();
        // The reply is stored as type 30 under comment 1.
        Waits.until(() -> Backend.store().first("comments", c -> "同喜同喜".equals(c.getString("content"))
                && "1".equals(c.getString("comment_id")) && c.getIntValue("type") == 30) != null);
    }

    /** A post's likers, more than a page, show the next page at the list's end, each liker once. */
    @Test
    @Config(qualifiers = "h640dp")
    public void likersPageOnEachOnce() {
        List<JSONObject> added = new ArrayList<>();
        // Twenty-five likes of post 3 by users 500 to 524, enough to need a second page.
        for (int i = 0; i < 25; i++) added.add(Backend.store().insert("zans", JSON.parseObject("{\"type\": 10, \"zan_id\": 3, \"user_id\": " + (500 + i) + "}")));
        try {
            // Opens the likers list for post 3 with like type 10 and a stated count of 25.
            ZanListActivity screen = Community.open("/topic/zan/list", ZanListActivity.class, "zan_id", "3", "type", 10, "zan_num", "25");
            RecyclerView list = screen.findViewById(R.id.topic_recyclerview);
            int firstPage = Community.pageOn(list);
            // Paging on must add exactly five rows; any extra row, such as a liker shown twice,
            // makes the count larger.
            assertEquals(firstPage + 5, list.getAdapter().getItemCount());
        } finally {
            // Removes the added likes by their ids even when the assertion failed.
            for (JSONObject zan : added) Backend.store().remove("zans", zan.get("id"));
        }
    }
}
