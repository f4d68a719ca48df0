/*
 * Registers each activity of the baby module with the ARouter router: loadInto fills the router's
 * shared table with one RouteMeta per screen, keyed by path. Each entry gives the activity class,
 * the same path string again, the group name baby, and a map from extra key to a TypeKind position
 * that tells the router the type of each extra it may fill. A null map means the screen declares
 * no typed extras. The entries do not depend on one another, and the order of the puts does not
 * matter.
 */
package com.teltefen.mama.baby;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltefen.mama.baby.features.baby.add.BabyAddChooseActivity;
import com.teltefen.mama.baby.features.baby.add.born.BabyAddBornActivity;
import com.teltefen.mama.baby.features.baby.add.pregnancy.BabyAddPregnancyActivity;
import com.teltefen.mama.baby.features.baby.album.BabyCloudAlbumActivity;
import com.teltefen.mama.baby.features.baby.album.detail.BabyAlbumDetailActivity;
import com.teltefen.mama.baby.features.baby.album.preview.BabyAlbumPreviewActivity;
import com.teltefen.mama.baby.features.baby.album.search.BabySearchAlbumActivity;
import com.teltefen.mama.baby.features.baby.champion.BabyChampionBabyActivity;
import com.teltefen.mama.baby.features.baby.first.BabyFirstTimeActivity;
import com.teltefen.mama.baby.features.baby.first.add.BabyAddFirstTimeActivity;
import com.teltefen.mama.baby.features.baby.grow.BabyGrowRecordActivity;
import com.teltefen.mama.baby.features.baby.grow.add.BabyAddRecordActivity;
import com.teltefen.mama.baby.features.baby.info.born.BabyBornInfoActivity;
import com.teltefen.mama.baby.features.baby.info.pregnancy.BabyPregnancyInfoActivity;
import com.teltefen.mama.baby.features.baby.info.toggle.BabyTogglePatternActivity;
import com.teltefen.mama.baby.features.baby.publish.BabyPublishRecordActivity;
import com.teltefen.mama.baby.features.baby.publish.choose.BabyPublishChooseActivity;
import com.teltefen.mama.baby.features.baby.publish.list.PublishListActivity;
import com.teltefen.mama.baby.features.baby.publish.range.BabyVisualRangeActivity;
import com.teltefen.mama.baby.features.baby.publish.time.BabyRecordTimeActivity;
import com.teltefen.mama.baby.features.baby.vaccination.BabyVaccinationRecordActivity;
import com.teltefen.mama.baby.features.baby.vaccination.detail.BabyVaccineDetailActivity;
import com.teltefen.mama.baby.features.baby.vaccination.remind.BabyVaccineRemindActivity;
import com.teltefen.mama.baby.features.main.detail.BabyRecordDetailActivity;
import com.teltefen.mama.baby.features.main.list.BabyRecordListActivity;
import com.teltefen.mama.baby.features.main.preview.BabyRecordPreviewActivity;
import com.teltefen.mama.baby.features.main.visit.BabyVisitHomeActivity;
import com.teltefen.mama.baby.features.relatives.BabyRelativesActivity;
import com.teltefen.mama.baby.features.relatives.apply.BabyNewRelativesActivity;
import com.teltefen.mama.baby.features.relatives.code.BabyInputCodeActivity;
import com.teltefen.mama.baby.features.relatives.firstin.BabyFirstInActivity;
import com.teltefen.mama.baby.features.relatives.info.BabyRelativesInfoActivity;
import com.teltefen.mama.baby.features.relatives.info.permission.BabyPermissionActivity;
import com.teltefen.mama.baby.features.relatives.info.relation.BabyRelationActivity;
import com.teltefen.mama.baby.features.relatives.invite.BabySendInvitationActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The baby part's routes, each path with its activity and its extras' types (README, "Routes").
 */
public final class BabyRoutes implements IRouteGroup {

