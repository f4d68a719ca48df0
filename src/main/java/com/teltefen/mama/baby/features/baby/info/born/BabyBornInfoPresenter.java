/*
 * Loads a baby's profile from the server and saves edits to it, reporting results to the view
 * through BabyBornInfoContract.View2. Both requests go through one RequestManager that is created
 * with the presenter and released in onDestroy. Every request ends with hideRefreshing. The
 * relationId, gender and birth fields hold values the view sets and reads back. updateInfo treats
 * an empty string or -1 as "leave this field out".
 */
package com.teltefen.mama.baby.features.baby.info.born;

import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyInfoEntity;
import com.teltefen.mama.baby.entity.BabyUserInfoUpdateEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

class BabyBornInfoPresenter implements BabyBornInfoContract.Presenter {

  private BabyBornInfoContract.View2 view;
  /**
   * Shared by loadInfo and updateInfo and released in onDestroy, which the owning view must call
   * when it is destroyed.
   */
  private RequestManager requestManager;

  private String relationId;
  private String relationName;
  private int gender;
  private long birth;

  BabyBornInfoPresenter(BabyBornInfoContract.View2 view) {
    this.view = view;
    this.requestManager = new RequestManager();
  }

  @Override
  public void onDestroy() {
    requestManager.release();
  }

  public String getRelationId() {
    return relationId;
  }

  public void setRelationId(String relationId) {
    this.relationId = relationId;
  }

  public int getGender() {
    return gender;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public long getBirth() {
    return birth;
  }

  public void setBirth(long birth) {
    this.birth = birth;
  }

  /**
   * Sends a GET with the baby and admin user ids. A successful reply with a non-null body goes to
   * showInfo, and a successful reply with no body shows nothing. An unsuccessful reply shows the
   * server's message, and a failure shows a string resource instead.
   */
  public void loadInfo(String userId, String adminId) {
    ParcelableRequest<BabyInfoEntity> request =
        new ParcelableRequest<>(BabyApi.userInfoUrl, RequestMethod.GET, BabyInfoEntity.class);
    request.add("baby_user_id", userId);
    request.add("admin_user_id", adminId);

    requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<BabyInfoEntity>() {
      @Override
      public void onResponse(int what, ApiResponse<BabyInfoEntity> response) {
        if (response.isSucceed()) {
          BabyInfoEntity babyInfoEntity = response.get();
          if (babyInfoEntity != null) {
            view.showInfo(babyInfoEntity);
          }
        } else {
          view.showMessage(response.getMessage());
        }
      }

      @Override
      public void onFailure(int what, int responseRes) {
        view.showMessage(responseRes);
      }

      @Override
      public void onFinish(int what) {
        // The refresh indicator is stopped here once, rather than in each branch above.
        view.hideRefreshing();
      }
    });
  }

  /**
   * Only non-empty strings and values other than -1 are sent, and on success only those same
   * fields are echoed back to the view with isSuccess true. avatar and headerImg are sent but
   * never echoed. For example, updateInfo(id, "", null, 1, -1, -1, "", "") posts only baby_user_id
   * and gender=1, then calls showGender(1, true) alone.
   */
  public void updateInfo(String userId,
                         final String nickname,
                         String avatar,
                         final int gender,
                         final long birthDate,
                         final long birthTime,
                         final String relationId,
                         String headerImg) {
    ParcelableRequest<BabyUserInfoUpdateEntity> request =
        new ParcelableRequest<>(BabyApi.userSaveInfoUrl, RequestMethod.POST, BabyUserInfoUpdateEntity.class);
    request.add("baby_user_id", userId);
    if (!TextUtils.isEmpty(nickname)) request.add("nickname", nickname);
    if (!TextUtils.isEmpty(avatar)) request.add("avatar", avatar);
    if (gender != -1) request.add("gender", gender);
    if (birthDate != -1) request.add("birth", birthDate);
    if (birthTime != -1) request.add("birth", birthTime);
    if (!TextUtils.isEmpty(relationId)) request.add("relation_id", relationId);
    if (!TextUtils.isEmpty(headerImg)) request.add("banner", headerImg);

    requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<BabyUserInfoUpdateEntity>() {
        @Override
        public void onResponse(int what, ApiResponse<BabyUserInfoUpdateEntity> response) {
            // The parameters are final so this callback can still read them after the request
            // completes. An unsuccessful update only shows a message and leaves the view's fields
            // as they were.
            if (response.isSucceed()) {
                if (!TextUtils.isEmpty(nickname)) view.showNickname(nickname, true);
                if (gender != -1) view.showGender(gender, true);
                if (birthDate != -1) view.showDueDate(birthDate, true);
                if (birthTime != -1) view.showBirthTime(birthTime, true);
                if (!TextUtils.isEmpty(relationId)) view.showRelation(relationName, true);
            } else {
                view.showMessage(response.getMessage());
            }
        }

      @Override
      public void onFailure(int what, int responseRes) {
        view.showMessage(responseRes);
      }

      @Override
      public void onFinish(int what) {
        view.hideRefreshing();
      }
    });
  }

}
