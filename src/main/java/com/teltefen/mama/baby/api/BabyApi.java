/*
 * Collects the endpoint addresses the baby module requests. Each one is built once, when the class
 * initializes, by appending a fixed path to a base inherited from AppConfig. Most paths share the
 * /mengbao/v1 prefix on API_HOST, but userBaseUrl uses /v1 without that segment and babyLevelUrl
 * sits on SITE_URL instead. The class only holds strings, and callers pass them to whatever client
 * performs the request.
 */
package com.teltefen.mama.baby.api;

import com.teltefen.mama.base.AppConfig;

/**
 * Extending AppConfig is what lets API_HOST and SITE_URL be referenced unqualified below; the
 * class adds no behavior of its own.
 */
public class BabyApi extends AppConfig {

    /**
     * Each constant is a plain concatenation, so changing the base in AppConfig moves every
     * address at once, while a typo in a path only shows up when that request is made.
     */
    public final static String friendHomeUrl = API_HOST + "/mengbao/v1/friends/home";

    public final static String friendAuditListUrl = API_HOST + "/mengbao/v1/friends/auditList";

    public final static String friendInfoUrl = API_HOST + "/mengbao/v1/friends/info";

    public final static String friendSaveRoleUrl = API_HOST + "/mengbao/v1/friends/saveRole";

    public final static String friendRelationsUrl = API_HOST + "/mengbao/v1/friends/relations";

    public final static String friendSaveRelationUrl = API_HOST + "/mengbao/v1/friends/saveRelation";

    public final static String friendSaveTitlesUrl = API_HOST + "/mengbao/v1/friends/saveTitles";

    public final static String friendAuditUrl = API_HOST + "/mengbao/v1/friends/audit";

    public final static String inviteHomeUrl = API_HOST + "/mengbao/v1/invites/home";

    public final static String inviteRegenerateCodeUrl = API_HOST + "/mengbao/v1/invites/regenerateCode";

    public final static String inviteVerifyUrl = API_HOST + "/mengbao/v1/invites/verify";

    public final static String userListUrl = API_HOST + "/mengbao/v1/user/list";

    public final static String userSaveInfoUrl = API_HOST + "/mengbao/v1/user/saveUserInfo";

    public final static String userRankingsUrl = API_HOST + "/mengbao/v1/user/rankings";

    public final static String inviteInterviewUrl = API_HOST + "/mengbao/v1/invites/interview";

    public final static String firstEventsListUrl = API_HOST + "/mengbao/v1/firstEvents/list";

    public final static String vaccineListUrl = API_HOST + "/mengbao/v1/vaccine/list";

    public final static String vaccineSaveUrl = API_HOST + "/mengbao/v1/vaccine/save";

    public final static String auxographListUrl = API_HOST + "/mengbao/v1/auxograph/list";

    public final static String auxographSaveUrl = API_HOST + "/mengbao/v1/auxograph/save";

    public final static String auxographDeleteUrl = API_HOST + "/mengbao/v1/auxograph/delete";

    public final static String cloudsHomeUrl = API_HOST + "/mengbao/v1/clouds/home";

    public final static String cloudsListUrl = API_HOST + "/mengbao/v1/clouds/list";

    public final static String userInfoUrl = API_HOST + "/mengbao/v1/user/info";

    public final static String homeUrl = API_HOST + "/mengbao/v1/home";

    public final static String articlesSaveUrl = API_HOST + "/mengbao/v1/articles/save";

    public final static String firstEventsSaveUrl = API_HOST + "/mengbao/v1/firstEvents/save";

    public final static String articleDetailUrl = API_HOST + "/mengbao/v1/articles/detail";

    public final static String articleDeleteUrl = API_HOST + "/mengbao/v1/articles/delete";

    public final static String commentSaveUrl = API_HOST + "/mengbao/v1/comments/save";

    public final static String commentDeleteUrl = API_HOST + "/mengbao/v1/comments/delete";

    public final static String shareSaveUrl = API_HOST + "/mengbao/v1/shares/save";

    public final static String likeSaveUrl = API_HOST + "/mengbao/v1/likes/save";

    public final static String friendListUrl = API_HOST + "/mengbao/v1/friends/list";

    public final static String cloudsQueryUrl = API_HOST + "/mengbao/v1/clouds/query";

    /**
     * Unlike its neighbours this path omits the /mengbao segment, so it resolves to API_HOST
     * followed directly by /v1/user/base.
     */
    public final static String userBaseUrl = API_HOST + "/v1/user/base";

    /**
     * Built from SITE_URL rather than API_HOST, so it follows a different base from every other
     * address in this class.
     */
    public final static String babyLevelUrl = SITE_URL + "/mobile/baby-level";

}