    /**
     * The router passes in its own table. Each put adds an entry, or replaces the one already
     * stored under that path, so every path string here has to be unique across all groups that
     * write to the same table.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key and the third argument of build must be the same string, because the lookup uses
        // the key and the RouteMeta keeps the path. Every entry uses the group baby, which matches
        // the first segment of its path.
        atlas.put("/baby/features/baby/add", RouteMeta.build(RouteType.ACTIVITY, BabyAddChooseActivity.class, "/baby/features/baby/add", "baby",
                null,
                -1, Integer.MIN_VALUE));
        // On this route parameter_key is an INT, while several routes below type the same key as
        // STRING. Each route's map stands alone, so the type a caller supplies must follow the
        // route it targets.
        atlas.put("/baby/features/baby/add/born", RouteMeta.build(RouteType.ACTIVITY, BabyAddBornActivity.class, "/baby/features/baby/add/born", "baby",
                new HashMap<String, Integer>() {{
                    // ordinal() stores the enum's position rather than the enum. The value is read
                    // back as a TypeKind, so it must come from TypeKind and it depends on that
                    // enum's declaration order.
                    put("parameter_key", TypeKind.INT.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        atlas.put("/baby/features/baby/add/pregnancy", RouteMeta.build(RouteType.ACTIVITY, BabyAddPregnancyActivity.class, "/baby/features/baby/add/pregnancy", "baby",
                null,
                -1, Integer.MIN_VALUE));
        // The cloud album takes seven extras. Two STRING ids name the baby and its admin, plus the
        // nickname, the BOOLEAN born flag, two LONG dates and the INT role id. The album search
        // and main list routes declare this same set of keys.
        atlas.put("/baby/features/baby/album", RouteMeta.build(RouteType.ACTIVITY, BabyCloudAlbumActivity.class, "/baby/features/baby/album", "baby",
                new HashMap<String, Integer>() {{
                    put("baby_user_id_key", TypeKind.STRING.ordinal());
                    put("admin_user_id_key", TypeKind.STRING.ordinal());
                    put("baby_nickname", TypeKind.STRING.ordinal());
                    // The screen needs both dates and the born flag, so it can work with either
                    // baby_due_date or baby_birth_time depending on baby_is_born.
                    put("baby_is_born", TypeKind.BOOLEAN.ordinal());
                    put("baby_due_date", TypeKind.LONG.ordinal());
                    put("baby_birth_time", TypeKind.LONG.ordinal());
                    put("role_id_key", TypeKind.INT.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // Album detail types parameter_key as a STRING. It adds the INT index_key together with
        // baby_year and baby_month, which select a position inside one month of the album.
        atlas.put("/baby/features/baby/album/detail", RouteMeta.build(RouteType.ACTIVITY, BabyAlbumDetailActivity.class, "/baby/features/baby/album/detail", "baby",
                new HashMap<String, Integer>() {{
                    put("parameter_key", TypeKind.STRING.ordinal());
                    put("baby_user_id_key", TypeKind.STRING.ordinal());
                    put("admin_user_id_key", TypeKind.STRING.ordinal());
                    put("baby_nickname", TypeKind.STRING.ordinal());
                    put("index_key", TypeKind.INT.ordinal());
                    put("baby_year", TypeKind.INT.ordinal());
                    put("baby_month", TypeKind.INT.ordinal());
                    put("role_id_key", TypeKind.INT.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // Preview takes index_key as an INT for the starting position, along with the same
        // identity keys and role id as the album.
        atlas.put("/baby/features/baby/album/preview", RouteMeta.build(RouteType.ACTIVITY, BabyAlbumPreviewActivity.class, "/baby/features/baby/album/preview", "baby",
                new HashMap<String, Integer>() {{
                    put("index_key", TypeKind.INT.ordinal());
                    put("baby_user_id_key", TypeKind.STRING.ordinal());
                    put("admin_user_id_key", TypeKind.STRING.ordinal());
                    put("baby_nickname", TypeKind.STRING.ordinal());
                    put("role_id_key", TypeKind.INT.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // Search declares the same seven keys as the cloud album, in a different order. Order in
        // the map has no effect.
        atlas.put("/baby/features/baby/album/search", RouteMeta.build(RouteType.ACTIVITY, BabySearchAlbumActivity.class, "/baby/features/baby/album/search", "baby",
                new HashMap<String, Integer>() {{
                    put("baby_user_id_key", TypeKind.STRING.ordinal());
                    put("admin_user_id_key", TypeKind.STRING.ordinal());
                    put("baby_nickname", TypeKind.STRING.ordinal());
                    put("baby_birth_time", TypeKind.LONG.ordinal());
                    put("baby_is_born", TypeKind.BOOLEAN.ordinal());
                    put("baby_due_date", TypeKind.LONG.ordinal());
                    put("role_id_key", TypeKind.INT.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // The champion screen declares no extras.
        atlas.put("/baby/features/baby/champion", RouteMeta.build(RouteType.ACTIVITY, BabyChampionBabyActivity.class, "/baby/features/baby/champion", "baby",
                null,
                -1, Integer.MIN_VALUE));
        // The first-time list only needs the two STRING user ids.
        atlas.put("/baby/features/baby/first", RouteMeta.build(RouteType.ACTIVITY, BabyFirstTimeActivity.class, "/baby/features/baby/first", "baby",
                new HashMap<String, Integer>() {{
                    put("baby_user_id_key", TypeKind.STRING.ordinal());
                    put("admin_user_id_key", TypeKind.STRING.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // Adding a first time takes parameter_key as a STRING and type_key as an INT, plus the two
        // user ids.
        atlas.put("/baby/features/baby/first/add", RouteMeta.build(RouteType.ACTIVITY, BabyAddFirstTimeActivity.class, "/baby/features/baby/first/add", "baby",
                new HashMap<String, Integer>() {{
                    put("parameter_key", TypeKind.STRING.ordinal());
                    put("baby_user_id_key", TypeKind.STRING.ordinal());
                    put("type_key", TypeKind.INT.ordinal());
                    put("admin_user_id_key", TypeKind.STRING.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // Growth records identify the baby through id_key rather than baby_user_id_key.
        // current_is_admin is a BOOLEAN, and baby_gender is an INT.
        atlas.put("/baby/features/baby/grow", RouteMeta.build(RouteType.ACTIVITY, BabyGrowRecordActivity.class, "/baby/features/baby/grow", "baby",
                new HashMap<String, Integer>() {{
                    put("id_key", TypeKind.STRING.ordinal());
                    put("baby_gender", TypeKind.INT.ordinal());
                    put("baby_birth_time", TypeKind.LONG.ordinal());
                    put("current_is_admin", TypeKind.BOOLEAN.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // entity_key is PARCELABLE, so the object passed under it must implement
        // android.os.Parcelable. The other keys are the INT type_key, the STRING id_key and the
        // LONG birth time.
        atlas.put("/baby/features/baby/grow/add", RouteMeta.build(RouteType.ACTIVITY, BabyAddRecordActivity.class, "/baby/features/baby/grow/add", "baby",
                new HashMap<String, Integer>() {{
                    put("type_key", TypeKind.INT.ordinal());
                    put("entity_key", TypeKind.PARCELABLE.ordinal());
                    put("id_key", TypeKind.STRING.ordinal());
                    put("baby_birth_time", TypeKind.LONG.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // The born-info and pregnancy-info routes take the same two STRING keys, id_key and
        // parameter_key.
        atlas.put("/baby/features/baby/info/born", RouteMeta.build(RouteType.ACTIVITY, BabyBornInfoActivity.class, "/baby/features/baby/info/born", "baby",
                new HashMap<String, Integer>() {{
                    put("id_key", TypeKind.STRING.ordinal());
                    put("parameter_key", TypeKind.STRING.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        atlas.put("/baby/features/baby/info/pregnancy", RouteMeta.build(RouteType.ACTIVITY, BabyPregnancyInfoActivity.class, "/baby/features/baby/info/pregnancy", "baby",
                new HashMap<String, Integer>() {{
                    put("id_key", TypeKind.STRING.ordinal());
                    put("parameter_key", TypeKind.STRING.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // The toggle screen takes the INT type_key and two STRING keys. One of them,
        // baby_user_id_key, names the baby.
        atlas.put("/baby/features/baby/info/toggle", RouteMeta.build(RouteType.ACTIVITY, BabyTogglePatternActivity.class, "/baby/features/baby/info/toggle", "baby",
                new HashMap<String, Integer>() {{
                    put("type_key", TypeKind.INT.ordinal());
                    put("parameter_key", TypeKind.STRING.ordinal());
                    put("baby_user_id_key", TypeKind.STRING.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // This path ends with a slash in both the key and the path argument. A caller must use the
        // exact string, slash included, to match it.
        atlas.put("/baby/features/baby/publish/", RouteMeta.build(RouteType.ACTIVITY, BabyPublishRecordActivity.class, "/baby/features/baby/publish/", "baby",
                new HashMap<String, Integer>() {{
                    put("article_id_key", TypeKind.STRING.ordinal());
                    put("admin_user_id_key", TypeKind.STRING.ordinal());
                    put("baby_user_id_key", TypeKind.STRING.ordinal());
                    // media_type_key is an INT. The three baby_first_time keys carry the id, name
                    // and image of a first time as STRINGs.
                    put("media_type_key", TypeKind.INT.ordinal());
                    put("baby_first_time_id_key", TypeKind.STRING.ordinal());
                    put("baby_first_time_name_key", TypeKind.STRING.ordinal());
                    put("baby_first_time_img_key", TypeKind.STRING.ordinal());
                    put("baby_is_born", TypeKind.BOOLEAN.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // Choosing what to publish needs the two user ids and the BOOLEAN born flag.
        atlas.put("/baby/features/baby/publish/choose", RouteMeta.build(RouteType.ACTIVITY, BabyPublishChooseActivity.class, "/baby/features/baby/publish/choose", "baby",
                new HashMap<String, Integer>() {{
                    put("baby_user_id_key", TypeKind.STRING.ordinal());
                    put("admin_user_id_key", TypeKind.STRING.ordinal());
                    put("baby_is_born", TypeKind.BOOLEAN.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // The publish list takes the baby id and both LONG dates.
        atlas.put("/baby/features/baby/publish/list", RouteMeta.build(RouteType.ACTIVITY, PublishListActivity.class, "/baby/features/baby/publish/list", "baby",
                new HashMap<String, Integer>() {{
                    put("baby_user_id_key", TypeKind.STRING.ordinal());
                    // On this route baby_is_born is typed INT, while the other routes type it
                    // BOOLEAN. Callers of this path supply it as an int.
                    put("baby_is_born", TypeKind.INT.ordinal());
                    put("baby_birth_time", TypeKind.LONG.ordinal());
                    put("baby_due_date", TypeKind.LONG.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // The visibility range screen takes the INT type_key and the admin's STRING id.
        atlas.put("/baby/features/baby/publish/range", RouteMeta.build(RouteType.ACTIVITY, BabyVisualRangeActivity.class, "/baby/features/baby/publish/range", "baby",
                new HashMap<String, Integer>() {{
                    put("type_key", TypeKind.INT.ordinal());
                    put("admin_user_id_key", TypeKind.STRING.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // The record time screen takes the INT type_key and three LONG times: shoot, custom and
        // create.
        atlas.put("/baby/features/baby/publish/time", RouteMeta.build(RouteType.ACTIVITY, BabyRecordTimeActivity.class, "/baby/features/baby/publish/time", "baby",
                new HashMap<String, Integer>() {{
                    put("type_key", TypeKind.INT.ordinal());
                    put("shoot_time_key", TypeKind.LONG.ordinal());
                    put("custom_time_key", TypeKind.LONG.ordinal());
                    put("create_time_key", TypeKind.LONG.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // Vaccination records use the same id_key, baby_birth_time and current_is_admin keys as
        // growth records, without a gender.
        atlas.put("/baby/features/baby/vaccination", RouteMeta.build(RouteType.ACTIVITY, BabyVaccinationRecordActivity.class, "/baby/features/baby/vaccination", "baby",
                new HashMap<String, Integer>() {{
                    put("id_key", TypeKind.STRING.ordinal());
                    put("baby_birth_time", TypeKind.LONG.ordinal());
                    put("current_is_admin", TypeKind.BOOLEAN.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // The vaccine detail screen takes a single Parcelable object under entity_key and nothing
        // else.
        atlas.put("/baby/features/baby/vaccination/detail", RouteMeta.build(RouteType.ACTIVITY, BabyVaccineDetailActivity.class, "/baby/features/baby/vaccination/detail", "baby",
                new HashMap<String, Integer>() {{
                    put("entity_key", TypeKind.PARCELABLE.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // The vaccine reminder screen declares no extras.
        atlas.put("/baby/features/baby/vaccination/remind", RouteMeta.build(RouteType.ACTIVITY, BabyVaccineRemindActivity.class, "/baby/features/baby/vaccination/remind", "baby",
                null,
                -1, Integer.MIN_VALUE));
        // Record detail takes the record both as the STRING article_id_key and as a Parcelable
        // under entity_key. It also takes the INT index_key and role id, and the baby's identity
        // keys.
        atlas.put("/baby/features/main/detail", RouteMeta.build(RouteType.ACTIVITY, BabyRecordDetailActivity.class, "/baby/features/main/detail", "baby",
                new HashMap<String, Integer>() {{
                    put("admin_user_id_key", TypeKind.STRING.ordinal());
                    put("baby_user_id_key", TypeKind.STRING.ordinal());
                    put("baby_nickname", TypeKind.STRING.ordinal());
                    put("article_id_key", TypeKind.STRING.ordinal());
                    put("entity_key", TypeKind.PARCELABLE.ordinal());
                    put("role_id_key", TypeKind.INT.ordinal());
                    put("index_key", TypeKind.INT.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // The main record list declares the same seven keys as the album, plus three INTs:
        // baby_month, baby_year and type_key.
        atlas.put("/baby/features/main/list", RouteMeta.build(RouteType.ACTIVITY, BabyRecordListActivity.class, "/baby/features/main/list", "baby",
                new HashMap<String, Integer>() {{
                    put("baby_user_id_key", TypeKind.STRING.ordinal());
                    put("admin_user_id_key", TypeKind.STRING.ordinal());
                    put("baby_nickname", TypeKind.STRING.ordinal());
                    put("baby_birth_time", TypeKind.LONG.ordinal());
                    put("baby_is_born", TypeKind.BOOLEAN.ordinal());
                    put("baby_due_date", TypeKind.LONG.ordinal());
                    put("role_id_key", TypeKind.INT.ordinal());
                    put("baby_month", TypeKind.INT.ordinal());
                    put("baby_year", TypeKind.INT.ordinal());
                    put("type_key", TypeKind.INT.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // The record preview only takes the INT index_key.
        atlas.put("/baby/features/main/preview", RouteMeta.build(RouteType.ACTIVITY, BabyRecordPreviewActivity.class, "/baby/features/main/preview", "baby",
                new HashMap<String, Integer>() {{
                    put("index_key", TypeKind.INT.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // The visit screen only takes the STRING id_key.
        atlas.put("/baby/features/main/visit", RouteMeta.build(RouteType.ACTIVITY, BabyVisitHomeActivity.class, "/baby/features/main/visit", "baby",
                new HashMap<String, Integer>() {{
                    put("id_key", TypeKind.STRING.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // This path has the segment relative, while the other relatives routes use relatives.
        // Callers must use this exact string.
        atlas.put("/baby/features/relative/firstin", RouteMeta.build(RouteType.ACTIVITY, BabyFirstInActivity.class, "/baby/features/relative/firstin", "baby",
                new HashMap<String, Integer>() {{
                    put("id_key", TypeKind.STRING.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // The relatives list, apply, code and invite screens all pass null, so none of them
        // declare typed extras.
        atlas.put("/baby/features/relatives", RouteMeta.build(RouteType.ACTIVITY, BabyRelativesActivity.class, "/baby/features/relatives", "baby",
                null,
                -1, Integer.MIN_VALUE));
        atlas.put("/baby/features/relatives/apply", RouteMeta.build(RouteType.ACTIVITY, BabyNewRelativesActivity.class, "/baby/features/relatives/apply", "baby",
                null,
                -1, Integer.MIN_VALUE));
        atlas.put("/baby/features/relatives/code", RouteMeta.build(RouteType.ACTIVITY, BabyInputCodeActivity.class, "/baby/features/relatives/code", "baby",
                null,
                -1, Integer.MIN_VALUE));
        // Relative info takes the STRING friend_user_id_key and the INT type_key.
        atlas.put("/baby/features/relatives/info", RouteMeta.build(RouteType.ACTIVITY, BabyRelativesInfoActivity.class, "/baby/features/relatives/info", "baby",
                new HashMap<String, Integer>() {{
                    put("friend_user_id_key", TypeKind.STRING.ordinal());
                    put("type_key", TypeKind.INT.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // The permission screen takes parameter_key as a STRING and type_key as an INT.
        atlas.put("/baby/features/relatives/info/permission", RouteMeta.build(RouteType.ACTIVITY, BabyPermissionActivity.class, "/baby/features/relatives/info/permission", "baby",
                new HashMap<String, Integer>() {{
                    put("parameter_key", TypeKind.STRING.ordinal());
                    put("type_key", TypeKind.INT.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        // The relation screen takes the baby id, id_key and friend id as STRINGs, and type_key as
        // an INT.
        atlas.put("/baby/features/relatives/info/relation", RouteMeta.build(RouteType.ACTIVITY, BabyRelationActivity.class, "/baby/features/relatives/info/relation", "baby",
                new HashMap<String, Integer>() {{
                    put("baby_user_id_key", TypeKind.STRING.ordinal());
                    put("id_key", TypeKind.STRING.ordinal());
                    put("type_key", TypeKind.INT.ordinal());
                    put("friend_user_id_key", TypeKind.STRING.ordinal());
                }},
                -1, Integer.MIN_VALUE));
        atlas.put("/baby/features/relatives/invite", RouteMeta.build(RouteType.ACTIVITY, BabySendInvitationActivity.class, "/baby/features/relatives/invite", "baby",
                null,
                -1, Integer.MIN_VALUE));
    }
}
